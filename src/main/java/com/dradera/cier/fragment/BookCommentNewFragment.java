package com.dradera.cier.fragment;

/**
 * The 评论 tab of the other version's player (PlayerDetailNewActivity): the same comments.
 */
public class BookCommentNewFragment extends BookCommentFragment {

    public static BookCommentNewFragment getInstance(String book_id) {
        BookCommentNewFragment fragment = new BookCommentNewFragment();
        fragment.setArguments(bookArguments(book_id));
        return fragment;
    }
}
