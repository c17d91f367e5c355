package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.MarketNoticeDetailModel;
import com.galrilix.model.MarketNoticePageModel;

/**
 * 9	行情公告信息
 */
public interface MarketNoticeApi {
    /**
     * 9.1	获取公告列表
     */
    String FINA_ALL = "/api/MarketNotice?findAll";
    /**
     * 9.2	获取公告详情
     */
    String GET_DETAIL = "/api/MarketNotice";

    /**
     * 获取公告列表
     */
    ApiResponse<MarketNoticePageModel> findAll(int pageIndex, int pageSize);

    /**
     * 获取公告详情
     *
     * @param noticeId
     * @return
     */
    ApiResponse<MarketNoticeDetailModel> getDetail(int noticeId);
}
