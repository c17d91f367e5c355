/*
 * Calls shared reference-data endpoints and the file upload endpoints through an HttpEngine from
 * HttpEngine.getInstance. The reference data covers province and city data, origin places and
 * their versions, supported banks, refund types and reasons, and special-product reasons. Unlike
 * the BaseApi subclasses, it maps errors itself: each GET method treats IOException as a
 * connection failure with a fixed message, sends IllegalArgumentException through
 * BaseApi.errorResponse, and otherwise returns code "OK" with the decoded payload. applyForUpload
 * requests a SignWithFileModel from /api/upload. upload and uploadWebFile post a file with a
 * caller-given url and sign and return the FileModel itself, or null on IOException.
 */
package com.galrilix.api.impl;

import android.content.Context;
import android.os.Handler;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.Api;
import com.galrilix.api.net.HttpEngine;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.FileModel;
import com.galrilix.model.SignWithFileModel;
import com.galrilix.model.SmBankListModel;
import com.galrilix.model.SmOriginPlaceModel;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiImpl implements Api {

    private Context context;
    private HttpEngine httpEngine;

    /**
     * Passed as the code argument of ApiResponse; SUCCESSED_EVENT marks a request whose reply was
     * decoded.
     */
    private static final String SUCCESSED_EVENT = "OK";
    private static final String ACCOUNT_NOT_EXIST_EVENT = "ACCOUNT_NOT_EXIST";
    private static final String FAILED_EVENT = "FAILED";
    /**
     * Used for every IOException, so it also covers failures other than timeouts.
     */
    private static final String TIME_OUT_EVENT = "CONNECT_TIME_OUT";
    private static final String TIME_OUT_EVENT_MSG = "连接服务器失败";

    public ApiImpl(String baseUrl,
                   Context context) {
        this.context = context;
        this.httpEngine = HttpEngine.getInstance(baseUrl, context);
    }

    /**
     * 获取省市版本号
     * @return api return
     */
    @Override
    public ApiResponse<String> getVersion() {
        // The TypeToken captures the target type; the engine's result is then cast to String on
        // the assumption that it decoded to that type.
        Type type = new TypeToken<String>() {}.getType();
        try {
            String resultData = (String) httpEngine.get("/api/SmProvinceCity?getVersion", null, type);
            ApiResponse<String> apiResponse = new ApiResponse<>(SUCCESSED_EVENT);
            apiResponse.setObj(resultData);
            return apiResponse;
        } catch (IOException e) {
            // Any IOException, not just a timeout, ends here with the fixed CONNECT_TIME_OUT code
            // and message; unchecked exceptions other than IllegalArgumentException propagate to
            // the caller.
            return new ApiResponse<>(TIME_OUT_EVENT, TIME_OUT_EVENT_MSG);
        } catch (IllegalArgumentException e){
            // When the exception message is the server's error JSON, its code and msg are copied
            // into the returned response.
            return BaseApi.errorResponse(e);
        }
    }

    /**
     * 获取省市数据
     * @return api return
     */
    @Override
    public ApiResponse<List<CodeNameModel>> findAll(){
        // Same GET pattern as getVersion, decoding a JSON array of CodeNameModel province and city
        // entries.
        Type type = new TypeToken<List<CodeNameModel>>() {}.getType();
        try {
            List<CodeNameModel> resultData = (List<CodeNameModel>) httpEngine.get("/api/SmProvinceCity?findAll", null, type);
            ApiResponse<List<CodeNameModel>> apiResponse = new ApiResponse<>(SUCCESSED_EVENT);
            apiResponse.setObj(resultData);
            return apiResponse;
        } catch (IOException e) {
            return new ApiResponse<>(TIME_OUT_EVENT, TIME_OUT_EVENT_MSG);
        } catch (IllegalArgumentException e){
            return BaseApi.errorResponse(e);
        }
    }

    @Override
    public ApiResponse<String> getPlaceVersion() {
        final Type type = new TypeToken<String>() {}.getType();
        try {
            // Origin places have their own version action on the same SmOriginPlace controller
            // that findPlaceAll uses, separate from the province and city version.
            String resultData = (String) httpEngine.get("/api/SmOriginPlace?getVersion", null, type);
            ApiResponse<String> apiResponse = new ApiResponse<>(SUCCESSED_EVENT);
            apiResponse.setObj(resultData);
            return apiResponse;
        } catch (IOException e) {
            return new ApiResponse<>(TIME_OUT_EVENT, TIME_OUT_EVENT_MSG);
        } catch (IllegalArgumentException e){
            return BaseApi.errorResponse(e);
        }
    }

    @Override
    public ApiResponse<List<SmOriginPlaceModel>> findPlaceAll() {
        final Type type = new TypeToken<List<SmOriginPlaceModel>>() {
        }.getType();
        try {
            List<SmOriginPlaceModel> smOrigins = (List<SmOriginPlaceModel>) httpEngine.get("/api/SmOriginPlace?findAll", null, type);
            ApiResponse<List<SmOriginPlaceModel>> apiResponse = new ApiResponse<>(SUCCESSED_EVENT);
            apiResponse.setObj(smOrigins);
            return apiResponse;
        } catch (IOException e) {
            return new ApiResponse<>(TIME_OUT_EVENT, TIME_OUT_EVENT_MSG);
        } catch (IllegalArgumentException e){
            return BaseApi.errorResponse(e);
        }
    }

    @Override
    public ApiResponse<List<SmBankListModel>> findSupportBank() {
        final Type type = new TypeToken<List<SmBankListModel>>() {
        }.getType();
        try {
            // The bank list comes from the SmBank controller's findAll action; no filtering
            // happens on this side.
            List<SmBankListModel> smBankListModels = (List<SmBankListModel>) httpEngine.get("/api/SmBank?findAll", null, type);
            ApiResponse<List<SmBankListModel>> apiResponse = new ApiResponse<>(SUCCESSED_EVENT);
            apiResponse.setObj(smBankListModels);
            return apiResponse;
        } catch (IOException e) {
            return new ApiResponse<>(TIME_OUT_EVENT, TIME_OUT_EVENT_MSG);
        } catch (IllegalArgumentException e){
            return BaseApi.errorResponse(e);
        }
    }

    @Override
    public ApiResponse<List<CodeNameModel>> findSaRefundType() {
        final Type type = new TypeToken<List<CodeNameModel>>() {
        }.getType();
        try {
            // Refund types, refund reasons and special-product reasons all come from SmCommon
            // actions and decode into CodeNameModel lists.
            List<CodeNameModel> codeNameModels = (List<CodeNameModel>) httpEngine.get("/api/SmCommon?saRefundType", null, type);
            ApiResponse<List<CodeNameModel>> apiResponse = new ApiResponse<>(SUCCESSED_EVENT);
            apiResponse.setObj(codeNameModels);
            return apiResponse;
        } catch (IOException e) {
            return new ApiResponse<>(TIME_OUT_EVENT, TIME_OUT_EVENT_MSG);
        } catch (IllegalArgumentException e){
            return BaseApi.errorResponse(e);
        }
    }

    @Override
    public ApiResponse<List<CodeNameModel>> findSaRefundReason() {
        final Type type = new TypeToken<List<CodeNameModel>>() {
        }.getType();
        try {
            List<CodeNameModel> codeNameModels = (List<CodeNameModel>) httpEngine.get("/api/SmCommon?saRefundReason", null, type);
            ApiResponse<List<CodeNameModel>> apiResponse = new ApiResponse<>(SUCCESSED_EVENT);
            apiResponse.setObj(codeNameModels);
            return apiResponse;
        } catch (IOException e) {
            return new ApiResponse<>(TIME_OUT_EVENT, TIME_OUT_EVENT_MSG);
        } catch (IllegalArgumentException e){
            return BaseApi.errorResponse(e);
        }
    }

    @Override
    public ApiResponse<List<CodeNameModel>> findSpecialProductReason() {
        final Type type = new TypeToken<List<CodeNameModel>>() {
        }.getType();
        try {
            List<CodeNameModel> codeNameModels = (List<CodeNameModel>) httpEngine.get("/api/SmCommon?findSpecialProductReason", null, type);
            ApiResponse<List<CodeNameModel>> apiResponse = new ApiResponse<>(SUCCESSED_EVENT);
            apiResponse.setObj(codeNameModels);
            return apiResponse;
        } catch (IOException e) {
            return new ApiResponse<>(TIME_OUT_EVENT, TIME_OUT_EVENT_MSG);
        } catch (IllegalArgumentException e){
            return BaseApi.errorResponse(e);
        }
    }

    @Override
    public ApiResponse<SignWithFileModel> applyForUpload(String fileName, String fileLength,
                                                         String fileMd5, Boolean isSecret,
                                                         int width, int height) {
        // Builds the query for /api/upload; every value is converted to text before sending.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("fileName", (fileName));
        // The checksum is sent with the length appended, so fileMd5 "abc" and fileLength "1024"
        // give "abc_1024"; upload and uploadWebFile build the same form.
        paramMap.put("fileMd5", fileMd5 + "_" + fileLength);
        paramMap.put("fileLength", fileLength);
        // String.valueOf on a Boolean object gives "true" or "false", or "null" when isSecret is
        // null.
        paramMap.put("isSecret", String.valueOf(isSecret));
        paramMap.put("width", String.valueOf(width));
        paramMap.put("height", String.valueOf(height));
        Type type = new TypeToken<SignWithFileModel>() {}.getType();
        try {
            SignWithFileModel signWithFileModel = (SignWithFileModel) httpEngine.get("/api/upload", paramMap, type);
            ApiResponse<SignWithFileModel> apiResponse = new ApiResponse<>(SUCCESSED_EVENT);
            apiResponse.setObj(signWithFileModel);
            return apiResponse;
        } catch (IOException e) {
            // The stack trace is printed here before the failure is mapped, unlike the other GET
            // methods.
            e.printStackTrace();
            return new ApiResponse<>(TIME_OUT_EVENT, TIME_OUT_EVENT_MSG);
        } catch (IllegalArgumentException e){
            return BaseApi.errorResponse(e);
        }
    }

    @Override
    public FileModel upload(String url, String fileName, String fileMd5, Boolean isSecret,
                            long fileLength, int width, int height, String sign, File file) {
        Map<String, String> paramMap = new HashMap<>();
        // A fixed softId value goes with every upload request, in this method and in
        // uploadWebFile.
        paramMap.put("softId", "66888");
        paramMap.put("fileName", (fileName));
        // Here fileLength is a long, so it is converted first; a length of 2048 with fileMd5 "abc"
        // gives "abc_2048".
        paramMap.put("fileMd5", fileMd5 + "_" + String.valueOf(fileLength));
        paramMap.put("isSecret", String.valueOf(isSecret));
        paramMap.put("fileLength", String.valueOf(fileLength));
        paramMap.put("width", String.valueOf(width));
        paramMap.put("height", String.valueOf(height));
        paramMap.put("sign", (sign));
        Type type = new TypeToken<FileModel>() {}.getType();
        try {
            // Posts to the caller-given url rather than a fixed path, sending the parameters along
            // with the file; only IOException is caught, so an IllegalArgumentException from the
            // engine reaches the caller.
            return (FileModel) httpEngine.post(url, paramMap, file, type);
        } catch (IOException e) {
            e.printStackTrace();
            // Null, not an ApiResponse, signals failure, so callers must check the returned value.
            return null;
        }
    }

    @Override
    public FileModel uploadWebFile(String url, String fileName, String fileMd5, Boolean isSecret,
                            long fileLength, int width, int height, String sign,
                            File file, Handler handler, String tag) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("softId", "66888");
        paramMap.put("fileName", (fileName));
        paramMap.put("fileMd5", fileMd5 + "_" + String.valueOf(fileLength));
        paramMap.put("isSecret", String.valueOf(isSecret));
        paramMap.put("fileLength", String.valueOf(fileLength));
        paramMap.put("width", String.valueOf(width));
        paramMap.put("height", String.valueOf(height));
        paramMap.put("sign", (sign));
        Type type = new TypeToken<FileModel>() {}.getType();
        try {
            // Same parameters and file as upload, with the Handler and tag passed through to the
            // engine's postWebFile.
            return (FileModel) httpEngine.postWebFile(url, paramMap, file, type, handler, tag);
        } catch (IOException e) {
            e.printStackTrace();
            // As in upload, an IOException yields null after printing the stack trace.
            return null;
        }
    }
}
