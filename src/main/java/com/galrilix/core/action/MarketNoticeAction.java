package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.MarketNoticeDetailModel;
import com.galrilix.model.MarketNoticePageModel;

/**
 * 市场通告
 * 
 */
public interface MarketNoticeAction {

	/**
	 * 分页查询市场通知集合
	 */
	public void findAll(int page, int pageSize,
			ActionCallbackListener<MarketNoticePageModel> actionCallbackListener);

	/**
	 * 根据ID获取市场通知实体
	 */
	public void getDetail(
			int id,
			ActionCallbackListener<MarketNoticeDetailModel> actionCallbackListener);
}
