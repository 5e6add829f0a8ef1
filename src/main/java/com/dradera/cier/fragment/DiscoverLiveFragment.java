package com.dradera.cier.fragment;

/**
 * The "直播" page of the discover tab: the live rooms, as the live tab shows them.
 */
public class DiscoverLiveFragment extends HomeLiveFragment {

    public static DiscoverLiveFragment newInstance() {
        return new DiscoverLiveFragment();
    }

    /**
     * The discover tab's pager marks its first page visible before the page is attached to the
     * screen; the page loads once it is (on resume).
     */
    @Override
    protected void updateView() {
        if (activity != null) {
            super.updateView();
        }
    }
}
