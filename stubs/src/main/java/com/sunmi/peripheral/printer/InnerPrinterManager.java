package com.sunmi.peripheral.printer;

import android.content.Context;

/**
 * Stand-in for the Sunmi built-in printer SDK's binder. The device's printer is always there:
 * binding hands the one printer service to the callback at once, unbinding tells the callback it
 * is gone. {@link #getPrinterService()} lets a run or test read what was printed.
 */
public class InnerPrinterManager {

    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();

    private final SunmiPrinterService service = new SunmiPrinterService();

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    public boolean bindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        callback.onConnected(service);
        return true;
    }

    public void unBindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        callback.onDisconnected();
    }

    public SunmiPrinterService getPrinterService() {
        return service;
    }
}
