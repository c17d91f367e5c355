/*
 * Renders an order's line items inside the nested ListView of ManagementDataOrderAdapter: title,
 * box weight, pieces sold, item money and refund. Each row ends in a divider line that is hidden
 * only on the last row. This gives separators between items but none after the final one.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrilix.core.util.NumberUtil;
import com.galrilix.model.StartWsOrderItemListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class ManagementDataOrderDetailAdapter extends YBaseAdapter<StartWsOrderItemListModel> {
    public ManagementDataOrderDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_management_data_order_detail, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.id_tv_order_name);
            viewHolder.oneTv = (TextView) convertView.findViewById(R.id.id_tv_order_value_one);
            viewHolder.twoTv = (TextView) convertView.findViewById(R.id.id_tv_order_value_two);
            viewHolder.threeTv = (TextView) convertView.findViewById(R.id.id_tv_order_value_three);
            viewHolder.fourTv = (TextView) convertView.findViewById(R.id.id_tv_order_value_four);
            // The divider is looked up as a plain View, since only its visibility is changed.
            viewHolder.line = convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StartWsOrderItemListModel entity = (StartWsOrderItemListModel) getItem(position);
        // With three items, positions 0 and 1 show the line, and position 2, equal to getCount() -
        // 1, hides it. With a single item, its only row hides it.
        if (position == getCount() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            // VISIBLE must be set explicitly because a recycled view may come from a row that was
            // last and had its line hidden.
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        viewHolder.titleTv.setText(entity.getTitle());
        // Weight, item money and refund go through NumberUtil.formatMoney, while the piece count
        // is shown as it is.
        viewHolder.oneTv.setText("箱重：" + NumberUtil.formatMoney(entity.getPackageWeight()) + "公斤/箱");
        viewHolder.twoTv.setText("销售件数：" + entity.getPackageCount() + "件");
        viewHolder.threeTv.setText(NumberUtil.formatMoney(entity.getItemMoney()) + "元");
        viewHolder.fourTv.setText("退款总额：" + NumberUtil.formatMoney(entity.getItemRefundMoney()) + "元");

        return convertView;
    }

    static class ViewHolder {

        private TextView titleTv;
        private TextView oneTv;
        private TextView twoTv;
        private TextView threeTv;
        private TextView fourTv;
        private View line;

    }
}
