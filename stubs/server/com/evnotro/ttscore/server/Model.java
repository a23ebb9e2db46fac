/*
 * Part of the stand-in for the app's backend (see StubServer). The records the server keeps
 * in memory. Field names follow seed.json; the transient fields are derived after loading.
 * Tests receive copies of these objects, so they can read them but not change the server.
 */
package com.evnotro.ttscore.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public final class Model {
    private Model() {}

    /** Date-time that lies `daysAgo` days back (10:00, or now for today if it is earlier). */
    static LocalDateTime ago(int daysAgo) {
        LocalDateTime t = LocalDate.now().minusDays(daysAgo).atTime(10, 0);
        LocalDateTime now = LocalDateTime.now();
        return t.isAfter(now) ? now : t;
    }

    public static class Member {
        public String userid, stu_no, nickname;
        public String mobile = "", avatar = "", openid = "", unionid = "", area = "", proxyid = "";
        public String device = "android", log_id = "";
        public int sex, isoa, isagent, ismr;

        Member copy() {
            Member m = new Member();
            m.userid = userid; m.stu_no = stu_no; m.nickname = nickname; m.mobile = mobile; m.avatar = avatar;
            m.openid = openid; m.unionid = unionid; m.area = area; m.proxyid = proxyid; m.device = device;
            m.log_id = log_id; m.sex = sex; m.isoa = isoa; m.isagent = isagent; m.ismr = ismr;
            return m;
        }
    }

    /** A user of the WeChat stand-in (the outside sign-in service). */
    public static class WechatUser {
        public String openid, nickname, unionid = "", headimgurl = "";
        public int sex;
    }

    public static class Category {
        public String cate_id, cate_name;
        /** "gz" (senior-school exam) or "cz" (junior-school exam): the OA statistics group. */
        public String stat = "";
        public List<String> courses = new ArrayList<>();
        public List<Category> subs = new ArrayList<>();
    }

    public static class Course {
        public String course_id, course_name, pic_url = "";
        public List<Chapter> chapters = new ArrayList<>();
        transient String cateId;   // top category
    }

    /** A chapter (course resource); the app shows the course name as its `title`. */
    public static class Chapter {
        public String id, name, resource_brief = "", video_name;
        /** Length of the video in seconds. */
        public int total;
        transient String courseId;
        transient int sort;
    }

    /** An activation card: card number + activation code; once used it unlocks one course. */
    public static class Card {
        public String id, card_num, voucher_no;
        /** The agent who holds the card; dagent is the distributor it was handed to (or null). */
        public String owner, dagent;
        /** Set once used: who, for which course, with which mobile. */
        public String used_by, course_id, mobile;
        public int used_days_ago;
        public transient LocalDateTime usedAt;

        public boolean used() { return used_by != null; }

        Card copy() {
            Card c = new Card();
            c.id = id; c.card_num = card_num; c.voucher_no = voucher_no; c.owner = owner; c.dagent = dagent;
            c.used_by = used_by; c.course_id = course_id; c.mobile = mobile; c.used_days_ago = used_days_ago;
            c.usedAt = usedAt;
            return c;
        }
    }

    /** One submitted span of watching: `seconds` watched, player position `view_pos` at the end. */
    public static class WatchRecord {
        public String id, member, course_id, chapter_id;
        public int seconds, view_pos, days_ago;
        public transient LocalDateTime time;

        WatchRecord copy() {
            WatchRecord w = new WatchRecord();
            w.id = id; w.member = member; w.course_id = course_id; w.chapter_id = chapter_id;
            w.seconds = seconds; w.view_pos = view_pos; w.days_ago = days_ago; w.time = time;
            return w;
        }
    }

    public static class Favourite {
        public String id, member, course_id, chapter_id;
        public int days_ago;
        public transient LocalDateTime time;

        Favourite copy() {
            Favourite f = new Favourite();
            f.id = id; f.member = member; f.course_id = course_id; f.chapter_id = chapter_id;
            f.days_ago = days_ago; f.time = time;
            return f;
        }
    }

    public static class Violation {
        public String id, member, content;
        public int days_ago;
        public transient LocalDateTime time;
    }

    /** `member` is a distributor (lower assistant) of the agent `agent`. */
    public static class Distributor {
        public String id, agent, member;
        public int days_ago;
        public transient LocalDateTime time;

        Distributor copy() {
            Distributor d = new Distributor();
            d.id = id; d.agent = agent; d.member = member; d.days_ago = days_ago; d.time = time;
            return d;
        }
    }

    /** An agent bill: a request to stock cards, waiting for the agent `agent` to confirm it. */
    public static class Bill {
        public String id, agent, member = "", realname, telphone, area = "", address1 = "";
        public int cardsnum, days_ago;
        public boolean confirmed;
        public transient LocalDateTime time;

        Bill copy() {
            Bill b = new Bill();
            b.id = id; b.agent = agent; b.member = member; b.realname = realname; b.telphone = telphone;
            b.area = area; b.address1 = address1; b.cardsnum = cardsnum; b.days_ago = days_ago;
            b.confirmed = confirmed; b.time = time;
            return b;
        }
    }

    public static class Page {
        public String content;
    }

    public static class Version {
        public String ver, link = "";
        public int status;
    }
}
