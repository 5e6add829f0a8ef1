package com.dradera.cier.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.utils.GlideRequestOptions;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A tab of the library (the Mine page's tabs and the bookcase's): a list of books with their cover,
 * name and a line about them. The app keeps each list itself, in the preferences file "library"
 * under the list's name, newest first; a tap opens the book.
 */
public abstract class LibraryFragment extends BaseFragment {

    /** One book of a list (the keys of the stored JSON). */
    public static class Book {
        public int book_id;
        public String book_name;
        public String book_cover;
        public String text;
        public int chapter_index;
    }

    protected final List<Book> listData = new ArrayList<>();
    protected BaseQuickAdapter<Book, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_library_book, listData) {
            @Override
            protected void convert(BaseViewHolder helper, Book item) {
                helper.setText(R.id.tv_book_name, item.book_name);
                helper.setText(R.id.tv_book_text, item.text);
                Glide.with(activity).load(item.book_cover)
                        .apply(GlideRequestOptions.getInstance().normalRequestOption())
                        .into((ImageView) helper.getView(R.id.iv_book_cover));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_list_data, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                open(listData.get(position));
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void updateView() {
        refresh();
    }

    /** Fills the list again from where the app keeps it. */
    protected void refresh() {
        listData.clear();
        listData.addAll(load());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The books of this list. */
    protected abstract List<Book> load();

    /** Opens the book's screen. */
    protected abstract void open(Book book);

    // ---- the lists the app keeps

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("library", Context.MODE_PRIVATE);
    }

    protected List<Book> stored(String list) {
        List<Book> books = gson.fromJson(store(activity).getString(list, "[]"), new TypeToken<List<Book>>() {
        }.getType());
        return books == null ? new ArrayList<Book>() : books;
    }

    /** Puts the book at the top of the list (in place of its earlier entry), or takes it out. */
    protected void keep(String list, Book book, boolean in) {
        List<Book> books = stored(list);
        for (Iterator<Book> it = books.iterator(); it.hasNext(); ) {
            if (it.next().book_id == book.book_id) {
                it.remove();
            }
        }
        if (in) {
            books.add(0, book);
        }
        store(activity).edit().putString(list, gson.toJson(books)).apply();
        refresh();
    }

    protected static Book book(int bookId, String name, String cover, String text) {
        Book book = new Book();
        book.book_id = bookId;
        book.book_name = name;
        book.book_cover = cover;
        book.text = text;
        return book;
    }
}
