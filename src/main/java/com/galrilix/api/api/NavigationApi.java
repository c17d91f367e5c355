package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.NavigationModel;

/**
 * 6	行业导航
 */
public interface NavigationApi {
    /**
     * 获取菜单文本
     */
    String GET_NAV_INFO = "/api/Navigation?navInfo";

    /**
     * 获取菜单文本
     * @param navType 1:回款链接,2:客服微信号
     * @return
     */
    ApiResponse<NavigationModel> getNavInfo(int navType);
}
