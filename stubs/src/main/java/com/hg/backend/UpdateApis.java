package com.hg.backend;

import com.galrilix.model.UpdateVersionModel;

import java.nio.charset.StandardCharsets;

/**
 * Part of the backend stand-in: the app's update check (R.string.check_update_url, /version) and
 * the download of the package (R.string.update_url + file name, /download/{FileName}), both asked
 * on the HTTPS port.
 */
class UpdateApis {

    static void register(Backend b) {
        b.route("GET /version", UpdateApis::version);
        b.route("GET /download/", UpdateApis::download);
    }

    /** 最新版本，安装包大小为下载内容的字节数 */
    private static Object version(Call c) {
        UpdateVersionModel m = c.store.Update;
        m.setLength(apk(m).length);
        return m;
    }

    private static Object download(Call c) throws Fail {
        UpdateVersionModel m = c.store.Update;
        if (!c.path.equals("/download/" + m.getFileName())) {
            throw new Fail(404, "FILE_NOT_EXIST", "文件不存在");
        }
        return new Backend.Raw(apk(m), "application/vnd.android.package-archive");
    }

    /** 安装包的内容：没有真的安装包，用版本号填满 64 KB */
    static byte[] apk(UpdateVersionModel m) {
        byte[] line = ("package " + m.getFileName() + " version " + m.getVersion() + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[64 * 1024];
        for (int i = 0; i < data.length; i++) {
            data[i] = line[i % line.length];
        }
        return data;
    }
}
