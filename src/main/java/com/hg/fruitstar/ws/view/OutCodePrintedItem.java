/*
 * Product row in the printed out-code list. It holds one order item and its parent order, binds
 * the same product layout as OutCodeItem, and forwards check-area taps to OutCodeListAdapter's
 * listener with the row position. It reports view type 2, and getModel returns the parent order
 * rather than the item.
 */
package com.hg.fruitstar.ws.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.model.PackageTypeEnum;
import com.galrilix.model.SaOrderListItemModel;
import com.galrilix.model.SaOrderListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.service.OutCodeListAdapter;

/**
 * 出码待办表格项.
 */
public class OutCodePrintedItem implements OutCodePrintedContent {

    private SaOrderListItemModel model;
    private SaOrderListModel parent;

    /**
     * parent is the order containing the item, and it is what getModel returns.
     */
    public OutCodePrintedItem(SaOrderListItemModel model, SaOrderListModel parent) {
        this.model = model;
        this.parent = parent;
    }

    public SaOrderListModel getModel() {
        return parent;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, LayoutInflater inflater, final OutCodeListAdapter.GoOutActionListener goOutActionListener) {
        ViewHolder vh;
        // Only a fresh view is inflated and searched; a reused one brings its holder in the tag,
        // and each child is rebound below because it still shows older data.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_out_code_product, parent, false);
            vh = new ViewHolder();
            vh.productLLayout = (LinearLayout) convertView.findViewById(R.id.llayout_product);
            vh.chkLLayout = (LinearLayout) convertView.findViewById(R.id.llayout_chk);
            vh.shopProductChk = (CheckBox) convertView.findViewById(R.id.chk_shop_product);
            vh.productThumbnailImg = (ImageView) convertView.findViewById(R.id.img_product_thumbnail);
            vh.productNameTxt = (TextView) convertView.findViewById(R.id.txt_product_name);
            vh.productPackageWeightTxt = (TextView) convertView.findViewById(R.id.txt_product_packageweight);
            vh.productPriceTxt = (TextView) convertView.findViewById(R.id.txt_product_price);
            vh.productPriceLLayout = (LinearLayout) convertView.findViewById(R.id.llayout_product_price);
            vh.productNumbTxt = (TextView) convertView.findViewById(R.id.txt_product_numb);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        String imgUrl = model.getImgUrl();
        // An empty URL skips loading and clears whatever image the view already shows.
        if (!TextUtils.isEmpty(imgUrl)) {
            LoadImgUtil.loadListImg(imgUrl, vh.productThumbnailImg);
        } else {
            vh.productThumbnailImg.setImageDrawable(null);
        }
        vh.shopProductChk.setChecked(model.isChecked());
        vh.productNameTxt.setText(model.getTitle());
        // Bulk packaging shows only the label 散装; any other type shows the weight per box, e.g. 12
        // renders "12公斤/箱".
        if (model.getPackageType() == PackageTypeEnum.散装) {
            vh.productPackageWeightTxt.setText("散装");
        } else {
            vh.productPackageWeightTxt.setText(model.getPackageWeight() + "公斤/箱");
        }
        vh.productPriceTxt.setText(String.valueOf(model.getPackagePrice()));


        // Count 5 renders as "x5".
        vh.productNumbTxt.setText("x" + model.getCount());
        // The checkbox is visible only for settled shops, while the check area keeps its listener
        // regardless.
        if (model.isShopSettled()) {
            vh.shopProductChk.setVisibility(View.VISIBLE);
        } else {
            vh.shopProductChk.setVisibility(View.GONE);
        }

        final ViewHolder holder = vh;
        // Registered on each bind so the listener holds the current position instead of the one
        // the recycled view had before.
        vh.chkLLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new checked state is reported after the toggle; when the listener is null,
                // only the box changes.
                holder.shopProductChk.toggle();
                if (goOutActionListener != null) {
                    goOutActionListener.checkGroup(position, holder.shopProductChk.isChecked());
                }
            }
        });


        return convertView;
    }

    @Override
    public int getViewType() {
        // Product rows use 2, shop rows 1, shop dividers 3 and product dividers 4.
        return 2;
    }

    /**
     * Static, so holders keep no reference to an item and can move between rows.
     */
    static class ViewHolder {
        LinearLayout productLLayout;
        LinearLayout chkLLayout;
        CheckBox shopProductChk;
        ImageView productThumbnailImg;
        TextView productNameTxt;
        TextView productPackageWeightTxt;
        TextView productPriceTxt;
        LinearLayout productPriceLLayout;
        TextView productNumbTxt;
    }
}
