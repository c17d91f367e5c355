/*
 * Advertisement endpoints, each path constant paired with a method; findIndexTop returns ad
 * models, find4BigScreen plain strings.
 */
package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.AdCommonModel;

import java.util.List;

public interface AdApi {
    public static final String FINF_INDEX_TOP = "/api/Ad?findIndexTop";

    public ApiResponse<List<AdCommonModel>> findIndexTop();

    public static final String FIND_4_BIG_SCREEN = "/api/Ad?find4BigScreen";

    public ApiResponse<List<String>> find4BigScreen(boolean isShopADPage);

}
