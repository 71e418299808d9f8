package com.zalsabex.three.repo.api;

/**
 * Answer to choosing a supplier: whether it changed, and the suppliers afterwards.
 */
public class SupplierChangeBean {
    private boolean changeFlag;
    private SupplierBean currentSupplier;

    public boolean isChangeFlag() {
        return changeFlag;
    }

    public SupplierBean getCurrentSupplier() {
        return currentSupplier;
    }
}
