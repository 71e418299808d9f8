package com.zalsabex.three.vo;

import android.text.TextUtils;

import com.zalsabex.three.home.order.CarTonItem;
import com.zalsabex.three.home.order.CutInfo;
import com.zalsabex.three.home.order.SpecificationItem;
import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
import com.zalsabex.three.repo.api.BuyAgain;
import com.zalsabex.three.repo.api.OrderDetailBean;
import com.zalsabex.three.repo.api.OrderProduct;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.repo.api.SizeBean;
import com.zalsabex.three.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

public class VOHelper {
    /**
     * Builds an order-product bean from a SpecificationItem. Prices, width and cut number come
     * from the item's OrderProduct, while material code, corrugated type and product image are
     * read straight from item.cartProduct, so both getOrderProduct() and cartProduct must be
     * non-null here. convertBasicsToOrderProduct is the variant that falls back to the item when
     * the cart product is missing.
     */
    public static OrderDetailBean.OrderProductBean convertToOrderProduct(SpecificationItem item) {
        OrderProduct orderProduct = item.getOrderProduct();
        OrderDetailBean.OrderProductBean productBean = new OrderDetailBean.OrderProductBean();

        productBean.setCorrugatedType(item.cartProduct.getCorrugatedType());
        productBean.setCorrugatedTypeImg(item.cartProduct.getProductImage());
        productBean.setTransactionPrice(orderProduct.transactionPrice);
        productBean.setMaterialCode(item.cartProduct.getMaterialCode());
        productBean.setCouponId(item.getCouponId());

        productBean.setSizeX(item.getSizeX());
        productBean.setSizeY(item.getSizeY());
        productBean.setQuantity(item.getQuantity());
        productBean.setCutInfoText(item.getCutInfoText());
        productBean.setPieceArea(Double.valueOf(item.getPieceArea()));
        productBean.setTotalArea(Double.valueOf(item.getTotalArea()));
        productBean.setProductRemark(item.getNote());
        productBean.setProductPrice(orderProduct.productPrice);
        productBean.setExpectedDeliveryTimeText(item.getExpectedDeliveryTimeConfirm());
        productBean.setWidth(orderProduct.width);
        productBean.setCutNumber(orderProduct.cutNumber);
        productBean.setArticleNumber(item.getArtNo());
        productBean.setPoNo(item.getPoNo());
        productBean.setRealQuantity(item.getRealQuantity());
        productBean.setDeliveryRequirement(item.getDeliveryRequire());
        productBean.productMetre = item.productMetre;
        return productBean;
    }

