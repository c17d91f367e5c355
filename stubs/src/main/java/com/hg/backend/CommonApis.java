package com.hg.backend;

import com.galrilix.model.FileModel;
import com.galrilix.model.SignWithFileModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Part of the backend stand-in: common data (provinces/cities, origin places) and file upload
 * (/api/upload gives a sign; the file is then posted to the cloud storage URL /storage, which
 * serves it back by GET /storage/{FileKey}).
 */
class CommonApis {

    static void register(Backend b) {
        b.route("GET /api/SmProvinceCity?getVersion", c -> c.store.ProvinceCityVersion);
        b.route("GET /api/SmProvinceCity?findAll", c -> c.store.ProvinceCities);
        b.route("GET /api/SmOriginPlace?getVersion", c -> c.store.OriginPlaceVersion);
        b.route("GET /api/SmOriginPlace?findAll", c -> c.store.OriginPlaces);
        b.route("GET /api/upload", CommonApis::applyForUpload);
        b.route("POST /storage", CommonApis::storeFile);
        b.route("GET /storage/", CommonApis::readFile);
    }

    /** A file already stored under this fileMd5 comes back in the reply and need not be sent. */
    private static Object applyForUpload(Call c) throws Fail {
        c.session();
        String fileMd5 = c.param("fileMd5");
        if (fileMd5 == null || fileMd5.isEmpty()) {
            throw new Fail("PARAM_NULL", "文件校验码为空");
        }
        String sign = UUID.randomUUID().toString().replace("-", "");
        c.store.signs.put(sign, fileMd5);
        SignWithFileModel model = new SignWithFileModel();
        model.setSign(sign);
        Store.StoredFile stored = c.store.filesByMd5.get(fileMd5);
        if (stored != null) {
            model.setFileModel(stored.Model);
        }
        return model;
    }

    private static Object storeFile(Call c) throws Fail {
        String fileMd5 = c.param("fileMd5");
        String sign = c.param("sign");
        if (sign == null || fileMd5 == null || !fileMd5.equals(c.store.signs.get(sign))) {
            throw new Fail("SIGN_ERROR", "上传签名无效");
        }
        if (c.file == null) {
            throw new Fail("PARAM_NULL", "文件不能为空");
        }
        c.store.signs.remove(sign);
        String name = c.param("fileName") != null ? c.param("fileName") : c.fileName;
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String key = "f" + (c.store.filesByKey.size() + 1) + (dot < 0 ? "" : name.substring(dot));
        FileModel model = new FileModel();
        model.setCreatedTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        model.setFileKey(key);
        model.setFileUrl(c.backend.baseUrl() + "/storage/" + key);
        model.setThumbImgUrl(model.getFileUrl());
        model.setMd5(fileMd5);
        model.setName(name);
        model.setSize(c.file.length);
        // 文件类型为数字串："1" 图片，"2" 视频
        model.setType(name != null && name.toLowerCase().endsWith(".mp4") ? "2" : "1");
        Store.StoredFile stored = new Store.StoredFile();
        stored.Model = model;
        stored.Data = c.file;
        c.store.filesByKey.put(key, stored);
        c.store.filesByMd5.put(fileMd5, stored);
        return model;
    }

    private static Object readFile(Call c) throws Fail {
        Store.StoredFile stored = c.store.filesByKey.get(c.path.substring("/storage/".length()));
        if (stored == null) {
            throw new Fail(404, "FILE_NOT_EXIST", "文件不存在");
        }
        return new Backend.Raw(stored.Data, "2".equals(stored.Model.getType()) ? "video/mp4" : "image/jpeg");
    }
}
