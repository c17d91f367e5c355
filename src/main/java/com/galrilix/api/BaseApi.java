/*
 * Base for API clients: holds the context and an HttpEngine, and runs each request through invoke
 * so that failures come back as an ApiResponse carrying an error code instead of as an exception.
 * IOException maps to TIME_OUT_EVENT, IllegalArgumentException to a code parsed from its message,
 * and anything else to UNKNOUW_EVENT.
 */
package com.galrilix.api;

import android.content.Context;

import com.galrilix.api.net.HttpEngine;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

public abstract class BaseApi {
    protected HttpEngine httpEngine;
    protected Context context;

    public BaseApi(String unitHttp,Context context) {
        this.context = context;
        this.httpEngine = HttpEngine.getInstance(unitHttp,context);

    }

    public <T> ApiResponse<T> invoke(ApiRun apiRun) {
        try {
            return apiRun.run();
        } catch (IOException ex) {
            return new ApiResponse<>(ErrorResponse.TIME_OUT_EVENT, ex.getLocalizedMessage());
        } catch (IllegalArgumentException ex) {
            return errorResponse(ex);
        } catch (Exception e) {
            return new ApiResponse<>(ErrorResponse.UNKNOUW_EVENT, e.getLocalizedMessage());
        }
    }

    /**
     * Reads the exception message as the server's ErrorResponse JSON body; a message that is not
     * one gives UNKNOUW_EVENT with the message as it is.
     */
    public static <T> ApiResponse<T> errorResponse(IllegalArgumentException ex) {
        ErrorResponse err = null;
        try {
            // A null message makes Gson return null, which reaches the fallback below.
            err = new Gson().fromJson(ex.getMessage(), ErrorResponse.class);
        } catch (JsonParseException ignored) {
        }
        if (err == null) {
            return new ApiResponse<>(ErrorResponse.UNKNOUW_EVENT, ex.getLocalizedMessage());
        }
        return new ApiResponse<>(err.getCode(), err.getMsg());
    }
}
