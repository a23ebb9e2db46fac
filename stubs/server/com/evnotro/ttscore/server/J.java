/*
 * Part of the stand-in for the app's backend (see StubServer). Tiny helpers to build JSON
 * answers: ordered maps and the paging envelope {total, data}.
 */
package com.evnotro.ttscore.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class J {
    static final int PER_PAGE = 10;

    private J() {}

    /** An ordered JSON object from key, value, key, value... */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Page `page` (1-based) of `all`; a page past the end is empty. */
    static <T> List<T> slice(List<T> all, int page) {
        int from = (page - 1) * PER_PAGE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PER_PAGE)));
    }

    static Map<String, Object> paged(List<?> all, int page) {
        return o("total", all.size(), "data", slice(all, page));
    }
}
