/*
 * One request body for BaseApi.invoke, which turns exceptions it throws into ApiResponse errors.
 */
package com.galrilix.api;

public interface ApiRun<T> {
    public ApiResponse<T> run() throws Exception;
}
