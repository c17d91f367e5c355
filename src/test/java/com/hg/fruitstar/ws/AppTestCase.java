package com.hg.fruitstar.ws;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrilix.api.net.HttpEngine;
import com.galrilix.core.util.DB;
import com.hg.backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in on loopback (the port of
 * R.string.service_url); the network calls of the app run on their own threads, so the steps wait
 * for their replies on the main looper. The stand-in's HTTPS port (the port of
 * R.string.check_update_url, the update check and download) has a self-signed certificate, which
 * the run trusts through the default trust store and SSL context.
 */
public abstract class AppTestCase {

    protected static Backend backend;

    public interface Condition {
        boolean ok() throws Exception;
    }

    /** Starts the stand-in on the ports of R.string.service_url and R.string.check_update_url. */
    @BeforeClass
    public static void startBackend() throws Exception {
        String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), "UTF-8");
        // Robolectric puts Conscrypt first among the security providers for each test; putting it
        // there already keeps the TLS of the stand-in and of the app on that one provider.
        if (Security.getProvider("Conscrypt") == null) {
            Security.insertProviderAt((Provider) Class.forName("org.conscrypt.OpenSSLProvider")
                    .getDeclaredConstructor().newInstance(), 1);
        }
        backend = Backend.start(port(strings, "service_url"), port(strings, "check_update_url"));
        trust(Backend.certificate());
    }

    private static int port(String strings, String name) {
        Matcher url = Pattern.compile("name=\"" + name + "\">https?://127.0.0.1:(\\d+)").matcher(strings);
        url.find();
        return Integer.parseInt(url.group(1));
    }

    /** The trust store and SSL context that the app's OkHttp and HttpsURLConnection use by default. */
    private static void trust(X509Certificate certificate) throws Exception {
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("backend", certificate);
        File file = File.createTempFile("backend-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trusted.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(ssl);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    }

    /**
     * Each test starts from the seed store (the stand-in started anew on its ports), and the app's
     * local database opens in this test's data folder (DB's static instance would keep an earlier
     * test's); the app's HTTP client is built anew, as in a new process.
     */
    @Before
    public void freshStore() throws Exception {
        backend.stop();
        backend = Backend.start(backend.port, backend.httpsPort);
        DB.close();
        Field instance = DB.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        dropHttpClient();
    }

    /** HttpEngine's shared client, which a new process of the app doesn't have yet. */
    private static void dropHttpClient() throws Exception {
        Field client = HttpEngine.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, null);
    }

    /** The app started anew, as a new process: no HttpEngine client, YApplication created again. */
    public static void newProcess() throws Exception {
        dropHttpClient();
        ((YApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.ok()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Waits for the activity that `from` starts next, and builds it as Android would. */
    public static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertNotNull(started[0].getComponent());
        if (!started[0].getComponent().getClassName().equals(type.getName())) {
            fail("started " + started[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Lays a list out tall enough for all its rows (ListView makes rows only on layout) and gives them. */
    public static List<View> laidOut(ListView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }
}
