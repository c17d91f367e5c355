/*
 * Binds each SaOrderListItemModel as a product row with thumbnail, title, package weight and name,
 * price, count, and a marker image for special items. A status text appears in some cases, and its
 * click opens one of three refund screens with the item id. Which screen depends on two inputs:
 * whether the status description is empty, and whether the parsed weight difference money is above
 * zero. Bulk items then overwrite the weight and price text, and a tap on the product area goes to
 * the optional Listener.
 */
package com.hg.fruitstar.ws.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.core.util.StringUtil;
import com.galrilix.model.ProductSaleTypeEnum;
import com.galrilix.model.SaOrderListItemModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.order.RefundActivity;
import com.hg.fruitstar.ws.activity.order.RefundDifferenceActivity;
import com.hg.fruitstar.ws.activity.order.RefundStatusActivity;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class OrderProductInfoListAdapter extends YBaseAdapter<SaOrderListItemModel> {
	
	public OrderProductInfoListAdapter(Context context) {
		super(context);
	}
	
	public interface Listener {
		void OnItemClick(SaOrderListItemModel orderItem);
	}
	/**
	 * Null until setListener; the row click checks it, so without one taps are ignored.
	 */
	private Listener listener;
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_order_product_info, parent, false);
			holder = new ViewHolder();
			holder.productLLayout = (FrameLayout) convertView.findViewById(R.id.llayout_product);
			holder.productThumbnailImg = (ImageView) convertView.findViewById(R.id.img_product_thumbnail);
			holder.productNameTxt = (TextView) convertView.findViewById(R.id.txt_product_name);
			holder.productPackageWeightTxt = (TextView) convertView.findViewById(R.id.txt_product_packageweight);
			holder.productPriceTxt = (TextView) convertView.findViewById(R.id.txt_product_price);
			holder.productCountTxt = (TextView) convertView.findViewById(R.id.txt_product_count);
			holder.statusDescTxt = convertView.findViewById(R.id.txt_status_desc);
			holder.refundBtn=convertView.findViewById(R.id.btn_refund);
			holder.goodImg = (ImageView) convertView.findViewById(R.id.id_img_good);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Clearing the drawable before loading keeps a recycled row from showing the last
		// product's picture.
		final SaOrderListItemModel model = itemList.get(position);
		// An empty URL loads nothing, so a recycled row's image is cleared first.
		if (TextUtils.isEmpty(model.getImgUrl())) holder.productThumbnailImg.setImageDrawable(null);
		LoadImgUtil.loadListImg(model.getImgUrl(), holder.productThumbnailImg);
		holder.productNameTxt.setText(model.getTitle());

		holder.productPackageWeightTxt.setText(model.getPackageWeight() + "公斤/" + model.getPackageName());

		holder.productPriceTxt.setText(String.valueOf(model.getPackagePrice()));
		holder.productCountTxt.setText(String.valueOf(model.getCount()));
      // The difference amount arrives as a string. Empty gives 0; any other value goes through
      // Double.parseDouble, which throws NumberFormatException on non-numeric text.
      double weightDiffPrice=0;
		if (!StringUtil.isEmpty(model.getWeightDiffMoney())) {
			weightDiffPrice = Double.parseDouble(model.getWeightDiffMoney());
		}

		// Description present with a difference above 0 opens RefundActivity; description present
		// with 0 or less opens RefundStatusActivity. No description with a difference above 0
		// shows fixed text and opens RefundDifferenceActivity; otherwise the text is hidden. For
		// example, difference "3.5" with a non-empty description takes the first branch.
		if(!TextUtils.isEmpty(model.getStatusDesc())
				&& weightDiffPrice>0
		){
			holder.statusDescTxt.setVisibility(View.VISIBLE);
			holder.statusDescTxt.setText(model.getStatusDesc());
			this.gotoRefund(holder.statusDescTxt,model.getItemId());
		}else if(!TextUtils.isEmpty(model.getStatusDesc()) && weightDiffPrice<=0
				){
			holder.statusDescTxt.setVisibility(View.VISIBLE);
			holder.statusDescTxt.setText(model.getStatusDesc());
			this.gotoRefundStatus(holder.statusDescTxt,model.getItemId());
		}else if(TextUtils.isEmpty(model.getStatusDesc()) && weightDiffPrice>0
		){
			holder.statusDescTxt.setVisibility(View.VISIBLE);
			holder.statusDescTxt.setText("非标退款");
			this.gotoRefundDiff(holder.statusDescTxt,model.getItemId());
		} else{
			holder.statusDescTxt.setVisibility(View.GONE);
		}
		// Set both ways so a recycled row does not keep the marker of a previous special item.
		if (model.getSpecial()){
			holder.goodImg.setVisibility(View.VISIBLE);
		}else {
			holder.goodImg.setVisibility(View.GONE);
		}
		//散装处理
		if(model.getSaleType() == ProductSaleTypeEnum.散装)
		{
			// Runs after the generic texts so it overrides them; the price is formatted by
			// NumberUtil.formatMoney and given a per-weight suffix.
			holder.productPackageWeightTxt.setText("散装");
			holder.productPriceTxt.setText(NumberUtil.formatMoney(model.getPackagePrice())+"/公斤");
		}
		
		holder.productLLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if(listener!=null){
					listener.OnItemClick(model);
				}
			}
		});
		
		return convertView;
	}

	/**
	 * This method and both below replace the status text's click listener on each bind, so only
	 * the last chosen screen opens. Each passes the item id under the "orderItemId" extra.
	 */
	private void gotoRefundDiff(TextView statusDescTxt,final int orderItemId) {

		statusDescTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, RefundDifferenceActivity.class);
				intent.putExtra("orderItemId",orderItemId);
				context.startActivity(intent);
			}
		});
	}

	private void gotoRefundStatus(TextView statusDescTxt, final int orderItemId) {

		statusDescTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, RefundStatusActivity.class);
				intent.putExtra("orderItemId",orderItemId);
				context.startActivity(intent);
			}
		});
	}

	private void gotoRefund(TextView statusDescTxt,final  int orderItemId) {

		statusDescTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, RefundActivity.class);
				intent.putExtra("orderItemId",orderItemId);
				// The description is read from the clicked view at click time, which holds the
				// status text set during this bind.
				intent.putExtra("desc", ((TextView) v).getText().toString());
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Caches the child views of one inflated product row for reuse on rebinding.
	 */
	static class ViewHolder {
		FrameLayout productLLayout;
		ImageView productThumbnailImg;
		TextView productNameTxt;
		TextView productPackageWeightTxt;
		TextView productPriceTxt;
		TextView productCountTxt;
		TextView statusDescTxt;
		Button refundBtn;
		ImageView goodImg;
	}
}
