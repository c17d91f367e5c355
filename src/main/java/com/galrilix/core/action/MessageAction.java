package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.SmMessagePageModel;

/**
 * 系统消息Action
 * 
 */
public interface MessageAction {
	/**
	 * 获取我的消息集合
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param actionCallbackListener
	 */
	public void findMyMsg(int pageIndex,
			int pageSize,
			ActionCallbackListener<SmMessagePageModel> actionCallbackListener);

	/**
	 * 查询未读消息的数量
	 * @param actionCallbackListener
	 */
	public void getUnReadMsg(ActionCallbackListener<Integer> actionCallbackListener);
}
