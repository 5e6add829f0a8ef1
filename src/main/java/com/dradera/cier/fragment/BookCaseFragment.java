/*
 * Hosts the bookcase screen: a tab strip above a ViewPager of four child fragments, kept in step
 * in both directions. initView builds the fragments and the tab entries in matching order, so
 * index i of mTitles, mTabEntities and mFragments all describe the same page. An ExchangeEvent
 * that reports success switches the pager to index 1, the purchased page, and the page listener
 * then moves the tab to match.
 */
package com.dradera.cier.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dradera.cier.R;
import com.dradera.cier.bean.TabEntity;
import com.dradera.cier.event.ExchangeEvent;
import com.dradera.cier.utils.MyLogger;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookCaseFragment extends BaseFragment {

    /**
     * This order must match the order in which initView adds the fragments, since tabs and pages
     * share positions.
     */
    private final String[] mTitles = {"已下载", "已购买", "收藏", "历史记录"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    CommonTabLayout tabLayout;
    ViewPager viewPager;

    private BookCaseLoadFragment loadFragment;
    private BookCaseFavFragment favFragment;
    private BookCaseHistoryFragment historyFragment;
    private BookCasePurchasedFragment purchasedFragment;


    public static BookCaseFragment newInstance() {
        return new BookCaseFragment();
    }

    /**
     * Logs the event as JSON, then jumps to the purchased page only when the event is non-null and
     * reports success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(ExchangeEvent event) {
        MyLogger.i("exchangeEvent","exchangeEvent---"+ JSON.toJSONString(event));
        if (event != null && event.isSuccess()) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookcase;
    }

    @Override
    protected void initView(View view) {
        loadFragment = new BookCaseLoadFragment();
        purchasedFragment = new BookCasePurchasedFragment();
        favFragment = new BookCaseFavFragment();
        historyFragment = new BookCaseHistoryFragment();
        mFragments.add(loadFragment);
        mTabEntities.add(new TabEntity(mTitles[0]));
        mFragments.add(purchasedFragment);
        mTabEntities.add(new TabEntity(mTitles[1]));
        mFragments.add(favFragment);
        mTabEntities.add(new TabEntity(mTitles[2]));
        mFragments.add(historyFragment);
        mTabEntities.add(new TabEntity(mTitles[3]));
        tabLayout.setTabData(mTabEntities);
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // The limit equals the page count of 4, so each page stays alive once created instead of
        // being destroyed when off screen.
        viewPager.setOffscreenPageLimit(mFragments.size());
        // Tab taps move the pager; swipes move the tab through the page listener below.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void initData() {
    }


    /**
     * Serves the prebuilt fragments from mFragments rather than creating new ones in getItem; the
     * child fragment manager ties the pages to this fragment's lifecycle.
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
            // The page title comes from the tab entity at the same index.
            return mTabEntities.get(position).getTabTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
