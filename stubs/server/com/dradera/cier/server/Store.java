// Stands in for the app's API server, which can't be had: its data, kept in memory and seeded from seed.json.
package com.dradera.cier.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Store {

    /** An error answer: the dispatcher turns it into the endpoint's failure envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(String msg) {
            this(400, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One record: a JSON object whose keys are the reply keys. */
    static final class Rec extends LinkedHashMap<String, Object> {
        Rec with(String k, Object v) {
            put(k, v);
            return this;
        }

        String s(String k) {
            Object v = get(k);
            return v == null ? "" : String.valueOf(v);
        }

        long n(String k) {
            return num(get(k));
        }

        int i(String k) {
            return (int) n(k);
        }

        @SuppressWarnings("unchecked")
        List<Object> list(String k) {
            Object v = get(k);
            if (!(v instanceof List)) {
                v = new ArrayList<>();
                put(k, v);
            }
            return (List<Object>) v;
        }

        Rec rec(String k) {
            Object v = get(k);
            if (!(v instanceof Rec)) {
                v = new Rec();
                put(k, v);
            }
            return (Rec) v;
        }

        Rec pick(String... keys) {
            Rec r = new Rec();
            for (String k : keys) {
                r.put(k, get(k));
            }
            return r;
        }
    }

    static long num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return (long) Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    final String base;
    Rec config;
    final Random random = new Random();
    /** Verification codes sent by mail or SMS, per address. */
    final Map<String, String> codes = new HashMap<>();
    /** The bytes of uploaded files, by their name under /media/. */
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, List<Rec>> tables = new HashMap<>();
    private final Map<String, Set<String>> sets = new HashMap<>();
    private long lastId = 20000;

    Store(String base) throws IOException {
        this.base = base;
        load();
    }

    /** (Re)loads the seeded data: everything added since is gone. */
    synchronized void load() throws IOException {
        tables.clear();
        sets.clear();
        codes.clear();
        files.clear();
        lastId = 20000;
        JsonObject seed = new JsonParser().parse(readSeed().replace("$BASE", base)).getAsJsonObject();
        Rec cfg = new Rec();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                continue;
            } else if (e.getKey().equals("config")) {
                cfg = (Rec) plain(e.getValue());
            } else if (e.getKey().equals("sets")) {
                for (Map.Entry<String, JsonElement> s : e.getValue().getAsJsonObject().entrySet()) {
                    for (JsonElement v : s.getValue().getAsJsonArray()) {
                        set(s.getKey()).add(v.getAsString());
                    }
                }
            } else {
                List<Rec> rows = t(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add((Rec) plain(row));
                }
            }
        }
        config = cfg;
    }

    /** seed.json from the class path, else from the source folder (the build compiles stubs/server but copies no data from it). */
    private static String readSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            String path = "stubs/server/com/dradera/cier/server/seed.json";
            File f = new File(path);
            try {
                File classes = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                f = f.exists() ? f : new File(classes.getParentFile().getParentFile(), path);
            } catch (Exception e) {
                // keep the path from the working folder
            }
            in = new FileInputStream(f);
        }
        try {
            return new String(ApiServer.readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    static Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Rec r = new Rec();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                r.put(f.getKey(), plain(f.getValue()));
            }
            return r;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) {
                l.add(plain(x));
            }
            return l;
        }
        if (e.isJsonNull()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) ? (Object) p.getAsLong() : (Object) d;
        }
        return p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
    }

    // ---- tables and sets

    List<Rec> t(String table) {
        List<Rec> l = tables.get(table);
        if (l == null) {
            l = new ArrayList<>();
            tables.put(table, l);
        }
        return l;
    }

    Rec find(String table, String key, Object value) {
        String v = String.valueOf(value);
        for (Rec r : t(table)) {
            if (r.s(key).equals(v)) {
                return r;
            }
        }
        return null;
    }

    Rec need(String table, String key, Object value, String failMsg) {
        Rec r = find(table, key, value);
        if (r == null) {
            throw new Fail(failMsg);
        }
        return r;
    }

    List<Rec> where(String table, String key, Object value) {
        List<Rec> l = new ArrayList<>();
        String v = String.valueOf(value);
        for (Rec r : t(table)) {
            if (r.s(key).equals(v)) {
                l.add(r);
            }
        }
        return l;
    }

    Rec add(String table, Rec r) {
        t(table).add(r);
        return r;
    }

    Set<String> set(String name) {
        Set<String> s = sets.get(name);
        if (s == null) {
            s = new LinkedHashSet<>();
            sets.put(name, s);
        }
        return s;
    }

    boolean has(String name, Object value) {
        return set(name).contains(String.valueOf(value));
    }

    /** Adds the value or takes it away; true when it is now in the set. */
    boolean toggle(String name, Object value) {
        String v = String.valueOf(value);
        Set<String> s = set(name);
        if (s.remove(v)) {
            return false;
        }
        s.add(v);
        return true;
    }

    /** How many sets named prefix + something hold the value (e.g. the fans of an anchor). */
    int holders(String prefix, Object value) {
        int n = 0;
        String v = String.valueOf(value);
        for (Map.Entry<String, Set<String>> e : sets.entrySet()) {
            if (e.getKey().startsWith(prefix) && e.getValue().contains(v)) {
                n++;
            }
        }
        return n;
    }

    synchronized long id() {
        return ++lastId;
    }

    String code(String address) {
        String c = String.valueOf(100000 + random.nextInt(900000));
        codes.put(address.trim().toLowerCase(), c);
        System.out.println("[ApiServer] code for " + address + ": " + c);
        return c;
    }

    boolean codeMatches(String address, String code) {
        String c = codes.get(address.trim().toLowerCase());
        return c != null && c.equals(code.trim());
    }

    String media(String name) {
        return base + "/media/" + name;
    }

    /** Keeps an uploaded file's bytes under the name and gives its URL. */
    String keep(String name, byte[] bytes) {
        files.put(name, bytes);
        return media(name);
    }

    String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    // ---- users and anchors

    Rec user(String userId) {
        return userId == null || userId.isEmpty() || userId.equals("0") ? null : find("users", "user_id", userId);
    }

    /** The user when the token is theirs, else null. */
    Rec login(String userId, String token) {
        Rec u = user(userId);
        return u != null && !token.isEmpty() && u.s("apptoken").equals(token) ? u : null;
    }

    Rec anchor(String anchorId) {
        return find("anchors", "anchor_id", anchorId);
    }

    Rec anchorOfUser(String userId) {
        return find("anchors", "user_id", userId);
    }

    /**
     * Takes fenbei from the payer's balance for something of an anchor's and books it as the anchor's income.
     * Refuses when the balance is too low.
     */
    Rec charge(Rec payer, long fenbei, Rec anchor, String source, String title) {
        if (payer.n("fenbei") < fenbei) {
            throw new Fail(402, "余额不足，请先充值");
        }
        payer.put("fenbei", payer.n("fenbei") - fenbei);
        return add("income", new Rec().with("id", id()).with("anchor_id", anchor == null ? "" : anchor.s("anchor_id"))
                .with("user_id", payer.s("user_id")).with("source", source).with("title", title).with("fenbei", fenbei)
                .with("live_id", 0).with("gift_id", 0).with("ctime", now()));
    }
}
