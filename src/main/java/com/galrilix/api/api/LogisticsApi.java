package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.SaOrderDeliverModel;
import com.galrilix.model.ShipperModel;

import java.util.List;

/**
 * 物流查询
 */
public interface LogisticsApi {
     /**
     * 查物流主信息
     */
    String FIND_ORDER_TRACES = "/api/SaOrderDeliver?findOrderTraces";
    /**
     * 根据快递单号查物流信息
     */
    String FIND_SHIPPER_BY_NUMBER = "/api/SaOrderDeliver?findShipperByNumber2";

    /**
     * 查物流主信息
     * @return
     */
    ApiResponse<SaOrderDeliverModel> findOrderTraces(String orderProductsId);

    /**
     * 根据快递单号查物流信息
     * @return
     */
    ApiResponse<List<ShipperModel>> findShipperByNumber(String shipperNumber);


}
