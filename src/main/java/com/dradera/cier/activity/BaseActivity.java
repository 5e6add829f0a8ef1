/*
 * Gives every screen the same lifecycle. onCreate sets the layout when getLayoutId is not 0, binds
 * ButterKnife views, and registers with EventBus and a connectivity receiver. It then calls
 * initView and afterwards initData, so subclasses find their views before loading data into them.
 * onResume marks the screen active and calls updateView each time, onPause clears the flag, and
 * onDestroy undoes both registrations. Subclasses also get a shared Gson, the activity reference,
 * network up/down hooks, and a permission helper that reports through permissionSuccess or
 * permissionFail.
 */
package com.dradera.cier.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dradera.cier.utils.netWorkStateUtils.NetUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds the views (bound still in the screen's own onDestroy), registers for events and
 * runs initView / initData once and updateView on every resume.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Tags this class's permission requests, so onRequestPermissionsResult ignores results for any
     * other request code.
     */
    private static final int PERMISSION_REQUESTCODE = 1000;

    protected Activity activity;
    protected Gson gson = new Gson();
    /**
     * True only between onResume and onPause.
     */
    protected boolean isActive;

    private BroadcastReceiver netReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // A subclass returning 0 gets no setContentView call from here.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // a screen without @Subscribe methods receives no events
        }
        // Called on each connectivity broadcast. With no network it calls onNetworkDisConnected;
        // otherwise it calls onNetworkConnected with the type NetUtils reports.
        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetUtils.NetType type = NetUtils.getNetType(context);
                if (type == NetUtils.NetType.NONE) {
                    onNetworkDisConnected();
                } else {
                    onNetworkConnected(type);
                }
            }
        };
        // Registered for the whole life of the screen and unregistered only in onDestroy, so the
        // network hooks also fire while the screen is paused.
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // initView runs before initData, so loading code in initData can use views found in
        // initView.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // Runs on the first resume too, right after initData, and again each time the screen
        // returns to the foreground.
        updateView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netReceiver);
        EventBus.getDefault().unregister(this);
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void updateView() {
    }

    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    protected void onNetworkDisConnected() {
    }

    public boolean isSupportSwipeBack() {
        return true;
    }

    public void permissionSuccess() {
    }

    public void permissionFail() {
    }

    /**
     * Asks for the permissions not granted yet; the answer comes to permissionSuccess / permissionFail.
     */
    public void requestPermission(String[] permissions) {
        // Only permissions not yet granted are requested. For example, with CAMERA granted and
        // RECORD_AUDIO not, only RECORD_AUDIO is asked for.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When all are already granted no dialog is shown and permissionSuccess is called at once;
        // an empty array also lands here.
        if (denied.isEmpty()) {
            permissionSuccess();
        } else {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), PERMISSION_REQUESTCODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUESTCODE) {
            return;
        }
        // A single refusal among the results is enough for permissionFail; permissionSuccess needs
        // every result granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionFail();
                return;
            }
        }
        permissionSuccess();
    }

    public void hideKeyBroad() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isDestroy(Context context) {
        // The context must be an Activity or null; null counts as destroyed.
        Activity a = (Activity) context;
        return a == null || a.isFinishing() || a.isDestroyed();
    }
}
