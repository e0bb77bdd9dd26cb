/*
 * Parses the request's cookie header into a name-to-value map and exposes the cookie names for
 * iteration.
 */
package com.lorlevik.agcf.services.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class Cookies implements Iterable<String> {

    private HashMap cookies = new HashMap();
    private ArrayList cookieQueue = new ArrayList();

    public Cookies(HttpServer server, Map headers) {
        String cookieHeader = (String) headers.get("cookie");
        if (cookieHeader != null) {
            // Each ;-separated pair is trimmed and split on '='. A pair with no '=', an empty
            // value or more than one '=' is dropped. Example: "a=1; b; c=" keeps only a→1, since
            // "c=" splits to one part.
            for (String s : cookieHeader.split(";")) {
                String[] split = s.trim().split("=");
                if (split.length == 2) {
                    this.cookies.put(split[0], split[1]);
                }
            }
        }

    }

    public final void addCookieHeaders(HttpResponse response) {

        Iterator iterator = this.cookieQueue.iterator();
        while(iterator.hasNext()) {
            HttpPlaceholder cookieHttpPlaceholder = (HttpPlaceholder)iterator.next();
            response.addHeader("Set-Cookie", String.format("%s=%s; expires=%s", null, null, null));
        }

    }

    /**
     * Iterates over cookie names only, not their values.
     */
    public final Iterator iterator() {
        return this.cookies.keySet().iterator();
    }
}
