package com.dradera.cier.fragment;

/**
 * The "直播" page of the discover tab: the live rooms, as the live tab shows them.
 */
public class DiscoverLiveFragment extends HomeLiveFragment {

    public static DiscoverLiveFragment newInstance() {
        return new DiscoverLiveFragment();
    }
}
