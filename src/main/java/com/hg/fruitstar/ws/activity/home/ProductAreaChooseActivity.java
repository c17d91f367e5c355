/*
 * Lets the user pick sale regions in two linked lists: provinces on the left and the cities of the
 * highlighted province on the right. initData fetches all code/name pairs and prepends a
 * nationwide entry "00". processData then groups them into allModel: each two-character code
 * becomes a province, holding the four-character codes that start with it behind a leading "0000"
 * all row. A prior selection passed in the "area_list" extra is applied next. Every tap updates
 * check statuses (0 none, 1 partial, 2 full) and refreshes both lists. The save action posts
 * allModel through EventBus under "getAreaModel" and closes the screen.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.TitleBar;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.SpSaleAreaItemListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.ProductAreaChooseOneAdapter;
import com.hg.fruitstar.ws.adapter.home.ProductAreaChooseTwoAdapter;
import com.hg.fruitstar.ws.entity.CitiesModel;
import com.hg.fruitstar.ws.entity.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductAreaChooseActivity extends YBaseActivity implements ProductAreaChooseOneAdapter.Listener {

    private ListView oneLv, twoLv;
    private ProductAreaChooseOneAdapter adapterOne;
    private ProductAreaChooseTwoAdapter adapterTwo;
    /**
     * Once loaded, index 0 is the nationwide entry, because it is prepended before grouping. Its
     * status is mostly derived from provinces 1 onward by checkProvinceData rather than chosen on
     * its own.
     */
    private List<ProvinceModel> allModel = new ArrayList<>();
    /**
     * Index into allModel of the province whose cities the right list shows; city taps and city
     * status checks all read it.
     */
    private int provincePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_area_choose);
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // The left adapter receives allModel while it is still empty; getProvinceData notifies it
        // once processData has filled the list.
        adapterOne.setItems(allModel);
        dialogUtil.showProgressDialog();
        actionClient.getAppAction().findAll(new ActionCallbackListener<List<CodeNameModel>>() {
            @Override
            public void onSuccess(List<CodeNameModel> data) {
                dialogUtil.dismissProgressDialog();
                // On a null result nothing is grouped, so allModel stays empty and the right list
                // is never given items.
                if (data != null) {
                    // Prepending "00" makes the nationwide entry the first two-character code, so
                    // it lands at allModel index 0.
                    data.add(0, new CodeNameModel("00", "全国"));
                    processData(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dialogUtil.dismissProgressDialog();
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Groups by code length with a nested scan: for every two-character code it walks the whole
     * list again, looking for four-character codes whose first two characters match. Example: with
     * codes 00, 11, 1101, 1102 and 12, province 11 gets cities [0000, 1101, 1102], while 00 and 12
     * get only [0000]. Codes of any other length are dropped.
     */
    private void processData(List<CodeNameModel> data) {
        for (CodeNameModel nameModel : data) {
            List<CodeNameModel> model = new ArrayList<>();
            if (nameModel.getCode().length() == 2) {
                for (CodeNameModel model1 : data) {
                    if (model1.getCode().length() == 4) {
                        String code = model1.getCode().substring(0, 2);
                        if (code.equals(nameModel.getCode())) {
                            model.add(model1);
                        }
                    }
                }
                // The "0000" row sits at city index 0. The loops over cities skip it by starting
                // at 1, and the right list's click handler maps it to the province status instead
                // of a city flag.
                model.add(0, new CodeNameModel("0000", "全部"));
                allModel.add(new ProvinceModel(nameModel, new CitiesModel(model)));
            }
        }
        getProvinceData();
    }

    private List<CodeNameModel> getInitData(List<CodeNameModel> nameModels) {
        List<SpSaleAreaItemListModel> list = (List<SpSaleAreaItemListModel>) getIntent().getSerializableExtra("area_list");
        if (list != null && list.size() != 0) {
            for (SpSaleAreaItemListModel itemListModel : list) {
                for (CodeNameModel listModel : nameModels) {
                    if (listModel.getCode().equals(itemListModel.getCode())) {
                        listModel.setChecked(true);
                        if (itemListModel.isAll()) {
                            if (listModel.getCode().length() == 2) {
                                for (CodeNameModel nameModel1 : nameModels) {
                                    if (nameModel1.getCode().length() == 4) {
                                        String code = nameModel1.getCode().substring(0, 2);
                                        if (code.equals(listModel.getCode())) {
                                            nameModel1.setChecked(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return nameModels;
    }

    /**
     * Restores a saved selection. An item matching a province code with isAll set marks that
     * province fully selected. Otherwise the province is partial, and each of its cities whose
     * code also appears in the saved list is checked. Example: saved items (11, false) and (1101,
     * false) give province 11 status 1 with city 1101 checked. Items matching no province code act
     * only through the inner city lookup.
     */
    private void getInitData1() {
        List<SpSaleAreaItemListModel> list = (List<SpSaleAreaItemListModel>) getIntent().getSerializableExtra("area_list");
        if (list != null && list.size() != 0) {
            for (SpSaleAreaItemListModel model : list) {
                for (ProvinceModel provinceModel : allModel) {
                    if (model.getCode().equals(provinceModel.getProvince().getCode())) {
                        if (model.isAll()) {
                            provinceModel.setCheckStatus(2);
                            continue;
                        }
                        provinceModel.setCheckStatus(1);
                        //查询该省级市
                        for (CodeNameModel nameModel : provinceModel.getCityList().getCities()) {
                            for (SpSaleAreaItemListModel model2 : list) {
                                if (nameModel.getCode().equals(model2.getCode())) {
                                    nameModel.setChecked(true);
                                }
                            }

                        }

                    }

                }
            }
            // The nationwide status is recomputed only when a saved list exists; otherwise every
            // entry keeps whatever status ProvinceModel starts with.
            checkProvinceData();
        }
    }

    /**
     * Must run after processData has filled allModel: it applies the saved selection, refreshes
     * the province list and shows the nationwide entry's cities on the right, matching the initial
     * provincePosition of 0.
     */
    private void getProvinceData() {
        getInitData1();
        adapterOne.notifyDataSetChanged();
        adapterTwo.setItems(allModel.get(0).getCityList().getCities());
    }

    private void initListener() {
        twoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the all row, so its current state is read from the province status,
                // counting as checked only at 2; other rows read the city's own flag. The tap then
                // applies the opposite state.
                boolean isCheck = position == 0 ? allModel.get(provincePosition).getCheckStatus() == 2
                        : allModel.get(provincePosition).getCityList().getCities().get(position).isChecked();
                setCityData(position, !isCheck);
            }
        });
    }

    /**
     * Applies a toggle from the right list. Row 0 sets the whole province to 2 or 0 without
     * touching the individual city flags. Any other row flips that city, recomputes the province
     * status from its cities, then recomputes the nationwide status from all provinces.
     */
    private void setCityData(int position, boolean check) {
        //全部
        if (position == 0) {
            //直接设置全选
            if (check) allModel.get(provincePosition).setCheckStatus(2);
                //直接设置全不选
            else allModel.get(provincePosition).setCheckStatus(0);
            // When the nationwide entry itself is shown, its status was just set directly, and
            // checkProvinceData would overwrite it from the provinces, so that call is skipped.
            if (provincePosition != 0) checkProvinceData();
        } else {
            allModel.get(provincePosition).getCityList().getCities().get(position).setChecked(check);
            checkCityData();
            checkProvinceData();
        }
        freshList();


    }

    /**
     * 除第一项外是否全部选中
     */
    private boolean isCheckAll(List<CodeNameModel> cityList) {
        for (int i = 1; i < cityList.size(); i++) {
            if (!cityList.get(i).isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 除第一项外是否全部未选
     */
    private boolean isCheckAllNot(List<CodeNameModel> cityList) {
        for (int i = 1; i < cityList.size(); i++) {
            if (cityList.get(i).isChecked()) {
                return false;
            }
        }
        return true;
    }

    private void initView() {
        initTitleBar("选择区域");
        titleBar.setActionTextColor(getResources().getColor(R.color.color_main_3a93f9));
        titleBar.addAction(new TitleBar.Action() {
            @Override
            public int getDrawable() {
                return 0;
            }

            @Override
            public String getText() {
                return "保存";
            }

            @Override
            public void performAction(View view) {
                Toast.makeText(context, "保存", Toast.LENGTH_SHORT).show();
                toSave();
            }
        });
        oneLv = (ListView) findViewById(R.id.lv_one);
        twoLv = (ListView) findViewById(R.id.lv_two);
        adapterOne = new ProductAreaChooseOneAdapter(context);
        adapterTwo = new ProductAreaChooseTwoAdapter(context);
        oneLv.setAdapter(adapterOne);
        twoLv.setAdapter(adapterTwo);
        adapterOne.setListener(this);

    }

    /**
     * Hands the whole allModel, nationwide entry included, to the subscriber, which decides which
     * statuses to keep.
     */
    private void toSave() {
        EventBus.getDefault().post(new MessageEvent("getAreaModel", allModel));
        finish();
    }

    @Override
    public void checkListener(int position, boolean check) {
        // provincePosition is assigned here and again by setSelectorPosition inside check, so the
        // right list follows the province whose box was toggled.
        provincePosition = position;
        check(position, check);
    }

    /**
     * Row 0 of the left list is the nationwide entry: checking or unchecking it sets every
     * province, itself included, to 2 or 0. Any other row sets that province to 2 or 0 and then
     * recomputes the nationwide status. So unchecking one province out of a fully selected set
     * leaves the nationwide entry at 1.
     */
    private void check(int position, boolean check) {
        setSelectorPosition(position);
        if (position == 0) {
            //直接设置全选
            if (check) {
                for (ProvinceModel model : allModel) {
                    model.setCheckStatus(2);
                }
                ;
            }
            //直接设置全不选
            else {
                for (ProvinceModel model : allModel) {
                    model.setCheckStatus(0);
                }
            }
        } else {
            //设置省级
            if (check) {
                allModel.get(position).setCheckStatus(2);
            } else {
                allModel.get(position).setCheckStatus(0);
            }
            //判断其他省级状态
            checkProvinceData();
        }
        freshList();

    }

    /**
     * Derives the nationwide status from provinces 1 onward. All at 2 gives 2, all at 0 gives 0,
     * and anything mixed, partial provinces included, gives 1. With only the nationwide entry
     * present, both checks are true and the first matching branch sets 2.
     */
    private void checkProvinceData() {
        boolean isCheckAll = isProvinceCheckAll();
        boolean isCheckAllNot = isProvinceCheckAllNo();

        if (!isCheckAll && !isCheckAllNot) {
            //设置半选
            allModel.get(0).setCheckStatus(1);
        } else if (isCheckAll) {
            allModel.get(0).setCheckStatus(2);
        } else if (isCheckAllNot) {
            allModel.get(0).setCheckStatus(0);
        }
    }

    /**
     * Same rule for the shown province, using its city flags from index 1: all checked gives 2,
     * none gives 0, a mix gives 1.
     */
    private void checkCityData() {
        boolean isCheckAll = isCityCheckAll();
        boolean isCheckAllNot = isCityCheckAllNo();

        if (!isCheckAll && !isCheckAllNot) {
            //设置半选
            allModel.get(provincePosition).setCheckStatus(1);
        } else if (isCheckAll) {

            allModel.get(provincePosition).setCheckStatus(2);
        } else if (isCheckAllNot) {

            allModel.get(provincePosition).setCheckStatus(0);
        }

    }

    private boolean isCityCheckAll() {
        boolean flag = true;
        List<CodeNameModel> models = allModel.get(provincePosition).getCityList().getCities();

        for (int i = 1; i < models.size(); i++) {
            if (!models.get(i).isChecked()) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    private boolean isCityCheckAllNo() {
        boolean flag = true;
        List<CodeNameModel> models = allModel.get(provincePosition).getCityList().getCities();

        // When the province has only the all row, the result is that row's own checked flag.
        if (models.size() == 1) {
            return models.get(0).isChecked();
        }
        for (int i = 1; i < models.size(); i++) {
            if (models.get(i).isChecked()) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Starts at 1 to leave out the nationwide entry, whose status this result feeds.
     */
    private boolean isProvinceCheckAll() {
        boolean flag = true;
        for (int i = 1; i < allModel.size(); i++) {
            if (allModel.get(i).getCheckStatus() != 2) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    private boolean isProvinceCheckAllNo() {
        boolean flag = true;
        for (int i = 1; i < allModel.size(); i++) {
            if (allModel.get(i).getCheckStatus() != 0) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Redraws both lists after a status change, refilling the right list from the current
     * province's cities.
     */
    private void freshList() {
        adapterOne.notifyDataSetChanged();
        adapterTwo.setItemsWithoutClear(allModel.get(provincePosition).getCityList().getCities());
    }

    @Override
    public void contentListener(int position, boolean check) {
        setSelectorPosition(position);
        adapterTwo.setItemsWithoutClear(allModel.get(provincePosition).getCityList().getCities());


    }

    /**
     * Keeps provincePosition and the left adapter's highlighted row in step.
     */
    private void setSelectorPosition(int position) {
        provincePosition = position;
        adapterOne.setSelectPosition(provincePosition);
        adapterOne.notifyDataSetChanged();
    }


}
