/*
 * Part of the stand-in for the app's backend (see StubServer). All the server's data, held in
 * memory and seeded from seed.json, plus the figures computed from it (learning time, streaks,
 * chapter progress). Callers hold the StubServer lock while they use it.
 */
package com.evnotro.ttscore.server;

import com.evnotro.ttscore.server.Model.*;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class State {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long TOKEN_LIFE_SECONDS = 30L * 24 * 3600;
    static final long SMS_LIFE_SECONDS = 5 * 60;

    /** The shape of seed.json. */
    static final class Seed {
        Version latest_version;
        Map<String, Page> pages;
        List<JsonObject> banners, classes;
        List<Member> members;
        List<WechatUser> wechat_users;
        List<Category> categories;
        List<Course> courses;
        List<Card> cards;
        List<WatchRecord> watch_records;
        List<Favourite> favourites;
        List<Violation> violations;
        List<Distributor> distributors;
        List<Bill> bills;
    }

    record Session(String userid, LocalDateTime expires) {}
    record Sms(String code, LocalDateTime expires, boolean used) {}
    record Face(String faceToken, byte[] image) {}
    record Grant(String openid, LocalDateTime expires) {}

    final Random rnd = new SecureRandom();
    final Seed seed;
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, WechatUser> wechatUsers = new LinkedHashMap<>();
    final Map<String, Course> courses = new LinkedHashMap<>();
    final Map<String, Chapter> chapters = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, Grant> wxCodes = new HashMap<>();         // WeChat auth code -> user
    final Map<String, Grant> wxTokens = new HashMap<>();        // WeChat access_token -> user
    final Set<String> baiduTokens = new HashSet<>();
    final Map<String, Map<String, List<Face>>> faces = new HashMap<>(); // group -> user_id -> faces
    final List<String[]> faceLogs = new ArrayList<>();          // {userid, status, time}
    final List<String> requestLog = new ArrayList<>();
    private int nextId = 90000;

    State() {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not found beside StubServer");
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
        for (Member m : seed.members) members.put(m.userid, m);
        for (WechatUser w : seed.wechat_users) wechatUsers.put(w.openid, w);
        for (Course c : seed.courses) {
            courses.put(c.course_id, c);
            int sort = 1;
            for (Chapter ch : c.chapters) { ch.courseId = c.course_id; ch.sort = sort++; chapters.put(ch.id, ch); }
        }
        for (Category top : seed.categories) {
            for (String id : top.courses) course(id).cateId = top.cate_id;
            for (Category sub : top.subs) for (String id : sub.courses) course(id).cateId = top.cate_id;
        }
        for (Card c : seed.cards) if (c.used()) c.usedAt = Model.ago(c.used_days_ago);
        for (WatchRecord w : seed.watch_records) w.time = Model.ago(w.days_ago);
        for (Favourite f : seed.favourites) f.time = Model.ago(f.days_ago);
        for (Violation v : seed.violations) v.time = Model.ago(v.days_ago);
        for (Distributor d : seed.distributors) d.time = Model.ago(d.days_ago);
        for (Bill b : seed.bills) b.time = Model.ago(b.days_ago);
    }

    private Course course(String id) {
        Course c = courses.get(id);
        if (c == null) throw new IllegalStateException("seed.json names an unknown course " + id);
        return c;
    }

    // ---- small helpers --------------------------------------------------------------------

    String newId() { return String.valueOf(++nextId); }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static long epoch(LocalDateTime t) { return t.atZone(ZoneId.systemDefault()).toEpochSecond(); }

    static boolean isMobile(String s) { return s != null && s.matches("1\\d{10}"); }

    // ---- members and sessions -------------------------------------------------------------

    /** Finds a member by userid, mobile, student number or WeChat openid. */
    Member findMember(String key) {
        if (key == null || key.isEmpty()) return null;
        Member m = members.get(key);
        if (m != null) return m;
        for (Member x : members.values())
            if (key.equals(x.mobile) || key.equals(x.stu_no) || key.equals(x.openid)) return x;
        return null;
    }

    Member byMobile(String mobile) {
        return members.values().stream().filter(m -> mobile.equals(m.mobile)).findFirst().orElse(null);
    }

    Member byStuNo(String stuNo) {
        return members.values().stream().filter(m -> stuNo.equals(m.stu_no)).findFirst().orElse(null);
    }

    Member newMember(String nickname) {
        Member m = new Member();
        m.userid = newId();
        int stu;
        do { stu = 40000 + rnd.nextInt(60000); } while (byStuNo(String.valueOf(stu)) != null);
        m.stu_no = String.valueOf(stu);
        m.nickname = nickname;
        members.put(m.userid, m);
        return m;
    }

    String login(Member m) {
        String token = randomHex(16);
        sessions.put(token, new Session(m.userid, LocalDateTime.now().plusSeconds(TOKEN_LIFE_SECONDS)));
        return token;
    }

    /** The member behind a membertoken, or null if the token is unknown or expired. */
    Member session(String token) {
        if (token == null || token.isEmpty()) return null;
        Session s = sessions.get(token);
        if (s == null || !s.expires().isAfter(LocalDateTime.now())) return null;
        return members.get(s.userid());
    }

    // ---- courses and activation -----------------------------------------------------------

    List<Card> activations(String userid) {
        return seed.cards.stream().filter(c -> userid.equals(c.used_by))
                .sorted(Comparator.comparing((Card c) -> c.usedAt)).collect(Collectors.toList());
    }

    boolean activated(String userid, String courseId) {
        return seed.cards.stream().anyMatch(c -> userid.equals(c.used_by) && courseId.equals(c.course_id));
    }

    /** Status 1 marks a repeat: the member had already unlocked the same course with an earlier card. */
    boolean repeat(Card card) {
        return card.used() && seed.cards.stream().anyMatch(c -> c != card && card.used_by.equals(c.used_by)
                && Objects.equals(card.course_id, c.course_id) && c.usedAt.isBefore(card.usedAt));
    }

    List<Course> coursesIn(Category cat) {
        List<Course> list = new ArrayList<>();
        for (String id : cat.courses) list.add(courses.get(id));
        for (Category sub : cat.subs) list.addAll(coursesIn(sub));
        return list;
    }

    // ---- learning records -----------------------------------------------------------------

    List<WatchRecord> records(String userid, Predicate<WatchRecord> filter) {
        return seed.watch_records.stream().filter(w -> userid.equals(w.member)).filter(filter)
                .collect(Collectors.toList());
    }

    int secondsOn(String userid, LocalDate day) {
        return records(userid, w -> w.time.toLocalDate().equals(day)).stream().mapToInt(w -> w.seconds).sum();
    }

    int totalSeconds(String userid) {
        return records(userid, w -> true).stream().mapToInt(w -> w.seconds).sum();
    }

    /** Days in a row with learning, ending today (0 if nothing was learned today). */
    int streak(String userid) {
        Set<LocalDate> days = records(userid, w -> w.seconds > 0).stream()
                .map(w -> w.time.toLocalDate()).collect(Collectors.toSet());
        int n = 0;
        for (LocalDate d = LocalDate.now(); days.contains(d); d = d.minusDays(1)) n++;
        return n;
    }

    /** The last seven days, oldest first, today last: {date_time, sum_watch_times}. */
    List<Map<String, Object>> dayList(String userid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            LocalDate d = LocalDate.now().minusDays(i);
            list.add(J.o("sum_watch_times", secondsOn(userid, d)));
        }
        return list;
    }

    /** The member's latest player position in a chapter (0 if never watched). */
    int position(String userid, Chapter ch) {
        return records(userid, w -> ch.id.equals(w.chapter_id)).stream()
                .max(Comparator.comparing((WatchRecord w) -> w.time).thenComparing(w -> Integer.parseInt(w.id)))
                .map(w -> w.view_pos).orElse(0);
    }

    /** 0 = not started, 1 = watched to the end, 2 = in progress. */
    int chapterStatus(String userid, Chapter ch) {
        List<WatchRecord> rs = records(userid, w -> ch.id.equals(w.chapter_id));
        if (rs.isEmpty()) return 0;
        int furthest = rs.stream().mapToInt(w -> w.view_pos).max().orElse(0);
        return furthest >= ch.total - 2 ? 1 : 2;
    }

    /** Distinct chapters of the given courses the member has watched. */
    int learnedChapters(String userid, Collection<Course> in) {
        Set<String> ids = in.stream().map(c -> c.course_id).collect(Collectors.toSet());
        return (int) records(userid, w -> ids.contains(w.course_id)).stream().map(w -> w.chapter_id).distinct().count();
    }

    int secondsIn(String userid, Collection<Course> in) {
        Set<String> ids = in.stream().map(c -> c.course_id).collect(Collectors.toSet());
        return records(userid, w -> ids.contains(w.course_id)).stream().mapToInt(w -> w.seconds).sum();
    }

    /** The chapter the member watched last in a course, else its first chapter. */
    Chapter lastChapter(String userid, Course c) {
        return records(userid, w -> c.course_id.equals(w.course_id)).stream()
                .max(Comparator.comparing((WatchRecord w) -> w.time).thenComparing(w -> Integer.parseInt(w.id)))
                .map(w -> chapters.get(w.chapter_id)).orElse(c.chapters.get(0));
    }

    // ---- agents and cards -----------------------------------------------------------------

    /** Whoever holds the card now: the distributor it was handed to, else its owner. */
    static String holder(Card c) { return c.dagent != null ? c.dagent : c.owner; }

    /** The cards an assistant sees as theirs: owned, or handed to them. */
    List<Card> cardsOf(String userid) {
        return seed.cards.stream().filter(c -> userid.equals(c.owner) || userid.equals(c.dagent))
                .collect(Collectors.toList());
    }

    Distributor distributor(String agent, String idOrMember) {
        return seed.distributors.stream().filter(d -> agent.equals(d.agent)
                && (d.id.equals(idOrMember) || d.member.equals(idOrMember))).findFirst().orElse(null);
    }
}
