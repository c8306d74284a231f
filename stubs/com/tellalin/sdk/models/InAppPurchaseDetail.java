/*
 * Stand-in for the Tellalin ad SDK's record of an in-app purchase: it keeps what it is given.
 */
package com.tellalin.sdk.models;

import com.tellalin.sdk.enums.IAPStoreType;

public class InAppPurchaseDetail {
    private String productId;
    private int price;
    private String currencyCode;
    private String title;
    private String description;
    private String purchaseData;
    private String purchaseSignature;
    private IAPStoreType purchaseStore;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public void setPurchaseSignature(String purchaseSignature) {
        this.purchaseSignature = purchaseSignature;
    }

    public IAPStoreType getPurchaseStore() {
        return purchaseStore;
    }

    public void setPurchaseStore(IAPStoreType purchaseStore) {
        this.purchaseStore = purchaseStore;
    }
}
