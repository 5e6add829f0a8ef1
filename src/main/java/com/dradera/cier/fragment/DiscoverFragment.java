/*
 * Hosts three child pages (live, anchor dynamics, groups) in a view pager with a sliding tab strip
 * that takes its titles from mTitles by index. The pages are built once in initView and served
 * from mFragments by MyPagerAdapter, so mFragments and mTitles must keep the same length and
 * order. An AnchorFoundEvent with its switch flag set moves the pager to the second page.
 */
package com.dradera.cier.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.cier.R;
import com.dradera.cier.event.AnchorFoundEvent;
import com.dradera.cier.utils.MyLogger;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private MyPagerAdapter mAdapter;
    private final String[] mTitles = {"直播", "主播动态", "群组"};

    public static DiscoverFragment newInstance() {

        return new DiscoverFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(AnchorFoundEvent object) {
        MyLogger.i("AnchorFoundEvent", "AnchorFoundEvent---" + JSON.toJSONString(object));
        // Index 1 is the DiscoverAnchorDynamicFragment page, added second in initView. Null events
        // and events without the flag are ignored.
        if (object != null && object.isSwitch()) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initView(View view) {
        mFragments.add(DiscoverLiveFragment.newInstance());
        mFragments.add(DiscoverAnchorDynamicFragment.newInstance());
        mFragments.add(DiscoverGroupFragment.newInstance());
        // Using the child fragment manager scopes the pages to this fragment rather than to the
        // host activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager, mTitles);
    }

    @Override
    protected void initData() {
    }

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
            // There is no bounds check; position stays below getCount, which is mFragments.size,
            // so this needs the three titles to match the three pages.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
