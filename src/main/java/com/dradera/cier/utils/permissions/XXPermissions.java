/*
 * with and permission collect the names. request first checks them all and answers at once when
 * every one is granted; otherwise it finds the FragmentActivity behind the context and adds a
 * RequestFragment. The fragment asks in two steps: the overlay permission through its settings
 * page first, then the remaining runtime permissions in one system request. Then answer checks
 * every permission again and reports the granted and the denied ones.
 */
package com.dradera.cier.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions from any screen: the request goes through a small fragment added to the screen, which
 * hands the answer to the callback. The overlay permission is asked for on its system settings page.
 */
public class XXPermissions {

    /** The request code of the app's details settings page; MainActivity checks the permissions again on it. */
    private static final int REQUEST_CODE_SETTINGS = 1024;

    private final Context context;
    /**
     * Duplicates are kept, so a name added twice is checked and reported twice.
     */
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // isGranted routes SYSTEM_ALERT_WINDOW to the overlay check, because that permission
            // is not granted through the runtime permission API.
            if (!PermissionUtils.isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // The callback gets a copy, so later permission calls on this builder don't change the
            // list it was handed.
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        FragmentActivity activity = findActivity(context);
        // Without a FragmentActivity no fragment can be added, so the denied ones are reported
        // with never=false and no prompt is shown.
        if (activity == null) {
            callback.onDenied(denied, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // The fragment gets every requested permission, not only the denied ones, so its answer
        // covers the whole set again.
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        // commitAllowingStateLoss lets the request go ahead even after the screen has saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss();
    }

    /** Opens the app's page in the system settings, where the user grants permissions by hand. */
    public static void startApplicationDetails(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // From an Activity the page opens for a result with REQUEST_CODE_SETTINGS; any other
        // context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_SETTINGS);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static FragmentActivity findActivity(Context context) {
        // Unwraps ContextWrapper layers until a FragmentActivity appears; the application context
        // or a plain Activity ends in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Runs one request once it is attached, and removes itself when the answer came. */
    public static class RequestFragment extends Fragment {

        static final String TAG = "XXPermissions";
        private static final int REQUEST_CODE = 1025;
        private static final int REQUEST_CODE_OVERLAY = 1026;

        /**
         * Set directly before the fragment is added; if the system makes the fragment again they
         * are null, and onCreate then does nothing.
         */
        List<String> permissions;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                return;
            }
            Context context = getContext();
            List<String> runtime = new ArrayList<>(permissions);
            // remove both takes the overlay permission out of the runtime list and tells whether
            // it was asked for; the settings page opens only when that permission is also not yet
            // granted.
            if (runtime.remove(android.Manifest.permission.SYSTEM_ALERT_WINDOW)
                    && !PermissionUtils.isGrantedWindowPermission(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_OVERLAY);
            } else if (!runtime.isEmpty()) {
                // All runtime permissions go into one system dialog, whose result comes back in
                // onRequestPermissionsResult with REQUEST_CODE.
                requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE);
            } else {
                // Nothing is left to ask: the overlay permission is granted or was not requested,
                // and no runtime one remains.
                answer();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Any result from the overlay settings page is accepted; answer reads the overlay
            // state again later.
            if (requestCode != REQUEST_CODE_OVERLAY) {
                return;
            }
            // The second step: the runtime permissions are asked for whether or not the user
            // granted the overlay.
            List<String> runtime = new ArrayList<>(permissions);
            runtime.remove(android.Manifest.permission.SYSTEM_ALERT_WINDOW);
            if (!runtime.isEmpty()) {
                requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE);
            } else {
                answer();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // The grant results passed in are not read; answer checks every permission again, the
            // overlay one included.
            if (requestCode == REQUEST_CODE) {
                answer();
            }
        }

        private void answer() {
            Activity activity = getActivity();
            // callback is cleared further down, so a second call of answer on this fragment
            // reports nothing.
            if (activity == null || callback == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : permissions) {
                if (PermissionUtils.isGranted(activity, permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    // A denied runtime permission whose rationale the system won't show counts as
                    // "never ask again"; the overlay permission is left out of this test.
                    if (!android.Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                            && !shouldShowRequestPermissionRationale(permission)) {
                        never = true;
                    }
                }
            }
            // The callback is taken and cleared before the fragment removes itself, and the
            // callbacks run after that.
            OnPermissionCallback answer = callback;
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Both callbacks can fire for one request. Example: camera granted and storage denied
            // gives onGranted([camera], false), then onDenied([storage], never).
            if (!granted.isEmpty()) {
                answer.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                answer.onDenied(denied, never);
            }
        }
    }
}
