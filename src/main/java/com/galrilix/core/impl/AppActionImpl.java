/*
 * Runs the app's general server requests off the UI thread and reports each result to an
 * ActionCallbackListener. Most methods start an AsyncTask whose doInBackground makes the blocking
 * Api call. Its onPostExecute runs on the main thread and calls onSuccess with the payload or
 * onFailure with the event and message; two methods hand the same job to NetworkTask. The upload
 * methods chain steps: compress the image, read its name, size and MD5, ask the server for an
 * upload sign, then send the file to the cloud storage URL and attach the returned file model. A
 * null response makes onPostExecute call neither callback.
 */
package com.galrilix.core.impl;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.Api;
import com.galrilix.api.impl.ApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.AppAction;
import com.galrilix.core.util.FileMD5;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.SignWithFileModel;
import com.galrilix.model.SmBankListModel;
import com.galrilix.model.SmOriginPlaceModel;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppActionImpl implements AppAction {

    /**
     * Built once from the API root URL and shared by every request, including the sign request in
     * the upload flows.
     */
    private Api api;

    /**
     * Used for image compression and the external cache path. applyForUploadPhotos declares a
     * parameter of the same name that hides this field inside that method.
     */
    private Context context;

    /**
     * Destination of the actual file transfer; the preceding sign request goes to the API root
     * instead.
     */
    private String cloudStorageUrl;

    public Context getContext() {
        return context;
    }

    public AppActionImpl(String apiRootUrl,String cloudStorageUrl,Context context) {
        this.context = context;
        this.cloudStorageUrl = cloudStorageUrl;
        this.api = new ApiImpl(apiRootUrl, context);
    }

    @Override
    public void applyForUpload(File imgFile,Boolean isSecret,int productType,int uploadType,ActionCallbackListener<SignWithFileModel> callbackListener) {
        // A null file is rejected at once on the calling thread, and no background task is
        // started.
        if (imgFile == null) {
            if (callbackListener != null) {
                callbackListener.onFailure("PARAM_ILLEGAL", "文件不能为空");
            }
            return;
        }

        // Compression, hashing and both network calls all run in doInBackground. CompressHelper
        // either returns a compressed copy of imgFile or null, and null is handled next.
        new AsyncTask<Void, Void, ApiResponse<SignWithFileModel>>() {
            @Override
            protected ApiResponse<SignWithFileModel> doInBackground(Void... params) {

                //1.压缩文件
                File file = CompressHelper.getDefault(context).compressToFile(imgFile);
                // A compression failure is returned, so onPostExecute reports it on the main
                // thread.
                if(file == null) {
                    return new ApiResponse<>("PARAM_NULL", "图片压缩出错，请重试");
                }

                //2.准备参数
                String filename = file.getName();
                String fileSize = String.valueOf(file.length());
                // Name, size and MD5 are all taken from the compressed copy, not from imgFile, so
                // they describe the bytes sent in step 4.
                String md5 = FileMD5.getFileMD5String(file);

                //3.申请上传
                ApiResponse<SignWithFileModel> api_response = api.applyForUpload(filename, fileSize, md5, isSecret, productType, uploadType);

                //4.上传文件
                if (api_response != null && api_response.isSuccess()) {
                    SignWithFileModel signWithFileModel = api_response.getObj();
                    // The upload runs only when the server issued a sign and gave no file model.
                    // If the response already carries a file model, that model is passed on and
                    // nothing is sent. With an empty sign and no model, success is still reported,
                    // with a null file model.
                    if(!TextUtils.isEmpty(signWithFileModel.getSign()) && signWithFileModel.getFileModel() == null) {
                        signWithFileModel.setFileModel(api.upload(cloudStorageUrl, filename, md5, isSecret, file.length(), productType, uploadType, signWithFileModel.getSign(), file));
                    }
                }

                // The sign response is returned even after an upload, with the upload's file model
                // set on its payload. A failed sign response reaches onFailure unchanged.
                return api_response;
            }

            @Override
            protected void onPostExecute(ApiResponse<SignWithFileModel> apiResponse) {
                // Runs on the main thread: success passes the payload, and failure passes the
                // server's event and message.
                if (callbackListener != null && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        callbackListener.onSuccess(apiResponse.getObj());
                    } else {
                        callbackListener.onFailure(apiResponse.getEvent(), apiResponse.getMsg());
                    }
                }
            }
        }.execute();
    }

    @Override
    public void applyForUploadWebFile(File imgFile, Boolean isSecret, int productType, int uploadType, boolean isVideo, ActionCallbackListener<SignWithFileModel> callbackListener, final Handler handler, final String className) {
        // Same null-file rule as the plain upload: the failure is reported synchronously and no
        // task is started.
        if (imgFile == null) {
            if (callbackListener != null) {
                callbackListener.onFailure("PARAM_ILLEGAL", "文件不能为空");
            }
            return;
        }

        new AsyncTask<Void, Integer, ApiResponse<SignWithFileModel>>() {
            @Override
            protected ApiResponse<SignWithFileModel> doInBackground(Void... params) {

                String fileName = context.getExternalCacheDir().getPath() + "/compressPic.jpg";
                String filename = "";
                String fileSize = "";
                String md5= "";
                File file = null;
                if(!isVideo){
                    //压缩文件，如果是视频文件，不压缩直接上传
                    file = CompressHelper.getDefault(context).compressToFile(imgFile);
                    // A compression failure ends the task before any request is made, exactly as
                    // in the single-file upload.
                    if (file == null) {
                        return new ApiResponse<>("PARAM_NULL", "图片压缩出错，请重试");
                    }
                    //2.准备参数
                    filename = file.getName();
                    fileSize = String.valueOf(file.length());
                    md5 = FileMD5.getFileMD5String(file);
                } else {
                    //2.准备参数
                    filename = imgFile.getName();
                    fileSize = String.valueOf(imgFile.length());
                    md5 = FileMD5.getFileMD5String(imgFile);
                }

                //3.申请上传
                ApiResponse<SignWithFileModel> api_response = api.applyForUpload(filename, fileSize, md5, isSecret, productType, uploadType);

                //4.上传文件
                if (api_response != null && api_response.isSuccess()) {
                    SignWithFileModel signWithFileModel = api_response.getObj();
                    if(!TextUtils.isEmpty(signWithFileModel.getSign()) && signWithFileModel.getFileModel() == null) {
                        // file is set only on the image path, so this branch must follow isVideo.
                        // Videos send imgFile and its length, images send the compressed copy and
                        // its length, and both pass the Handler and class name through to
                        // uploadWebFile.
                        if (isVideo) {
                            signWithFileModel.setFileModel(api.uploadWebFile(cloudStorageUrl, filename, md5, isSecret, imgFile.length(), productType, uploadType, signWithFileModel.getSign(), imgFile, handler, className));
                        } else {
                            signWithFileModel.setFileModel(api.uploadWebFile(cloudStorageUrl, filename, md5, isSecret, file.length(), productType, uploadType, signWithFileModel.getSign(), file, handler, className));
                        }
                    }
                }

                return api_response;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {

            }

            @Override
            protected void onPostExecute(ApiResponse<SignWithFileModel> apiResponse) {
                // Same main-thread dispatch as the single-file upload.
                if (callbackListener != null && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        callbackListener.onSuccess(apiResponse.getObj());
                    } else {
                        callbackListener.onFailure(apiResponse.getEvent(), apiResponse.getMsg());
                    }
                }
            }
        }.execute();

    }

    /**
     * Files are processed one after another in list order. A single compression failure or refused
     * file aborts the whole batch.
     */
    @Override
    public void applyForUpload(List<File> imgFiles, Boolean isSecret, int productType, int uploadType, ActionCallbackListener<List<SignWithFileModel>> callbackListener) {
        // A null or empty list fails immediately with PARAM_ILLEGAL, and no task is started.
        if (imgFiles == null || imgFiles.size() == 0) {
            if (callbackListener != null) {
                callbackListener.onFailure("PARAM_ILLEGAL", "文件不能为空");
            }
            return;
        }

        new AsyncTask<Void, Void, ApiResponse<List<SignWithFileModel>>>() {
            @Override
            protected ApiResponse<List<SignWithFileModel>> doInBackground(Void... params) {
                // Collects one model per file; the list reaches the callback only if every file
                // gets through its sign step.
                List<SignWithFileModel> signWithFileModels = new ArrayList<>();

                // Files are handled strictly one after another, so a file's upload finishes before
                // the next file's compression starts.
                for (File imgFile : imgFiles) {

                    //1.压缩文件
                    File file = CompressHelper.getDefault(context).compressToFile(imgFile);
                    // A failure drops the models collected so far; onPostExecute reports it on the
                    // main thread.
                    if(file == null) {
                        return new ApiResponse<>("PARAM_NULL", "图片压缩出错，请重试");
                    }

                    //2.准备参数
                    String filename = file.getName();
                    String fileSize = String.valueOf(file.length());
                    String md5 = FileMD5.getFileMD5String(file);

                    //3.申请上传
                    ApiResponse<SignWithFileModel> api_response = api.applyForUpload(filename, fileSize, md5, isSecret, productType, uploadType);

                    //4.上传文件
                    if (api_response != null && api_response.isSuccess()) {
                        SignWithFileModel signWithFileModel = api_response.getObj();
                        // Same upload rule as the single-file case: send only when a sign exists
                        // and no file model was returned.
                        if(!TextUtils.isEmpty(signWithFileModel.getSign()) && signWithFileModel.getFileModel() == null) {
                            signWithFileModel.setFileModel(api.upload(cloudStorageUrl, filename, md5, isSecret, file.length(), productType, uploadType, signWithFileModel.getSign(), file));
                        }

                        // The model is added whether or not an upload took place, so output order
                        // matches input order. For example, three files yield three models, and
                        // the first file's model is at index 0.
                        signWithFileModels.add(signWithFileModel);
                    } else {
                        // A refused file's event and message are copied into a new response.
                        // Uploads already finished for earlier files are not reported to the
                        // callback.
                        return new ApiResponse<>(api_response.getEvent(), api_response.getMsg());
                    }
                }

                // The aggregate response is built with the OK event and carries the collected list
                // as its payload.
                ApiResponse<List<SignWithFileModel>> response = new ApiResponse<>("OK");
                response.setObj(signWithFileModels);

                return response;
            }

            @Override
            protected void onPostExecute(ApiResponse<List<SignWithFileModel>> apiResponse) {
                if (callbackListener != null && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        callbackListener.onSuccess(apiResponse.getObj());
                    } else {
                        callbackListener.onFailure(apiResponse.getEvent(), apiResponse.getMsg());
                    }
                }
            }
        }.execute();
    }



    @Override
    public void applyForUploadPhotos(Context context,List<String> imgFiles, Boolean isSecret, int productType, int uploadType, ActionCallbackListener<List<SignWithFileModel>> callbackListener) {
        // A null or empty list is reported to the callback as PARAM_ILLEGAL.
        if (imgFiles == null || imgFiles.size() == 0) {
            if (callbackListener != null) {
                callbackListener.onFailure("PARAM_ILLEGAL", "文件不能为空");
            }
        }
    }

    @Override
    public void getVersion(ActionCallbackListener<String> callbackListener) {
        // Fetches the version string and passes it unchanged to onSuccess.
        new AsyncTask<Void,Void,ApiResponse<String>>(){

            @Override
            protected ApiResponse<String> doInBackground(Void... params) {
                return api.getVersion();
            }

            @Override
            protected void onPostExecute(ApiResponse<String> apiResponse) {
                if (callbackListener != null && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        callbackListener.onSuccess(apiResponse.getObj());
                    }else {
                        callbackListener.onFailure(apiResponse.getEvent(), apiResponse.getMsg());
                    }
                }
            }
        }.execute();
    }

    @Override
    public void findAll(ActionCallbackListener<List<CodeNameModel>> callbackListener) {
        // Fetches the full code/name list through api.findAll.
        new AsyncTask<Void,Void,ApiResponse<List<CodeNameModel>>>(){

            @Override
            protected ApiResponse<List<CodeNameModel>> doInBackground(Void... params) {
                return api.findAll();
            }

            @Override
            protected void onPostExecute(ApiResponse<List<CodeNameModel>> apiResponse) {
                if (callbackListener != null && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        callbackListener.onSuccess(apiResponse.getObj());
                    }else {
                        callbackListener.onFailure(apiResponse.getEvent(), apiResponse.getMsg());
                    }
                }
            }
        }.execute();
    }

    @Override
    public void getPlaceVersion(ActionCallbackListener<String> callbackListener) {
        // Fetches the place data version string; findPlaceAll below fetches the place list itself.
        new AsyncTask<Void,Void,ApiResponse<String>>(){

            @Override
            protected ApiResponse<String> doInBackground(Void... params) {
                return api.getPlaceVersion();
            }

            @Override
            protected void onPostExecute(ApiResponse<String> apiResponse) {
                if (callbackListener != null && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        callbackListener.onSuccess(apiResponse.getObj());
                    }else {
                        callbackListener.onFailure(apiResponse.getEvent(), apiResponse.getMsg());
                    }
                }
            }
        }.execute();
    }

    @Override
    public void findPlaceAll(ActionCallbackListener<List<SmOriginPlaceModel>> callbackListener) {
        new AsyncTask<Void,Void,ApiResponse<List<SmOriginPlaceModel>>>(){

            @Override
            protected ApiResponse<List<SmOriginPlaceModel>> doInBackground(Void... params) {
                return api.findPlaceAll();
            }

            @Override
            protected void onPostExecute(ApiResponse<List<SmOriginPlaceModel>> apiResponse) {
                if (callbackListener != null && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        callbackListener.onSuccess(apiResponse.getObj());
                    }else {
                        callbackListener.onFailure(apiResponse.getEvent(), apiResponse.getMsg());
                    }
                }
            }
        }.execute();
    }

    @Override
    public void findSaRefundType(ActionCallbackListener<List<CodeNameModel>> callbackListener) {
        // NetworkTask takes the callback in its constructor and needs only run(), so no
        // onPostExecute is written here.
        new NetworkTask<List<CodeNameModel>>(callbackListener) {
            @Override
            public ApiResponse<List<CodeNameModel>> run() {
                return api.findSaRefundType();
            }
        }.execute();
    }

    @Override
    public void findSaRefundReason(ActionCallbackListener<List<CodeNameModel>> callbackListener) {
        new NetworkTask<List<CodeNameModel>>(callbackListener){
            @Override
            public ApiResponse<List<CodeNameModel>> run() {
                return api.findSaRefundReason();
            }
        }.execute();
    }

    @Override
    public void findSupportBank(ActionCallbackListener<List<SmBankListModel>> callbackListener) {
        // Fetches the supported bank list with the same AsyncTask dispatch as the lookups above.
        new AsyncTask<Void,Void,ApiResponse<List<SmBankListModel>>>(){

            @Override
            protected ApiResponse<List<SmBankListModel>> doInBackground(Void... params) {
                return api.findSupportBank();
            }

            @Override
            protected void onPostExecute(ApiResponse<List<SmBankListModel>> apiResponse) {
                if (callbackListener != null && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        callbackListener.onSuccess(apiResponse.getObj());
                    }else {
                        callbackListener.onFailure(apiResponse.getEvent(), apiResponse.getMsg());
                    }
                }
            }
        }.execute();
    }

    @Override
    public void findSpecialProductReason(ActionCallbackListener<List<CodeNameModel>> callbackListener) {
        // Same pattern again: the reason list goes to onSuccess, and a null response reaches no
        // callback.
        new AsyncTask<Void,Void,ApiResponse<List<CodeNameModel>>>(){

            @Override
            protected ApiResponse<List<CodeNameModel>> doInBackground(Void... params) {
                return api.findSpecialProductReason();
            }

            @Override
            protected void onPostExecute(ApiResponse<List<CodeNameModel>> apiResponse) {
                if (callbackListener != null && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        callbackListener.onSuccess(apiResponse.getObj());
                    }else {
                        callbackListener.onFailure(apiResponse.getEvent(), apiResponse.getMsg());
                    }
                }
            }
        }.execute();
    }
}
