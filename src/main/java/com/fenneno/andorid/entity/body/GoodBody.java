/*
 * Holds two string values, product_bn and seller_id, as public fields that are also exposed
 * through matching getters and setters; both start out null.
 */
package com.fenneno.andorid.entity.body;

public class GoodBody extends BaseBody {
    public String product_bn;
    public String seller_id;

    public String getProduct_bn() {
        return product_bn;
    }

    public void setProduct_bn(String product_bn) {
        this.product_bn = product_bn;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }
}
