/*
 * Hosts two reward tabs, received and sent, in a ViewPager driven by a SlidingTabLayout. initView
 * creates both fragments once, builds MyPagerAdapter over them, and then gives the pager and the
 * titles array to the tab layout. initData is empty.
 */
package com.dradera.cier.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.cier.R;
import com.dradera.cier.fragment.AnchorReceivedRewardFragment;
import com.dradera.cier.fragment.AnchorSendoutRewardFragment;

import java.util.ArrayList;

public class AnchorUserRewardActivity extends BaseActivity {

    TextView titleBarText;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Filled in initView in the same order as mTitles, so index 0 is the received tab and index 1
     * the sent tab. Each fragment added here needs a title at the same index.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "我收到的", "我送出的"
    };

    private MyPagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_user_reward_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("我的打赏");
        mFragments.add(AnchorReceivedRewardFragment.newInstance());
        mFragments.add(AnchorSendoutRewardFragment.newInstance());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // This follows setAdapter because the tab layout reads the pager's adapter. The two titles
        // line up with the adapter's two pages.
        tabLayout.setViewPager(viewPager, mTitles);
    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Serves the fragments built in initView by position. getCount comes from mFragments and
     * getPageTitle from mTitles, so the two must keep the same length.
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
