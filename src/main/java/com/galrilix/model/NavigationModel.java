/*
 * Pairs an image URL with the list of points on it; the list given to setPoints is stored by
 * reference, not copied.
 */
package com.galrilix.model;

import java.util.List;

public class NavigationModel {

    private String ImgUrl;

    private List<NavPointModel> Points;

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public List<NavPointModel> getPoints() {
        return Points;
    }

    public void setPoints(List<NavPointModel> points) {
        Points = points;
    }
}
