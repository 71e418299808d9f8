/*
 * Describes one row of a grouped recharge record list for a multi-type list adapter. A row holds a
 * month key with recharge and service totals, the records beneath it, and a wallet type. The row
 * type is set through setCurrType, and getItemType hands it to the adapter unchanged.
 */
package com.zalsabex.three.repo.api;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RechargeRecordEntity implements MultiItemEntity {
  /**
   * Both pairs of constants use 0 and 1. Nothing in this class checks which value itemType or
   * walletType holds, and a new instance starts at 0 for both.
   */
  public static final int TYPE_HEAD = 0;
  public static final int TYPE_CONTENT = 1;
  public static final int WALLET_CACHE = 0;
  public static final int WALLET_XYT = 1;
  private String monthKey;
  private String rechargeAmount;
  private String serviceAmount;
  private List<RechargeRecordItemBean> result;
  private int itemType;
  private int walletType;

  public  int getWalletType() {
    return walletType;
  }

  public void setWalletType(int walletType) {
    this.walletType = walletType;
  }

  public void setCurrType(int currType) {
    this.itemType = currType;
  }

  public int getCurrType() {
    return itemType;
  }


  public String getMonthKey() {
    return monthKey;
  }

  public void setMonthKey(String monthKey) {
    this.monthKey = monthKey;
  }

  public String getRechargeAmount() {
    return rechargeAmount;
  }

  public void setRechargeAmount(String rechargeAmount) {
    this.rechargeAmount = rechargeAmount;
  }

  public String getServiceAmount() {
    return serviceAmount;
  }

  public void setServiceAmount(String serviceAmount) {
    this.serviceAmount = serviceAmount;
  }

  public List<RechargeRecordItemBean> getResult() {
    return result;
  }

  public void setResult(List<RechargeRecordItemBean> result) {
    this.result = result;
  }

    @Override
    public int getItemType() {
       return getCurrType();
    }
}
