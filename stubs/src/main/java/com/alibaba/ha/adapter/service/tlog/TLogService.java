package com.alibaba.ha.adapter.service.tlog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the remote log (Aliyun HA TLog). Lines at or above the set level are kept in
 * memory; an upload request is kept as a line too (there is no server to send them to).
 * {@link #getLines()} gives them to a run or test.
 */
public class TLogService {

    private static final List<String> lines = new ArrayList<>();
    private static TLogLevel level = TLogLevel.DEBUG;

    public static synchronized void updateLogLevel(TLogLevel logLevel) {
        level = logLevel;
    }

    public static void logd(String module, String tag, String msg) {
        log(TLogLevel.DEBUG, module, tag, msg);
    }

    public static void loge(String module, String tag, String msg) {
        log(TLogLevel.ERROR, module, tag, msg);
    }

    public static synchronized void positiveUploadTlog(String comment) {
        lines.add("UPLOAD " + comment);
    }

    public static synchronized List<String> getLines() {
        return new ArrayList<>(lines);
    }

    private static synchronized void log(TLogLevel lineLevel, String module, String tag, String msg) {
        if (lineLevel.compareTo(level) >= 0) {
            lines.add(lineLevel + " " + module + "/" + tag + ": " + msg);
        }
    }
}
