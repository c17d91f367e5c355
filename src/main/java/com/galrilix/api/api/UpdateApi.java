/*
 * Declares a single version check returning update details in an ApiResponse.
 */
package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.UpdateVersionModel;

public interface UpdateApi {
    //检测新版本
    ApiResponse<UpdateVersionModel> checkVersion(String curVersion);
}
