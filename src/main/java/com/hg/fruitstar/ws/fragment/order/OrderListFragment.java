/*
 * Shows the seller's ordinary orders as a paged list, filtered by the status tab, and runs order
 * actions from each row's buttons. getData asks for the page in currentPage with the current
 * orderStatus; page 0 replaces the list and later pages are appended. Pull-to-refresh and tab
 * changes reset to page 0, and reaching the last item moves one page further. Row buttons either
 * open another screen or call an order action that updates the row or reloads the list. EventBus
 * messages trigger reloads, the print progress dialog, or a freight change for the order code
 * saved earlier in orderCode.
 */
package com.hg.fruitstar.ws.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.model.OrderStatusEnum;
import com.galrilix.model.OrderTypeEnum;
import com.galrilix.model.SaOrderListModel;
import com.galrilix.model.SaOrderOpRtnModel;
import com.galrilix.model.SaOrderPageModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.fruitstar.ws.PrintService;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.order.DeliveryActivity;
import com.hg.fruitstar.ws.activity.order.ModifyPriceActivity;
import com.hg.fruitstar.ws.activity.order.OrderInfoActivity;
import com.hg.fruitstar.ws.activity.order.OrderModifyFreightActivity;
import com.hg.fruitstar.ws.activity.order.OrderTrackingActivity;
import com.hg.fruitstar.ws.adapter.order.OrderListAdapter;
import com.hg.fruitstar.ws.entity.TabEntity;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单页面
 */

