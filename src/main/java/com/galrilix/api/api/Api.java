/*
 * Shared endpoints for file upload and for lookup lists: origin places, refund types and reasons,
 * supported banks, provinces and cities, and special-product reasons. Path constants sit beside
 * the methods they pair with; interface fields are implicitly public static final. Place data and
 * province-city data each have a getVersion endpoint beside findAll, returning a version string
 * alongside the full list.
 */
package com.galrilix.api.api;

import android.os.Handler;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.FileModel;
import com.galrilix.model.SignWithFileModel;
import com.galrilix.model.SmBankListModel;
import com.galrilix.model.SmOriginPlaceModel;

import java.io.File;
import java.util.List;

public interface Api {
    final String UPLOAD = "/api/upload";
    final String UPLOAD_SOFTID = "66888";

    /**
     * Of the three upload methods, only this one wraps its result in an ApiResponse; the other two
     * return FileModel directly.
     */
    public ApiResponse<SignWithFileModel> applyForUpload(String fileName, String contentType, String softId, Boolean willBePublic, int width, int height);

    /**
     * Unlike upload, this takes a Handler and an explicit uploadUrl in addition to the same file
     * parameters.
     */
    public FileModel uploadWebFile(String fileName, String contentType, String softId, Boolean willBePublic, long expiration, int width, int height, String protocol, File file, Handler handler, String uploadUrl);

    public FileModel upload(String fileName, String contentType, String softId, Boolean willBePublic, long expiration, int width, int height, String protocol, File file);

    final String GET_PLACE_VERSION = "/api/SmOriginPlace?getVersion";

    final String GET_PLACE_ALL = "/api/SmOriginPlace?findAll";

    public ApiResponse<String> getPlaceVersion();

    public ApiResponse<List<SmOriginPlaceModel>> findPlaceAll();


    final String FIND_SAREFUND_TYPE = "/api/SmCommon?saRefundType";

    public ApiResponse<List<CodeNameModel>> findSaRefundType();


    final String FIND_SAREFUND_REASON = "/api/SmCommon?saRefundReason";

    public ApiResponse<List<CodeNameModel>> findSaRefundReason();


    final String FIND_SUPPORT_BANK = "/api/SmBank?findAll";

    public ApiResponse<List<SmBankListModel>> findSupportBank();

    final String FIND_ALL = "/api/SmProvinceCity?findAll";

    public ApiResponse<List<CodeNameModel>> findAll();

    //获取特殊商品原因
    public static final String FIND_APECIAL_PRODUCT_REASON = "/api/SmCommon?findSpecialProductReason";
    public ApiResponse<List<CodeNameModel>> findSpecialProductReason();

    final String GET_VERSION = "/api/SmProvinceCity?getVersion";

    public ApiResponse<String> getVersion();

}
