// Stands in for the app's API server, which can't be had: anchor pages, follows, the anchor-client hub, certification.
package com.dradera.cier.server;

import com.dradera.cier.server.Store.Fail;
import com.dradera.cier.server.Store.Rec;

import java.util.ArrayList;
import java.util.List;

final class AnchorApi extends Area {

    AnchorApi(Store db) {
        super(db);
    }

    private Rec banner(String place) {
        List<Rec> l = db.where("banners", "place", place);
        return l.isEmpty() ? null : l.get(0);
    }

    Rec ad(Req r) {
        Rec b = banner("ad");
        if (b == null) {
            throw new Fail("暂无广告");
        }
        return new Rec().with("result", b.pick("pic", "type", "type_id", "title", "link"));
    }

    Rec anchorV2(Req r) {
        Rec v = r.viewer();
        Rec a = needAnchor(r.p("anchor_id"));
        long reward = 0, rewards = 0;
        for (Rec in : db.where("income", "anchor_id", a.s("anchor_id"))) {
            if (in.s("source").equals("reward")) {
                reward += in.n("fenbei");
                rewards++;
            }
        }
        return new Rec().with("info", anchorCard(a, v).with("store_url", a.s("store_url"))
                .with("follow", db.set("follow:" + a.s("user_id")).size()).with("reward", reward).with("reward_count", rewards)
                .with("group_count", db.where("groups", "owner", a.s("user_id")).size()).with("book_list", bookCards(booksOf(a))));
    }

    Rec hotAnchors(Req r) {
        Rec v = r.viewer();
        List<Rec> l = new ArrayList<>();
        for (Rec a : desc(db.t("anchors"), x -> (long) fans(x))) {
            l.add(anchorCard(a, v));
        }
        return new Rec().with("result", l);
    }

    Rec follows(Req r) {
        Rec u = r.pathUser(0);
        List<Rec> l = new ArrayList<>();
        if (u != null) {
            for (String id : db.set("follow:" + u.s("user_id"))) {
                Rec a = db.anchor(id);
                if (a != null) {
                    l.add(0, anchorCard(a, u));
                }
            }
        }
        return page("follows", l, r.segInt(1, 0), r.segInt(2, 20));
    }

    /** The anchor-client hub shows the app's own anchor. */
    Rec hubAnchor(Req r) {
        return new Rec().with("info", needAnchor(db.config.s("home_anchor")).pick("anchor_id", "anchor_img", "anchor_name", "anchor_description"));
    }

    Rec hubBanner(Req r) {
        List<Rec> l = new ArrayList<>();
        for (Rec b : db.where("banners", "place", "anchor")) {
            l.add(b.pick("type", "type_id", "title", "link", "pic").with("image", b.s("pic")));
        }
        return new Rec().with("result", l);
    }

    Rec hubBooks(Req r) {
        return new Rec().with("books", bookCards(booksOf(needAnchor(r.seg(0)))));
    }

    /** An anchor's books, the most played first. */
    Rec recommended(Req r) {
        return new Rec().with("books", bookCards(ordered(booksOf(needAnchor(r.seg(0))), "r_rank")));
    }

    // ---- certification: cert_type 1 anchor, 2 organisation, 3 copyright owner; status 0 reviewing, 1 rejected, 2 passed

    Rec certStatus(Req r) {
        Rec c = r.user().rec("cert");
        return new Rec().with("is_cert", c.n("status") == 2 ? 1 : 0).with("cert_type", c.n("cert_type")).with("status", c.n("status"));
    }

    Rec roleSelect(Req r) {
        Rec u = r.user();
        if (!r.p("user_type").matches("[gzj]")) {
            throw new Fail("请选择身份");
        }
        u.put("role", r.p("user_type"));
        return new Rec().with("msg", "提交成功");
    }

    private Rec certify(Req r, int type, String... more) {
        Rec u = r.user();
        if (u.rec("cert").n("cert_type") != 0 && u.rec("cert").n("status") != 1) {
            throw new Fail("已提交过认证");
        }
        Rec c = new Rec().with("cert_type", type).with("status", 0).with("ctime", Store.now())
                .with("realname", notEmpty(r.p("realname"), "请填写真实姓名")).with("mobile", notEmpty(r.p("mobile"), "请填写手机号"));
        if (!r.p("idnumber").trim().matches("\\d{17}[\\dXx]|\\d{15}")) {
            throw new Fail("身份证号格式不正确");
        }
        c.put("idnumber", r.p("idnumber").trim());
        for (String k : new String[]{"idpic1", "idpic2", "idpic3"}) {
            c.put(k, notEmpty(r.upload(k, "cert-" + u.s("user_id") + "-" + k, r.p(k)), "请上传身份证照片"));
        }
        for (String k : more) {
            c.put(k, notEmpty(r.p(k), "请填写完整信息"));
        }
        u.put("cert", c);
        return new Rec().with("msg", "提交成功，请等待审核");
    }

    Rec certPerson(Req r) {
        return certify(r, r.user().s("role").equals("z") ? 3 : 1);
    }

    Rec certOrg(Req r) {
        return certify(r, 2, "orgname", "orgaddress", "orginfo");
    }
}
