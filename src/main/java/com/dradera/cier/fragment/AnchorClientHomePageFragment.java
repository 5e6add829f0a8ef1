/*
 * Shows the anchor-side home page as a full-width dialog. onCreateView inflates and binds the
 * layout, starts the flash animation and hooks up the banner, and onStart sizes the window and
 * fires the HTTP requests. Every request goes through InterfaceManager with the shared handler and
 * a numeric what code. handleMessage dismisses the progress dialog, parses the JSON reply for that
 * code, then fills the views or opens a screen. anchor_id comes from the 4098 reply and is later
 * read by the avatar tap and by the live-room request, so both depend on that reply having
 * arrived; other taps open activities, show the anchor-switch dialog, or hand a page position to
 * HomeActivity and close.
 */
package com.dradera.cier.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.cier.R;
import com.dradera.cier.activity.AlbumDetailActivity;
import com.dradera.cier.activity.AnchorAudioBookActivity;
import com.dradera.cier.activity.AnchorGroupActivity;
import com.dradera.cier.activity.AnchorHomePageActivity;
import com.dradera.cier.activity.AnchorRecommendBookActivity;
import com.dradera.cier.activity.CollectionToBuyActivity;
import com.dradera.cier.activity.HomeActivity;
import com.dradera.cier.activity.LableAlbumActivity;
import com.dradera.cier.activity.LiveRecordActivity;
import com.dradera.cier.activity.LoginActivity;
import com.dradera.cier.activity.PublishLivingActivity;
import com.dradera.cier.activity.UserMessageRemindActivity;
import com.dradera.cier.activity.WatchLivingActivity;
import com.dradera.cier.activity.WebViewActivity;
import com.dradera.cier.adapter.AnchorHomeBannerAdapter;
import com.dradera.cier.adapter.AnchorListAdapter;
import com.dradera.cier.anchorClientBean.AnchorHomeBannerBean;
import com.dradera.cier.anchorClientBean.AnchorInfoBean;
import com.dradera.cier.anchorClientBean.AnchorLiveStatusBean;
import com.dradera.cier.bean.AnchorMsgCountBean;
import com.dradera.cier.bean.DataImage;
import com.dradera.cier.event.AnchorFoundEvent;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.utils.lib_mgson.MGson;
import com.dradera.cier.widget.DialogProgressHelper;
import com.dradera.cier.widget.flashView.FlashView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the banner's delegate, so taps on banner items arrive in onBannerItemClick.
 */
public class AnchorClientHomePageFragment extends DialogFragment implements BGABanner.Delegate<SimpleDraweeView, AnchorHomeBannerBean.ResultBean> {
    private String TAG = AnchorClientHomePageFragment.class.getSimpleName();

    /**
     * Package-private so the view binder can assign these during ButterKnife.bind; its unbind sets
     * them back to null.
     */
    FlashView mFlashView;
    LinearLayout llAnchorBg;
    ImageView ivAvatar;
    TextView tvAnchorName;
    TextView tvAnchorDescribe;
    BGABanner banner;
    TextView tvMsgCount;

