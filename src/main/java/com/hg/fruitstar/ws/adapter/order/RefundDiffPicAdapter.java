/*
 * Shows each URL in the list as a rounded image, loaded with corner value 6 and a default
 * drawable.
 */
package com.hg.fruitstar.ws.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrilix.core.glide.LoadImgUtil;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

/**
 * 非标退款图片
 */
public class RefundDiffPicAdapter extends YBaseAdapter<String>{

    public RefundDiffPicAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and the layout's root is cast to ImageView, so
        // that root must be an ImageView.
        convertView = inflater.inflate(R.layout.item_imageview,parent,false);
        LoadImgUtil.loadRoundImg((String) getItem(position),((ImageView)convertView),6, R.drawable.bg_default_image);
        return convertView;
    }
}
