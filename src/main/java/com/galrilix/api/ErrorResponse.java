/*
 * Event-code constants plus the error body that Gson fills from a server reply; the JSON keys must
 * be Code and Msg, matching the public field names exactly.
 */
package com.galrilix.api;

public class ErrorResponse {
    public static final String SUCCESSED_EVENT = "OK";
    public static final String FAILED_EVENT = "FAILED";
    public static final String TIME_OUT_EVENT = "CONNECT_TIME_OUT";
    public static final String TIME_OUT_EVENT_MSG = "连接服务器失败";
    /**
     * BaseApi.invoke returns this code for any exception it cannot classify.
     */
    public static final String UNKNOUW_EVENT = "UNKNOUW";
    public static final String ACCOUNT_NOT_EXIST_EVENT = "ACCOUNT_NOT_EXIST";

    public String Code;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String Msg;
}
