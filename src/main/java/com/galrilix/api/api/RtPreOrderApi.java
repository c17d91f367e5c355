/*
 * Declares the client contract for pre-transfer orders: a paged list query and a single-order
 * detail query, each next to a constant holding its relative endpoint path.
 */
package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.SpPreOrderDetailRtModel;
import com.galrilix.model.SpPreOrderRtPageModel;

/**
 * 8为调货清单
 */
public interface RtPreOrderApi {

    /**
     * Path for findBy; it shares the /api/SpPreOrderRt base with FIND_DETAIL and differs only in
     * the query key.
     */
    String FIND_BY = "/api/SpPreOrderRt?findBy";

    /**
     * 8.1	查预调货单
     * @param pageIndex
     * @param pageSize
     * @return
     */
    ApiResponse<SpPreOrderRtPageModel> findBy(int pageIndex, int pageSize);

    /**
     * 8.2	查预调货单详情
     */
    String FIND_DETAIL = "/api/SpPreOrderRt?findDetail";

    /**
     * 8.2	查预调货单详情
     * @param
     * @return
     */
    ApiResponse<SpPreOrderDetailRtModel> findDetail(int preOrderId);
}
