/*
 * Holds one order specification that is either a carton or a cardboard, chosen from the selected
 * entries of specificationList whenever that list is set. Material code and corrugated type are
 * copied into whichever child beans exist at the time they are set. setCalculationInfo forwards
 * calculation results to the child matching the current type, and may overwrite that child's
 * breadth. The child beans and the list therefore need to be set before those setters, or the
 * children miss the values.
 */
package com.zalsabex.three.neworder;

import android.text.TextUtils;

import com.zalsabex.three.utils.UnitTranslationUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 纸箱和纸板规格bean
 */
public class OrderSpecificationBean {

    /**
     * initCurrentType assigns only these two values to type.
     */
    public static final int TYPE_CARTON = 1;
    public static final int TYPE_CARD_BOARD = 2;
    private boolean isFold = false;
    private int type;
    private String corrugatedType;
    private String price;
    private String actualPrice;//实际的选择数量的价格
    /**
     * 材料编码
     */
    private String materialCode;
    private List<AppOrderSelectedBean> specificationList;
    private CardBoardBean cardBoardInfo;
    private CartonBean cartonInfo;
    private CalculateInfoBean calculateInfo;
    /**
     * 默认显示类型，取第一个选中规格的类型
     */
    private int defaultType = -1;

    public CardBoardBean getCardBoardInfo() {
        return cardBoardInfo;
    }

    public void setCardBoardInfo(CardBoardBean cardBoardInfo) {
        this.cardBoardInfo = cardBoardInfo;
    }

    public CartonBean getCartonInfo() {
        return cartonInfo;
    }

    public void setCartonInfo(CartonBean cartonInfo) {
        this.cartonInfo = cartonInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<AppOrderSelectedBean> getSpecificationList() {
        return specificationList;
    }

    /**
     * Every assignment recomputes type; a null or empty list results in TYPE_CARD_BOARD.
     */
    public void setSpecificationList(List<AppOrderSelectedBean> specificationList) {
        this.specificationList = specificationList;
        initCurrentType();
    }

    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    /**
     * 根据规格数据列表的选择情况初始化规格类型
     */
    public void initCurrentType() {
        // 由最后一个选中的规格决定：其类型为0时为纸板，否则为纸箱；无选中时为纸板
        int tempType = TYPE_CARD_BOARD;
        // Example: selected entries with types 0 then 3 give TYPE_CARTON, while 3 then 0 give
        // TYPE_CARD_BOARD. Unselected entries are skipped.
        if (specificationList != null && specificationList.size() != 0) {
            Iterator<AppOrderSelectedBean> iterator = specificationList.iterator();
            while (iterator.hasNext()) {
                AppOrderSelectedBean next = iterator.next();
                if (next.isSelected()) {
                    if (defaultType == -1) {
                        defaultType = next.getType();
                    }
                    if (next.getType() == 0) {
                        tempType = TYPE_CARD_BOARD;
                    } else {
                        tempType = TYPE_CARTON;
                    }
                }
            }
        }
        if (this.type == tempType) {
            return;
        }
        setType(tempType);
    }

    public String getMaterialCode() {
        return materialCode;
    }

    /**
     * Children attached after this call do not get the code, since setCardBoardInfo and
     * setCartonInfo copy nothing.
     */
    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
        if (cardBoardInfo != null) {
            cardBoardInfo.setMaterialCode(materialCode);
        }
        if (cartonInfo != null) {
            cartonInfo.setMaterialCode(materialCode);
        }
    }

    public String getCorrugatedType() {
        return corrugatedType;
    }

    /**
     * Same as material code: only children already attached receive the value.
     */
    public void setCorrugatedType(String corrugatedType) {
        this.corrugatedType = corrugatedType;
        if (cardBoardInfo != null) {
            cardBoardInfo.setCorrugatedType(corrugatedType);
        }
        if (cartonInfo != null) {
            cartonInfo.setCorrugatedType(corrugatedType);
        }
    }

    /**
     * A non-empty actualPrice overrides the base price, and setting price does not clear it.
     */
    public String getPrice() {
        if (!TextUtils.isEmpty(actualPrice)) {
            return actualPrice;
        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    /**
     * This is the raw type of the first selected entry, not one of the TYPE_ constants. It is set
     * only while still -1, so later calls to setSpecificationList keep the first value seen.
     */
    public int getDefaultType() {
        return defaultType;
    }

    public CalculateInfoBean getCalculateInfo() {
        return calculateInfo;
    }

    /**
     * The branch depends on type. Any value other than TYPE_CARD_BOARD, including the initial 0
     * before a list is set, takes the carton path.
     */
    public void setCalculationInfo(CalculateInfoBean calculateInfo) {
        this.calculateInfo = calculateInfo;
        if (type == TYPE_CARD_BOARD) {
            if (cardBoardInfo != null) {
                cardBoardInfo.setCalculateInfo(calculateInfo);
                // Cardboard breadth is overwritten only when the result's breadth is non-empty and
                // differs from getBreadthInvalidate(), and width ordering is not enabled.
                if (calculateInfo != null && !TextUtils.isEmpty(calculateInfo.getBreath())
                        && !calculateInfo.getBreath().equals(cardBoardInfo.getBreadthInvalidate())
                        && !cardBoardInfo.isWidthOrderEnable()) {
                    int cardboardBreadthUnit = AppOrderFactory.getCardboardBreadthUnit();
                    // The raw inch value is kept through setBreadthInValue, while breath receives
                    // the converted centimetre or millimetre figure.
                    if (cardboardBreadthUnit == AppOrderFactoryAdapter.UNIT_IN) {
                        // 宽幅以英寸给出时，换算为当前显示单位
                        cardBoardInfo.setBreadthInValue(calculateInfo.getBreath());
                        String currentBreath = AppOrderFactory.isCentimeterUnit() ?
                                UnitTranslationUtils.INConvert2CM(calculateInfo.getBreath()) :
                                UnitTranslationUtils.INConvert2MM(calculateInfo.getBreath());
                        cardBoardInfo.setBreath(currentBreath);
                    } else {
                        cardBoardInfo.setBreath(calculateInfo.getBreath());
                    }
                }
            }
        } else {
            if (cartonInfo != null) {
                cartonInfo.setCalculateInfo(calculateInfo);
                // A carton takes the calculated breadth whenever it is non-empty and differs from
                // its own.
                if (calculateInfo != null && !TextUtils.isEmpty(calculateInfo.getBreath())
                && !calculateInfo.getBreath().equals(cartonInfo.getBreath())) {
                    cartonInfo.setBreath(calculateInfo.getBreath());
                }
            }
        }
    }

    /**
     * 清除楞型改变造成的数据变更
     */
    public void clearDataByChangedCorrugate() {
        // Price, material code, corrugated type and type are left as they are.
        if (cartonInfo != null) {
            cartonInfo.clearCartonData();
        }
        if (cardBoardInfo != null) {
            cardBoardInfo.clearCardboardData();
        }
        calculateInfo = null;
    }
}
