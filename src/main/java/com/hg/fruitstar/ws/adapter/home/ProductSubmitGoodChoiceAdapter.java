/*
 * Lists shop products with image, title, weight per package, sales and price, plus a check box for
 * a single chosen product. Selection lives in each model's select flag. setCheckPosition rewrites
 * the flags for the whole list and redraws, and getView only copies the flag into the check box.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.model.SpMyShopProductListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class ProductSubmitGoodChoiceAdapter extends YBaseAdapter<SpMyShopProductListModel> {
    public ProductSubmitGoodChoiceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_submit_good_choice, parent, false);
            vh = new ViewHolder();
            vh.productImg = (ImageView) convertView.findViewById(R.id.id_img_product);
            vh.productNmaeTv = (TextView) convertView.findViewById(R.id.id_tv_product_name);
            vh.guigeTv = (TextView) convertView.findViewById(R.id.id_tv_product_guige);
            vh.saleCountTv = (TextView) convertView.findViewById(R.id.id_sale_count);
            vh.priceTv = (TextView) convertView.findViewById(R.id.id_tv_price);
            vh.cbk = (CheckBox) convertView.findViewById(R.id.id_cbk);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        SpMyShopProductListModel model = itemList.get(position);
        // An empty URL loads nothing, so a recycled row's image is cleared first.
        if (TextUtils.isEmpty(model.getImgUrl())) vh.productImg.setImageDrawable(null);
        LoadImgUtil.loadRoundImg(model.getImgUrl(), vh.productImg, 5,R.drawable.bg_default_image);
        vh.productNmaeTv.setText(model.getTitle());
        // Texts are built from the package name, e.g. weight 10, name 箱 and price 50 give
        // 规格：10公斤/箱 and ￥50/箱.
        vh.guigeTv.setText("规格：" + model.getPackageWeight() + "公斤/" + model.getPackageName());
        vh.saleCountTv.setText(model.getSalePackageCount()+model.getPackageName());
        vh.priceTv.setText("￥" +model.getPakcagePrice() + "/" + model.getPackageName());
        // Both branches set the box, so a recycled row never keeps the check state of the item it
        // showed before.
        if (model.isSelect()) {
            vh.cbk.setChecked(true);
        } else {
            vh.cbk.setChecked(false);
        }
        return convertView;
    }

    /**
     * Clears every flag first so at most one item stays selected, then marks the given one; e.g.
     * choosing 2 after 0 leaves only item 2 flagged. position must be a valid index of itemList or
     * the get call throws, and notifyDataSetChanged makes visible rows redraw their boxes.
     */
    public void setCheckPosition(int position) {
        for (SpMyShopProductListModel model : itemList) {
            model.setSelect(false);
        }
        itemList.get(position).setSelect(true);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        ImageView productImg;
        TextView productNmaeTv;
        TextView guigeTv;
        TextView saleCountTv;
        TextView priceTv;
        CheckBox cbk;
    }
}
