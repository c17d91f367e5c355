/*
 * Binds stock-up picking entries to list rows, each showing a product's title, package price,
 * package weight and package count. Rows are inflated once, and their text views are cached in a
 * ViewHolder stored as the view's tag, so a recycled row only needs new text.
 */
package com.hg.fruitstar.ws.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrilix.core.util.NumberUtil;
import com.galrilix.model.SaPickingListModel;
import com.hg.fruitstar.ws.R;

public class StockUpAdapter extends YBaseAdapter<SaPickingListModel> {

    public StockUpAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // The parent is passed with attachToRoot false, so the row takes its layout params
            // from the list while the list itself attaches the view.
            convertView = inflater.inflate(R.layout.item_stock_up, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.productNameTv = (TextView) convertView.findViewById(R.id.tv_product_name);
            viewHolder.productPriceTv = (TextView) convertView.findViewById(R.id.tv_product_price);
            viewHolder.productguigeTv = (TextView) convertView.findViewById(R.id.tv_guige);
            viewHolder.countTv=(TextView)convertView.findViewById(R.id.tv_product_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SaPickingListModel pickingListModel = itemList.get(position);
        viewHolder.productNameTv.setText(pickingListModel.getTitle());
        // Price and weight both go through NumberUtil.formatMoney. The weight line ends in a
        // kilograms-per-box unit, and the count line wraps the raw package count in a "total N
        // boxes" phrase.
        viewHolder.productPriceTv.setText("￥" + NumberUtil.formatMoney(pickingListModel.getPackagePrice()));
        viewHolder.productguigeTv.setText("规格：" + NumberUtil.formatMoney(pickingListModel.getPackageWeight()) +"公斤/箱");
        viewHolder.countTv.setText("共"+pickingListModel.getPackageCount()+"箱");

        return convertView;
    }

    static class ViewHolder {
        TextView productNameTv;
        TextView productPriceTv;
        TextView productguigeTv;
        TextView countTv;

    }
}
