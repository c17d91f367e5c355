package com.galrilix.core.action;

import com.galrilix.api.ApiResponse;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.GenerateGoOutModel;
import com.galrilix.model.GoOutAndOrderListModel;
import com.galrilix.model.GoOutPageModel;
import com.galrilix.model.GoOutSimpleListModel;
import com.galrilix.model.SaOrderListModel;
import com.galrilix.model.SaOrderPageModel;

import java.util.List;

/**
 * Most calls report through a listener. findByOrderCode(String), findUnPrintF2FOrders and two
 * printByGoOutCode overloads instead return an ApiResponse directly, so they fit
 * NetworkTask.run(), which executes in doInBackground. printByGoOutCode(code, null) does not
 * compile because both the Boolean and the listener overloads match. Cast the null to pick one.
 * findByOrderCode has the same pair of forms, told apart by arity.
 */
public interface GoOutAction {
	/**
	 * 查询未生成出仓单订单列表(分页)
	 * @param pageIndex
	 * @param defaultPageSize
	 * @param actionCallbackListener
	 */
	public void findNoGenerateOrder(int pageIndex, int defaultPageSize, ActionCallbackListener<SaOrderPageModel> actionCallbackListener);
	/**
	 * 查询所有未打印的出仓单
	 * @param actionCallbackListener
	 */
	public void findNoPrintedGoOutOrder(ActionCallbackListener<List<GoOutSimpleListModel>> actionCallbackListener);
	/**
	 * 根据出仓单编号查找子订单
	 * @param goOutCode
	 * @param actionCallbackListener
	 */
	public void findOrderListByGoOutCode(String goOutCode, ActionCallbackListener<List<SaOrderListModel>> actionCallbackListener);
	/**
	 * 生成出仓单
	 * @param model
	 * @param actionCallbackListener
	 */
	public void generateGoOutOrder(GenerateGoOutModel model,ActionCallbackListener<String> actionCallbackListener);
	/**
	 * 分页获得已打印的出仓单
	 * @param PageIndex
	 * @param defaultPageSize
	 * @param actionCallbackListener
	 */
	public void findPrintedOrder(int PageIndex,int defaultPageSize,ActionCallbackListener<GoOutPageModel> actionCallbackListener);
	/**
	 * 打印出仓单
	 * @param goOutCode
	 */
	public void print(String goOutCode,ActionCallbackListener<Void> actionCallbackListener);
	/**
	 * 通过出仓单获得所有订单详情
	 * @param goOutCode
	 * @param actionCallbackListener
	 */
	public void findByGoOutQrCode(String goOutCode,ActionCallbackListener<GoOutAndOrderListModel> actionCallbackListener);
	/**
	 * 配货中解散出仓单
	 * @param goOutCode
	 * @param actionCallbackListener
	 */
	public void dissolution(String goOutCode,ActionCallbackListener<String> actionCallbackListener);
	/**
	 * 通过订单二维码打印出仓单
	 * @param orderCode
	 */
	public void findByOrderCode(String orderCode,ActionCallbackListener<GoOutAndOrderListModel> actionCallbackListener);
	/**
	 * 通过订单二维码打印出仓单
	 * @param orderCode
	 */
	public ApiResponse<GoOutAndOrderListModel> findByOrderCode(String orderCode);
	/**
	 * 查询全部未打印的出仓单信息
	 */
	public void findUnPrintZtOrders(ActionCallbackListener<List<String>> actionCallbackListener);
	/**
	 * 查询全部未打印的出仓单信息
	 */
	public void findUnPrintLogisticOrders(ActionCallbackListener<List<String>> actionCallbackListener);
	/**
	 * 查询全部未打印的当面交易订单
	 */
	public ApiResponse<List<String>> findUnPrintF2FOrders();
	
	/**
	 * 纯打印出仓单
	 * @param orderCode
	 */
	public ApiResponse<Void> printByGoOutCode(String orderCode);
	/**
	 * 根据出仓单编号打印
	 * @param goOutCode
	 * @return
	 */
	public ApiResponse<Void> printByGoOutCode(String goOutCode, Boolean flag);
	/**
	 * 根据出仓单编号打印
	 * @param goOutCode
	 */
	public void printByGoOutCode(String goOutCode,ActionCallbackListener<Void> actionCallbackListener);
}
