/*
 * Shows a shop's on-sale products and gives each row a menu of actions. getView fills a row with
 * image, title, package or bulk pricing, sales and a badge. The row's more button stores the item
 * in currentModel and productId before showpop builds a popup beside the more icon. initView shows
 * only the actions whose bits are set in the item's op mask. Edit opens a screen chosen by the
 * special flag and the IS_INNER preference, while off-sale and delete call the server after a
 * confirm dialog and post an EventBus message so listeners can reload.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.ActionClient;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.T;
import com.galrilix.model.PackageTypeEnum;
import com.galrilix.model.ProductSaleTypeEnum;
import com.galrilix.model.ShopProductOpEnum;
import com.galrilix.model.SpMyShopProductListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.home.ProductModifyActivity;
import com.hg.fruitstar.ws.activity.home.ProductSubmitDirectOriginActivity;
import com.hg.fruitstar.ws.activity.home.ProductSubmitGoodOtherActivity;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

import org.greenrobot.eventbus.EventBus;

public class ProductOnSaleAdapter extends YBaseAdapter<SpMyShopProductListModel> {

    /**
     * Kept for starting activities, inflating the popup and reading resources.
     */
    private Context context;
    /**
     * Item whose more button was tapped last; initView reads its op mask and special flag, so it
     * must be set before showpop runs.
     */
    private SpMyShopProductListModel currentModel;
    /**
     * Created on the first showpop and reused afterwards.
     */
    private PopupWindow popupWindow;
    private ActionClient actionClient;
    /**
     * Id of the last tapped item. The edit, off-sale and delete handlers read it when they fire,
     * so a later tap on another row changes which product they act on.
     */
    private int productId;

    public ProductOnSaleAdapter(Context context, ActionClient actionClient) {
        super(context);
        this.context = context;
        this.actionClient = actionClient;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_commodity_lv, parent, false);
            vh = new ViewHolder();
            vh.headImg = (ImageView) convertView.findViewById(R.id.id_img_head);
            vh.nameTv = (TextView) convertView.findViewById(R.id.id_tv_name);
            vh.guigeTv = (TextView) convertView.findViewById(R.id.id_tv_guige);
            vh.xiaoliangTv = (TextView) convertView.findViewById(R.id.id_tv_xiaoliang);
            vh.numTv = (TextView) convertView.findViewById(R.id.id_tv_numb);
            vh.moreView = (View) convertView.findViewById(R.id.id_view_more);
            vh.moreImg = (ImageView) convertView.findViewById(R.id.id_img_more);
            vh.goodImg = (ImageView) convertView.findViewById(R.id.id_img_good);
            vh.recommend = (TextView) convertView.findViewById(R.id.tv_recommend);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final SpMyShopProductListModel model = (SpMyShopProductListModel) getItem(position);
        LoadImgUtil.loadimg(model.getImgUrl(), vh.headImg);
        vh.nameTv.setText(model.getTitle());
        // When a package type is present, 散装 shows weight and price per 公斤, and any other type
        // shows weight per package and price per package name, e.g. 10 and 箱 give 规格：10公斤/箱.
        if(model.getPackageType()!=null){
            if(model.getPackageType().equals(PackageTypeEnum.散装)){
                vh.guigeTv.setText("规格："+ model.getPackageWeight()+"/公斤");
                vh.numTv.setText("￥"+model.getPakcagePrice()+"/公斤");
            }else{
                vh.guigeTv.setText("规格："+ model.getPackageWeight()+"公斤/" + model.getPackageName());
                vh.numTv.setText("￥"+model.getPakcagePrice()+"/" + model.getPackageName());
            }
        }
        vh.xiaoliangTv.setText("销量：" + model.getSalePackageCount()+model.getPackageName());
        // A 散装 sale type overrides the texts set above and reports sales and price per 公斤.
        if (model.getSaleType().equals(ProductSaleTypeEnum.散装)) {
            vh.guigeTv.setText("规格：散装");
            vh.xiaoliangTv.setText("销量：" + model.getSalePackageCount()+"公斤");
            vh.numTv.setText("￥"+model.getPakcagePrice()+"/公斤");
        }
        // Special auth shows the image badge, special without auth shows the recommend text, and
        // otherwise both are hidden; INVISIBLE keeps the text's space in the layout while GONE
        // removes the image.
        if (model.getSpecialAuth()) {
            vh.recommend.setVisibility(View.INVISIBLE);
            vh.goodImg.setVisibility(View.VISIBLE);
        } else if (!model.getSpecialAuth() && model.isSpecial()){
            vh.recommend.setVisibility(View.VISIBLE);
            vh.goodImg.setVisibility(View.GONE);
        }else {
            vh.recommend.setVisibility(View.INVISIBLE);
            vh.goodImg.setVisibility(View.GONE);
        }
        // Copied to a final local so the click listener can use this row's more icon as the popup
        // anchor.
        final ViewHolder finalVh = vh;
        vh.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped item is recorded first because initView and the action handlers read
                // these fields, not the row.
                productId = model.getId();
                currentModel=itemList.get(position);
                showpop(finalVh.moreImg);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView nameTv;
        private TextView numTv;
        private TextView xiaoliangTv;
        private TextView guigeTv;
        private ImageView headImg;
        private ImageView moreImg;
        ImageView goodImg;
        TextView recommend;
        private View moreView;
    }

    //显示popupWindow
    private void showpop(View anchor) {
        // A new view is inflated on every call, so option visibility and handlers match
        // currentModel.
        View view = View.inflate(context, R.layout.popupwindow_product_on_sale, null);
        initView(view);
        if(popupWindow==null){
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            // show the freshly prepared view for the current item
            popupWindow.setContentView(view);
        }
        // A fully transparent background, so only the inflated layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        // Measuring with UNSPECIFIED specs gives the popup's natural size before it is shown,
        // which the offsets below need.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = view.getMeasuredWidth();// 获取测量后的宽度
        int popupHeight = view.getMeasuredHeight();// 获取测量后的高度
        // The measured height is reduced by this margin, so the popup is raised by less than its
        // full height.
        int marignTop= context.getResources().getDimensionPixelSize(R.dimen.activity_manager_marign20);
        popupHeight=popupHeight-marignTop;

        // Negative offsets move the popup left by its width and up by the adjusted height from the
        // anchor's lower left corner; e.g. 300 wide, 200 tall and a 40 margin give offsets -300
        // and -160.
        popupWindow.showAsDropDown(anchor, -popupWidth, -popupHeight);
    }


    private void initView(View v) {


        // op is a bit mask of the actions allowed for this item.
        final int op=currentModel.getSupportOp();
        LinearLayout edit= (LinearLayout) v.findViewById(R.id.id_ll_edit) ;
        LinearLayout down= (LinearLayout) v.findViewById(R.id.id_ll_down) ;
        LinearLayout delete= (LinearLayout) v.findViewById(R.id.id_ll_delete) ;
        LinearLayout share= (LinearLayout) v.findViewById(R.id.id_ll_share) ;

        // (value | op) == op holds when every bit of value is already in op: with op 5, a value of
        // 4 passes (4|5 = 5) and 2 fails (2|5 = 7). Options are only made visible here, so any
        // hidden state comes from the layout.
        if((ShopProductOpEnum.编辑.getValue()|op)==op){
            edit.setVisibility(View.VISIBLE);
        }
        if((ShopProductOpEnum.下架.getValue()|op)==op){
            down.setVisibility(View.VISIBLE);
        }
        if((ShopProductOpEnum.删除.getValue()|op)==op){
            delete.setVisibility(View.VISIBLE);
        }


        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Special and inner opens the good-other form with edit and the model's own id,
                // and special without inner opens the direct-origin form with modify_good.
                // Non-special inner opens the modify screen flagged as on sale, and otherwise the
                // direct-origin form opens with modify. IS_INNER counts as true when it is unset.
                if (currentModel.isSpecial()){
                    boolean isInner= (boolean) SPUtil.get(context,"IS_INNER",true);
                    if(isInner){
                        Intent mIntent = new Intent(context, ProductSubmitGoodOtherActivity.class);
                        mIntent.putExtra("createType", "edit");
                        mIntent.putExtra("shopProductId", currentModel.getId());
                        context.startActivity(mIntent);
                    }else{
                        Intent mIntent = new Intent(context, ProductSubmitDirectOriginActivity.class);
                        mIntent.putExtra("createType", "modify_good");
                        mIntent.putExtra("shopProductId", productId);
                        context.startActivity(mIntent);
                    }
                }else {
                    boolean isInner= (boolean) SPUtil.get(context,"IS_INNER",true);
                    if(isInner){
                        Intent intent = new Intent(context, ProductModifyActivity.class);
                        intent.putExtra("shopProductId", productId);
                        intent.putExtra("isOnSale", true);
                        context.startActivity(intent);
                    }else{
                        Intent mIntent = new Intent(context, ProductSubmitDirectOriginActivity.class);
                        mIntent.putExtra("createType", "modify");
                        mIntent.putExtra("shopProductId", productId);
                        context.startActivity(mIntent);
                    }
                }
                // The popup closes after whichever edit screen was started.
                popupWindow.dismiss();
            }
        });
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing reaches the server until the positive button is tapped; the negative
                // button's handler does nothing.
                new AlertDialog(context).builder().setMsg("您确定要下架该商品么？").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionClient.getWsShopProductAction().setOffSale(productId, new ActionCallbackListener<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // On success the popup closes, a toast confirms, and an offset
                                // event lets subscribers refresh; on failure only the server's
                                // message is shown.
                                popupWindow.dismiss();
                                T.showShort(context, "下架成功");
                                EventBus.getDefault().post(new MessageEvent("offset",""));
                            }

                            @Override
                            public void onFailure(String errorEvent, String message) {
                                T.showShort(context, message);
                            }
                        });
                    }
                }).show();

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog(context).builder().setMsg("您确定要删除该商品么？").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Follows the off-sale flow but calls del and posts a del event.
                        actionClient.getWsShopProductAction().del(productId, new ActionCallbackListener<String>() {
                            @Override
                            public void onSuccess(String data) {
                                popupWindow.dismiss();
                                T.showShort(context, "删除成功");
                                EventBus.getDefault().post(new MessageEvent("del",""));
                            }

                            @Override
                            public void onFailure(String errorEvent, String message) {
                                T.showShort(context, message);
                            }
                        });
                    }
                }).show();
            }
        });



    }

}
