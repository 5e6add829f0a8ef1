// Stands in for the app's API server, which can't be had: the timeline (posts, praise, comments, reports), blacklist, messages.
package com.dradera.cier.server;

import com.dradera.cier.server.Store.Fail;
import com.dradera.cier.server.Store.Rec;

import java.util.ArrayList;
import java.util.List;

final class CommunityApi extends Area {

    CommunityApi(Store db) {
        super(db);
    }

    private Rec post(String id) {
        return db.need("posts", "id", id, "动态不存在");
    }

    /** Hidden posts, posts of blocked authors and group-only posts of groups the viewer is not in are left out. */
    private boolean visible(Rec post, Rec viewer) {
        String v = viewer == null ? "0" : viewer.s("user_id");
        if (db.has("hide:" + v, post.s("id")) || db.has("black:" + v, post.s("user_id"))) {
            return false;
        }
        if (!post.s("view_type").equals("1") || post.s("user_id").equals(v)) {
            return true;
        }
        for (String g : post.s("view_group").split(",")) {
            Rec group = db.find("groups", "group_id", g.trim());
            if (group != null && group.list("members").contains(v)) {
                return true;
            }
        }
        return false;
    }

    private Rec item(Rec post, Rec viewer) {
        Rec u = userCard(post.s("user_id"));
        Rec a = db.anchorOfUser(post.s("user_id"));
        return new Rec().with("id", post.n("id")).with("user_id", post.s("user_id")).with("anchor_id", a == null ? "" : a.s("anchor_id"))
                .with("user_avatar", u.s("avatar")).with("user_name", u.s("nickname")).with("ctime", post.s("ctime"))
                .with("content", post.s("content")).with("pic_url", post.list("pics")).with("real_pic_url", post.list("pics"))
                .with("is_praise", viewer != null && db.has("praise:" + post.s("id"), viewer.s("user_id")) ? 1 : 0)
                .with("praise_num", db.set("praise:" + post.s("id")).size())
                .with("comment_num", db.where("post_comments", "timeline_id", post.s("id")).size());
    }

    private Rec feed(Rec viewer, String author, int offset, int count) {
        List<Rec> l = new ArrayList<>();
        for (Rec p : desc(db.t("posts"), x -> x.n("id"))) {
            if ((author == null || p.s("user_id").equals(author)) && visible(p, viewer)) {
                l.add(item(p, viewer));
            }
        }
        return page("result", l, offset, count);
    }

    Rec timeline(Req r) {
        return feed(r.pathUser(0), null, r.segInt(1, 0), r.segInt(2, 20));
    }

    /** An author's posts; with no author named, the viewer's own. */
    Rec userTimeline(Req r) {
        return feed(r.pathUser(0), r.seg(1).isEmpty() ? r.seg(0) : r.seg(1), r.segInt(2, 0), r.segInt(3, 20));
    }

    /** A like counts once: a second one by the same user is refused. */
    Rec praise(Req r) {
        Rec u = r.user();
        if (!db.set("praise:" + post(r.p("timeline_id")).s("id")).add(u.s("user_id"))) {
            throw new Fail("已点赞");
        }
        return new Rec().with("msg", "点赞成功");
    }

    Rec tipoff(Req r) {
        Rec u = r.user();
        Rec p = post(r.p("tl_id"));
        if (!db.set("tipoff:" + p.s("id")).add(u.s("user_id"))) {
            throw new Fail("您已举报过该动态");
        }
        return new Rec().with("msg", "举报成功，我们会尽快处理");
    }

    Rec hidePost(Req r) {
        Rec u = r.user();
        db.set("hide:" + u.s("user_id")).add(post(r.p("tl_id")).s("id"));
        return new Rec().with("msg", "已屏蔽该动态");
    }

    private Rec other(Rec u, String userId) {
        Rec o = db.user(userId);
        if (o == null) {
            throw new Fail("用户不存在");
        }
        if (o == u) {
            throw new Fail("不能拉黑自己");
        }
        return o;
    }

    Rec block(Req r) {
        Rec u = r.user();
        db.set("black:" + u.s("user_id")).add(other(u, r.p("anchor_user_id")).s("user_id"));
        return new Rec().with("msg", "已加入黑名单");
    }

    Rec unblock(Req r) {
        Rec u = r.user();
        if (!db.set("black:" + u.s("user_id")).remove(r.p("anchor_user_id"))) {
            throw new Fail("该用户不在黑名单中");
        }
        return new Rec().with("msg", "已移出黑名单");
    }

    Rec blacklist(Req r) {
        List<Rec> l = new ArrayList<>();
        for (String id : db.set("black:" + r.user().s("user_id"))) {
            l.add(userCard(id));
        }
        return new Rec().with("result", l);
    }

    Rec deletePost(Req r) {
        Rec u = r.user();
        Rec p = post(r.p("timeline_id"));
        if (!p.s("user_id").equals(u.s("user_id"))) {
            throw new Fail("只能删除自己的动态");
        }
        db.t("posts").remove(p);
        return new Rec().with("msg", "删除成功");
    }

    /** The groups a user may show a post to: the ones they are in. */
    Rec groupsOf(Req r) {
        String id = r.seg(0);
        List<Rec> l = new ArrayList<>();
        for (Rec g : db.t("groups")) {
            if (g.list("members").contains(id)) {
                l.add(g.pick("tim_group_id", "avatar").with("group_name", GroupApi.name(g)).with("group_id", g.s("group_id"))
                        .with("member_count", g.list("members").size()));
            }
        }
        return new Rec().with("result", l);
    }

