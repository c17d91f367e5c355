/*
 * Shows a message list with one extra empty row after the last message, and opens a detail screen
 * when a message is tapped. Each message row shows title, description, send time and a rounded
 * image. The tap handler picks the target activity from the message's source type and passes its
 * source id as the extra that screen reads. Numeric ids are parsed only at tap time, and a
 * malformed id shows a toast instead of opening anything.
 */
package com.hg.fruitstar.ws.adapter.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.T;
import com.galrilix.model.SmMessageListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.home.ProductInfoActivity;
import com.hg.fruitstar.ws.activity.order.OrderInfoActivity;
import com.hg.fruitstar.ws.activity.order.RefundDifferenceActivity;
import com.hg.fruitstar.ws.activity.order.RefundStatusActivity;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class MessageAdapter extends YBaseAdapter<SmMessageListModel> {

    public MessageAdapter(Context context) {
        super(context);

    }

    /**
     * Reports one row more than the data holds: with 3 messages the count is 4, and position 3 is
     * the trailing blank row built in getView.
     */
    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_message, parent,
                    false);
            holder.mainLl = (LinearLayout) convertView.findViewById(R.id.id_ll_main);
            holder.titleTv = (TextView) convertView.findViewById(R.id.id_tv_title);
            holder.productImg = (ImageView) convertView.findViewById(R.id.id_img_product);
            holder.contentTv = (TextView) convertView.findViewById(R.id.id_tv_content);
            holder.timeTv = (TextView) convertView.findViewById(R.id.id_tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The last position has no model behind it, so getItem is not called and the content and
        // time are hidden, leaving an empty row. A listener left on the layout by an earlier bind
        // cannot fire while the layout is GONE.
        if (position == getCount() - 1) {
            holder.mainLl.setVisibility(View.GONE);
            holder.timeTv.setVisibility(View.GONE);
        } else {
            final SmMessageListModel model = (SmMessageListModel) getItem(position);
            holder.mainLl.setVisibility(View.VISIBLE);
            holder.timeTv.setVisibility(View.VISIBLE);

            holder.titleTv.setText(model.getTitle());
            holder.contentTv.setText(model.getDescription());
            holder.timeTv.setText(model.getSendTime());
            LoadImgUtil.loadRoundImg(model.getImgUrl(), holder.productImg, 5, R.drawable.bg_default_image);
            // The type is read at bind time and captured by the click listener together with the
            // model.
            final String type = model.getSourceType();
            holder.mainLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        String sourceId = model.getSourceId();
                        // Order messages pass the source id unchanged as the order code, while
                        // refund, weight-difference refund and product messages need it as an
                        // integer. The types that only break, and any type not listed, do nothing
                        // on tap.
                        switch (type) {
                            case "Sa_Order":
                                Intent intent = new Intent(context, OrderInfoActivity.class);
                                intent.putExtra("orderCode", sourceId);
                                context.startActivity(intent);
                                break;
                            case "Sa_Refund":
                                intent = new Intent(context, RefundStatusActivity.class);
                                intent.putExtra("orderItemId", Integer.valueOf(sourceId));
                                context.startActivity(intent);
                                break;
                            case "ProductDetail":
                                intent = new Intent(context, ProductInfoActivity.class);
                                intent.putExtra("shopProductId", Integer.valueOf(sourceId));
                                context.startActivity(intent);
                                break;
                            case "Sa_Refund_WeightDiff":
                                intent = new Intent(context, RefundDifferenceActivity.class);
                                intent.putExtra("orderItemId", Integer.valueOf(sourceId));
                                context.startActivity(intent);
                                break;
                            case "ShopIndex":
                            case "SpecialProductList":
                            case "Um_User":
                            case "AppIndex":
                            case "ProductList":
                            case "Sa_FreightCoupon":
                            case "Sa_FreightRefund":
                            case "Sa_FreightByDayRefund":
                                break;
                        }
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                        T.showShort(context, "数据有误！");
                    }

                }
            });

        }


        return convertView;
    }


    private class ViewHolder {
        private LinearLayout mainLl;
        private TextView titleTv;
        private ImageView productImg;
        private TextView contentTv;
        private TextView timeTv;
    }


}
