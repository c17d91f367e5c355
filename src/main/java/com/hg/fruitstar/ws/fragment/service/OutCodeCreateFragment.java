/*
 * Shows the ship-out codes that have been generated but not yet printed, one QR code image per
 * ViewPager page, with the orders and products behind the selected code listed below. getData
 * fetches the codes, refills models and the image list lists together, resets to page 0 and then
 * calls getProductData, which loads the orders for the entry of models at currentPager; every page
 * change repeats that product load. Dissolving a code posts a "dissolution" MessageEvent, and
 * helloEventBus reloads the codes on every event it receives. The screen is forced to full
 * brightness when the fragment is first resumed or shown, and the saved brightness and auto mode
 * are written back when it is hidden.
 */
package com.hg.fruitstar.ws.fragment.service;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.DensityUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.QrCodeUtil;
import com.galrilix.core.util.T;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.core.view.NoScrollListView;
import com.galrilix.core.view.Xcircleindicator;
import com.galrilix.model.GoOutSimpleListModel;
import com.galrilix.model.SaOrderListItemModel;
import com.galrilix.model.SaOrderListModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.service.OutCodeAdapter;
import com.hg.fruitstar.ws.adapter.service.OutCodePagerAdapter;
import com.hg.fruitstar.ws.fragment.YBaseFragment;
import com.hg.fruitstar.ws.util.BrightnessUtil;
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

public class OutCodeCreateFragment extends YBaseFragment {
    // log tag
    private static final String TAG = OutCodeCreateFragment.class.getSimpleName();

    private View rootView;
    private ImageView beforeImg, nextImg;
    private TextView outCodeTv, codeNumbTv, timeTv;
    private ViewPager viewPager;
    private NoScrollListView listView;
    private ImageView iconImg;
    private Xcircleindicator xcircleindicator;

    private OutCodeAdapter adapter;
    private OutCodePagerAdapter pageAdapter;
    /**
     * QR images shown by the pager, kept in the same order and size as models so that one index
     * addresses both.
     */
    private List<ImageView> lists;
    private List<GoOutSimpleListModel> models;
    /**
     * Index of the selected pager page and of the matching entry in models; reset to 0 on each
     * reload and otherwise changed only by onPageSelected.
     */
    private int currentPager = 0;
    private PullToRefreshScrollView mScrollView;
    private Button dissolutionBtn;
    private LayoutInflater inflater;
    private View empty;
    // if first into show,false:hidden
    private boolean isFirstInto = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view and listeners are built, and the EventBus registration made, only once per
        // fragment instance; later calls reuse the cached rootView, so the unregister in onDetach
        // pairs with this single register.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_out_code_create, null);
            initView();

            initListener();
            EventBus.getDefault().register(this);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Unlike the layout setup, the code list is reloaded on every onCreateView, including when
        // the cached view is reused.
        getData();

