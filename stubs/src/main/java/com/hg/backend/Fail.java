package com.hg.backend;

/**
 * Part of the backend stand-in: an error reply, sent as HTTP status with body {"Code","Msg"}.
 */
public class Fail extends Exception {
    final int status;
    final String code;

    public Fail(int status, String code, String msg) {
        super(msg);
        this.status = status;
        this.code = code;
    }

    /** 400 with the given code and message. */
    public Fail(String code, String msg) {
        this(400, code, msg);
    }
}
