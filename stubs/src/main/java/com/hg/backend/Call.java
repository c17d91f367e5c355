package com.hg.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend stand-in: one request as the handlers see it. Query params, a form body and
 * the fields of a multipart body all land in params; the bare query word names the method.
 */
public class Call {
    public final Backend backend;
    public final Store store;
    public final String path;
    /** The bare word of the query ("/api/Login?wsLogin" gives "wsLogin"), or null. */
    public final String word;
    public final Map<String, String> params = new HashMap<>();
    /** The multipart part "file", with its file name and content type, or null. */
    public byte[] file;
    public String fileName;
    public String fileType;
    private final String sid;
    private final HttpExchange ex;

    Call(Backend backend, HttpExchange ex, byte[] body) {
        this.backend = backend;
        this.ex = ex;
        this.store = backend.store;
        this.path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        String w = null;
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                if (!pair.contains("=") && w == null) {
                    w = decode(pair);
                } else {
                    putPair(pair);
                }
            }
        }
        this.word = w;
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
                if (!pair.isEmpty()) {
                    putPair(pair);
                }
            }
        } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
            readMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
        }
        String s = null;
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                c = c.trim();
                if (c.startsWith("SID=")) {
                    s = c.substring(4);
                }
            }
        }
        this.sid = s;
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name) throws Fail {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            throw new Fail("PARAM_ILLEGAL", "参数错误：" + name);
        }
    }

    /** Starts a session for the account and sets its cookie SID on the reply. */
    public Store.Session login(int userId) {
        String newSid = UUID.randomUUID().toString().replace("-", "");
        Store.Session session = new Store.Session(userId);
        store.sessions.put(newSid, session);
        ex.getResponseHeaders().add("Set-Cookie", "SID=" + newSid + "; Path=/");
        return session;
    }

    /** The logged-in session; without the SID cookie (or with an unknown one) 401 SYS_NoLogin. */
    public Store.Session session() throws Fail {
        Store.Session session = sid == null ? null : store.sessions.get(sid);
        if (session == null) {
            throw new Fail(401, "SYS_NoLogin", "请重新登录");
        }
        return session;
    }

    /** The shop chosen in this session (switchShop). */
    public Store.Shop shop() throws Fail {
        Store.Shop shop = store.shop(session().ShopId);
        if (shop == null) {
            throw new Fail("SHOP_NOT_CHOSEN", "请先选择店铺");
        }
        return shop;
    }

    /** The rows of page pageIndex (from 0) of size pageSize. */
    public <T> List<T> page(List<T> rows) throws Fail {
        int from = Math.min(rows.size(), intParam("pageIndex") * intParam("pageSize"));
        return rows.subList(from, Math.min(rows.size(), from + intParam("pageSize")));
    }

    private void putPair(String pair) {
        int eq = pair.indexOf('=');
        params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Splits the body at the boundary; ISO-8859-1 keeps one char per byte for the search. */
    private void readMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = text.substring(start, headEnd);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            String name = headerValue(head, "name");
            String filename = headerValue(head, "filename");
            if (filename != null) {
                if ("file".equals(name)) {
                    file = content;
                    fileName = new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    int ct = head.toLowerCase().indexOf("content-type:");
                    fileType = ct < 0 ? "application/octet-stream" : head.substring(ct + 13).split("\r\n")[0].trim();
                }
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    /** The value of name="..." in a part's Content-Disposition line. */
    private static String headerValue(String head, String key) {
        String marker = " " + key + "=\"";
        int i = head.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = head.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int from = i + marker.length();
        return head.substring(from, head.indexOf('"', from));
    }
}
