/*
 * Forwards wholesaler pre-order operations to a single WsPreOrderApi, built once from the token
 * and context. Each call is wrapped in an anonymous NetworkTask whose run() returns the API's
 * ApiResponse for the listener. Only the delay-arrival request checks its input locally, and every
 * other method passes its arguments through unchanged. That check also differs from the other
 * validation in this package because it returns without sending a request even when no listener is
 * present.
 */
package com.galrilix.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.WsPreOrderApi;
import com.galrilix.api.impl.WsPreOrderApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.WsPreOrderAction;
import com.galrilix.model.OrderPayTypeEnum;
import com.galrilix.model.PreOrderBoundAccountModel;
import com.galrilix.model.PreOrderStatusEnum;
import com.galrilix.model.SaOrderIntentionListModel;
import com.galrilix.model.SmFileInfoModel;
import com.galrilix.model.SpPreOrderDetailRtModel;
import com.galrilix.model.SpPreOrderDetailWsModel;
import com.galrilix.model.SpPreOrderEditModel;
import com.galrilix.model.SpPreOrderWsListModel;

import java.util.List;

/**
 * 获取批发商预订单Action实现类
 */
public class WsPreOrderActionImpl extends BaseActionImpl implements WsPreOrderAction {

    /**
     * Shared by all tasks of this instance and assigned once in the constructor.
     */
    private WsPreOrderApi wsPreOrderApi;

    public WsPreOrderActionImpl(String token, Context context) {
        super(context);
        wsPreOrderApi = new WsPreOrderApiImpl(token, context);
    }

