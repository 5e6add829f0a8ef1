package com.dradera.cier.fragment;

/**
 * The 详情 tab of the player: the same page as a book's 简介 tab, for the book the player posts on EventBus.
 */
public class BookDetailFragment extends BookInfoIntroduceFragment {
}
