/*
 * Renders per-product management statistics: title, box weight, total pieces sold, sale money and
 * refund total. The five text views are cached in a ViewHolder stored as the row's tag, so a
 * recycled row only needs new text.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrilix.core.util.NumberUtil;
import com.galrilix.model.StartWsProductItemList;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class ManagementDataProductAdapter extends YBaseAdapter<StartWsProductItemList> {
    public ManagementDataProductAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_management_data_product, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.id_tv_product_name);
            viewHolder.oneTv = (TextView) convertView.findViewById(R.id.id_tv_product_value_one);
            viewHolder.twoTv = (TextView) convertView.findViewById(R.id.id_tv_product_value_two);
            viewHolder.threeTv = (TextView) convertView.findViewById(R.id.id_tv_product_value_three);
            viewHolder.fourTv = (TextView) convertView.findViewById(R.id.id_tv_product_value_four);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The item is cast to StartWsProductItemList, so the adapter must only be given items of
        // that type.
        StartWsProductItemList entity = (StartWsProductItemList) getItem(position);
        viewHolder.titleTv.setText(entity.getTitle());
        // The weight line carries a kilograms-per-box unit.
        viewHolder.oneTv.setText("箱重：" + NumberUtil.formatMoney(entity.getPackageWeight()) + "公斤/箱");
        // The sale package count is shown unformatted, while weight, sale money and refund go
        // through NumberUtil.formatMoney, with money values ending in yuan.
        viewHolder.twoTv.setText("销售总件数：" + entity.getSalePackageCount() + "件");
        viewHolder.threeTv.setText(NumberUtil.formatMoney(entity.getSaleMoney()) + "元");
        viewHolder.fourTv.setText("退款总额：" + NumberUtil.formatMoney(entity.getRefundMoney()) + "元");
        return convertView;
    }

    public class ViewHolder {

        private TextView titleTv;
        private TextView oneTv;
        private TextView twoTv;
        private TextView threeTv;
        private TextView fourTv;
    }
}
