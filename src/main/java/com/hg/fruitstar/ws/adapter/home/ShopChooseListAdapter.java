/*
 * Lists the shops available to the user, each with an image and a name, and a tap on a row passes
 * that shop's id to the hosting ShopChooseActivity's switchShop. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.model.ShopList4LoginModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.setting.ShopChooseActivity;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class ShopChooseListAdapter extends YBaseAdapter<ShopList4LoginModel> {
    public ShopChooseListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_shop_choose, parent, false);
            vh = new ViewHolder();
            vh.shopChooseLLayout = (LinearLayout) convertView.findViewById(R.id.llayout_shop_choose);
            vh.shopImg = (ImageView) convertView.findViewById(R.id.img_shop);
            vh.shopNameTxt = (TextView) convertView.findViewById(R.id.txt_shop_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // shop is final because the click listener below uses it to send this row's shop id.
        final ShopList4LoginModel shop = itemList.get(position);
        // An empty URL skips loading and clears the image the recycled view may still show.
        if (!shop.getImgUrl().isEmpty()) {
            LoadImgUtil.loadListImg(shop.getImgUrl(), vh.shopImg);
        } else {
            vh.shopImg.setImageDrawable(null);
        }
        vh.shopNameTxt.setText(shop.getShopName());
        // The context is cast to ShopChooseActivity, so this adapter only works when it was built
        // with that activity as its context.
        vh.shopChooseLLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ShopChooseActivity)context).switchShop(shop.getShopId());
            }
        });

        return convertView;
    }

    static class ViewHolder {
        LinearLayout shopChooseLLayout;
        ImageView shopImg;
        TextView shopNameTxt;
    }
}
