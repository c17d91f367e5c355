/*
 * Handles the wholesaler's account balance and withdrawal features by wrapping each WsRevenueApi
 * call in an anonymous NetworkTask that hands the API's ApiResponse to the listener. The API is
 * built in the constructor from the uid string and the context, and a getter exposes it as well.
 * Only adding a withdrawal account is checked locally. Its required fields are tested in a fixed
 * order, and branch details are required only when isRequireBranch is set. The whole method,
 * including the request, runs only when a listener is given.
 */
package com.galrilix.core.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.WsRevenueApi;
import com.galrilix.api.impl.WsRevenueApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.WsRevenueAction;
import com.galrilix.core.util.StringUtil;
import com.galrilix.model.BalanceDetailModel;
import com.galrilix.model.BalanceIndexModel;
import com.galrilix.model.BalancePageModel;
import com.galrilix.model.BankAccountListModel;
import com.galrilix.model.CardTypeEnum;
import com.galrilix.model.WithDrawPostModel;
import com.galrilix.model.WithDrawPreModel;

import java.util.List;

/**
 *获取批发商账户余额 相关业务的Action实现类
 *
 */
public class WsRevenueActivonImlp extends BaseActionImpl implements WsRevenueAction {


    /**
     * Package-private and set once in the constructor. Both the tasks and the getter read it.
     */
    WsRevenueApi wsRevenueApi;

    /**
     * Returns the same API instance the tasks use, so calls made through it are built from the
     * same uid.
     */
    public WsRevenueApi getWsRevenueApi() {
        return wsRevenueApi;
    }

    /**
     * uid is passed to WsRevenueApiImpl at the point where the sibling classes pass a token, and
     * it is used nowhere else in this class.
     */
    public WsRevenueActivonImlp(String uid, Context context) {
        super(context);
        wsRevenueApi = new WsRevenueApiImpl(uid, context);
    }

    /**
     * 账户余额首页统计
     *
     * @param listener
     */
    @Override
    public void findIndexSta(ActionCallbackListener<BalanceIndexModel> listener) {
        new NetworkTask<BalanceIndexModel>(listener) {
            @Override
            public ApiResponse<BalanceIndexModel> run() {
                // No inputs are involved, so the result depends only on the API instance.
                return wsRevenueApi.findIndexSta();
            }
        }.execute();

    }

    /**
     * 账户余额详情页面统计
     *
     * @param listener
     */
    @Override
    public void findDetailSta(ActionCallbackListener<BalanceDetailModel> listener) {
        new NetworkTask<BalanceDetailModel>(listener) {
            @Override
            public ApiResponse<BalanceDetailModel> run() {
                return wsRevenueApi.findDetailSta();
            }
        }.execute();
    }

    /**
     * 分页查询账户余额往来列表
     *
     * @param pageIndex 页码
     * @param pageSize 页码大小
     * @param flowType  流水类型
     * @param listener 返回值类
     */

    @Override
    public void findBalanceList(final int pageIndex, final int pageSize, final int flowType, ActionCallbackListener<BalancePageModel> listener) {
        // This is the variant without a time range. pageIndex, pageSize and flowType are passed
        // unchecked, so zero or negative values reach the API.
        new NetworkTask<BalancePageModel>(listener) {
            @Override
            public ApiResponse<BalancePageModel> run() {
                return wsRevenueApi.findBalanceList(pageIndex, pageSize, flowType);
            }
        }.execute();

    }

    /**
     * 按时间段分页查询账户余额往来列表
     * @param pageIndex 页码
     * @param pageSize 页码大小
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param flowType  流水类型
     * @param listener 返回值类
     */
    @Override
    public void findBalanceList(final int pageIndex, final int pageSize, final String startTime, final String endTime, final int flowType, ActionCallbackListener<BalancePageModel> listener) {
        // This overload adds a time range. Unlike the management queries, empty or null start and
        // end times are not rejected here.
        new NetworkTask<BalancePageModel>(listener) {
            @Override
            public ApiResponse<BalancePageModel> run() {
                return wsRevenueApi.findBalanceList(pageIndex, pageSize, startTime, endTime, flowType);
            }
        }.execute();
    }

