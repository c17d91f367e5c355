/*
 * Shares a file into a WeChat chat through the open SDK. The static initializer creates and
 * registers a single IWXAPI when the class is first loaded, so YApplication.app must already be
 * set. sendFile turns the path into a FileProvider content URI, with read access granted to the
 * WeChat package, when the client and the Android version both pass their checks; otherwise it
 * sends the plain path.
 */
package com.hg.fruitstar.ws.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.hg.fruitstar.ws.YApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.List;

/**
 * 微信api通用工具类
 */

public class WxApiUtil {
    private static IWXAPI api;
    private static final String APP_ID = "";

    static {
        api = WXAPIFactory.createWXAPI(YApplication.app, APP_ID, false);
        api.registerApp(APP_ID);
    }

    /**
     * 判断微信客户端是否可用
     */
    public static boolean isWXAppInstalled(Context context) {
        // api.isWXAppInstalled() 返回 false 时，再从已安装应用列表中查找微信
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            PackageManager manager = context.getPackageManager();
            List<PackageInfo> pkgList = manager.getInstalledPackages(0);
            if (null != pkgList) {
                // Linear scan by package name, ignoring case. A null list counts as not installed.
                for (int i = 0; i < pkgList.size(); ++i) {
                    PackageInfo pI = pkgList.get(i);
                    if (pI.packageName.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 微信分享内容
     *
     * @param filePath 文件路径
     */
    public static void sendFile(String title, String filePath) {

        // Both checks must pass to use a content URI. If the file does not exist, getFileUri
        // returns null and the message carries a null path.
        if (checkVersionValid(YApplication.app) && checkAndroidNotBelowN()) {
            File file = new File(filePath);
            filePath = getFileUri(YApplication.app, file);
        }

        WXFileObject wxFile = new WXFileObject();
        wxFile.filePath = filePath;
        WXMediaMessage msg = new WXMediaMessage(wxFile);
        msg.title = title;


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("file");
        req.message = msg;

        // WXSceneSession sends the file to a chat session rather than to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }


    /**
     * 判断微信客户端支持版本
     */
    public static boolean checkVersionValid(Context context) {
        // Compares the client's reported support API value with a fixed minimum; the context
        // argument is not read.
        return api.getWXAppSupportAPI() >= 654314752;
    }


    /**
     * 判断Android系统是否是否在Android 7.0及以上
     */
    public static boolean checkAndroidNotBelowN() {
        return Build.VERSION.SDK_INT >= 24;
    }


    /**
     * 返回文件转换Uri 字符串（content）
     */
    public static String getFileUri(Context context, File fileIn) {
        String fileUriStr = null;
        if (fileIn != null && fileIn.exists()) {
            // The authority string must match the app's FileProvider declaration, or getUriForFile
            // throws.
            Uri fileUri = FileProvider.getUriForFile(context, "com.hg.fruitstar.ws.provider", fileIn);
            // 授权给微信访问路径
            context.grantUriPermission("com.tencent.mm", fileUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fileUriStr = fileUri.toString();
        }
        return fileUriStr;
    }




    private static String buildTransaction(final String type) {
        // For example, "file" at 123456 ms gives "file123456"; a null type gives only the
        // timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


}
