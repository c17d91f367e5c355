/*
 * Renders one order item per row inside the nested refund list. Each row shows the product title
 * with a sale-type badge image, the box weight, the sold count, the goods total and the
 * weight-difference refund amount. Views are cached in a ViewHolder kept as the row tag, and every
 * bind resets and rebinds them. The title is built as a SpannableString whose trailing label text
 * is covered by an inline image span, so the label characters are replaced by the badge.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrilix.core.control.CenterAlignImageSpan;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.model.ProductSaleTypeEnum;
import com.galrilix.model.SaOrderListItemModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class ManagementDataRefundDetailAdapter extends YBaseAdapter<SaOrderListItemModel> {

    public ManagementDataRefundDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_management_data_refund_detail, parent, false);
            viewHolder = new ViewHolder();
            // 商品名称
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.id_tv_order_name);

            // 箱重：
            viewHolder.oneTv = (TextView) convertView.findViewById(R.id.id_tv_order_value_one);

            // 销售件数：
            viewHolder.twoTv = (TextView) convertView.findViewById(R.id.id_tv_order_value_two);

            // 商品总额：
            viewHolder.threeTv = (TextView) convertView.findViewById(R.id.id_tv_order_value_three);

            //退还:
            viewHolder.fourTv = (TextView) convertView.findViewById(R.id.id_tv_order_value_four);

            // 横线
            viewHolder.line = convertView.findViewById(R.id.line);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SaOrderListItemModel model = itemList.get(position);

        // 底部横线
        if (position == getCount() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        ProductSaleTypeEnum saleType = model.getSaleType();
        String title = model.getTitle();
        // Cleared first because the title is added with append; without this, a recycled row would
        // pile up titles from earlier binds.
        viewHolder.titleTv.setText("");
        // 按箱卖
        if (saleType == ProductSaleTypeEnum.按箱卖) {
            SpannableString ss = new SpannableString(title + "按箱计价");
            // The bounds set below start at x = 5 and end at the drawable's minimum width. The
            // image is therefore drawn 5 pixels narrower than that width and shifted right by 5.
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_anxiangjijia);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(5, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // 用图片替换标题后的文字
            CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
            // The span covers exactly the appended four-character label. For a title "Apple" (5
            // chars) the text is "Apple按箱计价", and the span runs from 5 to 9, so only the badge
            // image shows after the title.
            ss.setSpan(span, title.length(), title.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.titleTv.append(ss);
        } else {
            // 按重量（机架）
            SpannableString ss = new SpannableString(title + "按重量机架");
            // Any sale type other than 按箱卖, null included, takes this weight-priced branch.
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_anzhongliang);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(5, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // 用图片替换标题后的文字
            CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
            // Same as above with a five-character label: for a 5-char title the span covers 5 to
            // 10.
            ss.setSpan(span, title.length(), title.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.titleTv.append(ss);
        }

        // 箱重
        viewHolder.oneTv.setText("箱重：" + NumberUtil.formatMoney(model.getPackageWeight()) + "公斤/箱");
        // 销售件数：
        viewHolder.twoTv.setText("销售件数：" + model.getCount() + "件");
        // 商品总额：
        viewHolder.threeTv.setText("商品总额：" + NumberUtil.formatMoney(model.getMoney()) + "元");
        // 退还
        viewHolder.fourTv.setText(model.getWeightDiffMoney() + "元");

        return convertView;
    }

    /**
     * Holds one row's views; one instance is created per inflated row and kept as its tag.
     */
    static class ViewHolder {
        // 商品名称
        private TextView titleTv;
        // 箱重：
        private TextView oneTv;
        // 销售件数：
        private TextView twoTv;
        // 商品总额：
        private TextView threeTv;
        // 退还：
        private TextView fourTv;

        // 底部横线
        private View line;
    }

}