public class OrderListFragment extends YBaseFragment {
    private static final String TAG = "OrderListFragment";//调试用
    /**
     * Built once and kept, so a second onCreateView call returns the same view without inflating
     * it again or fetching data again.
     */
    private View rootView;
    private PullToRefreshListView orderListPtr;
    private View emptyView;
    private OrderListAdapter listAdapter;
    private CommonTabLayout tablayout;
    //页码
    private int currentPage = 0;
    //未返回的请求数
    private int pendingRequests = 0;
    /**
     * Sent with every findWsOrder request; only a tab selection changes it.
     */
    private OrderStatusEnum orderStatus = OrderStatusEnum.全部;//默认查询全部订单

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (null == rootView) {
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_order_list, null);
            // initView must come first, because initListener attaches to orderListPtr, tablayout
            // and listAdapter, and getData then uses orderListPtr.
            initView();
            initListener();
            getData();
            // Registered only when the view is first built, and unregistered in onDetach.
            EventBus.getDefault().register(this);
        }
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，
        // 要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initListener() {
        orderListPtr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新操作
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(TimeUtil.getCurrentTime(context));
                // With page 0, getData shows the refreshing state and the result replaces the list
                // instead of being added to it.
                currentPage = 0;
                getData();//调取数据
            }
        });

        orderListPtr.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // The page advances before the request, and the callback checks the page the
                // request was made for, so a non-zero page appends its models to the list.
                if (pendingRequests > 0) {
                    // While any request is still out, even a page-0 reload, reaching the end does
                    // not advance currentPage, so the page number cannot move past a result that
                    // has not arrived yet.
                    return;
                }
                // For example, currentPage 2 becomes 3, and getData records 3 as the page of this
                // request.
                currentPage++;
                getData();
            }
        });

        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions follow the title order set in initView; a position outside 0 to 3
                // keeps the previous orderStatus but still reloads.
                switch (position) {
                    case 0://全部
                        orderStatus = OrderStatusEnum.全部;
                        break;
                    case 1://待付款
                        orderStatus = OrderStatusEnum.待支付;
                        break;
                    case 2://待发货
                        orderStatus = OrderStatusEnum.待发货;
                        break;
                    case 3://待收货
                        orderStatus = OrderStatusEnum.待收货;
                        break;
                }
                //置零 请求新的数据
                currentPage = 0;
                // Page 0 makes the answer replace whatever the previous tab had shown.
                getData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Each row action either opens a screen keyed by the order code, starts the print service,
        // or runs an order action after a confirmation dialog.
        listAdapter.setListener(new OrderListAdapter.OrderActionListener() {
            @Override
            public void OnModifyPriceBtnClick(SaOrderListModel saOrderListModel) {
                Intent intent = new Intent(context, ModifyPriceActivity.class);
                intent.putExtra("orderCode", saOrderListModel.getCode());
                startActivity(intent);
            }

            @Override
            public void OnModifyFreightBtnClick(SaOrderListModel saOrderListModel) {
                // OrderModifyFreightActivity receives only the freight and type "list", not the
                // code, so the code is kept here for modifyFreight when the freight_modify event
                // comes back.
                orderCode = saOrderListModel.getCode();
                Intent intent = new Intent(getActivity(), OrderModifyFreightActivity.class);
                intent.putExtra("freight", saOrderListModel.getFreight());
                intent.putExtra("type", "list");
                startActivity(intent);
            }

            @Override
            public void OnSendProductBtnClick(SaOrderListModel saOrderListModel) {
                //判断 最后的物流单号是否为空
                if (0 != saOrderListModel.getReceiptId()) {//有物流id 走正常物流流程
                    Intent intent = new Intent(context, DeliveryActivity.class);
                    intent.putExtra("orderCode", saOrderListModel.getCode());
                    startActivity(intent);
                } else {//没有物流id 走无物流流程
                    // Orders with a receipt id of 0 are shipped straight away, with no delivery
                    // screen.
                    deliveryNoChannel(saOrderListModel.getCode());
                }
            }

            @Override
            public void OnConfirmProductBtnClick(final SaOrderListModel saOrderListModel) {
                // The negative button's listener is empty; only the positive button calls
                // confirmReceipt.
                new AlertDialog(context)
                        .builder()
                        .setMsg("您是否要确认收货？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //确认收货
                                confirmReceipt(saOrderListModel);
                            }
                        }).show();
            }

            @Override
            public void OnPaymentBtnClick(SaOrderListModel saOrderListModel) {

            }

            @Override
            public void OnRefundBtnClick(SaOrderListModel saOrderListModel) {

            }

            @Override
            public void OnCancelOrderBtnClick(final SaOrderListModel saOrderListModel) {
                // Same pattern as confirming receipt; only the positive button runs cancelOrder.
                new AlertDialog(context)
                        .builder()
                        .setMsg("您是否要取消订单？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消订单
                                cancelOrder(saOrderListModel);
                            }
                        }).show();
            }

            @Override
            public void OnItemClick(SaOrderListModel saOrderListModel) {
                Intent intent = new Intent(context, OrderInfoActivity.class);
                intent.putExtra("orderCode", saOrderListModel.getCode());
                startActivity(intent);
            }

            @Override
            public void OnStackBtnClick(SaOrderListModel saOrderListModel) {
                Intent intent = new Intent(context, OrderTrackingActivity.class);
                intent.putExtra("orderCode", saOrderListModel.getCode());
                startActivity(intent);
            }

            @Override
            public void OnPrintBtnClick(SaOrderListModel saOrderListModel) {
                //启动打印服务
                Intent intent = new Intent(context, PrintService.class);
                intent.putExtra("orderCode", saOrderListModel.getCode());
                // Printing progress comes back as printStart and printOver events, which
                // helloEventBus turns into the progress dialog and a reload.
                context.startService(intent);
            }


        });

    }

    //发货 无物流消息
    private void deliveryNoChannel(String orderCode) {
        // Passes an empty string as the second argument. On success it posts a "delivery" event,
        // and this fragment's own subscriber handles it by reloading page 0.
        actionClient.getOrderAction().delivery(orderCode, "", new ActionCallbackListener<SaOrderOpRtnModel>() {
            @Override
            public void onSuccess(SaOrderOpRtnModel data) {
                Toast.makeText(context, "发货成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new MessageEvent("delivery", ""));
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //确认收货
    private void confirmReceipt(final SaOrderListModel saOrderListModel) {
        // The confirm dialog is shown before the request, and each callback dismisses it, with a
        // success or an error state.
        dialogUtil.showConfirmDialog();
        actionClient.getOrderAction().confirmReceipt(saOrderListModel.getCode(), new ActionCallbackListener<SaOrderOpRtnModel>() {
            @Override
            public void onSuccess(SaOrderOpRtnModel data) {
                //将最新的数据复制到原来的对象中
                saOrderListModel.parse(data);
                // The row object is updated in place, so only a redraw is needed and not a reload.
                listAdapter.notifyDataSetChanged();
                dialogUtil.dismissConfirmDialogWithSuccess();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                dialogUtil.dismissConfirmDialogWithError();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //响应EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent messageEvent) {
        // Runs on the main thread. Print events drive the progress dialog; refund, price change
        // and delivery events reload page 0; a freight change calls the freight action.
        if (messageEvent.event.equals("printStart")) {
            dialogUtil.showProgressDialog();
        } else if (messageEvent.event.equals("printOver")) {
            dialogUtil.dismissProgressDialog();
            //重新获取数据
            currentPage = 0;
            getData();
        } else if (messageEvent.event.equals("apply_refund") || "modifyPrice".equals(messageEvent.event) || "delivery".equals(messageEvent.event)) {//订单退款申请 回来后需要刷新数据
            currentPage = 0;
            getData();
        } else if ("freight_modify".equals(messageEvent.event)) {
            // msgs is cast to Float and unboxed, so this event must carry a Float. The order code
            // comes from the last modify-freight button click.
            modifyFreight((Float) messageEvent.msgs);
        }
    }

    /**
     * Set in OnModifyFreightBtnClick and read only by modifyFreight; it holds the last order whose
     * freight button was pressed.
     */
    private String orderCode;

    //订单修改运费
    private void modifyFreight(float freight) {

        // On success the whole first page is fetched again instead of the single row being
        // patched.
        actionClient.getOrderAction().modifyFreight(orderCode, freight, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                currentPage = 0;
                getData();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //取消订单
    private void cancelOrder(final SaOrderListModel saOrderListModel) {
        dialogUtil.showConfirmDialog();
        // On success the returned data is copied into the row object, as in confirmReceipt.
        actionClient.getOrderAction().cancelOrder(saOrderListModel.getCode(), new ActionCallbackListener<SaOrderOpRtnModel>() {
            @Override
            public void onSuccess(SaOrderOpRtnModel data) {
                //将最新的数据复制到原来的对象中
                saOrderListModel.parse(data);
                listAdapter.notifyDataSetChanged();
                dialogUtil.dismissConfirmDialogWithSuccess();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                dialogUtil.dismissConfirmDialogWithError();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        tablayout = (CommonTabLayout) rootView.findViewById(R.id.tablayout);
        String[] titles = new String[]{"全部", "待付款", "待发货", "待收货"};
        // Both arrays stay zero-filled, so every tab gets 0 as its selected and unselected icon
        // id.
        int[] mIconSelectIds = new int[4];
        int[] mIconUnselectIds = new int[4];
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tablayout.setTabData(tabEntities);

        orderListPtr = (PullToRefreshListView) rootView.findViewById(R.id.ptr_list_order);
        emptyView = rootView.findViewById(R.id.llayout_list_empty);
        listAdapter = new OrderListAdapter(context);
        orderListPtr.setAdapter(listAdapter);
        // The list view shows emptyView whenever the adapter has no items.
        orderListPtr.setEmptyView(emptyView);

    }

    private void getData() {
        // Holds the page this request is for, so the callbacks can compare it with currentPage,
        // which may have changed by the time the answer arrives.
        final int page = currentPage;
        // Increased before the request and decreased in both callbacks, so onLastItemVisible can
        // tell that an answer is still pending.
        pendingRequests++;
        if (currentPage == 0) {
            // Only page 0 shows the refreshing header; later pages load with no indicator.
            orderListPtr.setRefreshing();
        }

        actionClient.getOrderAction().findWsOrder(currentPage, OrderTypeEnum.普通订单, orderStatus, new ActionCallbackListener<SaOrderPageModel>() {
            @Override
            public void onSuccess(SaOrderPageModel data) {
                pendingRequests--;
                // Answers for a later page are dropped once currentPage has moved. For example,
                // page 1 is requested, then a pull resets currentPage to 0; the page 1 answer
                // arrives with page 1 != 0 and 1 != 0, so it is ignored. A page-0 answer is never
                // dropped here.
                if (page != 0 && page != currentPage) {
                    return;
                }
                if (null != data) {
                    if (page == 0) {
                        // setItems replaces the list for page 0; addItems appends later pages
                        // under the rows already shown.
                        listAdapter.setItems(data.getModels());
                    } else {
                        listAdapter.addItems(data.getModels());
                    }
                    orderListPtr.finishRefresh();
                } else {
                    // A null page is taken as the end of the data, and the pull-to-refresh
                    // over-scroll is switched off.
                    orderListPtr.setPullToRefreshOverScrollEnabled(false);
                    orderListPtr.finishRefresh();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // The counter drops on failure too, otherwise paging would stay blocked.
                pendingRequests--;
                if (page == 0) {
                    orderListPtr.finishRefresh();
                } else if (page == currentPage) {
                    // Rolls the page back so the next end-of-list event asks for the same page
                    // again. For example, if page 3 fails, currentPage goes back to 2 and the next
                    // scroll requests 3 again.
                    currentPage--;
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the single registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
