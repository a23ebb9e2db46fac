/*
 * Part of the stand-in for the app's backend (see StubServer). One HTTP request as the handlers
 * see it: method, path, query, headers and the body's fields (JSON, or a url-encoded form).
 */
package com.evnotro.ttscore.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Call {
    /** A refused request: the answer is {code, msg} (HTTP status `http`). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code, http;

        Fail(int code, String msg) { this(code, msg, 200); }

        Fail(int code, String msg, int http) {
            super(msg);
            this.code = code;
            this.http = http;
        }
    }

    final String method, path;
    final Map<String, String> query;
    final Headers headers;
    final JsonObject body;
    /** HTTP status of the answer; handlers of outside-service paths may change it. */
    int status = 200;

    Call(String method, String path, String rawQuery, Headers headers, String body, String contentType) {
        this.method = method;
        this.path = path;
        this.query = form(rawQuery);
        this.headers = headers;
        this.body = parseBody(body, contentType);
    }

    private static JsonObject parseBody(String body, String contentType) {
        JsonObject o = new JsonObject();
        if (body == null || body.isBlank()) return o;
        if (contentType != null && contentType.contains("x-www-form-urlencoded")) {
            form(body).forEach(o::addProperty);
            return o;
        }
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : o;
        } catch (RuntimeException e) {
            throw new Fail(0, "请求数据格式错误", 400);
        }
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String part : s.split("&")) {
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i);
            String v = i < 0 ? "" : part.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? null : URLDecoder.decode(v, StandardCharsets.UTF_8);
    }

    /** A body field as text, "" when absent or null. */
    String str(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** A body field that must be present and non-empty. */
    String need(String key, String msg) {
        String v = str(key);
        if (v.isEmpty()) throw new Fail(0, msg);
        return v;
    }

    int integer(String key, int dflt) {
        String v = str(key);
        if (v.isEmpty()) return dflt;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(0, "参数" + key + "格式错误");
        }
    }

    /** The `page` field, 1 when absent. */
    int page() { return Math.max(1, integer("page", 1)); }

    String q(String key) { return query.getOrDefault(key, ""); }
}
