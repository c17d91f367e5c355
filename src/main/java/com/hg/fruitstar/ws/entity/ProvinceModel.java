/*
 * Pairs a province entry with its CitiesModel under one shared checkStatus. Setting the status
 * updates the province's checked flag and then pushes the same status down to the city list. This
 * keeps the province and its cities in step.
 */
package com.hg.fruitstar.ws.entity;

import com.galrilix.model.CodeNameModel;

public class ProvinceModel {

    private CodeNameModel province;
    private CitiesModel cityList;
    //2：全选，0：全不选，1：全选和不全选之间的状态
    private int checkStatus = 0;

    public ProvinceModel() {
    }

    public ProvinceModel(CodeNameModel province, CitiesModel cityList) {
        this.province = province;
        this.cityList = cityList;
    }

    public CodeNameModel getProvince() {
        return province;
    }

    public void setProvince(CodeNameModel province) {
        this.province = province;
    }

    public CitiesModel getCityList() {
        return cityList;
    }

    /**
     * The city list must be non-null here. Its derived status is adopted and sent straight back to
     * it. Example: cities [true, false] give status 1, so the province becomes checked (unless its
     * code is "00") and the first city is unchecked.
     */
    public void setCityList(CitiesModel cityList) {
        this.cityList = cityList;
        setCheckStatus(cityList.getCheckStatus());
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
        processData();
    }


    private void processData() {
        // Without a city list the status is only stored and the province flag is left unchanged.
        // When a list is present, province must be non-null.
        if (cityList != null) {
            switch (checkStatus) {
                case 0:
                    this.province.setChecked(false);
                    break;
                case 1:
                    // 编码为 "00" 的省份在部分选中时保持不选中
                    if (!"00".equals(province.getCode())) {
                        this.province.setChecked(true);
                    } else {
                        this.province.setChecked(false);
                    }
                    break;
                case 2:
                    this.province.setChecked(true);
                    break;
            }

            this.cityList.setCheckStatus(checkStatus);
        }
    }

}
