/*
 * Builds the product list for an order-entry screen from several kinds of source data and pushes
 * an AppOrderFragment onto the given NavigationFragment. The sources are a cart group product, a
 * quotation detail, basic quotation materials, offer materials, or one calculated order line. Each
 * static entry method copies fields into AppOrderProductBean objects, picks an order type
 * constant, and calls AppOrderFragment.getInstance or getInstanceOffer. Those calls take a
 * supplier id, an optional requirement or product id, the list, an optional address, two booleans,
 * the order type and an optional index name. The class holds no state of its own. The static flag
 * AppOrderFactoryAdapter.isNewOrderRelease and the supplier id read from KV steer the last two
 * methods.
 */
package com.zalsabex.three.neworder;

import android.text.TextUtils;

import com.navigation.androidx.NavigationFragment;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.BasicsQuoationBean;
import com.zalsabex.three.repo.api.OfferMaterialBean;
import com.zalsabex.three.repo.api.QuotationsDetailsBean;
import com.zalsabex.three.repo.api.ShoppingCart;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static entry points, so nothing has to be created or called first. Every path that
 * gets past its null or empty guard ends in exactly one pushFragment call on the fragment passed
 * in.
 */
public class AppOrderFragmentEnter {

    /**
     * 基础品套料种
     *
     * @param materials
     * @param orderIndexName
     */
    public static void enterGroupOrder(NavigationFragment fragment, List<ShoppingCart.Product> materials, String orderIndexName) {
        // With a null or empty list nothing is pushed. Otherwise only the first element is read,
        // so any further entries in the list are ignored and the order always has exactly one
        // product.
        if (materials == null || materials.size() == 0) {
            return;
        }

        ShoppingCart.Product material = materials.get(0);
        ArrayList<AppOrderProductBean> productBeanList = new ArrayList<>();
        AppOrderProductBean productBean = new AppOrderProductBean();
        // The price comes from the cart's account price and the product id from groupProductId.
        // The other list-based methods use a fixed "0" or the requirement order id as product id.
        productBean.setPrice(material.getAccountPrice());
        productBean.setMaterialCode(material.getMaterialCode());
        productBean.setCorrugateType(material.getCorrugatedType());
        productBean.setProductId(material.groupProductId);
        productBeanList.add(productBean);
        // The seller enterprise id becomes a String by concatenation with an empty string. This is
        // the only entry method that forwards orderIndexName; the others pass null in that
        // position.
        AppOrderFragment appOrderFragment =
                AppOrderFragment.getInstance(material.getSellerEnterpriseId() + "", "", productBeanList, null, false, AppOrderFragment.ORDER_TYPE_GROUP, false, orderIndexName);
        fragment.pushFragment(appOrderFragment);
    }

    /**
     * 根据 QuotationsDetailsBean 固化报价单 创建订单
     *
     * @param fragment
     * @param bean
     */
    public static void enterFixationOrder(NavigationFragment fragment, QuotationsDetailsBean bean) {
        // A null quotation pushes nothing.
        if (bean == null) {
            return;
        }
        // The address bean is always created, but it is filled only when the quotation has a
        // consignee; the getInstance call below passes null in its place otherwise.
        AddressListBean.AddressBean addressBean = new AddressListBean.AddressBean();
        if (bean.getConsignee() != null) {
            addressBean.setAddress(bean.getConsignee().getAddress());
            addressBean.setContactsTel(bean.getConsignee().getPhone());
            addressBean.setContactsName(bean.getConsignee().getName());
            addressBean.setAddressId(bean.getConsignee().getConsigneeAddressId());
        }
        List<QuotationsDetailsBean.MaterialsBean> materialsBeans = bean.getMaterials();
        ArrayList<AppOrderProductBean> productBeans = new ArrayList<>();
        // Only materials whose select flag is set become products. A quotation with null, empty or
        // wholly unselected materials still opens the screen, with an empty list.
        if (materialsBeans != null && materialsBeans.size() != 0) {
            for (QuotationsDetailsBean.MaterialsBean matBean : materialsBeans) {
                if (matBean.isSelect()) {
                    AppOrderProductBean productBean = new AppOrderProductBean();
                    productBean.setMaterialCode(matBean.getMaterialCode());
                    productBean.setCorrugateType(matBean.getCorrugatedType());
                    // The monthly sale price is used as the unit price, and the requirement
                    // material id stands in as the product id.
                    productBean.setPrice(matBean.getMonthlySalePrice());
                    productBean.setProductId(matBean.getRequirementMaterialId());
                    productBeans.add(productBean);
                }
            }
        }
        AppOrderFragment appOrderFragment =
                AppOrderFragment.getInstance(bean.getSellerEnterpriseId(), bean.getRequirementOrderId(), productBeans,
                        bean.getConsignee() == null ? null : addressBean, false, AppOrderFragment.ORDER_TYPE_QUOTATION, false, null);
        fragment.pushFragment(appOrderFragment);
    }

