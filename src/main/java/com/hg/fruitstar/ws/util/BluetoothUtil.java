/*
 * Keeps one static RFCOMM connection to a bonded Bluetooth printer and writes raw bytes to it.
 * connectBlueTooth checks the default adapter, finds the bonded device whose address equals the
 * fixed printer address, connects a socket for the fixed service UUID and stores it in the shared
 * static field. sendData writes through that stored socket, and disconnectBlueTooth closes it and
 * clears the field. Callers must connect before sending, and a later connect reuses a stored
 * socket without checking that it is still open.
 */
package com.hg.fruitstar.ws.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

public class BluetoothUtil {
    private static final String Innerprinter_Address = "";
    // 这是打印机对应的蓝牙设备的UUID码
    private static final UUID PRINTER_UUID = UUID.fromString("");
    // 蓝牙接口BluetoothSocket
    static private BluetoothSocket bluetoothSocket;


    //返回蓝牙适配器
    static private BluetoothAdapter getBTAdapter() {
        // getDefaultAdapter returns null on hardware without Bluetooth; connectBlueTooth turns
        // that into a false result.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter;
    }


    // 通过扫描已经配对的设备，寻找有没有内置打印机。如果有，那么返回该打印机的BluetoothDevice实例即可
    static private BluetoothDevice getDevice(BluetoothAdapter adapter) {
        BluetoothDevice innnerprinter_device = null;
        //得到已经配对的蓝牙设备
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        //得到内置打印机的BluetoothDevice实例
        for (BluetoothDevice device : devices) {
            // Only bonded devices are searched. The first address match wins, and null comes back
            // when nothing matches or nothing is bonded.
            if (device.getAddress().equals(Innerprinter_Address)) {
                innnerprinter_device = device;
                break;
            }
        }

        return innnerprinter_device;
    }


    //返回蓝牙接口BluetoothSocket值
    static private BluetoothSocket getSocket(BluetoothDevice device) throws IOException {
        BluetoothSocket socket = null;
        socket = device.createRfcommSocketToServiceRecord(PRINTER_UUID);
        // connect() blocks until the link is up or throws IOException, so a socket is returned
        // only once it is connected.
        socket.connect();
        return socket;
    }


    /**
     * @Title: connectBlueTooth
     * @Description: 连接蓝牙
     */

    public static boolean connectBlueTooth(Context context) {
        // A stored socket short-circuits to true, with no reconnect and no liveness check.
        if (null == bluetoothSocket) {
            BluetoothAdapter mbtAdapter = null;
            BluetoothDevice blDevice = null;
            mbtAdapter = getBTAdapter();
            if (mbtAdapter == null) {
                Toast.makeText(context, "蓝牙设备不可用", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (!mbtAdapter.isEnabled()) {
                Toast.makeText(context, "未检测到蓝牙设备，请打开蓝牙", Toast.LENGTH_SHORT).show();
                return false;
            }

            blDevice = getDevice(mbtAdapter);
            if (blDevice == null) {
                Toast.makeText(context, "未发现InnterPrinter!", Toast.LENGTH_SHORT).show();
                return false;
            }
            // Any failure here returns false and leaves the field null, so the next call tries
            // again from scratch.
            try {
                bluetoothSocket = getSocket(blDevice);
            } catch (IOException e) {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                return false;
            } catch (Exception e) {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }


    /**
     * @Title: disconnectBlueTooth
     * @Description: 断开蓝牙
     */
    public static void disconnectBlueTooth(Context context) {
        if (null != bluetoothSocket) {
            try {
                // The stream is closed before the socket. The field is cleared only if both closes
                // succeed; otherwise it keeps the old socket, which a later connect will reuse.
                bluetoothSocket.getOutputStream().close();
                bluetoothSocket.close();
                bluetoothSocket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    static public void sendData(byte[] data) throws Exception {
        if (bluetoothSocket == null) {
            throw new Exception("bluetoothSocket null");
        }

        try {
            OutputStream os = bluetoothSocket.getOutputStream();
            // Writes the whole array and then flushes. An IOException is logged and rethrown, and
            // the socket stays stored.
            os.write(data, 0, data.length);
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();

            throw e;
        }
    }
}