    Rec createPost(Req r) {
        Rec u = r.user();
        long id = db.id();
        List<Object> pics = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            String pic = r.upload("uploadimg" + i, "post-" + id + "-" + i, "");
            if (!pic.isEmpty()) {
                pics.add(pic);
            }
        }
        if (r.p("contents").trim().isEmpty() && pics.isEmpty()) {
            throw new Fail("请输入内容");
        }
        String groups = r.p("view_type").equals("1") ? notEmpty(r.p("view_group"), "请选择可见分组") : "";
        for (String g : groups.isEmpty() ? new String[0] : groups.split(",")) {
            Rec group = db.find("groups", "group_id", g.trim());
            if (group == null || !group.list("members").contains(u.s("user_id"))) {
                throw new Fail("分组不存在");
            }
        }
        db.add("posts", new Rec().with("id", id).with("user_id", u.s("user_id")).with("content", r.p("contents").trim())
                .with("pics", pics).with("ctime", Store.now()).with("view_type", groups.isEmpty() ? "0" : "1").with("view_group", groups));
        return new Rec().with("msg", "发布成功");
    }

    Rec comments(Req r) {
        Rec v = r.viewer();
        List<Rec> l = new ArrayList<>();
        for (Rec c : db.where("post_comments", "timeline_id", post(r.p("timeline_id")).s("id"))) {
            Rec u = userCard(c.s("user_id"));
            String key = "praise:tlcomment" + c.s("comment_id");
            l.add(c.pick("comment_id", "timeline_id", "user_id", "comment", "ctime").with("content", c.s("comment"))
                    .with("user_name", u.s("nickname")).with("avatar", u.s("avatar")).with("praise_num", db.set(key).size())
                    .with("praise_status", v != null && db.has(key, v.s("user_id")) ? "1" : "0"));
        }
        return new Rec().with("result", l);
    }

    Rec addComment(Req r) {
        Rec u = r.user();
        Rec p = post(r.p("timeline_id"));
        String text = notEmpty(r.p("comment"), "请输入评论内容").trim();
        db.add("post_comments", new Rec().with("comment_id", db.id()).with("timeline_id", p.n("id")).with("user_id", u.s("user_id"))
                .with("comment", text).with("ctime", Store.now()));
        if (!p.s("user_id").equals(u.s("user_id"))) {
            db.add("messages", new Rec().with("id", db.id()).with("user_id", p.s("user_id")).with("sender_id", u.n("user_id"))
                    .with("title", "新的评论").with("content", u.s("nickname") + "：" + text).with("click", 1).with("click_type", "timeline")
                    .with("click_id", p.s("id")).with("ctime", Store.now()));
        }
        return new Rec().with("msg", "评论成功");
    }

    Rec praiseComment(Req r) {
        Rec u = r.user();
        Rec c = db.need("post_comments", "comment_id", r.p("comment_id"), "评论不存在");
        if (!c.s("timeline_id").equals(r.p("timeline_id"))) {
            throw new Fail("评论不存在");
        }
        if (!db.set("praise:tlcomment" + c.s("comment_id")).add(u.s("user_id"))) {
            throw new Fail("已点赞过");
        }
        return new Rec().with("msg", "点赞成功");
    }

    // ---- messages: system ones (no user_id) and the user's own

    private List<Rec> messages(Rec u) {
        List<Rec> l = new ArrayList<>();
        for (Rec m : desc(db.t("messages"), x -> x.n("id"))) {
            if (m.s("user_id").isEmpty() || m.s("user_id").equals(u.s("user_id"))) {
                l.add(m);
            }
        }
        return l;
    }

    private static boolean system(Rec m) {
        return m.s("user_id").isEmpty();
    }

    Rec userMessages(Req r) {
        Rec u = r.user();
        long sysMax = 0, max = 0;
        List<Rec> l = new ArrayList<>();
        for (Rec m : messages(u)) {
            Rec s = userCard(m.s("sender_id"));
            boolean read = m.n("id") <= (system(m) ? u.n("sys_msg_read") : u.n("msg_read"));
            l.add(m.pick("id", "title", "content", "click", "click_type", "click_id", "sender_id", "ctime")
                    .with("sender_name", s.s("nickname")).with("sender_avatar", s.s("avatar")).with("is_read", read ? 1 : 0));
            sysMax = system(m) ? Math.max(sysMax, m.n("id")) : sysMax;
            max = system(m) ? max : Math.max(max, m.n("id"));
        }
        return new Rec().with("sys_msg_maxid", sysMax).with("msg_maxid", max).with("result", l);
    }

    Rec messageRead(Req r) {
        Rec u = r.user();
        u.put("sys_msg_read", Math.max(u.n("sys_msg_read"), r.pInt("sys_msg_maxid", 0)));
        u.put("msg_read", Math.max(u.n("msg_read"), r.pInt("msg_maxid", 0)));
        return new Rec();
    }

    Rec unreadCount(Req r) {
        Rec u = r.user();
        int n = 0;
        for (Rec m : messages(u)) {
            n += m.n("id") > (system(m) ? u.n("sys_msg_read") : u.n("msg_read")) ? 1 : 0;
        }
        return new Rec().with("msg_num", n);
    }
}
