package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.GenerateGoOutModel;
import com.galrilix.model.GoOutAndOrderListModel;
import com.galrilix.model.GoOutPageModel;
import com.galrilix.model.GoOutSimpleListModel;
import com.galrilix.model.SaOrderListModel;
import com.galrilix.model.SaOrderPageModel;

import java.util.List;

/**
 * Endpoint paths for delivery notes, relative to the API base. Most operations share the resource
 * "/api/GoOutOrder" or "/api/GoOutOrderPrint" and are told apart only by the flag after "?". A
 * renamed flag therefore reaches a different operation, not a missing route. GENERATE_GO_OUT_ORDER
 * carries no flag at all. Every call returns an ApiResponse wrapping its payload. Print and
 * pre-transfer style calls that hand back no data use ApiResponse<Void>. findNoGenerateOrder and
 * findPrintedOrder take pageIndex and pageSize and return page models, while the other queries
 * return whole lists. printByGoOutCode is overloaded: the second form adds a boxed Boolean
 * showDetail, so callers may pass null there. Delivery notes are keyed by the goOutCode string
 * throughout, and findByGoOutQrCode takes the raw scanned qrcode instead.
 */
public interface GoOutApi {
    /**
     * 要货
     */
    String GENERATE_GO_OUT_ORDER = "/api/GoOutOrder";

    /**
     * 查未生成送货单的订单
     */
    String FIND_NO_GENERATE_ORDER = "/api/GoOutOrder?findNoGenerateOrder";

    /**
     * 查未打印的送货单
     */
    String FIND_NO_PRINTED_GO_OUT_ORDER = "/api/GoOutOrder?findNoPrintedGoOutOrder";

    /**
     * 根据送货单找对应的订单清单
     */
    String FIND_ORDER_LIST_BY_GO_OUT_CODE = "/api/GoOutOrder?findOrderListByGoOutCode";

    /**
     * 取消送货单
     */
    String DISSOLUTION = "/api/GoOutOrder?dissolution";

    /**
     * 查已经打印的送货单（可配货）
     */
    String FIND_PRINTED_ORDER = "/api/GoOutOrder?findPrintedOrder";

    /**
     * 打印配货单
     */
    String PRINT = "/api/GoOutOrderPrint?print";

    //根据送货单号打印配货单
    String PRINT_BY_GO_OUT_CODE = "/api/GoOutOrderPrint?printByGoOutCode";

    /**
     * 查未打印预定座送货单的订单
     */
    String FIND_UNPRINT_F2F_ORDERS = "/api/GoOutOrderPrint?findUnPrintF2FOrders";
    /**
     * 查未打印自提送货单的订单
     */
    String FIND_UNPRINT_ZT_ORDERS = "/api/GoOutOrderPrint?findUnPrintZtOrders";
    /**
     * 查未打印物流送货单的订单
     */
    String FIND_UNPRINT_LOGISTIC_ORDERS = "/api/GoOutOrderPrint?findUnPrintLogisticOrders";
    /**
     * 查收银小票打印的订单和配货单信息
     */
    String FIND_BY_ORDER_CODE = "/api/GoOutOrderPrint?findByOrderCode";
    /**
     * 查询下发配货单二维码回掉的数据
     */
    String FIND_BY_GO_OUT_QRCODE = "/api/GoOutOrderPrint?findByGoOutQrCode";

    /**
     * 8.1	要货
     * <param name="ositionId">总部货位</param>
     * <param name="staffId">员工ID</param>
     * <param name="warehouseId">公司货仓</param>
     * <param name="orders">订单集合</param>
     */
    ApiResponse<String> generateGoOutOrder(GenerateGoOutModel model);

    /**
     * 8.2	查未生成送货单的订单
     *
     * @param pageIndex
     * @param pageSize
     * @return ProductId -> 商品ID
     * ProductName -> 商品标题
     * CostPrice -> 原价
     * DiscountPrice -> 折扣价
     * DiscountRate -> 折扣率
     */
    ApiResponse<SaOrderPageModel> findNoGenerateOrder(int pageIndex, int pageSize);

    /**
     * 8.3	查未打印的送货单
     *
     * @return SaGoOutId -> 送货单ID
     * Code -> 送货单号
     * CreateTime -> 创建日期
     * CreateStaffName -> 图表URL
     * OrdersCount -> 订单数量
     * GoodCount -> 商品条目数量
     * WarehouseId -> 仓库ID
     * WarehouseName -> 仓库名称
     */
    ApiResponse<List<GoOutSimpleListModel>> findNoPrintedGoOutOrder();

    /**
     * 8.4	根据送货单找对应的订单清单
     *
     * @param goOutCode
     * @return SaOrderId -> 订单ID
     * Code -> 订单单号
     */
    ApiResponse<List<SaOrderListModel>> findOrderListByGoOutCode(String goOutCode);

    /**
     * 8.5	取消送货单
     *
     * @param goOutCode
     */
    ApiResponse<String> dissolution(String goOutCode);

    /**
     * 8.6	查已经打印的送货单（可配货）
     */
    ApiResponse<GoOutPageModel> findPrintedOrder(int pageIndex, int pageSize);

    /**
     * 8.7	打印配货单
     *
     * @param goOutCode
     */
    ApiResponse<Void> print(String goOutCode);

    /**
     * 扫描送货单的二维码，把配货单打印
     *
     * @param goOutCode
     */
    ApiResponse<Void> printByGoOutCode(String goOutCode);

    /**
     * 收银（）扫描送货单的二维码，把配货单打印
     *
     * @param goOutCode
     * @param showDetail
     */
    ApiResponse<Void> printByGoOutCode(String goOutCode, Boolean showDetail);

    /**
     * 查未打印预定座送货单的订单
     *
     * @return
     */
    ApiResponse<List<String>> findUnPrintF2FOrders();

    /**
     * 查未打印自提送货单的订单
     *
     * @return
     */
    ApiResponse<List<String>> findUnPrintZtOrders();

    /**
     * 查未打印物流送货单的订单
     *
     * @return
     */
    ApiResponse<List<String>> findUnPrintLogisticOrders();

    /**
     * 查收银小票打印的订单和配货单信息
     *
     * @return
     */
    ApiResponse<GoOutAndOrderListModel> findByOrderCode(String orderCode);

    /**
     * 查询下发配货单二维码回掉的数据
     *
     * @return
     */
    ApiResponse<GoOutAndOrderListModel> findByGoOutQrCode(String qrcode);
}
