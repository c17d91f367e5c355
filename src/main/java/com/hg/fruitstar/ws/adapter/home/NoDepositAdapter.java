/*
 * Supplies rows for a list of String items using the item_no_deposit_list layout. On first use
 * getView inflates the row and looks up ten views into a ViewHolder kept as the row tag: order
 * number and status, avatar, product name and spec, price, counts, user name and total amount.
 * Later calls with a recycled row take the holder back from the tag instead of searching again.
 * The row is then returned to the list.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class NoDepositAdapter extends YBaseAdapter<String> {

    public NoDepositAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A non-null convertView is a recycled row, so inflation and the ten lookups are skipped
        // and the holder set at inflation is read back.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_no_deposit_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.orderNumbTv = (TextView) convertView.findViewById(R.id.id_tv_order_numb); //订单号
            viewHolder.orderStateTv = (TextView) convertView.findViewById(R.id.id_tv_order_state); // 订单状态
            viewHolder.headImg = (ImageView) convertView.findViewById(R.id.id_img_head); // 头像
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.id_tv_name); //果品名称
            viewHolder.guigeTv = (TextView) convertView.findViewById(R.id.id_tv_guige); // 果品规格
            viewHolder.moneyTv = (TextView) convertView.findViewById(R.id.id_tv_money); // 单价
            viewHolder.countTv = (TextView) convertView.findViewById(R.id.id_tv_count); // 果品数量
            viewHolder.userNameTv = (TextView) convertView.findViewById(R.id.id_tv_user_name); // 用户名
            viewHolder.belowCountTv = (TextView) convertView.findViewById(R.id.id_tv_below_count); // 果品数量（下部分）
            viewHolder.countMoneyTv = (TextView) convertView.findViewById(R.id.id_tv_all_money); // 均总金额
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Non-static inner class holding the looked-up views; exactly one instance exists per inflated
     * row.
     */
    private class ViewHolder {
        private TextView orderNumbTv;
        private TextView orderStateTv;
        private ImageView headImg;
        private TextView nameTv;
        private TextView guigeTv;
        private TextView moneyTv;
        private TextView countTv;
        private TextView userNameTv;
        private TextView belowCountTv;
        private TextView countMoneyTv;
    }
}
