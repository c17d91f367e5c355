/*
 * Lists the shop's products whose status is 仓库中 and opens ProductInfoActivity when a row is
 * tapped. EventBus registration lasts from onCreate to onDetach. In that window, a MessageEvent, a
 * pull-to-refresh or a fresh onCreateView each call initData. initData queries actionClient and
 * hands a non-null result to ProductUnShelvesAdapter. The refresh indicator closes after success
 * or failure.
 */
package com.hg.fruitstar.ws.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.T;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.model.ShopProductStatusEnum;
import com.galrilix.model.SpMyShopProductListModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.home.ProductInfoActivity;
import com.hg.fruitstar.ws.adapter.home.ProductUnShelvesAdapter;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 未上架商品Fragment
* */
public class ProductUnShelvesFragment extends YBaseFragment {
    private static final String TAG ="ProductUnShelvesFragment" ;
    private PullToRefreshListView listView;
    private ProductUnShelvesAdapter adapter;
    private View emptyView;
    /**
     * Replaced by a copy of each non-null list returned by initData.
     */
    private List<SpMyShopProductListModel> list;

    public ProductUnShelvesFragment() {
    }

    public static ProductUnShelvesFragment getInstance() {
        return new ProductUnShelvesFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses container only for layout params; attachToRoot is false because the fragment
        // manager attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_product_unshelves, container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.id_lv);
        emptyView = view.findViewById(R.id.llayout_list_empty);
        list = new ArrayList<>();
        // Rebuilt with every view, so rows are empty until the new request answers.
        adapter = new ProductUnShelvesAdapter(context, actionClient);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        // The load starts on each onCreateView, so coming back to this tab always refetches.
        initData();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SpMyShopProductListModel productListModel = (SpMyShopProductListModel) parent.getAdapter().getItem(position);
                Intent intent=new Intent(context,ProductInfoActivity.class);
                // The full model travels with the id; putExtra needs its type to be Serializable
                // or Parcelable.
                intent.putExtra("shopProductId",productListModel.getId());
                intent.putExtra("productItemMode",productListModel);
                startActivity(intent);

            }
        });
        //下拉上拉
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(TimeUtil.getCurrentTime(context));
                initData();
            }
        });
    }

    private void initData() {
        // Same request as the on-sale list except for the status filter. The empty second argument
        // is passed unchanged.
        actionClient.getWsShopProductAction().findMyList(ShopProductStatusEnum.仓库中, "", new ActionCallbackListener<List<SpMyShopProductListModel>>() {
            @Override
            public void onSuccess(List<SpMyShopProductListModel> data) {
                if (data != null) {
                    list.clear();
                    list.addAll(data);
                    adapter.setItems(data);
                }
                listView.finishRefresh();

            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
                listView.finishRefresh();
            }
        });
    }
    /**
     * Reloads on the main thread for any MessageEvent, regardless of its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent yy) {
        initData();
    }

    @Override
    public void onDetach() {
        // Pairs with the registration in onCreate, so a detached fragment gets no more reload
        // events.
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