    /**
     * 修改预订单的基本信息和明细
     *
     * @param model    预订单对象
     * @param listener 用于返回结果
     */
    @Override
    public void edit(final SpPreOrderEditModel model, ActionCallbackListener<String> listener) {
        // The model is passed on as is, with no local check for null or missing fields.
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                return wsPreOrderApi.edit(model);
            }
        }.execute();
    }

    /**
     * 确认数据，并且提交审核
     *
     * @param id       预订单Id
     * @param listener 用于返回结果
     */
    @Override
    public void commitApprove(final int id, ActionCallbackListener<String> listener) {
        // Submits the pre-order with this id for approval. The id is not range-checked, so zero or
        // a negative value reaches the API.
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                return wsPreOrderApi.commitApprove(id);
            }
        }.execute();
    }

    /**
     * 获取预订单能够绑定的对公账户账户
     *
     * @param preOrderId 预订单Id
     * @param listener   用于返回结果
     */
    @Override
    public void getBoundAccountInfo(final int preOrderId, ActionCallbackListener<PreOrderBoundAccountModel> listener) {
        // The bindable accounts for this pre-order come back as a single PreOrderBoundAccountModel
        // through the listener.
        new NetworkTask<PreOrderBoundAccountModel>(listener) {
            @Override
            public ApiResponse<PreOrderBoundAccountModel> run() {
                return wsPreOrderApi.getBoundAccountInfo(preOrderId);
            }
        }.execute();
    }

    /**
     * 提交转账凭证
     *
     * @param preOrderId 预订单编号
     * @param files      凭证
     * @param listener   用于返回结果
     */
    @Override
    public void commitTransferVoucher(final int preOrderId, final List<SmFileInfoModel> files,
                                      ActionCallbackListener<String> listener) {
        // The file list is handed over as given, so a null or empty voucher list is not rejected
        // here.
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                return wsPreOrderApi.commitTransferVoucher(preOrderId, files);
            }
        }.execute();
    }

    /**
     * 获取第三方支付请求参数
     *
     * @param preOrderId 预订单编号
     * @param payType    支付方式
     * @param listener   用于返回结果
     */
    @Override
    public void getPayRequestParams(final int preOrderId, final OrderPayTypeEnum payType, ActionCallbackListener<String> listener) {
        // payType chooses which payment request parameters the API returns as a String. A null
        // enum is not rejected here.
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                return wsPreOrderApi.getPayRequestParams(preOrderId, payType);
            }
        }.execute();
    }

    /**
     * 到货提醒
     *
     * @param id       预订单编号
     * @param listener 用于返回结果
     */
    @Override
    public void arriveNotice(final int id, ActionCallbackListener<String> listener) {
        // Sends the arrival notice for the given pre-order id with no local checks.
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                return wsPreOrderApi.arriveNotice(id);
            }
        }.execute();
    }

    /**
     * 申请预订单延迟到货
     *
     * @param id        预订单id
     * @param reason    原因
     * @param delayTime 延迟时间
     * @param files     凭证
     * @param listener  用于返回结果
     */
    @Override
    public void delayArriveApply(final int id, final String reason, final String delayTime, final List<SmFileInfoModel> files,
                                 ActionCallbackListener<String> listener) {
        // The request is refused only when both the reason and the delay time are empty, so one of
        // them is enough. For example, a reason of "stock late" with an empty delayTime passes,
        // while null together with "" fails.
        if (TextUtils.isEmpty(reason) && TextUtils.isEmpty(delayTime)) {
            if (listener != null) {
                listener.onFailure("PARAM_NULL", "信息不全");
            }
            // This return sits outside the listener check, so an incomplete request is dropped
            // even when the listener is null.
            return;
        }

        // files is not checked, so a delay request may be sent with no voucher.
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                return wsPreOrderApi.delayArriveApply(id, reason, delayTime, files);
            }
        }.execute();
    }

    /**
     * status is handed to the API unchanged, null included.
     */
    @Override
    public void findAllMy(final PreOrderStatusEnum status,
                          ActionCallbackListener<List<SpPreOrderWsListModel>> listener) {
        new NetworkTask<List<SpPreOrderWsListModel>>(listener) {
            @Override
            public ApiResponse<List<SpPreOrderWsListModel>> run() {
                return wsPreOrderApi.findAllMy(status);
            }
        }.execute();

    }

    /**
     * Forwards to findDetailForEdit and yields a SpPreOrderDetailWsModel, which is a different
     * type from the display variant below.
     */
    @Override
    public void findDetail4Edit(final int id, ActionCallbackListener<SpPreOrderDetailWsModel> listener) {
        new NetworkTask<SpPreOrderDetailWsModel>(listener) {
            @Override
            public ApiResponse<SpPreOrderDetailWsModel> run() {
                return wsPreOrderApi.findDetailForEdit(id);
            }
        }.execute();
    }

    /**
     * Forwards to findDetailForDisplay and yields a SpPreOrderDetailRtModel rather than the Ws
     * model of the edit variant.
     */
    @Override
    public void findDetail4Display(final int id, ActionCallbackListener<SpPreOrderDetailRtModel> listener) {
        new NetworkTask<SpPreOrderDetailRtModel>(listener) {
            @Override
            public ApiResponse<SpPreOrderDetailRtModel> run() {
                return wsPreOrderApi.findDetailForDisplay(id);
            }
        }.execute();
    }

    /**
     * Intentions are looked up by product id, not by pre-order id.
     */
    @Override
    public void findAllIntention(final int shopProductId, ActionCallbackListener<List<SaOrderIntentionListModel>> listener) {
        new NetworkTask<List<SaOrderIntentionListModel>>(listener) {
            @Override
            public ApiResponse<List<SaOrderIntentionListModel>> run() {
                return wsPreOrderApi.findAllIntention(shopProductId);
            }
        }.execute();
    }

    /**
     * isTag is sent as given, so this one method serves both a true and a false value for the same
     * pre-order.
     */
    @Override
    public void setTag(final int id, final boolean isTag, ActionCallbackListener<String> listener) {
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                return wsPreOrderApi.setTag(id, isTag);
            }
        }.execute();
    }
}
