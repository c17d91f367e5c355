package com.hg.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend server: an HTTP server on 127.0.0.1 answering the paths
 * the *ApiImpl classes call, from an in-memory Store seeded from stubs/seed.json.
 * A route is "METHOD path" or "METHOD path?word" (the bare query word that names the method);
 * a route ending in "/" serves every path under it. Each API area registers its routes in its own
 * file (XxxApis.register).
 * The same routes are also served over HTTPS on a second port (the app's update check and
 * download), with a self-signed certificate for 127.0.0.1 made once per run by the JDK's keytool.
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
    public final int httpsPort;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;
    private HttpsServer httpsServer;
    private ExecutorService executor;
    private static KeyStore keyStore;
    private static final char[] STORE_PASSWORD = "changeit".toCharArray();

    private Backend(int port, int httpsPort) throws IOException {
        this.port = port;
        this.httpsPort = httpsPort;
        this.store = Store.load(gson, SEED_FILE);
        CommonApis.register(this);
        LoginApis.register(this);
        HomeApis.register(this);
        StatisticsApis.register(this);
        ShopApis.register(this);
        RevenueApis.register(this);
        BondApis.register(this);
        UpdateApis.register(this);
        MessageApis.register(this);
        OrderApis.register(this);
        RefundApis.register(this);
        PreSaleApis.register(this);
        SpecialOfferApis.register(this);
        ProductApis.register(this);
        SaleAreaApis.register(this);
    }

    /** Ports from system properties backend.port (default 18080) and backend.httpsPort (default port + 363). */
    public static Backend start() throws IOException {
        int port = Integer.getInteger("backend.port", 18080);
        return start(port, Integer.getInteger("backend.httpsPort", port + 363));
    }

    public static Backend start(int port) throws IOException {
        return start(port, port + 363);
    }

    public static Backend start(int port, int httpsPort) throws IOException {
        Backend backend = new Backend(port, httpsPort);
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One thread answers the requests of both ports in turn, so the store needs no locks.
        backend.executor = Executors.newSingleThreadExecutor();
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        try {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore(), STORE_PASSWORD);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            backend.httpsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
            backend.httpsServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
        } catch (GeneralSecurityException e) {
            backend.stop();
            throw new IOException(e);
        }
        backend.httpsServer.setExecutor(backend.executor);
        backend.httpsServer.createContext("/", backend::serve);
        backend.httpsServer.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        if (httpsServer != null) {
            httpsServer.stop(0);
        }
        executor.shutdownNow();
    }

    /** The self-signed certificate of the HTTPS port, for clients to trust. */
    public static X509Certificate certificate() throws IOException {
        try {
            return (X509Certificate) keyStore().getCertificate("backend");
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Key and certificate (SAN ip:127.0.0.1) made by the JDK's keytool into a temporary keystore. */
    private static synchronized KeyStore keyStore() throws IOException, GeneralSecurityException {
        if (keyStore == null) {
            Path dir = Files.createTempDirectory("backend-tls");
            Path file = dir.resolve("backend.p12");
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "365", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", file.toString(),
                    "-storepass", new String(STORE_PASSWORD), "-keypass", new String(STORE_PASSWORD))
                    .redirectErrorStream(true).start();
            readAll(p.getInputStream());
            try {
                if (p.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(file)) {
                ks.load(in, STORE_PASSWORD);
            }
            Files.delete(file);
            Files.delete(dir);
            keyStore = ks;
        }
        return keyStore;
    }

    /** Base of the URLs the stand-in hands out (stored files). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    /**
     * A route registered again (a bare path that several areas tell apart by their params) asks
     * the newer handler first and the earlier one when the newer answers 404.
     */
    public void route(String route, Handler handler) {
        Handler earlier = routes.get(route);
        routes.put(route, earlier == null ? handler : c -> either(handler, earlier, c));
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

    private static Object either(Handler first, Handler second, Call c) throws Fail {
        try {
            return first.handle(c);
        } catch (Fail f) {
            if (f.status != 404) {
                throw f;
            }
            return second.handle(c);
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start();
        System.out.println("Backend stand-in on " + backend.baseUrl() + " and https://127.0.0.1:" + backend.httpsPort);
    }
}
