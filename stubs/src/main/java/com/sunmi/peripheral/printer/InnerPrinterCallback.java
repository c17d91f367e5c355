package com.sunmi.peripheral.printer;

/**
 * Stand-in for the Sunmi built-in printer SDK's binding callback: it gets the printer service
 * once bound, and hears when it goes away.
 */
public abstract class InnerPrinterCallback {

    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}
