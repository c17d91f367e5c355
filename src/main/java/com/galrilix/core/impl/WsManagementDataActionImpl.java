/*
 * Wraps each wholesaler management-data query in an anonymous NetworkTask whose run() calls the
 * matching method of one shared WsManagementDataApi and whose listener receives the outcome.
 * Methods that take a time range first check both bounds with TextUtils.isEmpty. If a bound is
 * empty, they report a PARAM_NULL failure straight to the listener and start no task. That check
 * is skipped when the listener is null. The API object is built once in the constructor from the
 * token and context, so every query made through one instance uses the same token. The paged order
 * list is sent with no local checks, and the refund detail always uses a fixed page size.
 */
package com.galrilix.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.WsManagementDataApi;
import com.galrilix.api.impl.WsManagementDataApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.WsManagementDataAction;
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
 * 获取管理数据Action实现类
 */
public class WsManagementDataActionImpl extends BaseActionImpl implements
        WsManagementDataAction {

    /**
     * Assigned once in the constructor and read inside every task's run(), so all queries of this
     * instance go through the same API object.
     */
    private WsManagementDataApi wsManagementDataApi;

    /**
     * The token goes only to the API implementation, while the context is handed both to the base
     * class and to the API.
     */
    public WsManagementDataActionImpl(String token, Context context) {
        super(context);
        wsManagementDataApi = new WsManagementDataApiImpl(token, context);
    }

    /**
     * 批发商首页数据
     *
     */
    @Override
    public void findForWsIndex(ActionCallbackListener<StartWsIndex> listener) {

        // There is no input to check, so the task is started at once. run() only returns the API's
        // ApiResponse, and the task is given the listener that should receive it.
        new NetworkTask<StartWsIndex>(listener) {

            @Override
            public ApiResponse<StartWsIndex> run() {

                return wsManagementDataApi.findForWsIndex();

            }

        }.execute();

    }

    /**
     * 根据供应商查询经营情况概述页面
     *
     * @param listener
     */
    @Override
    public void findForWsSummary(ActionCallbackListener<StartWsSummary> listener) {
        new NetworkTask<StartWsSummary>(listener) {

            @Override
            public ApiResponse<StartWsSummary> run() {

                return wsManagementDataApi.findForWsSummary();

            }

        }.execute();

    }

    /**
     * 订单分析
     *
     * @param startTime 初始时间
     * @param endTime   终止时间
     *
     */
    @Override
    public void findForWsOrder(final String startTime, final String endTime,
                               ActionCallbackListener<StartWsOrder> listener) {

        // Validation runs only when there is a listener to report to, so with a null listener an
        // empty time still reaches the API. TextUtils.isEmpty treats null and "" alike. The start
        // time is checked first, so when both times are empty only the start-time message is sent.
        if (listener != null) {
            if (TextUtils.isEmpty(startTime)) {
                listener.onFailure("PARAM_NULL", "初始时间为空");
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                listener.onFailure("PARAM_NULL", "终止时间为空");
                return;
            }
        }

        // The parameters are declared final so that this anonymous class can read them inside
        // run().
        new NetworkTask<StartWsOrder>(listener) {

            @Override
            public ApiResponse<StartWsOrder> run() {

                return wsManagementDataApi.findForWsOrder(startTime, endTime);

            }

        }.execute();
    }

    /**
     * 商品动销
     *
     * @param startTime   初始时间
     * @param endTime     终止时间
     *
     */
    @Override
    public void findForWsProduct(final String startTime, final String endTime,
                                 ActionCallbackListener<StartWsProduct> listener) {

        // This is the same guard as in the order analysis. Each return leaves before any task is
        // built, so a rejected call makes no request at all.
        if (listener != null) {
            if (TextUtils.isEmpty(startTime)) {
                listener.onFailure("PARAM_NULL", "初始时间为空");
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                listener.onFailure("PARAM_NULL", "终止时间为空");
                return;
            }
        }

        new NetworkTask<StartWsProduct>(listener) {

            @Override
            public ApiResponse<StartWsProduct> run() {

                return wsManagementDataApi.findForWsProduct(startTime, endTime);

            }

        }.execute();
    }

    /**
     * 客户分析
     *
     * @param startTime 初始时间
     * @param endTime   终止时间
     *
     */
    @Override
    public void findForWsCustomer(final String startTime, final String endTime,
                                  ActionCallbackListener<StartWsCustomer> listener) {

        // The same start-then-end check applies here. A failure is delivered by calling the
        // listener directly from this method, not through the task.
        if (listener != null) {
            if (TextUtils.isEmpty(startTime)) {
                listener.onFailure("PARAM_NULL", "初始时间为空");
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                listener.onFailure("PARAM_NULL", "终止时间为空");
                return;
            }
        }

        new NetworkTask<StartWsCustomer>(listener) {

            @Override
            public ApiResponse<StartWsCustomer> run() {

                return wsManagementDataApi.findForWsCustomer(startTime, endTime);

            }

        }.execute();
    }

    /**
     * 商户详情
     *
     * @param startTime  初始时间
     * @param endTime    终止时间
     * @param userId     用户Id
     * @param clientType 客户类型
     * @param listener
     */
    @Override
    public void findForWsCustomerDetails(final String startTime, final String endTime, final int userId, final OrderClientTypeEnum clientType,
                                         ActionCallbackListener<List<StartWsProductItemList>> listener) {

        // Only the two times are checked. userId and clientType are passed on as given, including
        // zero or a null enum.
        if (listener != null) {
            if (TextUtils.isEmpty(startTime)) {
                listener.onFailure("PARAM_NULL", "初始时间为空");
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                listener.onFailure("PARAM_NULL", "终止时间为空");
                return;
            }
        }

        // Customer details come back as a list of product item rows, while the product details
        // below come back as customer item rows.
        new NetworkTask<List<StartWsProductItemList>>(listener) {

            @Override
            public ApiResponse<List<StartWsProductItemList>> run() {

                return wsManagementDataApi.findForWsCustomerDetails(startTime, endTime, userId, clientType);

            }

        }.execute();
    }

    /**
     * 商品明细
     *
     * @param startTime 初始时间
     * @param endTime   终止时间
     * @param shopProductId 商品Id
     * @param clientType 客户类型
     * @param listener
     */
    @Override
    public void findForWsProductDetails(final String startTime, final String endTime, final int shopProductId, final OrderClientTypeEnum clientType,
                                        ActionCallbackListener<List<StartWsCustomItemList>> listener) {

        // This is the same time-range guard. shopProductId and clientType are not checked locally.
        if (listener != null) {
            if (TextUtils.isEmpty(startTime)) {
                listener.onFailure("PARAM_NULL", "初始时间为空");
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                listener.onFailure("PARAM_NULL", "终止时间为空");
                return;
            }
        }

        new NetworkTask<List<StartWsCustomItemList>>(listener) {

            @Override
            public ApiResponse<List<StartWsCustomItemList>> run() {

                return wsManagementDataApi.findForWsProductDetails(startTime, endTime, shopProductId, clientType);

            }

        }.execute();
    }

    /**
     * 批发商分页订单列表
     *
     * @param pageIndex     页码
     * @param pageSize      每页数据数
     * @param startTime     初始时间
     * @param endTime       终止时间
     * @param clientType    客户类型
     * @param userId        用户Id
     * @param shopProductId 商品Id
     * @param listener
     */
    @Override
    public void findForWsOrderList(final int pageIndex, final int pageSize, final String startTime, final String endTime, final OrderClientTypeEnum clientType, final int userId, final int shopProductId,
                                   ActionCallbackListener<StartWsOrderPageModel> listener) {

        // Unlike the other range queries, no local check runs here. Empty times, any page index or
        // size and a null client type all go straight to the API.
        new NetworkTask<StartWsOrderPageModel>(listener) {

            @Override
            public ApiResponse<StartWsOrderPageModel> run() {

                return wsManagementDataApi.findForWsOrderList(pageIndex, pageSize, startTime, endTime, clientType, userId, shopProductId);

            }

        }.execute();
    }


    /**
     * 批发商滞销退货明细
     *
     * @param pageIndex     页码
     * @param startTime     初始时间
     * @param endTime       终止时间
     *
     */
    @Override
    public void findWsAbRefundDetail(final int pageIndex, final String startTime, final String endTime,
                                     ActionCallbackListener<StaAbRefundPageModel> listener) {

        // This is the same time-range guard as above. pageIndex is not checked.
        if (listener != null) {
            if (TextUtils.isEmpty(startTime)) {
                listener.onFailure("PARAM_NULL", "初始时间为空");
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                listener.onFailure("PARAM_NULL", "终止时间为空");
                return;
            }
        }

        new NetworkTask<StaAbRefundPageModel>(listener) {
            @Override
            public ApiResponse<StaAbRefundPageModel> run() {

                // The page size is fixed at 10 instead of being taken from the caller, so the
                // caller chooses only which page to request.
                return wsManagementDataApi.findWsAbRefundDetail(pageIndex, 10, startTime, endTime);

            }
        }.execute();

    }

    /**
     * 批发商捡货明细
     *
     * @param listener 用于返回结果
     */
    @Override
    public void findMyPickingList(
            ActionCallbackListener<List<SaPickingListModel>> listener) {
        // There are no parameters, so the picking list request starts immediately with whatever
        // listener is given.
        new NetworkTask<List<SaPickingListModel>>(listener) {
            @Override
            public ApiResponse<List<SaPickingListModel>> run() {
                return wsManagementDataApi.findMyPickingList();
            }
        }.execute();
    }
}
