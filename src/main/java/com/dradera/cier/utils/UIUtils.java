package com.dradera.cier.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dradera.cier.R;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class UIUtils {

    /** The channel whose builds read the free book list. */
    private static final String FREE_CHANNEL = "sogou";

    public static boolean isLogin(Context context) {
        return UseridTokenCache.getUseridTokenCache(context).getDataBean() != null;
    }

    public static boolean isNullOrEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return TextUtils.isEmpty((CharSequence) object) || "null".equals(object.toString());
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        return false;
    }

    /** Milliseconds as mm:ss. */
    public static String formatTime(long time) {
        long seconds = time / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** mm:ss (or hh:mm:ss) as seconds. */
    public static long durationToSecond(String duration) {
        long seconds = 0;
        for (String part : duration.split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds;
    }

    public static boolean checkEmaile(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /** true when the reply is a JSON object (an answer of the server), false for any other text. */
    public static boolean getJSONType(String response) {
        try {
            new JSONObject(response);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean hasApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isFreeChannel(Context context) {
        return FREE_CHANNEL.equals(ChannelUtil.getAppMetaData(context, "UMENG_CHANNEL"));
    }

    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** true when the indexes follow one another without a gap, in any order. */
    public static boolean judgeListIsContinuous(List<Integer> list) {
        List<Integer> sorted = new ArrayList<>(list);
        Collections.sort(sorted);
        for (int i = 1; i < sorted.size(); i++) {
            if (sorted.get(i) - sorted.get(i - 1) != 1) {
                return false;
            }
        }
        return true;
    }

    /** Sections "1 ~ 20", "21 ~ 40", ... covering count items, size items each. */
    public static List<String> sortList(int count, int size) {
        List<String> list = new ArrayList<>();
        for (int start = 1; start <= count; start += size) {
            list.add(start + " ~ " + Math.min(start + size - 1, count));
        }
        return list;
    }

    /** Shows the pictures at these addresses, from the one at position, with the picture viewer. */
    public static void previewImageView(Context context, List<String> urls, int position) {
        List<LocalMedia> medias = new ArrayList<>();
        for (String url : urls) {
            medias.add(new LocalMedia(url, url, "image/*"));
        }
        PictureSelector.create((Activity) context).externalPicturePreview(position, medias);
    }

    /**
     * The choices on another user's post, at the bottom of the screen: hide this post, hide all of
     * theirs, report it. The listener gets the tapped choice; 取消 only closes.
     */
    public static Dialog showDynamicPermissionsDialog(Context context, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_dynamic_permissions);
        dialog.findViewById(R.id.ll_shield_this_dynamic).setOnClickListener(listener);
        dialog.findViewById(R.id.ll_shield_his_dynamic).setOnClickListener(listener);
        dialog.findViewById(R.id.ll_report_dynamic).setOnClickListener(listener);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    /** At most count items of list, picked at random, in random order. */
    public static <T> List<T> getSubStringByRadom(List<T> list, int count) {
        List<T> copy = new ArrayList<>(list);
        Collections.shuffle(copy);
        return new ArrayList<>(copy.subList(0, Math.min(count, copy.size())));
    }
}
