/*
 * Screen for composing a post from text, media chosen through a picker capped at six items, and a
 * visibility choice of everyone or selected groups. initView wires the media grid and the group
 * list, then requests the user's groups. Replies to that request and to submission both arrive on
 * one Handler and are told apart by what codes 99 and 100. selectList and groupBeanList are the
 * same instances the two adapters display, so their changes appear after notifyDataSetChanged.
 * Submitting reads view_type and the checked groups, builds a form map and posts it; a 200 reply
 * closes the screen.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dradera.cier.R;
import com.dradera.cier.adapter.GridImageAdapter;
import com.dradera.cier.adapter.SelectGropAdapter;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.SelectGroupBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.SelectPictureHelper;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;
import com.dradera.cier.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布动态
 */

public class PublishDynamicActivity extends BaseActivity {

    RecyclerView recyclerView;

    TextView titleBarText;
    TextView tv_right;
    EditText editTitle;
    CheckBox ivPermissionOpen;
    CheckBox ivPermissionPart;
    RecyclerView groupRecyclerView;
    private GridImageAdapter adapter;
    /**
     * The adapter's cap and the gallery picker both use this value, so both limit selection to the
     * same count.
     */
    private int maxSelectNum = 6;//图片选择的数量
    /**
     * This is the same instance given to GridImageAdapter. onActivityResult replaces its contents
     * in place instead of assigning a new list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<SelectGroupBean.ResultBean> groupBeanList = new ArrayList<>();
    private SelectGropAdapter selectGropAdapter;
    /**
     * Changed only by the two permission clicks in onViewClicked, and read on submit.
     */
    private int view_type = 0;//可见类型(0:全部可见,1:部分可见)
    /**
     * Group ids are rebuilt on every submit. When view_type is 1, the submit path makes sure this
     * list is non-empty before requestCreateTimeline joins it.
     */
    private List<Integer> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_dynamic_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("发表动态");
        tv_right.setVisibility(View.VISIBLE);
        // Binding must already have set these fields, because this method dereferences them. The
        // group request runs after the adapters exist, so its reply can notify them.
        initWidget();
        initGroupRecyclerView();
        requestTimelineGrouplist();
    }

    private void initGroupRecyclerView() {
        groupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectGropAdapter = new SelectGropAdapter(this,groupBeanList);
        groupRecyclerView.setAdapter(selectGropAdapter);
    }

    /**
     * 初始化选择图片控件
     */
    private void initWidget() {
        // Three columns, laid out vertically. The add button opens the gallery through
        // onAddPicClickListener, a field initialized with the instance.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList directly. The size check skips an empty list, and a
                // mediaType other than 1, 2 or 3 matches no case and shows nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(activity).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(activity).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(activity).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The current selectList and the cap are handed to the picker. Its result comes back
            // in onActivityResult under REQUEST_CODE_ONE.
            SelectPictureHelper.openGallery(activity, maxSelectNum, selectList, SelectPictureHelper.REQUEST_CODE_ONE);
        }

    };

    /**
     * 获取可见群列表
     */
    private void requestTimelineGrouplist() {
        // When the user is not logged in, nothing is requested and no progress dialog shows, so
        // the group list stays empty.
        if (!UIUtils.isLogin(activity)){
            return;
        }
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String userid = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        // what 99 routes the reply to the group-list branch of handler, which also dismisses the
        // dialog shown just above.
        InterfaceManager.executeHttpGetRequest(handler, "http://app.example/api/app_timeline_grouplist/"+userid, 99);
    }

    private void requestCreateTimeline(int view_type) {
        if (!UIUtils.isLogin(activity)){
            return;
        }
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String userid = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map bodyPart = new HashMap<>();
        bodyPart.put("user_id", userid);
        bodyPart.put("apptoken", apptoken);
        bodyPart.put("contents", editTitle.getText().toString());
        // Everyone-visible sends an empty view_group. Otherwise the ids are joined with commas,
        // e.g. checked ids 3 and 7 give "3,7".
        if (view_type==0){
            bodyPart.put("view_type", "0");
            bodyPart.put("view_group", "");
        }else {
            bodyPart.put("view_type", "1");
            bodyPart.put("view_group", listToString(list,","));
        }

        if (!UIUtils.isNullOrEmpty(selectList)) {
            // Keys are numbered from 1 in selection order, e.g. two images give uploadimg1 and
            // uploadimg2, each holding the compressed file path.
            for (int i = 0; i < selectList.size(); i++) {
                bodyPart.put("uploadimg" + (i + 1), selectList.get(i).getCompressPath());
            }
        }
        // 日志中不输出令牌
        Map logPart = new HashMap<>(bodyPart);
        logPart.remove("apptoken");
        MyLogger.i("requestCreateTimeline","bodyPart---"+ JSON.toJSONString(logPart));
        // what 100 routes the reply to the submission branch of handler.
        InterfaceManager.createTimeLine(handler, "https://app.example/api/app_create_timeline", bodyPart,  100);
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Empty text stops here with a toast, before any group check or request.
                if (UIUtils.isNullOrEmpty(editTitle.getText().toString())){
                    TXToastUtil.getInstatnce().showMessage("请输入动态内容");
                    return;
                }
                // A fresh list on each attempt keeps ids from an earlier attempt out of this one.
                // For partial visibility, only checked groups are collected.
                list = new ArrayList<>();
                if (view_type==1){//部分可见
                    for (int i = 0; i < groupBeanList.size(); i++) {
                        if (groupBeanList.get(i).isChecked()){
                            list.add(Integer.valueOf(groupBeanList.get(i).getGroup_id()));
                        }
                    }
                    MyLogger.i("groupBeanList", JSON.toJSONString(list));
                    // With no group checked the submit is refused, which also keeps listToString
                    // from receiving an empty list.
                    if (UIUtils.isNullOrEmpty(list)){
                        TXToastUtil.getInstatnce().showMessage("请选择可见群");
                        return;
                    }
                }
                requestCreateTimeline(view_type);


                break;
            case R.id.iv_permission_open:
                // The code keeps the two checkboxes mutually exclusive itself, and shows the group
                // list only for partial visibility.
                ivPermissionOpen.setChecked(true);
                ivPermissionPart.setChecked(false);
                groupRecyclerView.setVisibility(View.GONE);
                view_type = 0;//全部可见
                break;
            case R.id.iv_permission_part:
                ivPermissionPart.setChecked(true);
                ivPermissionOpen.setChecked(false);
                groupRecyclerView.setVisibility(View.VISIBLE);
                view_type = 1;//部分可见
                break;
            case R.id.ll_agreement:
                // Opens ProtocolActivity on an assets file; that activity reads the title and
                // fileName extras.
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("title", "发布动态协议");
                intent.putExtra("fileName", "protocol/dynamic_protocol.txt");
                startActivity(intent);
                break;
        }
    }
    /**
     * Created during field initialization, so it binds to the thread that constructs the activity.
     * Every message first dismisses the progress dialog and reads msg.obj as the response string.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage","response--"+response);
            switch (msg.what) {
                case 99:
                    SelectGroupBean selectGroupBean = gson.fromJson(response, SelectGroupBean.class);
                    if (selectGroupBean!=null){
                        // Any parsed reply empties the list, so a non-200 code leaves no groups to
                        // choose. On 200, every returned group starts checked.
                        groupBeanList.clear();
                        if (selectGroupBean.getCode()==200){
                            groupBeanList.addAll(selectGroupBean.getResult());
                            for (int i = 0; i < groupBeanList.size(); i++) {
                                groupBeanList.get(i).setChecked(true);
                            }
                        }
                        selectGropAdapter.notifyDataSetChanged();
                    }
                    break;
                case 100:
                    MyLogger.i("requestCreateTimeline","response---"+ JSON.toJSONString(response));
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    // Success shows a toast and closes the screen. Other codes show the server
                    // message and keep the screen open for another try.
                    if (reqResultBean!=null){
                        if (reqResultBean.getCode()==200){
                            TXToastUtil.getInstatnce().showMessage("发表成功");
                            finish();
                        }else {
                            TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void initData() {
    }

    /**
     * Appends every element followed by the separator, then drops the last character. E.g. [3, 7]
     * with "," gives "3,7," and then "3,7". The list must not be empty, and only a one-character
     * separator is fully removed.
     */
    public String listToString(List list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under REQUEST_CODE_ONE is taken, and the chosen items replace the
        // old selection entirely.
        if (resultCode == RESULT_OK && requestCode == SelectPictureHelper.REQUEST_CODE_ONE) {
            // 图片选择结果回调
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            selectList.clear();
            selectList.addAll(localMedias);
            MyLogger.i("selectList",JSON.toJSONString(selectList));
            // setList receives the same instance again, so notifyDataSetChanged is the call that
            // redraws the grid.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }
}
