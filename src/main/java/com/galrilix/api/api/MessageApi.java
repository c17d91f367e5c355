package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.SmMessagePageModel;

/**
 * 11 消息通知
 */
public interface MessageApi {
     /**
     * 11.1	查看消息列表
     */
    String FIND_MY_MSG = "/api/SmMessage?findMyMsg";
    /**
     * 11.2	查询未读消息条数
     */
    String GET_UN_READ_MSG = "/api/SmMessage?getUnReadMsg";

    /**
     * 11.1	查看消息列表
     *
     * @param pageIndex
     * @param pageSize
     * @param messageType
     * @return SmMessageId -> 消息ID
     * MsgType -> 消息类型
     * IsRead -> 是否阅读
     * CreateTime -> 创建时间
     * Content -> 消息内容
     * PicUrl -> 图片地址 (如果图文类型的)
     * ImgWidth -> 图片宽度比(如果图文类型的)
     */
    ApiResponse<SmMessagePageModel> findMyMsg( int messageType, int pageIndex, int pageSize);

    /**
     * 11.2	查询未读消息条数
     *
     * @return -> 未读消息数(int)
     */
    ApiResponse<Integer> getUnReadMsg();
}
