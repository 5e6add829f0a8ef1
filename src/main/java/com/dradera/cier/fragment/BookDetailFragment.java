package com.dradera.cier.fragment;

import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.bean.BookInfoData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The 详情 tab of the player: the outline, author and reader of the book playing, from the book the
 * player posts on EventBus.
 */
public class BookDetailFragment extends BaseFragment {

    private TextView tvBookOutline;
    private TextView tvBookAuthor;
    private TextView tvBookAnchor;
    private TextView tvAuthorDescription;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(BookInfoData.ResultsBean bean) {
        if (bean == null || tvBookOutline == null) {
            return;
        }
        tvBookOutline.setText(bean.book_outline);
        tvBookAuthor.setText("作者：" + bean.author);
        tvBookAnchor.setText("播音：" + bean.anchor);
        tvAuthorDescription.setText(bean.anchor_info == null ? "" : bean.anchor_info.author_description);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_info_introduce;
    }

    @Override
    protected void initView(View view) {
        tvBookOutline = (TextView) view.findViewById(R.id.tv_book_outline);
        tvBookAuthor = (TextView) view.findViewById(R.id.tv_book_author);
        tvBookAnchor = (TextView) view.findViewById(R.id.tv_book_anchor);
        tvAuthorDescription = (TextView) view.findViewById(R.id.tv_author_description);
    }

    @Override
    protected void initData() {
    }
}
