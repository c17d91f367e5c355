/*
 * Shows printed out-codes as a pull-to-refresh list, loaded ten records per request from the
 * go-out action. The view is built once and cached, and its first creation sets up the list and
 * its listeners and fetches page 0. Each response is flattened into one mixed row list for the
 * adapter, which replaces its rows for page 0 and appends them for later pages. currentPage is the
 * shared cursor: pulling down resets it to 0, reaching the last row advances it, and a failed
 * load-more steps it back.
 */
package com.hg.fruitstar.ws.fragment.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.T;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.model.GoOutAndOrderListModel;
import com.galrilix.model.GoOutPageModel;
import com.galrilix.model.SaOrderListItemModel;
import com.galrilix.model.SaOrderListModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.service.OutCodeListAdapter;
import com.hg.fruitstar.ws.fragment.YBaseFragment;
import com.hg.fruitstar.ws.view.OutCodePrintedItem;
import com.hg.fruitstar.ws.view.OutCodePrintedProductDivider;
import com.hg.fruitstar.ws.view.OutCodePrintedShopDivider;
import com.hg.fruitstar.ws.view.OutCodePrintedShopInfoItem;
import com.hg.fruitstar.ws.view.OutCodePrintedTop;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打印
 */
public class OutCodePrintedFragment extends YBaseFragment {
    private static final String TAG = "OutCodePrintedFragment";
    private int currentPage = 0;//当前页数 0开始
    private View rootView;//缓存Fragment view
    private PullToRefreshListView orderListPtr;//下拉列表
    private OutCodeListAdapter adapter;
    private View emptyView;//空视图

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup and the first fetch run only on the first call; later calls reuse the cached view
        // and the rows it already holds.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_out_code_printed, null);
            initView();
            initListener();
            getData();
        }
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * view初始化
     */
    private void initView() {
        orderListPtr = (PullToRefreshListView) rootView.findViewById(R.id.ptr_list_order);
        emptyView = rootView.findViewById(R.id.id_ll_rank_empty);

        adapter = new OutCodeListAdapter(context);
        orderListPtr.setAdapter(adapter);
        // The list shows the empty view while the adapter holds no rows.
        orderListPtr.setEmptyView(emptyView);
    }

    /**
     * 初始化控件监听事件
     */
    private void initListener() {
        //下拉刷新事件
        orderListPtr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(TimeUtil.getCurrentTime(context));
                // Resetting to page 0 makes the next success replace the adapter rows instead of
                // appending to them.
                currentPage = 0;//重置页数参数
                getData();
            }
        });

        //上滑加载更多
        orderListPtr.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible()
            {
                // Advanced before the request so getData asks for the next page; onFailure steps
                // it back if that request fails.
                currentPage++;
                getData();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The page is captured so the callback picks replace or append, and decides on a rollback,
        // by the page that was requested, even if currentPage has changed since.
        final int page = currentPage;
        actionClient.getGoOutAction().findPrintedOrder(page, 10, new ActionCallbackListener<GoOutPageModel>() {
            @Override
            public void onSuccess(GoOutPageModel goOutPageModel) {

                List list = new ArrayList<>();

                // Rows are built only while the total count still reaches this page's start. With
                // 25 records, page 2 gives 25 - 20 = 5 and is used, while page 3 gives -5 and adds
                // nothing, though the refresh indicator is still finished.
                if (goOutPageModel.getTotalCount() - (page * 10) >= 0) {

                    // Each model becomes a shop divider and a header row, then for each of its
                    // orders a shop-info row followed by that order's item rows.
                    for (GoOutAndOrderListModel model : goOutPageModel.getModels()) {
                        list.add(new OutCodePrintedShopDivider());
                        list.add(new OutCodePrintedTop(model));

                        for (SaOrderListModel orderModel : model.getOrderModels()) {
                            OutCodePrintedShopInfoItem item1 = new OutCodePrintedShopInfoItem(orderModel);
                            // Clears the shop-settled flag on the order model right after wrapping
                            // it in its row; each item model is cleared the same way below.
                            orderModel.setShopSettled(false);
                            list.add(item1);

                            List<SaOrderListItemModel> items = orderModel.getItems();
                            if (items != null && items.size() > 0) {
                                int i = 0;
                                for (SaOrderListItemModel item : items) {
                                    OutCodePrintedItem item2 = new OutCodePrintedItem(item, orderModel);
                                    item.setShopSettled(false);
                                    list.add(item2);

                                    i++;
                                    //不为最后一项
                                    if (i != orderModel.getItems().size()) {
                                        OutCodePrintedProductDivider item3 = new OutCodePrintedProductDivider();
                                        list.add(item3);
                                    }
                                }
                            }
                        }
                    }

                    // The page captured when the request was sent decides between replacing and
                    // appending.
                    if (page == 0) {
                        adapter.setItems(list);
                    } else {
                        adapter.addItems(list);
                    }
                }
                orderListPtr.finishRefresh();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // Only a failed load-more rolls back, and only if no refresh or further load has
                // moved currentPage since. If page 3 fails while currentPage is 3, it returns to 2
                // and the next last-row event asks for page 3 again.
                if (page > 0 && currentPage == page) {
                    currentPage--;
                }
                T.showShort(context, msg);
                orderListPtr.finishRefresh();
            }
        });
    }
}
