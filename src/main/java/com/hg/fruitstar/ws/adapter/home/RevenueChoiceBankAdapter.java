/*
 * Binds a list of banks to rows that show each bank's name and icon, with a divider under every
 * row except the last. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.model.SmBankListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class RevenueChoiceBankAdapter extends YBaseAdapter<SmBankListModel> {

    public RevenueChoiceBankAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_revenue_choice_bank, parent, false);
            vh = new ViewHolder();
            vh.icon = (ImageView) convertView.findViewById(R.id.id_img_icon);
            vh.name = (TextView) convertView.findViewById(R.id.id_tv_name);
            vh.line = convertView.findViewById(R.id.id_line);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The divider is shown or hidden on every bind, because a recycled view may come from the
        // last row. With 4 items, only position 3 hides it.
        if (position == getCount() - 1) {
            vh.line.setVisibility(View.GONE);
        } else {
            vh.line.setVisibility(View.VISIBLE);
        }
        final SmBankListModel model = (SmBankListModel) getItem(position);
        vh.name.setText(model.getName());
        LoadImgUtil.loadListImg(model.getImgUrl(), vh.icon);
        return convertView;
    }

    private class ViewHolder {
        private ImageView icon;
        private TextView name;
        private View line;
    }
}
