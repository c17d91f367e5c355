package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.AdCommonModel;

import java.util.List;

/**
 * 广告Action
 * 
 */
public interface AdAction {
	/**
	 * 获取首页顶部广告
	 * 
	 * @param actionCallbackListener
	 */
	public void findIndexTop(
			ActionCallbackListener<List<AdCommonModel>> actionCallbackListener);

	/**
	 * 查询4大板块的图片地址集合
	 * 
	 * @param SwitchProject
	 *            是否显示批发信息
	 * @param actionCallbackListener
	 */
	public void find4BigScreen(boolean SwitchProject,
			ActionCallbackListener<List<String>> actionCallbackListener);
}
