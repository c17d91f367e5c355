/*
 * Lets the user switch between a person authentication panel and a company authentication panel
 * inside one frame. onCreate binds the views and starts a chained load. The person request, on
 * success, builds the person panel and only then requests the company info. The company request's
 * success builds the company panel and shows the person panel. Until that chain ends,
 * fragmentManager stays null and both tab buttons do nothing; afterwards display swaps panels by
 * hiding and showing them.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.galleryfinal.GalleryFinalUtil;
import com.galrilix.core.util.T;
import com.galrilix.model.ShopAuthStatusEnum;
import com.galrilix.model.SpEntAuthInfoModel;
import com.galrilix.model.SpPerAuthInfoModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.fragment.home.AuthenticationCompanyFragment;
import com.hg.fruitstar.ws.fragment.home.AuthenticationPersonFragment;
import com.hg.fruitstar.ws.fragment.home.AuthenticationedCompanyFragment;
import com.hg.fruitstar.ws.fragment.home.AuthenticationedPersonFragment;

public class AuthenticationActivity extends YBaseActivity implements View.OnClickListener {
    private static final String TAG = AuthenticationActivity.class.getSimpleName();

    private ImageView finishImg;
    private Button leftBtn, rightBtn;
    private FrameLayout fLayout;
    private FragmentManager fragmentManager;
    /**
     * Index 0 holds the person panel and index 1 the company panel; display reads only this array.
     */
    private Fragment person, company, fragments[] = new Fragment[2];
    /**
     * Index of the panel on screen; starts at 0 because initFragment shows the person panel first.
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);

        initView();
        getData();
        GalleryFinalUtil.initGalleryFinal(this);
    }

    private void getData() {
        actionClient.getWsShopAction().getPerAuthInfo(new ActionCallbackListener<SpPerAuthInfoModel>() {
            @Override
            public void onSuccess(SpPerAuthInfoModel spPerAuthInfoModel) {

                // A null model ends the chain here, so the company request never starts and no
                // panel is shown.
                if (spPerAuthInfoModel != null) {

                    // A status equal to ShopAuthStatusEnum.待提交 gets a fragment with no arguments;
                    // any other status gets the other fragment, which receives the whole model
                    // under mSpPerAuthInfoModel.
                    if (spPerAuthInfoModel.getAuthStatus().equals(ShopAuthStatusEnum.待提交)) {
                        person = new AuthenticationPersonFragment();
                    } else {
                        person = new AuthenticationedPersonFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mSpPerAuthInfoModel", spPerAuthInfoModel);

                        person.setArguments(bundle);
                    }
                    fragments[0] = person;
                    // The company request starts only after the person panel exists, so
                    // initFragment can rely on both being set.
                    getCompanyData();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                T.showShort(context, errorMessage);
            }
        });
    }

    private void getCompanyData() {
        actionClient.getWsShopAction().getEntAuthInfo(new ActionCallbackListener<SpEntAuthInfoModel>() {
            @Override
            public void onSuccess(SpEntAuthInfoModel spEntAuthInfoModel) {

                if (spEntAuthInfoModel != null) {

                    // Same rule as the person panel, with the model passed under
                    // mSpEntAuthInfoModel.
                    if (spEntAuthInfoModel.getAuthStatus().equals(ShopAuthStatusEnum.待提交)) {
                        company = new AuthenticationCompanyFragment();
                    } else {
                        company = new AuthenticationedCompanyFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mSpEntAuthInfoModel", spEntAuthInfoModel);

                        company.setArguments(bundle);
                    }
                    fragments[1] = company;
                    initFragment();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                T.showShort(context, errorMessage);
            }
        });
    }

    private void initView() {
        finishImg = (ImageView) findViewById(R.id.id_img_finish);
        leftBtn = (Button) findViewById(R.id.id_btn_left);
        rightBtn = (Button) findViewById(R.id.id_btn_right);
        fLayout = (FrameLayout) findViewById(R.id.id_flayout);
        // Left starts selected to match the person panel that initFragment shows first.
        leftBtn.setSelected(true);

        finishImg.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    private void initFragment() {
        fragments = new Fragment[]{person, company};

        // Assigning fragmentManager here is what makes the tab buttons in onClick respond.
        fragmentManager = getSupportFragmentManager();

        // Only the person panel is attached now; the company panel is added on the first switch in
        // display.
        fragmentManager.beginTransaction().replace(R.id.id_flayout, person)
                .show(person).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_finish:
                finish();
                break;

            case R.id.id_btn_left:
                // Taps before both panels are loaded are ignored, since display needs
                // fragmentManager and both array slots.
                if (fragmentManager == null) break;
                leftBtn.setSelected(true);
                rightBtn.setSelected(false);
                display(0);
                break;

            case R.id.id_btn_right:
                if (fragmentManager == null) break;
                rightBtn.setSelected(true);
                leftBtn.setSelected(false);
                display(1);
                break;
        }
    }


    public void display(int index) {
        // From the start, tapping right with currentIndex 0 hides person, adds company because it
        // was never added, shows it and sets currentIndex to 1. Tapping left then hides company
        // and only shows person, which is already added. Tapping the current tab does nothing.
        if (currentIndex != index) {
            FragmentTransaction trx = fragmentManager.beginTransaction();
            trx.hide(fragments[currentIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.id_flayout, fragments[index]);
            }
            trx.show(fragments[index]).commit();
            currentIndex = index;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the person panel if it is visible, otherwise to the company panel if
        // that one is.
        if (person.isVisible()) {
            person.onActivityResult(requestCode, resultCode, data);
        } else if (company.isVisible()) {
            company.onActivityResult(requestCode, resultCode, data);
        }
    }
}
