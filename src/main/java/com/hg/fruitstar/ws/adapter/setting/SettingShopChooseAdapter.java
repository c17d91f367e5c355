/*
 * Shows one row per ShopList4LoginModel in a shop-choice list, with the shop image and name. Rows
 * reuse recycled views through a ViewHolder kept in the view's tag.
 */
package com.hg.fruitstar.ws.adapter.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.model.ShopList4LoginModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class SettingShopChooseAdapter extends YBaseAdapter<ShopList4LoginModel> {

    public SettingShopChooseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once and cached in the tag. Reused rows skip the findViewById
        // calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_shop_choose, parent, false);
            holder = new ViewHolder();
            holder.shopChooseLLayout = (LinearLayout) convertView.findViewById(R.id.llayout_shop_choose);
            holder.shopImg = (ImageView) convertView.findViewById(R.id.img_shop);
            holder.shopNameTxt = (TextView) convertView.findViewById(R.id.txt_shop_name);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShopList4LoginModel model = itemList.get(position);
        // The image is cleared for an empty URL because a recycled row may still show the previous
        // shop's picture.
        if (!model.getImgUrl().isEmpty()) {
            LoadImgUtil.loadListImg(model.getImgUrl(), holder.shopImg);
        } else {
            holder.shopImg.setImageDrawable(null);
        }
        holder.shopNameTxt.setText(model.getShopName());

        return convertView;
    }

    static class ViewHolder {
        LinearLayout shopChooseLLayout;
        ImageView shopImg;
        TextView shopNameTxt;
    }
}
