package com.dradera.cier.fragment;

/**
 * The community tab of MainActivity ("社区"): the community page of the other main screen,
 * DiscoverFragment (live rooms, anchors' posts, groups), under the name this screen uses.
 */
public class SquareFragment extends DiscoverFragment {

    public static SquareFragment getInstance() {
        return new SquareFragment();
    }
}
