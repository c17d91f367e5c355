package com.hg.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend server (PLAN §3): an HTTP server on 127.0.0.1 answering the paths
 * the *ApiImpl classes call, from an in-memory Store seeded from stubs/seed.json.
 * A route is "METHOD path" or "METHOD path?word" (the bare query word that names the method);
 * a route ending in "/" serves every path under it. Each API area registers its routes in its own
 * file (XxxApis.register).
 */
public class Backend {

    public interface Handler {
        /** The result is written as JSON, or as is when it is a Raw. */
        Object handle(Call call) throws Fail;
    }

    /** A reply that is not JSON (a stored file). */
    public static class Raw {
        final byte[] data;
        final String contentType;

        public Raw(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    public static final String SEED_FILE = "stubs/seed.json";

    public final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new ValueEnums())
            .disableHtmlEscaping().create();
    public final Store store;
    public final int port;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;

    private Backend(int port) throws IOException {
        this.port = port;
        this.store = Store.load(gson, SEED_FILE);
        CommonApis.register(this);
        LoginApis.register(this);
        HomeApis.register(this);
        ProductApis.register(this);
        SaleAreaApis.register(this);
    }

    /** Port from system property backend.port (default 18080). */
    public static Backend start() throws IOException {
        return start(Integer.getInteger("backend.port", 18080));
    }

    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // No executor: one thread answers the requests in turn, so the store needs no locks.
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** Base of the URLs the stand-in hands out (stored files). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public void route(String route, Handler handler) {
        routes.put(route, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Call call = new Call(this, ex, readAll(ex.getRequestBody()));
            String key = ex.getRequestMethod() + " " + call.path;
            Handler handler = routes.get(call.word == null ? key : key + "?" + call.word);
            if (handler == null) {
                handler = routes.get(key.substring(0, key.lastIndexOf('/') + 1));
            }
            if (handler == null) {
                throw new Fail(404, "NOT_FOUND", "接口不存在：" + key + (call.word == null ? "" : "?" + call.word));
            }
            Object result = handler.handle(call);
            if (result instanceof Raw) {
                send(ex, 200, ((Raw) result).contentType, ((Raw) result).data);
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Fail f) {
            Map<String, String> body = new HashMap<>();
            body.put("Code", f.code);
            body.put("Msg", f.getMessage());
            send(ex, f.status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            Map<String, String> body = new HashMap<>();
            body.put("Code", "SYS_Error");
            body.put("Msg", String.valueOf(e));
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start();
        System.out.println("Backend stand-in on " + backend.baseUrl());
    }
}
