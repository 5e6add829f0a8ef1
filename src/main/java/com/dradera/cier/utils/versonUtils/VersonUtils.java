package com.dradera.cier.utils.versonUtils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dradera.cier.bean.VersonCodeBean;
import com.dradera.cier.utils.TXToastUtil;

/**
 * Tells the user that the server has a newer version and takes them to the app's store page.
 */
public class VersonUtils {

    private static VersonUtils versonUtils;

    /**
     * Creates the shared instance on the first call; the null check has no synchronization around
     * it.
     */
    public static VersonUtils getVersonUtils() {
        if (versonUtils == null) {
            versonUtils = new VersonUtils();
        }
        return versonUtils;
    }

    public void showUpdateDialog(final Context context, VersonCodeBean.InfoBean info) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("新版本（" + info.getVersion_no() + "）已发布，是否立即更新？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not
                        // an Activity, such as an application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            TXToastUtil.getInstatnce().showMessage("未找到应用市场");
                        }
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
