/*
 * Shows the rewards the user sent, reusing the parent's layout, login check, parameters and
 * handler; only the adapter and the request endpoint, with code 119, differ.
 */
package com.dradera.cier.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.adapter.UserRewardAdapter;
import com.dradera.cier.bean.UserRewardBean;
import com.dradera.cier.httpRequest.InterfaceManager;

import java.util.Map;

/**
 * The "我送出的" page of the anchor's rewards: every reward the user sent.
 */
public class AnchorSendoutRewardFragment extends AnchorReceivedRewardFragment {

    public static AnchorSendoutRewardFragment newInstance() {
        return new AnchorSendoutRewardFragment();
    }

    @Override
    protected BaseQuickAdapter<UserRewardBean.ResultBean, BaseViewHolder> newAdapter() {
        // Built on the parent's list, so the parent's handler fills this adapter's rows.
        return new UserRewardAdapter(activity, list);
    }

    @Override
    protected void request(Map<String, Object> params) {
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_my_reward", params, 119);
    }
}
