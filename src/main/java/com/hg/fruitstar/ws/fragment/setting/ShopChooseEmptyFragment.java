/*
 * Shows a notice with a button that opens ShopCreateActivity; the inflated view is cached in the
 * fragment and reused whenever the view is created again.
 */
package com.hg.fruitstar.ws.fragment.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.setting.ShopCreateActivity;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

/**
 * 门店选择：还没有店铺时显示，提示并提供创建店铺的入口
 */
public class ShopChooseEmptyFragment extends YBaseFragment {
    private View view;//缓存Fragment view
    private Button createBtn;//创建店铺

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and listener wiring happen only on the first call; later calls return the same
        // view with the same listener.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_shop_choose_empty, container, false);
            initView();
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        // The cached view may still be attached to the previous container, and a view that already
        // has a parent would make the framework's addView throw IllegalStateException.
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void initView() {
        createBtn = (Button) view.findViewById(R.id.btn_shop_create);
        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopCreateActivity.class);
                startActivity(intent);
            }
        });
    }
}
