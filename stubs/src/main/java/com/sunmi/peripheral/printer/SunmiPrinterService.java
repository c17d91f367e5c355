package com.sunmi.peripheral.printer;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Sunmi built-in printer (a device). It takes the print jobs, keeps every one
 * (the raw ESC/POS bytes, in order) for a run or test to read with {@link #getSentData()}, and
 * reports each job as done.
 */
public class SunmiPrinterService {

    private final List<byte[]> sent = new ArrayList<>();

    public void sendRAWData(byte[] data, InnerResultCallbcak callback) throws RemoteException {
        synchronized (sent) {
            sent.add(data.clone());
        }
        if (callback != null) {
            callback.onRunResult(true);
        }
    }

    public List<byte[]> getSentData() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }
}
