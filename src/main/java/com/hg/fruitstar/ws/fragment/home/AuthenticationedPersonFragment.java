/*
 * Read-only display of a personal verification record passed in the fragment arguments: its review
 * status, name, ID number and both ID-card images. The model and preview URL list are set up in
 * onCreate, before onCreateView inflates the layout and setView fills it. Tapping either card
 * image opens the photo viewer with both URLs and that image's index.
 */
package com.hg.fruitstar.ws.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.model.ShopAuthStatusEnum;
import com.galrilix.model.SpPerAuthInfoModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.order.PhotoViewerActivity;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

import java.util.ArrayList;

/**
 * 个人认证已经认证的页面
 */

public class AuthenticationedPersonFragment extends YBaseFragment {

    private static final String TAG = "AuthenticationedPersonFragment";
    private View rootView;
    private LinearLayout topLl;
    private ImageView iconImg;
    private TextView msgTv, nameTv, numTv;
    private ImageView cardOneImg, cardTwoImg;
    private SpPerAuthInfoModel mSpPerAuthInfoModel;
    //图片地址集合，用来预览图片
    private ArrayList<String> imgUrls;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must carry the model under the key mSpPerAuthInfoModel; it is read once and
        // reused.
        mSpPerAuthInfoModel = (SpPerAuthInfoModel) getArguments().getSerializable("mSpPerAuthInfoModel");
        // Order must match the click indexes: 0 for cardOneImg, 1 for cardTwoImg.
        imgUrls = new ArrayList<>();
        imgUrls.add(mSpPerAuthInfoModel.getIdCardImgUrl1());
        imgUrls.add(mSpPerAuthInfoModel.getIdCardImgUrl2());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires the views; later calls return the same tree.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_authenticationed_person, container, false);
            initView();
            initListener();
        }
        //缓存的rootView需要判断是否已经添加parent
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initListener() {
        cardOneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prePhotoView(0);
            }
        });
        cardTwoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prePhotoView(1);
            }
        });
    }

    private void prePhotoView(int position) {
        // Sends both URLs and the start index, so the viewer opens at the tapped card.
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putStringArrayListExtra("imgUrls", imgUrls);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    private void setView() {
        // A status matching none of the three branches leaves the icon and message as the layout
        // defines them.
        if (mSpPerAuthInfoModel.getAuthStatus().equals(ShopAuthStatusEnum.待认证)) {
            iconImg.setImageResource(R.drawable.icon_renzheng_tishi);
            msgTv.setText("审核中...");
        } else if (mSpPerAuthInfoModel.getAuthStatus().equals(ShopAuthStatusEnum.认证失败)) {
            iconImg.setImageResource(R.drawable.icon_renzheng_tishi);
            msgTv.setText("审核不通过");
        } else if (mSpPerAuthInfoModel.getAuthStatus().equals(ShopAuthStatusEnum.认证成功)) {
            iconImg.setImageResource(R.drawable.icon_renzheng_chengg);
            msgTv.setText("您已认证成功");
        }
        nameTv.setText(mSpPerAuthInfoModel.getUserName());
        numTv.setText(mSpPerAuthInfoModel.getIdCard());
        // Same URLs as imgUrls, so each thumbnail matches its preview index.
        LoadImgUtil.loadimg(mSpPerAuthInfoModel.getIdCardImgUrl1(),cardOneImg);
        LoadImgUtil.loadimg(mSpPerAuthInfoModel.getIdCardImgUrl2(),cardTwoImg);
    }

    private void initView() {
        topLl = (LinearLayout) rootView.findViewById(R.id.id_ll_top);
        iconImg = (ImageView) rootView.findViewById(R.id.id_img_icon);
        msgTv = (TextView) rootView.findViewById(R.id.id_tv_msg);
        nameTv = (TextView) rootView.findViewById(R.id.id_tv_name);
        numTv = (TextView) rootView.findViewById(R.id.id_tv_num);
        cardOneImg = (ImageView) rootView.findViewById(R.id.id_img_zheng);
        cardTwoImg = (ImageView) rootView.findViewById(R.id.id_img_fan);
        // Called after all lookups, since it writes into every view found above.
        setView();
    }
}
