/*
 * Fills the outline and narrator views when an AlbumDetailBean.BookInfoBean is posted on the event
 * bus. initView only finds the views and initData does nothing, so the page stays blank until that
 * event arrives.
 */
package com.dradera.cier.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradera.cier.R;
import com.dradera.cier.bean.AlbumDetailBean;
import com.dradera.cier.utils.GlideRequestOptions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The 简介 page of an album: its outline and its narrator, from the book_info AlbumDetailActivity posts.
 */
public class AlbumIntroductionFragment extends BaseFragment {

    private TextView tvBookOutline;
    private ImageView ivAnchorImg;
    private TextView tvAnchorName;
    private TextView tvAnchorDescription;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(AlbumDetailBean.BookInfoBean bookInfoBean) {
        // The outline view stands for all four because initView sets them together; a null info or
        // unset views drop the event.
        if (bookInfoBean == null || tvBookOutline == null) {
            return;
        }
        tvBookOutline.setText(bookInfoBean.getBook_outline());
        // Without anchor_info only the outline changes, and the three narrator views keep what
        // they showed before.
        if (bookInfoBean.getAnchor_info() != null) {
            // The avatar is loaded with the shared circleRequestOption settings.
            Glide.with(activity).load(bookInfoBean.getAnchor_info().getAuthor_img())
                    .apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAnchorImg);
            tvAnchorName.setText(bookInfoBean.getAnchor_info().getAuthor_name());
            tvAnchorDescription.setText(bookInfoBean.getAnchor_info().getAuthor_description());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_introduction;
    }

    @Override
    protected void initView(View view) {
        tvBookOutline = view.findViewById(R.id.tv_book_outline);
        ivAnchorImg = view.findViewById(R.id.iv_anchor_img);
        tvAnchorName = view.findViewById(R.id.tv_anchor_name);
        tvAnchorDescription = view.findViewById(R.id.tv_anchor_description);
    }

    @Override
    protected void initData() {
    }
}
