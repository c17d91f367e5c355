/*
 * Shows order-intention contacts with name, phone, count and a tag icon. changeIcon picks the icon
 * from the isSign field, which getView sets from each item's tag just before calling it. Tapping
 * the tag area passes the item and that row's icon view to the registered Listener. The listener
 * can then change the tag and redraw the icon itself, without a full refresh.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.model.SaOrderIntentionListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class ContactListAdapter extends YBaseAdapter<SaOrderIntentionListModel> {
    /**
     * All rows share this one field, which holds the tag of the item bound most recently;
     * changeIcon reads it.
     */
    private boolean isSign;
    private Listener listener;

    public ContactListAdapter(Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contact_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.id_tv_name);
            viewHolder.phoneTv = (TextView) convertView.findViewById(R.id.id_tv_phone);
            viewHolder.numbTv = (TextView) convertView.findViewById(R.id.id_tv_numb);
            viewHolder.signLl = (LinearLayout) convertView.findViewById(R.id.id_ll_sign);
            viewHolder.signImg = (ImageView) convertView.findViewById(R.id.id_img_sign);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SaOrderIntentionListModel item = (SaOrderIntentionListModel) getItem(position);

        viewHolder.nameTv.setText(item.getUserName());
        viewHolder.phoneTv.setText(item.getMobilePh());
        // Concatenating with "" turns the number into text; passing an int directly to setText
        // would be treated as a string resource id.
        viewHolder.numbTv.setText(item.getCount() + "");

        // The icon follows the item's tag.
        isSign = item.isTag();
        changeIcon(viewHolder.signImg);

        // This final copy lets the click listener reach this row's icon view.
        final ViewHolder vh = viewHolder;
        viewHolder.signLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnSetTag(item, vh.signImg);
                }
            }
        });

        return convertView;
    }

    public interface Listener {
        /**
         * imageView is the tapped row's icon, passed so the callee can update it directly.
         */
        void OnSetTag(SaOrderIntentionListModel item, ImageView imageView);
    }

    private class ViewHolder {
        private TextView nameTv;
        private TextView phoneTv;
        private TextView numbTv;
        private LinearLayout signLl;
        private ImageView signImg;
    }

    /**
     * Callers must set isSign first. When it is true the icon_xiugaipro_ziti image is shown,
     * otherwise icon_xiugaipro_disf.
     */
    public void changeIcon(ImageView imgView) {
        if (isSign) {
            imgView.setImageResource(R.drawable.icon_xiugaipro_ziti);
        } else {
            imgView.setImageResource(R.drawable.icon_xiugaipro_disf);
        }
    }
}