    /**
     * 基础品
     *
     * @param materials
     * @param supplierId
     */
    public static void enterBasicOrder(NavigationFragment fragment, List<BasicsQuoationBean.Material> materials, String supplierId) {
        // Both branches make the same getInstance call, so a null or empty input opens the screen
        // with an empty, non-null list. enterBasePaperOrder passes null in that case instead.
        ArrayList<AppOrderProductBean> productBeans = new ArrayList<>();
        if (materials == null || materials.size() == 0) {
            AppOrderFragment appOrderFragment =
                    AppOrderFragment.getInstance(supplierId, "", productBeans, null, false, AppOrderFragment.ORDER_TYPE_BASIC, false, null);
            fragment.pushFragment(appOrderFragment);
        } else {
            for (BasicsQuoationBean.Material material : materials) {
                AppOrderProductBean productBean = new AppOrderProductBean();
                productBean.setMaterialCode(material.getMaterialCode());
                productBean.setCorrugateType(material.getCorrugatedType());
                productBean.setPrice(material.getMonthlySalePrice());
                // Each basic product gets the product id "0" rather than an id taken from the
                // material.
                productBean.setProductId("0");
                productBeans.add(productBean);
            }
            AppOrderFragment appOrderFragment =
                    AppOrderFragment.getInstance(supplierId, "", productBeans, null, false, AppOrderFragment.ORDER_TYPE_BASIC, false, null);
            fragment.pushFragment(appOrderFragment);
        }
    }

    /**
     * 基础原纸
     *
     * @param fragment
     * @param materials
     * @param supplierId
     */
    public static void enterBasePaperOrder(NavigationFragment fragment, List<BasicsQuoationBean.Material> materials, String supplierId, String requirementOrderId) {
        ArrayList<AppOrderProductBean> productBeans = new ArrayList<>();
        // Null or empty input passes null as the product list, together with the given
        // requirementOrderId.
        if (materials == null || materials.size() == 0) {
            AppOrderFragment appOrderFragment =
                    AppOrderFragment.getInstance(supplierId, requirementOrderId, null, null, false, AppOrderFragment.ORDER_TYPE_BASE_PAPER, false, null);
            fragment.pushFragment(appOrderFragment);
        } else {
            for (BasicsQuoationBean.Material material : materials) {
                // Only selected materials are added. If none is selected, the call below swaps the
                // empty list for null, so the screen receives the same value as for empty input.
                if (material.isSelect()) {
                    AppOrderProductBean productBean = new AppOrderProductBean();
                    productBean.setMaterialCode(material.getMaterialCode());
                    productBean.setCorrugateType(material.getCorrugatedType());
                    // The transaction price becomes text by string concatenation, and every
                    // product carries requirementOrderId as its product id.
                    productBean.setPrice(material.getTransactionPrice() + "");
                    productBean.setProductId(requirementOrderId);
                    productBeans.add(productBean);
                }
            }
            AppOrderFragment appOrderFragment =
                    AppOrderFragment.getInstance(supplierId, requirementOrderId, productBeans.size() == 0 ? null : productBeans,
                            null, false, AppOrderFragment.ORDER_TYPE_BASE_PAPER, false, null);
            fragment.pushFragment(appOrderFragment);
        }
    }

