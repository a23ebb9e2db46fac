/*
 * Stand-in for the app's backend (the course-learning service behind
 * https://www.scoreapp.example/api/tttfapi/), and for the two outside services the app calls:
 * the Baidu face API (/rest/2.0/face/v3/...) and the WeChat sign-in API (/sns/...).
 * The real servers can't be had, so this small server does their work: members, tokens, SMS
 * codes, courses, activation cards, favourites, watch records, agents and faces are held in
 * memory, seeded from seed.json beside this class, and every answer is computed from that state
 * and the request. It listens on 127.0.0.1 on a free port; the app's OkHttp interceptor sends
 * each request here, keeping path and query.
 *
 * App API answers use the {code, msg, data} envelope: code 1 = success, any other code carries
 * msg, and 402 means the membertoken is unknown or expired (logged out).
 */
package com.evnotro.ttscore.server;

import com.evnotro.ttscore.server.Call.Fail;
import com.evnotro.ttscore.server.Model.*;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public final class StubServer {
    private final State state = new State();
    private final AppApi app = new AppApi(state);
    private final OutsideApi outside = new OutsideApi(state);
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Loads seed.json and starts serving on 127.0.0.1 on a free port. */
    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server", e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    // ---- HTTP -----------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath();
            int status;
            Object answer;
            synchronized (this) {
                state.requestLog.add(ex.getRequestMethod() + " " + path);
                Call c = null;
                try {
                    c = new Call(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                            ex.getRequestHeaders(), body, ex.getRequestHeaders().getFirst("Content-Type"));
                    answer = route(c);
                    status = c.status;
                } catch (Fail f) {
                    answer = J.o("code", f.code, "msg", f.getMessage());
                    status = f.http;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer = J.o("code", 500, "msg", "服务器错误：" + e);
                    status = 500;
                }
            }
            byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private Object route(Call c) {
        String p = c.path;
        if (p.startsWith("/api/")) return appCall(c);
        if (p.equals("/rest/2.0/face/v3/faceset/user/add")) return outside.faceAdd(c);
        if (p.equals("/rest/2.0/face/v3/search")) return outside.faceSearch(c);
        if (p.equals("/sns/oauth2/access_token")) return outside.accessToken(c);
        if (p.equals("/sns/userinfo")) return outside.userInfo(c);
        throw new Fail(404, "接口不存在：" + p, 404);
    }

    /** Dispatches an app API call on the last non-empty segment of its path. */
    private Object appCall(Call c) {
        String[] parts = Arrays.stream(c.path.split("/")).filter(x -> !x.isEmpty()).toArray(String[]::new);
        String name = parts[parts.length - 1];
        AppApi.Endpoint e = app.endpoints.get(name);
        if (e == null) throw new Fail(404, "接口不存在：" + name, 404);
        Member me = null;
        if (e.auth()) {
            me = state.session(c.headers.getFirst("membertoken"));
            if (me == null) throw new Fail(402, AppApi.RELOGIN, e.httpStatus() ? 401 : 200);
        }
        AppApi.Reply r = e.h().run(c, me);
        return J.o("code", 1, "msg", r.msg(), "data", r.data());
    }

    // ---- read-only views and set-up for tests ---------------------------------------------

    /** The last SMS code made for the mobile, or null. */
    public synchronized String smsCode(String mobile) {
        State.Sms sms = state.sms.get(mobile);
        return sms == null ? null : sms.code();
    }

    /** A fresh WeChat auth code for a seeded WeChat user, as if they confirmed in the WeChat app. */
    public synchronized String wechatAuthCode(String openid) { return outside.issueAuthCode(openid); }

    /** A copy of the member found by userid, mobile, student number or openid; null if none. */
    public synchronized Member member(String key) {
        Member m = state.findMember(key);
        return m == null ? null : m.copy();
    }

    private String userid(String key) {
        Member m = state.findMember(key);
        if (m == null) throw new IllegalArgumentException("no member " + key);
        return m.userid;
    }

    /** Course ids the member has unlocked, in the order of activation. */
    public synchronized List<String> activatedCourses(String memberKey) {
        return state.activations(userid(memberKey)).stream().map(c -> c.course_id).distinct()
                .collect(Collectors.toList());
    }

    public synchronized List<Favourite> favourites(String memberKey) {
        String id = userid(memberKey);
        return state.seed.favourites.stream().filter(f -> id.equals(f.member)).map(Favourite::copy)
                .collect(Collectors.toList());
    }

    public synchronized List<WatchRecord> watchRecords(String memberKey) {
        String id = userid(memberKey);
        return state.seed.watch_records.stream().filter(w -> id.equals(w.member)).map(WatchRecord::copy)
                .collect(Collectors.toList());
    }

    /** Seconds the member learned today, as memberrecord/ reports them. */
    public synchronized int secondsToday(String memberKey) {
        return state.secondsOn(userid(memberKey), java.time.LocalDate.now());
    }

    /** A copy of the card with this card number (or id), or null. */
    public synchronized Card card(String cardNumOrId) {
        return state.seed.cards.stream().filter(c -> c.card_num.equalsIgnoreCase(cardNumOrId) || c.id.equals(cardNumOrId))
                .findFirst().map(Card::copy).orElse(null);
    }

    /** Copies of the cards an agent owns or was handed. */
    public synchronized List<Card> cards(String memberKey) {
        return state.cardsOf(userid(memberKey)).stream().map(Card::copy).collect(Collectors.toList());
    }

    public synchronized List<Distributor> distributors(String agentKey) {
        String id = userid(agentKey);
        return state.seed.distributors.stream().filter(d -> id.equals(d.agent)).map(Distributor::copy)
                .collect(Collectors.toList());
    }

    public synchronized List<Bill> bills(String agentKey) {
        String id = userid(agentKey);
        return state.seed.bills.stream().filter(b -> id.equals(b.agent)).map(Bill::copy).collect(Collectors.toList());
    }

    /** Whether the Baidu stand-in holds a face for this user id (any group). */
    public synchronized boolean faceRegistered(String userid) {
        return state.faces.values().stream().anyMatch(users -> !users.getOrDefault(userid, List.of()).isEmpty());
    }

    /** How many passed face checks (facelog/) the member has reported. */
    public synchronized int faceLogCount(String memberKey) {
        String id = userid(memberKey);
        return (int) state.faceLogs.stream().filter(l -> l[0].equals(id)).count();
    }

    /** "METHOD /path" of every request served so far. */
    public synchronized List<String> requestLog() { return new ArrayList<>(state.requestLog); }

    /** Signs the member in as login/ would and returns the new membertoken. */
    public synchronized String issueToken(String memberKey) {
        return state.login(state.members.get(userid(memberKey)));
    }

    public synchronized void setLatestVersion(String ver, String link, int status) {
        Version v = state.seed.latest_version;
        v.ver = ver;
        v.link = link == null ? "" : link;
        v.status = status;
    }

    /** Makes every token issued so far expire: the next call with one of them answers 402. */
    public synchronized void expireTokens() {
        LocalDateTime past = LocalDateTime.now().minusSeconds(1);
        state.sessions.replaceAll((t, s) -> new State.Session(s.userid(), past));
    }
}
