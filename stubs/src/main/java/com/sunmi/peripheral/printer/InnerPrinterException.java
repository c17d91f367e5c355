package com.sunmi.peripheral.printer;

/**
 * Stand-in for the Sunmi built-in printer SDK's error when its service can't be bound or unbound.
 */
public class InnerPrinterException extends Exception {

    public InnerPrinterException(String message) {
        super(message);
    }
}
