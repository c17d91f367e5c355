package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.BalanceDetailModel;
import com.galrilix.model.BalanceIndexModel;
import com.galrilix.model.BalancePageModel;
import com.galrilix.model.BankAccountListModel;
import com.galrilix.model.CardTypeEnum;
import com.galrilix.model.WithDrawPostModel;
import com.galrilix.model.WithDrawPreModel;

import java.util.List;

/**
 * 收益
 */
public interface WsRevenueAction {
    /**
     * 获取收益指标
     *
     * @param callbackListener 回调处理
     */
    void findIndexSta(ActionCallbackListener<BalanceIndexModel> callbackListener);

    /**
     * 获取收入本月流水信息
     *
     * @param page             页码
     * @param pageSize         每页条数
     * @param type             1代表本月流水收入 2代表提现明细
     * @param callbackListener 回调处理
     */
    void findBalanceList(int page, int pageSize, int type, ActionCallbackListener<BalancePageModel> callbackListener);

    /**
     * 获取提现收益指标
     *
     * @param callbackListener 回调处理
     */
    void findDetailSta(ActionCallbackListener<BalanceDetailModel> callbackListener);

    /**
     * 发送验证码
     *
     * @param callbackListener 回调处理
     */
    void sendVerifyCode(ActionCallbackListener<Void> callbackListener);

    /**
     * 添加我的银行账户
     *
     * @param isPublic
     * @param accountName
     * @param cardType
     * @param bankName
     * @param accountNo
     * @param province
     * @param city
     * @param area
     * @param branchName
     * @param mobilePhone
     * @param callbackListener
     */
    void addAccount(boolean isPublic,
                    String accountName,
                    CardTypeEnum cardType,
                    String bankName,
                    String accountNo,
                    String province,
                    String city,
                    String area,
                    String branchName,
                    String mobilePhone,
                    ActionCallbackListener<Integer> callbackListener);

    /**
     * 获取提现前的一些数据
     *
     * @param callbackListener
     */
    void findWithDrawPre(ActionCallbackListener<WithDrawPreModel> callbackListener);

    /**
     * 删除我的银行账户
     *
     * @param id
     * @param callbackListener
     */
    void delAccount(int id, ActionCallbackListener<String> callbackListener);

    /**
     * 申请提现
     *
     * @param callbackListener
     */
    void applyWithDraw(WithDrawPostModel withDrawPostModel, ActionCallbackListener<String> callbackListener);

    /**
     * 获取我的提现账户
     *
     * @param callbackListener
     */
    void findAllMyAccount(ActionCallbackListener<List<BankAccountListModel>> callbackListener);

    /**
     * 根据日期获取流水信息
     *
     * @param page
     * @param pageSize
     * @param startDate
     * @param endDate
     * @param type
     * @param callbackListener
     */
    void findBalanceList(int page, int pageSize, String startDate, String endDate, int type, ActionCallbackListener<BalancePageModel> callbackListener);
}
