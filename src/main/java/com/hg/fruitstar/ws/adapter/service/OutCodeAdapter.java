/*
 * Hands the building of each row to the content object at that position. The adapter passes the
 * inflater and listener along, so rows can report shop-name taps and group check changes back to
 * whoever registered the listener. The adapter itself holds no row layout logic.
 */
package com.hg.fruitstar.ws.adapter.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galrilix.model.SaOrderListModel;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;
import com.hg.fruitstar.ws.view.OutCodeContent;

public class OutCodeAdapter extends YBaseAdapter<OutCodeContent> {

    private GoOutActionListener listener;

    public OutCodeAdapter(Context context) {
        super(context);
    }

    public void setListener(GoOutActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return itemList.get(position).getView(position,convertView,parent,inflater,listener);
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * 回调接口
     */
    public interface GoOutActionListener{
        /**
         * 门店名称被点击
         * @param model
         */
        void onShopNameClicked(SaOrderListModel model);

        void checkGroup(int position, boolean isChecked);
    }
}
