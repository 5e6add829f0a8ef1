/*
 * Shows a bottom dialog of live gifts in a grid. onCreateView builds the grid, resolves the user
 * id and requests the gift list, and the Handler parses the answer into the shared gifts list and
 * the balance line. Tapping 赠送 takes the adapter's selected gift and packs it with the viewer's
 * nickname and avatar into a GiftSendModel. It then hands the gift to the hosting
 * WatchLivingActivity to play the gift animations.
 */
package com.dradera.cier.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.activity.WatchLivingActivity;
import com.dradera.cier.adapter.LiveGiftAdapter;
import com.dradera.cier.bean.LiveGiftBean;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.living.GiftSendModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel of a live room: the server's gifts with the viewer's balance; 赠送 sends the gift picked to the room.
 */
public class GiftFragment extends DialogFragment {

    private final Gson gson = new Gson();
    /**
     * Shared by reference with the grid adapter; cleared and refilled when the list answer
     * arrives.
     */
    private final List<LiveGiftBean.ResultBean> gifts = new ArrayList<>();
    private LiveGiftAdapter adapter;
    private TextView tvBalance;
    /**
     * Stays "0" for a visitor; it goes into the request path and is parsed as the sender id in
     * sendGift.
     */
    private String user_id = "0";

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            // isAdded drops an answer that arrives after the dialog is no longer attached.
            if (msg.what == 150 && isAdded()) {
                LiveGiftBean bean = gson.fromJson(response, LiveGiftBean.class);
                gifts.clear();
                // The balance is only rewritten when the list has gifts; otherwise the grid
                // empties and the earlier balance text stays.
                if (bean.getCode() == 200 && !UIUtils.isNullOrEmpty(bean.getResult())) {
                    gifts.addAll(bean.getResult());
                    tvBalance.setText("余额：" + bean.getFenbei() + "分贝");
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_gift);
        // Four gifts per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new LiveGiftAdapter(getActivity(), gifts);
        recyclerView.setAdapter(adapter);
        tvBalance = view.findViewById(R.id.tv_gift_balance);
        view.findViewById(R.id.tv_send_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGift();
            }
        });
        if (UIUtils.isLogin(getActivity())) {
            user_id = UseridTokenCache.getUseridTokenCache(getActivity()).getDataBean().getUserid();
        }
        // Tag 150 marks the answer for the handler; the request goes out each time the view is
        // created.
        InterfaceManager.executeHttpGetRequest(handler, "http://live.example/api/app_live_gift_list/" + user_id, 150);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Size and position are applied in onStart, once the dialog's window exists: pinned to the
        // bottom, full width, and as tall as its content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void sendGift() {
        // Nothing is sent until the adapter has a selection.
        LiveGiftBean.ResultBean gift = adapter.getSelected();
        if (gift == null) {
            TXToastUtil.getInstatnce().showMessage("请选择礼物");
            return;
        }
        WatchLivingActivity room = (WatchLivingActivity) getActivity();
        GiftSendModel model = new GiftSendModel(1);
        model.setGift_id(String.valueOf(gift.getId()));
        model.setGiftName(gift.getName());
        model.setGiftPic(gift.getPic());
        model.setNickname(Constants.USER_NICKNAME);
        model.setAvatar(Constants.USER_AVATAR);
        // The id string becomes the model's numeric user id; for example a visitor's "0" gives 0.
        model.setUserId(Integer.parseInt(user_id));
        // The room receives the same gift twice over, once as the model and once as separate id,
        // name, avatar and nickname.
        room.starGiftAnimation(model);
        room.startGiftAnimation(gift.getId(), gift.getName(), Constants.USER_AVATAR, Constants.USER_NICKNAME);
    }
}