    /**
     * 购物车加单操作
     *
     * @param fragment
     * @param materials
     * @param supplierId
     */
    public static void enterOfferOrder(NavigationFragment fragment, List<OfferMaterialBean> materials, String supplierId) {
        // Null or empty materials still open the screen, with an empty list rather than null.
        ArrayList<AppOrderProductBean> productBeans = new ArrayList<>();
        if (materials != null && materials.size() != 0) {
            for (OfferMaterialBean material : materials) {
                AppOrderProductBean productBean = new AppOrderProductBean();
                productBean.setMaterialCode(material.getMaterialCode());
                productBean.setCorrugateType(material.getCorrugatedType());
                productBean.setPrice(material.getPrice() + "");
                productBean.setProductId("0");
                productBeans.add(productBean);
            }
        }
        // Unlike the other list-based methods this uses getInstanceOffer, while still tagging the
        // order ORDER_TYPE_BASIC.
        AppOrderFragment appOrderFragment =
                AppOrderFragment.getInstanceOffer(supplierId, "", productBeans, null, false, AppOrderFragment.ORDER_TYPE_BASIC, false, null);
        fragment.pushFragment(appOrderFragment);
    }

    /**
     * 到订单编辑页面【订单生成】
     *
     * @param bean
     * @param addressBean
     */
    public static void enterOrderProductEdit(NavigationFragment fragment, CalculationResultBean.CalculateOrderInfoBean bean,
                                             AddressListBean.AddressBean addressBean, boolean isEdit) {
        // A null order line pushes nothing.
        if (bean == null) {
            return;
        }
        AppOrderProductBean productBean = new AppOrderProductBean();
        productBean.setProductId(bean.getProductId());
        productBean.setMaterialCode(bean.getMaterialCode());
        productBean.setCorrugateType(bean.getCorrugatedType());
        productBean.setKey(bean.getKey());
        productBean.setCartId(bean.getCartId());
        productBean.setSpecType(bean.getSpecType());
        // When isNewOrderRelease is on, the product's place type is forced to BASIC whatever the
        // bean holds. The order-type choice below still reads the bean's own place type, so a
        // GROUP line keeps the group order type.
        if (AppOrderFactoryAdapter.isNewOrderRelease) {
            productBean.setPlaceType("BASIC");
        } else {
            productBean.setPlaceType(bean.getPlaceType());
        }
        productBean.setLength(bean.getLength());
        productBean.setBreadth(bean.getBreadth());
        productBean.setHeight(bean.getHeight());
        productBean.setDoorWidth(bean.getDoorWidth());
        productBean.setCuttingMode(bean.getCuttingMode());
        productBean.setLineMode(bean.getLineMode());
        productBean.setLineDepth(bean.getLineDepth());
        productBean.setPiece(bean.getPiece());
        productBean.setQuantity(bean.getQuantity());
        // The bean's line number is stored as the product's cut count.
        productBean.setCutCount(bean.getLineNumber());
        productBean.setLineSize(bean.getLineSize());
        productBean.setTongue(bean.getTongue());
        productBean.setShrinkage(bean.getShrinkage());
        productBean.setWiden(bean.getWiden());
        productBean.setAttribute(bean.getAttribute());
        productBean.setExpectedDeliveryTime(bean.getExpectedDeliveryTime());
        productBean.setEstimateDeliveryTime(bean.getEstimateDeliveryTime());
        productBean.setProductRemark(bean.getProductRemark());
        productBean.setPoNo(bean.getPoNo());
        productBean.setArticleNumber(bean.getArticleNumber());
        productBean.setDeliveryRequirement(bean.getDeliveryRequirement());
        // Marks the product as being edited; enterOrderBuyAgain sets the buy-again flag here
        // instead.
        productBean.setEdit(true);
        productBean.setLengthUnit(bean.getLengthUnit());
        productBean.setBreadthUnit(bean.getBreadthUnit());
        // The inch values are copied only when the matching unit equals UNIT_IN, taking the plain
        // length or breadth. For any other unit they stay at whatever the new bean starts with.
        if(bean.getLengthUnit()==AppOrderFactoryAdapter.UNIT_IN){
            productBean.setLengthInValue(bean.getLength());
        }
        if(bean.getBreadthUnit()==AppOrderFactoryAdapter.UNIT_IN){
            productBean.setBreadthInValue(bean.getBreadth());
        }
        // An empty or null order mark is skipped here, while enterOrderBuyAgain copies it as
        // given.
        if(!TextUtils.isEmpty(bean.getOrderMark())){
            productBean.setOrderMark(bean.getOrderMark());
        }
        productBean.setCrafts(bean.getCrafts());

        // The type starts as GROUP, so with the flag off a null or unrecognised place type keeps
        // ORDER_TYPE_GROUP. For example, BASE_PAPER gives ORDER_TYPE_BASIC with the flag on and
        // ORDER_TYPE_BASE_PAPER with it off. A null place type gives ORDER_TYPE_BASIC with the
        // flag on, because "GROUP".equals(null) is false.
        int orderType = AppOrderFragment.ORDER_TYPE_GROUP;
        ArrayList<AppOrderProductBean> productBeans = new ArrayList<>();

        if (AppOrderFactoryAdapter.isNewOrderRelease && !"GROUP".equals(bean.getPlaceType())) {
            orderType = AppOrderFragment.ORDER_TYPE_BASIC;
        } else {
            if ("GROUP".equals(bean.getPlaceType())) {
                orderType = AppOrderFragment.ORDER_TYPE_GROUP;//套料种
            } else if ("BASIC".equals(bean.getPlaceType())) {
                orderType = AppOrderFragment.ORDER_TYPE_BASIC;//普通品
            } else if ("FIXED".equals(bean.getPlaceType())) {
                orderType = AppOrderFragment.ORDER_TYPE_QUOTATION;//固化单
            } else if ("BASE_PAPER".equals(bean.getPlaceType())) {
                orderType = AppOrderFragment.ORDER_TYPE_BASE_PAPER;//基础原纸
            }
        }

        productBeans.add(productBean);
        // The supplier id is read from the KV store under "supplier_id" and cast to String. A
        // stored value of another type would throw ClassCastException at this cast.
        String supplierId = (String) KV.get("supplier_id");
        AppOrderFragment appOrderFragment;
        // The flag picks the factory method. The bean's product id fills the second argument, the
        // fifth argument is false, and isEdit is passed through as the seventh.
        if (AppOrderFactoryAdapter.isNewOrderRelease) {
            appOrderFragment = AppOrderFragment.getInstanceOffer(supplierId,
                    bean.getProductId(), productBeans, addressBean, false, orderType, isEdit, null);
        } else {
            appOrderFragment = AppOrderFragment.getInstance(supplierId,
                    bean.getProductId(), productBeans, addressBean, false, orderType, isEdit, null);
        }
        fragment.pushFragment(appOrderFragment);
    }

