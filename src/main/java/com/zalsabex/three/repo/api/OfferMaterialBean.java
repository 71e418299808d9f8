/*
 * Holds one material quote line as plain mutable fields: the base paper, corrugation and paper
 * type codes, material code, minimum order quantity and unit, unit and square prices with their
 * separate display strings, the requirement material id, the quote type, papers, remark and
 * weight. Getters and setters only store and return values, with no checks or conversion. Every
 * value is text except weight. toString prints most fields, but leaves out paperType, priceStr,
 * sqPriceStr, papersStr and materialBasepaperId.
 */
package com.zalsabex.three.repo.api;

public class OfferMaterialBean {
  /**
   * 原纸代码
   */
  private String basepaperCode;
  /**
   * 瓦楞类型代码
   */
  private String corrugatedType;
  /**
   * 纸质
   */
  private String paperType;
  /**
   * 材料代码
   */
  private String materialCode;
  /**
   * 起订数量
   */
  private String minSaleQuantity;
  /**
   * 起订数量单位
   */
  private String minSaleUnit;

  /**
   * 单价
   */
  private String price;
  /**
   * Display text kept beside price; setting either one never changes the other, so a caller that
   * changes price must also set this.
   */
  private String priceStr;

  /**
   * 采购需求材料ID
   */
  private String requirementMaterialId;
  /**
   * 报价方式
   */
  private String type;
  /**
   * Square price and its display text, stored apart from price and priceStr; none of these values
   * is derived from another inside this class.
   */
  private String sqPrice;
  private String sqPriceStr;


  /**
   * 备注
   */
  private String remark;
  /**
   * Papers value with its own display string, set separately like the price pairs.
   */
  private String papers;
  private String papersStr;
  private String materialBasepaperId;

  /**
   * The only numeric field; it reads as 0 until setWeight is called.
   */
  private int weight;

  public String getPriceStr() {
    return priceStr;
  }

  public void setPriceStr(String priceStr) {
    this.priceStr = priceStr;
  }

  public String getSqPriceStr() {
    return sqPriceStr;
  }

  public void setSqPriceStr(String sqPriceStr) {
    this.sqPriceStr = sqPriceStr;
  }

  public String getPapersStr() {
    return papersStr;
  }

  public void setPapersStr(String papersStr) {
    this.papersStr = papersStr;
  }

  public String getMaterialBasepaperId() {
    return materialBasepaperId;
  }

  public void setMaterialBasepaperId(String materialBasepaperId) {
    this.materialBasepaperId = materialBasepaperId;
  }

  public String getPaperType() {
    return paperType;
  }

  public void setPaperType(String paperType) {
    this.paperType = paperType;
  }

  public String getCorrugatedType() {
    return corrugatedType;
  }

  public void setCorrugatedType(String corrugatedType) {
    this.corrugatedType = corrugatedType;
  }

  public String getMaterialCode() {
    return materialCode;
  }

  public void setMaterialCode(String materialCode) {
    this.materialCode = materialCode;
  }

  public String getMinSaleQuantity() {
    return minSaleQuantity;
  }

  public void setMinSaleQuantity(String minSaleQuantity) {
    this.minSaleQuantity = minSaleQuantity;
  }

  public String getMinSaleUnit() {
    return minSaleUnit;
  }

  public void setMinSaleUnit(String minSaleUnit) {
    this.minSaleUnit = minSaleUnit;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public String getRequirementMaterialId() {
    return requirementMaterialId;
  }

  public void setRequirementMaterialId(String requirementMaterialId) {
    this.requirementMaterialId = requirementMaterialId;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getBasepaperCode() {
    return basepaperCode;
  }

  public void setBasepaperCode(String basepaperCode) {
    this.basepaperCode = basepaperCode;
  }

  public String getPapers() {
    return papers;
  }

  public void setPapers(String papers) {
    this.papers = papers;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getSqPrice() {
    return sqPrice;
  }

  public void setSqPrice(String sqPrice) {
    this.sqPrice = sqPrice;
  }

  public int getWeight() {
    return weight;
  }

  public void setWeight(int weight) {
    this.weight = weight;
  }

  @Override
  public String toString() {
    // minSaleQuantity and weight are printed without quotes, the rest inside single quotes; a null
    // field prints as the text null.
    return "OfferMaterialBean{" +
            "corrugatedType='" + corrugatedType + '\'' +
            ", materialCode='" + materialCode + '\'' +
            ", minSaleQuantity=" + minSaleQuantity +
            ", minSaleUnit='" + minSaleUnit + '\'' +
            ", price='" + price + '\'' +
            ", requirementMaterialId='" + requirementMaterialId + '\'' +
            ", type='" + type + '\'' +
            ", basepaperCode='" + basepaperCode + '\'' +
            ", papers='" + papers + '\'' +
            ", remark='" + remark + '\'' +
            ", sqPrice='" + sqPrice + '\'' +
            ", weight=" + weight +
            '}';
  }
}
