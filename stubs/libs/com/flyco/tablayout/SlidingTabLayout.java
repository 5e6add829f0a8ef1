// Stand-in for FlycoTabLayout (not served): only the members this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/** Title tabs that follow a ViewPager: a tap turns the pager, a page turn selects the tab. */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final TabStrip mTabs;
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabs = new TabStrip(context, new TabStrip.OnTabClick() {
            @Override
            public void onTabClick(int position) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
            }
        });
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * FlycoTabLayout throws IllegalStateException for a null pager or adapter, or for titles not
     * matching the page count; this stub checks none of these.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = vp;
        mTabs.setTitles(titles);
        vp.addOnPageChangeListener(this);
        onPageSelected(vp.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        mTabs.setCurrent(position);
        final View tab = mTabs.getChildAt(position);
        if (tab != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }

    /**
     * Empty, so the indicator jumps instead of following the swipe as in FlycoTabLayout.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
