/*
 * Exposes the go-out order operations to callers as listener-based calls. Each asynchronous method
 * wraps one call to the GoOutApi in a NetworkTask built with the caller's listener and starts it
 * with execute(). Several methods first check an empty code or an empty order list. When the check
 * fails they report through the listener with code PARAM_NULL, or through T.showShort, and build
 * no task. A few overloads skip the task and the checks, calling the API directly and returning
 * its ApiResponse on the caller's thread. Every request goes through the one GoOutApiImpl built in
 * the constructor.
 */
package com.galrilix.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.GoOutApi;
import com.galrilix.api.impl.GoOutApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.GoOutAction;
import com.galrilix.core.util.T;
import com.galrilix.model.GenerateGoOutModel;
import com.galrilix.model.GoOutAndOrderListModel;
import com.galrilix.model.GoOutPageModel;
import com.galrilix.model.GoOutSimpleListModel;
import com.galrilix.model.SaOrderListModel;
import com.galrilix.model.SaOrderPageModel;

import java.util.List;

/**
 * 出仓单 action 实现类
 */
public class GoOutActionImpl extends BaseActionImpl implements GoOutAction {
    /**
     * Created once in the constructor from the base URL and context and shared by every method
     * below.
     */
    private GoOutApi goOutApi;
    /**
     * Read only by generateGoOutOrder for its T.showShort call; BaseActionImpl gets the same
     * context through super.
     */
    private Context context;

    public GoOutActionImpl(String baseUrl, Context context) {
        super(context);
        this.context = context;
        goOutApi = new GoOutApiImpl(baseUrl, context);
    }

    /**
     * Pages through orders not yet placed in a go-out order; pageIndex and pageSize reach the API
     * unchanged, with no local range check.
     */
    @Override
    public void findNoGenerateOrder(final int pageIndex, final int pageSize, ActionCallbackListener<SaOrderPageModel> callbackListener) {
            new NetworkTask<SaOrderPageModel>(callbackListener) {
                @Override
                public ApiResponse<SaOrderPageModel> run() {
                    return goOutApi.findNoGenerateOrder(pageIndex, pageSize);
                }
            }.execute();
    }

    /**
     * With a non-null listener and an empty order-code list, this calls T.showShort with a "no
     * order selected" message and returns without calling the listener back or building a task.
     * With a null listener the list is not checked and the model is sent even when empty.
     * Otherwise the model goes to the API as is, and the listener receives the String result.
     */
    @Override
    public void generateGoOutOrder(final GenerateGoOutModel model, ActionCallbackListener<String> callbackListener) {
        if (model.getOrderCodes().size() == 0 && callbackListener != null) {
            T.showShort(context, "未选择订单");
        } else {
            new NetworkTask<String>(callbackListener) {
                @Override
                public ApiResponse<String> run() {
                    return goOutApi.generateGoOutOrder(model);
                }
            }.execute();
        }
    }

    /**
     * Same paging pass-through as findNoGenerateOrder, but for printed orders, yielding a
     * GoOutPageModel.
     */
    @Override
    public void findPrintedOrder(final int pageIndex, final int pageSize, ActionCallbackListener<GoOutPageModel> callbackListener) {
            new NetworkTask<GoOutPageModel>(callbackListener) {
                @Override
                public ApiResponse<GoOutPageModel> run() {
                    return goOutApi.findPrintedOrder(pageIndex, pageSize);
                }
            }.execute();
    }

    /**
     * Takes no arguments and makes no local check; the list result goes to the listener.
     */
    @Override
    public void findNoPrintedGoOutOrder(ActionCallbackListener<List<GoOutSimpleListModel>> callbackListener) {
        new NetworkTask<List<GoOutSimpleListModel>>(callbackListener) {
            @Override
            public ApiResponse<List<GoOutSimpleListModel>> run() {
                return goOutApi.findNoPrintedGoOutOrder();
            }
        }.execute();
    }

    /**
     * A null or empty goOutCode fails at once with PARAM_NULL and "unknown order", and no task is
     * built. The check also needs a listener, so with a null listener an empty code is still sent.
     */
    @Override
    public void findOrderListByGoOutCode(final String goOutCode, ActionCallbackListener<List<SaOrderListModel>> callbackListener) {
        if (TextUtils.isEmpty(goOutCode) && callbackListener != null) {
            callbackListener.onFailure("PARAM_NULL", "未知订单");
        } else {
            new NetworkTask<List<SaOrderListModel>>(callbackListener) {
                @Override
                public ApiResponse<List<SaOrderListModel>> run() {
                    return goOutApi.findOrderListByGoOutCode(goOutCode);
                }
            }.execute();
        }
    }

