/*
 * Lists orders that have no ship-out code yet, page by page, with checkboxes so a set of them can
 * be turned into a new code. getData requests the page named by currentPage, appends its orders to
 * orderLists and builds the flat row list for OutCodeAdapter, replacing the rows for page 0 and
 * appending otherwise. Checking a shop row or select-all marks an order and all its items. The OK
 * button collects the codes of checked orders from orderLists and sends them to
 * generateGoOutOrder. On success a "getOutCode" MessageEvent is posted, and any MessageEvent
 * received here resets to page 0 and reloads.
 */
package com.hg.fruitstar.ws.fragment.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.T;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.model.GenerateGoOutModel;
import com.galrilix.model.SaOrderListItemModel;
import com.galrilix.model.SaOrderListModel;
import com.galrilix.model.SaOrderPageModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.service.OutCodeAdapter;
import com.hg.fruitstar.ws.fragment.YBaseFragment;
import com.hg.fruitstar.ws.view.OutCodeContent;
import com.hg.fruitstar.ws.view.OutCodeItem;
import com.hg.fruitstar.ws.view.OutCodeProductDivider;
import com.hg.fruitstar.ws.view.OutCodeShopDivider;
import com.hg.fruitstar.ws.view.OutCodeTop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutCodeNotPrintFragment extends YBaseFragment {
    // log tag
    private static final String TAG = OutCodeNotPrintFragment.class.getSimpleName();

    // 上拉更新相关
    private int currentPage = 0;
    private static final int pageSize = 10;

    private View rootView ;
    private OutCodeAdapter adapter;
    private PullToRefreshListView productList;
    /**
     * Codes gathered by calculate, sent to the server and also used as the event payload.
     */
    private List<String> orderCodes = new ArrayList<String>();
    /**
     * Every order loaded since the last reset, across all pages; calculate reads the checks from
     * here, not from the adapter.
     */
    private List<SaOrderListModel>orderLists;
    private CheckBox checkAllChk;
    private Button okBtn;
    private View emptyView;
    private LinearLayout chkLLayout;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_out_code_not_print,null);
            initView();
            initListener();
            // Data is loaded only when the view is first built; a reused view keeps its rows until
            // a refresh or an event.
            getData();
            EventBus.getDefault().register(this);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initView(){
        // 上拉更新商品列表
        productList = (PullToRefreshListView)rootView.findViewById(R.id.list_product);
        adapter = new OutCodeAdapter(context);
        productList.setAdapter(adapter);
        emptyView = rootView.findViewById(R.id.llayout_list_empty);
        productList.setEmptyView(emptyView);
        chkLLayout = (LinearLayout)rootView.findViewById(R.id.llayout_chk);
        checkAllChk = (CheckBox) rootView.findViewById(R.id.chk_check_all);

        okBtn = (Button) rootView.findViewById(R.id.id_btn_ok);
        // 订单集合内容
        orderLists = new ArrayList<SaOrderListModel>();
    }

    private void initListener(){
        // 拉到底端，添加数据
        productList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Loads another page only while the orders held exceed the pages already
                // requested: with 13 orders and currentPage 1, 13 - 10 = 3 > 0 so page 2 is
                // fetched; if page 2 brings nothing, 13 - 20 < 0 and reaching the end no longer
                // loads.
                int numb = orderLists.size()-(currentPage*pageSize);
                if (numb > 0){
                    currentPage++;
                    getData();
                }
            }
        });
        // 下拉更新数据
        productList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = TimeUtil.getCurrentTime(context);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Paging is reset and held orders dropped so page 0 replaces the adapter rows
                // instead of appending.
                currentPage = 0;
                orderLists.clear();
                getData();
            }
        });
        // 全选按钮
        chkLLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row toggles the checkbox itself, so doCheckAll reads the new state.
                checkAllChk.toggle();
                doCheckAll();
            }
        });

        adapter.setListener(new OutCodeAdapter.GoOutActionListener() {
            @Override
            public void checkGroup(int position, boolean isChecked) {
                currentCheck(position, isChecked);
            }

            @Override
            public void onShopNameClicked(SaOrderListModel data) {

            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calculate must run first so orderCodes holds the orders checked right now.
                calculate();
                createOutCode();
            }
        });
    }
    /**
     * 生成出货码
     */
    private void createOutCode(){
        GenerateGoOutModel model = new GenerateGoOutModel();
        model.setOrderCodes(orderCodes);
        actionClient.getGoOutAction().generateGoOutOrder(model, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                // This fragment is itself a MessageEvent subscriber, so the post also resets and
                // reloads this list.
                EventBus.getDefault().post(new MessageEvent("getOutCode", orderCodes));
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });
    }

    /**
     * 点击全选按钮做出的数据改变
     */
    private void doCheckAll(){
        for (int i=0; i<adapter.getCount();i++){
            OutCodeContent content = (OutCodeContent)adapter.getItem(i);
            // Only shop rows are passed on, each marking its whole order; every call notifies the
            // adapter.
            if (content instanceof OutCodeTop){
                ((OutCodeTop) content).getModel();
                currentCheck(i,checkAllChk.isChecked());
            }
        }
    }

    /**
     * 点击所做出改变
     * @param position 当前的位置
     * @param isChecked 是否为选中
     */
    private void currentCheck(int position,boolean isChecked){
        OutCodeContent content = (OutCodeContent) adapter.getItem(position);
        SaOrderListModel orderData;
        // position must point at an item or a shop row, as the else branch casts to OutCodeTop. A
        // product row stands for its parent order, so checking either marks the whole order and
        // every item in it; the order's item list must be non-null.
        if (content instanceof OutCodeItem){
            orderData = ((OutCodeItem) content).getModel();
        }else{
            orderData = ((OutCodeTop) content).getModel();
        }
        //  改变当前状态
        orderData.setChecked(isChecked);
        // 选中所有的子商品
        for (SaOrderListItemModel item : orderData.getItems()){
            item.setChecked(isChecked);
        }
        // 更新
        adapter.notifyDataSetChanged();
    }

    /**
     * 从后台获取数据
     */
    private void getData(){
        // page is captured so the callback handles the page this request asked for, even if
        // currentPage changes before it returns.
        final int page = currentPage;
        actionClient.getGoOutAction().findNoGenerateOrder(page, pageSize, new ActionCallbackListener<SaOrderPageModel>() {
            @Override
            public void onSuccess(SaOrderPageModel data) {
                List<OutCodeContent> list = new ArrayList<OutCodeContent>();
                // Pages past the total are ignored: with 25 orders, page 2 gives 25 - 20 = 5 and
                // is kept, page 3 gives -5 and adds nothing.
                int numb = data.getTotalCount() - (page * pageSize);
                if (numb >= 0) {
                    orderLists.addAll(data.getModels());
                    for (SaOrderListModel model : data.getModels()) {
                        // 显示商铺和分割线
                        OutCodeShopDivider shopDivider = new OutCodeShopDivider();
                        list.add(shopDivider);
                        OutCodeTop top = new OutCodeTop(model);
                        model.setShopSettled(true);
                        list.add(top);
                        // 这里面确认是否有item
                        if (model.getItems() != null && model.getItems().size() > 0) {
                            int index = 0;
                            for (SaOrderListItemModel item : model.getItems()) {
                                OutCodeItem oitem = new OutCodeItem(item, model);
                                item.setShopSettled(true);
                                list.add(oitem);
                                index++;
                                //最后一个product没有分隔线
                                if (index != model.getItems().size()) {
                                    // 分割item和item
                                    OutCodeProductDivider divider = new OutCodeProductDivider();
                                    list.add(divider);
                                }
                            }
                        }

                    }
                    // Page 0 replaces the rows so a refresh starts over; later pages append.
                    if (page == 0) {
                        adapter.setItems(list);
                    } else {
                        adapter.addItems(list);
                    }
                }
                productList.finishRefresh();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
                // Undoes only the page advance made for this request, and not after a refresh has
                // already reset currentPage.
                if (page > 0 && currentPage == page) {
                    currentPage--;
                }
                productList.finishRefresh();
            }
        });
    }

    /**
     * 计算结果
     */
    private void calculate() {
        // Rebuilt from scratch each time, so unchecked orders drop out; orders from every loaded
        // page count.
        orderCodes.clear();
        for(SaOrderListModel model: orderLists) {
            if (model.isChecked()) {
                orderCodes.add(model.getCode());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent event)
    {
        // Any event, whatever its name, clears select-all and reloads from page 0, which replaces
        // the rows.
        checkAllChk.setChecked(false);
        currentPage = 0;
        orderLists.clear();
        getData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the single register made when the view was first built.
        EventBus.getDefault().unregister(this);
    }
}
