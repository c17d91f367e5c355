/*
 * Checks for an app update by fetching JSON from a caller-supplied absolute URL with its own
 * OkHttpClient and Gson, outside the httpEngine that the BaseApi subclasses use. The private get
 * turns a non-2xx reply into IOException and a non-empty FSErrMsg header into
 * IllegalArgumentException. checkVersion maps these to a connect-timeout response or to
 * BaseApi.errorResponse.
 */
package com.galrilix.api.impl;

import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.UpdateApi;
import com.galrilix.model.UpdateVersionModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateApiImpl implements UpdateApi {

    private static final String SUCCESSED_EVENT = "OK";

    private static final String TIME_OUT_EVENT = "CONNECT_TIME_OUT";

    private static final String TIME_OUT_EVENT_MSG = "连接服务器失败";

    private OkHttpClient client;

    private Gson gson;

    public UpdateApiImpl() {
        this.client = new OkHttpClient.Builder().build();
        this.gson = new GsonBuilder().create();
    }

    private <T> T get(String url, Type type) throws IOException,IllegalArgumentException {
        Request request = new Request.Builder()
                .header("User-Agent", "Mozilla/5.0 (Linux; Android 6.0;)")
                .url(url).build();

        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        // The server can report a failure in this header even with a 2xx status; any non-empty
        // value takes precedence over the body.
        String errMs=response.headers().get("FSErrMsg");

        if(errMs!=null&& !TextUtils.isEmpty(errMs)) {
            response.close();
            throw new IllegalArgumentException(errMs);
        }

        String json = response.body().string();

        return gson.fromJson(json, type);

    }


    @Override
    public ApiResponse<UpdateVersionModel> checkVersion(String url) {

        Type type = new TypeToken<UpdateVersionModel>() {
        }.getType();


        try {
            UpdateVersionModel model = get(url, type);

            ApiResponse<UpdateVersionModel> response = new ApiResponse<>(SUCCESSED_EVENT);
            response.setObj(model);
            return response;

        } catch (IOException e) {

            // Every IOException, whether a network failure or a non-2xx status raised by get, ends
            // up as the same CONNECT_TIME_OUT code with the fixed user-facing message.
            return new ApiResponse<>(TIME_OUT_EVENT, TIME_OUT_EVENT_MSG);
        } catch (IllegalArgumentException e)
        {
            return BaseApi.errorResponse(e);
        }
    }
}
