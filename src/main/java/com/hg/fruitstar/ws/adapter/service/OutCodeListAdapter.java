/*
 * Uses the same delegating scheme as the other out-code adapter, but over printed-content items
 * and with its own listener interface of the same shape. Each item builds its row from the shared
 * inflater and reports taps through the listener.
 */
package com.hg.fruitstar.ws.adapter.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galrilix.model.SaOrderListModel;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;
import com.hg.fruitstar.ws.view.OutCodePrintedContent;

public class OutCodeListAdapter extends YBaseAdapter<OutCodePrintedContent>{

    private GoOutActionListener listener;

    public void setListener(GoOutActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).getViewType();
    }

    public OutCodeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return itemList.get(position).getView(position,convertView,parent,inflater,listener);
    }

    @Override
    public int getViewTypeCount() {
        return 5;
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
