/*
 * Part of the stand-in for the app's backend (see StubServer). The app's own API: one small
 * handler per endpoint, named by the last segment of the path (".../tttfapi/courselist/" ->
 * "courselist"). Each answer is computed from State and the request; StubServer wraps it in
 * the {code, msg, data} envelope.
 */
package com.evnotro.ttscore.server;

import com.evnotro.ttscore.server.Call.Fail;
import com.evnotro.ttscore.server.Model.*;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Serves the app's own endpoints. The constructor fills endpoints with one handler per name, each
 * flagged as open or as needing a signed-in Member. A handler runs with the Call and that Member
 * and either returns a Reply or throws a Fail built by fail(). Parameters come through Call, whose
 * need takes the message to give when a value is missing. Rights are checked from the Member's
 * isagent, isoa and ismr flags. All state lives in the shared State, and handlers change its
 * members, sessions, SMS codes and the lists in s.seed in place, so what one call writes is what
 * later calls read. Cards double as activation records: activateCourse marks a card as used by a
 * member, and the learning, OA and assistant handlers derive their answers from which cards are
 * used, owned or handed to a distributor.
 */
final class AppApi {
    /**
     * One endpoint's handler; me is the signed-in member, and none of the handlers registered with
     * open reads it.
     */
    interface H { Reply run(Call c, Member me); }

    /**
     * msg is the message text sent with the answer and data its payload; ok() fixes msg to
     * "success".
     */
    record Reply(String msg, Object data) {}

    /** auth: needs a valid membertoken; httpStatus: the caller judges by HTTP status only. */
    record Endpoint(boolean auth, boolean httpStatus, H h) {}

    static final String RELOGIN = "登录已失效，请重新登录";

    private final State s;
    /**
     * Keyed by the last path segment; each name is put once, and a second put under the same name
     * would replace the first.
     */
    final Map<String, Endpoint> endpoints = new HashMap<>();

    AppApi(State s) {
        this.s = s;
        // sign-in, version, pages: no token
        open("ver", this::ver);
        open("code", this::code);
        open("mobilelogin", this::mobileLogin);
        open("login", this::wechatLogin);
        open("about", (c, me) -> page("about"));
        open("agreement", (c, me) -> page("agreement"));
        open("conceal", (c, me) -> page("conceal"));
        open("facerecognition", (c, me) -> page("facerecognition"));
        open("ad", (c, me) -> ok(s.seed.banners));
        open("baiduaccesstoken", this::baiduToken);
        // account
        auth("logoff", this::logoff);
        auth("mobilebind", this::mobileBind);
        auth("resetmobile", this::resetMobile);
        auth("memberinfo", this::memberInfo);
        auth("violation", this::violations);
        // courses and learning
        auth("classlist", (c, me) -> ok(s.seed.classes));
        auth("courselist", this::courseList);
        auth("activecourse", this::activateCourse);
        auth("courseresourcelist", this::chapterList);
        auth("addrecord", this::addRecord);
        auth("addfavor", this::addFavour);
        auth("favordel", this::deleteFavour);
        auth("favorlist", this::favourList);
        auth("favordelall", this::deleteFavours);
        auth("membercourse", (c, me) -> ok(myCourses(me)));
        auth("membercourseresourcelist", this::learnedChapters);
        auth("memberrecord", this::memberRecord);
        auth("searchrecord", this::searchRecord);
        auth("recordlist", this::recordList);
        // OA
        auth("oasys", this::statistics);
        // LocalDate.now() is read inside the lambda, so "today" and "yesterday" follow the server
        // clock at the time of each request.
        auth("todayuser", (c, me) -> activatedOn(c, me, LocalDate.now()));
        auth("yesuser", (c, me) -> activatedOn(c, me, LocalDate.now().minusDays(1)));
        // assistant: cards and distributors
        auth("cardnum", this::cardCount);
        auth("searchcard", this::searchCard);
        // The plain lists take null as the distributor and list the member's own cards; see
        // cardPage for which cards count as the member's.
        auth("activetedlist", (c, me) -> cardPage(c, agent(me), true, null));
        auth("unactivetedlist", (c, me) -> cardPage(c, agent(me), false, null));
        // Arguments run left to right, so a caller who is not an agent gets the agent error before
        // a missing dagent_id is reported.
        auth("dactivetedlist", (c, me) -> cardPage(c, agent(me), true, c.need("dagent_id", "缺少助学员")));
        auth("dunactivetedlist", (c, me) -> cardPage(c, agent(me), false, c.need("dagent_id", "缺少助学员")));
        auth("deldcards", this::recycleCards);
        auth("distributionlist", this::distributorList);
        auth("searchstuno", this::searchStudentNo);
        auth("adddistribution", this::addDistributor);
        auth("assigncardlist", this::assignableCards);
        auth("assigncard", this::assignCards);
        // agent bills and related agents
        auth("isdistributorlist", this::billList);
        auth("applydistributor", this::confirmBill);
        auth("addorder", this::addBill);
        auth("relateagent", this::relatedAgents);
        // face check (the app reads only the HTTP status of these two)
        endpoints.put("facereg", new Endpoint(true, true, this::faceRegister));
        endpoints.put("facelog", new Endpoint(true, true, this::faceLog));
    }

    /**
     * Open endpoints skip the membertoken check.
     */
    private void open(String name, H h) { endpoints.put(name, new Endpoint(false, false, h)); }

    private void auth(String name, H h) { endpoints.put(name, new Endpoint(true, false, h)); }

    static Reply ok(Object data) { return new Reply("success", data); }

