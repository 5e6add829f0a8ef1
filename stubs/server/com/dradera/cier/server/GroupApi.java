// Stands in for the app's API server, which can't be had: anchors' fan groups (create, list, search, ask to join, accept members, leave),
// kept in step with the IM service's groups through its server API (IMRestApi).
package com.dradera.cier.server;

import com.dradera.cier.server.Store.Fail;
import com.dradera.cier.server.Store.Rec;
import com.tencent.imsdk.IMRestApi;

import java.util.ArrayList;
import java.util.List;

final class GroupApi extends Area {

    GroupApi(Store db) {
        super(db);
        seedImGroups();
    }

    /**
     * The groups are IM groups too: the IM service holds the seeded ones alone, with the chat rooms of the seeded rooms on air
     * (owned by their anchors), as the server starts or is reset.
     */
    void seedImGroups() {
        for (String id : IMRestApi.getAppGroupIds()) {
            IMRestApi.destroyGroup(id);
        }
        for (Rec live : db.where("lives", "status", LiveApi.LIVE)) {
            if (!live.s("tim_group_id").isEmpty()) {
                IMRestApi.createGroup(live.s("tim_group_id"), "AVChatRoom", live.s("title"), live.s("user_id"), live.s("cover"));
            }
        }
        for (Rec g : db.t("groups")) {
            IMRestApi.createGroup(g.s("tim_group_id"), "Public", g.s("group_name"), g.s("owner"), g.s("avatar"));
            for (Object m : g.list("members")) {
                IMRestApi.addGroupMember(g.s("tim_group_id"), String.valueOf(m));
            }
        }
    }

    private Rec byTim(String timGroupId) {
        return db.need("groups", "tim_group_id", timGroupId, "群组不存在");
    }

    private Rec item(Rec g, Rec viewer) {
        String v = viewer == null ? "" : viewer.s("user_id");
        int members = g.list("members").size();
        String status = g.list("members").contains(v) ? "joined" : g.list("pending").contains(v) ? "joining"
                : members >= g.n("max_member") ? "isfull" : "notfull";
        Rec owner = userCard(g.s("owner"));
        return g.pick("group_id", "tim_group_id", "avatar", "max_member", "ctime").with("group_name", name(g))
                .with("group_avatar", g.s("avatar")).with("member_count", members).with("status", status).with("owner_id", owner.s("user_id"))
                .with("owner_name", owner.s("nickname"));
    }

    /** The group's name is the IM service's: the owner renames the group there. */
    static String name(Rec g) {
        return IMRestApi.getGroupName(g.s("tim_group_id"));
    }

    private List<Rec> items(List<Rec> groups, Rec viewer) {
        List<Rec> l = new ArrayList<>();
        for (Rec g : groups) {
            l.add(item(g, viewer));
        }
        return l;
    }

    Rec anchorGroups(Req r) {
        // without an anchor, the groups of the anchor whose app this is (the anchor-client hub's)
        String owner = r.sent("anchor_user_id") ? r.p("anchor_user_id") : needAnchor(db.config.s("home_anchor")).s("user_id");
        return new Rec().with("result", items(db.where("groups", "owner", owner), r.viewer()));
    }

    Rec search(Req r) {
        List<Rec> l = new ArrayList<>();
        for (Rec g : db.t("groups")) {
            if (matches(name(g), r.p("search_word").trim()) || g.s("group_id").equals(r.p("search_word").trim())) {
                l.add(g);
            }
        }
        return new Rec().with("result", items(l, r.viewer()));
    }

