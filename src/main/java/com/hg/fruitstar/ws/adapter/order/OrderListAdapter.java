/*
 * Renders each SaOrderListModel as one order row, recycling inflated rows through a ViewHolder
 * kept in the view's tag. Each bind fills the order text, buyer photo and print state, and refills
 * an embedded product list. setVisibilityButton then shows only the action buttons whose bit is
 * set in the order's supportOp mask. Clicks on the row, on an embedded product item or on a wired
 * action button go to the single OrderActionListener given to setListener, with the bound order as
 * argument. Every handler is reattached on each bind, so a recycled row always reports the order
 * it currently shows.
 */
package com.hg.fruitstar.ws.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.view.SimulateListView;
import com.galrilix.model.OrderOpEnum;
import com.galrilix.model.OrderPrintStatusEnum;
import com.galrilix.model.SaOrderListItemModel;
import com.galrilix.model.SaOrderListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;
import com.hg.fruitstar.ws.util.DeviceUtil;

public class OrderListAdapter extends YBaseAdapter<SaOrderListModel> {
	
	public OrderListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflating with parent and false lets the layout params come from the list while the
			// list itself attaches the row.
			convertView = inflater.inflate(R.layout.item_list_order_shop, parent, false);
			
			holder = new ViewHolder();
			holder.orderItemLLayout = (LinearLayout) convertView.findViewById(R.id.llayout_order_item);
			holder.orderCodeTxt = (TextView) convertView.findViewById(R.id.txt_order_code);
			holder.orderStatusTxt = (TextView) convertView.findViewById(R.id.txt_order_status);
			holder.totalCountTxt = (TextView) convertView.findViewById(R.id.txt_total_count);
			holder.totalPriceTxt = (TextView) convertView.findViewById(R.id.txt_total_price);
			holder.freightTxt = (TextView) convertView.findViewById(R.id.txt_freight);
			holder.buyerImg = (ImageView) convertView.findViewById(R.id.img_buyer_photo);
			holder.buyerNameTxt = (TextView) convertView.findViewById(R.id.txt_buyer_name);
			
			holder.cancelOrderBtn = (Button) convertView.findViewById(R.id.btn_cancel_order);
			holder.customerServiceBtn = (Button) convertView.findViewById(R.id.btn_customer_service);
			holder.modifyFreightBtn = convertView.findViewById(R.id.btn_modify_freight);
			holder.modifyPriceBtn = (Button) convertView.findViewById(R.id.btn_modify_price);
			holder.sendProductBtn = (Button) convertView.findViewById(R.id.btn_send_product);
			holder.refundBtn = (Button) convertView.findViewById(R.id.btn_refund);
			holder.paymentBtn = (Button) convertView.findViewById(R.id.btn_payment);
			holder.confirmProductBtn = (Button) convertView.findViewById(R.id.btn_confirm_product);
			holder.commentBtn = (Button) convertView.findViewById(R.id.btn_comment);
			holder.commentDoneTxt = (TextView) convertView.findViewById(R.id.txt_comment_done);
			holder.trackBtn = (Button) convertView.findViewById(R.id.btn_logistics_tracking);

			holder.printBtn = convertView.findViewById(R.id.btn_print);
			holder.printStatusTxt = convertView.findViewById(R.id.txt_print_status);

			holder.productList = (SimulateListView) convertView.findViewById(R.id.list_product);
			// Each inflated row owns one OrderProductListAdapter, created once here and reused
			// whenever the row is recycled; only its items change per bind.
			holder.listAdapter = new OrderProductListAdapter(context);
			holder.productList.setAdapter(holder.listAdapter);
			
