// Stands in for the app's API server, which can't be had: the home page, books ("fmapp" line), albums ("app" line), compilations.
package com.dradera.cier.server;

import com.dradera.cier.server.Store.Fail;
import com.dradera.cier.server.Store.Rec;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class BookApi extends Area {

    BookApi(Store db) {
        super(db);
    }

    private List<Rec> banners(String place) {
        List<Rec> l = new ArrayList<>();
        for (Rec b : db.where("banners", "place", place)) {
            l.add(b.pick("type", "type_id", "title", "link", "pic").with("image", b.s("pic")));
        }
        return l;
    }

    // ---- home and the fixed anchor

    Rec indexAnchorId(Req r) {
        return new Rec().with("errorcoe", 200).with("anchor_id", db.config.s("home_anchor"));
    }

    Rec indexBanner(Req r) {
        return new Rec().with("result", banners("index"));
    }

    Rec hotRecommend(Req r) {
        return new Rec().with("results", banners("special"));
    }

    Rec news(Req r) {
        List<Rec> l = new ArrayList<>();
        for (Rec n : desc(db.where("news", "anchor_id", r.seg(0)), n -> n.s("ctime"))) {
            l.add(n.pick("news_id", "title", "pic", "ctime"));
        }
        return page("results", l, r.segInt(1, 0), r.segInt(2, 20));
    }

    Rec newsInfo(Req r) {
        return new Rec().with("results", db.need("news", "news_id", r.seg(0), "资讯不存在").pick("news_id", "title", "content", "ctime"));
    }

    Rec anchorNew(Req r) {
        List<Rec> books = booksOf(needAnchor(r.p("anchor_id")));
        if (books.isEmpty()) {
            throw new Fail("暂无作品");
        }
        Rec b = books.get(0);
        return new Rec().with("results", bookCard(b).with("audio", articleRow(r.viewer(), b, articles(b).get(0)).s("audio")));
    }

    Rec anchorBook6(Req r) {
        return new Rec().with("results", bookCards(slice(booksOf(needAnchor(r.p("anchor_id"))), 0, 6)));
    }

    Rec anchorBook(Req r) {
        return new Rec().with("results", bookCards(booksOf(needAnchor(r.p("anchor_id")))));
    }

    Rec anchorInfo(Req r) {
        Rec a = needAnchor(r.p("anchor_id"));
        return new Rec().with("results", anchorCard(a, r.viewer()).with("anchor_sidelights", a.s("anchor_sidelights"))
                .with("anchor_sidelights_title", a.s("anchor_sidelights_title")).with("anchor_sidelights_img", a.s("anchor_sidelights_img")));
    }

    private Rec works(String kind) {
        List<Rec> l = new ArrayList<>();
        for (Rec w : db.where("works", "kind", kind)) {
            if (w.s("anchor_id").equals(db.config.s("home_anchor"))) {
                l.add(w.pick("title", "role", "pic", "link"));
            }
        }
        return new Rec().with("results", l);
    }

    Rec movies(Req r) {
        return works("movie");
    }

    Rec operas(Req r) {
        return works("opera");
    }

    /** The anchors trained by an anchor. */
    Rec apprentices(Req r) {
        List<Rec> l = new ArrayList<>();
        for (Rec a : db.where("anchors", "master", r.seg(0))) {
            l.add(anchorCard(a, null));
        }
        return page("results", l, r.segInt(1, 0), r.segInt(2, 6));
    }

    // ---- books

    /** The whole book, as both book lines read it; favInfo is the value the line uses for "favourited". */
    private Rec bookDetail(Rec u, Rec b, int favouritedValue) {
        Rec a = db.anchor(b.s("anchor_id"));
        boolean fav = u != null && db.has("fav:" + u.s("user_id"), b.s("book_id"));
        // a book sold per chapter shows the chapter's price as its price: the buy sheets multiply it by the chapters chosen
        return bookCard(b).with("final_price", b.n("pricetype") == 1 ? b.n("article_price") : b.n("final_price"))
                .with("fav_info", fav ? favouritedValue : 1 - favouritedValue).with("is_pay", ownsBook(u, b) ? 1 : 0)
                .with("anchor_info", new Rec().with("author_img", a == null ? "" : a.s("anchor_img"))
                        .with("author_name", a == null ? "" : a.s("anchor_name"))
                        .with("author_description", a == null ? "" : a.s("anchor_description")))
                .with("book_articles", articleRows(u, b));
    }

    Rec fmBookInfo(Req r) {
        return new Rec().with("results", bookDetail(r.viewer(), book(r.p("book_id")), 0));
    }

    Rec appBookInfo(Req r) {
        return new Rec().with("book_info", bookDetail(r.viewer(), book(r.p("book_id")), 1));
    }

    Rec subscribe(Req r) {
        Rec u = r.user();
        boolean on = db.toggle("fav:" + u.s("user_id"), book(r.p("book_id")).s("book_id"));
        return new Rec().with("msg", on ? "订阅成功" : "已取消订阅").with("fav_info", on ? 0 : 1);
    }

    Rec albumFav(Req r) {
        Rec u = r.user();
        boolean on = db.toggle("fav:" + u.s("user_id"), book(r.p("book_id")).s("book_id"));
        return new Rec().with("msg", on ? "收藏成功" : "已取消收藏").with("fav_info", on ? 1 : 0);
    }

    Rec articleFav(Req r) {
        Rec u = r.user();
        Rec b = book(r.p("book_id"));
        for (Rec a : articles(b)) {
            if (a.s("id").equals(r.p("article_id"))) {
                boolean on = db.toggle("articlefav:" + u.s("user_id"), a.s("id"));
                return new Rec().with("msg", on ? "收藏成功" : "已取消收藏");
            }
        }
        throw new Fail("章节不存在");
    }

    Rec playLog(Req r) {
        Rec u = r.viewer();
        Rec b = book(r.p("book_id"));
        b.put("play_num", b.n("play_num") + 1);
        if (u != null) {
            db.add("playlog", new Rec().with("user_id", u.s("user_id")).with("book_id", b.s("book_id"))
                    .with("article_id", r.p("article_id")).with("article_index", r.p("article_index"))
                    .with("play_time", r.p("play_time")).with("client", r.p("client")).with("ctime", Store.now()));
        }
        return new Rec();
    }

    Rec related(Req r) {
        List<Rec> l = booksTagged(r.seg(0));
        l.remove(db.find("books", "book_id", r.seg(1)));
        return new Rec().with("results", bookCards(ordered(l, "r_rank")));
    }

    /** Buys chapters: the ids listed, or for "remain" with none listed every chapter not yet owned. */
    Rec buyArticles(Req r) {
        Rec u = r.user();
        Rec b = book(r.p("book_id"));
        if (b.n("pricetype") != 1) {
            throw new Fail("本书只能整本购买");
        }
        Set<String> wanted = new HashSet<>();
        for (String id : (r.sent("article_id_str") ? r.p("article_id_str") : r.p("article_id")).split(",")) {
            wanted.add(id.trim());
        }
        boolean all = wanted.equals(java.util.Collections.singleton("")) && r.p("article_type").equals("remain");
        List<Rec> buy = new ArrayList<>();
        for (Rec a : articles(b)) {
            if ((all || wanted.contains(a.s("id"))) && !ownsArticle(u, b, a)) {
                buy.add(a);
            }
        }
        if (buy.isEmpty()) {
            throw new Fail("没有需要购买的章节");
        }
        db.charge(u, buy.size() * b.n("article_price"), db.anchor(b.s("anchor_id")), "book", b.s("book_name"));
        for (Rec a : buy) {
            db.set("article:" + u.s("user_id")).add(a.s("id"));
        }
        return new Rec().with("msg", "购买成功").with("fenbei", u.n("fenbei"));
    }

    Rec buyBook(Req r) {
        Rec u = r.user();
        Rec b = book(r.p("book_id"));
        if (ownsBook(u, b)) {
            throw new Fail("已购买");
        }
        db.charge(u, b.n("final_price"), db.anchor(b.s("anchor_id")), "book", b.s("book_name"));
        db.set("book:" + u.s("user_id")).add(b.s("book_id"));
        return new Rec().with("msg", "购买成功").with("fenbei", u.n("fenbei"));
    }

    Rec waterfall(Req r) {
        return page("results", bookCards(ordered(booksTagged(r.seg(0)), r.seg(1))), r.segInt(2, 0), r.segInt(3, 20));
    }

    /** Pages from 1, ten books a page; past the end is an error ("no more"). */
    Rec channelPage(Req r) {
        int page = Math.max(1, r.segInt(2, 1));
        List<Rec> all = ordered(booksTagged(r.seg(0)), r.seg(1));
        if ((page - 1) * 10 >= all.size()) {
            throw new Fail("没有更多了");
        }
        return new Rec().with("results", bookCards(slice(all, (page - 1) * 10, 10)));
    }

    Rec firstTags(Req r) {
        List<Rec> l = new ArrayList<>();
        for (Rec t : db.where("tags", "parent", 0)) {
            l.add(t.pick("id", "name", "pic"));
        }
        return new Rec().with("result", l);
    }

    Rec tags(Req r) {
        List<Rec> l = new ArrayList<>();
        for (Rec t : db.t("tags")) {
            l.add(t.pick("id", "name", "pic", "parent"));
        }
        return new Rec().with("tags", l);
    }

    Rec fmSearchWords(Req r) {
        return new Rec().with("search_word", hotWords()).with("user_search_word", new ArrayList<>());
    }

    Rec fmSearch(Req r) {
        noteSearch(null, r.seg(1));
        return new Rec().with("results", bookCards(ordered(search(r.seg(1)), "r_rank")));
    }

    Rec searchWords(Req r) {
        return new Rec().with("search_word", hotWords()).with("user_search_word", userWords(r.pathUser(0)));
    }

    /** Pages from 1, ten books a page. */
    Rec search2(Req r) {
        noteSearch(r.pathUser(0), r.seg(1));
        List<Rec> all = ordered(search(r.seg(1)), "r_rank");
        int page = Math.max(1, r.segInt(2, 1));
        return new Rec().with("books", bookCards(slice(all, (page - 1) * 10, 10))).with("page_total", (all.size() + 9) / 10);
    }

    // ---- albums

    Rec channel(Req r) {
        return new Rec().with("books", bookCards(ordered(booksTagged(r.seg(0)), "public_time")));
    }

    Rec newest(Req r) {
        return page("books", bookCards(ordered(booksTagged(""), r.seg(0))), r.segInt(1, 0), r.segInt(2, 20));
    }

    /** Books of the tags the user listened to, bought or favourited, not yet among them; else the most played. */
    Rec listen(Req r) {
        Rec u = r.pathUser(0);
        Set<String> known = new HashSet<>();
        if (u != null) {
            for (Rec p : db.where("playlog", "user_id", u.s("user_id"))) {
                known.add(p.s("book_id"));
            }
            known.addAll(db.set("book:" + u.s("user_id")));
            known.addAll(db.set("fav:" + u.s("user_id")));
        }
        Set<String> tags = new HashSet<>();
        for (String id : known) {
            Rec b = db.find("books", "book_id", id);
            if (b != null) {
                tags.add(b.s("second_tag_id"));
            }
        }
        List<Rec> l = new ArrayList<>();
        for (Rec b : db.t("books")) {
            if (!known.contains(b.s("book_id")) && (tags.isEmpty() || tags.contains(b.s("second_tag_id")))) {
                l.add(b);
            }
        }
        if (l.isEmpty()) {
            for (Rec b : db.t("books")) {
                if (!known.contains(b.s("book_id"))) {
                    l.add(b);
                }
            }
        }
        return new Rec().with("books", bookCards(ordered(l, "r_rank")));
    }

    Rec rankAlbum(Req r) {
        List<Rec> l = bookCards(ordered(booksTagged(""), "r_rank"));
        for (int i = 0; i < l.size(); i++) {
            l.get(i).put("rank_num", i + 1);
        }
        return page("ranks", l, r.segInt(0, 0), r.segInt(1, 20));
    }

    Rec rankAnchor(Req r) {
        List<Rec> l = new ArrayList<>();
        for (Rec a : desc(db.t("anchors"), a -> (long) fans(a))) {
            l.add(anchorCard(a, null).with("rank_num", l.size() + 1));
        }
        return page("ranks", l, r.segInt(0, 0), r.segInt(1, 20));
    }

    Rec commentList(Req r) {
        String viewer = r.seg(1);
        List<Rec> l = new ArrayList<>();
        for (Rec c : desc(db.where("comments", "book_id", book(r.seg(0)).s("book_id")), c -> c.n("id"))) {
            Rec u = userCard(c.s("user_id"));
            l.add(c.pick("id", "book_id", "user_id", "content", "ctime").with("user_name", u.s("nickname"))
                    .with("avatar", u.s("avatar")).with("praise_num", db.set("praise:comment" + c.s("id")).size())
                    .with("praise_id", db.has("praise:comment" + c.s("id"), viewer) ? 1 : 0));
        }
        return new Rec().with("comments", l);
    }

    Rec addComment(Req r) {
        Rec u = r.user();
        Rec b = book(r.p("book_id"));
        db.add("comments", new Rec().with("id", db.id()).with("book_id", b.n("book_id")).with("user_id", u.s("user_id"))
                .with("content", notEmpty(r.p("content"), "请先编辑评论").trim()).with("ctime", Store.now()));
        return new Rec().with("msg", "评论成功");
    }

    Rec praiseComment(Req r) {
        Rec u = r.needPathUser(1);
        Rec c = db.need("comments", "id", r.seg(2), "评论不存在");
        if (!c.s("book_id").equals(r.seg(0))) {
            throw new Fail("评论不存在");
        }
        boolean on = db.toggle("praise:comment" + c.s("id"), u.s("user_id"));
        return new Rec().with("msg", on ? "点赞成功" : "已取消点赞").with("praise_id", on ? 1 : 0);
    }

    private Rec share(String url, String name, String outline, String cover) {
        return new Rec().with("result", new Rec().with("book_url", url).with("book_name", name).with("book_outline", outline)
                .with("book_cover", cover));
    }

    Rec shareBook(Req r) {
        Rec b = bookCard(book(r.seg(0)));
        return share(db.base + "/share/book/" + b.s("book_id"), b.s("book_name"), b.s("book_outline"), b.s("book_cover"));
    }

    // ---- compilations

    private Rec compilation(String id) {
        return db.need("compilations", "compilation_id", id, "合辑不存在");
    }

    Rec compilationInfo(Req r) {
        Rec u = r.viewer();
        Rec c = compilation(r.p("compilation_id"));
        List<Rec> books = new ArrayList<>();
        for (Object id : c.list("book_ids")) {
            books.add(book(id));
        }
        return new Rec().with("result", c.pick("compilation_id", "cover", "book_img", "compilation_name", "compilation_subname",
                "compilation_tag", "outline", "price_fenbei", "price_id")
                .with("sub_count", db.holders("compilation:", c.s("compilation_id"))).with("book_count", books.size())
                .with("is_pay", u != null && db.has("compilation:" + u.s("user_id"), c.s("compilation_id")) ? 1 : 0)
                .with("book_list", bookCards(books)));
    }

    /** Subscribes to a compilation at its price; its books become the user's. */
    Rec buyCompilation(Req r) {
        Rec u = r.user();
        Rec c = compilation(r.p("compilation_id"));
        if (db.has("compilation:" + u.s("user_id"), c.s("compilation_id"))) {
            throw new Fail("已订阅");
        }
        if (!r.p("price_id").isEmpty() && !r.p("price_id").equals(c.s("price_id"))) {
            throw new Fail("价格已变化，请刷新");
        }
        Rec first = book(c.list("book_ids").get(0));
        db.charge(u, c.n("price_fenbei"), db.anchor(first.s("anchor_id")), "compilation", c.s("compilation_name"));
        db.set("compilation:" + u.s("user_id")).add(c.s("compilation_id"));
        for (Object id : c.list("book_ids")) {
            db.set("book:" + u.s("user_id")).add(book(id).s("book_id"));
        }
        return new Rec().with("msg", "订阅成功");
    }

    Rec shareCompilation(Req r) {
        Rec c = compilation(r.seg(0));
        return share(db.base + "/share/compilation/" + c.s("compilation_id"), c.s("compilation_name"), c.s("outline"), c.s("cover"));
    }
}
