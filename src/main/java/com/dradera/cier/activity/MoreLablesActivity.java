/*
 * Fetches the full tag list once and shows a random subset of it in a flow layout. The subset is
 * drawn by UIUtils.getSubStringByRadom with a count of 27. tagsBeanAllList keeps every tag from
 * the last successful reply, and tagsBeanPartList is the subset bound to the adapter. The
 * ll_change button draws a new subset from the stored full list without another request. Tapping a
 * tag opens LableAlbumActivity with that tag's name and id.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.adapter.MoreLablesAdapter;
import com.dradera.cier.bean.LablesBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;
import com.dradera.cier.widget.flowlayout.FlowLayout;
import com.dradera.cier.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MoreLablesActivity extends BaseActivity {
    TextView titleBarText;
    TagFlowLayout flowlayout;
    private MoreLablesAdapter adapter;
    /**
     * This is the full result of the last successful reply, and it is the source for each redraw.
     */
    private List<LablesBean.TagsBean> tagsBeanAllList = new ArrayList<>();
    /**
     * This is the subset actually displayed. It is the list the adapter holds and the list that
     * tag-click positions index.
     */
    private List<LablesBean.TagsBean> tagsBeanPartList = new ArrayList<>();
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog opened in requestTags is dismissed whatever code arrives.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            LablesBean lablesBean;
            switch (msg.what) {
                // 32 matches the code passed in requestTags.
                case 32:
                    //标签列表
                    lablesBean = gson.fromJson(response, LablesBean.class);

                    // Only a non-null body with code 200 replaces the tags. Otherwise the
                    // previously shown subset stays unchanged.
                    if (lablesBean != null && lablesBean.getCode() == 200) {
                        tagsBeanAllList.clear();
                        tagsBeanAllList.addAll(lablesBean.getTags());
                        getSubStringByRadom(tagsBeanAllList);
                    }
                    break;

                default:

                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_lables_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("全部标签");
        initFlowLayout();
    }

    @Override
    protected void initData() {
        requestTags();
    }

    private void initFlowLayout() {
        adapter = new MoreLablesAdapter(MoreLablesActivity.this, tagsBeanPartList);
        flowlayout.setAdapter(adapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position refers to tagsBeanPartList, because that is the list the adapter
                // renders.
                startActivity(new Intent(activity, LableAlbumActivity.class)
                        .putExtra("tagTitle", tagsBeanPartList.get(position).getName())
                        .putExtra("tagId", tagsBeanPartList.get(position).getId()));
                return true;
            }
        });
    }

    /**
     * 获取标签列表
     */
    private void requestTags() {
        //打开转圈对话框
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        final String url = "http://app.example/api/app_tags";
        // This is a GET without parameters, and the reply comes back to handler with code 32.
        InterfaceManager.executeHttpGetRequest(handler, url, 32);
    }

    /**
     * 随机获取list中多个元素
     *
     * @param list
     */
    private void getSubStringByRadom(List<LablesBean.TagsBean> list) {
        // The list is cleared and refilled in place so the adapter's reference stays valid.
        // notifyDataChanged then redraws the tags.
        tagsBeanPartList.clear();
        tagsBeanPartList.addAll(UIUtils.getSubStringByRadom(list, 27));
        adapter.notifyDataChanged();

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_change:
                // 刷新
                getSubStringByRadom(tagsBeanAllList);
                break;
        }
    }
}
