/*
 * A static page whose only behavior is a search row that opens SearchGroupActivity; it loads no
 * data.
 */
package com.dradera.cier.fragment;

import android.content.Intent;
import android.view.View;

import com.dradera.cier.R;
import com.dradera.cier.activity.SearchGroupActivity;

/**
 * The "群组" page of the discover tab: the way in to finding the anchors' group chats.
 */
public class DiscoverGroupFragment extends BaseFragment {

    public static DiscoverGroupFragment newInstance() {
        return new DiscoverGroupFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_group;
    }

    @Override
    protected void initView(View view) {
        // The listener is set once, when the view is built; no other view on the page reacts to
        // taps.
        view.findViewById(R.id.ll_search_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, SearchGroupActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
    }
}
