/*
 * Part of the stand-in for the app's backend (see StubServer). The two outside services the app
 * talks to, answering in their own formats:
 *  - Baidu face API v3: faceset/user/add keeps faces (group -> user_id -> images) and search
 *    compares an image with them. It accepts only access tokens issued by baiduaccesstoken.
 *  - WeChat sign-in (OAuth2): an auth code, issued when a WeChat user confirms (the test method
 *    StubServer.wechatAuthCode), is exchanged once for an access_token that reads the user info.
 */
package com.evnotro.ttscore.server;

import com.evnotro.ttscore.server.Model.WechatUser;

import java.time.LocalDateTime;
import java.util.*;

final class OutsideApi {
    private static final long WX_CODE_LIFE_SECONDS = 5 * 60, WX_TOKEN_LIFE_SECONDS = 7200;

    private final State s;

    OutsideApi(State s) { this.s = s; }

    // ---- Baidu face -----------------------------------------------------------------------

    private Map<String, Object> baidu(int code, String msg, Object result) {
        Map<String, Object> m = J.o("error_code", code, "error_msg", msg,
                "log_id", 1_000_000_000_000L + (long) (s.rnd.nextDouble() * 9_000_000_000_000L));
        m.put("result", result);
        return m;
    }

    /** A Baidu error answer: {error_code, error_msg}. */
    private static final class BaiduError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        BaiduError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Checks the access token and decodes the request's BASE64 image. */
    private byte[] image(Call c) {
        if (!s.baiduTokens.contains(c.q("access_token")))
            throw new BaiduError(110, "Access token invalid or no longer valid");
        String image = c.str("image");
        if (image.isEmpty()) throw new BaiduError(222001, "param[image] is null");
        if (!"BASE64".equals(c.str("image_type"))) throw new BaiduError(222002, "param[image_type] format error");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            throw new BaiduError(222203, "image check fail");
        }
        // Any non-empty decoded bytes pass as a face here, while the Baidu service itself rejects
        // an image in which it detects no face.
        if (bytes.length == 0) throw new BaiduError(222202, "pic not has face");
        return bytes;
    }

    private static boolean validId(String id) { return id.matches("[A-Za-z0-9_]{1,48}"); }

    Map<String, Object> faceAdd(Call c) {
        try {
            return addFace(c);
        } catch (BaiduError e) {
            return baidu(e.code, e.getMessage(), null);
        }
    }

    private Map<String, Object> addFace(Call c) {
        byte[] img = image(c);
        String group = c.str("group_id"), user = c.str("user_id");
        if (!validId(group)) return baidu(222002, "param[group_id] format error", null);
        if (!validId(user)) return baidu(222002, "param[user_id] format error", null);
        List<State.Face> list = s.faces.computeIfAbsent(group, g -> new HashMap<>())
                .computeIfAbsent(user, u -> new ArrayList<>());
        if ("REPLACE".equals(c.str("action_type"))) list.clear();
        else if (list.stream().anyMatch(f -> Arrays.equals(f.image(), img)))
            return baidu(223105, "face is already exist", null);
        State.Face face = new State.Face(s.randomHex(16), img);
        list.add(face);
        return baidu(0, "SUCCESS", J.o("face_token", face.faceToken()));
    }

    /** 100 for identical images; otherwise the share of equal bytes, scaled to at most 80. */
    static double similarity(byte[] a, byte[] b) {
        if (Arrays.equals(a, b)) return 100.0;
        // Scores come from bytes that are equal at the same position, not from facial features as
        // in the Baidu service. For example, 5 equal bytes out of 10 give round(8000*5/10)/100 =
        // 40.0.
        int same = 0;
        for (int i = 0; i < Math.min(a.length, b.length); i++) if (a[i] == b[i]) same++;
        return Math.round(8000.0 * same / Math.max(a.length, b.length)) / 100.0;
    }

    Map<String, Object> faceSearch(Call c) {
        try {
            return searchFace(c);
        } catch (BaiduError e) {
            return baidu(e.code, e.getMessage(), null);
        }
    }

    private Map<String, Object> searchFace(Call c) {
        byte[] img = image(c);
        String user = c.str("user_id");
        int threshold = c.str("match_threshold").isEmpty() ? 80 : c.integer("match_threshold", 80);
        String bestUser = null;
        double best = -1;
        boolean userFound = false;
        for (String group : c.str("group_id_list").split(",")) {
            for (Map.Entry<String, List<State.Face>> e : s.faces.getOrDefault(group.trim(), Map.of()).entrySet()) {
                if (!user.isEmpty() && !user.equals(e.getKey())) continue;
                userFound = true;
                for (State.Face f : e.getValue()) {
                    double score = similarity(img, f.image());
                    if (score > best) { best = score; bestUser = e.getKey(); }
                }
            }
        }
        if (!user.isEmpty() && !userFound) return baidu(223103, "user is not exist", null);
        if (bestUser == null || best < threshold) return baidu(222207, "match user is not found", null);
        return baidu(0, "SUCCESS", J.o("user_list", List.of(J.o("user_id", bestUser, "score", best))));
    }

    // ---- WeChat sign-in -------------------------------------------------------------------

    private static Map<String, Object> wxError(int code, String msg) { return J.o("errcode", code, "errmsg", msg); }

    String issueAuthCode(String openid) {
        if (!s.wechatUsers.containsKey(openid)) throw new IllegalArgumentException("no WeChat user " + openid);
        String code = s.randomHex(16);
        s.wxCodes.put(code, new State.Grant(openid, LocalDateTime.now().plusSeconds(WX_CODE_LIFE_SECONDS)));
        return code;
    }

    Map<String, Object> accessToken(Call c) {
        // appid and secret are only checked for presence and never matched against a registered
        // app, whereas WeChat rejects an unknown appid or a wrong secret.
        if (c.q("appid").isEmpty()) return wxError(41002, "appid missing");
        if (c.q("secret").isEmpty()) return wxError(41004, "appsecret missing");
        if (!"authorization_code".equals(c.q("grant_type"))) return wxError(40002, "invalid grant_type");
        if (c.q("code").isEmpty()) return wxError(41008, "missing code");
        State.Grant grant = s.wxCodes.remove(c.q("code"));   // a code works once
        if (grant == null || grant.expires().isBefore(LocalDateTime.now())) return wxError(40029, "invalid code");
        WechatUser w = s.wechatUsers.get(grant.openid());
        String token = s.randomHex(24);
        s.wxTokens.put(token, new State.Grant(w.openid, LocalDateTime.now().plusSeconds(WX_TOKEN_LIFE_SECONDS)));
        return J.o("access_token", token, "openid", w.openid);
    }

    Map<String, Object> userInfo(Call c) {
        if (c.q("access_token").isEmpty()) return wxError(41001, "access_token missing");
        State.Grant grant = s.wxTokens.get(c.q("access_token"));
        if (grant == null || grant.expires().isBefore(LocalDateTime.now()))
            return wxError(40001, "invalid credential, access_token is invalid or not latest");
        if (!grant.openid().equals(c.q("openid"))) return wxError(40003, "invalid openid");
        WechatUser w = s.wechatUsers.get(grant.openid());
        return J.o("openid", w.openid, "nickname", w.nickname, "sex", w.sex, "headimgurl", w.headimgurl,
                "unionid", w.unionid);
    }
}
