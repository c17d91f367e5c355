package com.hg.fruitstar.ws.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrilix.model.ShipperModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 物流公司选择popupwindow：列出按运单号识别出的物流公司，点击一项回调给发货界面
 */
public class LogisticsPopupWindow extends BasePopupWindow {

    private ItemClickListener listener;
    private ListView listView;
    private ShipperAdapter adapter;

    public LogisticsPopupWindow(Context context) {
        super(context);
        listView = (ListView) findViewById(R.id.lv_logistics);
        adapter = new ShipperAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a tap changes nothing.
                if (listener != null) {
                    listener.click((ShipperModel) adapter.getItem(position));
                }
            }
        });
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 替换显示的物流公司
     */
    public void setData(List<ShipperModel> data) {
        adapter.setItems(data);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popupwindow_logistics);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.ll_logistics_content);
    }

    /**
     * 物流公司列表，每行显示公司名称
     */
    private static class ShipperAdapter extends YBaseAdapter<ShipperModel> {

        public ShipperAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_popup_logistics_shipper, parent, false);
            }
            ShipperModel model = itemList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_shipper_name)).setText(model.getShipperName());
            return convertView;
        }
    }

    /**
     * 回调接口
     */
    public interface ItemClickListener {
        /**
         * 选中物流公司
         */
        void click(ShipperModel shipperModel);
    }
}