    Rec create(Req r) {
        Rec u = r.user();
        ownAnchor(u, "");
        String name = notEmpty(r.p("group_name"), "请输入群名称").trim();
        for (Rec g : db.where("groups", "owner", u.s("user_id"))) {
            if (g.s("group_name").equals(name)) {
                throw new Fail("已有同名的群");
            }
        }
        long id = db.id();
        List<Object> members = new ArrayList<>();
        members.add(u.s("user_id"));
        Rec g = db.add("groups", new Rec().with("group_id", id).with("tim_group_id", "@TGS#cier" + id).with("group_name", name)
                .with("avatar", r.upload("uploadimg", "group-" + id, u.s("avatar"))).with("owner", u.s("user_id"))
                .with("max_member", 200).with("members", members).with("pending", new ArrayList<>()).with("ctime", Store.now()));
        if (!IMRestApi.createGroup(g.s("tim_group_id"), "Public", name, u.s("user_id"), g.s("avatar"))) {
            db.t("groups").remove(g);
            throw new Fail("创建失败");
        }
        return new Rec().with("msg", "创建成功").with("group_id", id).with("tim_group_id", "@TGS#cier" + id);
    }

    /** The owner lets a fan who asked to join in. */
    Rec agree(Req r) {
        Rec u = r.user();
        Rec g = byTim(r.p("tim_group_id"));
        if (!g.s("owner").equals(u.s("user_id"))) {
            throw new Fail("只有群主可以审核");
        }
        String fan = r.p("fans_id");
        if (g.list("members").contains(fan)) {
            throw new Fail("已经是群成员");
        }
        if (!g.list("pending").remove(fan)) {
            throw new Fail("没有该入群申请");
        }
        if (g.list("members").size() >= g.n("max_member")) {
            throw new Fail("该群已满");
        }
        g.list("members").add(fan);
        IMRestApi.addGroupMember(g.s("tim_group_id"), fan);
        for (Rec m : db.where("messages", "click_id", g.s("tim_group_id"))) {
            if (m.s("click_type").equals("group") && m.s("sender_id").equals(fan) && m.s("user_id").equals(u.s("user_id"))) {
                m.put("click", 0);
                m.put("content", m.s("content") + "（已同意）");
            }
        }
        return new Rec().with("msg", "已同意入群");
    }

    /** A fan asks to join: the request waits for the owner, among the owner's messages. */
    Rec apply(Req r) {
        Rec u = r.user();
        Rec g = db.need("groups", "group_id", r.p("group_id"), "群组不存在");
        String me = u.s("user_id");
        if (g.list("members").contains(me)) {
            throw new Fail("您已是群成员");
        }
        if (g.list("pending").contains(me)) {
            throw new Fail("等待审核中");
        }
        if (g.list("members").size() >= g.n("max_member")) {
            throw new Fail("该群已满");
        }
        g.list("pending").add(me);
        String reason = r.p("reason").trim();
        db.add("messages", new Rec().with("id", db.id()).with("user_id", g.s("owner")).with("sender_id", u.n("user_id"))
                .with("title", "入群申请").with("content", u.s("nickname") + "申请加入" + g.s("group_name") + (reason.isEmpty() ? "" : "：" + reason))
                .with("click", 1).with("click_type", "group").with("click_id", g.s("tim_group_id")).with("ctime", Store.now()));
        return new Rec().with("msg", "申请已发送，等待群主审核");
    }

    /** A member leaves; the owner leaving dissolves the group. */
    Rec exit(Req r) {
        Rec u = r.user();
        Rec g = byTim(r.p("tim_group_id"));
        if (g.s("owner").equals(u.s("user_id"))) {
            db.t("groups").remove(g);
            IMRestApi.destroyGroup(g.s("tim_group_id"));
            return new Rec().with("msg", "群已解散");
        }
        if (!g.list("members").remove(u.s("user_id"))) {
            throw new Fail("您不是群成员");
        }
        IMRestApi.deleteGroupMember(g.s("tim_group_id"), u.s("user_id"));
        return new Rec().with("msg", "已退出该群");
    }

    Rec anchorIdOf(Req r) {
        Rec a = db.anchorOfUser(byTim(r.p("tim_group_id")).s("owner"));
        if (a == null) {
            throw new Fail("主播不存在");
        }
        return new Rec().with("anchor_id", a.s("anchor_id"));
    }
}
