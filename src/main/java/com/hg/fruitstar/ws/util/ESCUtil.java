package com.hg.fruitstar.ws.util;

import java.nio.charset.Charset;

/**
 * ESC/POS打印指令
 */
public class ESCUtil {

    public static final byte ESC = 0x1B;
    public static final byte FS = 0x1C;
    public static final byte GS = 0x1D;
    public static final byte LF = 0x0A;

    /**
     * 初始化打印机 ESC @
     */
    public static byte[] init_printer() {
        return new byte[]{ESC, 0x40};
    }

    /**
     * 取消倍高、倍宽、下划线、加粗（ESC ! 0），并关闭单字节模式、进入汉字模式（FS &）
     */
    public static byte[] singleByteOff() {
        return new byte[]{ESC, 0x21, 0x00, FS, 0x26};
    }

    /**
     * 选择汉字编码系统 FS C n
     */
    public static byte[] setCodeSystem(byte charset) {
        return new byte[]{FS, 0x43, charset};
    }

    /**
     * 左对齐 ESC a 0
     */
    public static byte[] alignLeft() {
        return new byte[]{ESC, 0x61, 0x00};
    }

    /**
     * 居中 ESC a 1
     */
    public static byte[] alignCenter() {
        return new byte[]{ESC, 0x61, 0x01};
    }

    /**
     * 加粗 ESC E 1
     */
    public static byte[] boldOn() {
        return new byte[]{ESC, 0x45, 0x01};
    }

    /**
     * 取消加粗 ESC E 0
     */
    public static byte[] boldOff() {
        return new byte[]{ESC, 0x45, 0x00};
    }

    /**
     * 字符放大倍数 GS ! n：num为1到8，宽高同时放大，1为正常大小，2为放大一倍
     */
    public static byte[] fontSizeSetBig(int num) {
        int n = Math.max(1, Math.min(8, num)) - 1;
        return new byte[]{GS, 0x21, (byte) ((n << 4) | n)};
    }

    /**
     * 选择字体 ESC M n：0为标准字体A（12×24），1为小字体B（9×17）
     */
    public static byte[] setFontSize(byte font) {
        return new byte[]{ESC, 0x4D, font};
    }

    /**
     * 换行lineNum次
     */
    public static byte[] nextLine(int lineNum) {
        byte[] result = new byte[lineNum];
        for (int i = 0; i < lineNum; i++) {
            result[i] = LF;
        }
        return result;
    }

    /**
     * 二维码（GS ( k）：选择模型2、模块大小moduleSize（1到16点）、纠错等级errorLevel（0到3即L、M、Q、H），
     * 存入内容后打印
     */
    public static byte[] getPrintQRCode(String code, int moduleSize, int errorLevel) {
        byte[] content = code.getBytes(Charset.forName("UTF-8"));
        int storeLen = content.length + 3;
        byte[] model = {GS, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00};
        byte[] size = {GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, (byte) moduleSize};
        byte[] level = {GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, (byte) (0x30 + errorLevel)};
        byte[] store = {GS, 0x28, 0x6B, (byte) (storeLen & 0xFF), (byte) ((storeLen >> 8) & 0xFF), 0x31, 0x50, 0x30};
        byte[] print = {GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30};
        byte[] data = BytesUtil.byteMerger(model, size);
        data = BytesUtil.byteMerger(data, level);
        data = BytesUtil.byteMerger(data, store);
        data = BytesUtil.byteMerger(data, content);
        return BytesUtil.byteMerger(data, print);
    }

    /**
     * 右侧补空格到size列宽，汉字等全角字符占两列；至少补一个空格，与下一列隔开
     */
    public static String rightPad(String str, int size) {
        int width = 0;
        for (int i = 0; i < str.length(); i++) {
            width += str.charAt(i) > 0xFF ? 2 : 1;
        }
        StringBuilder builder = new StringBuilder(str);
        do {
            builder.append(' ');
        } while (++width < size);
        return builder.toString();
    }
}
