/*
 * Shows a shop's product rows and gives each row a more button that opens a popup with edit,
 * put-on-sale and delete actions. getView binds the row texts and badges, and the button's click
 * stores the row's id in productId and its model in currentModel before calling showpop. showpop
 * inflates new popup content, lets initView pick the allowed actions from currentModel's supportOp
 * bitmask, and places the popup beside the button. The put-on-sale and delete handlers call the
 * shop product service through actionClient, and on success they post an "onset" or "del"
 * MessageEvent on the EventBus.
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

public class ProductUnShelvesAdapter extends YBaseAdapter<SpMyShopProductListModel> {

    /**
     * Gives access to the shop product service that the put-on-sale and delete handlers call.
     */
    private ActionClient actionClient;
    /**
     * Created on the first showpop and reused afterwards; only its content view is replaced on
     * each later show.
     */
    private PopupWindow popupWindow;
    /**
     * The model of the row whose more button was pressed last; initView and every popup handler
     * read it, so it has to be set before showpop runs.
     */
    private SpMyShopProductListModel currentModel;
    /**
     * The id of that same last-pressed row, sent to the service calls and to most of the edit
     * screens.
     */
    private int productId;

    public ProductUnShelvesAdapter(Context context, ActionClient actionClient) {
        super(context);
        this.actionClient = actionClient;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final because the click listener below uses the holder to anchor the popup on
        // this row's more image.
        final ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_commodity_lv, parent, false);
            vh = new ViewHolder();
            vh.headImg = (ImageView) convertView.findViewById(R.id.id_img_head);
            vh.nameTv = (TextView) convertView.findViewById(R.id.id_tv_name);
            vh.guigeTv = (TextView) convertView.findViewById(R.id.id_tv_guige);
            vh.xiaoliangTv = (TextView) convertView.findViewById(R.id.id_tv_xiaoliang);
            vh.numTv = (TextView) convertView.findViewById(R.id.id_tv_numb);
            vh.moreView = convertView.findViewById(R.id.id_view_more);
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
        // The 散装 package type shows weight and price per 公斤; any other type uses the package name
        // as the unit, so weight 10 with package name X gives "规格：10公斤/X".
        if (model.getPackageType() != null) {
            if (model.getPackageType().equals(PackageTypeEnum.散装)) {
                vh.guigeTv.setText("规格：" + model.getPackageWeight() + "/公斤");
                vh.numTv.setText("￥" + model.getPakcagePrice() + "/公斤");
            } else {
                vh.guigeTv.setText("规格：" + model.getPackageWeight() + "公斤/" + model.getPackageName());
                vh.numTv.setText("￥" + model.getPakcagePrice() + "/" + model.getPackageName());
            }
        }
        vh.xiaoliangTv.setText("销量：" + model.getSalePackageCount() + model.getPackageName());
        // This check comes after the package-type texts, so a 散装 sale type overwrites all three
        // texts whatever the package type is.
        if (model.getSaleType().equals(ProductSaleTypeEnum.散装)) {
            vh.guigeTv.setText("规格：散装");
            vh.xiaoliangTv.setText("销量：" + model.getSalePackageCount() + "公斤");
            vh.numTv.setText("￥" + model.getPakcagePrice() + "/公斤");
        }

        // Only one badge is shown: specialAuth wins and shows the image, a special item without
        // specialAuth shows the recommend label, and any other item shows neither. The label is
        // made INVISIBLE rather than GONE, so it keeps its space in the row.
        if (model.getSpecialAuth()){
            vh.recommend.setVisibility(View.INVISIBLE);
            vh.goodImg.setVisibility(View.VISIBLE);
        }else if (!model.getSpecialAuth() && model.isSpecial()){
            vh.recommend.setVisibility(View.VISIBLE);
            vh.goodImg.setVisibility(View.GONE);
        }else {
            vh.recommend.setVisibility(View.INVISIBLE);
            vh.goodImg.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled view always acts on the model and
        // position it currently shows.
        vh.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productId = model.getId();
                currentModel = itemList.get(position);
                showpop(vh.moreImg);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView headImg;
        private TextView nameTv;
        private TextView guigeTv;
        private TextView xiaoliangTv;
        private TextView numTv;
        private View moreView;
        private ImageView moreImg;
        private ImageView goodImg;
        TextView recommend;
    }

    private void showpop(View view) {
        // The content is inflated again on every show, so the action visibilities initView sets
        // for one product never carry over to the next.
        View contentView = View.inflate(context, R.layout.popupwindow_product_unshelves, null);
        initView(contentView);
        if (popupWindow == null) {
            // The final true makes the popup focusable.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            popupWindow.setContentView(contentView);
        }
        // 000000 is an octal literal equal to 0, so this sets a fully transparent background.
        ColorDrawable dw = new ColorDrawable(000000);
        popupWindow.setBackgroundDrawable(dw);
        // Measuring with UNSPECIFIED gives the content's natural size before it is on screen; the
        // offsets below need that size.
        int widthDimen = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightDimen = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        contentView.measure(widthDimen, heightDimen);
        int xoffset = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        // showAsDropDown starts at the anchor's bottom-left corner. A shift of -width puts the
        // popup's right edge at the anchor's left edge. With a height of 300 px and a margin dimen
        // of 40 px, yoffset is 260, so the popup rises until its bottom sits 40 px below the
        // anchor's bottom.
        int yoffset = height - context.getResources().getDimensionPixelSize(R.dimen.activity_manager_marign20);
        popupWindow.showAsDropDown(view, -xoffset, -yoffset);
    }

    private void initView(View contentView) {
        // supportOp is a bitmask of allowed operations, and each layout below is made visible only
        // when its flag's bits are all set.
        int supportOp = currentModel.getSupportOp();
        LinearLayout editLayout = (LinearLayout) contentView.findViewById(R.id.id_ll_edit);
        LinearLayout upLayout = (LinearLayout) contentView.findViewById(R.id.id_ll_up);
        LinearLayout deleteLayout = (LinearLayout) contentView.findViewById(R.id.id_ll_delete);
        // OR-ing the flag into supportOp leaves it unchanged only if those bits were already set:
        // for supportOp 5, a flag of 1 gives 5 and passes, while a flag of 2 gives 7 and fails.
        if ((ShopProductOpEnum.编辑.getValue() | supportOp) == supportOp) {
            editLayout.setVisibility(View.VISIBLE);
        }
        if ((ShopProductOpEnum.上架.getValue() | supportOp) == supportOp) {
            upLayout.setVisibility(View.VISIBLE);
        }
        if ((ShopProductOpEnum.删除.getValue() | supportOp) == supportOp) {
            deleteLayout.setVisibility(View.VISIBLE);
        }
        // Editing leads to one of four screens, chosen by whether the product is special and by
        // the IS_INNER preference. Each screen gets the product id under "shopProductId", and some
        // also get a mode string or an isOnSale flag.
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否是专享
                if (currentModel.isSpecial()) {
                    // IS_INNER is read from shared preferences and is treated as true when it has
                    // not been stored.
                    if ((boolean) SPUtil.get(context, "IS_INNER", true)) {
                        Intent intent = new Intent(context,
                                ProductSubmitGoodOtherActivity.class);
                        intent.putExtra("createType", "edit");
                        intent.putExtra("shopProductId", currentModel.getId());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context,
                                ProductSubmitDirectOriginActivity.class);
                        intent.putExtra("createType", "modify_good");
                        intent.putExtra("shopProductId", productId);
                        context.startActivity(intent);
                    }
                } else {
                    if ((boolean) SPUtil.get(context, "IS_INNER", true)) {
                        Intent intent = new Intent(context,
                                ProductModifyActivity.class);
                        intent.putExtra("shopProductId", productId);
                        intent.putExtra("isOnSale", true);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context,
                                ProductSubmitDirectOriginActivity.class);
                        intent.putExtra("createType", "modify");
                        intent.putExtra("shopProductId", productId);
                        context.startActivity(intent);
                    }
                }
                // The popup closes on every edit path after the screen has been started.
                popupWindow.dismiss();
            }
        });
        upLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call is asynchronous. On failure only the message is shown, so the popup
                // stays open and the user can try again.
                actionClient.getWsShopProductAction().setOnSale(productId, new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        popupWindow.dismiss();
                        T.showShort(context, "上架成功");
                        // Other screens that subscribe to the EventBus get this "onset" event.
                        EventBus.getDefault().post(new MessageEvent(
                                "onset", ""));
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        T.showShort(context, message);
                    }
                });
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs a confirmation first, and the cancel button's handler does
                // nothing.
                AlertDialog alertDialog = new AlertDialog(context)
                        .builder()
                        .setMsg("您确定要删除该商品么？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same flow as putting on sale: on success the popup closes and a
                                // "del" event is posted, and on failure only the message is shown.
                                actionClient.getWsShopProductAction().del(productId, new ActionCallbackListener<String>() {
                                    @Override
                                    public void onSuccess(String data) {
                                        popupWindow.dismiss();
                                        T.showShort(context, "删除成功");
                                        EventBus.getDefault().post(new MessageEvent(
                                                "del", ""));
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String message) {
                                        T.showShort(context, message);
                                    }
                                });
                            }
                        });
                alertDialog.show();
            }
        });
    }
}
