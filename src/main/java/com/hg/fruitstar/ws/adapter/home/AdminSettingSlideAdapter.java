/*
 * Feeds shop administrators into a swipeable list from the slidelistview library. Each row has a
 * front layout with avatar, name, phone and role, plus a right back view holding a delete button.
 * Rows are read directly from the list given to the constructor. Confirming a delete does not
 * change that list; it posts an "admindel" MessageEvent carrying the row position on the default
 * EventBus, and a subscriber elsewhere must do the removal.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.StringUtil;
import com.galrilix.model.SpShopUserListModel;
import com.hg.fruitstar.ws.R;
import com.taro.slidelistview.SlideBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdminSettingSlideAdapter  extends SlideBaseAdapter {

    class ViewHolder {

        ImageView headImg;
        TextView nameTv;
        TextView phoneTv;
        TextView classTv;
        Button delBtn;
    }
    /**
     * This is the caller's list itself, so changes the caller makes to it appear when the list
     * next redraws.
     */
    private List<SpShopUserListModel> datas;
    public AdminSettingSlideAdapter(Context context, List<SpShopUserListModel> datas) {
        super(context);
        this.datas = datas;
    }

    @Override
    public int getFrontViewId(int position) {
        return R.layout.item_lv_admin_setting;
    }

    @Override
    public int getLeftBackViewId(int position) {
        // Returns 0 here instead of a layout id, while the right side gets row_right_back_view.
        return 0;
    }

    @Override
    public int getRightBackViewId(int position) {
        return R.layout.row_right_back_view;
    }



    @Override
    public int getCount() {
        // The constructor must be given a non-null list, since the count is read straight from it.
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }



    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // createConvertView builds the row from the front and back layout ids above, so the
            // delete button is found in the same view tree as the front fields.
            convertView = createConvertView(position);
            viewHolder = new ViewHolder();
            viewHolder.headImg = (ImageView) convertView.findViewById(R.id.id_img_head);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.id_tv_name);
            viewHolder.phoneTv = (TextView) convertView.findViewById(R.id.id_tv_phone);
            viewHolder.classTv = (TextView) convertView.findViewById(R.id.id_tv_class);
            viewHolder.delBtn = (Button) convertView.findViewById(R.id.delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SpShopUserListModel item= (SpShopUserListModel) getItem(position);
        // When StringUtil reports the name empty, the text is set to "" so that a recycled row
        // never keeps the previous admin's name.
        if (!StringUtil.isEmpty(item.getName())) {
            viewHolder.nameTv.setText(item.getName());
        }else {
            viewHolder.nameTv.setText("");
        }
        LoadImgUtil.loadimg(item.getImgUrl(), viewHolder.headImg);
        viewHolder.phoneTv.setText(item.getMobilePh());
        viewHolder.classTv.setText(item.getRoleName());
        // A new listener is attached on every bind, so the position it captures always matches the
        // row currently shown.
        viewHolder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel button's listener does nothing.
                new AlertDialog(mContext).builder().setMsg("确定要删除该管理员吗？").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position travels as a string; for example, the fourth row posts "3",
                        // and the subscriber has to map it back into the same list.
                        EventBus.getDefault().post(new MessageEvent("admindel", position+""));

                    }
                }).show();
            }
        });

        return convertView;
    }

}