			convertView.setTag(holder);
		}else{
			// A recycled row comes back with the holder stored by setTag, so no findViewById
			// lookups repeat.
			holder = (ViewHolder) convertView.getTag();
		}

		final SaOrderListModel order = itemList.get(position);

		
		// A freight above zero puts its amount into the text; zero or a negative value shows the
		// no-freight text instead.
		if(order.getFreight()>0)
			holder.freightTxt.setText("(含运费"+order.getFreight()+"元)");
		else
			holder.freightTxt.setText("(不含运费)");


		//头像
		if(!TextUtils.isEmpty(order.getBuyerUserImgUrl())){
			LoadImgUtil.loadimg(order.getBuyerUserImgUrl(),holder.buyerImg);
		}else{
			// Both branches set an image, so a recycled row never keeps the previous buyer's
			// photo.
			LoadImgUtil.loadLocalImg(R.drawable.icon_weifudj_user,holder.buyerImg);
		}

		// Status text appears only for the printed state, and its wording depends on
		// getGoOutLogisticPrint; any other status hides it.
		if(order.getPrintStatus()== OrderPrintStatusEnum.已打印){
			holder.printStatusTxt.setVisibility(View.VISIBLE);
			if (order.getGoOutLogisticPrint()) {
				holder.printStatusTxt.setText("服务商已打印");
			}else{
				holder.printStatusTxt.setText("已打印");
			}
		}else{
			holder.printStatusTxt.setVisibility(View.GONE);
		}

		// 订单未打印、设备为商米设备且有打印模板时，显示打印按钮
		if (order.getPrintStatus() == OrderPrintStatusEnum.未打印 && DeviceUtil.isSUNMI()
				&& order.getReceiptId() > 0
		) {
			// A receiptId of zero or less hides the button even on a SUNMI device with an
			// unprinted order.
			holder.printBtn.setVisibility(View.VISIBLE);
		} else {
			holder.printBtn.setVisibility(View.GONE);
		}

		// The listener is replaced on every bind so it captures this row's order; a tap on any
		// product item reports the parent order, not the item passed in.
		holder.listAdapter.setListener(new OrderProductListAdapter.Listener() {
			@Override
			public void OnItemClick(SaOrderListItemModel orderItem) {
				if(listener!=null){
					listener.OnItemClick(order);
				}
			}
		});
		holder.buyerNameTxt.setText(order.getBuyerUserName());
		holder.orderCodeTxt.setText(order.getCode());
		holder.orderStatusTxt.setText(order.getStatusDesc());
		// Totals are shown through String.valueOf with no money formatting.
		holder.totalCountTxt.setText(String.valueOf(order.getTotalCount()));
		holder.totalPriceTxt.setText(String.valueOf(order.getTotalMoney()));
		// Refills the per-row product adapter with this order's items.
		holder.listAdapter.setItemsWithoutClear(order.getItems());

		// Must run on every bind, because a recycled row still carries the button visibility of
		// the order it showed before.
		setVisibilityButton(holder, order);
		
		// Each click handler captures the final order of this bind and reads the listener field
		// only at click time, so a listener set after the rows are drawn still receives clicks.
		holder.orderItemLLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.OnItemClick(order);
				}
			}
		});
		
		holder.cancelOrderBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.OnCancelOrderBtnClick(order);
				}
			}
		});
		
		holder.refundBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.OnRefundBtnClick(order);
				}
			}
		});
		
		holder.paymentBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.OnPaymentBtnClick(order);
				}
			}
		});

		holder.confirmProductBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.OnConfirmProductBtnClick(order);
				}
			}
		});
		
		holder.modifyFreightBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.OnModifyFreightBtnClick(order);
				}
			}
		});
		
		holder.modifyPriceBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.OnModifyPriceBtnClick(order);
				}
			}
		});
		
		holder.sendProductBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.OnSendProductBtnClick(order);
				}
			}
		});

		holder.printBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.OnPrintBtnClick(order);
				}
			}
		});

		// The logistics tracking button forwards to OnStackBtnClick.
		holder.trackBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.OnStackBtnClick(order);
				}
			}
		});

		return convertView;
	}
	
	/**
	 * One callback per user action. Each receives the whole order, leaving the caller to decide
	 * what to do with it.
	 */
	public interface OrderActionListener {
		void OnItemClick(SaOrderListModel order);
		void OnCancelOrderBtnClick(SaOrderListModel order);
		void OnRefundBtnClick(SaOrderListModel order);
		void OnPaymentBtnClick(SaOrderListModel order);
		void OnConfirmProductBtnClick(SaOrderListModel order);
		void OnModifyFreightBtnClick(SaOrderListModel order);
		void OnModifyPriceBtnClick(SaOrderListModel order);
		void OnSendProductBtnClick(SaOrderListModel order);
		void OnStackBtnClick(SaOrderListModel order);
		void OnPrintBtnClick(SaOrderListModel order);
	}
	/**
	 * Null until setListener is called; every handler checks it, so taps before that do nothing.
	 */
	private OrderActionListener listener;
	public void setListener(OrderActionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Tests each action flag with (value & supportOp) == value, so a flag with several bits needs
	 * all of them set. For example, a flag value of 4 with supportOp 6 gives 4 & 6 = 4 and shows
	 * the button; with supportOp 3 it gives 0 and hides it. Each button checked here gets an
	 * explicit VISIBLE or GONE.
	 */
	private void setVisibilityButton(ViewHolder holder, SaOrderListModel order) {
		int supportOp = order.getSupportOp();

		if((OrderOpEnum.取消订单.getValue()&supportOp)==OrderOpEnum.取消订单.getValue())
		{
			holder.cancelOrderBtn.setVisibility(View.VISIBLE);
		}else
		{
			holder.cancelOrderBtn.setVisibility(View.GONE);
		}

		if((OrderOpEnum.申请售后.getValue()&supportOp)==OrderOpEnum.申请售后.getValue())
		{
			holder.customerServiceBtn.setVisibility(View.VISIBLE);
		}else
		{
			holder.customerServiceBtn.setVisibility(View.GONE);
		}
		
		if((OrderOpEnum.退款.getValue()&supportOp)==OrderOpEnum.退款.getValue())
		{
			holder.refundBtn.setVisibility(View.VISIBLE);
		}else
		{
			holder.refundBtn.setVisibility(View.GONE);
		}
		
		if((OrderOpEnum.付款.getValue()&supportOp)==OrderOpEnum.付款.getValue())
		{
			holder.paymentBtn.setVisibility(View.VISIBLE);
		}else
		{
			holder.paymentBtn.setVisibility(View.GONE);
		}

		if((OrderOpEnum.确定收货.getValue()&supportOp)==OrderOpEnum.确定收货.getValue())
		{
			holder.confirmProductBtn.setVisibility(View.VISIBLE);
		}else
		{
			holder.confirmProductBtn.setVisibility(View.GONE);
		}
		
		if((OrderOpEnum.评价.getValue()&supportOp)==OrderOpEnum.评价.getValue())
		{
			holder.commentBtn.setVisibility(View.VISIBLE);
		}else
		{
			holder.commentBtn.setVisibility(View.GONE);
		}

		if((OrderOpEnum.物流.getValue()&supportOp)==OrderOpEnum.物流.getValue())
		{
			holder.trackBtn.setVisibility(View.VISIBLE);
		}else
		{
			holder.trackBtn.setVisibility(View.GONE);
		}

		// The freight button has no flag of its own: it needs the 修改价格 flag and a freight above
		// zero, so freight 0 shows only the price button.
		if((OrderOpEnum.修改价格.getValue()&supportOp)==OrderOpEnum.修改价格.getValue())
		{
			//修改价格与修改运费是一对的
			holder.modifyPriceBtn.setVisibility(View.VISIBLE);
			if(order.getFreight()>0)
				holder.modifyFreightBtn.setVisibility(View.VISIBLE);
			else
				holder.modifyFreightBtn.setVisibility(View.GONE);
		}else
		{
			holder.modifyPriceBtn.setVisibility(View.GONE);
			holder.modifyFreightBtn.setVisibility(View.GONE);
		}
		
		if((OrderOpEnum.发货.getValue()&supportOp)==OrderOpEnum.发货.getValue())
		{
			holder.sendProductBtn.setVisibility(View.VISIBLE);
		}else
		{
			holder.sendProductBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Caches the child views of one inflated row so rebinding avoids repeated lookups.
	 */
	static class ViewHolder {
		LinearLayout orderItemLLayout;
		TextView orderCodeTxt;
		TextView orderStatusTxt;
		TextView commentDoneTxt;
		TextView totalCountTxt;
		TextView totalPriceTxt;
		TextView freightTxt;
		SimulateListView productList;

		ImageView buyerImg;
		TextView buyerNameTxt;

		OrderProductListAdapter listAdapter;
		Button cancelOrderBtn;
		Button customerServiceBtn;
		Button modifyFreightBtn;
		Button modifyPriceBtn;
		Button sendProductBtn;
		Button refundBtn;
		Button paymentBtn;
		Button confirmProductBtn;
		Button commentBtn;
		Button trackBtn;
		Button printBtn;
		TextView printStatusTxt;
	}
}
