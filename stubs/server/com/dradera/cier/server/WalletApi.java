// Stands in for the app's API server, which can't be had: balance, recharge orders, cards, rewards, sign-in, points mall, earnings, withdrawal.
package com.dradera.cier.server;

import com.dradera.cier.server.Store.Fail;
import com.dradera.cier.server.Store.Rec;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class WalletApi extends Area {

    WalletApi(Store db) {
        super(db);
    }

    Rec balance(Req r) {
        Rec u = db.login(r.seg(0), r.seg(1));
        if (u == null) {
            throw new Fail(401, "请先登录");
        }
        return new Rec().with("fenbei", u.n("fenbei"));
    }

    Rec priceList(Req r) {
        List<Rec> l = new ArrayList<>();
        for (Rec p : db.t("prices")) {
            l.add(p.pick("id", "price", "title").with("fenbei", p.n("id")));
        }
        return new Rec().with("result", l);
    }

    /** A recharge order, left unpaid until a payment arrives (none does: the pay SDKs answer unpaid). */
    private Rec order(Req r, String channel) {
        Rec u = r.user();
        Rec price = db.need("prices", "id", r.p("fenbei"), "充值金额无效");
        return db.add("orders", new Rec().with("order_id", "CIER" + db.id()).with("user_id", u.s("user_id"))
                .with("fenbei", price.n("id")).with("price", price.n("price")).with("channel", channel).with("status", "unpaid")
                .with("product", r.p("product")).with("ctime", Store.now()));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Alipay wants the signed order string as plain text. */
    Object alipay(Req r) {
        Rec o = order(r, "alipay");
        String info = "app_id=cier&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.s("order_id")
                + "&total_amount=" + money(o.n("price")) + "&subject=" + o.s("fenbei") + "面包币";
        return info + "&sign=" + md5(info);
    }

    Rec wxpay(Req r) {
        Rec o = order(r, "wxpay");
        Rec pay = new Rec().with("appid", "cier").with("partnerid", "cier").with("prepayid", "wx" + o.s("order_id"))
                .with("package", "Sign=WXPay").with("noncestr", db.token()).with("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return new Rec().with("pay_info", pay.with("sign", md5(pay.toString()).toUpperCase(Locale.ROOT)));
    }

    Rec exchangeCard(Req r) {
        Rec u = r.needPathUser(2);
        Rec card = db.find("cards", "card", r.seg(0).trim());
        if (card == null || !card.s("password").equals(r.seg(1).trim())) {
            throw new Fail("卡号或密码错误");
        }
        if (!card.s("used_by").isEmpty()) {
            throw new Fail("该卡已被使用");
        }
        card.put("used_by", u.s("user_id"));
        u.put("fenbei", u.n("fenbei") + card.n("fenbei"));
        return new Rec().with("msg", "兑换成功，获得" + card.n("fenbei") + "面包币");
    }

    // ---- rewards

    private Rec rewardRow(Rec in, boolean received) {
        Rec a = db.anchor(in.s("anchor_id"));
        Rec from = userCard(in.s("user_id"));
        return in.pick("id", "live_id", "gift_id", "fenbei", "ctime", "title").with("gift_name", in.s("title"))
                .with("anchor_name", a == null ? "" : a.s("anchor_name")).with("anchor_img", a == null ? "" : a.s("anchor_img"))
                .with("user_id", from.s("user_id")).with("nickname", from.s("nickname")).with("avatar", from.s("avatar"))
                .with("received", received ? 1 : 0);
    }

    Rec myRewards(Req r) {
        Rec u = r.user();
        List<Rec> l = new ArrayList<>();
        for (Rec in : desc(db.where("income", "user_id", u.s("user_id")), x -> x.s("ctime"))) {
            if (in.s("source").equals("reward")) {
                l.add(rewardRow(in, false));
            }
        }
        return new Rec().with("result", slice(l, r.pInt("offsetNum", 0), r.pInt("countNum", 20)));
    }

    Rec receivedRewards(Req r) {
        Rec a = db.anchorOfUser(r.user().s("user_id"));
        List<Rec> l = new ArrayList<>();
        for (Rec in : desc(db.t("income"), x -> x.s("ctime"))) {
            if (a != null && in.s("anchor_id").equals(a.s("anchor_id")) && in.s("source").equals("reward")) {
                l.add(rewardRow(in, true));
            }
        }
        return new Rec().with("result", slice(l, r.pInt("offsetNum", 0), r.pInt("countNum", 20)));
    }

    // ---- sign-in and points

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Days in a row signed in, ending today or (not yet signed today) yesterday. */
    private int runningDays(Set<String> days) {
        int start = days.contains(day(0)) ? 0 : -1;
        int n = 0;
        while (days.contains(day(start - n))) {
            n++;
        }
        return n;
    }

    /** 5 points for the first day in a row, 5 more each further day, at most 35. */
    private static int pointsFor(int dayInRow) {
        return 5 * Math.min(dayInRow, 7);
    }

    Rec signinInfo(Req r) {
        Rec u = r.user();
        Set<String> days = db.set("signin:" + u.s("user_id"));
        boolean today = days.contains(day(0));
        int running = runningDays(days);
        List<Rec> calendar = new ArrayList<>();
        for (String d : days) {
            if (d.startsWith(day(0).substring(0, 7))) {
                calendar.add(new Rec().with("date", d));
            }
        }
        return new Rec().with("is_signin", today ? 1 : 0).with("my_core", u.n("core")).with("running_days", running)
                .with("next_core", pointsFor(running + 1)).with("calendar", calendar);
    }

    Rec signin(Req r) {
        Rec u = r.user();
        Set<String> days = db.set("signin:" + u.s("user_id"));
        if (days.contains(day(0))) {
            throw new Fail("今天已经签到过了");
        }
        int core = pointsFor(runningDays(days) + 1);
        days.add(day(0));
        u.put("core", u.n("core") + core);
        return new Rec().with("msg", "签到成功").with("core", core);
    }

    Rec myCore(Req r) {
        return new Rec().with("my_core", r.user().n("core"));
    }

    Rec mallGifts(Req r) {
        List<Rec> l = new ArrayList<>();
        for (Rec g : db.t("mall")) {
            l.add(g.pick("id", "name", "img", "core", "stock").with("pic", g.s("img")).with("price", g.n("core")));
        }
        return new Rec().with("list", l);
    }

    Rec coreExchange(Req r) {
        Rec u = r.user();
        Rec g = db.need("mall", "id", r.p("gift_id"), "礼品不存在");
        if (g.n("stock") <= 0) {
            throw new Fail("礼品已兑完");
        }
        if (u.n("core") < g.n("core")) {
            throw new Fail("积分不足");
        }
        u.put("core", u.n("core") - g.n("core"));
        g.put("stock", g.n("stock") - 1);
        db.add("exchanges", new Rec().with("id", db.id()).with("user_id", u.s("user_id")).with("gift_id", g.n("id"))
                .with("name", g.s("name")).with("img", g.s("img")).with("core", g.n("core")).with("status", "待发货")
                .with("ctime", Store.now()));
        return new Rec().with("msg", "兑换成功");
    }

    Rec exchangeLog(Req r) {
        return new Rec().with("result", desc(db.where("exchanges", "user_id", r.user().s("user_id")), x -> x.n("id")));
    }

    /** The gifts the user got through exchanges, one row per gift with how many. */
    Rec myGifts(Req r) {
        Map<String, Rec> rows = new LinkedHashMap<>();
        for (Rec x : db.where("exchanges", "user_id", r.user().s("user_id"))) {
            Rec row = rows.get(x.s("gift_id"));
            if (row == null) {
                row = x.pick("gift_id", "name", "img").with("count", 0);
                rows.put(x.s("gift_id"), row);
            }
            row.put("count", row.n("count") + 1);
        }
        return new Rec().with("result", new ArrayList<>(rows.values()));
    }

    // ---- anchor earnings and withdrawal (10 fenbei make one yuan)

    private List<Rec> income(Rec anchor) {
        return desc(db.where("income", "anchor_id", anchor.s("anchor_id")), x -> x.s("ctime"));
    }

    private static String month(Rec in) {
        return in.s("ctime").substring(0, 7).replace("-", "");
    }

    private double yuan(long fenbei) {
        return fenbei / (double) Math.max(1, db.config.n("fenbei_per_yuan"));
    }

    /** Income per month (yyyyMM), newest first. */
    private Map<String, Long> monthly(Rec anchor) {
        Map<String, Long> m = new LinkedHashMap<>();
        for (Rec in : income(anchor)) {
            Long v = m.get(month(in));
            m.put(month(in), (v == null ? 0 : v) + in.n("fenbei"));
        }
        return m;
    }

    private static String monthName(String id) {
        return id.substring(0, 4) + "年" + id.substring(4) + "月";
    }

    /** Past months with income not yet withdrawn. */
    private List<Rec> withdrawable(Rec anchor) {
        List<Rec> l = new ArrayList<>();
        String current = day(0).substring(0, 7).replace("-", "");
        for (Map.Entry<String, Long> e : monthly(anchor).entrySet()) {
            if (!e.getKey().equals(current) && !db.has("settled:" + anchor.s("anchor_id"), e.getKey()) && e.getValue() > 0) {
                l.add(new Rec().with("date_id", e.getKey()).with("date", monthName(e.getKey())).with("fenbei", e.getValue())
                        .with("rmb", money(yuan(e.getValue()))));
            }
        }
        return l;
    }

    Rec settleHome(Req r) {
        Rec u = r.user();
        Rec a = ownAnchor(u, r.p("anchor_id"));
        String current = day(0).substring(0, 7).replace("-", "");
        Long now = monthly(a).get(current);
        long open = 0;
        for (Rec m : withdrawable(a)) {
            open += m.n("fenbei");
        }
        double settled = 0;
        for (Rec s : db.where("settlements", "anchor_id", a.s("anchor_id"))) {
            settled += Double.parseDouble(s.s("rmb"));
        }
        return new Rec().with("current_month_money", money(yuan(now == null ? 0 : now)))
                .with("current_month_unsettled", money(yuan(now == null ? 0 : now))).with("settled_money", money(settled))
                .with("user_unsettled", money(yuan(open))).with("has_account", u.get("account") instanceof Rec ? 1 : 0);
    }

    Rec totalFenbei(Req r) {
        long total = 0;
        for (Rec in : income(ownAnchor(r.user(), r.p("anchor_id")))) {
            total += in.n("fenbei");
        }
        return new Rec().with("total_fenbei", total);
    }

    private static final String[][] SOURCES = {{"reward", "直播打赏"}, {"book", "作品购买"}, {"compilation", "合辑订阅"}};

    private static String sourceTitle(String source) {
        for (String[] s : SOURCES) {
            if (s[0].equals(source)) {
                return s[1];
            }
        }
        return source;
    }

    Rec fenbeiMenu(Req r) {
        Rec a = ownAnchor(r.user(), r.p("anchor_id"));
        List<Rec> months = new ArrayList<>();
        for (String m : monthly(a).keySet()) {
            months.add(new Rec().with("date", monthName(m)).with("date_id", m));
        }
        List<Rec> sources = new ArrayList<>();
        sources.add(new Rec().with("title", "全部").with("source", "all"));
        for (String[] s : SOURCES) {
            sources.add(new Rec().with("title", s[1]).with("source", s[0]));
        }
        return new Rec().with("months", months).with("sources", sources);
    }

    Rec fenbeiList(Req r) {
        Rec a = ownAnchor(r.user(), r.p("anchor_id"));
        String month = r.p("month").isEmpty() ? "all" : r.p("month");
        String source = r.p("source").isEmpty() ? "all" : r.p("source");
        List<Rec> l = new ArrayList<>();
        for (Rec in : income(a)) {
            if ((month.equals("all") || month.equals(month(in))) && (source.equals("all") || source.equals(in.s("source")))) {
                Rec from = userCard(in.s("user_id"));
                l.add(in.pick("id", "title", "fenbei", "source", "ctime").with("source_title", sourceTitle(in.s("source")))
                        .with("nickname", from.s("nickname")).with("avatar", from.s("avatar")));
            }
        }
        int offset = r.pInt("offsetNum", 0);
        List<Rec> page = slice(l, offset, r.pInt("countNum", 20));
        return new Rec().with("result", page).with("next_offset", offset + page.size()).with("total_count", l.size());
    }

    Rec settleList(Req r) {
        return new Rec().with("result", new Rec().with("list", withdrawable(ownAnchor(r.user(), r.p("anchor_id")))));
    }

    /** Asks to withdraw the months listed; each must be a past month with income not yet withdrawn. */
    Rec settleSubmit(Req r) {
        Rec u = r.user();
        Rec a = ownAnchor(u, r.p("anchor_id"));
        if (!(u.get("account") instanceof Rec)) {
            throw new Fail("请先设置收款账户");
        }
        Map<String, Rec> open = new LinkedHashMap<>();
        for (Rec m : withdrawable(a)) {
            open.put(m.s("date_id"), m);
        }
        long fenbei = 0;
        List<String> months = new ArrayList<>();
        for (String m : notEmpty(r.p("month"), "请选择提现月份").split(",")) {
            Rec row = open.get(m.trim());
            if (row == null) {
                throw new Fail("该月份不可提现");
            }
            fenbei += row.n("fenbei");
            months.add(m.trim());
        }
        db.set("settled:" + a.s("anchor_id")).addAll(months);
        db.add("settlements", new Rec().with("id", db.id()).with("anchor_id", a.s("anchor_id")).with("months", String.join(",", months))
                .with("date", monthName(months.get(0)) + (months.size() > 1 ? " - " + monthName(months.get(months.size() - 1)) : ""))
                .with("fenbei", fenbei).with("rmb", money(yuan(fenbei))).with("status", "审核中").with("ctime", Store.now()));
        return new Rec().with("msg", "提现申请已提交");
    }

    Rec settledList(Req r) {
        Rec a = ownAnchor(r.user(), r.p("anchor_id"));
        double total = 0;
        List<Rec> l = desc(db.where("settlements", "anchor_id", a.s("anchor_id")), x -> x.n("id"));
        for (Rec s : l) {
            total += Double.parseDouble(s.s("rmb"));
        }
        return new Rec().with("result", new Rec().with("total", money(total)).with("list", l));
    }

    Rec saveAccount(Req r) {
        Rec u = r.user();
        u.put("account", new Rec().with("realname", notEmpty(r.p("realname"), "请填写真实姓名"))
                .with("id_num", notEmpty(r.p("id_num"), "请填写账号")).with("bank_address", notEmpty(r.p("bank_address"), "请填写开户行"))
                .with("card_front", r.upload("uploadimg1", "card-" + u.s("user_id") + "-front", r.p("uploadimg1")))
                .with("card_back", r.upload("uploadimg2", "card-" + u.s("user_id") + "-back", r.p("uploadimg2"))));
        return new Rec().with("msg", "保存成功");
    }
}
