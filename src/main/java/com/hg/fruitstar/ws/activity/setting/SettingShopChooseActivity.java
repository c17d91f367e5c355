/*
 * Lists the user's shops so one can be chosen, with a name search, an add-shop button and a close
 * button. initData fetches the shops over the network; the result is copied into the list field
 * and also shown by the adapter. Pressing the keyboard action filters that cached list locally
 * through setData, without a new request. Clearing the search field fetches again. Tapping a row
 * calls ActivityCollector.finishAll and then passes that shop's id to switchShop. The add button
 * opens ShopCreateActivity.
 */
package com.hg.fruitstar.ws.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.KeyBoardUtil;
import com.galrilix.core.util.T;
import com.galrilix.model.ShopList4LoginModel;
import com.hg.fruitstar.ws.ActivityCollector;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.setting.SettingShopChooseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettingShopChooseActivity extends YBaseActivity {

    private static final String TAG = SettingShopChooseActivity.class.getSimpleName();

    private SettingShopChooseAdapter listAdapter;
    private ListView listView;

    private EditText searchEdt;
    private ImageView closeImg;
    private Button addBtn;

    /**
     * Master copy of the last fetched shops. setData filters from it, so a search always starts
     * from the full set, never from a previous search result.
     */
    private List<ShopList4LoginModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_shop_choose);
        initView();
        initListener();
        // initData runs last, because its callback writes into the adapter that initView creates.
        initData();
    }

    private void initView() {

        searchEdt = (EditText) findViewById(R.id.edt_search);
        closeImg = (ImageView) findViewById(R.id.id_img_finish);
        addBtn = (Button) findViewById(R.id.id_btn_add);
        listView = (ListView) findViewById(R.id.id_lv_shop);
        listAdapter = new SettingShopChooseAdapter(context);
        listView.setAdapter(listAdapter);
    }

    private void initListener() {

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopCreateActivity.class);
                startActivity(intent);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityCollector.finishAll();
                // The row's model comes from the adapter at the tapped position. Its shop id is
                // the only value switchShop receives.
                ShopList4LoginModel businessModel = (ShopList4LoginModel) parent.getAdapter().getItem(position);
                // 切换店铺
                switchShop(businessModel.getShopId());
            }
        });

        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String key = v.getText().toString();
                // An empty query returns false, so the editor action is left unhandled. A
                // non-empty query hides the keyboard, filters the list, and returns true to
                // consume the action.
                if (key == null || key.isEmpty()) {
                    return false;
                } else {
                    KeyBoardUtil.hideSoftKeybord(SettingShopChooseActivity.this);
                    setData(key);
                    return true;
                }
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
                // Only a fully emptied field triggers a reload. Partial edits change nothing until
                // the keyboard action is pressed.
                if (s.length() == 0) {
                    // 清空搜索框的时候重新请求数据
                    initData();
                }
            }
        });
    }

    private void setData(String key) {
        // When the cached list is empty, nothing happens and the adapter keeps showing its current
        // rows.
        if (list != null && list.size() > 0) {
            List<ShopList4LoginModel> listData = new ArrayList<ShopList4LoginModel>();
            for (ShopList4LoginModel model : list) {
                // A shop matches if its name equals the key or contains it. The contains test
                // alone covers equality. Matching is case-sensitive; for example, key "水果" matches
                // both "水果" and "水果店".
                if (key.equals(model.getShopName()) || model.getShopName().contains(key)) {
                    listData.add(model);
                }
            }
            // The adapter receives a new filtered list, while the list field is left untouched for
            // later searches.
            listAdapter.setItems(listData);
        }
    }

    private void initData() {
        // 从网络获取数据
        actionClient.getWsShopProductAction().getMyShopList(new ActionCallbackListener<List<ShopList4LoginModel>>() {
            @Override
            public void onSuccess(List<ShopList4LoginModel> data) {
                // A null response leaves both the cached list and the adapter unchanged. Otherwise
                // the cache is replaced by the response's elements, and the adapter is given the
                // response list itself.
                if (data != null) {
                    list.clear();
                    list.addAll(data);
                    listAdapter.setItems(data);
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // On failure only a short message is shown; earlier data stays in place.
                T.showShort(context, message);
            }
        });
    }

}
