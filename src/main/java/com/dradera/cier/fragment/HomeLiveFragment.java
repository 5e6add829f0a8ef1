/*
 * Shows the live-streaming home page: a load-more list whose adapter is fed by four server
 * requests for the user's info, the room now live, live previews and a paged list of live rooms.
 * updateView takes the cached user id and token when logged in and fires all four requests; it
 * runs whenever the fragment becomes visible and when a LoginEvent arrives. Each request shows a
 * progress dialog and names a message code, and the shared handler dismisses the dialog, parses
 * the JSON reply by that code and pushes the result into the adapter. The live-room reply chains a
 * room-info request, and the room-list reply keeps the paging offset and total that the load-more
 * listener checks.
 */
package com.dradera.cier.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dradera.cier.R;
import com.dradera.cier.adapter.HomeLiveViewAdapter;
import com.dradera.cier.bean.IndexLivingData;
import com.dradera.cier.bean.LivePreviewData;
import com.dradera.cier.bean.LiveRoomListData;
import com.dradera.cier.bean.LiveroomInfoData;
import com.dradera.cier.bean.UserInfoData;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.event.LoginEvent;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeLiveFragment extends BaseFragment {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private HomeLiveViewAdapter liveViewAdapter;
    private IndexLivingData.ResultBean livingData;
    /**
     * Sent as they are when nobody is logged in, since updateView only overwrites these two from
     * the cache after UIUtils.isLogin passes.
     */
    private String user_id = "0";
    private String apptoken = "";
    /**
     * offsetNum is the next page start, taken from each room-list reply's next_offset, and
     * countNum is the page size sent with it. totalCount starts at 0, so a load-more before the
     * first room-list reply finds 0 >= 0 and stops at once.
     */
    private int offsetNum = 0;
    private int countNum = 6;
    private int totalCount;

    public static HomeLiveFragment getInstance() {
        return new HomeLiveFragment();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object object) {
        // Only login events matter here and any other posted object is ignored; re-running
        // updateView picks up the new user id and token.
        if (object instanceof LoginEvent) {
            LoginEvent event = (LoginEvent) object;
            updateView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_live;
    }

    @Override
    protected void initView(View rootView) {
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {
        // The values are only overwritten while logged in, so a logged-out user keeps whatever was
        // set before, which is '0' and an empty token at start.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        // The handler dispatches each reply on its own code, so these four are independent except
        // that the live-room reply triggers the room-info request.
        requestUserInfo();
        requestIndexLiving();
        requestLivePreview();
        requestLiveRoomList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MyLogger.i("HomeLiveFragment", "--setUserVisibleHint----" + isVisibleToUser);
        // Pager-hosted fragments get this call as they are swiped in, so the page refetches each
        // time it becomes visible.
        if (isVisibleToUser) {
            updateView();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        liveViewAdapter = new HomeLiveViewAdapter(activity);
        recyclerView.setAdapter(liveViewAdapter);
        // Pull-down refresh is off; only pulling up at the end of the list loads more, and auto
        // load-more also fires it on reaching the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Checks after 100 ms whether the last reply left more rooms. Example: total 10
                // and next_offset 6 give a request at offset 6 for 6 more. A reply with
                // next_offset 10 then makes the next pull end in the no-more-data state.
                refreshLayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (offsetNum >= totalCount) {
                            TXToastUtil.getInstatnce().showMessage("暂无更多数据啦");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        requestLiveRoomList();
                    }
                }, 100);
            }
        });
    }

    /**
     * Receives every reply of this fragment: msg.what is the code passed to HttpManager with the
     * request and msg.obj is the JSON text. Every reply, whatever its code, first dismisses the
     * shared progress dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {// handle message
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String json = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + json);
            switch (msg.what) {
                case 32:
                    MyLogger.i("REQUEST_FMAPP_USER", "response--" + json);
                    UserInfoData userInfoData = gson.fromJson(json, UserInfoData.class);
                    // Only a reply that parses and has errorcode 200 updates the app-wide user
                    // fields held in Constants.
                    if (userInfoData != null && userInfoData.errorcode == 200) {
                        Constants.USER_AVATAR = userInfoData.results.avatar;
                        Constants.USER_NICKNAME = userInfoData.results.nickname;
                        Constants.isTypeAnchor = userInfoData.results.is_anchor == 1;
                        Constants.AnchorId = userInfoData.results.anchor_id;
                        // the head shows the anchor's or the viewer's part: bound again for this user
                        liveViewAdapter.notifyDataSetChanged();
                    }
                    break;
                case 129:
                    MyLogger.i("REQUEST_APP_INDEX_LIVING", "response--" + json);
                    IndexLivingData livingList = gson.fromJson(json, IndexLivingData.class);
                    // Only the first entry of a non-empty live list is used. requestLiveroomInfo
                    // needs its live_id, so livingData is set before that call. Any code other
                    // than 200 clears the live block by giving the adapter empty beans.
                    if (livingList.code == 200) {
                        if (!UIUtils.isNullOrEmpty(livingList.result)) {
                            livingData = livingList.result.get(0);
                            requestLiveroomInfo();
                        }
                    } else {
                        liveViewAdapter.setLiveRoomInfoResultBean(new IndexLivingData.ResultBean(), new LiveroomInfoData.ResultBean());
                    }

                    break;
                case 67:
                    MyLogger.i("REQUEST_APP_LIVE_ROOM_INFO", "response--" + json);
                    LiveroomInfoData data = gson.fromJson(json, LiveroomInfoData.class);
                    // The room info is paired with the livingData kept from the 129 reply that
                    // triggered this request.
                    if (data.code == 200) {
                        if (!UIUtils.isNullOrEmpty(data.result)) {
                            liveViewAdapter.setLiveRoomInfoResultBean(livingData,data.result);

                        }
                    }
                    break;
                case 69:
                    MyLogger.i("REQUEST_APP_LIVE_PREVIEW", "response--" + json);
                    LivePreviewData previewData = gson.fromJson(json, LivePreviewData.class);
                    if (previewData.code == 200) {
                        if (!UIUtils.isNullOrEmpty(previewData.result)) {
                            liveViewAdapter.setLivePreviewList(previewData.result);
                        }
                    }
                    break;
                case 68:
                    MyLogger.i("REQUEST_APP_LIVE_ROOM_LIST", "response--" + json);
                    LiveRoomListData roomListData = gson.fromJson(json, LiveRoomListData.class);
                    // A 200 reply ends the load-more animation and stores the server's total and
                    // next_offset for the next pull, even when the page is empty. Other codes
                    // leave the paging state and the animation as they were.
                    if (roomListData.code == 200) {
                        if (!UIUtils.isNullOrEmpty(roomListData.result)) {
                            liveViewAdapter.setListData(roomListData.result);
                        }
                        refreshLayout.finishLoadMore();
                        totalCount = roomListData.total;
                        offsetNum = roomListData.next_offset;
                    }
                    break;

            }
        }
    };

    /**
     * 用户信息
     */
    private void requestUserInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        // The reply comes back under code 32, the handler's user-info branch.
        HttpManager.executeHttpPostRequest(handler, "https://api.example/api/fmapp_user", params, 32);
    }

    /**
     * 首页正在直播
     */
    private void requestIndexLiving() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        // The reply comes back under code 129, whose branch starts requestLiveroomInfo when the
        // list is not empty.
        HttpManager.executeHttpPostRequest(handler, "https://api.example/api/app_index_living", params, 129);
    }

    /**
     * 直播间信息
     */
    private void requestLiveroomInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Called only from the 129 branch after livingData has been set, because the room's
        // live_id goes into the path.
        HttpManager.executeHttpGetRequest(handler, "http://api.example/api/app_liveroom_info/" + livingData.live_id, 67);
    }

    /**
     * 直播预告列表
     */
    private void requestLivePreview() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Previews are fetched with the user id in the path, which is '0' when nobody has logged
        // in.
        HttpManager.executeHttpGetRequest(handler, "http://api.example/api/app_livepreview/" + user_id, 69);
    }

    /**
     * APP直播间列表
     */
    private void requestLiveRoomList() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The path carries user id, start offset and page size, so with the initial values it asks
        // for offset 0 and 6 rooms. updateView also calls this with whatever offsetNum the last
        // reply left.
        HttpManager.executeHttpGetRequest(handler, "http://api.example/api/app_liveroomlist/" + user_id + "/" + offsetNum + "/" + countNum, 68);
    }
}
