// Stands in for the app's API server, which can't be had: what the endpoint areas share (paging, cards of users, anchors, books).
package com.dradera.cier.server;

import com.dradera.cier.server.Store.Fail;
import com.dradera.cier.server.Store.Rec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

abstract class Area {
    final Store db;

    Area(Store db) {
        this.db = db;
    }

    // ---- lists

    static <T> List<T> slice(List<T> all, int offset, int count) {
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = count <= 0 ? all.size() : (int) Math.min((long) from + count, all.size());
        return new ArrayList<>(all.subList(from, to));
    }

    /** {key: the page, total, next_offset}. */
    static Rec page(String key, List<?> all, int offset, int count) {
        List<?> l = slice(all, offset, count);
        return new Rec().with(key, l).with("total", all.size()).with("next_offset", Math.max(0, offset) + l.size());
    }

    /** Newest / biggest first. */
    static List<Rec> desc(List<Rec> l, Function<Rec, Comparable> key) {
        List<Rec> out = new ArrayList<>(l);
        @SuppressWarnings("unchecked")
        Comparator<Rec> c = (a, b) -> key.apply(b).compareTo(key.apply(a));
        Collections.sort(out, c);
        return out;
    }

    static boolean matches(String text, String word) {
        return !word.isEmpty() && text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    static String money(double yuan) {
        return String.format(Locale.ROOT, "%.2f", yuan);
    }

    static String duration(long seconds) {
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    static <T> T notEmpty(T value, String failMsg) {
        if (value == null || String.valueOf(value).trim().isEmpty()) {
            throw new Fail(failMsg);
        }
        return value;
    }

    // ---- users and anchors

    Rec userCard(Rec u) {
        return u == null ? new Rec().with("user_id", "0").with("nickname", "已注销用户").with("avatar", "")
                : u.pick("user_id", "nickname", "avatar");
    }

    Rec userCard(String userId) {
        return userCard(db.user(userId));
    }

    int fans(Rec anchor) {
        return db.holders("follow:", anchor.s("anchor_id"));
    }

    boolean follows(Rec viewer, Rec anchor) {
        return viewer != null && db.has("follow:" + viewer.s("user_id"), anchor.s("anchor_id"));
    }

    Rec anchorCard(Rec a, Rec viewer) {
        return a.pick("anchor_id", "anchor_name", "anchor_img", "anchor_description").with("anchor_user_id", a.s("user_id"))
                .with("fans", fans(a)).with("is_follow", follows(viewer, a) ? 1 : 0);
    }

    Rec needAnchor(String anchorId) {
        return db.need("anchors", "anchor_id", anchorId, "主播不存在");
    }

    /** The anchor the logged-in user is; the anchor_id sent must be theirs when one is sent. */
    Rec ownAnchor(Rec u, String anchorId) {
        Rec a = db.anchorOfUser(u.s("user_id"));
        if (a == null || (!anchorId.isEmpty() && !anchorId.equals(a.s("anchor_id")))) {
            throw new Fail("您还不是主播");
        }
        return a;
    }

    // ---- books

    Rec book(Object bookId) {
        return db.need("books", "book_id", bookId, "作品不存在");
    }

    List<Rec> articles(Rec b) {
        List<Rec> l = new ArrayList<>();
        List<Object> titles = b.list("chapters");
        for (int i = 0; i < titles.size(); i++) {
            l.add(new Rec().with("id", b.n("book_id") * 100 + i + 1).with("section_index", i + 1)
                    .with("section_title", titles.get(i)).with("book_id", b.n("book_id")));
        }
        return l;
    }

    boolean ownsBook(Rec u, Rec b) {
        return b.n("final_price") == 0 || (u != null && db.has("book:" + u.s("user_id"), b.s("book_id")));
    }

    boolean ownsArticle(Rec u, Rec b, Rec article) {
        return article.n("section_index") <= b.n("free_count") || ownsBook(u, b)
                || (b.n("pricetype") == 1 && u != null && db.has("article:" + u.s("user_id"), article.s("id")));
    }

    Rec articleRow(Rec u, Rec b, Rec article) {
        String name = "b" + b.s("book_id") + "-" + article.s("section_index") + ".wav";
        return new Rec().with("id", article.n("id")).with("section_index", article.n("section_index"))
                .with("section_title", article.s("section_title")).with("audio", db.media(name))
                .with("duration", duration(ApiServer.CLIP_SECONDS)).with("durationtime", ApiServer.CLIP_SECONDS)
                .with("filesize", String.format(Locale.ROOT, "%.1fK", ApiServer.wav().length / 1024.0))
                .with("price", b.n("pricetype") == 1 ? b.n("article_price") : 0)
                .with("pay_status", ownsArticle(u, b, article) ? "pay" : "unpay")
                .with("fav_info", u != null && db.has("articlefav:" + u.s("user_id"), article.s("id")) ? 0 : 1);
    }

    List<Rec> articleRows(Rec u, Rec b) {
        List<Rec> l = new ArrayList<>();
        for (Rec a : articles(b)) {
            l.add(articleRow(u, b, a));
        }
        return l;
    }

    Rec tag(Object id) {
        Rec t = db.find("tags", "id", id);
        return t == null ? new Rec() : t;
    }

    int commentCount(Rec b) {
        return db.where("comments", "book_id", b.s("book_id")).size();
    }

    Rec bookCard(Rec b) {
        Rec a = db.anchor(b.s("anchor_id"));
        String cover = db.media("cover-" + b.s("book_id") + ".png");
        int subscribers = db.holders("fav:", b.s("book_id"));
        return b.pick("book_id", "book_name", "book_outline", "author", "anchor_id", "book_status", "play_num",
                "pricetype", "final_price", "public_time", "first_tag_id", "second_tag_id", "ispublic")
                .with("book_cover", cover).with("book_img", cover).with("book_author", b.s("author"))
                .with("anchor", a == null ? "" : a.s("anchor_name")).with("article_count", b.list("chapters").size())
                .with("first_tag_name", tag(b.get("first_tag_id")).s("name"))
                .with("second_tag_name", tag(b.get("second_tag_id")).s("name"))
                .with("fav_num", subscribers).with("share_num", subscribers)
                .with("comment_num", commentCount(b));
    }

    List<Rec> bookCards(List<Rec> books) {
        List<Rec> l = new ArrayList<>();
        for (Rec b : books) {
            l.add(bookCard(b));
        }
        return l;
    }

    List<Rec> booksOf(Rec anchor) {
        return desc(db.where("books", "anchor_id", anchor.s("anchor_id")), b -> b.s("public_time"));
    }

    List<Rec> booksTagged(String tagId) {
        List<Rec> l = new ArrayList<>();
        for (Rec b : db.t("books")) {
            if (tagId.isEmpty() || tagId.equals("0") || b.s("first_tag_id").equals(tagId) || b.s("second_tag_id").equals(tagId)) {
                l.add(b);
            }
        }
        return l;
    }

    /** order: public_time (newest), r_rank (most played) or r_comment (most commented). */
    List<Rec> ordered(List<Rec> books, String order) {
        if (order.contains("rank")) {
            return desc(books, b -> b.n("play_num"));
        }
        if (order.contains("comment")) {
            return desc(books, b -> (long) commentCount(b));
        }
        return desc(books, b -> b.s("public_time"));
    }

    List<Rec> search(String word) {
        List<Rec> l = new ArrayList<>();
        for (Rec b : db.t("books")) {
            Rec a = db.anchor(b.s("anchor_id"));
            if (matches(b.s("book_name") + " " + b.s("author") + " " + b.s("book_outline") + " " + (a == null ? "" : a.s("anchor_name")), word)) {
                l.add(b);
            }
        }
        return l;
    }

    /** Counts the word among the hot words and in the user's own search history. */
    void noteSearch(Rec u, String word) {
        if (word.trim().isEmpty()) {
            return;
        }
        Rec w = db.find("hot_words", "name", word.trim());
        if (w == null) {
            w = db.add("hot_words", new Rec().with("name", word.trim()).with("count", 0));
        }
        w.put("count", w.n("count") + 1);
        if (u != null) {
            db.set("search:" + u.s("user_id")).remove(word.trim());
            db.set("search:" + u.s("user_id")).add(word.trim());
        }
    }

    List<Rec> hotWords() {
        List<Rec> l = new ArrayList<>();
        for (Rec w : slice(desc(db.t("hot_words"), w -> w.n("count")), 0, 10)) {
            l.add(w.pick("name"));
        }
        return l;
    }

    List<Rec> userWords(Rec u) {
        List<Rec> l = new ArrayList<>();
        if (u != null) {
            for (String w : db.set("search:" + u.s("user_id"))) {
                l.add(0, new Rec().with("name", w));
            }
        }
        return l;
    }
}
