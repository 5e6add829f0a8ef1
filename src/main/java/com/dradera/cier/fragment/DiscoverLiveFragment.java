package com.dradera.cier.fragment;

/**
 * The "直播" page of the discover tab: the live rooms, as the live tab shows them.
 */
public class DiscoverLiveFragment extends HomeLiveFragment {

    public static DiscoverLiveFragment newInstance() {
        return new DiscoverLiveFragment();
    }

    /** The pager makes this first page visible before it is attached; the list then loads on resume. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isAdded()) {
            super.setUserVisibleHint(isVisibleToUser);
        }
    }
}