    /**
     * 再次购买
     *
     * @param fragment
     * @param bean
     */
    public static void enterOrderBuyAgain(NavigationFragment fragment, CalculationResultBean.CalculateOrderInfoBean bean, AddressListBean.AddressBean addressBean) {
        // A null order line pushes nothing.
        if (bean == null) {
            return;
        }
        AppOrderProductBean productBean = new AppOrderProductBean();
        productBean.setProductId(bean.getProductId());
        productBean.setMaterialCode(bean.getMaterialCode());
        productBean.setCorrugateType(bean.getCorrugatedType());
        productBean.setKey(bean.getKey());
        productBean.setCartId(bean.getCartId());
        productBean.setSpecType(bean.getSpecType());
        if (AppOrderFactoryAdapter.isNewOrderRelease) {
            productBean.setPlaceType("BASIC");
        } else {
            productBean.setPlaceType(bean.getPlaceType());
        }
        productBean.setLength(bean.getLength());
        productBean.setBreadth(bean.getBreadth());
        productBean.setHeight(bean.getHeight());
        productBean.setDoorWidth(bean.getDoorWidth());
        productBean.setCuttingMode(bean.getCuttingMode());
        productBean.setLineMode(bean.getLineMode());
        productBean.setLineDepth(bean.getLineDepth());
        productBean.setPiece(bean.getPiece());
        productBean.setQuantity(bean.getQuantity());
        productBean.setCutCount(bean.getLineNumber());
        productBean.setLineSize(bean.getLineSize());
        productBean.setTongue(bean.getTongue());
        productBean.setShrinkage(bean.getShrinkage());
        productBean.setWiden(bean.getWiden());
        productBean.setAttribute(bean.getAttribute());
        productBean.setExpectedDeliveryTime(bean.getExpectedDeliveryTime());
        productBean.setEstimateDeliveryTime(bean.getEstimateDeliveryTime());
        productBean.setProductRemark(bean.getProductRemark());
        productBean.setPoNo(bean.getPoNo());
        productBean.setArticleNumber(bean.getArticleNumber());
        productBean.setDeliveryRequirement(bean.getDeliveryRequirement());
        // Flags the product as a repeat purchase instead of an edit. The field copying above
        // matches enterOrderProductEdit.
        productBean.setBuyAgain(true);
        productBean.setLengthUnit(bean.getLengthUnit());
        productBean.setBreadthUnit(bean.getBreadthUnit());
        productBean.setOrderMark(bean.getOrderMark());
        productBean.setCrafts(bean.getCrafts());

        // An explicit inch value from the bean takes priority. Only when it is empty or null is
        // the plain length or breadth used, and only if its unit equals UNIT_IN. For example, an
        // empty inLength with lengthUnit equal to UNIT_IN copies getLength().
        if(!TextUtils.isEmpty(bean.getInLength())){
            productBean.setLengthInValue(bean.getInLength());
        }else if(bean.getLengthUnit()==AppOrderFactoryAdapter.UNIT_IN){
            productBean.setLengthInValue(bean.getLength());
        }
        if(!TextUtils.isEmpty(bean.getInBreadth())){
            productBean.setBreadthInValue(bean.getInBreadth());
        }else if(bean.getBreadthUnit()==AppOrderFactoryAdapter.UNIT_IN){
            productBean.setBreadthInValue(bean.getBreadth());
        }

        // Same place-type to order-type mapping as in enterOrderProductEdit, including the GROUP
        // default and the flag override to BASIC.
        int orderType = AppOrderFragment.ORDER_TYPE_GROUP;
        ArrayList<AppOrderProductBean> productBeans = new ArrayList<>();

        if (AppOrderFactoryAdapter.isNewOrderRelease && !"GROUP".equals(bean.getPlaceType())) {
            orderType = AppOrderFragment.ORDER_TYPE_BASIC;
        } else {
            if ("GROUP".equals(bean.getPlaceType())) {
                orderType = AppOrderFragment.ORDER_TYPE_GROUP;//套料种
            } else if ("BASIC".equals(bean.getPlaceType())) {
                orderType = AppOrderFragment.ORDER_TYPE_BASIC;//普通品
            } else if ("FIXED".equals(bean.getPlaceType())) {
                orderType = AppOrderFragment.ORDER_TYPE_QUOTATION;//固化单
            } else if ("BASE_PAPER".equals(bean.getPlaceType())) {
                orderType = AppOrderFragment.ORDER_TYPE_BASE_PAPER;//基础原纸
            }
        }

        // The address passed to the screen is built only from the bean's consignee address VO, and
        // stays null when that VO is absent.
        AddressListBean.AddressBean addressBean1=null;
        if(bean.getConsigneeAddressVO()!=null){
            addressBean1=new AddressListBean.AddressBean();
            addressBean1.setAddress(bean.getConsigneeAddressVO().getConsigneeAddress());
            addressBean1.setContactsTel(bean.getConsigneeAddressVO().getConsignee());
            addressBean1.setContactsName(bean.getConsigneeAddressVO().getConsignee());
            addressBean1.setAddressId(bean.getConsigneeAddressVO().getConsigneeAddressId());
        }

        productBeans.add(productBean);
        String supplierId = (String) KV.get("supplier_id");
        AppOrderFragment appOrderFragment;
        // Compared with the edit path, the fifth argument here is true and the seventh is always
        // false, whichever factory method the flag selects.
        if (AppOrderFactoryAdapter.isNewOrderRelease) {
            appOrderFragment = AppOrderFragment.getInstanceOffer(supplierId,
                    bean.getProductId(), productBeans, addressBean1, true, orderType, false, null);
        } else {
            appOrderFragment = AppOrderFragment.getInstance(supplierId,
                    bean.getProductId(), productBeans, addressBean1, true, orderType, false, null);
        }
        fragment.pushFragment(appOrderFragment);
    }
}
