/*
 * Binds order line items to list rows and reuses each row's views through a holder stored in the
 * view tag. A tap on the product area goes to the registered listener with that row's model. A tap
 * on the status text opens one of three refund screens, chosen from the status description and the
 * difference amount. Handlers are set again on every bind, so a recycled row acts on the item it
 * currently shows.
 */
package com.hg.fruitstar.ws.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.StringUtil;
import com.galrilix.model.PackageTypeEnum;
import com.galrilix.model.SaOrderListItemModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.order.RefundActivity;
import com.hg.fruitstar.ws.activity.order.RefundDifferenceActivity;
import com.hg.fruitstar.ws.activity.order.RefundStatusActivity;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

/**
 * The itemList, inflater and context used here come from the base adapter, and getView is the only
 * place rows are built.
 */
public class OrderProductListAdapter extends YBaseAdapter<SaOrderListItemModel>{

    /**
     * This is optional, and while it is null, taps on the product area do nothing.
     */
    private Listener listener;

    public OrderProductListAdapter(Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout once and caches its child views in a holder stored as the
        // tag. A recycled row reads the holder back instead, so findViewById runs only on first
        // inflation.
        final ViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_list_order_product,parent,false);
            holder = new ViewHolder();
            holder.productLLayout = (RelativeLayout) convertView.findViewById(R.id.llayout_product);
            holder.productThumbnailImg = (ImageView) convertView.findViewById(R.id.img_product_thumbnail);
            holder.productNameTxt = (TextView) convertView.findViewById(R.id.txt_product_name);
            holder.productPackageWeightTxt = (TextView) convertView.findViewById(R.id.txt_product_packageweight);
            holder.productPriceTxt = (TextView) convertView.findViewById(R.id.txt_product_price);
            holder.productCountTxt = (TextView) convertView.findViewById(R.id.txt_product_count);
            holder.statusDescTxt = (TextView) convertView.findViewById(R.id.txt_status_desc);
            holder.refundBtn = (Button) convertView.findViewById(R.id.btn_refund);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set in both branches because a recycled row may still carry an earlier
        // state. Only the last row hides the divider, so with 3 items only position 2 hides it.
        if(position==getCount()-1){
            //最后一项隐藏分割线
            holder.line.setVisibility(View.GONE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
        }

        final SaOrderListItemModel model = itemList.get(position);

        // An empty URL loads nothing, so a recycled row's image is cleared first.
        if (TextUtils.isEmpty(model.getImgUrl())) holder.productThumbnailImg.setImageDrawable(null);
        LoadImgUtil.loadListImg(model.getImgUrl(),holder.productThumbnailImg);
        holder.productNameTxt.setText(model.getTitle());
        // Bulk items show the same word as the enum constant. Other items join weight, unit text
        // and package name, so weight 5 with package name "box" gives "5公斤/box".
        if(model.getPackageType()==PackageTypeEnum.散装){
            holder.productPackageWeightTxt.setText("散装");
        }else{
            holder.productPackageWeightTxt.setText(model.getPackageWeight()+"公斤/"+model.getPackageName());
        }
        holder.productPriceTxt.setText(String.valueOf(model.getPackagePrice()));
        holder.productCountTxt.setText(String.valueOf(model.getCount()));

        // The amount stays 0 when the difference text is empty. Otherwise the text must be
        // numeric, since parseDouble throws on anything else.
        double deltaMoney = 0;
        if(!StringUtil.isEmpty(model.getWeightDiffMoney())){
            deltaMoney = Double.parseDouble(model.getWeightDiffMoney());
        }
        // A description with a positive difference opens the refund screen. A description with a
        // zero or negative difference opens the status screen. No description with a positive
        // difference shows a fixed label and opens the difference screen, and any other case hides
        // the text. For example, a description with "3.5" gives 3.5 > 0, which is the first case.
        if(!TextUtils.isEmpty(model.getStatusDesc())&&deltaMoney>0){
            holder.statusDescTxt.setVisibility(View.VISIBLE);
            holder.statusDescTxt.setText(model.getStatusDesc());
            gotoRefund(holder.statusDescTxt,model.getItemId());
        }else if(!TextUtils.isEmpty(model.getStatusDesc())&&deltaMoney<=0){
            holder.statusDescTxt.setVisibility(View.VISIBLE);
            holder.statusDescTxt.setText(model.getStatusDesc());
            gotoRefundStatus(holder.statusDescTxt,model.getItemId());
        }else if(TextUtils.isEmpty(model.getStatusDesc())&&deltaMoney>0){
            //非标退款：相差金额大于0
            holder.statusDescTxt.setVisibility(View.VISIBLE);
            holder.statusDescTxt.setText("非标退款");
            gotoRefundDiff(holder.statusDescTxt,model.getItemId());
        }else{
            holder.statusDescTxt.setVisibility(View.GONE);
        }

        // A new listener is built on every bind, so the captured model is this position's item and
        // not one from an earlier use of the recycled row.
        holder.productLLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.OnItemClick(model);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder{
        RelativeLayout productLLayout;
        ImageView productThumbnailImg;
        TextView productNameTxt;
        TextView productPackageWeightTxt;
        TextView productPriceTxt;
        TextView productCountTxt;
        TextView statusDescTxt;
        Button refundBtn;
        View line;
    }

    /**
     * This replaces any earlier click handler on the text. The "desc" extra is read from the
     * tapped view at click time, so it carries the text the row shows then.
     */
    private void gotoRefund(TextView textView,final int orderItemId){
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RefundActivity.class);
                intent.putExtra("orderItemId",orderItemId);
                intent.putExtra("desc",((TextView)v).getText().toString());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Only the item id is sent, with no description extra.
     */
    private void gotoRefundStatus(TextView textView,final int orderItemId){
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RefundStatusActivity.class);
                intent.putExtra("orderItemId",orderItemId);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Like the status variant, this sends only the item id, but it opens the difference refund
     * screen.
     */
    private void gotoRefundDiff(TextView textView,final int orderItemId){
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RefundDifferenceActivity.class);
                intent.putExtra("orderItemId",orderItemId);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 回调接口
     */
    public interface Listener{
        /**
         * 当点击的时候
         * @param model
         */
        void OnItemClick(SaOrderListItemModel model);
    }
}
