/*
 * Keeps the order details a user has entered but not submitted, both in memory and as JSON in
 * SharedPreferences. Entries are grouped under three categories: group, fixed quotation and basic
 * quotation. Each category maps a string key to a list of timestamped entries, and a separate map
 * holds a chosen address under the same key. The singleton loads the stored JSON once, drops
 * entries older than 24 hours, and every mutating method rewrites both JSON strings. Save methods
 * test each form box, convert the ones that pass, and replace the list under a key that the clear
 * and read methods rebuild the same way.
 */
package com.zalsabex.three.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalsabex.three.MainApplication;
import com.zalsabex.three.home.order.BasicsMaterialItem;
import com.zalsabex.three.home.order.CarTonItem;
import com.zalsabex.three.home.order.CutInfo;
import com.zalsabex.three.home.order.SpecificationAddBoxItem;
import com.zalsabex.three.home.order.SpecificationItem;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.BasicsQuoationBean;
import com.zalsabex.three.repo.api.OrderProduct;
import com.zalsabex.three.repo.api.ShoppingCart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 订单填写信息的缓存,按集团、固定报价单、基础报价单分类,并持久化到SharedPreferences
 */
public class OrderCacheMemoryUtils {

    /**
     * Created lazily by getInstance; every caller shares this one cache.
     */
    private static OrderCacheMemoryUtils mInstance;
    /**
     * Needs MainApplication already running, because the application context opens the
     * preferences. The first getInstance call therefore reads from disk and runs the 24-hour
     * pruning pass.
     */
    private OrderCacheMemoryUtils() {
        sharedPreferences = MainApplication.getInstance().getSharedPreferences(ORDER_CACHE_FILE_TAG, Context.MODE_PRIVATE);
        gson = new Gson();
        // Must run after sharedPreferences and gson are set, because loading reads from the first
        // and parses with the second.
        loadDataFromStorage();
    }
    /**
     * Products that clearQuotationCacheOrderInfo walks to find which quotation keys to remove.
     */
    public  List<ShoppingCart.Product> currentQuotationList = new ArrayList<>();
    /**
     * Basic materials that clearBasicCacheOrderInfo walks to find which basic keys to remove.
     */
    public List<BasicsMaterialItem>  currentBasicList = new ArrayList<>();
    /**
     * Set by callers. Inside this class it is only reset to null, by clearAllCache.
     */
    public ShoppingCart.Product currentGroupProduce;
    /**
     * Copies into the existing list instead of reassigning the field, so code holding the list
     * reference sees the new contents. A null or empty argument leaves the list empty.
     */
    public void setCurrentQuotationList(List<ShoppingCart.Product> quotationList){
        currentQuotationList.clear();
        if(quotationList == null || quotationList.size() ==0 )return;
        currentQuotationList.addAll(quotationList);
    }
    /**
     * Same copy-in-place rule as setCurrentQuotationList, applied to the basic material list.
     */
    public void setCurrentBasicList(List<BasicsMaterialItem> list){
        currentBasicList.clear();
        if(list == null || list.size() ==0 )return;
        currentBasicList.addAll(list);
    }
    /**
     * The three tags that follow are the keys of orderCacheMap. They are also the type argument
     * passed to getSpecificationKey and to the clear and get methods.
     */
    public static final String ORDER_CACHE_FILE_TAG = "order_cache_file_tag";
    public static final String QUOTATION_TAG = "quotation";
    public static final String BASIC_TAG = "basic";
    public static final String GROUP_TAG = "group";




    /**
     * Preference key holding the whole orderCacheMap as one JSON string. The next key holds
     * addressCacheMap.
     */
    public static final String SHARE_PREFERENCE_KEY = "cache_order_preference_key";
    public static final String SHARE_PREFERENCE_ADDRESS_KEY = "cache_address_preference_key";
    private SharedPreferences sharedPreferences;
    private Gson gson;
   /**
    * 24*60*60*1000 = 86,400,000 ms, which fits in an int before widening. An entry is removed only
    * when its age is strictly greater than this, so one exactly 86,400,000 ms old is kept.
    */
   private final long CLEAR_TIME_DURATION = 24*60*60*1000; //清除24个小时之前的内容
    //按类型(集团/固定报价单/基础报价单)存放的订单缓存
    private Map<String, Map<String,List<OrderItemParameterInfo>>> orderCacheMap = new HashMap<>();
    //缓存集团拉取的订单信息
    private Map<String,List<OrderItemParameterInfo>> groupOrderCache = new HashMap<>();
    //缓存固定报价单信息,供用户再次编辑进来使用
    private Map<String,List<OrderItemParameterInfo>> quotationOrderCache = new HashMap<>();

    //缓存基础报价单信息 key-基础物料
    private Map<String,List<OrderItemParameterInfo>> basicOrderCache = new HashMap<>();
    // 缓存用户手动选定的地址信息 key值与保存订单信息的key一一对应
    private Map<String, AddressListBean.AddressBean> addressCacheMap = new HashMap<>();


    /**
     * Double-checked creation under the class lock. The first caller pays for the disk read and
     * pruning in the constructor.
     */
    public static OrderCacheMemoryUtils getInstance() {
        if (mInstance == null) {
            synchronized (OrderCacheMemoryUtils.class) {
                if (mInstance == null) {
                    mInstance = new OrderCacheMemoryUtils();
                }
            }
        }
        return mInstance;
    }


