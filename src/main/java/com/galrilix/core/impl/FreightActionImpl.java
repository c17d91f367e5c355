/*
 * Wraps FreightApi calls as listener-based operations. Each method builds an anonymous NetworkTask
 * around the caller's listener, and its run() makes one freightApi request. Three methods check
 * their input first, before any task exists: both calFreight overloads and commitRefund. On the
 * first failed check they call listener.onFailure with code "PARAM_NULL" and return, so no request
 * is made. Those checks run only when the listener is non-null. The FreightApi is built once in
 * the constructor and shared by every task of the instance.
 */
package com.galrilix.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.FreightApi;
import com.galrilix.api.impl.FreightApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.FreightAction;
import com.galrilix.model.FreightRefundCommitModel;
import com.galrilix.model.OrderPayTypeEnum;
import com.galrilix.model.SaFreightCalModel;
import com.galrilix.model.SaFreightCouponModel;
import com.galrilix.model.SaFreightDetailModel;
import com.galrilix.model.SaFreightPageModel;
import com.galrilix.model.SaFreightPeroidModel;
import com.galrilix.model.SaFreightRefundDetailModel;
import com.galrilix.model.SaMoneyAndFreightModel;

import java.util.List;

public class FreightActionImpl extends BaseActionImpl implements
		FreightAction {


	private Context context;

	private FreightApi freightApi;

	public FreightActionImpl(String token, Context context) {

		super(context);
		this.context = context;

		// Built once from the token, so all freight requests of this instance carry the same
		// token.
		freightApi = new FreightApiImpl(token, context);
	}

	

	@Override
	public void calFreight(final int receiptId, final int packageCount,
			ActionCallbackListener<SaFreightCalModel> listener) {
		// The checks run in a fixed order. For example, calFreight(0, 0, l) reports packageCount,
		// not receiptId. Only an exact zero fails, so a negative count or id is still sent. With a
		// null listener, no check runs and the task is built anyway.
		if (null != listener) {
			if (packageCount == 0) {
				listener.onFailure("PARAM_NULL", "数据异常：packageCount");
				return;
			}
			if (receiptId == 0) {
				listener.onFailure("PARAM_NULL", "数据异常:receiptId");
				return;
			}
		}
		new NetworkTask<SaFreightCalModel>(listener) {

			@Override
			public ApiResponse<SaFreightCalModel> run() {
				return FreightActionImpl.this.freightApi.calFreight(receiptId, packageCount);
			}
		}.execute();

	}

	@Override
	public void calFreight(final int receiptId, final int packageCount,
			final double orderMoney,
			ActionCallbackListener<SaFreightCalModel> listener) {
		// Same checks as the two-argument overload, plus orderMoney. The comparison is exact, so
		// 0.0 fails and 0.01 passes. For example, calFreight(7, 2, 0.0, l) passes the first two
		// checks and fails with the orderMoney message.
		if (null != listener) {
			if (packageCount == 0) {
				listener.onFailure("PARAM_NULL", "数据异常：packageCount");
				return;
			}
			if (receiptId == 0) {
				listener.onFailure("PARAM_NULL", "数据异常:receiptId");
				return;
			}
			if (orderMoney == 0) {
				listener.onFailure("PARAM_NULL", "数据异常:orderMoney");
				return;
			}
		}
		new NetworkTask<SaFreightCalModel>(listener) {

			@Override
			public ApiResponse<SaFreightCalModel> run() {
				// Passing orderMoney selects the three-argument FreightApi overload, so the amount
				// travels with the same receipt and count.
				return FreightActionImpl.this.freightApi.calFreight(receiptId, packageCount,
						orderMoney);
			}
		}.execute();

	}

	@Override
	public void getPeroidFreight(
			ActionCallbackListener<SaFreightPeroidModel> listener) {

		new NetworkTask<SaFreightPeroidModel>(listener) {

			@Override
			public ApiResponse<SaFreightPeroidModel> run() {
				return FreightActionImpl.this.freightApi.getPeroidFreight();
			}
		}.execute();
	}

	/**
	 * 从服务端获取支付参数
	 * 
	 * @param orderPayCode
	 * @param payType
	 * @param freightCouponId
	 * @param listener
	 */
	@Override
	public void getPayRequestParams(final String orderPayCode,
			final OrderPayTypeEnum payType, final int freightCouponId,
			ActionCallbackListener<String> listener) {

		// The three values go straight to freightApi; the returned String is not parsed here. The
		// overload below sends the same request plus fBit and fBitPwd.
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return FreightActionImpl.this.freightApi.getPayRequestParams(orderPayCode,
						payType,freightCouponId);
			}
		}.execute();

	}

	@Override
	public void getPayRequestParams(final String orderPayCode,
			final OrderPayTypeEnum payType, final int freightCouponId,final double fBit,final String fBitPwd,
			ActionCallbackListener<String> listener) {

		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				// fBit and fBitPwd are forwarded unchecked, so a zero fBit or an empty password
				// still reaches freightApi.
				return FreightActionImpl.this.freightApi.getPayRequestParams(orderPayCode,
						payType,freightCouponId,fBit,fBitPwd);
			}
		}.execute();

	}
	@Override
	public void getPayRequestParamsTwo(final String orderCode,
			final OrderPayTypeEnum payType, final boolean isPayRetain, final int freightCouponId,
			ActionCallbackListener<String> listener) {

		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return FreightActionImpl.this.freightApi.getPayRequestParamsTwo(orderCode,
						payType,isPayRetain,freightCouponId);
			}
		}.execute();

	}

	@Override
	public void getPayRequestParamsTwo(final String orderCode,
			final OrderPayTypeEnum payType, final boolean isPayRetain,
			final int freightCouponId, final double fBit,final String fBitPwd,
			ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return FreightActionImpl.this.freightApi.getPayRequestParamsTwo(orderCode,
						payType,isPayRetain,freightCouponId,fBit,fBitPwd);
			}
		}.execute();
	}

	/**
	 * The ByCodeTwo and ByPayCodeTwo methods differ only in which code they take and in the
	 * matching freightApi method they call.
	 */
	@Override
	public void setMaxStockCountByCodeTwo(final String orderCode,
			ActionCallbackListener<SaMoneyAndFreightModel> listener) {
		new NetworkTask<SaMoneyAndFreightModel>(listener) {

			@Override
			public ApiResponse<SaMoneyAndFreightModel> run() {
				return FreightActionImpl.this.freightApi.setMaxStockCountByCodeTwo(orderCode);
			}
		}.execute();
	}

	@Override
	public void setMaxStockCountByPayCodeTwo(final String orderPayCode,
			ActionCallbackListener<SaMoneyAndFreightModel> listener) {
		new NetworkTask<SaMoneyAndFreightModel>(listener) {

			@Override
			public ApiResponse<SaMoneyAndFreightModel> run() {
				return FreightActionImpl.this.freightApi.setMaxStockCountByPayCodeTwo(orderPayCode);
			}
		}.execute();
	}

	@Override
	public void findListByPage(final int pageIndex,
			ActionCallbackListener<SaFreightPageModel> listener) {
		new NetworkTask<SaFreightPageModel>(listener) {

			@Override
			public ApiResponse<SaFreightPageModel> run() {
				// Only pageIndex varies; the second argument is always 10.
				return FreightActionImpl.this.freightApi.findListByPage(pageIndex, 10);
			}
		}.execute();

	}

	@Override
	public void findDetailById(final int id,
			ActionCallbackListener<SaFreightDetailModel> listener) {
		new NetworkTask<SaFreightDetailModel>(listener) {

			@Override
			public ApiResponse<SaFreightDetailModel> run() {
				return FreightActionImpl.this.freightApi.findDetailById(id);
			}
		}.execute();
	}

	@Override
	public void findDetailByReceiptIdAndTime(final int receiptId,
			final String payTime,
			ActionCallbackListener<SaFreightDetailModel> listener) {
		new NetworkTask<SaFreightDetailModel>(listener) {

			@Override
			public ApiResponse<SaFreightDetailModel> run() {
				// payTime is forwarded as a String without parsing, so its format is whatever
				// freightApi expects.
				return FreightActionImpl.this.freightApi.findDetailByReceiptIdAndTime(receiptId,
						payTime);
			}
		}.execute();
	}

	@Override
	public void commitRefund(final FreightRefundCommitModel model,
			ActionCallbackListener<String> listener) {
		// The checks run in this order: item ids, reason, refund money, phone. Only the first
		// failure is reported; for example, a model with items but an empty reason gets the reason
		// message even if the phone is also empty. When a listener is given, model must be
		// non-null, because its getters are called directly.
		if (null != listener) {
			if (null == model.getOrderItemIds()
					|| model.getOrderItemIds().size() == 0) {
				listener.onFailure("PARAM_NULL", "请选择退款的商品");
				return;
			}
			// TextUtils.isEmpty treats null and "" alike, so either fails this check.
			if (TextUtils.isEmpty(model.getReason())) {
				listener.onFailure("PARAM_NULL", "请选择退款原因");
				return;
			}

			// Only an exact zero is rejected here; other values, including negative ones, are sent
			// on.
			if (model.getRefundMoney() == 0) {
				listener.onFailure("PARAM_NULL", "退款金额不能为0");
				return;
			}

			if (TextUtils.isEmpty(model.getMobilePh())) {
				listener.onFailure("PARAM_NULL", "请填写手机号码");
				return;
			}
		}
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return FreightActionImpl.this.freightApi.commitRefund(model);
			}
		}.execute();

	}

	@Override
	public void findDetail(final int freightId,
			ActionCallbackListener<SaFreightRefundDetailModel> listener) {
		new NetworkTask<SaFreightRefundDetailModel>(listener) {

			@Override
			public ApiResponse<SaFreightRefundDetailModel> run() {
				return FreightActionImpl.this.freightApi.findDetail(freightId);
			}
		}.execute();

	}

	@Override
	public void cancelRefund(final String refundCode,
			ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return FreightActionImpl.this.freightApi.cancelRefund(refundCode);
			}
		}.execute();

	}

	@Override
	public void findAllMyWithOptTwo(final double totalFreightMoney,final int receiptId,
			ActionCallbackListener<List<SaFreightCouponModel>> listener) {
		new NetworkTask<List<SaFreightCouponModel>>(listener) {

			@Override
			public ApiResponse<List<SaFreightCouponModel>> run() {
				return FreightActionImpl.this.freightApi.findAllMyWithOptTwo(totalFreightMoney,receiptId);
			}
		}.execute();
	}
}
