/*
 * Serializable, read-only record of one goods item: id, title, picture, current and original
 * price, coupon value and sales count. Prices and coupon value are doubles; the rush beans extend
 * it with their timing fields.
 */
package com.dorrivio.shoppingguide.model;

import java.io.Serializable;

public class GoodsBean implements Serializable {

    private String id;
    private String title;
    private String pic;
    private double price;
    private double org_price;
    private double coupon_value;
    private int sales;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public double getOrg_price() {
        return org_price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public int getSales() {
        return sales;
    }
}
