package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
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
 * 管理数据接口ws
 */
public interface WsManagementDataAction {

    /**
     * 获取业务员的管理数据首页
     *
     * @param listener
     */
    void findForWsIndex(ActionCallbackListener<StartWsIndex> listener);


    /**
     * 获取某段日期业务员的客户数据
     *
     * @param startDate
     * @param endDate
     * @param listener
     */
    void findForWsCustomer(String startDate, String endDate, ActionCallbackListener<StartWsCustomer> listener);

    /**
     * 获取某段日期业务员的客户数据详情
     *
     * @param startDate
     * @param endDate
     * @param customerId
     * @param clientType
     * @param listener
     */
    void findForWsCustomerDetails(String startDate,
                                  String endDate, int customerId,
                                  OrderClientTypeEnum clientType,
                                  ActionCallbackListener<List<StartWsProductItemList>> listener);

    /**
     * 获取某段日期的业务员管理数据终端单
     *
     * @param startDate
     * @param endDate
     * @param listener
     */
    void findForWsOrder(String startDate, String endDate,
                        ActionCallbackListener<StartWsOrder> listener);

    /**
     * 获取某段日期的业务员管理数据采购单
     *
     * @param startDate
     * @param endDate
     * @param clientType
     */
    void findForWsOrderList(int shopId, int customerId, String startDate, String endDate, OrderClientTypeEnum clientType, int page, int pageSize, ActionCallbackListener<StartWsOrderPageModel> listener);

    /**
     * 获业务员的管理数据产品信息
     * @param startDate
     * @param endDate
     * @param listener
     */
    void findForWsProduct(String startDate, String endDate,
                          ActionCallbackListener<StartWsProduct> listener);

    /**
     * 获业务员某段时间有销售的产品详情
     * @param startDate
     * @param endDate
     * @param productId
     * @param clientType
     * @param listener
     */
    void findForWsProductDetails(String startDate, String endDate, int productId, OrderClientTypeEnum clientType,
                                 ActionCallbackListener<List<StartWsCustomItemList>> listener);

    /**
     * 获取某段日期业务员的汇总数据
     */
    void findForWsSummary(ActionCallbackListener<StartWsSummary> listener);

    /**
     *查找我的拣货单列表
     *@param listener
     */
    void findMyPickingList(ActionCallbackListener<List<SaPickingListModel>> listener);

    /**
     * 业务员查看售后单单详情
     *@param returnNo
     * @param startDate
     * @param endDate
     * @param listener
     */
    void findWsAbRefundDetail(int returnNo, String startDate, String endDate, ActionCallbackListener<StaAbRefundPageModel> listener);

}
