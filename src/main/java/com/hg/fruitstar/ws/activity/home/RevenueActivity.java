/*
 * Shows a shop's revenue summary: it fetches a balance detail model through the action client,
 * fills the balance, pending, deposit, withdrawable and frozen amount views, and plots the model's
 * statistic units as a line chart. The units are kept in the lists field, which the chart entries,
 * the x-axis label formatter and the marker view all read by position, so lists must be refilled
 * before the chart is rebuilt. The withdrawable amount is cached as text and handed to the balance
 * screen. A "withdrawal" event arriving over EventBus reloads everything, and the registration
 * lasts from onCreate to onDestroy.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.util.DensityUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.core.util.T;
import com.galrilix.model.BalanceDetailModel;
import com.galrilix.model.StaUnitModel;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.view.MyRevenceMarkerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RevenueActivity extends YBaseActivity implements View.OnClickListener {
   private static final String TAG = RevenueActivity.class.getSimpleName();
   private Button balanceBtn;
   private RelativeLayout unsureRl, baozhengRl;
   private TextView balanceTv, unsureTv, baozhengTv, balanceCanTv, frozenTv, notifyTv;
   private LinearLayout balanceCanLl, frozenLl;
   private LineChart lineChart;
   /**
    * Statistic units in server order; the unit at position i becomes the chart entry at x = i and
    * supplies the label shown for that x.
    */
   private List<StaUnitModel> lists;
   /**
    * Filled from the model with String.valueOf, so it stays null until the first successful load,
    * and a tap before then sends a null extra.
    */
   private String canBalance; // 可提现余额
   /**
    * Text for the balance explanation dialog opened from the notify text.
    */
   private static String notify = "账户余额是目前账户可用的余额，包括交易成功的订单金额，可提现余额，冻结等金额。";
   /**
    * Text for the frozen-amount dialog opened from the frozen row.
    */
   private static String msg = "当交易订单存在异常情况未处理的时候冻结的金额，比如：当非标产品因为实际发货重量少于应发货物重量需要产生退款等情况。当异常订单处理完毕，冻结金额将解冻";

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_revenue);
      initView();
      // initView must run first, because the load callback writes into the views it looks up and
      // into the list it creates.
      initData();
      EventBus.getDefault().register(this);
   }

   private void initView() {
      initTitleBar("店铺营收");
      balanceBtn = (Button) findViewById(R.id.btn_balance);
      unsureRl = (RelativeLayout) findViewById(R.id.id_rl_unsure);
      baozhengRl = (RelativeLayout) findViewById(R.id.id_rl_baozheng);
      balanceTv = (TextView) findViewById(R.id.id_tv_balance);
      unsureTv = (TextView) findViewById(R.id.id_tv_unsure);
      baozhengTv = (TextView) findViewById(R.id.id_tv_baozheng);
      balanceCanLl = (LinearLayout) findViewById(R.id.id_ll_balance_can);
      balanceCanTv = (TextView) findViewById(R.id.id_tv_balance_can);
      frozenLl = (LinearLayout) findViewById(R.id.id_ll_frozen);
      frozenTv = (TextView) findViewById(R.id.id_tv_frozen);
      notifyTv = (TextView) findViewById(R.id.id_tv_notify);

      balanceBtn.setOnClickListener(this);
      unsureRl.setOnClickListener(this);
      baozhengRl.setOnClickListener(this);
      balanceCanLl.setOnClickListener(this);
      frozenLl.setOnClickListener(this);
      notifyTv.setOnClickListener(this);

      // Created before initData so that the success callback can clear and refill it.
      lists = new ArrayList<>();
   }

   @Override
   public void onClick(View v) {
      // The withdrawable row and the balance button both open the balance screen with the same
      // extra. The two rows registered for unsure and deposit have no case here, so their clicks
      // fall to default and do nothing.
      switch (v.getId()) {
      case R.id.id_ll_balance_can:
         Intent intent = new Intent(RevenueActivity.this, RevenueBalanceActivity.class);
         intent.putExtra("balance", canBalance);
         startActivity(intent);
         break;
      case R.id.id_ll_frozen:
         showNotify();
         break;
      case R.id.btn_balance:
         Intent intent1 = new Intent(RevenueActivity.this, RevenueBalanceActivity.class);
         intent1.putExtra("balance", canBalance);
         startActivity(intent1);
         break;
      case R.id.id_tv_notify:
         showBalanceNotify();
         break;

      default:
         break;
      }
   }

   /**
    * A single-button message dialog; the button listener adds no action of its own.
    */
   private void showBalanceNotify() {
      new AlertDialog(RevenueActivity.this).builder().setMsg(notify)
            .setPositiveButton("知道了", new View.OnClickListener() {
               @Override
               public void onClick(View v) {

               }
            }).show();
   }

   /**
    * Same pattern as the balance dialog, with a title and the frozen-amount text.
    */
   private void showNotify() {
      new AlertDialog(RevenueActivity.this).builder().setTitle("冻结提示").setMsg(msg)
            .setPositiveButton("知道了", new View.OnClickListener() {
               @Override
               public void onClick(View v) {

               }
            }).show();
   }

   private void initData() {
      // On success with a non-null model, the list contents are replaced and every amount view is
      // updated; a null model leaves the screen as it was. On failure, only the message from the
      // server is toasted.
      actionClient.getWsRevenueAction().findDetailSta(new ActionCallbackListener<BalanceDetailModel>() {
         @Override
         public void onSuccess(BalanceDetailModel blModel) {
            if (blModel != null) {
               lists.clear();
               // Stores the raw value, not the formatted text, for passing to the balance screen.
               canBalance = String.valueOf(blModel.getWithDrawMoney());
               // 账户余额
               float balance = blModel.getBalance();
               // Zero and negative balances both show "0.00" rather than a formatted value.
               if (balance > 0) {
                  balanceTv.setText(NumberUtil.formatMoney(balance));
               } else {
                  balanceTv.setText("0.00");
               }
               // 交易未确定金额
               unsureTv.setText("￥" + NumberUtil.formatMoney(blModel.getConfirmingMoney()));
               // 平台保证金
               baozhengTv.setText("￥" + NumberUtil.formatMoney(blModel.getBound()));
               // 账单统计
               lists.addAll(blModel.getStaUnits());
               // Must follow addAll, because the chart reads lists for its points, its axis labels
               // and its marker.
               initLineChart();
               // 可提现余额
               if (blModel.getWithDrawMoney() > 0) {
                  balanceCanTv.setText(NumberUtil.formatMoney(blModel.getWithDrawMoney()));
               } else {
                  balanceCanTv.setText("0.00");
               }
               // 冻结金额
               frozenTv.setText(NumberUtil.formatMoney(blModel.getFrozenMoney()));
            }
         }

         @Override
         public void onFailure(String errorCode, String msg) {
            T.showShort(context, msg);
         }
      });
   }

   /**
    * Rebuilds the chart on each load. Entry i takes x = i and y = the amount of unit i, so units
    * with amounts 10, 25 and 5 give the points (0,10), (1,25) and (2,5).
    */
   private void initLineChart() {
      lineChart = (LineChart) findViewById(R.id.line_chart);
      // 添加数据
      ArrayList<Entry> entries = new ArrayList<>(); // 数据集合
      // 循环设置数据
      for (int i = 0; i < lists.size(); i++) {
         entries.add(new Entry(i, lists.get(i).getAmout()));
      }
      LineDataSet lineDataSet = new LineDataSet(entries, "lineChart");
      lineDataSet.setDrawValues(true);// 是否绘制 Entry 上的值
      lineDataSet.setLineWidth(1f);// 设置线宽
      lineDataSet.setColor(Color.WHITE);
      lineDataSet.setDrawFilled(true);// 是否填充曲线下区域
      lineDataSet.setFillColor(Color.parseColor("#E65C5C"));// 曲线下区域内部的颜色
      lineDataSet.setFillAlpha(153);// 曲线下区域覆盖透明度
      lineDataSet.setCircleColor(Color.WHITE);// 设置绘制圆形的颜色
      lineDataSet.setDrawCircles(true);// 设置绘制圆形点的Boolean型
      lineDataSet.setCircleRadius(4f);// 设置绘制圆的半径
      lineDataSet.setDrawCircleHole(true);// 是否在圆的中心绘制一个孔
      lineDataSet.setCircleColorHole(Color.parseColor("#CF3F3F"));// 设置圆心的颜色
      lineDataSet.setCircleHoleRadius(3f);// 设置绘制圆中心洞的半径
      lineDataSet.setDrawHighlightIndicators(true);//设置绘制highlight的线
      lineDataSet.setHighLightColor(Color.RED);//设置绘制高亮线的颜色
      LineData lineData = new LineData(lineDataSet);
      // Applied to the data object after the dataset's own true setting, so point values end up
      // not drawn; amounts appear only through the marker.
      lineData.setDrawValues(false);// 设置是否绘制数据值
      lineChart.setData(lineData);

      lineChart.setDescription("单位（元）");// 设置描述
      lineChart.setDescriptionColor(Color.WHITE);// 设置描述文本颜色
      lineChart.setDescriptionTextSize(10f);// 设置描述文本字体大小
      // 设置描述文本的x和y位置
      lineChart.setDescriptionPosition(DensityUtil.dip2px(context, 60f),
            DensityUtil.dip2px(context, 12f));
      lineChart.setTouchEnabled(true);// 设置是否可以接收触摸事件
      lineChart.setScaleEnabled(false);// 设置是否可以缩放
      lineChart.setDragEnabled(false);// 设置是否可以拖动
      lineChart.getLegend().setEnabled(false);// 不显示图例
      lineChart.animateX(1000);// 绘制时的动画（x轴）

      // The marker gets the same list instance that backs the entries, so it reflects the current
      // load.
      lineChart.setMarkerView(new MyRevenceMarkerView(this, R.layout.popupwindow_shop_revenue, lists));//设置标记视图

      // 实例化X轴
      XAxis xAxis = lineChart.getXAxis();
      xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置X轴数值显示在底部
      xAxis.setDrawGridLines(true);// 设置是否显示x轴上的网格
      xAxis.setGridColor(Color.parseColor("#66ffffff"));// 设置X轴上的网格颜色
      xAxis.setAxisLineColor(Color.parseColor("#66ffffff"));// x轴颜色
      xAxis.setAxisLineWidth(1f);// 设置x轴线宽
      xAxis.setGridLineWidth(1f);// 设置X轴网格线宽度
      xAxis.setTextSize(11f);// 设置文本字体大小
      xAxis.setTextColor(Color.WHITE);// 设置文本颜色
      xAxis.setValueFormatter(new AxisValueFormatter() {
         @Override
         public String getFormattedValue(float value, AxisBase axis) {
            // The cast to int indexes lists directly. Labels at fractional x values are left
            // blank, since each entry uses its whole list index as x.
            int index = (int) value;
            if (index != value) {
               return "";
            }
            // Entry x values run from 0 to size-1, so a whole value here is a valid position in
            // lists.
            return changeDataString(lists.get(index).getCode());
         }

         @Override
         public int getDecimalDigits() {
            // Zero decimals, matching the whole-number x values.
            return 0;
         }
      });
      // 获取y轴左边的对象
      YAxis leftAxis = lineChart.getAxisLeft();
      // 获取y轴右边的对象
      YAxis rightAxis = lineChart.getAxisRight();
      leftAxis.setDrawGridLines(false);// 设置是否显示y轴上的网格
      leftAxis.setAxisLineColor(Color.parseColor("#66ffffff"));// y轴颜色
      leftAxis.setAxisLineWidth(1f);// 设置y轴线宽
      leftAxis.setSpaceBottom(10f);// 设置底部的空余空间
      // A colour of 0 has zero alpha, so the labels are invisible while the axis line stays drawn.
      leftAxis.setTextColor(0);// 设置文本颜色，设置透明
      leftAxis.setLabelCount(0, true);

      rightAxis.setDrawGridLines(false);
      rightAxis.setAxisLineColor(Color.parseColor("#66ffffff"));// y轴颜色
      rightAxis.setLabelCount(0, true);
      rightAxis.setAxisLineWidth(1f);// 设置y轴线宽
      // The right axis is styled like the left, with its grid off and its labels transparent, but
      // without the bottom spacing.
      rightAxis.setTextColor(0);
   }

   // 将 "年.月.日" 格式的编码转为 "月月日" 形式的标签
   private String changeDataString(String code) {
      // split takes a regular expression, so the dot is escaped. A bare "." would match every
      // character and give an empty array. The code needs at least three dot-separated parts, and
      // the result is part two + "月" + part three.
      String[] time = code.split("\\.");
      String res = time[1] + "月" + time[2];
      return res;
   }

   private void initChartListener() {
      lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
         @Override
         public void onValueSelected(Entry e, Highlight h) {

         }

         @Override
         public void onNothingSelected() {

         }
      });
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void helloEventBus(MessageEvent message) {
      // Only the "withdrawal" event triggers a reload; any other event is ignored.
      if (message.event.equals("withdrawal")) {
         initData();
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Matches the register in onCreate, so the bus holds no reference to a destroyed screen.
      EventBus.getDefault().unregister(this);
   }

}