    //  转为sizeBean
    public static SizeBean convertToSizeBean(SpecificationItem item) {
        // Builds the SizeBean for one SpecificationItem: plain fields first, then material and
        // corrugated type with the cart-product preference, then cut-line details only for cutting
        // mode 1, and finally the cart product id when a cart product exists.
        SizeBean sizeBean = new SizeBean();
        sizeBean.setSizeX(item.getSizeX());
        sizeBean.setSizeY(item.getSizeY());
        sizeBean.setQuantity(Integer.valueOf(item.getQuantity()));
        sizeBean.setRealQuantity(item.getRealQuantity());
        sizeBean.setCouponRecordId(item.getCouponId());


        sizeBean.setProductRemark(item.getNote());
        sizeBean.setExpectedDeliveryTime(item.getExpectedDeliveryTimeConfirm());

        // A cart product's value wins only when it is non-empty; a null cart product or an empty
        // code falls back to the item's own value. The same rule governs corrugated type below and
        // every converter here except convertBasicsToOrderProductZx.
        if (item.cartProduct != null && !TextUtils.isEmpty(item.cartProduct.getMaterialCode())) {
            sizeBean.setMaterialCode(item.cartProduct.getMaterialCode());
        } else {
            sizeBean.setMaterialCode(item.getMaterialCode());
        }
        if (item.cartProduct != null && !TextUtils.isEmpty(item.cartProduct.getCorrugatedType())) {
            sizeBean.setCorrugatedType(item.cartProduct.getCorrugatedType());
        } else {
            sizeBean.setCorrugatedType(item.getCorrugatedType());
        }
        sizeBean.setPoNo(item.getPoNo());
        sizeBean.setArticleNumber(item.getArtNo());
        sizeBean.setDeliveryRequirement(item.getDeliveryRequire());


        CutInfo cutInfo = item.getCutInfo();
        if (cutInfo != null) {
            sizeBean.setCuttingMode(cutInfo.getCutMode());
            // Only mode 1 carries cut lines; for any other mode just the cutting mode is recorded
            // and lineSize stays unset.
            if (sizeBean.getCuttingMode() == 1) {
                sizeBean.setLineMode(cutInfo.getLineMode() );

                sizeBean.setLineDepth(cutInfo.getLineDepth() );
                sizeBean.setLineNumber(cutInfo.getLineCount());

                // getLineSizes() must return a non-null list. Entries are positional: index 0 goes
                // to slot A through index 8 to slot I, and entries past the ninth reach the switch
                // default and are dropped.
                List<Double> lineSizess = cutInfo.getLineSizes();

                StringBuilder builder = new StringBuilder();
                // The unit flag chooses between copying sizes as stored (centimeter mode) and
                // passing each one through BigDecimalUtils.roundUp via its string form.
                boolean isCentimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
                if (isCentimeterUnit) {
                    for (int i = 0; i < lineSizess.size(); i++) {

                        // The null test must come first because comparing with 0.0 unboxes the
                        // Double. Null or zero sizes are left out of the joined text but still
                        // written to their lettered slot, so positions stay aligned.
                        if (lineSizess.get(i) != null && lineSizess.get(i) != 0.0) {
                            // Each kept size is followed by "+": sizes 12.5, 0.0 and 30.0 build
                            // "12.5+30.0+", with slot B still set to 0.0.
                            builder.append(lineSizess.get(i) + "+");
                        }

                        switch (i) {
                            case 0:
                                sizeBean.setLineSizeA(lineSizess.get(0));
                                break;
                            case 1:
                                sizeBean.setLineSizeB(lineSizess.get(1));
                                break;
                            case 2:
                                sizeBean.setLineSizeC(lineSizess.get(2));
                                break;
                            case 3:
                                sizeBean.setLineSizeD(lineSizess.get(3));
                                break;
                            case 4:
                                sizeBean.setLineSizeE(lineSizess.get(4));
                                break;
                            case 5:
                                sizeBean.setLineSizeF(lineSizess.get(5));
                                break;
                            case 6:
                                sizeBean.setLineSizeG(lineSizess.get(6));
                                break;
                            case 7:
                                sizeBean.setLineSizeH(lineSizess.get(7));
                                break;
                            case 8:
                                sizeBean.setLineSizeI(lineSizess.get(8));
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    for (int i = 0; i < lineSizess.size(); i++) {

                        if (lineSizess.get(i) != null && lineSizess.get(i) != 0.0) {
                            // Same joining as the centimeter branch, except each value is first
                            // made into a string with + "" and passed through roundUp, and that
                            // rounded result is what appears in both the text and the slot.
                            builder.append(BigDecimalUtils.roundUp(lineSizess.get(i) + "") + "+");
                        }

                        switch (i) {
                            case 0:
                                sizeBean.setLineSizeA(BigDecimalUtils.roundUp(lineSizess.get(0) + ""));
                                break;
                            case 1:
                                sizeBean.setLineSizeB(BigDecimalUtils.roundUp(lineSizess.get(1) + ""));
                                break;
                            case 2:
                                sizeBean.setLineSizeC(BigDecimalUtils.roundUp(lineSizess.get(2) + ""));
                                break;
                            case 3:
                                sizeBean.setLineSizeD(BigDecimalUtils.roundUp(lineSizess.get(3) + ""));
                                break;
                            case 4:
                                sizeBean.setLineSizeE(BigDecimalUtils.roundUp(lineSizess.get(4) + ""));
                                break;
                            case 5:
                                sizeBean.setLineSizeF(BigDecimalUtils.roundUp(lineSizess.get(5) + ""));
                                break;
                            case 6:
                                sizeBean.setLineSizeG(BigDecimalUtils.roundUp(lineSizess.get(6) + ""));
                                break;
                            case 7:
                                sizeBean.setLineSizeH(BigDecimalUtils.roundUp(lineSizess.get(7) + ""));
                                break;
                            case 8:
                                sizeBean.setLineSizeI(BigDecimalUtils.roundUp(lineSizess.get(8) + ""));
                                break;
                            default:
                                break;
                        }
                    }
                }

                // Drops the one trailing "+", so the example above becomes "12.5+30.0". When every
                // size was null or zero, or the list was empty, the builder is empty and lineSize
                // is set to "".
                if (builder.toString().endsWith("+")) {
                    sizeBean.setLineSize(builder.toString().substring(0, builder.toString().length() - 1));
                } else {
                    sizeBean.setLineSize(builder.toString());
                }


            }
        }

        // The cart product id is sent only when the item came from a cart product; otherwise it
        // stays unset.
        if (item.cartProduct != null) {
            sizeBean.setCartProductId(item.cartProduct.getCartProductId());
        }
        return sizeBean;
    }

    public static SizeBean convertToBasicsSizeBean(SpecificationItem item) {
        // Variant of convertToSizeBean that also records the combined size text, copies sizeX and
        // sizeY only when non-empty, sets lineSize to "" for modes other than 1, and never sets
        // the cart product id.
        SizeBean sizeBean = new SizeBean();
        // The combined size is built by plain concatenation before the emptiness checks: sizeX
        // "300" and sizeY "200" give "300*200".
        String size = item.getSizeX() + "*" + item.getSizeY();
        if (!TextUtils.isEmpty(item.getSizeX())) {
            sizeBean.setSizeX(item.getSizeX());
        }
        if (!TextUtils.isEmpty(item.getSizeY())) {
            sizeBean.setSizeY(item.getSizeY());
        }
        sizeBean.setCouponRecordId(item.getCouponId());
        sizeBean.setQuantity(Integer.valueOf(item.getQuantity()));
        sizeBean.setProductRemark(item.getNote());
        sizeBean.setRealQuantity(item.getRealQuantity());
        if (item.cartProduct != null && !TextUtils.isEmpty(item.cartProduct.getMaterialCode())) {
            sizeBean.setMaterialCode(item.cartProduct.getMaterialCode());
        } else {
            sizeBean.setMaterialCode(item.getMaterialCode());
        }
        if (item.cartProduct != null && !TextUtils.isEmpty(item.cartProduct.getCorrugatedType())) {
            sizeBean.setCorrugatedType(item.cartProduct.getCorrugatedType());
        } else {
            sizeBean.setCorrugatedType(item.getCorrugatedType());
        }
        sizeBean.setExpectedDeliveryTime(item.getExpectedDeliveryTimeConfirm());
        sizeBean.setArticleNumber(item.getArtNo());
        sizeBean.setDeliveryRequirement(item.getDeliveryRequire());
        sizeBean.setPoNo(item.getPoNo());
        sizeBean.setSize(size);

        CutInfo info = item.getCutInfo();
        // The unit flag is read once, before it is known whether any cut lines exist.
        boolean isCentimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
        if (info != null) {
            sizeBean.setCuttingMode(info.getCutMode());
            if (sizeBean.getCuttingMode() == 1) {
                //刀线模式
                sizeBean.setLineMode(info.getLineMode());
                //刀线深度
                sizeBean.setLineDepth(info.getLineDepth());
                //刀线数量
                sizeBean.setLineNumber(info.getLineCount());
                // Same positional rule as in convertToSizeBean: index 0 to slot A up to index 8 to
                // slot I, later entries ignored.
                List<Double> lineSizess = info.getLineSizes();

                StringBuilder builder = new StringBuilder();
                //换单位
                if (isCentimeterUnit) {
                    for (int i = 0; i < lineSizess.size(); i++) {
                        // There is no null test here, so every entry must be non-null: comparing
                        // with 0 unboxes each Double. Non-zero entries are joined with "+", while
                        // zeros only fill their slot.
                        if (lineSizess.get(i) != 0) {
                            builder.append(lineSizess.get(i) + "+");
                        }

                        switch (i) {
                            case 0:
                                sizeBean.setLineSizeA(lineSizess.get(0));
                                break;
                            case 1:
                                sizeBean.setLineSizeB(lineSizess.get(1));
                                break;
                            case 2:
                                sizeBean.setLineSizeC(lineSizess.get(2));
                                break;
                            case 3:
                                sizeBean.setLineSizeD(lineSizess.get(3));
                                break;
                            case 4:
                                sizeBean.setLineSizeE(lineSizess.get(4));
                                break;
                            case 5:
                                sizeBean.setLineSizeF(lineSizess.get(5));
                                break;
                            case 6:
                                sizeBean.setLineSizeG(lineSizess.get(6));
                                break;
                            case 7:
                                sizeBean.setLineSizeH(lineSizess.get(7));
                                break;
                            case 8:
                                sizeBean.setLineSizeI(lineSizess.get(8));
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // Non-centimeter branch: identical joining, but each value goes through
                    // BigDecimalUtils.roundUp from its string form before being appended and
                    // stored.
                    for (int i = 0; i < lineSizess.size(); i++) {
                        if (lineSizess.get(i) != 0) {
                            builder.append(BigDecimalUtils.roundUp(lineSizess.get(i) + "") + "+");
                        }
                        switch (i) {
                            case 0:
                                sizeBean.setLineSizeA(BigDecimalUtils.roundUp(lineSizess.get(0) + ""));
                                break;
                            case 1:
                                sizeBean.setLineSizeB(BigDecimalUtils.roundUp(lineSizess.get(1) + ""));
                                break;
                            case 2:
                                sizeBean.setLineSizeC(BigDecimalUtils.roundUp(lineSizess.get(2) + ""));
                                break;
                            case 3:
                                sizeBean.setLineSizeD(BigDecimalUtils.roundUp(lineSizess.get(3) + ""));
                                break;
                            case 4:
                                sizeBean.setLineSizeE(BigDecimalUtils.roundUp(lineSizess.get(4) + ""));
                                break;
                            case 5:
                                sizeBean.setLineSizeF(BigDecimalUtils.roundUp(lineSizess.get(5) + ""));
                                break;
                            case 6:
                                sizeBean.setLineSizeG(BigDecimalUtils.roundUp(lineSizess.get(6) + ""));
                                break;
                            case 7:
                                sizeBean.setLineSizeH(BigDecimalUtils.roundUp(lineSizess.get(7) + ""));
                                break;
                            case 8:
                                sizeBean.setLineSizeI(BigDecimalUtils.roundUp(lineSizess.get(8) + ""));
                                break;
                            default:
                                break;
                        }
                    }
                }

                // Removes the trailing "+": "40.0+60.0+" becomes "40.0+60.0", and an empty builder
                // yields "".
                if (builder.toString().endsWith("+")) {
                    sizeBean.setLineSize(builder.toString().substring(0, builder.toString().length() - 1));
                } else {
                    sizeBean.setLineSize(builder.toString());
                }
            } else {
                // Non-cut modes get an explicit empty lineSize here; when getCutInfo() is null no
                // cutting field is set at all.
                sizeBean.setLineSize("");
            }
        }
        return sizeBean;
    }

    /**
     * Converts a millimetre value to centimetres only when isCentimeterUnit is true and otherwise
     * returns it unchanged; zero short-circuits to 0 in either case.
     */
    public static double millimeterConvert2Centimeter(double millimeter, boolean isCentimeterUnit) {
        if (millimeter == 0) {
            return 0;
        } else if (!isCentimeterUnit) {
            return millimeter;
        }
        // Dividing by ten and then building the BigDecimal from the double's string form keeps the
        // decimal digits Java prints, instead of the full binary expansion that new
        // BigDecimal(double) would carry; for example 125 mm becomes 12.5.
        double resultD = millimeter / 10d;
        String result = "" + resultD;
        BigDecimal bigDecimal = new BigDecimal(result);
        // HALF_UP at two decimals rounds anything finer than 0.01 cm, with ties going away from
        // zero, before returning a double again.
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * bean 转 cutInfo
     */
    public static CutInfo convertToCutInfo(BuyAgain.OrderProduct orderProduct, PaperboardConfigBean.LayerCuttingConfigBean layerCuttingConfigBean) {
        // Rebuilds a CutInfo from a BuyAgain.OrderProduct: line mode and depth are checked against
        // the layer cutting config, and line sizes are converted with millimeterConvert2Centimeter
        // using a unit flag read once here.
        boolean isCentimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
        CutInfo.Builder builder = new CutInfo.Builder(null);
        builder.cutMode(orderProduct.cuttingMode);
        if (orderProduct.cuttingMode == 1) {
            // With a null config neither line mode nor depth is copied, and values not listed in
            // the config's allowed lists are dropped the same way, so the built CutInfo keeps
            // whatever the builder holds by default.
            if (layerCuttingConfigBean != null) {
                //刀线模式
                if (layerCuttingConfigBean.getLineModes().contains(orderProduct.lineMode)) {
                    builder.lineMode(orderProduct.lineMode);
                }

                //刀线深度
                if (layerCuttingConfigBean.getLineDepths().contains(orderProduct.lineDepth)) {
                    builder.lineDepth(orderProduct.lineDepth);
                }
            }

            //刀线数量
            if (orderProduct.lineNumber != 0) {
                builder.lineCount(orderProduct.lineNumber);
            } else {
                builder.lineCount(0);
            }
            // Sizes follow a count-plus-one pattern: one line fills slots 0 and 1 (A and B), and
            // each extra line adds the next slot, so lineNumber 3 fills A to D and 8 or more fills
            // all nine. Zero or negative counts copy no sizes.
            if (orderProduct.lineNumber > 0) {
                builder.lineSize(0, millimeterConvert2Centimeter(orderProduct.lineSizeA, isCentimeterUnit));
                builder.lineSize(1, millimeterConvert2Centimeter(orderProduct.lineSizeB, isCentimeterUnit));
            }
            if (orderProduct.lineNumber > 1) {
                builder.lineSize(2, millimeterConvert2Centimeter(orderProduct.lineSizeC, isCentimeterUnit));
            }
            if (orderProduct.lineNumber > 2) {
                builder.lineSize(3, millimeterConvert2Centimeter(orderProduct.lineSizeD, isCentimeterUnit));
            }
            if (orderProduct.lineNumber > 3) {
                builder.lineSize(4, millimeterConvert2Centimeter(orderProduct.lineSizeE, isCentimeterUnit));
            }
            if (orderProduct.lineNumber > 4) {
                builder.lineSize(5, millimeterConvert2Centimeter(orderProduct.lineSizeF, isCentimeterUnit));
            }
            if (orderProduct.lineNumber > 5) {
                builder.lineSize(6, millimeterConvert2Centimeter(orderProduct.lineSizeG, isCentimeterUnit));
            }
            if (orderProduct.lineNumber > 6) {
                builder.lineSize(7, millimeterConvert2Centimeter(orderProduct.lineSizeH, isCentimeterUnit));
            }
            if (orderProduct.lineNumber > 7) {
                builder.lineSize(8, millimeterConvert2Centimeter(orderProduct.lineSizeI, isCentimeterUnit));
            }
        } else {
            // Any mode other than 1 gives a CutInfo with zero lines and no line mode, depth or
            // sizes set.
            builder.lineCount(0);
        }
        return builder.build();
    }

    public static OrderDetailBean.OrderProductBean convertBasicsToOrderProduct(SpecificationItem item) {
        // Like convertToOrderProduct, but material code and corrugated type fall back to the item
        // when the cart product is missing or empty, the image is blanked to "", and coupon amount
        // and estimated delivery time are also filled. getOrderProduct() must still be non-null.
        OrderProduct orderProduct = item.getOrderProduct();
        OrderDetailBean.OrderProductBean productBean = new OrderDetailBean.OrderProductBean();

        productBean.setCorrugatedTypeImg("");
        productBean.setTransactionPrice(orderProduct.transactionPrice);
        if (item.cartProduct != null && !TextUtils.isEmpty(item.cartProduct.getMaterialCode())) {
            productBean.setMaterialCode(item.cartProduct.getMaterialCode());
        } else {
            productBean.setMaterialCode(item.getMaterialCode());
        }
        if (item.cartProduct != null && !TextUtils.isEmpty(item.cartProduct.getCorrugatedType())) {
            productBean.setCorrugatedType(item.cartProduct.getCorrugatedType());
        } else {
            productBean.setCorrugatedType(item.getCorrugatedType());
        }
        // Concatenation with "" stores the coupon amount as its string form.
        productBean.setCouponAmount(item.getCouponAmount() + "");
        productBean.setCouponId(item.getCouponId());

        productBean.setSizeX(item.getSizeX());
        productBean.setSizeY(item.getSizeY());
        productBean.setQuantity(item.getQuantity());
        productBean.setCutInfoText(item.getCutInfoText());
        productBean.setPieceArea(Double.valueOf(item.getPieceArea()));
        productBean.setTotalArea(Double.valueOf(item.getTotalArea()));
        productBean.setProductRemark(item.getNote());
        productBean.setProductPrice(orderProduct.productPrice);
        productBean.setEstimateDeliveryTime(item.estimateDeliveryTime);
        productBean.setExpectedDeliveryTimeText(item.getExpectedDeliveryTimeConfirm());
        productBean.setWidth(orderProduct.width);
        productBean.setCutNumber(orderProduct.cutNumber);
        productBean.setArticleNumber(item.getArtNo());
        productBean.setPoNo(item.getPoNo());
        productBean.setRealQuantity(item.getRealQuantity());
        productBean.setDeliveryRequirement(item.getDeliveryRequire());
        productBean.productMetre = item.productMetre;
        return productBean;
    }

    public static OrderDetailBean.OrderProductBean convertBasicsToOrderProductZx(CarTonItem item, String quantity) {
        // Carton-item version: quantity comes from the caller instead of the item, the cut text
        // comes from getCutInfoTextNumber(), and a CartonParam holding the box dimensions is
        // attached. getOrderProduct() must be non-null.
        OrderProduct orderProduct = item.getOrderProduct();
        OrderDetailBean.OrderProductBean productBean = new OrderDetailBean.OrderProductBean();

        productBean.setCorrugatedTypeImg("");
        // Unlike the other converters, a present cart product is used even when its material code
        // or corrugated type is empty; the item's values are read only when cartProduct is null.
        if (item.cartProduct != null) {
            productBean.setMaterialCode(item.cartProduct.getMaterialCode());
            productBean.setCorrugatedType(item.cartProduct.getCorrugatedType());
        } else {
            productBean.setMaterialCode(item.getMaterialCode());
            productBean.setCorrugatedType(item.getCorrugatedType());
        }
        // TextUtils.isEmpty covers both null and "", and either case stores the literal "0D"
        // instead of leaving the price blank.
        if (!TextUtils.isEmpty(orderProduct.transactionPrice)) {
            productBean.setTransactionPrice(orderProduct.transactionPrice);
        } else {
            productBean.setTransactionPrice("0D");
        }
        productBean.setCouponId(item.getCouponId());

        productBean.setSizeX(item.getSizeX());
        productBean.setSizeY(item.getSizeY());
        productBean.sizeH = item.getSizeH();
        productBean.setQuantity(quantity);
        productBean.setCutInfoText(item.getCutInfoTextNumber());
        productBean.setPieceArea(Double.valueOf(item.getPieceArea()));
        productBean.setTotalArea(Double.valueOf(item.getTotalArea()));
        productBean.setProductRemark(item.getNote());
        productBean.setProductPrice(orderProduct.productPrice);
        productBean.setEstimateDeliveryTime(item.estimateDeliveryTime);
        productBean.setExpectedDeliveryTimeText(item.getExpectedDeliveryTimeConfirm());
        productBean.setWidth(orderProduct.width);
        productBean.setCouponAmount(item.getCouponAmount() + "");
        productBean.setCutNumber(orderProduct.cutNumber);
        productBean.setArticleNumber(item.getArtNo());
        productBean.setPoNo(item.getPoNo());
        productBean.setDeliveryRequirement(item.getDeliveryRequire());
        productBean.setRealQuantity(item.getRealQuantity());
        productBean.productMetre = item.productMetre;
        // The "X*Y" text built from the item's sizes becomes CartonParam's last argument, and type
        // is turned into text by concatenation with "".
        String size = item.getSizeX() + "*" + item.getSizeY();
        productBean.cartonParam = new SizeBean.CartonParam(item.type + "", item.getBoxSizeX(), item.getBoxSizeY(),
                item.getSizeH(), item.getQuantity(), item.tongue, item.shrinkage, item.widen, item.getRealQuantity(),
                item.getPiece(), item.getPieceText(), item.attribute, size);
        // typeText is not a constructor argument, so it is assigned after the CartonParam is
        // created.
        productBean.cartonParam.typeText = item.typeText;
        return productBean;
    }

    public static SizeBean convertToBasicsSizeBeanZx(CarTonItem carTonItem) {
        // Carton-item size bean: sizes are copied only when non-empty, and the attached
        // CartonParam gets an empty size string. From CutInfo, only mode, line mode, depth and
        // count are copied, and only for mode 1; line sizes and lineSize text are never set.
        SizeBean sizeBean = new SizeBean();
        if (!TextUtils.isEmpty(carTonItem.getSizeX())) {
            sizeBean.setSizeX(carTonItem.getSizeX());
        }
        if (!TextUtils.isEmpty(carTonItem.getSizeY())) {
            sizeBean.setSizeY(carTonItem.getSizeY());
        }
        sizeBean.setCouponRecordId(carTonItem.getCouponId());
        sizeBean.setQuantity(Integer.valueOf(carTonItem.getQuantity()));
        sizeBean.setProductRemark(carTonItem.getNote());
        if (carTonItem.cartProduct != null && !TextUtils.isEmpty(carTonItem.cartProduct.getMaterialCode())) {
            sizeBean.setMaterialCode(carTonItem.cartProduct.getMaterialCode());
        } else {
            sizeBean.setMaterialCode(carTonItem.getMaterialCode());
        }
        if (carTonItem.cartProduct != null && !TextUtils.isEmpty(carTonItem.cartProduct.getCorrugatedType())) {
            sizeBean.setCorrugatedType(carTonItem.cartProduct.getCorrugatedType());
        } else {
            sizeBean.setCorrugatedType(carTonItem.getCorrugatedType());
        }
        // The estimated delivery time is set only for estimate items, and the argument passed is 1
        // for grouped items and 2 otherwise.
        if (carTonItem.isEstimate) {
            sizeBean.setEstimateDeliveryTime(carTonItem.getEstimateDeliveryTime(carTonItem.isGroup ? 1 : 2));
        }
        sizeBean.setExpectedDeliveryTime(carTonItem.getExpectedDeliveryTimeConfirm());
        sizeBean.setArticleNumber(carTonItem.getArtNo());
        sizeBean.setDeliveryRequirement(carTonItem.getDeliveryRequire());
        sizeBean.setPoNo(carTonItem.getPoNo());
        CutInfo info = carTonItem.getCutInfo();
        sizeBean.setRealQuantity(carTonItem.getRealQuantity());
        sizeBean.cartonParam = new SizeBean.CartonParam(carTonItem.type + "", carTonItem.getBoxSizeX(), carTonItem.getBoxSizeY(),
                carTonItem.getSizeH(), carTonItem.getQuantity(), carTonItem.tongue, carTonItem.shrinkage, carTonItem.widen,carTonItem.getRealQuantity(),
                carTonItem.getPiece(),carTonItem.getPieceText(),carTonItem.attribute,"");
        if (info != null) {
            sizeBean.setCuttingMode(info.getCutMode());
            if (sizeBean.getCuttingMode() == 1) {
                //刀线模式
                sizeBean.setLineMode(info.getLineMode());
                //刀线深度
                sizeBean.setLineDepth(info.getLineDepth());
                //刀线数量
                sizeBean.setLineNumber(info.getLineCount());
            }
        }
        // The cart product id is copied only when the carton item has a cart product.
        if (carTonItem.cartProduct != null) {
            sizeBean.setCartProductId(carTonItem.cartProduct.getCartProductId());
        }
        return sizeBean;
    }
}
