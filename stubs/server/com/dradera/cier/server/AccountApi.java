// Stands in for the app's API server, which can't be had: log in, registration by e-mail code, password reset, profile, feedback.
package com.dradera.cier.server;

import com.dradera.cier.server.Store.Fail;
import com.dradera.cier.server.Store.Rec;

final class AccountApi extends Area {

    AccountApi(Store db) {
        super(db);
    }

    private Rec byName(String username) {
        for (Rec u : db.t("users")) {
            if (u.s("username").equalsIgnoreCase(username.trim())) {
                return u;
            }
        }
        return null;
    }

    private Rec session(Rec u) {
        return new Rec().with("user_info", u.pick("user_id", "apptoken", "nickname", "avatar"));
    }

    private static String email(Req r) {
        String e = r.p("username").trim();
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail("请输入正确的邮箱地址");
        }
        return e;
    }

    private String newPassword(Req r) {
        if (r.p("password").length() < 6) {
            throw new Fail("密码至少6位");
        }
        if (!r.p("password").equals(r.p("repassword"))) {
            throw new Fail("两次输入的密码不一致");
        }
        if (!db.codeMatches(r.p("username"), r.p("checkcode"))) {
            throw new Fail("验证码错误");
        }
        db.codes.remove(r.p("username").trim().toLowerCase());
        return r.p("password");
    }

    Rec checkLogin(Req r) {
        Rec u = byName(r.p("username"));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        if (!u.s("password").equals(r.p("password"))) {
            throw new Fail("密码错误");
        }
        return session(u).with("msg", "登录成功");
    }

    /** Log in through WeChat / QQ / Weibo: the account of that uid, made on first use. */
    Rec saveUser(Req r) {
        String key = notEmpty(r.p("source"), "登录失败") + ":" + notEmpty(r.p("uid"), "登录失败");
        Rec u = db.find("users", "third", key);
        if (u == null) {
            u = db.add("users", new Rec().with("user_id", String.valueOf(db.id())).with("third", key).with("username", "")
                    .with("password", "").with("apptoken", db.token()).with("nickname", r.p("name")).with("avatar", r.p("iconurl"))
                    .with("gender", r.p("gender")).with("profile", "").with("fenbei", 0).with("core", 0).with("is_anchor", 0)
                    .with("anchor_id", "").with("phone", "").with("phone_audit", 0).with("fromid", r.p("fromid")));
        }
        return session(u);
    }

    Rec timImportUser(Req r) {
        r.user().put("im_imported", 1);
        return new Rec().with("msg", "导入成功");
    }

    Rec checkEmail(Req r) {
        String e = email(r);
        if (byName(e) != null) {
            throw new Fail("该邮箱已注册");
        }
        db.code(e);
        return new Rec().with("msg", "验证码已发送到" + e);
    }

    Rec checkVerifyCode(Req r) {
        if (!db.codeMatches(r.p("username"), r.p("checkcode"))) {
            throw new Fail("验证码错误");
        }
        Rec u = r.viewer();
        String phone = r.p("username").trim();
        if (u != null && phone.matches("1\\d{10}")) {
            // the code sent by get_validcode: the number is now the logged-in user's
            u.put("phone", phone);
            u.put("phone_audit", 1);
            db.codes.remove(phone);
            return new Rec().with("msg", "手机号绑定成功");
        }
        return new Rec().with("msg", "验证通过");
    }

    Rec register(Req r) {
        String e = email(r);
        notEmpty(r.p("nickname"), "请填写昵称");
        if (byName(e) != null) {
            throw new Fail("该邮箱已注册");
        }
        String password = newPassword(r);
        db.add("users", new Rec().with("user_id", String.valueOf(db.id())).with("username", e).with("password", password)
                .with("apptoken", db.token()).with("nickname", r.p("nickname")).with("avatar", "").with("profile", "")
                .with("fenbei", 0).with("core", 0).with("is_anchor", 0).with("anchor_id", "").with("phone", "")
                .with("phone_audit", 0).with("fromid", r.p("fromid")).with("source", r.p("source")));
        return new Rec().with("msg", "注册成功");
    }

    Rec resetPassword(Req r) {
        String e = email(r);
        if (byName(e) == null) {
            throw new Fail("该邮箱未注册");
        }
        db.code(e);
        return new Rec().with("msg", "验证码已发送到" + e);
    }

    Rec savePassword(Req r) {
        Rec u = byName(r.p("username"));
        if (u == null) {
            throw new Fail("该邮箱未注册");
        }
        u.put("password", newPassword(r));
        u.put("apptoken", db.token());
        return new Rec().with("msg", "密码修改成功");
    }

    Rec cancel(Req r) {
        Rec u = r.user();
        db.t("users").remove(u);
        return new Rec().with("msg", "账号已注销");
    }

    Rec bindInfo(Req r) {
        Rec u = r.user();
        return new Rec().with("result", u.pick("phone", "phone_audit"));
    }

    Rec validCode(Req r) {
        String phone = r.p("username").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        db.code(phone);
        return new Rec().with("msg", "验证码已发送");
    }

    Rec versionUpdate(Req r) {
        Rec v = db.config.rec("version");
        boolean newer = v.n("version_no") > r.segInt(0, 0);
        return new Rec().with("msg", newer ? "found" : "latest").with("info", v);
    }

    // ---- profile

    Rec fmappUser(Req r) {
        Rec u = r.user();
        return new Rec().with("results", u.pick("user_id", "avatar", "nickname", "profile", "is_anchor", "anchor_id", "fenbei", "core"));
    }

    Rec appUser(Req r) {
        Rec u = r.pathUser(0);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        Rec info = u.pick("user_id", "avatar", "nickname", "profile", "fenbei", "is_anchor", "anchor_id", "core", "phone");
        Rec a = db.anchorOfUser(u.s("user_id"));
        long rewards = 0;
        for (Rec in : db.where("income", "source", "reward")) {
            rewards += a != null && in.s("anchor_id").equals(a.s("anchor_id")) ? 1 : 0;
        }
        info.with("fans_num", a == null ? 0 : fans(a)).with("reward_num", rewards);
        return new Rec().with("user_info", info)
                .with("user_follow", new Rec().with("total", db.set("follow:" + u.s("user_id")).size()));
    }

    Rec saveUserInfo(Req r) {
        Rec u = r.user();
        u.put("nickname", notEmpty(r.p("nickname"), "昵称不能为空").trim());
        u.put("profile", r.p("profile"));
        if (r.p("isChangeAvatar").equals("1")) {
            u.put("avatar", r.upload("uploadimg", "avatar-" + u.s("user_id") + "-" + db.id(), u.s("avatar")));
        }
        return new Rec().with("msg", "保存成功");
    }

    Rec receivedRewardFenbei(Req r) {
        Rec a = db.anchorOfUser(r.user().s("user_id"));
        long total = 0;
        for (Rec in : db.t("income")) {
            total += a != null && in.s("anchor_id").equals(a.s("anchor_id")) && in.s("source").equals("reward") ? in.n("fenbei") : 0;
        }
        return new Rec().with("totalfenbei", total);
    }

    /** Feedback: kept; answers {"result":1} as the screen reads it. */
    Rec report(Req r) {
        if (r.p("content").trim().isEmpty()) {
            return new Rec().with("result", 0).with("msg", "内容不能为空");
        }
        db.add("feedback", new Rec().with("id", db.id()).with("user_id", r.p("user_id")).with("content", r.p("content"))
                .with("ctime", Store.now()));
        return new Rec().with("result", 1);
    }
}