    /**
     * Returns the Fail rather than throwing it, so handlers write throw fail(..) or pass it to
     * orElseThrow. It must be unchecked, since it leaves stream lambdas and methods that declare
     * no throws. The code is 0.
     */
    static Fail fail(String msg) { return new Fail(0, msg); }

    private static String time(LocalDateTime t) { return t.format(State.TIME); }

    // ---- version, SMS, sign-in ------------------------------------------------------------

    private Reply ver(Call c, Member me) {
        // The client's version; a missing one fails with the given message.
        String ver = c.need("ver", "缺少版本号");
        Version v = s.seed.latest_version;
        // Only an older client gets the latest version's status and link. An equal or newer client
        // gets status 0 and an empty link.
        if (compareVersions(ver, v.ver) < 0)
            return new Reply("发现新版本", J.o("status", v.status, "link", v.link));
        return new Reply("已是最新版本", J.o("status", 0, "link", ""));
    }

    /**
     * Compares part by part as numbers, with a missing part counting as 0 and non-digits removed
     * from each part. For example, "1.10" against "1.9" gives 10 > 9, so 1; "1.2" against "1.2.0"
     * gives 0; "2.0beta" reads as 2.0. A part whose digits exceed the int range makes parseInt
     * throw NumberFormatException.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int number(String part) {
        // A part with no digits, for example an empty string or "beta", counts as 0.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private String mobile(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        // Format check only; it does not matter whether the number belongs to a member.
        if (!State.isMobile(mobile)) throw fail("手机号格式不正确");
        return mobile;
    }

    private Reply code(Call c, Member me) {
        String mobile = mobile(c);
        // nextInt(10000) gives 0..9999, and %04d pads it to four digits, for example 42 becomes
        // "0042".
        String code = String.format("%04d", s.rnd.nextInt(10000));
        // Replaces any earlier code for this number, so only the latest code can be used. The
        // record starts as unused and expires SMS_LIFE_SECONDS from now.
        s.sms.put(mobile, new State.Sms(code, LocalDateTime.now().plusSeconds(State.SMS_LIFE_SECONDS), false));
        // The code is only printed to standard output; nothing else delivers it.
        System.out.println("[sms] " + mobile + " -> code " + code);
        return new Reply("验证码已发送", "");
    }

    /** Checks and uses up the SMS code sent to `mobile`. */
    private void useSmsCode(String mobile, String code) {
        // The checks run in this order: no code sent, wrong code, already used, expired. So a
        // wrong guess is reported as wrong even when the stored code is used or stale.
        State.Sms sent = s.sms.get(mobile);
        if (sent == null) throw fail("请先获取验证码");
        if (!sent.code().equals(code)) throw fail("验证码错误");
        if (sent.used()) throw fail("验证码已使用，请重新获取");
        // isBefore is strict, so a code checked at exactly its expiry time still passes.
        if (sent.expires().isBefore(LocalDateTime.now())) throw fail("验证码已过期，请重新获取");
        // Sms is replaced, not changed, and marked used, so the same code fails on its second use.
        s.sms.put(mobile, new State.Sms(sent.code(), sent.expires(), true));
    }

    private Map<String, Object> userBean(Member m, Call c) {
        // The appType header, when present, becomes the member's device, which statistics counts
        // per value.
        String device = c.header("appType");
        if (device != null && !device.isEmpty()) m.device = device;
        // s.login(m) supplies the membertoken sent back. log_id is empty until faceRegister stores
        // one.
        return J.o("membertoken", s.login(m), "userid", m.userid, "log_id", m.log_id, "isagent", m.isagent,
                "area", m.area);
    }

    private Reply mobileLogin(Call c, Member me) {
        String mobile = mobile(c);
        // The code is used up before the member lookup, so a failed code never creates a member.
        useSmsCode(mobile, c.need("code", "请输入验证码"));
        Member m = s.byMobile(mobile);
        if (m == null) {
            // substring(7) keeps what follows the seventh character, which is the last four digits
            // of an 11-digit number.
            m = s.newMember("用户" + mobile.substring(7));
            m.mobile = mobile;
        }
        return new Reply("登录成功", userBean(m, c));
    }

    private Reply wechatLogin(Call c, Member me) {
        String openid = c.need("openid", "微信授权信息缺失");
        WechatUser w = s.wechatUsers.get(openid);
        // Only openids already in s.wechatUsers may sign in.
        if (w == null) throw fail("微信授权无效，请重新授权");
        String unionid = c.str("unionid");
        // An empty or absent unionid skips this check. A sent one must equal the stored one.
        if (!unionid.isEmpty() && !unionid.equals(w.unionid)) throw fail("微信授权信息不一致，请重新授权");
        // The first member with this openid in the map's iteration order wins. With a non-empty
        // unionid, a member with the same unionid also matches.
        Member m = s.members.values().stream()
                .filter(x -> openid.equals(x.openid) || (!w.unionid.isEmpty() && w.unionid.equals(x.unionid)))
                .findFirst().orElse(null);
        if (m == null) {
            // A new member takes nickname, avatar and sex from the request when given, otherwise
            // from the stored WeChat user.
            String nick = c.str("nickname");
            m = s.newMember(nick.isEmpty() ? w.nickname : nick);
            m.openid = openid;
            m.unionid = w.unionid;
            String head = c.str("headimgurl");
            m.avatar = head.isEmpty() ? w.headimgurl : head;
            m.sex = c.integer("sex", w.sex);
        }
        return new Reply("登录成功", userBean(m, c));
    }

