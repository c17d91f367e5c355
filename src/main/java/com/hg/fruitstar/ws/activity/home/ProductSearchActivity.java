/*
 * Searches the merchant's on-sale products by keyword and lists the results with the same adapter
 * as the on-sale list. The editor action on the input starts a search only for non-empty text.
 * setData then sends the keyword with the on-sale status and hands the returned list to the
 * adapter. Tapping a result opens its detail screen and closes the search. The activity stays
 * registered on EventBus until onDestroy, and any MessageEvent closes it.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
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
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.T;
import com.galrilix.model.ShopProductStatusEnum;
import com.galrilix.model.SpMyShopProductListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.ProductOnSaleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:商家后台模块-商品管理-搜索商品
 */
public class ProductSearchActivity extends YBaseActivity {
    private static final String TAG = ProductSearchActivity.class.getSimpleName();
    private EditText searchInputEdt;
    private ImageView forkImg;
    private Button cancleBtn;
    private ListView listView;
    private ProductOnSaleAdapter adapter;
    /**
     * Holds a copy of the latest results, while the adapter itself receives the returned list.
     */
    private List<SpMyShopProductListModel> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);
        initView();
        initListener();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        searchInputEdt = (EditText) findViewById(R.id.edt_search_input);
        forkImg = (ImageView) findViewById(R.id.img_fork);
        cancleBtn = (Button) findViewById(R.id.btn_cancel);
        listView = (ListView) findViewById(R.id.id_lv_search);

        adapter = new ProductOnSaleAdapter(ProductSearchActivity.this, actionClient);
        listView.setAdapter(adapter);
    }

    private void initListener() {
        searchInputEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String keyword = v.getText().toString();
                // Non-empty text hides the keyboard, runs the search and consumes the action by
                // returning true. Empty text returns false, which leaves the default handling and
                // sends no request.
                if (keyword != null && !keyword.isEmpty()){
                    KeyBoardUtil.closeKeybord(searchInputEdt, context);
                    setData();
                    return true;
                }
                return false;
            }
        });
        forkImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the input leaves the current results listed.
                searchInputEdt.setText("");
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //点击item跳转到商品详情页
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter at the tapped position. The detail screen is
                // told it is on sale, matching the status the search filters on, and the search
                // screen then finishes.
                SpMyShopProductListModel model = (SpMyShopProductListModel) parent.getAdapter().getItem(position);
                Intent intent = new Intent(context, ProductInfoActivity.class);
                intent.putExtra("shopProductId", model.getId());
                intent.putExtra("isOnSale", true);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * 设置数据
     */
    private void setData() {
        String keyword = searchInputEdt.getText().toString();
        if (keyword != null) {
            // Only products with on-sale status are searched. A null result leaves the previous
            // results in place; otherwise both the copy and the adapter's items are replaced.
            actionClient.getWsShopProductAction().findMyList(ShopProductStatusEnum.出售中, keyword, new ActionCallbackListener<List<SpMyShopProductListModel>>() {
                @Override
                public void onSuccess(List<SpMyShopProductListModel> data) {
                    if (data != null) {
                        lists.clear();
                        lists.addAll(data);
                        adapter.setItems(data);
                    }
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    T.showShort(context, msg);
                }
            });
        } else {//输入关键词
            T.showShort(context, "请输入关键词");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent message) {
        // Any MessageEvent, whatever its content, closes the search screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
