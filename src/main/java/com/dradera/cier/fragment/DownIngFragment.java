package com.dradera.cier.fragment;

import com.lidroid.xutils.http.HttpHandler;

/**
 * The 下载中 page of a book's downloads (argument "book_id"): its chapters waiting, loading or
 * failed, with how far each is; deleting stops the download and removes the partial file.
 */
public class DownIngFragment extends DownOverFragment {

    @Override
    protected boolean shows(HttpHandler.State state) {
        return state != HttpHandler.State.SUCCESS && state != HttpHandler.State.CANCELLED;
    }

    @Override
    protected void onChapterClick(int position) {
    }
}
