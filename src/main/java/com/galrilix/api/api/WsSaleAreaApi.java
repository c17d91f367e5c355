/*
 * Declares four sale-area calls, each returning an ApiResponse, with their path constants grouped
 * at the top; modify sends a whole SpSaleAreaDetailModel, the same type that findDetailById
 * returns.
 */
package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.IdAndNameModel;
import com.galrilix.model.SpSaleAreaDetailModel;

import java.util.List;

/**
 * Ws销售区域相关API
 */
public interface WsSaleAreaApi {
    /**
     * MODIFY is the bare path, and the other three extend it with a query flag.
     */
    String MODIFY = "/api/SpProductSaleArea";
    String DELETE = "/api/SpProductSaleArea?delete";
    String FIND_ALL = "/api/SpProductSaleArea?findAll";
    String FIND_DETAIL_BY_ID = "/api/SpProductSaleArea?findDetailById";

    /**
     * Ws 更新销售区域
     */
    ApiResponse<String> modify(SpSaleAreaDetailModel model);

    /**
     * Ws 删除销售区域
     * @param id    商店区域Id
     */
    ApiResponse<String> delete(int id);

    /**
     * Ws 获取商店区域列表
     */
    ApiResponse<List<IdAndNameModel>> findAll();

    /**
     * Ws 获取商店区域详情
     * @param id    商店区域Id
     */
    ApiResponse<SpSaleAreaDetailModel> findDetailById(int id);

}
