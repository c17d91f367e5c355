package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.CodeNameModel;

import java.util.List;

/**
 * 13	公共服务
 */
public interface PublicServiceApi {
    /**
     * 13.1	获取体温登记的Url
     */
    String GET_DZ_URL = "/api/PubSrv?getDzdUrl";

    /**
     * 13.2	获取营销热线服务终端 F2F、自提、物流
     */
    String GET_PHONES = "/api/PubSrv?getPhones";

    /**
     * 获取体温登记的Url
     */
    ApiResponse<String> getDzUrl();

    /**
     * 获取营销热线服务终端 F2F、自提、物流
     */
    ApiResponse<List<CodeNameModel>> getPhones();
}
