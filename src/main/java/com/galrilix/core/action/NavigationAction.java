package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.NavigationModel;

/**
 * 峰会导航Action
 * 
 */
public interface NavigationAction {
	/**
	 * 根据sp的ID获取对应的峰会导航的信息
	 * 
	 * @param id
	 * @param actionCallbackListener
	 */
	public void getNavInfo(
			int id,
			ActionCallbackListener<NavigationModel> actionCallbackListener);
}
