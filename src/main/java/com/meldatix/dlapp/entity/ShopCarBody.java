package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * Request body that adds goods to the cart: one entry per spec with its quantity. oldSpec is true
 * for goods without a spec model.
 */
public class ShopCarBody {
    private boolean oldSpec;
    private List<SpecsBean> specs;

    public void setOldSpec(boolean oldSpec) {
        this.oldSpec = oldSpec;
    }

    public void setSpecs(List<SpecsBean> specs) {
        this.specs = specs;
    }

    public static class SpecsBean {
        private int specId;
        private int quantity;

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
