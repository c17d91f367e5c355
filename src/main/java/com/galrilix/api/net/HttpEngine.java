/*
 * Sends blocking OkHttp requests and turns each 200 reply into an object of the caller's Type,
 * using a Gson with adapters for several model enums. getInstance keeps one engine per baseUrl,
 * and all engines share one static OkHttpClient whose cookie jar keeps session cookies in
 * SharedPreferences. get builds an encoded query string, post builds a form body, and the two file
 * methods build a multipart body with a file part, all from the non-null params. Every request
 * ends in execute, which reads the body, throws on any other status and closes the response.
 */
package com.galrilix.api.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.galrilix.api.pagenum.ShopAuthStatusEnumSerializer;
import com.galrilix.api.pagenum.ShopBondStatusEnumSerializer;
import com.galrilix.api.pagenum.ShopProductStatusEnumSerializer;
import com.galrilix.api.pagenum.ShopSettleStatusEnumSerializer;
import com.galrilix.api.pagenum.ShopUserRoleEnumSerializer;
import com.galrilix.api.pagenum.StaDataEnumSerializer;
import com.galrilix.api.pagenum.StaTypeEnumSerializer;
import com.galrilix.model.ShopAuthStatusEnum;
import com.galrilix.model.ShopBondStatusEnum;
import com.galrilix.model.ShopProductStatusEnum;
import com.galrilix.model.ShopSettleStatusEnum;
import com.galrilix.model.ShopUserRoleEnum;
import com.galrilix.model.StaDayEnum;
import com.galrilix.model.StaTypeEnum;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 网络请求引擎：GET/POST 到 baseUrl + path，上传文件用 multipart/form-data。
 * 返回 200 时按 type 用 Gson 解析结果；其他状态码抛出 IllegalArgumentException，消息为服务器返回的错误 JSON。
 * 所有实例共用一个 OkHttpClient，会话 cookie 保存在 context 的 SharedPreferences 中。
 */
public class HttpEngine {

    /**
     * 上传进度消息的 what，obj 为 tag，arg1 为进度百分比
     */
    public static final int MSG_UPLOAD_PROGRESS = 22;

    /**
     * Every uploaded file is sent with this generic binary type, whatever its extension.
     */
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    /**
     * Cache keyed by baseUrl; access is guarded by getInstance being static synchronized.
     */
    private static final Map<String, HttpEngine> instances = new HashMap<>();

    /**
     * Created lazily by the first getInstance call and then shared by every engine; its cookie jar
     * is bound to the context of that first call.
     */
    private static OkHttpClient client;

    private String baseUrl;
    private Gson gson;

    /**
     * Private, so engines come only from getInstance; each engine builds its own Gson, and fields
     * of the registered enum types go through the listed pagenum serializers.
     */
    private HttpEngine(String baseUrl) {
        this.baseUrl = baseUrl;
        this.gson = new GsonBuilder()
                .registerTypeAdapter(ShopAuthStatusEnum.class, new ShopAuthStatusEnumSerializer())
                .registerTypeAdapter(ShopBondStatusEnum.class, new ShopBondStatusEnumSerializer())
                .registerTypeAdapter(ShopProductStatusEnum.class, new ShopProductStatusEnumSerializer())
                .registerTypeAdapter(ShopSettleStatusEnum.class, new ShopSettleStatusEnumSerializer())
                .registerTypeAdapter(ShopUserRoleEnum.class, new ShopUserRoleEnumSerializer())
                .registerTypeAdapter(StaDayEnum.class, new StaDataEnumSerializer())
                .registerTypeAdapter(StaTypeEnum.class, new StaTypeEnumSerializer())
                .create();
    }

    /**
     * Synchronized, so concurrent first calls still create one client and one engine per baseUrl;
     * later calls with a different context reuse the existing client, so their context is not
     * used.
     */
    public static synchronized HttpEngine getInstance(String baseUrl, Context context) {
        if (client == null) {
            client = new OkHttpClient.Builder().cookieJar(new PrefsCookieJar(context)).build();
        }
        HttpEngine engine = instances.get(baseUrl);
        if (engine == null) {
            engine = new HttpEngine(baseUrl);
            instances.put(baseUrl, engine);
        }
        return engine;
    }