    private Window window;
    private View frView;
    private Dialog changeAnchorDialog;
    /**
     * flashName and animName choose the asset and clip that startFlashAnimation loads; they change
     * only when it is called with the exact literal name, so a caller can set them first and then
     * pass any other name.
     */
    private String flashName;
    private String animName;
    private String taobaoPath = "https://shop.example/";
    /**
     * Stays 0 until a successful 4098 reply, and the avatar tap treats 0 as not yet known.
     */
    private int anchor_id;
    private AnchorHomeBannerAdapter bannerAdapter;
    private AnchorInfoBean anchorInfoBean;
    /**
     * Defaults used while no user is logged in; the message-count and live requests overwrite them
     * from UseridTokenCache.
     */
    private String user_id = "0";
    private String apptoken = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyLogger.i(TAG, "-------onCreateView-------");
        // Kept in frView and bound before startFlashAnimation runs, because that method needs
        // mFlashView already assigned.
        frView = inflater.inflate(R.layout.activity_anchor_client_home_page_layout, null);
        // Sets keep-screen-on on the host activity's window, not on this dialog's window.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this, frView);
        // The literal makes startFlashAnimation set both names to the default asset before loading
        // it.
        startFlashAnimation("张三");
        bannerAdapter = new AnchorHomeBannerAdapter();
        // The delegate is set before the adapter so that banner taps reach onBannerItemClick; the
        // data itself only arrives later, with the 4097 reply.
        banner.setDelegate(this);
        banner.setAdapter(bannerAdapter);
        return frView;
    }

    @Override
    public void onStart() {
        super.onStart();
        MyLogger.i(TAG, "-------onStart-------");
        // Stretches the dialog window to the screen width in pixels while keeping the height the
        // theme gives it; because initData is called here, each onStart sends all the requests
        // again.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.share_animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
        initData();
    }

    /**
     * Loads an animation into mFlashView and plays it. Only the exact literal resets both names;
     * any other argument keeps whatever flashName and animName already hold, and that is how the
     * switch dialog installs another asset before calling with an empty string.
     */
    public void startFlashAnimation(String anchorName) {
        if (anchorName.equals("张三")) {
            flashName = "beijing";
            animName = "beijing";
        }
        // Passed to reload as the drawing width: 445 by default, 320 when UIUtils.isPad reports a
        // tablet.
        int width = 445;
        MyLogger.i("isPad", "isPad---" + UIUtils.isPad(getActivity()));
        if (UIUtils.isPad(getActivity())) {
            width = 320;
        }
        mFlashView.reload(flashName, "flashAnims", width);
        mFlashView.play(animName, 0);
    }

    /**
     * Each request shows the shared progress dialog, and handleMessage dismisses it when the
     * matching reply comes back.
     */
    private void initData() {
        requestAnchorInfo();
        requestBanner();
        requestAnchorMsgCount();
    }

    private void requestAnchorInfo() {
        DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
        // 4098 is the what code the handler switches on to parse this reply as AnchorInfoBean.
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/anchor", 4098);
    }

    private void requestBanner() {
        DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
        // 4097 routes the reply to the banner case in handleMessage.
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/anchor_index_banner", 4097);
    }

    private void requestAnchorMsgCount() {
        // Skipped entirely when logged out, so tvMsgCount keeps its layout text and no progress
        // dialog is shown for it.
        if (UIUtils.isLogin(getActivity())) {
            DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
            Map<String, Object> params = new HashMap<>();
            user_id = UseridTokenCache.getUseridTokenCache(getActivity()).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(getActivity()).getDataBean().getApptoken();
            params.put("user_id", user_id);
            params.put("apptoken", apptoken);
            // Posts the cached user id and token; 89 selects the message-count case in the
            // handler.
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/my_unread_msg_num", params, 89);
        }
    }

    /**
     * A logged-out user keeps user_id "0" in the path; for example anchor_id 12 with nobody logged
     * in gives a path ending in 12/0, and before any info reply the anchor part is 0 too.
     */
    private void requestAnchorLive() {
        DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
        if (UIUtils.isLogin(getActivity())) {
            user_id = UseridTokenCache.getUseridTokenCache(getActivity()).getDataBean().getUserid();
        }
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/anchor_live/" + anchor_id + "/" + user_id, 81);
    }

    /**
     * Uses the looper of the thread that constructs the fragment, and updates views directly from
     * handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the isAdded check, so the spinner disappears even when the reply is
            // dropped.
            DialogProgressHelper.getInstance(getActivity()).dismissProgressDialog();
            // msg.obj is expected to hold the raw JSON text, which each case parses with MGson.
            String response = (String) msg.obj;
            MyLogger.i(TAG, "response--" + response);
            // A reply that comes after the dialog is closed is dropped.
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case 4097:
                    AnchorHomeBannerBean bannerBean = MGson.newGson().fromJson(response, AnchorHomeBannerBean.class);
                    if (bannerBean != null) {
                        if (bannerBean.getCode() == 200) {
                            // An empty result list hides the banner but keeps its space, because
                            // it uses INVISIBLE rather than GONE.
                            if (banner != null && bannerBean.getResult().size() > 0) {
                                banner.setVisibility(View.VISIBLE);
                                //为banner绑定数据
                                banner.setData(R.layout.item_image_banner, bannerBean.getResult(), null);
                            } else {
                                banner.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            banner.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                case 4098:
                    // Parsed into a field; after a 200 code, the info part supplies anchor_id, the
                    // avatar, the name and the description.
                    anchorInfoBean = MGson.newGson().fromJson(response, AnchorInfoBean.class);
                    if (anchorInfoBean != null) {
                        if (anchorInfoBean.getCode() == 200) {
                            // Kept for requestAnchorLive, which needs it in its URL, and for the avatar tap.
                            anchor_id = anchorInfoBean.getInfo().getAnchor_id();
                            // The avatar is loaded cropped to a circle using the shared Glide
                            // request options.
                            Glide.with(getActivity()).load(anchorInfoBean.getInfo().getAnchor_img())
                                    .apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAvatar);
                            tvAnchorName.setText(anchorInfoBean.getInfo().getAnchor_name());
                            tvAnchorDescribe.setText(anchorInfoBean.getInfo().getAnchor_description());
                        }
                    }
                    break;
                case 89:
                    AnchorMsgCountBean anchorMsgCountBean = MGson.newGson().fromJson(response, AnchorMsgCountBean.class);
                    if (anchorMsgCountBean != null) {
                        if (anchorMsgCountBean.getCode() == 200) {
                            tvMsgCount.setText(anchorMsgCountBean.getMsg_num());
                        }
                    }
                    break;
                case 81:
                    // Three outcomes: create_live 1 opens PublishLivingActivity; otherwise a
                    // live_id of 0 opens LiveRecordActivity for a logged-in user or LoginActivity
                    // for a logged-out one; any other live_id opens WatchLivingActivity with
                    // pull_url.
                    AnchorLiveStatusBean liveStatusBean = MGson.newGson().fromJson(response, AnchorLiveStatusBean.class);
                    if (liveStatusBean != null) {
                        if (liveStatusBean.getCode() == 200) {
                            if (liveStatusBean.getResult().getCreate_live() == 1) {
                                startActivity(new Intent(getActivity(), PublishLivingActivity.class));
                            } else {
                                if (liveStatusBean.getResult().getLive_id() == 0) {
                                    if (UIUtils.isLogin(getActivity()))
                                        startActivity(new Intent(getActivity(), LiveRecordActivity.class));
                                    else startActivity(new Intent(getActivity(), LoginActivity.class));
                                } else {
                                    startActivity(new Intent(getActivity(), WatchLivingActivity.class).putExtra("pull_url", liveStatusBean.getResult().getPull_url()));
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Single click target for all eleven views the binder wires up, told apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // Does nothing until a 4098 response has set anchor_id.
                if (anchor_id != 0)
                    startActivity(new Intent(getActivity(), AnchorHomePageActivity.class).putExtra("anchor_id", String.valueOf(anchor_id)));
                break;
            case R.id.iv_change_anchor:
                initChangeAnchorDialog();
                break;
            case R.id.iv_anchor_message:
                if (UIUtils.isLogin(getActivity()))
                    startActivity(new Intent(getActivity(), UserMessageRemindActivity.class));
                else
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.iv_anchor_live_room:
                requestAnchorLive();
                break;
            case R.id.iv_anchor_chat_room:
                startActivity(new Intent(getActivity(), AnchorGroupActivity.class));
                break;
            case R.id.iv_anchor_audio:
                startActivity(new Intent(getActivity(), AnchorAudioBookActivity.class));
                break;
            case R.id.iv_anchor_recommend:
                startActivity(new Intent(getActivity(), AnchorRecommendBookActivity.class));
                break;
            case R.id.iv_anchor_shop:
                // Opens taobaoPath with a generic VIEW intent, leaving the system to pick the
                // handler.
                Uri uri = Uri.parse(taobaoPath);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                startActivity(intent);
                break;
            case R.id.iv_anchor_home_page:
                // 0, 2 and 3 are page positions handed to HomeActivity, and this dialog then
                // closes itself.
                changeAnchorHomePage(0);
                break;
            case R.id.iv_anchor_found:
                // Posts the event on the default EventBus before the page switch and dismiss.
                EventBus.getDefault().post(new AnchorFoundEvent(true));
                changeAnchorHomePage(2);
                break;
            case R.id.iv_anchor_center:
                changeAnchorHomePage(3);
                break;
        }
    }

    /**
     * The context is cast to HomeActivity, so this fragment must be hosted by that activity or the
     * cast throws ClassCastException.
     */
    private void changeAnchorHomePage(int position) {
        ((HomeActivity) getContext()).changeAnchorHomePage(position);
        dismiss();
    }

    /**
     * Builds a new full-screen Dialog on every call that neither back nor an outside touch can
     * cancel, so only the close button or choosing an item dismisses it; the field holds just the
     * latest one.
     */
    private void initChangeAnchorDialog() {
        changeAnchorDialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
        changeAnchorDialog.setCanceledOnTouchOutside(false);
        changeAnchorDialog.setCancelable(false);
        Window window = changeAnchorDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(getActivity(), R.layout.layout_change_anchor_dialog, null);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        changeAnchorDialog.show();

        view.findViewById(R.id.iv_anchor_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAnchorDialog.dismiss();
            }
        });
        // Copies every entry of DataImage.getImageList into a new list that is handed to the
        // adapter.
        List anchorList = new ArrayList<>();
        for (int i = 0; i < DataImage.getImageList().size(); i++) {
            anchorList.add(DataImage.getImageList().get(i));
        }

        //设置Adapter
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        AnchorListAdapter anchorListAdapter = new AnchorListAdapter(getActivity(), anchorList);
        recyclerView.setAdapter(anchorListAdapter);

        //设置空布局
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_anchor, null);
        // Shown when the list has no items; its ll_to_square button only shows a fixed toast
        // message.
        anchorListAdapter.setEmptyView(emptyView);
        LinearLayout ll_to_square = emptyView.findViewById(R.id.ll_to_square);
        ll_to_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXToastUtil.getInstatnce().showMessage("去广场看看");
            }
        });
        //设置Item
        anchorListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 sets both names to another asset and then passes an empty name so
                // that startFlashAnimation keeps them; any other position passes the literal,
                // restoring the default asset; either way the dialog closes.
                switch (view.getId()) {
                    case R.id.tv_change_anchor:
                        if (position == 0) {
                            flashName = "zhangsankehuduan";
                            animName = "zhangsankehuduan";
                            startFlashAnimation("");
                        } else {
                            startFlashAnimation("张三");
                        }
                        changeAnchorDialog.dismiss();
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Routes a banner tap by model.getType(): book or picbook opens AlbumDetailActivity with
     * type_id, tag opens LableAlbumActivity with title and id, link opens the web view only when
     * the link is non-empty, and compilation opens CollectionToBuyActivity; any other type does
     * nothing.
     */
    @Override
    public void onBannerItemClick(BGABanner banner, SimpleDraweeView itemView, AnchorHomeBannerBean.ResultBean model, int position) {
        if (model.getType().equals("book") || model.getType().equals("picbook")) {
            startActivity(new Intent(getActivity(), AlbumDetailActivity.class).putExtra("book_id", model.getType_id()));
        } else if (model.getType().equals("tag")) {
            startActivity(new Intent(getActivity(), LableAlbumActivity.class).putExtra("tagTitle", model.getTitle()).putExtra("tagId", model.getType_id()));
        } else if (model.getType().equals("link")) {
            if (!TextUtils.isEmpty(model.getLink()))
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("title", model.getTitle())
                        .putExtra("loadUrl", model.getLink()));
        } else if (model.getType().equals("compilation")) {
            startActivity(new Intent(getActivity(), CollectionToBuyActivity.class).putExtra("compilation_id", model.getType_id()));
        }
    }
}
