// Stands in for the app's API server, which can't be had: serves /api/<name>/... on 127.0.0.1 whatever the host (reach it through
// http.proxyHost=127.0.0.1 / http.proxyPort=port()), with the data in memory, seeded from seed.json, and /media/... for uploads, shop pages, covers and audio.
package com.dradera.cier.server;

import com.dradera.cier.server.Store.Fail;
import com.dradera.cier.server.Store.Rec;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    /** Envelopes: {"code":200,...}, {"errorcode":200,...}, {"code":1,...} (e-mail code flows), or the handler's own body. */
    private static final int CODE = 0, ERRORCODE = 1, ONE = 2, RAW = 3;
    static final int CLIP_SECONDS = 3;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static byte[] wav;

    private interface Api {
        Object call(Req r);
    }

    private static final class Route {
        final int envelope;
        final Api api;

        Route(int envelope, Api api) {
            this.envelope = envelope;
            this.api = api;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final Store db;
    private GroupApi groups;

    public static ApiServer start() throws IOException {
        return start(0);
    }

    /** Binds 127.0.0.1 on the port given, or on a free one for 0. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        db = new Store("http://127.0.0.1:" + port());
        routes();
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Back to the seeded data, e.g. before each test class. */
    public synchronized void reset() throws IOException {
        db.load();
        groups.seedImGroups();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code sent to an e-mail address or phone number (no mail leaves this machine). */
    public String mailedCode(String address) {
        return db.codes.get(address.trim().toLowerCase());
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server on 127.0.0.1:" + s.port() + " (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
    }

    private void reg(int envelope, Api api, String... names) {
        for (String n : names) {
            routes.put(n, new Route(envelope, api));
        }
    }

    /** Every endpoint, by area. */
    private void routes() {
        AccountApi ac = new AccountApi(db);
        reg(CODE, ac::checkLogin, "app_checklogin");
        reg(CODE, ac::saveUser, "app_saveuser");
        reg(CODE, ac::timImportUser, "app_tim_import_user");
        reg(ONE, ac::checkEmail, "app_checkEmail");
        reg(ONE, ac::checkVerifyCode, "app_checkvarifycode");
        reg(ONE, ac::register, "app_register");
        reg(ONE, ac::resetPassword, "app_resetpassword");
        reg(ONE, ac::savePassword, "app_savepassword");
        reg(ERRORCODE, ac::cancel, "app_usercancel");
        reg(ERRORCODE, ac::bindInfo, "user_bindinfo");
        reg(ERRORCODE, ac::validCode, "get_validcode");
        reg(CODE, ac::versionUpdate, "cier_versionupdate");
        reg(ERRORCODE, ac::fmappUser, "fmapp_user");
        reg(CODE, ac::appUser, "app_user");
        reg(CODE, ac::saveUserInfo, "app_save_userinfo");
        reg(CODE, ac::receivedRewardFenbei, "app_my_receive_rewardfenbei");
        reg(RAW, ac::report, "app_report");

        BookApi bk = new BookApi(db);
        reg(RAW, bk::indexAnchorId, "cier_index_anchorid");
        reg(ERRORCODE, bk::indexBanner, "cier_index_banner");
        reg(ERRORCODE, bk::hotRecommend, "fmapp_hotrecommend");
        reg(ERRORCODE, bk::news, "fmapp_news");
        reg(ERRORCODE, bk::newsInfo, "fmapp_news_info");
        reg(ERRORCODE, bk::anchorNew, "fmapp_anchor_new");
        reg(ERRORCODE, bk::anchorBook6, "fmapp_anchorbook6");
        reg(ERRORCODE, bk::anchorBook, "fmapp_anchorbook");
        reg(ERRORCODE, bk::anchorInfo, "fmapp_anchor");
        reg(ERRORCODE, bk::movies, "cier_index_movie");
        reg(ERRORCODE, bk::operas, "cier_index_opera");
        reg(ERRORCODE, bk::apprentices, "fmapp_apprentice");
        reg(ERRORCODE, bk::fmBookInfo, "fmapp_bookinfo");
        reg(ERRORCODE, bk::subscribe, "fmapp_book_subscribe");
        reg(ERRORCODE, bk::articleFav, "fmapp_book_fav");
        reg(CODE, bk::playLog, "save_playlog", "fmapp_playlog");
        reg(ERRORCODE, bk::related, "fmapp_related");
        reg(ERRORCODE, bk::buyArticles, "fmapp_buyarticle");
        reg(ERRORCODE, bk::buyBook, "fmapp_buybook");
        reg(ERRORCODE, bk::waterfall, "fmapp_waterfall");
        reg(ERRORCODE, bk::channelPage, "fmapp_channel");
        reg(ERRORCODE, bk::firstTags, "fmapp_first_tag");
        reg(ERRORCODE, bk::fmSearchWords, "fmapp_search_word");
        reg(ERRORCODE, bk::fmSearch, "fmapp_search");
        reg(ERRORCODE, bk::shareBook, "cier_shareinfo");
        reg(CODE, bk::appBookInfo, "app_bookinfo", "sogou_app_bookinfo");
        reg(CODE, bk::albumFav, "app_book_fav");
        reg(CODE, bk::buyArticles, "app_buyarticle");
        reg(CODE, bk::buyBook, "app_buybook");
        reg(CODE, bk::commentList, "app_commentlist");
        reg(CODE, bk::addComment, "app_bookcomment");
        reg(CODE, bk::praiseComment, "app_commentpraise");
        reg(CODE, bk::channel, "app_channel");
        reg(CODE, bk::tags, "app_tags");
        reg(CODE, bk::newest, "app_newest");
        reg(CODE, bk::listen, "app_listen");
        reg(CODE, bk::rankAlbum, "rank/album");
        reg(CODE, bk::rankAnchor, "rank/anchor");
        reg(CODE, bk::searchWords, "app_search_word");
        reg(CODE, bk::search2, "app_search2");
        reg(CODE, bk::compilationInfo, "app_compilationinfo");
        reg(CODE, bk::buyCompilation, "app_buycompilation");
        reg(ERRORCODE, bk::shareCompilation, "cier_sharecinfo");

        WalletApi wa = new WalletApi(db);
        reg(CODE, wa::balance, "app_fenbei");
        reg(CODE, wa::priceList, "cier_price_list");
        reg(RAW, wa::alipay, "cier_alipay_pay");
        reg(CODE, wa::wxpay, "cier_wxpay");
        reg(CODE, wa::exchangeCard, "exchange");
        reg(CODE, wa::myRewards, "app_my_reward");
        reg(CODE, wa::receivedRewards, "app_my_receive_reward");
        reg(CODE, wa::signinInfo, "app_user_signin_info");
        reg(CODE, wa::signin, "app_user_signin");
        reg(CODE, wa::myCore, "app_my_core");
        reg(CODE, wa::mallGifts, "app_gift_list");
        reg(CODE, wa::coreExchange, "app_core_exchange");
        reg(CODE, wa::exchangeLog, "app_exchange_log");
        reg(CODE, wa::myGifts, "app_my_gift");
        reg(CODE, wa::settleHome, "app_settle_home");
        reg(CODE, wa::totalFenbei, "app_total_fenbei");
        reg(CODE, wa::fenbeiMenu, "app_fenbei_detailed_menu");
        reg(CODE, wa::fenbeiList, "app_fenbei_detailed_list");
        reg(CODE, wa::settleList, "app_user_settlelist");
        reg(CODE, wa::settleSubmit, "app_settle_submit");
        reg(CODE, wa::settledList, "app_user_settledlist");
        reg(CODE, wa::saveAccount, "app_save_useraccount");

        LiveApi lv = new LiveApi(db);
        reg(CODE, lv::indexLiving, "app_index_living");
        reg(CODE, lv::roomInfo, "app_liveroom_info");
        reg(CODE, lv::previews, "app_livepreview");
        reg(CODE, lv::replays, "app_liveroomlist");
        reg(CODE, lv::rewardRankOf, "app_live_reward_rank");
        reg(CODE, lv::liveIn, "app_live_in");
        reg(CODE, lv::liveOut, "app_live_out");
        reg(CODE, lv::anchorBanner, "app_live_anchorbanner");
        reg(CODE, lv::userList, "app_live_userlist");
        reg(CODE, lv::reward, "app_live_reward");
        reg(CODE, lv::follow, "app_follow");
        reg(CODE, lv::createLive, "create_live");
        reg(CODE, lv::createPreview, "app_create_live");
        reg(CODE, lv::bindGroup, "app_live_bind_tgid");
        reg(CODE, lv::stop, "quit_live", "stop_live");
        reg(CODE, lv::liveInfo, "app_live_info");
        reg(CODE, lv::userLives, "app_user_livelist");
        reg(CODE, lv::delete, "app_del_live");
        reg(CODE, lv::search, "app_search_live");
        reg(CODE, lv::anchorLive, "anchor_live");
        reg(CODE, lv::gifts, "app_live_gift_list");
        reg(CODE, lv::giftReward, "app_gift_reward");

        CommunityApi cm = new CommunityApi(db);
        reg(CODE, cm::timeline, "app_timeline");
        reg(CODE, cm::userTimeline, "app_user_timeline");
        reg(CODE, cm::praise, "app_timeline_praise");
        reg(CODE, cm::tipoff, "app_timeline_tipoff");
        reg(CODE, cm::hidePost, "app_timeline_addblack");
        reg(CODE, cm::block, "app_user_addblack");
        reg(CODE, cm::unblock, "app_user_delblack");
        reg(CODE, cm::blacklist, "app_user_blacklist");
        reg(CODE, cm::deletePost, "app_del_timeline");
        reg(CODE, cm::groupsOf, "app_timeline_grouplist");
        reg(CODE, cm::createPost, "app_create_timeline");
        reg(CODE, cm::comments, "app_timeline_comment");
        reg(CODE, cm::addComment, "app_timeline_comment_add");
        reg(CODE, cm::praiseComment, "app_timeline_comment_praise");
        reg(CODE, cm::userMessages, "app_user_message");
        reg(CODE, cm::messageRead, "message_read");
        reg(CODE, cm::unreadCount, "my_unread_msg_num");

        GroupApi gr = groups = new GroupApi(db);
        reg(CODE, gr::anchorGroups, "app_user_group_list");
        reg(CODE, gr::search, "app_search_group");
        reg(CODE, gr::create, "app_create_group");
        reg(CODE, gr::agree, "app_agree_join_qroup");
        reg(CODE, gr::apply, "app_apply_join_qroup");
        reg(CODE, gr::exit, "app_exit_qroup");
        reg(CODE, gr::anchorIdOf, "app_get_anchorid_by_tgid");

        AnchorApi an = new AnchorApi(db);
        reg(CODE, an::ad, "app_anchor_ad");
        reg(CODE, an::anchorV2, "app_anchorV2");
        reg(CODE, an::hotAnchors, "app_index_anchor_more");
        reg(CODE, an::follows, "app_userfollow");
        reg(CODE, an::hubAnchor, "anchor");
        reg(CODE, an::hubBanner, "anchor_index_banner");
        reg(CODE, an::hubBooks, "anchor_book");
        reg(CODE, an::recommended, "zjl_anchor_recommand_book");
        reg(CODE, an::certStatus, "app_cert");
        reg(CODE, an::roleSelect, "app_roleselect");
        reg(CODE, an::certPerson, "app_cert_person");
        reg(CODE, an::certOrg, "app_cert_org");
    }

    // ---- serving

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            int api = path == null ? -1 : path.indexOf("/api/");
            if (path != null && path.startsWith("/media/")) {
                media(ex, path.substring(7));
            } else if (api < 0) {
                send(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"errorcode\":404,\"msg\":\"not found\"}");
            } else {
                List<String> seg = new ArrayList<>();
                for (String s : path.substring(api + 5).split("/", -1)) {
                    seg.add(decode(s));
                }
                int skip = 2;
                Route route = seg.size() > 1 ? routes.get(seg.get(0) + "/" + seg.get(1)) : null;
                if (route == null) {
                    route = routes.get(seg.get(0));
                    skip = 1;
                }
                if (route == null) {
                    send(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"errorcode\":404,\"msg\":\"no such api\"}");
                    return;
                }
                Map<String, byte[]> files = new HashMap<>();
                Object body = answer(route, new Req(db, seg.subList(skip, seg.size()), fields(ex, files), files));
                if (body instanceof String) {
                    send(ex, 200, "text/plain; charset=utf-8", (String) body);
                } else {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(body));
                }
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", "{\"code\":500,\"errorcode\":500,\"msg\":\"server error\"}");
        } finally {
            ex.close();
        }
    }

    private static Object answer(Route route, Req r) {
        Object out;
        try {
            out = route.api.call(r);
        } catch (Fail f) {
            return failure(route.envelope, f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return failure(route.envelope, 500, "服务器错误");
        }
        if (route.envelope == RAW) {
            return out;
        }
        Rec e = new Rec().with(route.envelope == ERRORCODE ? "errorcode" : "code", route.envelope == ONE ? 1 : 200).with("msg", "操作成功");
        e.putAll((Rec) out);
        return e;
    }

    private static Rec failure(int envelope, int code, String msg) {
        Rec e = new Rec();
        if (envelope == CODE || envelope == RAW) {
            e.with("code", code);
        }
        if (envelope == ERRORCODE || envelope == RAW) {
            e.with("errorcode", code);
        }
        if (envelope == ONE) {
            e.with("code", 0);
        }
        if (envelope == RAW) {
            e.with("result", 0);
        }
        return e.with("msg", msg).with("error_msg", msg);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // a HEAD answer has no body: the client keeps the connection for its next request
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, body.length == 0 || head ? -1 : body.length);
        if (body.length > 0 && !head) {
            ex.getResponseBody().write(body);
        }
    }

    /**
     * An uploaded file as it came, with the type its bytes (or else its name) tell; store-<anchor_id>.html the anchor's shop,
     * a page of its books; seeded covers are a 1x1 PNG, audio a short silent WAV, anything else a few bytes.
     */
    private void media(HttpExchange ex, String name) throws IOException {
        byte[] kept = db.files.get(name);
        Rec anchor = name.matches("store-.+\\.html") ? db.anchor(name.substring(6, name.length() - 5)) : null;
        if (kept != null) {
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(kept));
            type = type != null ? type : URLConnection.guessContentTypeFromName(name);
            send(ex, 200, type != null ? type : "application/octet-stream", kept);
        } else if (anchor != null) {
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(anchor.s("anchor_name")).append("的小店</title></head><body><h1>").append(anchor.s("anchor_name")).append("的小店</h1><ul>");
            for (Rec b : db.where("books", "anchor_id", anchor.s("anchor_id"))) {
                page.append("<li>").append(b.s("book_name")).append(" · ").append(b.s("author")).append("</li>");
            }
            send(ex, 200, "text/html; charset=utf-8", page.append("</ul></body></html>").toString());
        } else if (name.endsWith(".png") || name.endsWith(".jpg")) {
            send(ex, 200, "image/png", PNG);
        } else if (name.endsWith(".wav")) {
            send(ex, 200, "audio/wav", wav());
        } else {
            send(ex, 200, "application/octet-stream", ("media " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** CLIP_SECONDS of silence, 8 kHz, 8 bit, mono. */
    static synchronized byte[] wav() {
        if (wav == null) {
            int n = 8000 * CLIP_SECONDS;
            byte[] w = new byte[44 + n];
            Arrays.fill(w, 44, w.length, (byte) 128);
            int[][] fields = {{4, 36 + n, 4}, {16, 16, 4}, {20, 1, 2}, {22, 1, 2}, {24, 8000, 4}, {28, 8000, 4}, {32, 1, 2}, {34, 8, 2}, {40, n, 4}};
            System.arraycopy("RIFF".getBytes(StandardCharsets.US_ASCII), 0, w, 0, 4);
            System.arraycopy("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, w, 8, 8);
            System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, w, 36, 4);
            for (int[] f : fields) {
                for (int i = 0; i < f[2]; i++) {
                    w[f[0] + i] = (byte) (f[1] >> (8 * i));
                }
            }
            wav = w;
        }
        return wav;
    }

    // ---- request parsing

    /** Percent-decodes a path segment as UTF-8, leaving stray '%' alone and taking raw (unencoded) characters as they come. */
    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c <= 0xff) {
                out.write(c);
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    /** The query string and the body (form, multipart or JSON) as one map; file parts give their file name, their bytes go to files. */
    private static Map<String, String> fields(HttpExchange ex, Map<String, byte[]> files) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (type.toLowerCase().contains("multipart/") && boundary.find()) {
            multipart(new String(body, StandardCharsets.ISO_8859_1), boundary.group(1), p, files);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else {
                form(text, p);
            }
        }
        return p;
    }

    private static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                p.put(formDecode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : formDecode(pair.substring(eq + 1)));
            }
        }
    }

    private static String formDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return decode(s);
        }
    }

    private static void multipart(String body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find()) {
                continue;
            }
            Matcher file = FILENAME.matcher(part.substring(0, head));
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (file.find()) {
                files.put(utf8(name.group(1)), value.getBytes(StandardCharsets.ISO_8859_1));
                value = file.group(1);
            }
            p.put(utf8(name.group(1)), utf8(value));
        }
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
