/*
 * Declares balance, withdrawal and withdrawal-account calls, each followed by its path constant
 * and returning an ApiResponse. findBalanceList is overloaded: the three-argument form is declared
 * beside FIND_BALANCE_LIST, and the five-argument form adds a startTime/endTime window and sits
 * beside FIND_BALANCE_LIST_2.
 */
package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.BalanceDetailModel;
import com.galrilix.model.BalanceIndexModel;
import com.galrilix.model.BalancePageModel;
import com.galrilix.model.BankAccountListModel;
import com.galrilix.model.CardTypeEnum;
import com.galrilix.model.WithDrawPostModel;
import com.galrilix.model.WithDrawPreModel;

import java.util.List;

/**
 * Ws 收益相关
 */
public interface WsRevenueApi {
    /**
     * Ws 历史账单
     * Ws
     */
    ApiResponse<BalancePageModel> findBalanceList(int pageIndex, int pageSize, int sortCode);
    String FIND_BALANCE_LIST = "/api/Balance?findBalanceList";

    /**
     * Ws 历史账单
     * Ws 时间筛选
     */
    ApiResponse<BalancePageModel> findBalanceList(int pageIndex, int pageSize, String startTime, String endTime, int sortCode);
    /**
     * pageSize is passed explicitly in both overloads, unlike the other paged queries in these
     * interfaces, which take only pageIndex.
     */
    String FIND_BALANCE_LIST_2 = "/api/Balance?findBalanceList2";

    /**
     * Ws 提现
     * Ws
     */
    ApiResponse<String> applyWithDraw(WithDrawPostModel model);
    String APPLY_WITH_DRAW = "/api/BalanceWithDraw";

    /**
     * Ws 获取我的的提现账户
     * Ws
     */
    ApiResponse<List<BankAccountListModel>> findAllMyAccount();
    String FIND_ALL_MY_ACCOUNT = "/api/BalanceWithDraw?findAllMyAccount";

    /**
     * Ws 增加我的提现账户
     * Ws
     */
    ApiResponse<Integer> addAccount(boolean isPerson, String accountName, CardTypeEnum cardType, String bank, String bankBranch, String bankCardNo, String province, String city, String town, String mobilePhone);
    /**
     * APPLY_WITH_DRAW and ADD_ACCOUNT hold the same bare BalanceWithDraw path, so the path string
     * alone does not tell these two requests apart; addAccount returns an Integer result.
     */
    String ADD_ACCOUNT = "/api/BalanceWithDraw";

    /**
     * Ws 删除我的提现账户
     * Ws
     */
    ApiResponse<String> delAccount(int accountId);
    String DEL_ACCOUNT = "/api/BalanceWithDraw?delAccount";

    /**
     * Ws 发送验证码
     * Ws
     */
    ApiResponse<Void> sendVerifyCode();
    String SEND_VERIFY_CODE = "/api/BalanceWithDraw?sendVerifyCode";

    /**
     * Ws 可提现金额
     * Ws
     */
    ApiResponse<WithDrawPreModel> findWithDrawPre();
    String FIND_WITH_DRAW_PRE = "/api/BalanceWithDraw?FindWithDrawPre";

    /**
     * Ws 首页统计
     * Ws
     */
    ApiResponse<BalanceIndexModel> findIndexSta();
    String FIND_INDEX_STA = "/api/Balance?findIndexSta";

    /**
     * Ws 详情统计
     * Ws
     */
    ApiResponse<BalanceDetailModel> findDetailSta();
    String FIND_DETAIL_STA = "/api/Balance?findDetailSta";

    /**
     * Ws 导出
     * Ws
     */
    ApiResponse<String> export(String startTime, String endTime, int sortCode);
    /**
     * Takes the same time window and sortCode as the filtered findBalanceList but no paging, and
     * returns a String.
     */
    String EXPORT = "/api/Balance?export";
}
