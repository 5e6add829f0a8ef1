/*
 * Looks up a named system property through the static get(String) method of a platform class that
 * apps cannot call directly. The method is resolved once and cached. If the class or method cannot
 * be found, the cache stays null and both getters fall back without calling anything. Failures
 * during a call are swallowed the same way, giving "" or the caller's default.
 */
package com.dradera.cier.widget.basefloat;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Reads system properties through reflection on the hidden android.os.SystemProperties class.
 */
public class SystemProperties {
    /**
     * Resolved once during class initialization; null when either the class or its get(String)
     * method cannot be found.
     */
    private static final Method getStringProperty = getMethod(getClass("android.os.SystemProperties"));

    private static Class<?> getClass(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            if (clazz == null) throw new ClassNotFoundException();
            return clazz;
        } catch (ClassNotFoundException e) {
            try {
                // Second attempt through the system class loader when the first lookup fails.
                return ClassLoader.getSystemClassLoader().loadClass(className);
            } catch (ClassNotFoundException ee) {
                return null;
            }
        }
    }

    private static Method getMethod(Class<?> clazz) {
        if (clazz == null) return null;
        try {
            return clazz.getMethod("get", new Class[]{String.class});
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Yields the trimmed value, or "" when the lookup is unavailable, returns null or throws.
     */
    public static String get(String key) {
        String value = "";
        if (getStringProperty != null) {
            try {
                // The receiver is null because the target method is static.
                Object o = getStringProperty.invoke(null, key);
                if (o == null) {
                    value = "";
                } else {
                    value = o.toString();
                    value = trimToEmpty(value);
                }
            } catch (Exception e) {

            }
        }
        return value;
    }


    public static String get(String key, String def) {
        String value = def;
        if (getStringProperty != null) {
            try {
                // A non-String result throws inside the try, so def is returned.
                String val = (String) getStringProperty.invoke(null, key);
                // Blank values fall back too: "  " trims to "", which becomes null, so def is
                // returned.
                value = defaultString(trimToNull(val), def);
            } catch (Exception ignored) {

            }
        }
        return value;
    }


    private static String trimToNull(String str) {
        String ts = trim(str);
        // TextUtils.isEmpty treats null and "" alike, so both map to null.
        return (TextUtils.isEmpty(ts)) ? null : ts;
    }

    private static String trimToEmpty(String str) {
        if (str == null)
            return "";
        return str.trim();
    }


    private static String trim(String str) {
        return str == null ? null : str.trim();
    }

    private static String defaultString(String str, String def) {
        return str == null ? def : str;
    }
}
