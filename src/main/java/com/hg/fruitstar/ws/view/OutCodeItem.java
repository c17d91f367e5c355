/*
 * Product row in the out-code list. It wraps one order item together with the order it belongs to,
 * and binds a recycled row with image, title, packaging, price and count. Taps on the check area
 * go to OutCodeAdapter's listener with this row's position. getModel returns the parent order, not
 * the item.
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
import com.hg.fruitstar.ws.adapter.service.OutCodeAdapter;

/**
 * 出码待办表格项.
 */
public class OutCodeItem implements OutCodeContent {

    private SaOrderListItemModel model;
    private SaOrderListModel parent;

    /**
     * parent is the order that holds this item, and it is what getModel hands out.
     */
    public OutCodeItem(SaOrderListItemModel model, SaOrderListModel parent) {
        this.model = model;
        this.parent = parent;
    }

    public SaOrderListModel getModel() {
        return parent;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, LayoutInflater inflater, final OutCodeAdapter.GoOutActionListener goOutActionListener) {
        ViewHolder vh;
        // Children are looked up only for a fresh view; a recycled view brings its holder in the
        // tag. Every child is rebound below, since a recycled view still shows the previous row's
        // data.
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
        // Bulk packaging shows the label 散装 alone; other types show the per-box weight, so weight
        // 10 renders "10公斤/箱".
        if (model.getPackageType() == PackageTypeEnum.散装) {
            vh.productPackageWeightTxt.setText("散装");
        } else {
            vh.productPackageWeightTxt.setText(model.getPackageWeight() + "公斤/箱");
        }
        vh.productPriceTxt.setText(String.valueOf(model.getPackagePrice()));


        // A count of 3 renders as "x3".
        vh.productNumbTxt.setText("x" + model.getCount());
        // The checkbox appears only for settled shops, but the check area below gets its click
        // listener either way.
        if (model.isShopSettled()) {
            vh.shopProductChk.setVisibility(View.VISIBLE);
        } else {
            vh.shopProductChk.setVisibility(View.GONE);
        }

        // Copied into a final local so the anonymous listener can capture it.
        final ViewHolder holder = vh;
        // Set again on every bind so the listener carries this call's position, not the one the
        // recycled view was first bound with.
        vh.chkLLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles first and then reports, so checkGroup gets the state after the tap; with
                // a null listener only the box flips.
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
        return 1;
    }

    /**
     * Static, so a holder keeps no reference to any OutCodeItem and can serve rows from different
     * items after recycling.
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
