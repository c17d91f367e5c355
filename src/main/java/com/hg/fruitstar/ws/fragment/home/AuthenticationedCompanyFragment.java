/*
 * Read-only display of an enterprise verification record passed in the fragment arguments: its
 * review status, company name, person name and three images. The model and the preview URL list
 * are built in onCreate, so both exist before onCreateView inflates the layout and setView fills
 * it. Tapping any image opens the photo viewer with all three URLs and that image's index.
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
import com.galrilix.model.SpEntAuthInfoModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.order.PhotoViewerActivity;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

import java.util.ArrayList;

/**
 * 已认证的企业认证
 */

public class AuthenticationedCompanyFragment extends YBaseFragment {

    private static final String TAG = "AuthenticationedCompanyFragment";
    private View rootView;
    private LinearLayout topLl;
    private ImageView iconImg;
    private TextView msgTv, cpName, personName;
    private ImageView firstImg, twoImg, threeImg;
    private SpEntAuthInfoModel mSpEntAuthInfoModel;
    //图片地址集合，用来预览图片
    private ArrayList<String> imgUrls;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must carry the model under the key mSpEntAuthInfoModel; it is read once here
        // and reused for display and preview.
        mSpEntAuthInfoModel = (SpEntAuthInfoModel) getArguments().getSerializable("mSpEntAuthInfoModel");
        // Order must match the index each image passes to prePhotoView: 0 for firstImg, 1 for
        // twoImg, 2 for threeImg.
        imgUrls = new ArrayList<>();
        imgUrls.add(mSpEntAuthInfoModel.getYingYeImgUrl());
        imgUrls.add(mSpEntAuthInfoModel.getIdCardImgUrl1());
        imgUrls.add(mSpEntAuthInfoModel.getIdCardImgUrl2());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires the views; later calls return the same tree.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_authenticationed_company, container, false);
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
        firstImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prePhotoView(0);
            }
        });
        twoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prePhotoView(1);
            }
        });
        threeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prePhotoView(2);
            }
        });
    }

    private void prePhotoView(int position) {
        // Sends the whole URL list plus the index to start from, not just the tapped image.
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putStringArrayListExtra("imgUrls", imgUrls);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    private void setView() {
        // Status picks the icon and message. A status that matches none of the three leaves both
        // as the layout defines them.
        if (mSpEntAuthInfoModel.getAuthStatus().equals(ShopAuthStatusEnum.待认证)) {
            iconImg.setImageResource(R.drawable.icon_renzheng_tishi);
            msgTv.setText("审核中...");
        } else if (mSpEntAuthInfoModel.getAuthStatus().equals(ShopAuthStatusEnum.认证失败)) {
            iconImg.setImageResource(R.drawable.icon_renzheng_tishi);
            msgTv.setText("审核不通过");
        } else if (mSpEntAuthInfoModel.getAuthStatus().equals(ShopAuthStatusEnum.认证成功)) {
            iconImg.setImageResource(R.drawable.icon_renzheng_chengg);
            msgTv.setText("您已认证成功");
        }
        cpName.setText(mSpEntAuthInfoModel.getEntName());
        personName.setText(mSpEntAuthInfoModel.getUserName());
        // Loads the same URLs that imgUrls holds, so each thumbnail and its preview index point at
        // the same image.
        LoadImgUtil.loadimg(mSpEntAuthInfoModel.getYingYeImgUrl(),firstImg);
        LoadImgUtil.loadimg(mSpEntAuthInfoModel.getIdCardImgUrl1(),twoImg);
        LoadImgUtil.loadimg(mSpEntAuthInfoModel.getIdCardImgUrl2(),threeImg);
    }

    private void initView() {
        topLl = (LinearLayout) rootView.findViewById(R.id.id_ll_top);
        iconImg = (ImageView) rootView.findViewById(R.id.id_img_icon);
        msgTv = (TextView) rootView.findViewById(R.id.id_tv_msg);
        cpName = (TextView) rootView.findViewById(R.id.id_tv_cp_name);
        personName = (TextView) rootView.findViewById(R.id.id_tv_name);
        firstImg = (ImageView) rootView.findViewById(R.id.id_img_fuben);
        twoImg = (ImageView) rootView.findViewById(R.id.id_img_zheng);
        threeImg = (ImageView) rootView.findViewById(R.id.id_img_fan);
        // Runs last, because it writes into every view found above.
        setView();
    }
}
