/*
 * Shows the shop-picking screen for shops passed in through the launching intent under the key
 * "list". onCreate reads that list before initView. initView then uses it to choose between an
 * empty-state fragment and the chooser fragment, and places the chosen one into a single content
 * container. The title bar gets a text action that opens ShopCreateActivity only when at least one
 * shop exists.
 */
package com.hg.fruitstar.ws.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galrilix.core.control.TitleBar;
import com.galrilix.model.ShopList4LoginModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.fragment.setting.ShopChooseEmptyFragment;
import com.hg.fruitstar.ws.fragment.setting.ShopChooseFragment;

import java.util.List;

public class ShopChooseActivity extends YBaseActivity {
    private static final String TAG = ShopChooseActivity.class.getSimpleName();
    /**
     * Holds the shops from the intent, or null when the extra is absent; it is public, so code
     * outside this class can read it.
     */
    public List<ShopList4LoginModel> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_choose);
        // This is an unchecked cast, so the extra must be a serializable List of
        // ShopList4LoginModel. It must run before initView, which reads the list.
        list = (List<ShopList4LoginModel>) getIntent().getSerializableExtra("list");
        initView();


    }
    private void initView() {
        initTitleBar("选择店铺");
        // Hides the title bar's left button, so this screen offers no back action there.
        titleBar.setLeftVisible(false);

        // A null list and an empty list lead to the same empty-state fragment, and neither gets
        // the add action.
        if (list == null||list.size()==0) {
            setFragment(new ShopChooseEmptyFragment());
        } else {
            setFragment(new ShopChooseFragment());
            titleBar.addAction(new TitleBar.TextAction("添加") {
                @Override
                public void performAction(View view) {
                    Intent intent = new Intent(context, ShopCreateActivity.class);
                    startActivity(intent);
                }
            });
        }

    }


    private void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so a second call swaps fragments
        // rather than stacking them. commit schedules the change rather than applying it at once.
        fragmentTransaction.replace(R.id.fLayout_shop_choose_content, fragment);
        fragmentTransaction.commit();

    }
}
