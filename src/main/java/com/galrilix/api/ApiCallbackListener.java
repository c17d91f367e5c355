/*
 * Receives a call's outcome: a typed result, or an error code and message.
 */
package com.galrilix.api;

public interface ApiCallbackListener<T> {

    void onSuccess(T result);

    void onFailure(String errorCode, String message);

}
