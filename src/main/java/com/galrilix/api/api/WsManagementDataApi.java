/*
 * Declares sales-statistics queries, each followed by its request-path constant and returning an
 * ApiResponse. The index, summary, order, product and customer queries return one aggregate model.
 * The detail queries add a productId or customerId plus an OrderClientTypeEnum to narrow the rows,
 * and findForWsOrderList and findWsAbRefundDetail page their results with pageIndex.
 * findMyPickingList is the one call routed to the SaOrder path instead of SaleSta.
 */
package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.OrderClientTypeEnum;
import com.galrilix.model.SaPickingListModel;
import com.galrilix.model.StaAbRefundPageModel;
import com.galrilix.model.StartWsCustomItemList;
import com.galrilix.model.StartWsCustomer;
import com.galrilix.model.StartWsIndex;
import com.galrilix.model.StartWsOrder;
import com.galrilix.model.StartWsOrderPageModel;
import com.galrilix.model.StartWsProduct;
import com.galrilix.model.StartWsProductItemList;
import com.galrilix.model.StartWsSummary;

import java.util.List;

/**
 * Ws 管理数据中心
 */
public interface WsManagementDataApi {
    /**
     * 管理数据中心首页数据统计信息
     * Ws
     */
    ApiResponse<StartWsIndex> findForWsIndex();
    /**
     * The index and summary queries take no parameters and no date range.
     */
    String FIND_FOR_WS_INDEX = "/api/SaleSta?find4WsIndex";

    /**
     * 管理数据中心成交概览
     * Ws
     */
    ApiResponse<StartWsSummary> findForWsSummary();
    String FIND_FOR_WS_SUMMARY = "/api/SaleSta?find4WsSummary";

    /**
     * 管理数据中心订单分析
     * Ws
     * 时间段
     */
    ApiResponse<StartWsOrder> findForWsOrder(String startDate,
                                             String endDate);
    String FIND_FOR_WS_ORDER = "/api/SaleSta?find4WsOrder";

    /**
     * 管理数据中心线上订单明细
     * Ws
     */
    ApiResponse<StartWsOrderPageModel> findForWsOrderList(int areaId,
                                                          int customerId,
                                                          String startDate,
                                                          String endDate,
                                                          OrderClientTypeEnum typeCode,
                                                          int clientWay,
                                                          int pageIndex
    );
    /**
     * Filters combine area, customer, date range, client type and clientWay, and the result is a
     * page model with the page chosen by pageIndex.
     */
    String FIND_FOR_WS_ORDER_LIST = "/api/SaleSta?find4WsOrderList";

    /**
     * 管理数据中心商品分析
     * Ws
     * 有时间
     */
    ApiResponse<StartWsProduct> findForWsProduct(String startDate,
                                                 String endDate);
    String FIND_FOR_WS_PRODUCT = "/api/SaleSta?find4WsProduct";

    /**
     * 管理数据中心商品明细
     * Ws
     */
    ApiResponse<List<StartWsCustomItemList>> findForWsProductDetails(String startDate,
                                                                     String endDate,
                                                                     int productId,
                                                                     OrderClientTypeEnum typeCode);
    /**
     * Takes the date range plus one productId and an OrderClientTypeEnum, and returns a plain list
     * rather than a page model, so there is no pageIndex.
     */
    String FIND_FOR_PRODUCT_DETAILS = "/api/SaleSta?find4WsProductDetails";

    /**
     * 管理数据中心客户分析
     * Ws
     * 有时间
     */
    ApiResponse<StartWsCustomer> findForWsCustomer(String startDate,
                                                   String endDate);
    String FIND_FOR_WS_CUSTOMER = "/api/SaleSta?find4WsCustomer";

    /**
     * 管理数据中心客户明细
     * Ws
     */
    ApiResponse<List<StartWsProductItemList>> findForWsCustomerDetails(String startDate,
                                                                       String endDate,
                                                                       int customerId,
                                                                       OrderClientTypeEnum typeCode);
    /**
     * Same shape as the product detail call, keyed by customerId instead of productId.
     */
    String FIND_FOR_CUSTOMER_DETAILS = "/api/SaleSta?find4WsCustomerDetails";


    /**
     * 提货单
     * Ws
     */
    ApiResponse<List<SaPickingListModel>> findMyPickingList();
    String FIND_MY_PICKING_LIST = "/api/SaOrder?findMyPickingList";

    /**
     * 售后数据列表
     * Ws
     * 用于售后数据
     * 有签收明细、离线明细、售后明细
     */
    ApiResponse<StaAbRefundPageModel> findWsAbRefundDetail(int sortId, int pageIndex, String startDate, String endDate);
    /**
     * Argument order is sortId, pageIndex, then the date pair, unlike findForWsOrderList, where
     * the dates come first and pageIndex last; callers passing positional values must follow this
     * order.
     */
    String FIND_WS_AB_REFUND_DETAIL = "/api/SaleSta?findWsAbRefundDetail";
}
