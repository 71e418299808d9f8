/*
 * Keeps a draft cache of order specifications under three order types (group, quotation and
 * basic), stores it as one JSON string in a private SharedPreferences file, and ignores or drops
 * entries older than 24 hours. On the save path, checkSpecificationSaveValidate picks the specs
 * worth keeping, createAppOrderCacheData turns each one into an AppOrderProductBean, and the bean
 * is stored under a key built from its product id, quotationId, material code and corrugate type.
 * After that the whole two-level map is written to storage again. On the read path,
 * cacheConvert2OrderProduct builds the same key from an order item and returns an adjusted copy of
 * the cached bean, but only while the unit settings and the bean's age still match. The singleton
 * loads and prunes the stored map once, in its constructor, and most later changes rewrite the
 * complete map.
 */
package com.zalsabex.three.neworder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalsabex.three.MainApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * APP下单缓存优化类
 **/
public class AppOrderCacheUtils {

    /**
     * 下单缓存数据
     */
    private Map<String, Map<String, List<AppOrderProductBean>>> appOrderCacheMap;

    /**
     * Turns the whole cache map into JSON for storage, and makes deep copies of cached beans in
     * cacheConvert2OrderProduct.
     */
    private Gson gson;
    /**
     * Holds one JSON string of the whole cache under SHARE_PREFERENCE_KEY, in the file named by
     * APP_ORDER_CACHE_FILE_NAME.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Created lazily in getInstance. The constructor reads and parses storage, so the first call
     * does disk and JSON work on the calling thread.
     */
    private static AppOrderCacheUtils mInstance;
    private static final String SHARE_PREFERENCE_KEY = "app_order_cache_preference_key";
    private static final String APP_ORDER_CACHE_FILE_NAME = "app_order_cache_file";
    /**
     * Separator between key parts. With product id P1, material M and corrugate C, a group key
     * reads P1+M+C.
     */
    private static final String appendKey = "+";

    /**
     * Keys of the outer map. Each tag maps to one inner map from specification key to a list of
     * cached beans.
     */
    private static final String GROUP_TAG = "group";
    private static final String QUOTATION_TAG = "quotation";
    private static final String BASIC_TAG = "basic";

    /**
     * 集团缓存
     */
    private Map<String, List<AppOrderProductBean>> groupOrderCache;

    /**
     * 报价单缓存
     */
    private Map<String, List<AppOrderProductBean>> quotationOrderCache;

    /**
     * 基本缓存
     */
    private Map<String, List<AppOrderProductBean>> basicOrderCache;

    /**
     * 缓存有效时长 24小时，超过此时长的缓存数据将不再使用
     */
    private final long CLEAR_TIME_DURATION = 24 * 60 * 60 * 1000;