    /**
     * GET baseUrl + path，参数拼在查询串中
     */
    public <T> T get(String path, Map<String, String> params, Type type) throws IOException {
        // baseUrl and path are joined with no separator added.
        StringBuilder url = new StringBuilder(baseUrl).append(path);
        if (params != null && !params.isEmpty()) {
            // If path already holds a query string, the first param is joined with '&' instead of
            // '?'; for example, path list?page=1 with {q="a b"} gives list?page=1&q=a+b.
            char sep = path.contains("?") ? '&' : '?';
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value drops the whole pair, key included, and sep is left as it was, so
                // the next pair still gets the right separator.
                if (entry.getValue() == null) {
                    continue;
                }
                url.append(sep).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
                sep = '&';
            }
        }
        Request request = new Request.Builder().url(url.toString()).get().build();
        return execute(request, type);
    }

    /**
     * POST baseUrl + path，参数为表单
     */
    public <T> T post(String path, Map<String, String> params, Type type) throws IOException {
        // Null values are dropped; FormBody encodes the keys and values itself.
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Request request = new Request.Builder().url(baseUrl + path).post(form.build()).build();
        return execute(request, type);
    }

    /**
     * 上传文件到完整的 url，参数为表单字段，文件为 file 字段
     */
    public <T> T post(String url, Map<String, String> params, File file, Type type) throws IOException {
        // Unlike the form post, url here is absolute and is not joined with baseUrl.
        Request request = new Request.Builder().url(url)
                .post(multipart(params, file, RequestBody.create(FILE_TYPE, file))).build();
        return execute(request, type);
    }

    /**
     * 与 post(url, params, file, type) 相同，上传过程中向 handler 发送进度消息（what 为 22，obj 为 tag，arg1 为百分比）
     */
    public <T> T postWebFile(String url, Map<String, String> params, File file, Type type,
                             Handler handler, String tag) throws IOException {
        // Wraps the plain file body so the written bytes are counted by ProgressRequestBody on
        // their way out.
        RequestBody fileBody = new ProgressRequestBody(RequestBody.create(FILE_TYPE, file), handler, tag);
        Request request = new Request.Builder().url(url).post(multipart(params, file, fileBody)).build();
        return execute(request, type);
    }

    private RequestBody multipart(Map<String, String> params, File file, RequestBody fileBody) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        // The file part is always named "file", carries the file's own name as its filename, and
        // comes after all text fields.
        builder.addFormDataPart("file", file.getName(), fileBody);
        return builder.build();
    }

    private <T> T execute(Request request, Type type) throws IOException {
        // OkHttp's execute blocks until the reply arrives, so callers must run off the Android
        // main thread.
        Response response = client.newCall(request).execute();
        try {
            // The body is read in full before the status check so the server's error text can
            // become the exception message; a missing body becomes an empty string.
            String body = response.body() == null ? "" : response.body().string();
            // Only exactly 200 counts as success; 201 or 204 also throw.
            if (response.code() != 200) {
                throw new IllegalArgumentException(body);
            }
            // Gson returns null for an empty body, so callers can receive null on a 200 reply.
            return gson.fromJson(body, type);
        } finally {
            // Closing in finally releases the connection even when the status check or parsing
            // throws.
            response.close();
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * cookie 按域名保存在 SharedPreferences 中，所有实例共用，应用重启后会话仍在
     */
    private static class PrefsCookieJar implements CookieJar {
        /**
         * Holds one string per host, with that host's cookies stored one per line in Set-Cookie
         * form.
         */
        private final SharedPreferences prefs;

        PrefsCookieJar(Context context) {
            prefs = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
        }

        private List<Cookie> stored(HttpUrl url) {
            List<Cookie> list = new ArrayList<>();
            // Each line is parsed again against the request URL. An empty stored value splits into
            // one empty line, which is skipped. Expired or unparseable cookies are dropped here,
            // so the next save also removes them from storage.
            for (String line : prefs.getString(url.host(), "").split("\n")) {
                Cookie cookie = line.isEmpty() ? null : Cookie.parse(url, line);
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                    list.add(cookie);
                }
            }
            return list;
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Merges into the stored, unexpired cookies: any cookie with the same name is removed
            // and the new one is added at the end, so stored [a, b] plus incoming [b'] gives [a,
            // b']. Matching is by name only, not by domain or path.
            List<Cookie> list = stored(url);
            for (Cookie cookie : cookies) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).name().equals(cookie.name())) {
                        list.remove(i);
                    }
                }
                list.add(cookie);
            }
            StringBuilder lines = new StringBuilder();
            for (Cookie cookie : list) {
                // Cookie.toString gives the Set-Cookie form that Cookie.parse reads back in
                // stored.
                lines.append(cookie).append('\n');
            }
            // apply writes asynchronously; the synchronized methods keep this jar's reads and
            // writes in order.
            prefs.edit().putString(url.host(), lines.toString()).apply();
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            for (Cookie cookie : stored(url)) {
                // The per-host list may hold cookies for other paths or secure-only cookies, so
                // each one is filtered by domain, path and scheme.
                if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }

    /**
     * 统计已写出的字节数并把上传进度发给 handler
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final Handler handler;
        private final String tag;

        ProgressRequestBody(RequestBody body, Handler handler, String tag) {
            this.body = body;
            this.handler = handler;
            this.tag = tag;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Read once before writing; if total is 0 or unknown (-1), every write computes 100,
            // so only one message is sent.
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written;
                private int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // written * 100 is done in long arithmetic, so large files don't overflow; for
                    // example, 350 of 1000 bytes gives 35.
                    written += byteCount;
                    int percent = total > 0 ? (int) (written * 100 / total) : 100;
                    // A message is sent only when the whole percent changes, so there is at most
                    // one message per percent value, however many writes there are.
                    if (percent != lastPercent && handler != null) {
                        lastPercent = percent;
                        // arg2 is always 0; the message is handled on the handler's thread, while
                        // this code runs on the thread that executes the request.
                        Message msg = handler.obtainMessage(MSG_UPLOAD_PROGRESS, percent, 0, tag);
                        handler.sendMessage(msg);
                    }
                }
            };
            // The inner body writes into this buffer, which passes the bytes through the counting
            // sink; flush pushes the last buffered bytes through, so the final percentages are
            // still reported.
            BufferedSink buffered = Okio.buffer(counting);
            body.writeTo(buffered);
            buffered.flush();
        }
    }
}