    private Reply logoff(Call c, Member me) {
        // Removes every session of the member, not just the current one, so all tokens of the
        // account stop working.
        s.sessions.values().removeIf(x -> x.userid().equals(me.userid));
        // Cards, watch records, favourites and distributor entries that name this userid are left
        // as they are. Handlers that look members up by those ids check for null.
        s.members.remove(me.userid);
        return new Reply("账号已注销", "");
    }

    private Reply mobileBind(Call c, Member me) {
        String mobile = mobile(c);
        // An unbound member has an empty mobile. This check and the ownership check run before the
        // SMS code is used, so a refused bind does not use up the code.
        if (!me.mobile.isEmpty()) throw fail("您已绑定手机号，请更换手机号");
        Member other = s.byMobile(mobile);
        if (other != null) throw fail("该手机号已绑定其他账号");
        useSmsCode(mobile, c.need("code", "请输入验证码"));
        me.mobile = mobile;
        return new Reply("绑定成功", "");
    }

    private Reply resetMobile(Call c, Member me) {
        String mobile = mobile(c);
        // Because the member's own number is refused here, any member found below is always
        // another one.
        if (mobile.equals(me.mobile)) throw fail("新手机号与当前手机号相同");
        Member other = s.byMobile(mobile);
        if (other != null) throw fail("该手机号已绑定其他账号");
        useSmsCode(mobile, c.need("code", "请输入验证码"));
        me.mobile = mobile;
        return new Reply("手机号已更换", "");
    }

    private Reply page(String key) {
        // The key is fixed by the endpoint registered in the constructor, so an unknown page can
        // only come from the seed.
        Page p = s.seed.pages.get(key);
        if (p == null) throw fail("页面不存在");
        return ok(J.o("content", p.content));
    }

    // ---- profile -------------------------------------------------------------------------

    private Reply memberInfo(Call c, Member me) {
        // status is 1 once the member has at least one activation, whatever the course.
        return ok(J.o("avatar", me.avatar, "nickname", me.nickname, "stu_no", me.stu_no,
                "mobile", me.mobile, "status", s.activations(me.userid).isEmpty() ? 0 : 1, "isoa", me.isoa,
                "isagent", me.isagent, "area", me.area, "proxyid", me.proxyid));
    }

    private Reply violations(Call c, Member me) {
        // Shows the member's violations newest first, with addtime as the value of State.epoch.
        return ok(s.seed.violations.stream().filter(v -> me.userid.equals(v.member))
                .sorted(Comparator.comparing((Violation v) -> v.time).reversed())
                .map(v -> J.o("nickname", me.nickname, "avatar", me.avatar,
                        "addtime", State.epoch(v.time), "content", v.content))
                .collect(Collectors.toList()));
    }

    // ---- courses --------------------------------------------------------------------------

    private Course course(Call c) {
        // A missing course_id and an unknown one give different messages.
        Course course = s.courses.get(c.need("course_id", "缺少课程"));
        if (course == null) throw fail("课程不存在");
        return course;
    }

    private Course activeCourse(Call c, Member me) {
        Course course = course(c);
        // Adds the activation requirement to course(); the learning endpoints use this, while the
        // favourite endpoints use course() alone.
        if (!s.activated(me.userid, course.course_id)) throw fail("该课程尚未激活");
        return course;
    }

    private Chapter chapter(Course course, String id) {
        Chapter ch = s.chapters.get(id);
        // A chapter of another course is refused as if it did not exist.
        if (ch == null || !ch.courseId.equals(course.course_id)) throw fail("课程目录不存在");
        return ch;
    }

    /** Hours with two decimals (a float the app adds up and prints). */
    private static double hours(int seconds) { return Math.round(seconds / 36.0) / 100.0; }

    /**
     * For each top category, totaltime is hours() of the member's seconds over s.coursesIn(top),
     * and membercoursecount is the number of learned chapters there. Sub categories go under
     * course1 and the top category's own courses under course.
     */
    private Reply courseList(Call c, Member me) {
        List<Object> out = new ArrayList<>();
        for (Category top : s.seed.categories) {
            List<Course> all = s.coursesIn(top);
            List<Object> subs = new ArrayList<>();
            for (Category sub : top.subs)
                subs.add(J.o("cate_name", sub.cate_name, "course1", courseTiles(me, sub.courses)));
            out.add(J.o("cate_name", top.cate_name, "totaltime", hours(s.secondsIn(me.userid, all)),
                    "membercoursecount", s.learnedChapters(me.userid, all), "course1", subs,
                    "course", courseTiles(me, top.courses)));
        }
        return ok(out);
    }

