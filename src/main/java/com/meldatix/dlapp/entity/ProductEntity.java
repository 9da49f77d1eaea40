/*
 * Serializable product card holding an image, a description, a float price, a sales count and an
 * integral.
 */
package com.meldatix.dlapp.entity;

import java.io.Serializable;

public class ProductEntity implements Serializable{

    public String imgUrl;
    public String discrebe;
    public float price;
    public int saleCount;
    public int integral;

}