        return rootView;
    }

    private void initView() {
        inflater = LayoutInflater.from(context);
        beforeImg = (ImageView) rootView.findViewById(R.id.id_img_before);
        nextImg = (ImageView) rootView.findViewById(R.id.id_img_next);
        outCodeTv = (TextView) rootView.findViewById(R.id.id_tv_outcode);
        viewPager = (ViewPager) rootView.findViewById(R.id.id_viewpager);
        listView = (NoScrollListView) rootView.findViewById(R.id.id_listview);
        iconImg = (ImageView) rootView.findViewById(R.id.id_img_icon);
        xcircleindicator = (Xcircleindicator) rootView.findViewById(R.id.is_circle_indecator);
        mScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.id_scrollview);
        codeNumbTv = (TextView) rootView.findViewById(R.id.id_tv_code_numb);
        dissolutionBtn = (Button) rootView.findViewById(R.id.id_btn_dissolution);
        timeTv = (TextView) rootView.findViewById(R.id.id_tv_time);
        adapter = new OutCodeAdapter(context);
        listView.setAdapter(adapter);
        lists = new ArrayList<ImageView>();
        pageAdapter = new OutCodePagerAdapter(lists);
        viewPager.setAdapter(pageAdapter);
        empty = rootView.findViewById(R.id.id_ll_rank_empty);
        models = new ArrayList<GoOutSimpleListModel>();
    }

    private void initListener() {
        //图片跳转到前一页
        beforeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards the left edge; the next button below guards the last index of lists.
                if (currentPager != 0) {
                    viewPager.setCurrentItem(currentPager - 1);
                }
            }
        });
        //图片跳转到后一页
        nextImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentPager != lists.size() - 1) {
                    viewPager.setCurrentItem(currentPager + 1);
                }
            }
        });
        //viewPager添加监听器
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPager in step with the pager so the time, code text, product list
                // and dissolve button all act on the code on screen. models.get(position) relies
                // on models and lists having equal length.
                currentPager = position;
                xcircleindicator.setCurrentPage(position);
                timeTv.setText(models.get(position).getGenerateTime());
                outCodeTv.setText("打印码：" + models.get(position).getQrCode());
                getProductData();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        //解散按钮
        dissolutionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dissolutionCode only starts the request, so the pager jumps back to page 0 at
                // once; the reload of the codes comes later, when the posted "dissolution" event
                // reaches helloEventBus.
                dissolutionCode();
                if (lists.size() != 0) {
                    viewPager.setCurrentItem(0);
                }
            }
        });

        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The refresh spinner is stopped by getData on failure or an empty result, or else
                // by the callbacks of getProductData.
                String label = TimeUtil.getCurrentTime(context);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getData();
            }
        });
    }

    /**
     * 获取当前打印码下的商品信息
     */
    private void getProductData() {
        // With no codes there is no entry at currentPager to look up, so no request is made.
        if (models.size() == 0) {
            return;
        }
        actionClient.getGoOutAction().findOrderListByGoOutCode(models.get(currentPager).getCode(), new ActionCallbackListener<List<SaOrderListModel>>() {
            @Override
            public void onSuccess(List<SaOrderListModel> data) {
                List<OutCodeContent> list = new ArrayList<OutCodeContent>();
                for (SaOrderListModel model : data) {
                    // A shop divider goes between orders but not before the first one. For two
                    // orders with 2 and 1 items the rows become Top, Item, ProductDivider, Item,
                    // ShopDivider, Top, Item.
                    if (list.size() > 0) {
                        OutCodeShopDivider divider = new OutCodeShopDivider();
                        list.add(divider);
                    }
                    OutCodeTop top = new OutCodeTop(model);
                    model.setShopSettled(false);
                    list.add(top);
                    // 这里面确认是否有item
                    if (model.getItems() != null && model.getItems().size() > 0) {
                        int index = 0;
                        for (SaOrderListItemModel item : model.getItems()) {
                            OutCodeItem oitem = new OutCodeItem(item, model);
                            item.setShopSettled(false);
                            list.add(oitem);
                            index++;
                            //最后一个product没有分隔线
                            if (index != model.getItems().size()) {
                                OutCodeProductDivider divider = new OutCodeProductDivider();
                                list.add(divider);
                            }
                        }
                    }

                }
                // Replaces the whole product list for the selected code and ends any
                // pull-to-refresh that getData left open after finding codes.
                adapter.setItems(list);
                mScrollView.finishRefresh();
            }
            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
                mScrollView.finishRefresh();
            }

        });
    }

    /**
     * 解散当前出货码
     */
    private void dissolutionCode() {
        if (models.size() == 0) {
            return;
        }
        actionClient.getGoOutAction().dissolution(models.get(currentPager).getCode(), new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                // Only a non-null reply counts as success. Every registered MessageEvent
                // subscriber, this fragment included, receives the event and reloads.
                if (data != null) {
                    T.showShort(context, "解散成功");
                    EventBus.getDefault().post(new MessageEvent("dissolution", ""));
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });
    }

    /**
     * 获取已生成未打印出货码
     */
    private void getData() {
        actionClient.getGoOutAction().findNoPrintedGoOutOrder(new ActionCallbackListener<List<GoOutSimpleListModel>>() {
            @Override
            public void onSuccess(List<GoOutSimpleListModel> data) {
                int size = data.size();
                // 多少个二维码就有多少指示灯
                codeNumbTv.setText(size+"张");

                if (size > 0) {
                    // models and lists are cleared together and refilled from the same data, so
                    // their indexes stay aligned.
                    models.clear();
                    lists.clear();
                    currentPager = 0;
                    codeNumbTv.setText(size+"张");
                    models.addAll(data);
                    // 根据长度重新绘制指示灯
                    setIndicatorWidth(size);
                    empty.setVisibility(View.GONE);
                    // 创建二维码图片信息
                    createQRCode(size, data);
                    //设置时间
                    timeTv.setText(data.get(currentPager).getGenerateTime());
                    outCodeTv.setText("打印码：" + data.get(currentPager).getQrCode());
                    pageAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(currentPager);
                    xcircleindicator.setCurrentPage(currentPager);
                    // The refresh spinner is left running here and is finished by the callbacks of
                    // getProductData.
                    getProductData();
                } else {
                    // Empty result: all pages and product rows are dropped and the empty view is
                    // shown. No product request follows, so the spinner is finished here.
                    models.clear();
                    lists.clear();
                    currentPager = 0;
                    pageAdapter.notifyDataSetChanged();
                    adapter.setItems(new ArrayList<OutCodeContent>());
                    empty.setVisibility(View.VISIBLE);
                    mScrollView.finishRefresh();
                }

            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
                mScrollView.finishRefresh();
            }
        });
    }

    /**
     * 创建二位码图片信息
     *
     * @param size  二维码个数
     * @param lists 二维码详细信息
     */
    private void createQRCode(int size, List<GoOutSimpleListModel> lists) {
        for (int position = 0; position < size; position++) {
            // 创建ImageView对象
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ScaleType.FIT_CENTER);
            // The bitmap is square, its side taken from the pager's current measured height passed
            // through dip2px. The parameter lists shadows the field, so this.lists is the pager's
            // image list being filled.
            int borderSize = viewPager.getMeasuredHeight();
            // 给ImageView设置二维码图片
            imageView.setImageBitmap(QrCodeUtil.encodeAsBitmap(lists.get(position).getQrCode(),
                    DensityUtil.dip2px(context, borderSize), DensityUtil.dip2px(context, borderSize)));
            this.lists.add(imageView);
        }
    }

    /**
     * 根据二维码个数调节指示灯长度
     *
     * @param size 二维码个数
     */
    private void setIndicatorWidth(int size) {
        xcircleindicator.setPageTotalCount(size);
        LayoutParams params = xcircleindicator.getLayoutParams();
        // Width in dp grows with the code count: 3 codes give 3*10 + 2*7 = 44 dp, and a single
        // code gives 10 dp.
        params.width = DensityUtil.dip2px(context, size * 10 + (size - 1) * 7);
        xcircleindicator.setLayoutParams(params);
    }

    /*
    eventBus处理事件的方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent event) {
        // Any MessageEvent, whatever its event name, triggers a reload of the codes.
        getData();
        if (event.event.equals("isHidden")) {
            // For "isHidden" events msgs must be a Boolean. The screen is brightened only when
            // that flag is false and this fragment is not hidden itself, and restored in every
            // other case.
            if (!(Boolean) event.msgs && !isHidden) {
                changeBrightness();
            } else {
                recoveryBrightness();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume brightens the screen; later visibility changes go through
        // onHiddenChanged and the "isHidden" event.
        if (isFirstInto) {
            changeBrightness();
            isFirstInto = false;
        }
    }

    /**
     * Brightness and auto mode as read by the last changeBrightness call, written back by
     * recoveryBrightness; before any such call they hold 0 and false.
     */
    private int brightness;
    private boolean isAutoBrightness;

    /**
     * 改变屏幕亮度，进入后关闭自动调整，然后将亮度设置为亮
     */
    private void changeBrightness() {
        // 获取当前模式
        isAutoBrightness = BrightnessUtil.isAutoBrightness(getActivity().getContentResolver());
        //获取当前亮度
        brightness = BrightnessUtil.getScreenBrightness(getActivity());
        // The auto flag was saved above, so recoveryBrightness knows whether to switch auto mode
        // back on.
        if (isAutoBrightness) {
            // 关闭自动调整模式
            BrightnessUtil.stopAutoBrightness(getActivity());
        }
        // 将调整亮度调到最亮
        BrightnessUtil.setBrightness(getActivity(), 255);
    }

    /**
     * Last value passed to onHiddenChanged; helloEventBus reads it so the screen is not brightened
     * while this fragment is hidden.
     */
    private boolean isHidden;

    /**
     * 恢复原来亮度
     */
    private void recoveryBrightness() {
        //将亮度调回原来
        BrightnessUtil.setBrightness(getActivity(), brightness);
        if (isAutoBrightness) {
            BrightnessUtil.startAutoBrightness(getActivity());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            recoveryBrightness();
        } else {
            changeBrightness();
        }
        // Recorded after the brightness change so later events see the current state.
        this.isHidden = hidden;
    }
}
