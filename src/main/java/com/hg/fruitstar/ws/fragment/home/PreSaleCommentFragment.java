/*
 * Shows the shop's pre-sale orders for one status, picked by the tab position given to
 * newInstance. The position is stored in the arguments and read back in onCreate. Each time
 * initData runs, it maps the position to a PreOrderStatusEnum and asks actionClient for the list,
 * and the results go to PreSaleListAdapter. The list reloads on pull-to-refresh and whenever a
 * MessageEvent is posted on EventBus. Tapping a row opens PreSaleDetailActivity for that order.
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
import com.galrilix.model.PreOrderStatusEnum;
import com.galrilix.model.SpPreOrderWsListModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.home.PreSaleDetailActivity;
import com.hg.fruitstar.ws.adapter.home.PreSaleListAdapter;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 预售商品列表
* */
public class  PreSaleCommentFragment extends YBaseFragment {
    private static final String TAG = "PreSaleCommentFragment";
    private static final String TABPOSITION = "position";
    private PreSaleListAdapter adapter;
    /**
     * Set only by initData from currenttab; it is the filter sent with every request.
     */
    private PreOrderStatusEnum preOrderStatus;
    //当前在第几页
    private int currenttab = 0;
    private PullToRefreshListView listView;
    private View emptyView;
    private View rootView;

    public PreSaleCommentFragment() {
    }

    /**
     * onCreate reads the position back from the arguments, so instances must come from here; the
     * no-argument constructor leaves getArguments null and onCreate would fail.
     */
    public static PreSaleCommentFragment newInstance(Integer mTabposition) {
        PreSaleCommentFragment fragment = new PreSaleCommentFragment();
        Bundle args = new Bundle();
        args.putInt(TABPOSITION, mTabposition);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currenttab = getArguments().getInt(TABPOSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so setup, the first load and
        // EventBus registration run only once. A kept view that is still attached to an old parent
        // is removed from it first, because a view can have only one parent.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_special_offer_comment, null);
            initView();
            initListener();
            initData();
            EventBus.getDefault().register(this);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    /**
     * Tab 0 asks for every status, and tabs 1 to 4 ask for one status each. A position outside 0
     * to 4 leaves preOrderStatus at its last value, which is null before any match.
     */
    private void initData() {
        //全部和4个状态在一起
        switch (currenttab) {
            case 0:
                preOrderStatus = PreOrderStatusEnum.全部;
                break;
            case 1:
                preOrderStatus = PreOrderStatusEnum.待提交;
                break;
            case 2:
                preOrderStatus = PreOrderStatusEnum.审核中;
                break;
            case 3:
                preOrderStatus = PreOrderStatusEnum.审核未通过;
                break;
            case 4:
                preOrderStatus = PreOrderStatusEnum.已结束;
                break;

        }
        actionClient.getWsPreOrderAction().findAllMy(preOrderStatus, new ActionCallbackListener<List<SpPreOrderWsListModel>>() {
            @Override
            public void onSuccess(List<SpPreOrderWsListModel> data) {
                // A null result keeps the current items, but the refresh indicator is closed
                // either way. A failure shows a toast and also closes the indicator.
                if (data != null) {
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

    private void initView() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.id_lv);
        emptyView = rootView.findViewById(R.id.llayout_list_empty);
        adapter= new PreSaleListAdapter(context);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
    }

    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter holding only SpPreOrderWsListModel items, as
                // initData fills it.
                SpPreOrderWsListModel model = (SpPreOrderWsListModel) parent.getAdapter().getItem(position);
                Intent intent = new Intent(context, PreSaleDetailActivity.class);
                intent.putExtra("preOrderProductId", model.getId());
                startActivity(intent);
            }
        });
        //下拉刷新
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the refresh header with the current time before reloading; finishRefresh
                // in either request callback closes the header again.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(TimeUtil.getCurrentTime(context));
                initData();
            }
        });

    }


    /**
     * Any MessageEvent, whatever its content, reloads the list on the main thread, so other
     * screens can trigger a refetch without a reference to this fragment.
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
