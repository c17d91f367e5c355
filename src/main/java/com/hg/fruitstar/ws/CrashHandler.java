/*
 * Installs itself as the process-wide default uncaught exception handler while remembering the
 * previous one. On a crash it logs the trace, appends it to crash.log in the app's files
 * directory, and then passes the same thread and exception to the previous handler.
 */
package com.hg.fruitstar.ws;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局未捕获异常处理：把崩溃信息写入日志和应用目录下的crash.log，
 * 然后交给原来的默认处理器（系统处理器会结束进程）。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final String FILE_NAME = "crash.log";

    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Private, so setDefaultUncaughtExceptionHandler is the only way to create and install one.
     */
    private CrashHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
        this.context = context;
        this.defaultHandler = defaultHandler;
    }

    /**
     * 在Application.onCreate中调用
     */
    public static void setDefaultUncaughtExceptionHandler(Context context) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The application context is kept rather than the caller's, so a handler living for the
        // whole process holds no Activity.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context.getApplicationContext(), previous));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in thread " + thread.getName(), ex);
        saveToFile(thread, ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 追加写入崩溃时间、线程名和堆栈
     */
    private void saveToFile(Thread thread, Throwable ex) {
        PrintWriter writer = null;
        try {
            File file = new File(context.getFilesDir(), FILE_NAME);
            // Append mode keeps earlier crashes; each entry is a line with time and thread name,
            // followed by the stack trace.
            writer = new PrintWriter(new FileWriter(file, true));
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            writer.println(time + " " + thread.getName());
            ex.printStackTrace(writer);
        } catch (Exception e) {
            // Catching every Exception here ensures that a failed write still goes on to the
            // previous handler.
            Log.e(TAG, "save crash log failed", e);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
