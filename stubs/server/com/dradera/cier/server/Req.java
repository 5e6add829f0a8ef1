// Stands in for the app's API server, which can't be had: one request (path segments after the endpoint name, body fields).
package com.dradera.cier.server;

import com.dradera.cier.server.Store.Fail;
import com.dradera.cier.server.Store.Rec;

import java.util.List;
import java.util.Map;

final class Req {
    final Store db;
    private final List<String> seg;
    private final Map<String, String> fields;
    private final Map<String, byte[]> files;

    Req(Store db, List<String> seg, Map<String, String> fields, Map<String, byte[]> files) {
        this.db = db;
        this.seg = seg;
        this.fields = fields;
        this.files = files;
    }

    /** Path segment i after the name; "" when missing or "null". */
    String seg(int i) {
        String s = i < seg.size() ? seg.get(i).trim() : "";
        return s.equals("null") ? "" : s;
    }

    int segInt(int i, int def) {
        return toInt(seg(i), def);
    }

    /** Body field; "" when missing or "null". */
    String p(String key) {
        String v = fields.get(key);
        return v == null || v.equals("null") ? "" : v;
    }

    int pInt(String key, int def) {
        return toInt(p(key), def);
    }

    boolean sent(String key) {
        return !p(key).isEmpty();
    }

    /** The file uploaded as field key, kept in the store as name (plus the file's extension): its URL; none when no file came. */
    String upload(String key, String name, String none) {
        byte[] bytes = files.get(key);
        String file = p(key);
        return bytes == null ? none : db.keep(name + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : ""), bytes);
    }

    private static int toInt(String s, int def) {
        try {
            return s.isEmpty() ? def : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The logged-in user from user_id (or userid) and apptoken; a wrong or missing token is refused. */
    Rec user() {
        Rec u = viewer();
        if (u == null) {
            throw new Fail(401, "登录超时，请重新登录");
        }
        return u;
    }

    /** The logged-in user, or null for a guest (user_id "0", no or a stale token). */
    Rec viewer() {
        return db.login(sent("user_id") ? p("user_id") : p("userid"), p("apptoken"));
    }

    /** The user named by path segment i (these GET endpoints carry no token), or null. */
    Rec pathUser(int i) {
        return db.user(seg(i));
    }

    Rec needPathUser(int i) {
        Rec u = pathUser(i);
        if (u == null) {
            throw new Fail(401, "请先登录");
        }
        return u;
    }
}