    /**
     * Unlike its neighbours, this method has no empty-code check, so a null or empty goOutCode is
     * passed to the API as given.
     */
    @Override
    public void dissolution(final String goOutCode, ActionCallbackListener<String> callbackListener) {
        new NetworkTask<String>(callbackListener) {
            @Override
            public ApiResponse<String> run() {
                return goOutApi.dissolution(goOutCode);
            }
        }.execute();
    }

    /**
     * Same guard pattern as findOrderListByGoOutCode; its failure message asks the user to type
     * the go-out number or scan the QR code.
     */
    @Override
    public void findByGoOutQrCode(final String goOutQrCode, ActionCallbackListener<GoOutAndOrderListModel> callbackListener) {
        if (TextUtils.isEmpty(goOutQrCode) && callbackListener != null) {
            callbackListener.onFailure("PARAM_NULL", "请手动输入出门单号或二维码扫描");
        } else {
            new NetworkTask<GoOutAndOrderListModel>(callbackListener) {
                @Override
                public ApiResponse<GoOutAndOrderListModel> run() {
                    return goOutApi.findByGoOutQrCode(goOutQrCode);
                }
            }.execute();
        }
    }

    /**
     * An empty goOutQrCode with a listener present fails with PARAM_NULL. The result type is Void,
     * so only the response's own fields carry any outcome.
     */
    @Override
    public void print(final String goOutQrCode, ActionCallbackListener<Void> callbackListener) {
        if (TextUtils.isEmpty(goOutQrCode) && callbackListener != null) {
            callbackListener.onFailure("PARAM_NULL", "出门单号不能为空");
        } else {
            new NetworkTask<Void>(callbackListener) {
                @Override
                public ApiResponse<Void> run() {
                    return goOutApi.print(goOutQrCode);
                }
            }.execute();
        }
    }

    /**
     * Asynchronous lookup by order code, guarded like print; the synchronous overload below shares
     * the API call but not the guard.
     */
    @Override
    public void findByOrderCode(final String orderCode, ActionCallbackListener<GoOutAndOrderListModel> callbackListener) {
        if (TextUtils.isEmpty(orderCode) && callbackListener != null) {
            callbackListener.onFailure("PARAM_NULL", "订单号不能为空");
        } else {
            new NetworkTask<GoOutAndOrderListModel>(callbackListener) {
                @Override
                public ApiResponse<GoOutAndOrderListModel> run() {
                    return goOutApi.findByOrderCode(orderCode);
                }
            }.execute();
        }
    }

    /**
     * Calls the API on the caller's thread with no empty check and returns its ApiResponse as is.
     */
    @Override
    public ApiResponse<GoOutAndOrderListModel> findByOrderCode(String orderCode) {
        return goOutApi.findByOrderCode(orderCode);
    }

    /**
     * Same guard and message as print, but the code is sent to printByGoOutCode instead of print.
     */
    @Override
    public void printByGoOutCode(final String goOutCode, ActionCallbackListener<Void> callbackListener) {
        if (TextUtils.isEmpty(goOutCode) && callbackListener != null) {
            callbackListener.onFailure("PARAM_NULL", "出门单号不能为空");
        } else {
            new NetworkTask<Void>(callbackListener) {
                @Override
                public ApiResponse<Void> run() {
                    return goOutApi.printByGoOutCode(goOutCode);
                }
            }.execute();
        }
    }

    /**
     * Synchronous form of printByGoOutCode: no empty check and no listener, and the response is
     * returned directly.
     */
    @Override
    public ApiResponse<Void> printByGoOutCode(String goOutCode) {
        return goOutApi.printByGoOutCode(goOutCode);
    }

    /**
     * This overload takes orderType and isOutVerify rather than a code; both go to the API
     * unchanged, and a null Boolean stays null.
     */
    @Override
    public ApiResponse<Void> printByGoOutCode(String orderType, Boolean isOutVerify) {
        return goOutApi.printByGoOutCode( orderType, isOutVerify);
    }

    /**
     * Synchronous and unchecked, it returns the API's list response directly to the caller.
     */
    @Override
    public ApiResponse<List<String>> findUnPrintF2FOrders() {
        return goOutApi.findUnPrintF2FOrders();
    }

    /**
     * Takes no arguments; the list goes to the listener, in the same way as findUnPrintZtOrders
     * below.
     */
    @Override
    public void findUnPrintLogisticOrders(ActionCallbackListener<List<String>> callbackListener) {
        new NetworkTask<List<String>>(callbackListener) {
            @Override
            public ApiResponse<List<String>> run() {
                return goOutApi.findUnPrintLogisticOrders();
            }
        }.execute();
    }

    @Override
    public void findUnPrintZtOrders(ActionCallbackListener<List<String>> callbackListener) {
        new NetworkTask<List<String>>(callbackListener) {
            @Override
            public ApiResponse<List<String>> run() {
                return goOutApi.findUnPrintZtOrders();
            }
        }.execute();
    }
}