    //清除全部缓存
    public void clearAllCache() {
        // Removes the three type maps themselves, so the stored JSON becomes an empty object. The
        // save methods recreate a type map when orderCacheMap.get returns null, and the next load
        // installs empty maps through initMapString.
        orderCacheMap.clear();
        addressCacheMap.clear();
        currentGroupProduce = null;
        currentQuotationList.clear();
        currentBasicList.clear();
        saveOrderData2SharePreference();
    }
    //清除指定类型下${key}对应的订单及其地址缓存
    public void clearOrderCacheByTypeAndKey(String type,String key) {
        // Addresses sit in one flat map keyed by the same strings as the orders, so the address is
        // removed by key whatever the type.
        try {
            Map<String, List<OrderItemParameterInfo>> typeMap = orderCacheMap.get(type);
            // An unknown type returns here, before the address is removed and before any save.
            if(typeMap == null)return;
            List<OrderItemParameterInfo> cacheInfo = typeMap.get(key);
            // A key whose list is already empty stays in the type map.
            if (cacheInfo != null && cacheInfo.size() != 0) {
                typeMap.remove(key);
            }
            AddressListBean.AddressBean addressBean = addressCacheMap.get(key);
            if (addressBean != null) {
                addressCacheMap.remove(key);
            }
            saveOrderData2SharePreference();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        saveOrderData2SharePreference();
    }

    //清除当前固定报价单列表中各项对应的缓存
    public void clearQuotationCacheOrderInfo() {
        if(currentQuotationList == null || currentQuotationList.size() == 0)return;
        for (ShoppingCart.Product product : currentQuotationList) {
            // Builds the key with the same formula and arguments as saveQuotationCacheOrder, so
            // the entries saved for these products are the ones removed.
            String key = getSpecificationKey(product, null, product.getRequirementOrderId(),QUOTATION_TAG);
            clearOrderCacheByTypeAndKey(QUOTATION_TAG,key);
        }
        currentQuotationList.clear();
        saveOrderData2SharePreference();
    }


    public void clearBasicCacheOrderInfo() {
        if(currentBasicList == null || currentBasicList.size() == 0)return;
        for (BasicsMaterialItem basicMaterialItem : currentBasicList) {
            // Material code, or "-1" when it is empty. This matches the key saveBasicCacheOrder
            // writes.
            String specialSpecificationKey = getSpecialSpecificationKey(basicMaterialItem);
            clearOrderCacheByTypeAndKey(BASIC_TAG,specialSpecificationKey);
        }
        currentBasicList.clear();
        saveOrderData2SharePreference();
    }

    /**
     * 清除第一个列表中物料编码不在第二个列表里的基础物料缓存
     * @param currentSelectMaterials 需检查的物料
     * @param materials 保留的物料
     */
    public void clearBasicRemoveMaterial(List<BasicsMaterialItem> currentSelectMaterials,
                                          List<BasicsMaterialItem> materials) {
        // An empty keep list also returns early, so it clears nothing rather than everything.
        // Example: selected [A, B, C] and keep [B] clears the keys "A" and "C".
        if(currentSelectMaterials == null || currentSelectMaterials.size() == 0
           || materials == null || materials.size() == 0 )return;
       try {
           List<String> materialCodes = new ArrayList<>();
           for (BasicsMaterialItem basicsMaterialItem : materials) {
               // Empty codes are left out of the keep set. A selected item with an empty code is
               // therefore never matched and clears the "-1" key.
               if (!TextUtils.isEmpty(basicsMaterialItem.getMaterialCode())) {
                   materialCodes.add(basicsMaterialItem.getMaterialCode());
               }
           }
           for (BasicsMaterialItem basicsMaterialItem : currentSelectMaterials) {
               if (!materialCodes.contains(basicsMaterialItem.getMaterialCode())) {
                   String key = getSpecialSpecificationKey(basicsMaterialItem);
                   OrderCacheMemoryUtils.getInstance().clearOrderCacheByTypeAndKey(OrderCacheMemoryUtils.BASIC_TAG, key);
               }
           }
           saveOrderData2SharePreference();
       }
       catch (Exception e){
           e.printStackTrace();
       }
    }


    /**
     * Runs the same pass over each category. It drops null or empty lists, removes entries past
     * CLEAR_TIME_DURATION, and removes a key once its list becomes empty. addressCacheMap is not
     * pruned here.
     */
    private void clearDataAbove24Hours() {
        if (orderCacheMap == null || orderCacheMap.size() == 0) return;
        Map<String, List<OrderItemParameterInfo>> groupOrderMap = orderCacheMap.get(GROUP_TAG);
        Map<String, List<OrderItemParameterInfo>> quotationMap = orderCacheMap.get(QUOTATION_TAG);
        Map<String, List<OrderItemParameterInfo>> basicMap = orderCacheMap.get(BASIC_TAG);
        if(groupOrderMap != null && groupOrderMap.size() != 0){
            Iterator<Map.Entry<String, List<OrderItemParameterInfo>>> iterator1 = groupOrderMap.entrySet().iterator();
            while (iterator1.hasNext()) {
                Map.Entry<String, List<OrderItemParameterInfo>> next = iterator1.next();
                List<OrderItemParameterInfo> value = next.getValue();
                if (value == null || value.size() == 0) {
                    iterator1.remove();
                    continue;
                }
                Long currentTime = System.currentTimeMillis();
                Iterator<OrderItemParameterInfo> iterator2 = value.iterator();
                while (iterator2.hasNext()) {
                    OrderItemParameterInfo orderItemParameterInfo = iterator2.next();
                    // Example: an entry stamped at T and checked at T+90,000,000 has an age of
                    // 90,000,000, which is above 86,400,000, so it is removed.
                    if (currentTime - orderItemParameterInfo.currentTime > CLEAR_TIME_DURATION) {
                        iterator2.remove();
                    }
                }
                if (value.size() == 0) {
                    iterator1.remove();
                }
            }
        }
        if (quotationMap != null && quotationMap.size() != 0) {
            Iterator<Map.Entry<String, List<OrderItemParameterInfo>>> iterator1 = quotationMap.entrySet().iterator();
            while (iterator1.hasNext()) {
                Map.Entry<String, List<OrderItemParameterInfo>> next = iterator1.next();
                List<OrderItemParameterInfo> value = next.getValue();
                if (value == null || value.size() == 0) {
                    iterator1.remove();
                    continue;
                }
                Long currentTime = System.currentTimeMillis();
                Iterator<OrderItemParameterInfo> iterator2 = value.iterator();
                while (iterator2.hasNext()) {
                    OrderItemParameterInfo orderItemParameterInfo = iterator2.next();
                    if (currentTime - orderItemParameterInfo.currentTime > CLEAR_TIME_DURATION) {
                        iterator2.remove();
                    }
                }
                if (value.size() == 0) {
                    iterator1.remove();
                }
            }
        }
        if (basicMap != null && basicMap.size() != 0) {
            Iterator<Map.Entry<String, List<OrderItemParameterInfo>>> iterator1 = basicMap.entrySet().iterator();
            while (iterator1.hasNext()) {
                Map.Entry<String, List<OrderItemParameterInfo>> next = iterator1.next();
                List<OrderItemParameterInfo> value = next.getValue();
                if (value == null || value.size() == 0) {
                    iterator1.remove();
                    continue;
                }
                Long currentTime = System.currentTimeMillis();
                Iterator<OrderItemParameterInfo> iterator2 = value.iterator();
                while (iterator2.hasNext()) {
                    OrderItemParameterInfo orderItemParameterInfo = iterator2.next();
                    if (currentTime - orderItemParameterInfo.currentTime > CLEAR_TIME_DURATION) {
                        iterator2.remove();
                    }
                }
                if (value.size() == 0) {
                    iterator1.remove();
                }
            }
        }
        // Called during loading, so constructing the singleton writes the pruned data back to
        // storage.
        saveOrderData2SharePreference();
        Log.d("wawa","----------clearDataAbove24Hours:"+gson.toJson(orderCacheMap));
    }


    /**
     * Boxes that fail the save check are removed from the caller's list, and the rest replace the
     * list under the group key. If no box passes, the existing entries and address for that key
     * are left as they were. The address is stored only when something was saved.
     */
    public void saveGroupCacheOrder(ShoppingCart.Product groupProduct, List<SpecificationAddBoxItem> specificationAddBoxItems,AddressListBean.AddressBean addressBean) {
        if (groupProduct == null || specificationAddBoxItems == null || specificationAddBoxItems.size() == 0) return;
        //仅过滤掉不满足保存条件的空订单
        Iterator<SpecificationAddBoxItem> iterator = specificationAddBoxItems.iterator();
        List<OrderItemParameterInfo> specificationItemList = new ArrayList<>();
        while(iterator.hasNext()){
            SpecificationAddBoxItem item = iterator.next();
            // TAG_TAB_ZB selects the paper board check; any other type is treated as a carton.
            boolean isPaperBoardSaveAble = item.type == SpecificationAddBoxItem.TAG_TAB_ZB ? checkPaperBoardSaveAble(item.specificationItem) : checkCartonSaveAble(item.carTonItem);
            if(!isPaperBoardSaveAble){
                iterator.remove();
                continue;
            }
            OrderItemParameterInfo orderSaveDao = createOrderSaveDao(item);
            specificationItemList.add(orderSaveDao);
        }
        // Creates the group map even when nothing will be saved, so it is persisted as an empty
        // map.
        Map<String, List<OrderItemParameterInfo>> groupOrderMap = orderCacheMap.get(GROUP_TAG);
        if(groupOrderMap == null){
            groupOrderMap = new HashMap<>();
            orderCacheMap.put(GROUP_TAG,groupOrderMap);
        }
        //如果list为空,不保存
        if (specificationItemList.size() != 0) {
           // 拿key把数值存进去
           String key = getSpecificationKey(groupProduct,null, "",GROUP_TAG);
           // The group key ignores requirementOrderId. Example: groupProductId "G7", material code
           // "M1", corrugated type "C" gives "G7+M1+C". An existing list object is reused and
           // cleared rather than replaced.
           List<OrderItemParameterInfo> stringList = groupOrderMap.get(key);
           if (stringList == null) {
               stringList = new ArrayList<>();
               groupOrderMap.put(key, stringList);
           } else {
               //有的话把之前的数据先清空
               stringList.clear();
           }
           //把保存的历史记录添加进去
           stringList.addAll(specificationItemList);
           if(addressBean != null ){
               addressCacheMap.put(key,addressBean);
           }
       }
        saveOrderData2SharePreference();
        Log.d("wawa","---------------抢购"+new Gson().toJson(orderCacheMap));
    }


    //存储固定报价单,只处理选中的商品
    public void saveQuotationCacheOrder(List<ShoppingCart.Product> productList, AddressListBean.AddressBean addressBean) {
        if ( productList == null || productList.size() == 0) return;
        for (ShoppingCart.Product product : productList) {
            // Unselected products are skipped, and their cache is left untouched.
            if(!product.isSelect())continue;
            String requirementOrderId = product.getRequirementOrderId();
            List<SpecificationAddBoxItem> specificationAddBoxItems = product.getSpecificationItemList();

            if (specificationAddBoxItems == null || specificationAddBoxItems.size() == 0)continue;
            // Only a product with exactly one box clears its old cache when that box fails. With
            // two boxes that both fail, nothing is saved and the old entries and address stay.
            if (specificationAddBoxItems != null && specificationAddBoxItems.size() == 1) {
                SpecificationAddBoxItem specificationAddBoxItem = specificationAddBoxItems.get(0);
                boolean isSaveAble = specificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB ? checkPaperBoardSaveAble(specificationAddBoxItem.specificationItem) : checkCartonSaveAble(specificationAddBoxItem.carTonItem) ;
                if (!isSaveAble) {
                    //只有一个添加框且不满足保存条件,清除之前的缓存
                    String key1 = getSpecificationKey(product, null, requirementOrderId,QUOTATION_TAG);
                    clearOrderCacheByTypeAndKey(QUOTATION_TAG,key1);
                }
            }
            //过滤掉不满足保存条件的item
            Iterator<SpecificationAddBoxItem> iterator = specificationAddBoxItems.iterator();
            List<OrderItemParameterInfo> itemParameterInfos = new ArrayList<>();
            while (iterator.hasNext()) {
                SpecificationAddBoxItem next = iterator.next();
                boolean isPaperBoardSaveAble = next.type == SpecificationAddBoxItem.TAG_TAB_ZB ?  checkPaperBoardSaveAble(next.specificationItem) : checkCartonSaveAble(next.carTonItem) ;
                if (!isPaperBoardSaveAble) {
                    iterator.remove();
                    continue;
                }
                OrderItemParameterInfo orderSaveDao = createOrderSaveDao(next);
                itemParameterInfos.add(orderSaveDao);
            }

            Map<String, List<OrderItemParameterInfo>> quotationInfo = orderCacheMap.get(QUOTATION_TAG);
            if (quotationInfo == null) {
                quotationInfo = new HashMap<>();
                orderCacheMap.put(QUOTATION_TAG,quotationInfo);
            }
            //如果list为空,不保存
            if (itemParameterInfos.size() != 0) {
                // 拿key把数值存进去
                String key = getSpecificationKey(product, null, requirementOrderId,QUOTATION_TAG);
                // Example: requirementOrderId "R1", material "M", corrugated type "C" gives the
                // key "R1+M+C". The stored list is cleared and refilled with only the boxes that
                // passed.
                List<OrderItemParameterInfo> stringList = quotationInfo.get(key);
                if (stringList == null) {
                    stringList = new ArrayList<>();
                    quotationInfo.put(key, stringList);
                } else {
                    //有的话把之前的数据先清空
                    stringList.clear();
                }
                //把保存的数据添加进去
                stringList.addAll(itemParameterInfos);
                if(addressBean != null ){
                    addressCacheMap.put(key,addressBean);
                }
            }
        }
        Log.d("wawa","---------------------固定报价单"+new Gson().toJson(orderCacheMap));
        saveOrderData2SharePreference();

    }

    //存储基础报价单
    public void saveBasicCacheOrder(List<BasicsMaterialItem> basicsMaterialItems, AddressListBean.AddressBean addressBean) {
        // Any exception, such as a null basic materials object, ends the loop early. Items
        // processed before it stay saved, and the save after the catch still runs.
        try {
            if(basicsMaterialItems == null || basicsMaterialItems.size() == 0)return;
            for (BasicsMaterialItem product : basicsMaterialItems) {
                // Items without a material code or corrugated type are skipped, which matches
                // checkBasicOrderSaveAble.
                if (TextUtils.isEmpty(product.getMaterialCode()))continue;
                if (TextUtils.isEmpty(product.getCorrugatedType())) continue;
                //materialCode物料编码与corrugatedType材质类型都不能为空
                List<SpecificationAddBoxItem> specificationAddBoxItems = product.getBasicsMaterials().getSpecificationItems();
                if (specificationAddBoxItems == null || specificationAddBoxItems.size() == 0) continue;
                //过滤掉不满足保存条件的item
                Iterator<SpecificationAddBoxItem> iterator = specificationAddBoxItems.iterator();
                List<OrderItemParameterInfo> itemParameterInfos = new ArrayList<>();
                while (iterator.hasNext()) {
                    SpecificationAddBoxItem next = iterator.next();
                    boolean isPaperBoardSaveAble = next.type == SpecificationAddBoxItem.TAG_TAB_ZB ?  checkPaperBoardSaveAble(next.specificationItem) : checkCartonSaveAble(next.carTonItem) ;
                    if (!isPaperBoardSaveAble) {
                        // Unlike the quotation save, any failing box clears the key's whole cache
                        // and address first. Example: with one failing and one passing box, the
                        // key ends up holding only the passing box, and the address returns only
                        // if addressBean is non-null.
                        String key1 = getSpecialSpecificationKey(product);
                        clearOrderCacheByTypeAndKey(BASIC_TAG,key1);
                        iterator.remove();
                        continue;
                    }
                    OrderItemParameterInfo orderSaveDao = createOrderSaveDao(next);
                    itemParameterInfos.add(orderSaveDao);
                }
                Map<String, List<OrderItemParameterInfo>> quotationInfo = orderCacheMap.get(BASIC_TAG);
                if (quotationInfo == null) {
                    quotationInfo = new HashMap<>();
                    orderCacheMap.put(BASIC_TAG, quotationInfo);
                }
                if (itemParameterInfos.size() != 0) {
                    // 拿key把数值存进去
                    String key = getSpecialSpecificationKey(product);
                    // Basic keys are the material code alone, taken from
                    // getSpecialSpecificationKey.
                    List<OrderItemParameterInfo> stringList = quotationInfo.get(key);
                    if (stringList == null) {
                        stringList = new ArrayList<>();
                        quotationInfo.put(key, stringList);
                    } else {
                        //有的话把之前的数据先清空
                        stringList.clear();
                    }
                    //把保存的数据添加进去
                    stringList.addAll(itemParameterInfos);
                    if (addressBean != null) {
                        addressCacheMap.put(key, addressBean);
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        Log.d("wawa","---------------------基础报价单"+new Gson().toJson(orderCacheMap));
        saveOrderData2SharePreference();

    }


    /**
     * Copies the four carton options into the request map under single-letter keys, overwriting
     * any values already there.
     */
    public void fillCartonParameter(Map<String,String>  parameter, OrderItemParameterInfo itemParameterInfo){
        parameter.put("J",itemParameterInfo.tongue);
        parameter.put("S",itemParameterInfo.shrinkage);
        parameter.put("W",itemParameterInfo.widen);
        parameter.put("A",itemParameterInfo.attribute);
    }
    /**
     * Writes both maps in one edit so their keys stay in step. apply() commits to disk in the
     * background, but the in-memory preferences change at once, so the getString that follows
     * already reads the new JSON.
     */
    private void saveOrderData2SharePreference() {
        sharedPreferences.edit().putString(SHARE_PREFERENCE_KEY, gson.toJson(orderCacheMap)).putString(SHARE_PREFERENCE_ADDRESS_KEY, gson.toJson(addressCacheMap)).apply();
        Log.d("wawa", "---------saveOrderData2SharePreference:" + sharedPreferences.getString(SHARE_PREFERENCE_KEY, ""));
    }
    private void loadDataFromStorage() {
        String stringMap = sharedPreferences.getString(SHARE_PREFERENCE_KEY, "");
        String stringAddressMap = sharedPreferences.getString(SHARE_PREFERENCE_ADDRESS_KEY, "");
        try {
            //地址缓存须在clearDataAbove24Hours保存之前读出,否则会被空表覆盖
            if (!TextUtils.isEmpty(stringAddressMap)) {
                // Gson replaces the map object, so this field no longer refers to the initial
                // HashMap.
                addressCacheMap = gson.fromJson(stringAddressMap, new TypeToken<Map<String, AddressListBean.AddressBean>>() {
                }.getType());
            }
            // With no stored orders, installs three empty type maps.
            if (TextUtils.isEmpty(stringMap)) {
                initMapString();
            } else {
                // After this assignment, groupOrderCache, quotationOrderCache and basicOrderCache
                // are no longer inside orderCacheMap.
                orderCacheMap = gson.fromJson(stringMap, new TypeToken<Map<String, Map<String, List<OrderItemParameterInfo>>>>() {
                }.getType());
                // Stored JSON of an empty object, written after clearAllCache, parses to size 0
                // and gets the three empty type maps.
                if (orderCacheMap.size() == 0) {
                    initMapString();
                } else {
                    clearDataAbove24Hours();
                }
            }
        } catch (Exception e) {
            // Both parses share one try, so a failure in the address JSON also skips loading the
            // orders. Maps that were not yet reassigned keep their earlier contents.
            e.printStackTrace();
            Log.e("wawa", "----------------------------" + "StringMap " + " 解析为 orderCacheMap 失败");
        }
        Log.d("wawa", "loadDataFromStorage:" + gson.toJson(orderCacheMap));
    }

    /**
     * Puts the three field maps into orderCacheMap, so for a fresh cache they are the same objects
     * stored there.
     */
    private void initMapString() {
        groupOrderCache.clear();
        quotationOrderCache.clear();
        basicOrderCache.clear();
        orderCacheMap.put(GROUP_TAG, groupOrderCache);
        orderCacheMap.put(QUOTATION_TAG, quotationOrderCache);
        orderCacheMap.put(BASIC_TAG, basicOrderCache);
    }

    /**
     * Uses the same key as the order entries. Returns null when no address was chosen or it has
     * been cleared.
     */
    public AddressListBean.AddressBean getCacheAddressInfoByKey(String key) {
        return addressCacheMap.get(key);
    }
    // 拿到缓存的订单信息,并去掉超过24小时的条目
    public List<OrderItemParameterInfo> getOrderCacheByTypeAndKey(String type,String key) {
        // Returns the stored list itself, pruned in place, so later changes by the caller affect
        // the cache. The pruning is not persisted until the next save. An unknown type or key
        // gives null, and the list may come back empty, with its key still present.
        Map<String, List<OrderItemParameterInfo>> stringListMap = orderCacheMap.get(type);
        if (stringListMap == null) return null;
        List<OrderItemParameterInfo> orderItemParameterInfos = stringListMap.get(key);
        if(orderItemParameterInfos == null || orderItemParameterInfos.size() == 0 )return orderItemParameterInfos;
        Long currentTime = System.currentTimeMillis();
        Iterator<OrderItemParameterInfo> iterator = orderItemParameterInfos.iterator();
        while (iterator.hasNext()){
            OrderItemParameterInfo next = iterator.next();
            if(currentTime - next.currentTime > CLEAR_TIME_DURATION){
                iterator.remove();
            }
        }
        return orderItemParameterInfos;
    }

    /**
     * 集团订单是否有可保存的内容
     *
     * @param list SpecificationAddBoxItem的列表
     * @return true可保存，false不可保存
     */
    public boolean checkGroupOrderSaleAble(List<SpecificationAddBoxItem> list) {
        if (list == null || list.size() == 0) return false;
        boolean canSaleAble = false;
        // Returns true at the first box that passes. A box with a null item returns false at once,
        // so [passing, null] gives true while [null, passing] gives false.
        for (SpecificationAddBoxItem specificationAddBoxItem : list) {
            if(specificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB){
                if (specificationAddBoxItem.specificationItem == null) return false;
                canSaleAble = checkPaperBoardSaveAble(specificationAddBoxItem.specificationItem);
            }else{
                if(specificationAddBoxItem.carTonItem == null)return false;
                canSaleAble = checkCartonSaveAble(specificationAddBoxItem.carTonItem);
            }
            if (canSaleAble) {
                return canSaleAble;
            }
        }
        return canSaleAble;
    }

    //判断选中的固定报价单商品是否能保存
    public boolean checkFixOrderSaveAble(List<ShoppingCart.Product> products) {
        if (products == null || products.size() == 0) return false;
        boolean b = false;
        // The first loop only checks that at least one product is selected. With none selected, it
        // returns false without looking at any boxes.
        for (ShoppingCart.Product product : products) {
            if(product.isSelect()) b = true;
        }
        if(!b) return b;

        // Same first-pass-wins and null-item-fails rules as checkGroupOrderSaleAble, applied
        // across the boxes of all selected products.
        for (ShoppingCart.Product product : products) {
            if(!product.isSelect())continue;
            List<SpecificationAddBoxItem> list = product.getSpecificationItemList();
            if (list == null || list.size() == 0) continue;
            for (SpecificationAddBoxItem specificationAddBoxItem : list) {
                if (specificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    if (specificationAddBoxItem.specificationItem == null) {
                        return false;
                    }
                    b = checkPaperBoardSaveAble(specificationAddBoxItem.specificationItem);
                } else {
                    if (specificationAddBoxItem.carTonItem == null) return false;
                    b = checkCartonSaveAble(specificationAddBoxItem.carTonItem);
                }
                if (b) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 返回是否可以保存基础物料相关信息
     */
    public boolean checkBasicOrderSaveAble(List<BasicsMaterialItem> basicsMaterialItems) {
        if (basicsMaterialItems == null || basicsMaterialItems.size() == 0) return false;
        boolean b = false;
        try {
            for (int i = 0; i < basicsMaterialItems.size(); i++) {
                BasicsMaterialItem basicsMaterialItem = basicsMaterialItems.get(i);
                // The list is fetched before the field checks, so a null basic materials object
                // throws even on a skipped item. Any exception returns false.
                List<SpecificationAddBoxItem> list = basicsMaterialItem.getBasicsMaterials().getSpecificationItems();
                if (TextUtils.isEmpty(basicsMaterialItem.getCorrugatedType())) continue;
                if (TextUtils.isEmpty(basicsMaterialItem.getMaterialCode())) continue;
                for (SpecificationAddBoxItem specificationAddBoxItem : list) {
                    if (specificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                        if (specificationAddBoxItem.specificationItem == null) {
                            return false;
                        }
                        b = checkPaperBoardSaveAble(specificationAddBoxItem.specificationItem);
                    } else {
                        if (specificationAddBoxItem.carTonItem == null) return false;
                        b = checkCartonSaveAble(specificationAddBoxItem.carTonItem);
                    }
                    if (b) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return b;
    }


    /**
     * 是否可以暂存纸板
     * @param specificationItem SpecificationItem的结构体
     * @return true可保存，false不可保存
     */
    private boolean checkPaperBoardSaveAble(SpecificationItem specificationItem) {
        boolean b;
        // Returns true as soon as one field counts as filled, so a form with any input can be
        // saved. "0" or "0.0" counts as empty. A non-numeric value throws NumberFormatException to
        // the caller. Example: sizeX "0", sizeY "" and quantity "3" returns true at quantity.
        b = !TextUtils.isEmpty(specificationItem.getSizeX()) && 0 != Double.parseDouble(specificationItem.getSizeX());
        if(b)return b;
        b = !TextUtils.isEmpty(specificationItem.getSizeY()) && 0 != Double.parseDouble(specificationItem.getSizeY());
        if(b)return b;
        // Quantity is parsed as an int, so a value such as "2.5" throws rather than counting.
        b = !TextUtils.isEmpty(specificationItem.getQuantity()) && 0 != Integer.parseInt(specificationItem.getQuantity());
        if(b)return b;
        //裁切信息不是"请选择"
        b = specificationItem.getCutInfo() != null && !"请选择".equals(specificationItem.getCutInfoText());
        if(b)return b;
        b =!TextUtils.isEmpty(specificationItem.getNote());
        if(b)return b;
        b =!TextUtils.isEmpty(specificationItem.getPoNo());
        if(b)return b;
        b =!TextUtils.isEmpty(specificationItem.getArtNo());
        if(b)return b;
        b =!TextUtils.isEmpty(specificationItem.getDeliveryRequire());
        return b;
    }

    /**
     * 是否可以暂存纸箱
     *
     * @param carTonItem CarTonItem的结构体
     * @return true可保存，false不可保存
     */
    private boolean checkCartonSaveAble(CarTonItem carTonItem) {
        CarTonItem.DefaultValueInfo defaultValueInfo = carTonItem.defaultValueInfo;
        // Type and piece count as filled only when the default text is non-empty and the current
        // text differs. Example: default "A" and current "B" gives true.
        boolean b = !TextUtils.isEmpty(defaultValueInfo.typeText) && !defaultValueInfo.typeText.equals(carTonItem.typeText);
        if(b)return b;
        b = !TextUtils.isEmpty(defaultValueInfo.pieceText) &&  !defaultValueInfo.pieceText.equals(carTonItem.pieceText);
        if(b)return b;

        //长
        b = !TextUtils.isEmpty(carTonItem.getBoxSizeX()) && 0 != Double.parseDouble(carTonItem.getBoxSizeX());
        if(b)return b;
        //宽
        b = !TextUtils.isEmpty(carTonItem.getBoxSizeY()) && 0 != Double.parseDouble(carTonItem.getBoxSizeY());
        if(b)return b;
        //高
        b = !TextUtils.isEmpty(carTonItem.getSizeH()) && 0 != Double.parseDouble(carTonItem.getSizeH());
        if(b)return b;
        //数量
        b = !TextUtils.isEmpty(carTonItem.getQuantity()) && 0 != Integer.parseInt(carTonItem.getQuantity());
        if(b)return b;
        //裁剪
        b = !TextUtils.isEmpty(defaultValueInfo.cutInfo) && !defaultValueInfo.cutInfo.equals(carTonItem.getCutInfoText());
        if(b)return b;

        // These four options count only when both the default and the current value are non-empty
        // and they differ. Clearing an option to empty does not make the carton savable.
        b = !TextUtils.isEmpty(defaultValueInfo.tongue) && !TextUtils.isEmpty(carTonItem.tongue) && !defaultValueInfo.tongue.equals(carTonItem.tongue);
        if(b)return b;
        b = !TextUtils.isEmpty(defaultValueInfo.shrinkage) && !TextUtils.isEmpty(carTonItem.shrinkage) && !defaultValueInfo.shrinkage.equals(carTonItem.shrinkage);
        if(b)return b;
        b = !TextUtils.isEmpty(defaultValueInfo.widen) && !TextUtils.isEmpty(carTonItem.widen) && !defaultValueInfo.widen.equals(carTonItem.widen);
        if(b)return b;
        b = !TextUtils.isEmpty(defaultValueInfo.attribute) && !TextUtils.isEmpty(carTonItem.attribute) && !defaultValueInfo.attribute.equals(carTonItem.attribute);
        if(b)return b;
        //note
        b = !TextUtils.isEmpty(carTonItem.getNote());
        if(b)return b;
        //po
        b = !TextUtils.isEmpty(carTonItem.getPoNo());
        if(b)return b;
        //artno
        b = !TextUtils.isEmpty(carTonItem.getArtNo());
        if(b)return b;
        //req
        b = !TextUtils.isEmpty(carTonItem.getDeliveryRequire());
        return b;
    }


    /**
     * 根据类型生成缓存的key
     * @param product ShoppingCart.Product
     * @param productDetail 基础物料
     */
    public String getSpecificationKey(ShoppingCart.Product product, BasicsQuoationBean.Material productDetail,String requirementOrderId,String type) {
        // The group key ignores requirementOrderId, and the quotation key ignores groupProductId.
        // BASIC_TAG reads productDetail, while the callers here pass null for it and only use
        // GROUP_TAG or QUOTATION_TAG. Any other type gives "-1".
        switch (type) {
            case GROUP_TAG:
                return product.groupProductId + "+" + product.getMaterialCode() + "+" + product.getCorrugatedType();
            case QUOTATION_TAG:
                return requirementOrderId + "+" + product.getMaterialCode() + "+" + product.getCorrugatedType();
            case BASIC_TAG:
                //基础物料的key仅仅是物料编码
                return productDetail.getMaterialCode();
        }
        return "-1";
    }

    //基础报价单的key,物料编码为空时返回"-1"
    public String getSpecialSpecificationKey(BasicsMaterialItem basicsMaterialItem ) {
        // Every item without a material code shares the key "-1".
        if(basicsMaterialItem == null || TextUtils.isEmpty(basicsMaterialItem.getMaterialCode())) {
            return "-1";
        }
        return basicsMaterialItem.getMaterialCode();
    }

    //把界面上的规格项转成可缓存的结构并记录时间戳
    private   OrderItemParameterInfo createOrderSaveDao(SpecificationAddBoxItem next) {
        // Only the paper board branch fills realQuantity. Only the carton branch fills sizeH,
        // length, breadth and the box options. Any type other than TAG_TAB_ZB is stored as
        // TAG_TAB_ZX. cutInfo and orderProduct are assigned by reference.
        OrderItemParameterInfo itemParameterInfo = new OrderItemParameterInfo();
        if (next.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
            SpecificationItem specificationItem = next.specificationItem;
            itemParameterInfo.type = SpecificationAddBoxItem.TAG_TAB_ZB;
            itemParameterInfo.sizeX = specificationItem.getSizeX();
            itemParameterInfo.sizeY = specificationItem.getSizeY();
            itemParameterInfo.quantity = specificationItem.getQuantity();
            itemParameterInfo.inputQuantity = specificationItem.getInputQuantity();
            itemParameterInfo.realQuantity = specificationItem.getRealQuantity();
            itemParameterInfo.cutInfo = specificationItem.getCutInfo();
            itemParameterInfo.corrugatedType = specificationItem.getCorrugatedType();
            itemParameterInfo.materialCode = specificationItem.getMaterialCode();
            itemParameterInfo.pieceArea = specificationItem.getPieceArea();
            itemParameterInfo.totalArea = specificationItem.getTotalArea();
            itemParameterInfo.note = specificationItem.getNote();
            itemParameterInfo.poNo = specificationItem.getPoNo();
            itemParameterInfo.artNo = specificationItem.getArtNo();
            itemParameterInfo.deliveryRequire = specificationItem.getDeliveryRequire();
            itemParameterInfo.orderProduct = specificationItem.getOrderProduct();
            itemParameterInfo.requirementProductId = specificationItem.getRequirementMaterialId();
        } else {
            CarTonItem carTonItem = next.carTonItem;
            itemParameterInfo.type = SpecificationAddBoxItem.TAG_TAB_ZX;
            itemParameterInfo.sizeX = carTonItem.getSizeX();
            itemParameterInfo.sizeY = carTonItem.getSizeY();
            itemParameterInfo.sizeH = carTonItem.getSizeH();
            itemParameterInfo.quantity = carTonItem.getQuantity();
            itemParameterInfo.inputQuantity = carTonItem.getInputQuantity();
            itemParameterInfo.length = carTonItem.getBoxSizeX();
            itemParameterInfo.breadth = carTonItem.getBoxSizeY();
            itemParameterInfo.boxType = carTonItem.type;
            itemParameterInfo.tongue = carTonItem.tongue;
            itemParameterInfo.shrinkage =carTonItem.shrinkage;
            itemParameterInfo.widen = carTonItem.widen;
            itemParameterInfo.attribute = carTonItem.attribute;
            itemParameterInfo.typeText = carTonItem.typeText;
            itemParameterInfo.piece = carTonItem.getPiece();
            itemParameterInfo.pieceText = carTonItem.pieceText;
            itemParameterInfo.cutInfo = carTonItem.getCutInfo();
            itemParameterInfo.corrugatedType = carTonItem.getCorrugatedType();
            itemParameterInfo.materialCode = carTonItem.getMaterialCode();
            itemParameterInfo.pieceArea = carTonItem.getPieceArea();
            itemParameterInfo.totalArea = carTonItem.getTotalArea();
            itemParameterInfo.note = carTonItem.getNote();
            itemParameterInfo.poNo = carTonItem.getPoNo();
            itemParameterInfo.artNo = carTonItem.getArtNo();
            itemParameterInfo.deliveryRequire = carTonItem.getDeliveryRequire();
            itemParameterInfo.orderProduct = carTonItem.getOrderProduct();
            itemParameterInfo.requirementProductId = carTonItem.getRequirementMaterialId();
        }
        // This timestamp is what the 24-hour expiry compares against, so every save restarts the
        // clock for every entry under that key.
        itemParameterInfo.currentTime  = System.currentTimeMillis();
        return itemParameterInfo;
    }





    /**
     * The unit Gson writes to and reads from the preferences, with field names as JSON keys.
     * Renaming or retyping a field changes how data already stored is read back.
     */
    public static class OrderItemParameterInfo {
        public int type; //SpecificationAddBoxItem.TAG_TAB_ZB 或 TAG_TAB_ZX
        /**
         * For cartons this holds CarTonItem.getSizeX(). The box length and breadth tested by
         * checkCartonSaveAble go into length and breadth.
         */
        public String sizeX;
        public String sizeY;
        public String sizeH; //纸箱高
        public String quantity;
        public String inputQuantity;
        /**
         * Set only for paper board entries; it stays null for cartons.
         */
        public String realQuantity;
        public String length;//纸箱长
        public String breadth;//纸箱宽
        public String piece;
        public int boxType; //纸箱箱型
        /**
         * tongue, attribute, shrinkage and widen are the four values fillCartonParameter copies
         * into the request map.
         */
        public String tongue;
        public String attribute;
        public String shrinkage;
        public String widen;

         public String typeText;
         public String pieceText;
         // 裁切信息
        public CutInfo cutInfo;
        public String corrugatedType;
        public String materialCode;
        public String pieceArea;
        public String totalArea;
        public String note;
        public String poNo;
        public String artNo;
        public String deliveryRequire;
        /**
         * Stored as a whole object, so it is serialized with the entry.
         */
        public OrderProduct orderProduct;
        public String requirementProductId;

        /**
         * 缓存创建时的时间戳,缓存的数据超过24小时需要清空
         */
        public Long currentTime;



    }
}
