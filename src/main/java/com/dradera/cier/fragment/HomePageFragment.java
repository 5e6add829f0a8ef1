/*
 * Builds the home page's tab pager from the server's hot tag list: a fixed first tab followed by
 * one tab per tag, each backed by its own fragment. initData requests the tags, the handler parses
 * the reply, and initViewPager fills the titles, the fragments and a matching tag list before
 * handing the pager to the tab strip. The same tag list is sent to the all-tags screen, and the
 * label that screen returns is matched back to a page index. Header clicks open search, recharge
 * (or login when logged out) and the all-tags screen.
 */
package com.dradera.cier.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.cier.R;
import com.dradera.cier.activity.AllLabelsActivity;
import com.dradera.cier.activity.BreadRechargeActivity;
import com.dradera.cier.activity.LoginActivity;
import com.dradera.cier.activity.SearchBookActivity;
import com.dradera.cier.bean.HotTagData;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment {
    ViewPager viewpager;
    SlidingTabLayout slidingTab;
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Kept in page order, the fixed tab first and then the server tags, so an index here is also a
     * pager position.
     */
    private List<HotTagData.ResultBean> listData = new ArrayList<>();

    /**
     * Request code for the all-tags screen, checked again in onActivityResult.
     */
    public static int REQUEST_CODE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData() {
        requestHotTag();
    }


    /**
     * Handles the hot tag reply under code 1, the code requestHotTag passes, and dismisses the
     * progress dialog first. Only errorcode 200 builds the pager, so after a failed reply the
     * pager has no adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) { // handle message
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String json = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + json);
            switch (msg.what) {
                case 1:
                    MyLogger.i("HttpManager", "REQUEST_FMAPP_HOT_TAG--" + json);

                    HotTagData tagData = gson.fromJson(json, HotTagData.class);
                    if (tagData.getErrorcode() == 200) {
                        initViewPager(tagData.getResult());
                    }
                    break;
            }
        }

    };

    /**
     * 首页热门标签
     */
    private void requestHotTag() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        HttpManager.executeHttpGetRequest(handler, "http://api.example/api/fmapp_first_tag", 1);
    }


    private void initViewPager(List<HotTagData.ResultBean> list) {
        HotTagData.ResultBean bean=new HotTagData.ResultBean();
        bean.setName("推荐");
        bean.setId("推荐");
        listData.add(bean);

        listData.addAll(list);

        // One extra slot holds the fixed first tab: 3 server tags give 4 titles and 4 fragments,
        // with server tag i at position i + 1.
        mTitles = new String[list.size() + 1];
        mTitles[0]="推荐";
        mFragments.add(RecommendTagFragment.getInstance());
        for (int i = 0; i < list.size(); i++) {
            mTitles[i + 1] = list.get(i).getName();
            mFragments.add(TagBookFragment.getInstance(list.get(i)));
        }
        // The pages live inside this fragment, so they use the child fragment manager. The adapter
        // reads mFragments and mTitles, so both are filled before it is set.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(mAdapter);

        //关联viewPager
        slidingTab.setViewPager(viewpager, mTitles);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            //搜索
            case R.id.ll_search_view:
                startActivity(new Intent(activity, SearchBookActivity.class));
                break;
            //充值
            case R.id.iv_recharge:
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, BreadRechargeActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.iv_all_tags:
                // listData travels as a Serializable extra, so its tag beans must be serializable
                // for the intent to carry them.
                startActivityForResult(new Intent(activity, AllLabelsActivity.class).putExtra("listData", (Serializable) listData), REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the all-tags screen with its own result code is handled. The label is
        // compared with each tag name and the pager moves to the matching index; if names repeat,
        // the last match wins. Example: a label equal to the second server tag selects position 2.
        if (requestCode == REQUEST_CODE && resultCode == AllLabelsActivity.RESULT_CODE) {
            String label = data.getStringExtra("label");
            MyLogger.i("label", label);
            if (!TextUtils.isEmpty(label)) {
                for (int i = 0; i < listData.size(); i++) {
                    if (TextUtils.equals(label, listData.get(i).getName())) {
                        viewpager.setCurrentItem(i);
                    }
                }
            }
        }
    }

    /**
     * getCount and getPageTitle read different arrays, so mTitles and mFragments must be the same
     * length, which initViewPager keeps.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
