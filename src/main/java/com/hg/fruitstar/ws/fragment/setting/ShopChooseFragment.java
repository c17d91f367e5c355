/*
 * Shop picker that lists the shops held by the hosting ShopChooseActivity and narrows them by name
 * when the keyboard search key is pressed. The view is built once and cached. The list is copied
 * from the activity during setup and again whenever the search box is cleared. A search only
 * replaces what the adapter shows, leaving the copied list whole for the next search.
 */
package com.hg.fruitstar.ws.fragment.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrilix.core.util.KeyBoardUtil;
import com.galrilix.model.ShopList4LoginModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.setting.ShopChooseActivity;
import com.hg.fruitstar.ws.adapter.home.ShopChooseListAdapter;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店选择
 */
public class ShopChooseFragment extends YBaseFragment {
    private static final String TAG = "ShopChooseFragment";
    private View view;//缓存Fragment view
    /**
     * Full, unfiltered copy of the activity's shops; searches read from it and never change it.
     */
    private List<ShopList4LoginModel> list = new ArrayList<>();//列表数据
    private EditText searchEdt;//搜索编辑框
    private ListView listView;
    private ShopChooseListAdapter listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null){
            //生成view
            view = inflater.inflate(R.layout.fragment_shop_choose, null);
            initView();
        }
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * view初始化
     */
    private void initView(){
        searchEdt = (EditText) view.findViewById(R.id.edt_search);
        listView = (ListView) view.findViewById(R.id.list_shop);

        listAdapter = new ShopChooseListAdapter(context);
        listView.setAdapter(listAdapter);

        initData();

        //软键盘的搜索键监听
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                String msg = textView.getText().toString();//获取搜索框内容
                // Empty input returns false and leaves the current rows as they are; otherwise the
                // keyboard is hidden and the event is consumed.
                if (msg != null && !msg.isEmpty()) {
                    KeyBoardUtil.hideSoftKeybord(getActivity());//隐藏软键盘
                    setData(msg);
                    return true;
                }
                return false;
            }
        });

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box restores the full list, since a search changed only the
                // adapter's rows.
                if (s.length() == 0){
                    initData();
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData(){
        list.clear();
        // The cast requires this fragment to be hosted by ShopChooseActivity; any other host makes
        // it fail with a ClassCastException.
        for (ShopList4LoginModel model : ((ShopChooseActivity)context).list) {
            list.add(model);
        }
        listAdapter.setItems(list);
    }

    /**
     * 按门店名称筛选数据（不区分大小写）
     * @param msg
     */
    private void setData(String msg){
        // With no shops loaded nothing is filtered and the adapter keeps its rows.
        if (list != null && list.size()>0){
            ArrayList<ShopList4LoginModel> models = new ArrayList<>();
            for (ShopList4LoginModel model : list) {
                // Names match by lowercase substring. The query "STORE" becomes "store", which is
                // found in "central store", so a shop named "Central Store" is kept.
                if (msg.equals(model.getShopName().toLowerCase()) || model.getShopName().toLowerCase().contains(msg.toLowerCase())){
                    models.add(model);
                }
            }
            listAdapter.setItems(models);
        }
    }
}
