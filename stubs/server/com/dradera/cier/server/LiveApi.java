// Stands in for the app's API server, which can't be had: live rooms (create, preview, enter, leave, gifts, end, replays, history);
// the seeded rooms' chat rooms are made in the IM service with the groups (GroupApi.seedImGroups).
package com.dradera.cier.server;

import com.dradera.cier.server.Store.Fail;
import com.dradera.cier.server.Store.Rec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LiveApi extends Area {
    static final int PREVIEW = 0, LIVE = 1, ENDED = 2;

    LiveApi(Store db) {
        super(db);
    }

    private Rec live(String liveId) {
        return db.need("lives", "live_id", liveId, "直播不存在");
    }

    private Rec ownLive(Rec u, String liveId) {
        Rec l = live(liveId);
        if (!l.s("user_id").equals(u.s("user_id"))) {
            throw new Fail("不是您的直播");
        }
        return l;
    }

    private Rec anchorOf(Rec live) {
        Rec a = db.anchorOfUser(live.s("user_id"));
        return a == null ? new Rec() : a;
    }

    /** Followers-only rooms are open to all; group rooms to the anchor and the members of the groups named. */
    private boolean visible(Rec live, Rec viewer) {
        if (!live.s("view_type").equals("1")) {
            return true;
        }
        if (viewer == null) {
            return false;
        }
        if (viewer.s("user_id").equals(live.s("user_id"))) {
            return true;
        }
        for (String g : live.s("view_group_id").split(",")) {
            Rec group = db.find("groups", "group_id", g.trim());
            if (group != null && group.list("members").contains(viewer.s("user_id"))) {
                return true;
            }
        }
        return false;
    }

    private List<Rec> rewards(Rec live) {
        return db.where("income", "live_id", live.s("live_id"));
    }

    private long rewardSum(Rec live) {
        long n = 0;
        for (Rec in : rewards(live)) {
            n += in.n("fenbei");
        }
        return n;
    }

    /** Rewarders (of a room, or of an anchor), the biggest first. */
    private List<Rec> rewardRank(List<Rec> rewards) {
        Map<String, Rec> rows = new LinkedHashMap<>();
        for (Rec in : rewards) {
            Rec row = rows.get(in.s("user_id"));
            if (row == null) {
                row = userCard(in.s("user_id")).with("fenbei", 0L);
                rows.put(in.s("user_id"), row);
            }
            row.put("fenbei", row.n("fenbei") + in.n("fenbei"));
        }
        List<Rec> l = desc(new ArrayList<>(rows.values()), x -> x.n("fenbei"));
        for (int i = 0; i < l.size(); i++) {
            l.get(i).put("rank_num", i + 1);
        }
        return l;
    }

    private Rec card(Rec live) {
        Rec a = anchorOf(live);
        return live.pick("live_id", "user_id", "title", "cover", "live_type", "status", "pull_url", "tim_group_id", "video_url",
                "visit_count", "preview_date", "ctime").with("id", live.n("live_id")).with("pic_url", live.s("cover"))
                .with("view_count", live.n("visit_count")).with("anchor_id", a.s("anchor_id")).with("anchor_name", a.s("anchor_name"))
                .with("anchor_img", a.s("anchor_img"));
    }

    Rec indexLiving(Req r) {
        Rec v = r.viewer();
        List<Rec> l = new ArrayList<>();
        for (Rec live : desc(db.where("lives", "status", LIVE), x -> x.s("ctime"))) {
            if (visible(live, v)) {
                l.add(card(live));
            }
        }
        return new Rec().with("result", l);
    }

    Rec roomInfo(Req r) {
        Rec live = live(r.seg(0));
        return new Rec().with("result", card(live).with("reward_num", rewardSum(live)).with("reward_list", slice(rewardRank(rewards(live)), 0, 10))
                .with("cover", live.n("status") == LIVE ? live.s("cover") : ""));
    }

    Rec previews(Req r) {
        List<Rec> l = new ArrayList<>();
        for (Rec live : desc(db.where("lives", "status", PREVIEW), x -> x.s("preview_date"))) {
            if (live.s("preview_date").compareTo(Store.today()) >= 0) {
                l.add(0, card(live).with("push_url", live.s("push_url")));
            }
        }
        return new Rec().with("result", l);
    }

    Rec replays(Req r) {
        List<Rec> l = new ArrayList<>();
        for (Rec live : desc(db.where("lives", "status", ENDED), x -> x.s("ctime"))) {
            if (!live.s("video_url").isEmpty()) {
                l.add(card(live));
            }
        }
        return page("result", l, r.segInt(1, 0), r.segInt(2, 6));
    }

    /** A room's ranking; with live id 0 and an anchor id (the anchor page's), everyone who rewarded that anchor. */
    Rec rewardRankOf(Req r) {
        if (r.segInt(0, 0) != 0) {
            return new Rec().with("result", rewardRank(rewards(live(r.seg(0)))));
        }
        List<Rec> rewards = new ArrayList<>();
        for (Rec in : db.where("income", "anchor_id", needAnchor(r.seg(1)).s("anchor_id"))) {
            if (in.s("source").equals("reward")) {
                rewards.add(in);
            }
        }
        return new Rec().with("result", rewardRank(rewards));
    }

    Rec liveIn(Req r) {
        Rec u = r.viewer();
        Rec live = live(r.p("live_id"));
        if (live.n("status") == ENDED) {
            throw new Fail("直播已结束");
        }
        if (!visible(live, u)) {
            throw new Fail("该直播仅对群成员开放");
        }
        boolean owner = u != null && u.s("user_id").equals(live.s("user_id"));
        if (u != null && !owner && db.set("viewers:" + live.s("live_id")).add(u.s("user_id"))) {
            live.put("visit_count", live.n("visit_count") + 1);
        }
        Rec a = anchorOf(live);
        return new Rec().with("result", new Rec().with("anchor_user_id", live.s("user_id")).with("anchor_id", a.s("anchor_id"))
                .with("anchor_img", a.s("anchor_img")).with("anchor_name", a.s("anchor_name")).with("reward_num", rewardSum(live))
                .with("title", live.s("title")).with("pull_url", live.s("pull_url")).with("tim_group_id", live.s("tim_group_id")));
    }

    Rec liveOut(Req r) {
        Rec u = r.viewer();
        if (u != null) {
            db.set("viewers:" + live(r.p("live_id")).s("live_id")).remove(u.s("user_id"));
        }
        return new Rec();
    }

    Rec anchorBanner(Req r) {
        Rec a = db.anchorOfUser(r.seg(0));
        if (a == null) {
            throw new Fail("主播不存在");
        }
        return new Rec().with("result", anchorCard(a, r.pathUser(1)));
    }

    Rec userList(Req r) {
        List<Rec> l = new ArrayList<>();
        for (String id : db.set("viewers:" + live(r.seg(0)).s("live_id"))) {
            l.add(userCard(id));
        }
        return new Rec().with("result", new Rec().with("user_list", l).with("user_count", l.size()));
    }

    Rec reward(Req r) {
        Rec u = r.user();
        Rec live = live(r.p("live_id"));
        if (live.n("status") != LIVE) {
            throw new Fail("直播未开始或已结束");
        }
        Rec gift = db.need("gifts", "id", r.p("gift_id"), "礼物不存在");
        db.charge(u, gift.n("fenbei"), anchorOf(live), "reward", gift.s("name")).with("live_id", live.n("live_id")).with("gift_id", gift.n("id"));
        return new Rec().with("msg", "打赏成功");
    }

    /** The gifts a room's gift panel offers, with the viewer's balance. */
    Rec gifts(Req r) {
        List<Rec> l = new ArrayList<>();
        for (Rec g : db.t("gifts")) {
            l.add(g.pick("id", "name", "fenbei").with("pic", db.media("gift-" + g.s("id") + ".png")));
        }
        Rec u = r.pathUser(0);
        return new Rec().with("fenbei", u == null ? 0 : u.n("fenbei")).with("result", l);
    }

    /** A gift outside the rooms, to an anchor (for a group chat or a post of theirs). */
    Rec giftReward(Req r) {
        Rec u = r.user();
        Rec gift = db.need("gifts", "id", r.p("gift_id"), "礼物不存在");
        Rec a = needAnchor(r.p("anchor_id"));
        if (a.s("user_id").equals(u.s("user_id"))) {
            throw new Fail("不能打赏自己");
        }
        db.charge(u, gift.n("fenbei"), a, "reward", gift.s("name")).with("gift_id", gift.n("id"));
        return new Rec().with("msg", "打赏成功").with("fenbei", u.n("fenbei"));
    }

    Rec follow(Req r) {
        Rec u = r.pathUser(1);
        if (u == null) {
            throw new Fail(401, "请先登录");
        }
        Rec a = needAnchor(r.seg(0));
        if (a.s("user_id").equals(u.s("user_id"))) {
            throw new Fail("不能关注自己");
        }
        boolean on = db.toggle("follow:" + u.s("user_id"), a.s("anchor_id"));
        if (on) {
            db.add("messages", new Rec().with("id", db.id()).with("user_id", a.s("user_id")).with("sender_id", u.n("user_id"))
                    .with("title", "新的关注").with("content", u.s("nickname") + "关注了你").with("click", 0).with("click_type", "follow")
                    .with("click_id", u.s("user_id")).with("ctime", Store.now()));
        }
        return new Rec().with("msg", on ? "关注成功" : "已取消关注").with("is_follow", on ? 1 : 0);
    }

    /** create_live (starts now) and app_create_live (a preview for a later day). */
    private Rec create(Req r, boolean preview) {
        Rec u = r.user();
        ownAnchor(u, "");
        if (preview && !r.p("preview_date").matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new Fail("请选择预告日期");
        }
        if (preview && r.p("preview_date").compareTo(Store.today()) < 0) {
            throw new Fail("预告日期不能早于今天");
        }
        if (r.p("view_type").equals("1") && r.p("view_group_id").isEmpty()) {
            throw new Fail("请选择可见的群组");
        }
        long id = db.id();
        String stream = "rtmp://127.0.0.1/live/" + id;
        db.add("lives", new Rec().with("live_id", id).with("user_id", u.s("user_id")).with("title", notEmpty(r.p("title"), "请输入直播标题"))
                .with("cover", r.upload("uploadimg", "live-" + id, u.s("avatar")))
                .with("live_type", r.p("live_type").isEmpty() ? "video" : r.p("live_type")).with("status", preview ? PREVIEW : LIVE)
                .with("view_type", r.p("view_type").isEmpty() ? "0" : r.p("view_type")).with("view_group_id", r.p("view_group_id"))
                .with("preview_date", r.p("preview_date")).with("tim_group_id", "").with("visit_count", 0).with("ctime", Store.now())
                .with("pull_url", stream).with("push_url", stream).with("video_url", ""));
        return new Rec().with("msg", preview ? "预告发布成功" : "创建成功")
                .with("result", new Rec().with("live_id", id).with("push_url", stream).with("pull_url", stream));
    }

    Rec createLive(Req r) {
        return create(r, false);
    }

    Rec createPreview(Req r) {
        return create(r, true);
    }

    /** The room's chat room; a preview whose anchor starts it (the quick start) goes on air with it. */
    Rec bindGroup(Req r) {
        Rec live = ownLive(r.user(), r.p("live_id"));
        live.put("tim_group_id", notEmpty(r.p("tim_group_id"), "群组不存在"));
        if (live.n("status") == PREVIEW) {
            live.put("status", LIVE);
        }
        return new Rec();
    }

    /** quit_live and stop_live: the room ends, keeps a replay, and its viewers are let go. */
    Rec stop(Req r) {
        Rec live = ownLive(r.user(), r.p("live_id"));
        if (live.n("status") == ENDED) {
            throw new Fail("直播已结束");
        }
        live.put("status", ENDED);
        live.put("end_time", Store.now());
        live.put("video_url", db.media("replay-" + live.s("live_id") + ".mp4"));
        db.set("viewers:" + live.s("live_id")).clear();
        return new Rec().with("msg", "直播已结束");
    }

    Rec liveInfo(Req r) {
        Rec live = live(r.seg(0));
        Rec a = anchorOf(live);
        return new Rec().with("result", new Rec().with("anchor_img", a.s("anchor_img")).with("anchor_name", a.s("anchor_name"))
                .with("visit_count", live.n("visit_count")).with("reward_num", rewardSum(live)).with("title", live.s("title"))
                .with("ctime", live.s("ctime")).with("end_time", live.s("end_time")));
    }

    /** A user's rooms; with no anchor named, the viewer's own. */
    Rec userLives(Req r) {
        String owner = r.seg(1).isEmpty() ? r.seg(0) : r.seg(1);
        return page("result", cards(desc(db.where("lives", "user_id", owner), x -> x.s("ctime"))), r.segInt(2, 0), r.segInt(3, 20));
    }

    private List<Rec> cards(List<Rec> lives) {
        List<Rec> l = new ArrayList<>();
        for (Rec live : lives) {
            l.add(card(live));
        }
        return l;
    }

    Rec delete(Req r) {
        Rec live = ownLive(r.user(), r.p("live_id"));
        if (live.n("status") == LIVE) {
            throw new Fail("直播中不能删除");
        }
        db.t("lives").remove(live);
        return new Rec().with("msg", "删除成功");
    }

    Rec search(Req r) {
        Rec v = r.viewer();
        List<Rec> l = new ArrayList<>();
        for (Rec live : desc(db.t("lives"), x -> x.s("ctime"))) {
            if (visible(live, v) && matches(live.s("title") + " " + anchorOf(live).s("anchor_name"), r.p("search_word").trim())) {
                l.add(card(live));
            }
        }
        return new Rec().with("result", l);
    }

    /** For the anchor's own page: create_live 1 lets them start one; others get the room on now, or live_id 0. */
    Rec anchorLive(Req r) {
        Rec a = needAnchor(r.seg(0));
        Rec on = null;
        for (Rec live : db.where("lives", "user_id", a.s("user_id"))) {
            on = live.n("status") == LIVE ? live : on;
        }
        return new Rec().with("result", new Rec().with("create_live", a.s("user_id").equals(r.seg(1)) ? 1 : 0)
                .with("live_id", on == null ? 0 : on.n("live_id")).with("pull_url", on == null ? "" : on.s("pull_url")));
    }
}