    /**
     * 用户申请提现
     *
     * @param model 提现实体类
     * @param listener 返回值类
     */
    @Override
    public void applyWithDraw(final WithDrawPostModel model, ActionCallbackListener<String> listener) {
        // There is no local check on the model, so it reaches the API unchanged, null included.
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                return wsRevenueApi.applyWithDraw(model);
            }
        }.execute();

    }

    /**
     * 新增提现账户
     *
     * @param isRequireBranch 是否需要支行
     * @param bank 开户银行
     * @param cardType 卡号类型
     * @param cardNo 银行账号
     * @param name 开户姓名
     * @param provinceCode 省代码
     * @param cityCode 市代码
     * @param countyCode 县代码
     * @param bankBranch 支行名
     * @param verifyCode 短信验证码
     * @param listener 返回主键id
     */
    @Override
    public void addAccount(final boolean isRequireBranch, final String bank, final CardTypeEnum cardType, final String cardNo, final String name, final String provinceCode, final String cityCode, final String countyCode, final String bankBranch, final String verifyCode, ActionCallbackListener<Integer> listener) {

        // Everything below, including the request, sits inside this check. With a null listener
        // the method does nothing and no account is added.
        if (listener!=null)
        {
            // Fields are checked in the order bank, card number, name and verification code, and
            // only the first empty one is reported. For example, an empty bank together with an
            // empty card number yields only the bank message.
            if (StringUtil.isEmpty(bank))
            {
                listener.onFailure("PARAM_NULL","开户银行未选择");
                return;
            }
            if (StringUtil.isEmpty(cardNo))
            {
                listener.onFailure("PARAM_NULL","银行卡号未填写");
                return;
            }


            if (StringUtil.isEmpty(name))
            {
                listener.onFailure("PARAM_NULL","开户姓名未填写");
                return;
            }

            if (StringUtil.isEmpty(verifyCode))
            {
                listener.onFailure("PARAM_NULL","验证码未填写");
                return;
            }

            // Province and branch name are required only when isRequireBranch is true. cityCode
            // and countyCode are never checked, and cardType is not checked in either case.
            if (isRequireBranch)
            {
                if (StringUtil.isEmpty(provinceCode))
                {
                    listener.onFailure("PARAM_NULL","地址未选择");
                    return;
                }
                if (StringUtil.isEmpty(bankBranch))
                {
                    listener.onFailure("PARAM_NULL","支行名称未填写");
                    return;
                }

                new NetworkTask<Integer>(listener) {
                    @Override
                    public ApiResponse<Integer> run() {
                        // Every address and branch field is passed as given, so city and county
                        // codes may still be empty.
                        return wsRevenueApi.addAccount(isRequireBranch, bank, cardType, cardNo, name, provinceCode, cityCode, countyCode, bankBranch, verifyCode);
                    }
                }.execute();

            }
            else {
                // Without a branch requirement, the province, city, county and branch arguments
                // are discarded and empty strings are sent in their place.
                new NetworkTask<Integer>(listener) {
                    @Override
                    public ApiResponse<Integer> run() {
                        return wsRevenueApi.addAccount(isRequireBranch, bank, cardType, cardNo, name, "", "", "", "",verifyCode);
                    }
                }.execute();
            }
        }


    }

    /**
     * 删除卡号
     *
     * @param id 卡号Id
     * @param listener 返回值类
     */
    @Override
    public void delAccount(final int id, ActionCallbackListener<String> listener) {
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                // Deletes by account id with no local check.
                return wsRevenueApi.delAccount(id);
            }
        }.execute();

    }

    /**
     * 获取用户支持提现账户列表
     *
     * @param listener
     */
    @Override
    public void findAllMyAccount(ActionCallbackListener<List<BankAccountListModel>> listener) {
        new NetworkTask<List<BankAccountListModel>>(listener) {
            @Override
            public ApiResponse<List<BankAccountListModel>> run() {
                // The account list comes back whole, not paged.
                return wsRevenueApi.findAllMyAccount();
            }
        }.execute();
    }

    /**
     * 获取提现信息
     *
     * @param listener
     */
    @Override
    public void findWithDrawPre(ActionCallbackListener<WithDrawPreModel> listener) {
        new NetworkTask<WithDrawPreModel>(listener) {
            @Override
            public ApiResponse<WithDrawPreModel> run() {
                return wsRevenueApi.findWithDrawPre();
            }
        }.execute();
    }

    /**
     * 请求发送验证码
     *
     * @param listener
     */
    @Override
    public void sendVerifyCode(ActionCallbackListener<Void> listener) {
        // The response is typed Void, so a successful result carries no data and only the outcome
        // reaches the listener.
        new NetworkTask<Void>(listener) {
            @Override
            public ApiResponse<Void> run() {
                return wsRevenueApi.sendVerifyCode();
            }
        }.execute();
    }
}
