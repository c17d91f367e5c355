package com.galrilix.model;

import java.io.Serializable;

/**
 * 商品类别
 */
public class GoodsTypeListModel implements Serializable {
}