    /**
     * All maps exist before loadDataFromStorage runs. If parsing throws there, the outer map stays
     * this empty HashMap and does not become null. MainApplication.getInstance() must already be
     * set, because the preference file is opened here.
     */
    private AppOrderCacheUtils() {
        appOrderCacheMap = new HashMap<>();
        groupOrderCache = new HashMap<>();
        quotationOrderCache = new HashMap<>();
        basicOrderCache = new HashMap<>();
        sharedPreferences = MainApplication.getInstance().getSharedPreferences(APP_ORDER_CACHE_FILE_NAME, Context.MODE_PRIVATE);
        gson = new Gson();
        // Must run last, since it reads sharedPreferences, uses gson and may replace
        // appOrderCacheMap with the parsed map.
        loadDataFromStorage();
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls still build a single
     * instance.
     */
    public static AppOrderCacheUtils getInstance() {
        if (mInstance == null) {
            synchronized (AppOrderCacheUtils.class) {
                if (mInstance == null) {
                    mInstance = new AppOrderCacheUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Empties the three inner map fields and links them into the outer map under their tags. Only
     * after this call are groupOrderCache, quotationOrderCache and basicOrderCache the same
     * objects as the outer map's entries. When stored JSON is parsed, the outer map holds inner
     * maps created by Gson instead.
     */
    private void initMapString() {
        groupOrderCache.clear();
        quotationOrderCache.clear();
        basicOrderCache.clear();
        appOrderCacheMap.put(GROUP_TAG, groupOrderCache);
        appOrderCacheMap.put(QUOTATION_TAG, quotationOrderCache);
        appOrderCacheMap.put(BASIC_TAG, basicOrderCache);
    }

    /**
     * 保存下单缓存数据
     */
    private void saveOrderData2SharePreference() {
        // Serializes the full two-level map, not just the changed entry, so each save rewrites all
        // three order types at once.
        String res = gson.toJson(appOrderCacheMap);
        // apply() updates the in-memory preferences immediately and writes to disk in the
        // background, so the getString in the log line below already sees the new string.
        sharedPreferences.edit().putString(SHARE_PREFERENCE_KEY, res).apply();
        Log.d("wawa", "---------saveOrderData2SharePreference:" + sharedPreferences.getString(SHARE_PREFERENCE_KEY, ""));
    }


    /**
     * Routes a material list to the saver for its order type. Any from value other than the three
     * listed types stores nothing and does not touch storage.
     */
    public void saveSpecificationData2Cache(List<MaterialBean> totalMaterial, String id, int from) {
        // 三种维度：集团 0   报价单 1   基本 2
        switch (from) {
            case AppOrderFragment.ORDER_TYPE_GROUP:
                //集团
                saveGroupSpecificationInfo(totalMaterial);
                break;
            case AppOrderFragment.ORDER_TYPE_QUOTATION:
                //报价单
                saveQuotationSpecificationInfo(totalMaterial, id);
                break;
            case AppOrderFragment.ORDER_TYPE_BASIC:
                //基本
                saveBaseSpecificationInfo(totalMaterial);
                break;
            default:
                break;
        }
    }

    /**
     * 集团 缓存
     */

    private void saveGroupSpecificationInfo(List<MaterialBean> totalMaterial) {
        // Null or empty input returns before storage is touched. Otherwise the map is saved once
        // after the loop, even if no spec qualified.
        if (totalMaterial == null || totalMaterial.size() == 0) {
            return;
        }

        // The inner map can be missing after clearAllOrderCache has emptied the outer map, so it
        // is recreated and linked back under its tag.
        Map<String, List<AppOrderProductBean>> cache = appOrderCacheMap.get(GROUP_TAG);

        if (cache == null) {
            cache = new HashMap<>();
            appOrderCacheMap.put(GROUP_TAG, cache);
        }

        for (MaterialBean materialBean : totalMaterial) {
            List<OrderSpecificationBean> childOrderInfo = materialBean.getOrderInfoList();
            if (childOrderInfo == null || childOrderInfo.size() == 0) {
                continue;
            }
            for (OrderSpecificationBean itemSpecification : childOrderInfo) {
                // 判断此子item 是否是可用的缓存数据
                if (!checkSpecificationSaveValidate(itemSpecification)) {
                    continue;
                }
                // Each key holds a one-element list, and put replaces any earlier list for the
                // same key. The newest spec for a product, material and corrugate type therefore
                // wins.
                List<AppOrderProductBean> appOrderProductBeans = new ArrayList<>();
                AppOrderProductBean appOrderProductCache = createAppOrderCacheData(itemSpecification);
                appOrderProductBeans.add(appOrderProductCache);
                if (appOrderProductBeans.size() == 0) {
                    continue;
                } else {
                    // The group key is product id, material code and corrugate type, all read from
                    // the new bean, whose product id came from cardBoardInfo.
                    String key = getSpecificationKey(AppOrderFragment.ORDER_TYPE_GROUP, "", appOrderProductBeans.get(0));
                    cache.put(key, appOrderProductBeans);
                }
            }
        }

        saveOrderData2SharePreference();
    }

    /**
     * 报价单 缓存
     */

    private void saveQuotationSpecificationInfo(List<MaterialBean> totalMaterial, String quotationId) {
        if (totalMaterial == null || totalMaterial.size() == 0) {
            return;
        }

        // Same flow as the group saver, except that the key begins with quotationId.
        Map<String, List<AppOrderProductBean>> cache = appOrderCacheMap.get(QUOTATION_TAG);

        if (cache == null) {
            cache = new HashMap<>();
            appOrderCacheMap.put(QUOTATION_TAG, cache);
        }

        for (MaterialBean materialBean : totalMaterial) {
            List<OrderSpecificationBean> childOrderInfo = materialBean.getOrderInfoList();
            if (childOrderInfo == null || childOrderInfo.size() == 0) {
                continue;
            }
            for (OrderSpecificationBean itemSpecification : childOrderInfo) {
                // 判断此子item 是否是可用的缓存数据
                if (!checkSpecificationSaveValidate(itemSpecification)) {
                    continue;
                }
                List<AppOrderProductBean> appOrderProductBeans = new ArrayList<>();
                AppOrderProductBean appOrderProductCache = createAppOrderCacheData(itemSpecification);
                appOrderProductBeans.add(appOrderProductCache);
                if (appOrderProductBeans.size() == 0) {
                    continue;
                } else {
                    // Because the quotationId comes first, the same material and corrugate type
                    // are cached separately for each quotation. A null quotationId becomes the
                    // text null inside the key.
                    String key = getSpecificationKey(AppOrderFragment.ORDER_TYPE_QUOTATION, quotationId, appOrderProductBeans.get(0));
                    cache.put(key, appOrderProductBeans);
                }
            }
        }

        saveOrderData2SharePreference();
    }

    /**
     * 基础 缓存
     */

    private void saveBaseSpecificationInfo(List<MaterialBean> totalMaterial) {
        if (totalMaterial == null || totalMaterial.size() == 0) {
            return;
        }

        Map<String, List<AppOrderProductBean>> cache = appOrderCacheMap.get(BASIC_TAG);

        if (cache == null) {
            cache = new HashMap<>();
            appOrderCacheMap.put(BASIC_TAG, cache);
        }

        for (MaterialBean materialBean : totalMaterial) {
            List<OrderSpecificationBean> childOrderInfo = materialBean.getOrderInfoList();
            if (childOrderInfo == null || childOrderInfo.size() == 0) {
                continue;
            }
            for (OrderSpecificationBean itemSpecification : childOrderInfo) {
                // 判断此子item 是否是可用的缓存数据
                if (!checkSpecificationSaveValidate(itemSpecification)) {
                    continue;
                }
                List<AppOrderProductBean> appOrderProductBeans = new ArrayList<>();
                AppOrderProductBean appOrderProductCache = createAppOrderCacheData(itemSpecification);
                appOrderProductBeans.add(appOrderProductCache);
                if (appOrderProductBeans.size() == 0) {
                    continue;
                } else {
                    // The basic key is the material code alone. Two specs with the same material
                    // code but different corrugate types replace each other here, and the later
                    // one in the loop is kept.
                    String key = getSpecificationKey(AppOrderFragment.ORDER_TYPE_BASIC, "", appOrderProductBeans.get(0));
                    cache.put(key, appOrderProductBeans);
                }
            }
        }

        saveOrderData2SharePreference();
    }


    /**
     * Restores the map written by saveOrderData2SharePreference. Empty storage, or JSON that
     * parses to an empty map, gets fresh tag entries through initMapString. Otherwise expired
     * beans are pruned and the pruned map is written back.
     */
    private void loadDataFromStorage() {
        String data = sharedPreferences.getString(SHARE_PREFERENCE_KEY, "");
        try {
            if (TextUtils.isEmpty(data)) {
                initMapString();
            } else {
                // Gson needs the TypeToken to rebuild the nested generic types. Without it, the
                // inner values would not come back as AppOrderProductBean lists.
                appOrderCacheMap = gson.fromJson(data, new TypeToken<Map<String, Map<String, List<AppOrderProductBean>>>>() {
                }.getType());
                if (appOrderCacheMap.size() == 0) {
                    initMapString();
                } else {
                    // 此处执行 时间对比，进行失效数据的删除
                    clearDataAbove24Hours();
                }
            }
        } catch (Exception e) {
            // A parse failure is only logged. When fromJson throws, appOrderCacheMap keeps the
            // constructor's empty map without tag entries, and the next save replaces the stored
            // string.
            e.printStackTrace();
            Log.e("wawa", "----------------------------StringMap  解析为 orderCacheMap 失败");
        }

        Log.d("wawa", "loadDataFromStorage:" + gson.toJson(appOrderCacheMap));
    }

    /**
     * 将本地缓存数据转换为实际下单数据，from 为 3 时不转换
     */
    public List<AppOrderProductBean> convert2CacheValueIfNeed(List<AppOrderProductBean> beanList, String quotationId, int from) {
        // The returned list keeps the input order and length. Each element is either a copy of the
        // cached bean or the original one. For from 3, or null or empty input, the same list
        // object is returned.
        if (beanList == null || beanList.size() == 0 || from == AppOrderFragment.ORDER_TYPE_BASE_PAPER) {
            return beanList;
        }

        List<AppOrderProductBean> cachedBeanList = new ArrayList<>();

        for (AppOrderProductBean appOrderProductBean : beanList) {
            // Each lookup uses the same from and quotationId, so quotation items only draw on
            // entries cached under that quotation.
            AppOrderProductBean cachedBean = cacheConvert2OrderProduct(appOrderProductBean, from, quotationId);
            cachedBeanList.add(cachedBean);
        }

        return cachedBeanList;
    }

    /**
     * 判断数据的缓存操作时间是否低于24小时，不再缓存时长范围内的需要删除
     */

    private void clearDataAbove24Hours() {
        // Runs only from loadDataFromStorage, once per instance. Beans can therefore pass 24 hours
        // while the app keeps running, which is why cacheConvert2OrderProduct checks the age
        // again.
        if (appOrderCacheMap == null || appOrderCacheMap.size() == 0) {
            return;
        }

        Map<String, List<AppOrderProductBean>> groupCache = appOrderCacheMap.get(GROUP_TAG);
        Map<String, List<AppOrderProductBean>> quotationCache = appOrderCacheMap.get(QUOTATION_TAG);
        Map<String, List<AppOrderProductBean>> basicCache = appOrderCacheMap.get(BASIC_TAG);

        // 集团
        if (groupCache != null && groupCache.size() != 0) {
            // Removal goes through the iterator, because removing map entries inside a for-each
            // over the entry set throws ConcurrentModificationException.
            Iterator<Map.Entry<String, List<AppOrderProductBean>>> iterator = groupCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<AppOrderProductBean>> entry = iterator.next();
                List<AppOrderProductBean> data = entry.getValue();
                if (data == null || data.size() == 0) {
                    iterator.remove();
                    continue;
                } else {
                    Iterator<AppOrderProductBean> productBeanIterator = data.iterator();
                    // The time is read once per entry. A bean is dropped only when it is strictly
                    // more than 86,400,000 ms old. A bean created 25 hours ago gives 90,000,000
                    // and is removed; one exactly 24 hours old is kept.
                    long currentTime = System.currentTimeMillis();
                    while (productBeanIterator.hasNext()) {
                        AppOrderProductBean productBean = productBeanIterator.next();
                        // 判断缓存时间 时间范围
                        if (currentTime - productBean.getCreateDateMillionSeconds() > CLEAR_TIME_DURATION) {
                            productBeanIterator.remove();
                        }
                    }

                    // An entry whose list is now empty is removed too, so after pruning no key
                    // maps to an empty list.
                    if (data.size() == 0) {
                        iterator.remove();
                    }

                }
            }
        }


        // 报价单
        if (quotationCache != null && quotationCache.size() != 0) {
            // Same pruning as the group block, applied to quotation entries.
            Iterator<Map.Entry<String, List<AppOrderProductBean>>> iterator = quotationCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<AppOrderProductBean>> entry = iterator.next();
                List<AppOrderProductBean> data = entry.getValue();
                if (data == null || data.size() == 0) {
                    iterator.remove();
                    continue;
                } else {
                    Iterator<AppOrderProductBean> productBeanIterator = data.iterator();
                    long currentTime = System.currentTimeMillis();
                    while (productBeanIterator.hasNext()) {
                        AppOrderProductBean productBean = productBeanIterator.next();
                        // 判断缓存时间 时间范围
                        if (currentTime - productBean.getCreateDateMillionSeconds() > CLEAR_TIME_DURATION) {
                            productBeanIterator.remove();
                        }
                    }

                    if (data.size() == 0) {
                        iterator.remove();
                    }

                }
            }
        }


        // 基本
        if (basicCache != null && basicCache.size() != 0) {
            Iterator<Map.Entry<String, List<AppOrderProductBean>>> iterator = basicCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<AppOrderProductBean>> entry = iterator.next();
                List<AppOrderProductBean> data = entry.getValue();
                if (data == null || data.size() == 0) {
                    iterator.remove();
                    continue;
                } else {
                    Iterator<AppOrderProductBean> productBeanIterator = data.iterator();
                    long currentTime = System.currentTimeMillis();
                    while (productBeanIterator.hasNext()) {
                        AppOrderProductBean productBean = productBeanIterator.next();
                        // 判断缓存时间 时间范围
                        if (currentTime - productBean.getCreateDateMillionSeconds() > CLEAR_TIME_DURATION) {
                            productBeanIterator.remove();
                        }
                    }

                    if (data.size() == 0) {
                        iterator.remove();
                    }

                }
            }
        }


        // Saves even when nothing was removed, so every load with a non-empty stored map rewrites
        // storage.
        saveOrderData2SharePreference();

    }

    /**
     * 清除全部下单缓存数据
     */
    public void clearAllOrderCache() {
        // Also removes the three tag entries, so the save stores an empty JSON object. Later saves
        // and clears recreate the inner maps when they need them, and the next load restores the
        // tags through initMapString.
        if (appOrderCacheMap != null) {
            appOrderCacheMap.clear();
        }
        saveOrderData2SharePreference();
    }

    /**
     * 清除 指定物料列表对应的缓存数据
     */

    public void clearOrderCache(List<MaterialBean> totalMaterialListReal, String quotationId, int from) {
        // One try covers the whole loop. A null list, or an exception thrown from a clear helper,
        // stops the remaining specs, while removals already saved stay saved.
        try {
            for (MaterialBean itemMaterial : totalMaterialListReal) {

                if (itemMaterial == null) {
                    continue;
                }

                List<OrderSpecificationBean> orderSpecificationBeanList = itemMaterial.getOrderInfoList();
                if (orderSpecificationBeanList == null || orderSpecificationBeanList.size() == 0) {
                    continue;
                }

                // Each helper call that finds a list saves the full map, so a list of n specs can
                // cause up to n writes.
                for (OrderSpecificationBean itemChild : orderSpecificationBeanList) {

                    if (itemChild == null) {
                        continue;
                    }

                    // 三种维度：集团 0   报价单 1   基本 2
                    switch (from) {
                        case AppOrderFragment.ORDER_TYPE_GROUP:
                            //集团
                            clearGroupCache(itemChild);
                            break;
                        case AppOrderFragment.ORDER_TYPE_QUOTATION:
                            //报价单
                            clearQuotationCache(itemChild, quotationId);
                            break;
                        case AppOrderFragment.ORDER_TYPE_BASIC:
                            //基本
                            clearBaseCache(itemChild);
                            break;
                        default:
                            break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加入购物车时，清除缓存
     */

    public void clearCacheWhenAddShoppingCart(OrderSpecificationBean bean, String quotationId, int from) {
        if (bean == null) {
            return;
        }

        // 三种维度：集团 0   报价单 1   基本 2
        switch (from) {
            case AppOrderFragment.ORDER_TYPE_GROUP:
                //集团
                try {
                    clearGroupCache(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AppOrderFragment.ORDER_TYPE_QUOTATION:
                //报价单
                try {
                    clearQuotationCache(bean, quotationId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AppOrderFragment.ORDER_TYPE_BASIC:
                //基本
                try {
                    clearBaseCache(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 清除集团下单缓存
     */

    private void clearGroupCache(OrderSpecificationBean bean) {
        // An empty outer map has nothing to clear. A missing group map is recreated in memory
        // without saving, since nothing was stored under it.
        if (appOrderCacheMap == null || appOrderCacheMap.size() == 0) {
            return;
        }

        Map<String, List<AppOrderProductBean>> mapCache = appOrderCacheMap.get(GROUP_TAG);

        if (mapCache == null) {
            mapCache = new HashMap<>();
            appOrderCacheMap.put(GROUP_TAG, mapCache);
            return;
            //此处 说明 本地写入数据异常，其次 不影响 当前清除缓存数据
        }

        // This key takes the product id from cartonInfo, while saving took it from cardBoardInfo.
        // Clearing therefore finds the saved group entry only when both infos carry the same
        // product id.
        String key = getSpecificationKeyByOrderSpecification(AppOrderFragment.ORDER_TYPE_GROUP, "", bean);

        List<AppOrderProductBean> listCache = mapCache.get(key);

        if (listCache == null || listCache.size() == 0) {
            return;
        }

        Iterator<AppOrderProductBean> iterator = listCache.iterator();

        while (iterator.hasNext()) {

            AppOrderProductBean bean1 = iterator.next();

            // The group clear also needs the cached product id to equal cardBoardInfo's. The
            // quotation and basic clears compare only material code and corrugate type.
            if (bean1.getMaterialCode().equals(bean.getMaterialCode()) && bean1.getCorrugateType().equals(bean.getCorrugatedType())
                    && bean1.getProductId().equals(bean.getCardBoardInfo().getProductId())) {
                iterator.remove();
            }

        }

        // Removing the emptied key keeps the same rule clearDataAbove24Hours keeps: no key maps to
        // an empty list.
        if (listCache.size() == 0) {
            mapCache.remove(key);
        }

        // Reached only when a list was found, and saves even if no bean in it matched.
        saveOrderData2SharePreference();

    }

    /**
     * 清除报价单下单缓存
     */

    private void clearQuotationCache(OrderSpecificationBean bean, String quotationId) {
        if (appOrderCacheMap == null || appOrderCacheMap.size() == 0) {
            return;
        }

        Map<String, List<AppOrderProductBean>> mapCache = appOrderCacheMap.get(QUOTATION_TAG);

        if (mapCache == null) {
            mapCache = new HashMap<>();
            appOrderCacheMap.put(QUOTATION_TAG, mapCache);
            return;
            //此处 说明 本地写入数据异常，其次 不影响 当前清除缓存数据
        }

        // Needs the same quotationId that was used when saving, or the key misses and nothing is
        // removed.
        String key = getSpecificationKeyByOrderSpecification(AppOrderFragment.ORDER_TYPE_QUOTATION, quotationId, bean);

        List<AppOrderProductBean> listCache = mapCache.get(key);

        if (listCache == null || listCache.size() == 0) {
            return;
        }

        Iterator<AppOrderProductBean> iterator = listCache.iterator();

        while (iterator.hasNext()) {

            AppOrderProductBean bean1 = iterator.next();

            if (bean1.getMaterialCode().equals(bean.getMaterialCode()) && bean1.getCorrugateType().equals(bean.getCorrugatedType())) {
                iterator.remove();
            }

        }

        if (listCache.size() == 0) {
            mapCache.remove(key);
        }

        saveOrderData2SharePreference();
    }


    /**
     * 清除基本下单缓存
     */

    private void clearBaseCache(OrderSpecificationBean bean) {
        if (appOrderCacheMap == null || appOrderCacheMap.size() == 0) {
            return;
        }

        Map<String, List<AppOrderProductBean>> mapCache = appOrderCacheMap.get(BASIC_TAG);

        if (mapCache == null) {
            mapCache = new HashMap<>();
            appOrderCacheMap.put(BASIC_TAG, mapCache);
            return;
            //此处 说明 本地写入数据异常，其次 不影响 当前清除缓存数据
        }

        // The key is only the material code, so the list found here can hold a bean of another
        // corrugate type.
        String key = getSpecificationKeyByOrderSpecification(AppOrderFragment.ORDER_TYPE_BASIC, "", bean);

        List<AppOrderProductBean> listCache = mapCache.get(key);

        if (listCache == null || listCache.size() == 0) {
            return;
        }

        Iterator<AppOrderProductBean> iterator = listCache.iterator();

        while (iterator.hasNext()) {

            AppOrderProductBean bean1 = iterator.next();

            // A bean is removed only when its corrugate type matches as well. For example, a bean
            // cached for M with C1 survives a clear for M with C2.
            if (bean1.getMaterialCode().equals(bean.getMaterialCode()) && bean1.getCorrugateType().equals(bean.getCorrugatedType())) {
                iterator.remove();
            }

        }

        if (listCache.size() == 0) {
            mapCache.remove(key);
        }

        saveOrderData2SharePreference();
    }

    /**
     * 判断 物料列表中 是否存在需要缓存的提单
     */

    public boolean checkMaterialSaveValidate(List<MaterialBean> totalMaterialList) {
        // Null or empty input gives false. The search stops at the first spec that
        // checkSpecificationSaveValidate accepts, so later materials are not checked.
        if (totalMaterialList == null || totalMaterialList.size() == 0) {
            return false;
        }

        for (MaterialBean itemMaterial : totalMaterialList) {

            if (itemMaterial.getOrderInfoList() == null || itemMaterial.getOrderInfoList().size() == 0) {
                continue;
            }

            for (OrderSpecificationBean item : itemMaterial.getOrderInfoList()) {
                if (checkSpecificationSaveValidate(item)) {
                    // 只要 存在一组 需要缓存的提单 就可以进行数据保存操作
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断 此提单 是否保存
     *
     * @param item 此批次提单
     */

    public boolean checkSpecificationSaveValidate(OrderSpecificationBean item) {

        // Checks run in order. A missing spec or a missing material code or corrugate type
        // rejects. Then the default type and the spec type decide. With defaultType 0, a
        // non-cardboard spec is accepted at once and a cardboard spec goes to
        // cardboardSaveValidate. With a non-zero defaultType, a cardboard spec is accepted, a
        // carton whose box type differs from defaultType is accepted, and a carton with the
        // default box type goes to cartonSaveValidate.
        if (item == null) {
            return false;
        }

        // 材料代码 和 瓦型 为必要数据
        if (TextUtils.isEmpty(item.getMaterialCode()) || TextUtils.isEmpty(item.getCorrugatedType())) {
            return false;
        }

        if (item.getDefaultType() == 0) {

            // 默认盒型为 0 且 不是商品
            if (item.getDefaultType() == 0 && item.getType() != OrderSpecificationBean.TYPE_CARD_BOARD) {
                return true;
            }

        } else {

            // Example: defaultType 2 with a carton of box type 5 is accepted just below. The same
            // carton with box type 2 falls through and must pass cartonSaveValidate.
            if (item.getType() == OrderSpecificationBean.TYPE_CARD_BOARD) {
                return true;
            }

            // 纸箱 盒型 和 默认盒型 不一致 需要缓存
            if (item.getCartonInfo().getBoxType() != item.getDefaultType()) {
                return true;
            }
        }

        // 商品 则 检查 cardBoardInfo   纸箱则 检查 cartonInfo
        if (item.getType() == OrderSpecificationBean.TYPE_CARD_BOARD) {
            // Only reached by cardboard specs with defaultType 0, and by cartons whose non-zero
            // defaultType equals their box type.
            return cardboardSaveValidate(item.getCardBoardInfo());
        } else {
            return cartonSaveValidate(item.getCartonInfo());
        }
    }

    /**
     * 判断纸箱 提单数据缓存 指定标准
     */

    private boolean cartonSaveValidate(CartonBean cartonBean) {

        // Accepts when the carton differs from its defaults or has any of the listed text fields
        // filled. The first entry of each option list serves as the default. A null bean gives
        // false.
        if (cartonBean == null) {
            return false;
        }

        int cuttingModel = cartonBean.getCuttingModel();
        int lineMode = cartonBean.getLineMode();
        int lineDepth = cartonBean.getLineDepth();

        // 压线模式、压线类型 、 压线深度 通过本地集合判断
        boolean pressureTypeEmpty = (cartonBean.getPressureTypeList() == null || cartonBean.getPressureTypeList().size() == 0);
        // True when the list is null or empty, or when its first entry's cutting model is not 1.
        // Line mode is therefore compared only when the default uses cutting model 1. Example:
        // default cutting model 1 and line model 2, with the bean's line mode 3, returns true.
        // With default cutting model 0, line mode is never compared.
        boolean pressureTypeCuttingModelEmpty = (cartonBean.getPressureTypeList() == null || cartonBean.getPressureTypeList().size() == 0) ||
                (cartonBean.getPressureTypeList().size() != 0 && cartonBean.getPressureTypeList().get(0).getCuttingModel() != 1);
        boolean pressureDeepEmpty = (cartonBean.getPressureDeepList() == null || cartonBean.getPressureDeepList().size() == 0);

        // The cutting model is compared with the default's whenever the pressure type list has
        // entries.
        if (!pressureTypeEmpty) {
            if (cuttingModel != cartonBean.getPressureTypeList().get(0).getCuttingModel()) {
                return true;
            }
        }

        if (!pressureTypeCuttingModelEmpty) {
            if (lineMode != cartonBean.getPressureTypeList().get(0).getLineModel()) {
                return true;
            }
        }

        if (!pressureDeepEmpty) {
            if (lineDepth != cartonBean.getPressureDeepList().get(0).getLineDepth()) {
                return true;
            }
        }

        boolean pieceListEmpty = (cartonBean.getPieceList() == null || cartonBean.getPieceList().size() == 0);

        String piece = cartonBean.getPiece();

        // The piece is compared as text with the first piece entry's value.
        if (!pieceListEmpty) {
            if (!cartonBean.getPieceList().get(0).getPiece().equals(piece)) {
                return true;
            }
        }

        // 此处判断 长 宽 高 数量 舌位 收缩 加宽 属性 备注 PO号 货号 交货要求 工艺 是否已填写
        if (!TextUtils.isEmpty(cartonBean.getLength())) {
            return true;
        }

        if (!TextUtils.isEmpty(cartonBean.getBreath())) {
            return true;
        }

        if (!TextUtils.isEmpty(cartonBean.getHeight())) {
            return true;
        }

        if (!TextUtils.isEmpty(cartonBean.getQuantity())) {
            return true;
        }

        if (!TextUtils.isEmpty(cartonBean.getTongue())) {
            return true;
        }

        if (!TextUtils.isEmpty(cartonBean.getShrinkage())) {
            return true;
        }

        if (!TextUtils.isEmpty(cartonBean.getWiden())) {
            return true;
        }

        if (!TextUtils.isEmpty(cartonBean.getAttribute())) {
            return true;
        }

        if (!TextUtils.isEmpty(cartonBean.getNote())) {
            return true;
        }

        if (!TextUtils.isEmpty(cartonBean.getPoNo())) {
            return true;
        }

        if (!TextUtils.isEmpty(cartonBean.getArtNo())) {
            return true;
        }

        if (!TextUtils.isEmpty(cartonBean.getDeliveryRequire())) {
            return true;
        }

        if (!TextUtils.isEmpty(cartonBean.getCrafts())) {
            return true;
        }

        // Reached only when every option matches its default and every checked text field is
        // empty, so there is nothing worth caching.
        return false;
    }

    /**
     * 判断商品 提单数据缓存 指定标准
     */

    private boolean cardboardSaveValidate(CardBoardBean cardBoardBean) {

        // Same rules as cartonSaveValidate but without the piece check. Its text fields include
        // door width, and leave out height, tongue, shrinkage, widen and attribute.
        if (cardBoardBean == null) {
            return false;
        }

        int cuttingModel = cardBoardBean.getCuttingModel();
        int lineMode = cardBoardBean.getLineMode();
        int lineDepth = cardBoardBean.getLineDepth();

        boolean pressureTypeEmpty = (cardBoardBean.getPressureTypeList() == null || cardBoardBean.getPressureTypeList().size() == 0);
        boolean pressureTypeCuttingModelEmpty = (cardBoardBean.getPressureTypeList() == null || cardBoardBean.getPressureTypeList().size() == 0) ||
                (cardBoardBean.getPressureTypeList().size() != 0 && cardBoardBean.getPressureTypeList().get(0).getCuttingModel() != 1);
        boolean pressureDeepEmpty = (cardBoardBean.getPressureDeepList() == null || cardBoardBean.getPressureDeepList().size() == 0);

        if (!pressureTypeEmpty) {
            if (cuttingModel != cardBoardBean.getPressureTypeList().get(0).getCuttingModel()) {
                return true;
            }
        }

        if (!pressureTypeCuttingModelEmpty) {
            if (lineMode != cardBoardBean.getPressureTypeList().get(0).getLineModel()) {
                return true;
            }
        }

        if (!pressureDeepEmpty) {
            if (lineDepth != cardBoardBean.getPressureDeepList().get(0).getLineDepth()) {
                return true;
            }
        }

        // 此处判断 长 宽 数量 备注 PO号 货号 交货要求 门幅 工艺 是否已填写
        if (!TextUtils.isEmpty(cardBoardBean.getLength())) {
            return true;
        }

        if (!TextUtils.isEmpty(cardBoardBean.getBreath())) {
            return true;
        }

        if (!TextUtils.isEmpty(cardBoardBean.getQuantity())) {
            return true;
        }

        if (!TextUtils.isEmpty(cardBoardBean.getNote())) {
            return true;
        }

        if (!TextUtils.isEmpty(cardBoardBean.getPoNo())) {
            return true;
        }

        if (!TextUtils.isEmpty(cardBoardBean.getArtNo())) {
            return true;
        }

        if (!TextUtils.isEmpty(cardBoardBean.getDeliveryRequire())) {
            return true;
        }

        if (!TextUtils.isEmpty(cardBoardBean.getDoorWidth())) {
            return true;
        }

        if (!TextUtils.isEmpty(cardBoardBean.getCrafts())) {
            return true;
        }

        return false;
    }


    /**
     * 获取 当前存储的 key：集团 品名ID+材料代码+瓦型，报价单 quotationId+材料代码+瓦型，基本 材料代码，出错时为 -1
     *
     * @param from 集团 0   报价单 1   基本 2
     * @param bean 此批次提单
     */

    private String getSpecificationKey(int from, String quotationId, AppOrderProductBean bean) {
        // The value -1 is kept for an unknown from, or when building the key throws, so all such
        // beans share the single key -1. A basic key is just the material code, e.g. M.
        String key = "-1";
        try {
            switch (from) {
                case AppOrderFragment.ORDER_TYPE_GROUP:
                    key = bean.getProductId() + appendKey + bean.getMaterialCode() + appendKey + bean.getCorrugateType();
                    break;
                case AppOrderFragment.ORDER_TYPE_QUOTATION:
                    // Example: quotationId Q7, material M and corrugate C give Q7+M+C.
                    key = quotationId + appendKey + bean.getMaterialCode() + appendKey + bean.getCorrugateType();
                    break;
                case AppOrderFragment.ORDER_TYPE_BASIC:
                    key = bean.getMaterialCode();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return key;
    }

    private String getSpecificationKeyByOrderSpecification(int from, String quotationId, OrderSpecificationBean bean) {
        // Builds the same three key shapes as getSpecificationKey, but from an
        // OrderSpecificationBean for the clear helpers. Here the group product id is read from
        // cartonInfo.
        String key = "-1";
        try {
            switch (from) {
                case AppOrderFragment.ORDER_TYPE_GROUP:
                    key = bean.getCartonInfo().getProductId() + appendKey + bean.getMaterialCode() + appendKey + bean.getCorrugatedType();
                    break;
                case AppOrderFragment.ORDER_TYPE_QUOTATION:
                    key = quotationId + appendKey + bean.getMaterialCode() + appendKey + bean.getCorrugatedType();
                    break;
                case AppOrderFragment.ORDER_TYPE_BASIC:
                    key = bean.getMaterialCode();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return key;
    }


    /**
     * 计算 实际的 app物料列表
     */
    public List<MaterialBean> getTotalMaterialListReal(List<OrderSpecificationBean> orderSpecificationBeanList, List<MaterialBean> totalMaterialList) {
        // Works on a shallow copy, so the caller's list keeps its members and order while the
        // returned list may differ.
        List<MaterialBean> totalMaterialBeanList = new ArrayList<>();
        totalMaterialBeanList.addAll(totalMaterialList);

        // A single material with neither a material nor a corrugated value is replaced as a whole
        // by one built from the first spec, when there is one.
        if (totalMaterialBeanList.size() == 1 && TextUtils.isEmpty(totalMaterialBeanList.get(0).getMaterial()) && TextUtils.isEmpty(totalMaterialBeanList.get(0).getCorrugated())
                && orderSpecificationBeanList != null && !orderSpecificationBeanList.isEmpty()) {
            // 没有材料 和 瓦楞类型 时，需要手动维护一份 物料列表数据
            MaterialBean materialBean = new MaterialBean();
            materialBean.setMaterial(orderSpecificationBeanList.get(0).getMaterialCode());
            // This is the only branch that copies the price.
            materialBean.setCorrugated(orderSpecificationBeanList.get(0).getCorrugatedType());
            materialBean.setPrice(orderSpecificationBeanList.get(0).getPrice());
            materialBean.setOrderInfoList(orderSpecificationBeanList);

            totalMaterialBeanList.clear();
            totalMaterialBeanList.add(materialBean);
            return totalMaterialBeanList;
        }

        // The iterator is only used in the matching branch below.
        Iterator<MaterialBean> iterator = totalMaterialBeanList.iterator();

        // Without specs, the copy is returned unchanged.
        if (orderSpecificationBeanList == null || orderSpecificationBeanList.size() == 0) {
            return totalMaterialBeanList;
        } else {
            boolean hasCode = false;
            // Only the first spec decides: its material code and corrugate type stand for the
            // whole spec list.
            OrderSpecificationBean itemGroup = orderSpecificationBeanList.get(0);
            if (!TextUtils.isEmpty(itemGroup.getMaterialCode()) && !TextUtils.isEmpty(itemGroup.getCorrugatedType())) {
                hasCode = true;
            }

            if (hasCode) {
                // 匹配数组中 是否存在相同材料和瓦楞代码的旧数据，需要整体删除
                while (iterator.hasNext()) {
                    MaterialBean itemMaterial = iterator.next();
                    // Every material with both the same material and the same corrugated value is
                    // removed, not just the first. Example: [A/C1, B/C2] with a first spec of B/C2
                    // becomes [A/C1, new B/C2], and the new entry carries all the specs.
                    if (itemMaterial != null && itemMaterial.getMaterial().equals(itemGroup.getMaterialCode()) && itemMaterial.getCorrugated().equals(itemGroup.getCorrugatedType())) {
                        iterator.remove();
                    }
                }
            }

            // A first spec lacking either code leaves the copy as it was. Otherwise the merged
            // material always goes at the end.
            if (hasCode) {
                MaterialBean materialBean = new MaterialBean();
                materialBean.setMaterial(itemGroup.getMaterialCode());
                materialBean.setCorrugated(itemGroup.getCorrugatedType());
                materialBean.setOrderInfoList(orderSpecificationBeanList);
                totalMaterialBeanList.add(materialBean);
            }
        }

        return totalMaterialBeanList;

    }


    /**
     * 创建 缓存数据
     *
     * @param item 此批次提单
     */

    private AppOrderProductBean createAppOrderCacheData(OrderSpecificationBean item) {
        if (item == null) {
            return null;
        }

        AppOrderProductBean cacheData = null;

        //商品
        boolean isCardBoard = (item.getType() == OrderSpecificationBean.TYPE_CARD_BOARD);

        CardBoardBean cardBoardBean = item.getCardBoardInfo();
        CartonBean cartonBean = item.getCartonInfo();

        // Both infos must exist whatever the spec type; otherwise null is returned. A null spec
        // also yields null.
        if (cardBoardBean != null && cartonBean != null) {

            cacheData = new AppOrderProductBean();

            // The product id is always taken from cardBoardInfo, even for cartons, and group keys
            // are built from it.
            cacheData.setProductId(item.getCardBoardInfo().getProductId());
            cacheData.setMaterialCode(item.getMaterialCode());
            cacheData.setCorrugateType(item.getCorrugatedType());
            // 商品 type 为0   纸箱存盒型
            cacheData.setSpecType(isCardBoard ? "0" : item.getCartonInfo().getBoxType() + "");
            // Numeric options are stored as strings, so cutting model 1 becomes "1".
            cacheData.setCuttingMode("" + (isCardBoard ? cardBoardBean.getCuttingModel() : cartonBean.getCuttingModel()));
            cacheData.setLineMode("" + (isCardBoard ? cardBoardBean.getLineMode() : cartonBean.getLineMode()));
            cacheData.setLineDepth("" + (isCardBoard ? cardBoardBean.getLineDepth() : cartonBean.getLineDepth()));

            if (isCardBoard) {
                cacheData.setCutCount("" + cardBoardBean.getCutCount());
                cacheData.setLineSize(cardBoardBean.getLineSizeInputList());
                cacheData.setDoorWidth(cardBoardBean.getDoorWidth());
                cacheData.setLengthInValue(cardBoardBean.getLengthInValue());
                cacheData.setBreadthInValue(cardBoardBean.getBreadthInValue());
                // The current unit choices are recorded, so cacheConvert2OrderProduct can reject
                // this bean after the units change.
                cacheData.setLengthUnit(AppOrderFactory.getCardboardLengthUnit());
                cacheData.setBreadthUnit(AppOrderFactory.getCardboardBreadthUnit());
                cacheData.setDoorWidthInch2MmValue(cardBoardBean.getDoorWidthMmValue());
            }

            if (!isCardBoard) {
                cacheData.setPiece(cartonBean.getPiece());
            }
            cacheData.setLength(isCardBoard ? cardBoardBean.getLength() : cartonBean.getLength());
            cacheData.setBreadth(isCardBoard ? cardBoardBean.getBreath() : cartonBean.getBreath());
            if (!isCardBoard) {
                cacheData.setHeight(cartonBean.getHeight());
            }
            cacheData.setQuantity(isCardBoard ? cardBoardBean.getQuantity() : cartonBean.getQuantity());
            if (!isCardBoard) {
                cacheData.setTongue(cartonBean.getTongue());
                cacheData.setShrinkage(cartonBean.getShrinkage());
                cacheData.setWiden(cartonBean.getWiden());
                cacheData.setArticleNumber(cartonBean.getAttribute());
            }
            cacheData.setProductRemark(isCardBoard ? cardBoardBean.getNote() : cartonBean.getNote());
            cacheData.setPoNo(isCardBoard ? cardBoardBean.getPoNo() : cartonBean.getPoNo());
            cacheData.setArticleNumber(isCardBoard ? cardBoardBean.getArtNo() : cartonBean.getArtNo());
            cacheData.setDeliveryRequirement(isCardBoard ? cardBoardBean.getDeliveryRequire() : cartonBean.getDeliveryRequire());
            // The centimeter setting at save time. A later mismatch makes
            // cacheConvert2OrderProduct ignore this bean.
            cacheData.setCentimeterUnit(AppOrderFactory.isCentimeterUnit());

            // The save time drives both age checks against the 24-hour limit.
            cacheData.setCreateDateMillionSeconds(System.currentTimeMillis());

            cacheData.setCrafts(isCardBoard ? cardBoardBean.getCrafts() : cartonBean.getCrafts());

            cacheData.setCacheData(true);
        }

        return cacheData;
    }

    /**
     * 从 本地缓存数据中 转换成 新的 orderDetailInfo
     */
    public AppOrderProductBean cacheConvert2OrderProduct(AppOrderProductBean item, int from, String quotationId) {
        // Returns the given item unchanged whenever no usable cache entry exists, and otherwise
        // returns an adjusted copy of the cached bean.
        if (appOrderCacheMap == null) {
            return item;
        }

        Map<String, List<AppOrderProductBean>> mapCache = null;
        String tag = "";
        switch (from) {
            case AppOrderFragment.ORDER_TYPE_GROUP:
                //集团
                mapCache = appOrderCacheMap.get(GROUP_TAG);
                tag = GROUP_TAG;
                break;
            case AppOrderFragment.ORDER_TYPE_QUOTATION:
                //报价单
                mapCache = appOrderCacheMap.get(QUOTATION_TAG);
                tag = QUOTATION_TAG;
                break;
            case AppOrderFragment.ORDER_TYPE_BASIC:
                //基本
                mapCache = appOrderCacheMap.get(BASIC_TAG);
                tag = BASIC_TAG;
                break;
            default:
                break;
        }

        // An empty inner map means nothing is cached for this type. A missing one is recreated in
        // memory only, with no save.
        if (mapCache == null || mapCache.size() == 0) {
            //由于 初始化 一级 缓存的时候已经创建了关联 二级缓存 map，此处 理论上也不存在 为null的可能，但是为了避免人为因素删除原数据的情况，在次赋值
            if (mapCache == null) {
                mapCache = new HashMap<>();
                appOrderCacheMap.put(tag, mapCache);
                //此处 说明 本地写入数据异常，其次 不影响 当前对原数据没影响
            }

            return item;
        }

        // The key is built from the order item itself, so the item must carry the same product id,
        // quotationId, material code and corrugate type that the saved spec had.
        String key = getSpecificationKey(from, quotationId, item);

        List<AppOrderProductBean> cacheDataList = mapCache.get(key);

        if (cacheDataList == null || cacheDataList.size() == 0) {
            return item;
        }

        // The save methods store one bean per key, so the first entry is the one written by the
        // latest save.
        AppOrderProductBean itemCache = cacheDataList.get(0);

        // 1、判断 当前 厘米单位设置 是否改变  2、判断 0型 cardboardLengthUnit 和 cardboardBreadthUnit 值与原来是否相同，不同就不使用缓存
        if (itemCache.isCentimeterUnit() != AppOrderFactory.isCentimeterUnit()) {
            //发生了单位变化，不使用缓存
            return item;
        }

        // Spec type "0" marks a cardboard bean, so its length and breadth units are checked as
        // well.
        if ("0".equals(itemCache.getSpecType())) {
            // 表示cardboard 0型 进行单位的转换感知
            if ((itemCache.getLengthUnit() != AppOrderFactory.getCardboardLengthUnit()) || (itemCache.getBreadthUnit() != AppOrderFactory.getCardboardBreadthUnit())) {
                // 同样与 0型盒型 的单位选择不相匹配，无需自动填充 缓存数据
                return item;
            }
        }

        // 判断 缓存 时间 是否超时，如果 超过 24 小时，那么 不使用 此项缓存数据
        long currentMill = System.currentTimeMillis();

        // Checked again because pruning only runs at load. A bean saved 23 hours before the app
        // started passes that pruning, yet goes stale an hour later while the app is still
        // running.
        long orderTimeMill = itemCache.getCreateDateMillionSeconds();

        if (currentMill - orderTimeMill > CLEAR_TIME_DURATION) {
            return item;
        }

        // A copy carries this item's material code, corrugate type, price and cart id, so items
        // sharing a key each get their own bean and the cached bean is left as it was.
        itemCache = gson.fromJson(gson.toJson(itemCache), AppOrderProductBean.class);
        itemCache.setMaterialCode(item.getMaterialCode());
        itemCache.setCorrugateType(item.getCorrugateType());
        itemCache.setPrice(item.getPrice());
        itemCache.setCartId(item.getCartId());

        itemCache.setCacheData(true);

        return itemCache;
    }

}
