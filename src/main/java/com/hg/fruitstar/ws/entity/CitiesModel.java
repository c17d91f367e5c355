/*
 * Holds a list of cities and one three-state checkStatus for the whole list: 2 means all checked,
 * 0 none, 1 mixed. setCities derives the status from the cities' checked flags. setCheckStatus
 * works the other way and writes the status back onto those flags through processData.
 */
package com.hg.fruitstar.ws.entity;

import com.galrilix.model.CodeNameModel;

import java.util.List;

public class CitiesModel {

    private List<CodeNameModel> cities;
    //2：全选，0：全不选，1：全选和不全选之间的状态
    private int checkStatus = 0;

    public CitiesModel() {
    }

    public CitiesModel(List<CodeNameModel> cities) {
        this.cities = cities;
    }

    public List<CodeNameModel> getCities() {
        return cities;
    }

    public void setCities(List<CodeNameModel> cities) {
        this.cities = cities;
        // An empty list counts as all checked, because isCheckAll finds no unchecked city and
        // returns true. Example: flags [true, false, true] make isCheckAll stop at the second city
        // and isCheckAllNot stop at the first, so the status becomes 1.
        if (isCheckAll(cities)) {
            checkStatus = 2;
        } else if (isCheckAllNot(cities)) {
            checkStatus = 0;
        } else {
            checkStatus = 1;
        }
    }

    private void processData() {
        switch (checkStatus) {
            case 0:
                setDataCheckAllNo();
                break;
            case 1:
                // The mixed state changes no city except the first one, which it unchecks. Every
                // other flag keeps its current value.
                if (cities != null && cities.size() > 0) {
                    cities.get(0).setChecked(false);
                }
                break;
            case 2:
                setDataCheckAllYes();
                break;

        }
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    /**
     * The stored value is not recomputed from the list. A value other than 0, 1 or 2 is kept but
     * changes no flag.
     */
    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;

        processData();
    }

    /**
     * 选中所有的城市
     */
    private void setDataCheckAllYes() {
        if (cities != null && cities.size() != 0) {
            for (CodeNameModel c : cities) {
                c.setChecked(true);
            }
        }
    }

    /**
     * 全不选
     */
    private void setDataCheckAllNo() {
        if (cities != null && cities.size() != 0) {
            for (CodeNameModel c : cities) {
                c.setChecked(false);
            }
        }
    }


    /**
     * 所有项均为选中状态
     */
    private boolean isCheckAll(List<CodeNameModel> list) {
        for (CodeNameModel c : list) {
            if (c.isChecked() == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * 所有项均没有选中
     */
    private boolean isCheckAllNot(List<CodeNameModel> list) {
        for (CodeNameModel c : list) {
            if (c.isChecked() == true) {
                return false;
            }
        }
        return true;
    }

}
