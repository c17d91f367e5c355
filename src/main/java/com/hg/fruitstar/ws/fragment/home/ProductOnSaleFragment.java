/*
 * Lists the shop's products whose status is 出售中 and opens ProductInfoActivity for a tapped row.
 * The fragment registers on EventBus in onCreate and unregisters in onDetach. Between those two
 * calls, each posted MessageEvent reloads the list, and so do pull-to-refresh and each creation of
 * the view. initData fetches through actionClient and hands the result to ProductOnSaleAdapter. It
 * closes the refresh indicator on both success and failure.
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
import com.hg.fruitstar.ws.adapter.home.ProductOnSaleAdapter;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 出售中商品fragment
* */
public class ProductOnSaleFragment extends YBaseFragment {
    private static final String TAG = "ProductOnSaleFragment";
    private PullToRefreshListView listView;
    private ProductOnSaleAdapter adapter;
    private View emptyView;
    /**
     * Cleared and refilled from each non-null result of initData.
     */
    private List<SpMyShopProductListModel> list;

    public ProductOnSaleFragment() {
    }

    /**
     * Returns a new instance on each call, so no view or context is shared between uses.
     */
    public static ProductOnSaleFragment getInstance() {
        return new ProductOnSaleFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container without attaching, so the parent's layout params apply while
        // the fragment manager adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_product_onsale, container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.id_lv);
        emptyView = view.findViewById(R.id.llayout_list_empty);
        list = new ArrayList<>();
        // A new adapter is built with each view, so a rebuilt view shows no rows until initData
        // answers.
        adapter = new ProductOnSaleAdapter(context, actionClient);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        // Runs on every onCreateView, so returning to this fragment always fetches the list again.
        initData();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SpMyShopProductListModel productListModel = (SpMyShopProductListModel) parent.getAdapter().getItem(position);
                Intent intent=new Intent(context,ProductInfoActivity.class);
                // Sends both the id and the whole row model; putExtra only accepts the model if
                // its type is Serializable or Parcelable.
                intent.putExtra("shopProductId",productListModel.getId());
                intent.putExtra("productItemMode",productListModel);
                startActivity(intent);
            }
        });
        //上拉下拉
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(TimeUtil.getCurrentTime(context));
                initData();
            }
        });
    }

    private void initData() {
        // The empty second argument is passed as it stands. A null result leaves the adapter and
        // list unchanged, and the indicator is closed on every outcome.
        actionClient.getWsShopProductAction().findMyList(ShopProductStatusEnum.出售中, "", new ActionCallbackListener<List<SpMyShopProductListModel>>() {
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
     * Any posted MessageEvent triggers a reload on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent yy) {
        initData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
