/*
 * Pairs a float rate with a list of StaPriceWaveOverListModel rows. Nothing here filters or sorts
 * the rows by the rate, and both values are returned exactly as set.
 */
package com.galrilix.model;

import java.util.List;

/**
 *品种的实体类
 */

public class StaPriceWaveOverModel {
    /**
     * Held as a float, so a value passed through a double is narrowed and may lose precision, and
     * toString prints it in quotes, for example WaveRate='0.15'.
     */
    private float WaveRate;
    private List<StaPriceWaveOverListModel> Models;

    public float getWaveRate() {
        return WaveRate;
    }

    public void setWaveRate(float waveRate) {
        WaveRate = waveRate;
    }

    public List<StaPriceWaveOverListModel> getModels() {
        return Models;
    }

    public void setModels(List<StaPriceWaveOverListModel> models) {
        Models = models;
    }

    @Override
    public String toString() {
        return "StaPriceWaveOverModel{" +
                "WaveRate='" + WaveRate + '\'' +
                ", Models=" + Models +
                '}';
    }
}