    /**
     * Every id must be in s.courses, since its fields are read without a null check.
     * course_resource_id is the chapter s.lastChapter picks for this member.
     */
    private List<Object> courseTiles(Member me, List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            Course c = s.courses.get(id);
            list.add(J.o("course_resource_id", s.lastChapter(me.userid, c).id, "course_id", c.course_id,
                    "pic_url", c.pic_url, "course_name", c.course_name,
                    "coursecount", c.chapters.size(), "course_status", s.activated(me.userid, id) ? 1 : 0));
        }
        return list;
    }

    /**
     * Checks run in this order: course, code and card number present, valid mobile, card found,
     * unused, course not yet active. A wrong card number and a wrong code give the same message.
     */
    private Reply activateCourse(Call c, Member me) {
        Course course = course(c);
        String code = c.need("voucherno", "请输入激活码");
        String cardNum = c.need("cardnum", "请输入卡号");
        String mobile = mobile(c);
        // Card number and voucher are matched ignoring case.
        Card card = s.seed.cards.stream().filter(x -> x.card_num.equalsIgnoreCase(cardNum)).findFirst().orElse(null);
        if (card == null || !card.voucher_no.equalsIgnoreCase(code)) throw fail("激活码或卡号错误");
        if (card.used()) throw fail("该激活码已被使用");
        if (s.activated(me.userid, course.course_id)) throw fail("该课程已激活，无需重复激活");
        // The used card becomes the activation record. It holds the member, the course from the
        // request, the mobile and the time, and s.activations and the OA figures read it from
        // there.
        card.used_by = me.userid;
        card.course_id = course.course_id;
        card.mobile = mobile;
        card.usedAt = LocalDateTime.now();
        String province = c.header("PROVINCE");
        // Only fills an empty area, so the province sent with the member's first activation stays.
        if (me.area.isEmpty() && province != null && !province.isEmpty()) me.area = province;
        return new Reply("激活成功", "");
    }

    private Set<String> favouriteChapters(Member me) {
        return s.seed.favourites.stream().filter(f -> me.userid.equals(f.member)).map(f -> f.chapter_id)
                .collect(Collectors.toSet());
    }

    private Reply chapterList(Call c, Member me) {
        Course course = activeCourse(c, me);
        String rid = c.str("course_resource_id");
        // Without course_resource_id the first chapter is current, so the course must have at
        // least one chapter or get(0) throws.
        Chapter cur = rid.isEmpty() ? course.chapters.get(0) : chapter(course, rid);
        Set<String> favs = favouriteChapters(me);
        List<Object> list = new ArrayList<>();
        for (Chapter ch : course.chapters)
            list.add(J.o("id", ch.id, "course_id", course.course_id, "name", ch.name,
                    "title", course.course_name, "video_name", ch.video_name, "isfav", favs.contains(ch.id) ? 1 : 0,
                    "resource_brief", ch.resource_brief, "course_resource_watch_time", s.position(me.userid, ch),
                    "course_resource_total_time", ch.total, "isPlaying", false,
                    "iscdn", ch.video_name.startsWith("http") ? 2 : 1));
        // sort_order is sent as a string.
        Map<String, Object> info = J.o("id", cur.id, "title", course.course_name, "sort_order", "" + cur.sort,
                "resource_brief", cur.resource_brief);
        return ok(J.o("info", info, "courselist", list));
    }

    private Reply addRecord(Call c, Member me) {
        Course course = activeCourse(c, me);
        Chapter ch = chapter(course, c.need("course_resource_id", "缺少课程目录"));
        int seconds = c.integer("course_resource_watch_time", 0);
        // A missing or non-positive watch time is refused.
        if (seconds <= 0) throw fail("观看时长无效");
        WatchRecord w = new WatchRecord();
        w.id = s.newId();
        w.member = me.userid;
        w.course_id = course.course_id;
        w.chapter_id = ch.id;
        // The watch time is capped at the chapter length and the view position clamped to
        // 0..total. With total 600, a watch time of 900 and a view time of 650, the record holds
        // 600 and 600.
        w.seconds = Math.min(seconds, ch.total);
        w.view_pos = Math.max(0, Math.min(c.integer("course_resource_view_time", 0), ch.total));
        w.time = LocalDateTime.now();
        // Every call appends a new record; records for the same chapter are never merged.
        s.seed.watch_records.add(w);
        return new Reply("学习记录已保存", w.id);
    }

    // ---- favourites -----------------------------------------------------------------------

    private Favourite favourite(Member me, String chapterId) {
        // Null when the member has not favourited this chapter.
        return s.seed.favourites.stream().filter(f -> me.userid.equals(f.member) && f.chapter_id.equals(chapterId))
                .findFirst().orElse(null);
    }

    private Reply addFavour(Call c, Member me) {
        // Needs only an existing course, not an activated one.
        Course course = course(c);
        Chapter ch = chapter(course, c.need("course_resource_id", "缺少课程目录"));
        // A repeated add is answered without an error and without a second entry.
        if (favourite(me, ch.id) != null) return new Reply("已收藏", "");
        Favourite f = new Favourite();
        f.id = s.newId();
        f.member = me.userid;
        f.course_id = course.course_id;
        f.chapter_id = ch.id;
        f.time = LocalDateTime.now();
        s.seed.favourites.add(f);
        return new Reply("收藏成功", "");
    }

    private Reply deleteFavour(Call c, Member me) {
        Chapter ch = chapter(course(c), c.need("course_resource_id", "缺少课程目录"));
        Favourite f = favourite(me, ch.id);
        if (f == null) throw fail("未收藏该课程");
        s.seed.favourites.remove(f);
        return new Reply("已取消收藏", "");
    }

    private Reply favourList(Call c, Member me) {
        return ok(s.seed.favourites.stream().filter(f -> me.userid.equals(f.member))
                .sorted(Comparator.comparing((Favourite f) -> f.time).reversed())
                .map(f -> {
                    Course course = s.courses.get(f.course_id);
                    Chapter ch = s.chapters.get(f.chapter_id);
                    // Course and chapter are read without null checks, so each favourite must
                    // point at an existing course and chapter.
                    return J.o("id", f.id, "course_id", course.course_id,
                            "course_title", course.course_name, "course_pic_url", course.pic_url,
                            "course_resource_id", ch.id, "add_time", State.epoch(f.time),
                            "course_resource_title", ch.name, "isChecked", false);
                }).collect(Collectors.toList()));
    }

    private static List<String> csv(String s) {
        // Blank items are dropped, so "a, ,b," gives [a, b].
        return Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    private Reply deleteFavours(Call c, Member me) {
        List<String> ids = csv(c.need("ids", "请选择要删除的收藏"));
        List<Favourite> gone = new ArrayList<>();
        // Every id is checked before anything is removed. One unknown id, or one belonging to
        // another member, fails the whole call and deletes nothing.
        for (String id : ids) {
            Favourite f = s.seed.favourites.stream().filter(x -> x.id.equals(id) && me.userid.equals(x.member))
                    .findFirst().orElseThrow(() -> fail("收藏记录不存在"));
            gone.add(f);
        }
        s.seed.favourites.removeAll(gone);
        return new Reply("已删除" + gone.size() + "条收藏", "");
    }

    // ---- my courses and learning records --------------------------------------------------

    /** A course as MyLearnCourseBean and UserActiveCourseBean read it (the union of both). */
    private Map<String, Object> learnedCourse(Member m, Course course) {
        Chapter last = s.lastChapter(m.userid, course);
        return J.o("member_id", m.userid, "course_id", course.course_id, "coursename", course.course_name,
                "course_resource_name", course.course_name, "course_resource_title", last.name,
                "pic_url", course.pic_url, "coursecount", course.chapters.size(),
                "count", s.learnedChapters(m.userid, List.of(course)), "course_resource_id", last.id);
    }

    private List<Object> myCourses(Member m) {
        List<Object> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Card card : s.activations(m.userid))
            if (seen.add(card.course_id)) list.add(learnedCourse(m, s.courses.get(card.course_id)));
        return list;
    }

    private Reply learnedChapters(Call c, Member me) {
        Course course = activeCourse(c, me);
        List<Object> list = new ArrayList<>();
        for (Chapter ch : course.chapters)
            list.add(J.o("course_resource_id", ch.id, "course_id", course.course_id, "name", ch.name,
                    "sort_order", "" + ch.sort, "course_resource_status", s.chapterStatus(me.userid, ch),
                    "course_resource_watch_time", s.position(me.userid, ch), "course_resource_total_time", ch.total));
        return ok(list);
    }

    private Reply memberRecord(Call c, Member me) {
        // today_watch_time is sent as a string and total_watch_time as a number.
        return ok(J.o("ismr", me.ismr, "today_watch_time", "" + s.secondsOn(me.userid, LocalDate.now()),
                "total_watch_time", s.totalSeconds(me.userid), "sum_watch_day", s.streak(me.userid),
                "daylist", s.dayList(me.userid)));
    }

    private void mayViewOthers(Member me) {
        if (me.ismr != 1) throw fail("您没有查看他人学习记录的权限");
    }

    private Reply searchRecord(Call c, Member me) {
        String key = c.need("stu_no", "请输入学号或激活码");
        // The right is checked before any lookup, so a member without ismr learns nothing about
        // whether the number exists.
        mayViewOthers(me);
        Member m = s.byStuNo(key);
        if (m == null)   // the screen also takes an activation code: find who used it
            m = s.seed.cards.stream().filter(x -> x.used() && x.voucher_no.equalsIgnoreCase(key))
                    .map(x -> s.members.get(x.used_by)).filter(Objects::nonNull).findFirst().orElse(null);
        if (m == null) throw fail("未找到该学员");
        return ok(J.o("total_watch_time", "" + s.totalSeconds(m.userid),
                "today_watch_time", "" + s.secondsOn(m.userid, LocalDate.now()), "sum_watch_day", s.streak(m.userid),
                "daylist", s.dayList(m.userid), "courselist", myCourses(m),
                "info", J.o("nickname", m.nickname, "avatar", m.avatar, "stu_no", m.stu_no)));
    }

    private Reply recordList(Call c, Member me) {
        Course course = course(c);
        Member m = s.members.get(c.need("member_id", "缺少学员"));
        if (m == null) throw fail("学员不存在");
        // A member may always read their own records; anyone else's need ismr.
        if (m != me) mayViewOthers(me);
        List<WatchRecord> rs = s.records(m.userid, w -> course.course_id.equals(w.course_id));
        // Oldest first, ties broken by numeric id, so every record id must parse as an int.
        rs.sort(Comparator.comparing((WatchRecord w) -> w.time).thenComparing(w -> Integer.parseInt(w.id)));
        Map<String, Integer> sums = new HashMap<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (WatchRecord w : rs) {
            Chapter ch = s.chapters.get(w.chapter_id);
            // A running total per chapter: each row's sum covers that record and the earlier ones
            // of the same chapter.
            int sum = sums.merge(ch.id, w.seconds, Integer::sum);
            // Inserting at the front turns the list newest first. With records of 100 s then 50 s
            // on one chapter, the rows are 50 (sum 150) and then 100 (sum 100).
            rows.add(0, J.o("course_resource_title", ch.name, "watched_time", w.seconds, "watch_time", w.view_pos, "sum_watch_time", sum,
                    "add_time", time(w.time)));
        }
        return ok(J.paged(rows, c.page()));
    }

    // ---- OA statistics --------------------------------------------------------------------

    private Member oa(Member me) {
        if (me.isoa != 1) throw fail("您没有查看统计数据的权限");
        return me;
    }

    private List<Card> used(Predicate<Card> filter) {
        // Only used cards that pass the filter, newest activation first.
        return s.seed.cards.stream().filter(Card::used).filter(filter)
                .sorted(Comparator.comparing((Card c) -> c.usedAt).reversed()).collect(Collectors.toList());
    }

    private Reply statistics(Call c, Member me) {
        oa(me);
        LocalDate today = LocalDate.now();
        YearMonth month = YearMonth.now();
        List<Card> all = used(x -> true);
        // Distinct activating members, in order of their latest activation.
        Set<String> activeMembers = all.stream().map(x -> x.used_by).collect(Collectors.toCollection(LinkedHashSet::new));
        Map<String, Integer> areas = new LinkedHashMap<>();
        for (String id : activeMembers) {
            Member m = s.members.get(id);
            // Each activating member counts once under their area. A deleted member or an empty
            // area counts under 未知.
            String area = m == null || m.area.isEmpty() ? "未知" : m.area;
            areas.merge(area, 1, Integer::sum);
        }
        int[] sexes = new int[3];
        Map<String, Integer> devices = new LinkedHashMap<>();
        // Seeded at 0 so android and ios are always listed first; any other device string follows
        // in the order it is met.
        devices.put("android", 0);
        devices.put("ios", 0);
        for (Member m : s.members.values()) {
            // Bucket 0 is sex 1, bucket 1 is sex 2, bucket 2 is everything else. The gender values
            // sent below are these bucket indexes, not the stored sex.
            sexes[m.sex == 1 ? 0 : m.sex == 2 ? 1 : 2]++;
            devices.merge(m.device, 1, Integer::sum);
        }
        // scount is all members and jcount is members with an activation. The day and month counts
        // count cards, so one member activating twice counts twice. The areas are sorted by count,
        // and the stable sort keeps ties in first-seen order.
        return ok(J.o("scount", s.members.size(), "jcount", activeMembers.size(),
                "todaycount", count(all, x -> x.usedAt.toLocalDate().equals(today)),
                "yestercount", count(all, x -> x.usedAt.toLocalDate().equals(today.minusDays(1))),
                "monthcount", count(all, x -> YearMonth.from(x.usedAt).equals(month)),
                "lastmonthcount", count(all, x -> YearMonth.from(x.usedAt).equals(month.minusMonths(1))),
                "czcount", count(all, x -> "cz".equals(statOf(x))), "gzcount", count(all, x -> "gz".equals(statOf(x))),
                "area", areas.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                        .map(e -> J.o("count", e.getValue(), "name", e.getKey())).collect(Collectors.toList()),
                "gender", List.of(J.o("count", sexes[0], "gender", 0), J.o("count", sexes[1], "gender", 1),
                        J.o("count", sexes[2], "gender", 2)),
                "device", devices.entrySet().stream().map(e -> J.o("count", e.getValue(), "name", e.getKey()))
                        .collect(Collectors.toList())));
    }

    private static int count(List<Card> cards, Predicate<Card> p) { return (int) cards.stream().filter(p).count(); }

    private String statOf(Card card) {
        Course course = s.courses.get(card.course_id);
        if (course == null) return "";
        // Only the categories in s.seed.categories are searched, not their subs. A missing course
        // or category gives "", which counts as neither cz nor gz.
        return s.seed.categories.stream().filter(cat -> cat.cate_id.equals(course.cateId))
                .map(cat -> cat.stat).findFirst().orElse("");
    }

    private Reply activatedOn(Call c, Member me, LocalDate day) {
        oa(me);
        List<Object> rows = new ArrayList<>();
        for (Card card : used(x -> x.usedAt.toLocalDate().equals(day))) {
            Member m = s.members.get(card.used_by);
            rows.add(J.o("avatar", m == null ? "" : m.avatar,
                    "nickname", m == null ? "" : m.nickname, "create_time", time(card.usedAt)));
        }
        // Uses J.slice, not J.paged, and wraps the rows under "list".
        return ok(J.o("list", J.slice(rows, c.page())));
    }

    // ---- assistant: cards -----------------------------------------------------------------

    private Member agent(Member me) {
        // Any non-zero isagent passes, whether 1 from confirmBill or 2 from addDistributor.
        if (me.isagent == 0) throw fail("您还不是推广助手");
        return me;
    }

    private Map<String, Object> cardBean(Card card, int isshow) {
        Member m = card.used() ? s.members.get(card.used_by) : null;
        // An unused card shows an empty voucher, activation time, nickname and avatar.
        return J.o("id", card.id, "card_num", card.card_num, "voucher_no", card.used() ? card.voucher_no : "", "activeted_time", card.used() ? time(card.usedAt) : "",
                "status", s.repeat(card) ? 1 : 0, "nickname", m == null ? "" : m.nickname,
                "avatar", m == null ? "" : m.avatar, "isshow", isshow);
    }

    private Reply cardCount(Call c, Member me) {
        List<Card> cards = s.cardsOf(agent(me).userid);
        return ok(J.o("sumcard", cards.size(), "activetedcard", (int) cards.stream().filter(Card::used).count()));
    }

    private Reply searchCard(Call c, Member me) {
        String num = c.need("cardnum", "请输入卡号");
        // need runs first, so a missing cardnum is reported before the agent check. type must
        // equal the member's own isagent.
        if (c.integer("type", 0) != agent(me).isagent) throw fail("账号身份不符");
        Card card = s.cardsOf(agent(me).userid).stream().filter(x -> x.card_num.equalsIgnoreCase(num))
                .findFirst().orElseThrow(() -> fail("该卡号不存在"));
        // The same three conditions recycleCards accepts, so isshow 1 marks a card that can be
        // recalled.
        boolean recyclable = me.userid.equals(card.owner) && card.dagent != null && !card.used();
        return ok(List.of(cardBean(card, recyclable ? 1 : 0)));
    }

    /** Activated or unactivated cards, page by page: the member's own, or those handed to a distributor. */
    private Reply cardPage(Call c, Member me, boolean activated, String distributorId) {
        Predicate<Card> whose;
        if (distributorId == null) {
            // Activated cards are those the member owns or that were handed to them; unactivated
            // ones are those State.holder names as the member.
            whose = activated ? x -> me.userid.equals(x.owner) || me.userid.equals(x.dagent)
                    : x -> me.userid.equals(State.holder(x));
        } else {
            // The distributor is looked up by its member id, the value lowerBean sends as
            // dagent_id.
            Distributor d = s.distributor(me.userid, distributorId);
            if (d == null) throw fail("该助学员不是您的下级");
            whose = x -> me.userid.equals(x.owner) && d.member.equals(x.dagent);
        }
        // card_num is compared as a string, so "A10" sorts before "A9".
        Comparator<Card> order = activated ? Comparator.comparing((Card x) -> x.usedAt).reversed()
                : Comparator.comparing((Card x) -> x.card_num);
        // Only a distributor's unactivated cards get isshow 1, matching the cards recycleCards
        // accepts.
        int isshow = distributorId != null && !activated ? 1 : 0;
        List<Object> rows = s.seed.cards.stream().filter(whose).filter(x -> x.used() == activated).sorted(order)
                .map(x -> cardBean(x, isshow)).collect(Collectors.toList());
        return ok(J.paged(rows, c.page()));
    }

    private Card cardByIdOrNumber(String key) {
        // The first card whose id matches exactly, or whose number matches ignoring case.
        return s.seed.cards.stream().filter(x -> x.id.equals(key) || x.card_num.equalsIgnoreCase(key))
                .findFirst().orElseThrow(() -> fail("卡号不存在：" + key));
    }

    private Reply recycleCards(Call c, Member me) {
        agent(me);
        List<Card> cards = new ArrayList<>();
        for (String id : csv(c.need("ids", "请选择要收回的卡号"))) {
            Card card = cardByIdOrNumber(id);
            // All keys are checked before any card changes, so one bad key fails the whole call
            // and recalls nothing.
            if (!me.userid.equals(card.owner) || card.dagent == null || card.used())
                throw fail("卡号" + card.card_num + "不能收回");
            cards.add(card);
        }
        // Clearing dagent returns the card to the owner's assignable cards.
        cards.forEach(x -> x.dagent = null);
        return new Reply("已收回" + cards.size() + "张卡", "");
    }

    private Reply assignableCards(Call c, Member me) {
        agent(me);
        return ok(s.seed.cards.stream().filter(x -> me.userid.equals(x.owner) && x.dagent == null && !x.used())
                .sorted(Comparator.comparing((Card x) -> x.card_num)).map(x -> cardBean(x, 0))
                .collect(Collectors.toList()));
    }

    private Reply assignCards(Call c, Member me) {
        agent(me);
        Distributor d = s.distributor(me.userid, c.need("dagent_id", "请选择助学员"));
        if (d == null) throw fail("该助学员不是您的下级");
        List<Card> cards = new ArrayList<>();
        for (String key : csv(c.need("cardlist", "请选择要分配的卡"))) {
            Card card = cardByIdOrNumber(key);
            // Only own, unassigned, unused cards may be handed out, which is exactly what
            // assignableCards lists. Nothing changes until every key has passed.
            if (!me.userid.equals(card.owner) || card.dagent != null || card.used())
                throw fail("卡号" + card.card_num + "不能分配");
            cards.add(card);
        }
        cards.forEach(x -> x.dagent = d.member);
        return new Reply("已分配" + cards.size() + "张卡", "");
    }

    // ---- assistant: distributors ----------------------------------------------------------

    private Map<String, Object> lowerBean(Distributor d) {
        Member m = s.members.get(d.member);
        // dagent_id and member_id both carry the distributor's member id.
        return J.o("dagent_id", d.member, "member_id", d.member, "nickname", m == null ? "" : m.nickname,
                "stu_no", m == null ? "" : m.stu_no, "add_time", d.time.format(State.DAY),
                "avatar", m == null ? "" : m.avatar);
    }

    private Reply distributorList(Call c, Member me) {
        agent(me);
        List<Object> rows = s.seed.distributors.stream().filter(d -> me.userid.equals(d.agent))
                .sorted(Comparator.comparing((Distributor d) -> d.time).reversed()).map(this::lowerBean)
                .collect(Collectors.toList());
        // The rows are wrapped under "data" inside the reply's data.
        return ok(J.o("data", rows));
    }

    private Reply searchStudentNo(Call c, Member me) {
        agent(me);
        Member m = s.byStuNo(c.need("stu_no", "请输入学号"));
        if (m == null) throw fail("未找到该学号的用户");
        if (m == me) throw fail("不能添加自己为下级");
        // Only this agent's own distributors are reported here; a member already under another
        // agent is refused later by addDistributor.
        Distributor d = s.distributor(me.userid, m.userid);
        if (d != null) return new Reply("该用户已是您的下级助学员", lowerBean(d));
        return new Reply("查询成功", J.o("dagent_id", "", "member_id", m.userid, "nickname", m.nickname,
                "stu_no", m.stu_no, "add_time", "", "avatar", m.avatar));
    }

    private Reply addDistributor(Call c, Member me) {
        agent(me);
        Member m = s.members.get(c.need("member_id", "请先查询用户"));
        if (m == null) throw fail("用户不存在");
        // stu_no must match member_id, which ties the add to the member found by searchStudentNo.
        if (!m.stu_no.equals(c.str("stu_no"))) throw fail("学号与用户不符");
        if (m == me) throw fail("不能添加自己为下级");
        // A member can be under at most one agent, so any existing entry refuses the add.
        for (Distributor d : s.seed.distributors)
            if (d.member.equals(m.userid))
                throw fail(d.agent.equals(me.userid) ? "该用户已是您的下级助学员" : "该用户已是其他助学员的下级");
        Distributor d = new Distributor();
        d.id = s.newId();
        d.agent = me.userid;
        d.member = m.userid;
        d.time = LocalDateTime.now();
        s.seed.distributors.add(d);
        if (m.isagent == 0) m.isagent = 2;   // a distributor uses the assistant screens for its cards
        return new Reply("添加成功", "");
    }

    // ---- agent bills and related agents ---------------------------------------------------

    private Reply billList(Call c, Member me) {
        agent(me);
        // Lists unconfirmed bills only, newest first.
        List<Object> rows = s.seed.bills.stream().filter(b -> me.userid.equals(b.agent) && !b.confirmed)
                .sorted(Comparator.comparing((Bill b) -> b.time).reversed())
                .map(b -> {
                    return J.o("id", b.id, "realname", b.realname, "telphone", b.telphone, "area", b.area,
                            "add_time", (int) State.epoch(b.time));
                }).collect(Collectors.toList());
        return ok(J.paged(rows, c.page()));
    }

    private Reply confirmBill(Call c, Member me) {
        agent(me);
        // proxyid carries the bill id.
        String id = c.need("proxyid", "缺少申请记录");
        Bill b = s.seed.bills.stream().filter(x -> x.id.equals(id) && me.userid.equals(x.agent)).findFirst()
                .orElseThrow(() -> fail("申请记录不存在"));
        if (b.confirmed) throw fail("该申请已确认");
        b.confirmed = true;
        // The member is the one stored when the bill was made, or else whoever holds the bill's
        // phone number now. A deleted member gives null.
        Member m = b.member.isEmpty() ? s.byMobile(b.telphone) : s.members.get(b.member);
        // With no member, or the confirming agent themself, the bill is confirmed without linking
        // anyone.
        if (m != null && m != me) {
            b.member = m.userid;
            // The linked member gets this agent as proxyid, which is what relatedAgents lists.
            // isagent is raised to 1 only from 0, so a distributor's 2 stays.
            m.proxyid = me.userid;
            if (m.isagent == 0) m.isagent = 1;
        }
        return new Reply("已确认", "");
    }

    private Reply addBill(Call c, Member me) {
        agent(me);
        String name = c.need("realname", "请填写姓名");
        String mobile = mobile(c);
        int cards = c.integer("cardsnum", 0);
        if (cards <= 0) throw fail("请填写正确的采购数量");
        String address1 = c.need("address1", "请填写您的收货地址");
        // String.length counts UTF-16 units, so each common Chinese character counts as one.
        if (address1.length() > 30) throw fail("收货地址不得大于30个汉字");
        String area = c.str("address");
        Bill b = new Bill();
        b.id = s.newId();
        b.agent = me.userid;
        Member m = s.byMobile(mobile);
        // Stays empty when the number is not registered yet; confirmBill then looks the member up
        // by phone.
        b.member = m == null ? "" : m.userid;
        b.realname = name;
        b.telphone = mobile;
        // An empty area or the text "null" falls back to the agent's own area.
        b.area = area.isEmpty() || area.equals("null") ? me.area : area;
        b.address1 = address1;
        b.cardsnum = cards;
        b.time = LocalDateTime.now();
        s.seed.bills.add(b);
        return new Reply("提交成功", "");
    }

    private Reply relatedAgents(Call c, Member me) {
        agent(me);
        // Members that name this agent as proxyid and have a non-zero isagent. cards is the count
        // of s.cardsOf as a string.
        List<Object> rows = s.members.values().stream().filter(m -> me.userid.equals(m.proxyid) && m.isagent != 0)
                .map(m -> J.o("nickname", m.nickname, "area", m.area, "cards", "" + s.cardsOf(m.userid).size(),
                        "avatar", m.avatar)).collect(Collectors.toList());
        return ok(J.paged(rows, c.page()));
    }

    // ---- face check -----------------------------------------------------------------------

    private Reply baiduToken(Call c, Member me) {
        // The last part is 10000000 plus nextInt(90000000), an eight-digit number from 10000000 to
        // 99999999.
        String token = "24." + s.randomHex(16) + ".2592000." + State.epoch(LocalDateTime.now()) + ".282335-"
                + (10000000 + s.rnd.nextInt(90000000));
        // Each token issued is kept in s.baiduTokens.
        s.baiduTokens.add(token);
        return ok(J.o("access_token", token));
    }

    private Reply faceRegister(Call c, Member me) {
        String logId = c.str("log_id"), faceToken = c.str("face_token");
        if (logId.isEmpty() || faceToken.isEmpty()) throw new Fail(0, "缺少人脸信息", 400);
        // s.faces maps each group to faces per userid, and the face_token must be one stored under
        // this member in any group.
        boolean known = s.faces.values().stream().map(users -> users.getOrDefault(me.userid, List.of()))
                .flatMap(List::stream).anyMatch(f -> f.faceToken().equals(faceToken));
        if (!known) throw new Fail(0, "人脸信息不存在，请重新采集", 400);
        // The stored log_id is what userBean returns at the next sign-in, and faceLog requires it.
        me.log_id = logId;
        return new Reply("人脸注册成功", "");
    }

    private Reply faceLog(Call c, Member me) {
        if (me.log_id.isEmpty()) throw new Fail(0, "尚未注册人脸", 400);
        String status = c.str("status");
        // Only status "1" is accepted, and only accepted checks are recorded as userid, status and
        // time.
        if (!status.equals("1")) throw new Fail(0, "人脸核验未通过", 400);
        s.faceLogs.add(new String[]{me.userid, status, time(LocalDateTime.now())});
        return new Reply("人脸核验已记录", "");
    }
}
