/*
 * Wraps the app's HomeService calls as LiveData streams of Resource values for the home, search,
 * quotation, ordering, payment and sub-company screens. Nearly every public method builds an
 * anonymous NetworkResource. Its createCall gathers request arguments from the method's
 * parameters, the user read through userDao, the cached location address or values from KV, then
 * returns the service's LiveData. No saveCallResult override stores anything; only the three
 * calculate methods log an empty Timber line. Search methods record the typed keyword in keyDao
 * for the current user before querying, while getAllKeys and deleteAllKeys read and clear that
 * history on the disk executor.
 */
package com.zalsabex.three.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zalsabex.three.Constant;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.neworder.AppOrderCalculationParameter;
import com.zalsabex.three.neworder.BasePaperMaterialLayerBean;
import com.zalsabex.three.neworder.CalculationResultBean;
import com.zalsabex.three.neworder.RequestProductPriceBean;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.AlwaysMaterial;
import com.zalsabex.three.repo.api.Banner;
import com.zalsabex.three.repo.api.BasicsQuoationBean;
import com.zalsabex.three.repo.api.BuyerOrder;
import com.zalsabex.three.repo.api.CalcResult;
import com.zalsabex.three.repo.api.DialogInfoBean;
import com.zalsabex.three.repo.api.FixationQuoationBean;
import com.zalsabex.three.repo.api.GroupActivityList;
import com.zalsabex.three.repo.api.GroupDetailsBean;
import com.zalsabex.three.repo.api.Home;
import com.zalsabex.three.repo.api.HomeService;
import com.zalsabex.three.repo.api.MerchantInfoBean;
import com.zalsabex.three.repo.api.OrderCalculateRequest;
import com.zalsabex.three.repo.api.OrderPhotoRecordBean;
import com.zalsabex.three.repo.api.OrderRequest;
import com.zalsabex.three.repo.api.OrderRequestNew;
import com.zalsabex.three.repo.api.OrderTagBean;
import com.zalsabex.three.repo.api.PageResultBean;
import com.zalsabex.three.repo.api.PaperCommMaterialBean;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.repo.api.QrCode;
import com.zalsabex.three.repo.api.QuotationDetailBean;
import com.zalsabex.three.repo.api.QuotationLegendDetailBean;
import com.zalsabex.three.repo.api.QuotationsDetailsBean;
import com.zalsabex.three.repo.api.Result;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.repo.api.SingleConfigBean;
import com.zalsabex.three.repo.api.SpecificationDataRequest;
import com.zalsabex.three.repo.api.SpecificationQuotationsDataRequest;
import com.zalsabex.three.repo.api.SubCompanyInfoBean;
import com.zalsabex.three.repo.api.SubCompanyPutBean;
import com.zalsabex.three.repo.api.UploadInfoRequest;
import com.zalsabex.three.repo.api.VersionCodeBean;
import com.zalsabex.three.repo.api.ZhibanAppListBean;
import com.zalsabex.three.repo.data.dao.KeyDao;
import com.zalsabex.three.repo.data.dao.UserDao;
import com.zalsabex.three.repo.data.entity.Key;
import com.zalsabex.three.repo.data.entity.User;
import com.zalsabex.three.utils.AppExecutors;
import com.zalsabex.three.utils.LocationCacheUtils;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 首页 数据仓库管理器
 */
public class HomeRepository {

    /**
     * Search history store: search methods add Key(text, userId) pairs, and getAllKeys and
     * deleteAllKeys read or clear them by the current user's id.
     */
    private final KeyDao keyDao;
    /**
     * Source of the logged-in user; every getUserSync result below that is null is treated as "not
     * logged in", either skipping a step or returning a re-login Result.
     */
    private final UserDao userDao;

    /**
     * Left non-final so setHomeService can swap it; each createCall below reads this field when it
     * runs, not when its NetworkResource is built.
     */
    private HomeService homeService;

    /**
     * Passed to every NetworkResource, and also supplies the diskIO and mainThread executors that
     * getAllKeys and deleteAllKeys use directly.
     */
    private final AppExecutors appExecutors;

    public HomeRepository(AppExecutors appExecutors,
                          HomeService homeService,
                          KeyDao keyDao, UserDao userDao) {
        this.homeService = homeService;
        this.appExecutors = appExecutors;
        this.keyDao = keyDao;
        this.userDao = userDao;
    }

    /**
     * Affects only requests whose createCall runs after the swap; a resource that has already
     * called createCall keeps the LiveData it got from the previous service.
     */
    public void setHomeService(HomeService homeService) {
        this.homeService = homeService;
    }


    /**
     * Home page data is keyed by location: the cached address is read inside createCall, so the
     * address current at request time is sent, not the one at the moment this method was called.
     */
    public LiveData<Resource<Home>> getHomePageData() {
        return new NetworkResource<Home>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<Home>> createCall() {
                String address = LocationCacheUtils.getInstance().getLocationAddress();
                return homeService.getAppHomeData(address);
            }

            @Override
            protected void saveCallResult(@NonNull Home item) {

            }

        }.asLiveData();
    }

    /**
     * Sends the logged-in user's userId. If userDao is null or no user is stored, a
     * MutableLiveData already holding a Result with the re-login message and code 1001 is returned
     * and the service is never called.
     */
    public LiveData<Resource<User>> getSellerUserName() {
        return new NetworkResource<User>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<User>> createCall() {
                if (null == userDao || null == userDao.getUserSync()) {
                    // setValue fills the value before returning, so an observer sees the error
                    // Result as soon as it attaches.
                    MutableLiveData<Result<User>> data = new MutableLiveData<>();
                    data.setValue(new Result<>("请重新登录",1001));
                    return data;
                }
                int buyerId = userDao.getUserSync().userId;
                return homeService.getSale(buyerId);
            }

            @Override
            protected void saveCallResult(@NonNull User item) {

            }

        }.asLiveData();
    }

    /**
     * parm serves both as a history keyword and as the search query sent together with the
     * location address.
     */
    public LiveData<Resource<BuyerOrder>> getBuyerOrderData(String parm) {
        return new NetworkResource<BuyerOrder>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<BuyerOrder>> createCall() {
                User user = userDao.getUserSync();
                // TextUtils.isEmpty is true for null and "", so an empty parm is still sent to the
                // service but never written to history; with no user nothing is written either.
                if (null != user && !TextUtils.isEmpty(parm)) {
                    keyDao.addKey(new Key(parm, user.userId));
                }
                // The history write above happens before the request is issued, so the keyword
                // stays in history even if the request later fails.
                String address = LocationCacheUtils.getInstance().getLocationAddress();
                return homeService.getBuyerOrderData(parm,address);
            }

            @Override
            protected void saveCallResult(@NonNull BuyerOrder item) {

            }

        }.asLiveData();
    }

    public LiveData<Resource<QuotationsDetailsBean>> getBuyerOrderDetails(String requirementOrderId) {
        // Plain lookup of one requirement order by its id; the response is not stored.
        return new NetworkResource<QuotationsDetailsBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<QuotationsDetailsBean>> createCall() {
                return homeService.getBuyerOrderDetails(requirementOrderId);
            }

            @Override
            protected void saveCallResult(@NonNull QuotationsDetailsBean item) {

            }

        }.asLiveData();
    }

    //搜索材料
    public LiveData<Resource<List<QuotationsDetailsBean.MaterialsBean>>> searchMaterialsData(String requirementOrderId, String parm) {
        // Searches materials inside one requirement order; both arguments are forwarded unchanged
        // and the result list is not stored.
        return new NetworkResource<List<QuotationsDetailsBean.MaterialsBean>>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<List<QuotationsDetailsBean.MaterialsBean>>> createCall() {
                return homeService.searchMaterialsData(requirementOrderId, parm);
            }

            @Override
            protected void saveCallResult(@NonNull List<QuotationsDetailsBean.MaterialsBean> item) {

            }

        }.asLiveData();
    }

    /**
     * This int-first overload forwards only the material code and page, with a fixed 10 after the
     * page and the cached address, and writes no search history; the String-first overload below
     * does.
     */
    public LiveData<Resource<GroupActivityList>> getGroupActivities(int page, String matreialCode) {
        return new NetworkResource<GroupActivityList>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<GroupActivityList>> createCall() {
                String address = LocationCacheUtils.getInstance().getLocationAddress();
                return homeService.getGroupActivities(matreialCode, page, 10,address);
            }

            @Override
            protected void saveCallResult(@NonNull GroupActivityList item) {

            }

        }.asLiveData();
    }

    public LiveData<Resource<List<Banner>>> getBanners() {
        return new NetworkResource<List<Banner>>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<List<Banner>>> createCall() {

                // Always requests with the fixed argument 1; the method takes no parameters.
                return homeService.getBanners(1);
            }

            @Override
            protected void saveCallResult(@NonNull List<Banner> item) {

            }

        }.asLiveData();
    }

    /**
     * Differs from the same-signature getGroupActivities below only in the endpoint it hits and in
     * sending no location address; both send a fixed 10 after page.
     */
    public LiveData<Resource<GroupActivityList>> searchGroupActivities(String key, int page, String fullCorrugatedTypes, String matreialCode) {
        return new NetworkResource<GroupActivityList>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<GroupActivityList>> createCall() {
                User user = userDao.getUserSync();
                // Saves history only when logged in and the key is non-empty, before searching.
                if (null != user && !TextUtils.isEmpty(key)) {
                    keyDao.addKey(new Key(key, user.userId));
                }
                return homeService.searchGroupActivities(key, page, 10, fullCorrugatedTypes, matreialCode);
            }

            @Override
            protected void saveCallResult(@NonNull GroupActivityList item) {

            }

        }.asLiveData();
    }

    /**
     * The overloads are told apart by their first parameter: a String key selects this one, which
     * saves history like searchGroupActivities and then adds the cached location address as the
     * last argument.
     */
    public LiveData<Resource<GroupActivityList>> getGroupActivities(String key, int page, String fullCorrugatedTypes, String matreialCode) {
        return new NetworkResource<GroupActivityList>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<GroupActivityList>> createCall() {
                User user = userDao.getUserSync();
                if (null != user && !TextUtils.isEmpty(key)) {
                    keyDao.addKey(new Key(key, user.userId));
                }
                String address = LocationCacheUtils.getInstance().getLocationAddress();
                return homeService.getGroupActivities(key, page, 10, fullCorrugatedTypes, matreialCode, address);
            }

            @Override
            protected void saveCallResult(@NonNull GroupActivityList item) {

            }

        }.asLiveData();
    }

    /**
     * 设备信息上传
     *
     * @return
     */
    public LiveData<Resource<String>> uploadInfo() {
        // Device report: the request always carries Constant.DEVICE_NAME, Constant.SYSTEM_NAME and
        // platform "8", and a user id only when someone is logged in.
        return new NetworkResource<String>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                User user = userDao.getUserSync();
                UploadInfoRequest uploadInfoRequest = new UploadInfoRequest();
                // With no user, setUserId is skipped and the request goes out without it rather
                // than being aborted.
                if (user != null) {
                    uploadInfoRequest.setUserId(String.valueOf(user.userId));
                }
                uploadInfoRequest.setDeviceName(Constant.DEVICE_NAME);
                uploadInfoRequest.setPlatform("8");
                uploadInfoRequest.setSystemName(Constant.SYSTEM_NAME);
                return homeService.uploadInfo(uploadInfoRequest);
            }

            @Override
            protected void saveCallResult(@NonNull String item) {

            }

        }.asLiveData();
    }

    public LiveData<Resource<ShoppingCart>> checkGroup(String productId, String sellerId) {
        return new NetworkResource<ShoppingCart>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<ShoppingCart>> createCall() {
                // Forwards the product and seller ids behind a fixed empty string and 1; the empty
                // string is sent as is, not read from any field.
                return homeService.checkProduct("", 1, productId, sellerId);
            }

            @Override
            protected void saveCallResult(@NonNull ShoppingCart item) {

            }
        }.asLiveData();
    }

    /**
     * 获取纸板配置
     * @param enterpriseId 企业id
     * @return
     */
    public LiveData<Resource<PaperboardConfigBean>> getConfig(String enterpriseId) {
        // Loads board configuration for the given enterprise, or for the stored supplier when none
        // is given.
        return new NetworkResource<PaperboardConfigBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<PaperboardConfigBean>> createCall() {

                // A non-empty enterpriseId wins; null or "" falls back to KV.get("supplier_id",
                // ""). For example getConfig("E9") sends "E9", while getConfig("") sends the
                // stored supplier_id. "tempFlag" is always sent as the second argument.
                return homeService.getPaperboardConfig(!TextUtils.isEmpty(enterpriseId)?enterpriseId: KV.get("supplier_id", ""),"tempFlag");
            }

            @Override
            protected void saveCallResult(@NonNull PaperboardConfigBean item) {

            }
        }.asLiveData();
    }

    /**
     * Price calculation for a product; the response goes only to the returned LiveData, since
     * saveCallResult just logs.
     */
    public LiveData<Resource<CalcResult>> calculateOrder(String productJson,
                                                         List<SpecificationDataRequest> requests,
                                                         int flag, String addressId, String enterpriseId, String id) {
        return new NetworkResource<CalcResult>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull CalcResult item) {
                Timber.i("");
            }

            @NonNull
            @Override
            protected LiveData<Result<CalcResult>> createCall() {
                // OrderCalculateRequest takes (productJson, flag, addressId, id, enterpriseId,
                // requests), while the OrderRequest below takes (productJson, json, flag,
                // addressId, enterpriseId, id). The two constructors expect different argument
                // orders, so any new field must be placed correctly in each.
                OrderCalculateRequest orderCalculateRequest = new OrderCalculateRequest(productJson,
                        flag, addressId, id,
                        enterpriseId, requests);
                // Both KV writes happen each time createCall runs, before the service call. Later
                // writes replace earlier entries under the same keys, and the entries are present
                // even if the calculation fails.
                KV.put("calculate_order", orderCalculateRequest);
                KV.put("specification_order", requests);
                // The specification list is sent as a Gson JSON string inside OrderRequest rather
                // than as a list; the list form is only what goes into KV.
                OrderRequest orderRequest = new OrderRequest(productJson, new Gson().toJson(requests), flag, addressId, enterpriseId, id);
                return homeService.calculate(orderRequest);
            }
        }.asLiveData();
    }

    /**
     * Builds exactly the same requests, writes the same KV keys and calls the same calculate
     * endpoint as calculateOrder. Whichever of the two ran last decides what "calculate_order" and
     * "specification_order" hold.
     */
    public LiveData<Resource<CalcResult>> calculateBasicOrder(String productJson,
                                                              List<SpecificationDataRequest> requests,
                                                              int flag, String addressId, String enterpriseId, String id) {
        return new NetworkResource<CalcResult>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull CalcResult item) {
                Timber.i("");
            }

            @NonNull
            @Override
            protected LiveData<Result<CalcResult>> createCall() {
                OrderCalculateRequest orderCalculateRequest = new OrderCalculateRequest(productJson,
                        flag, addressId,id,
                        enterpriseId, requests);
                //缓存计算请求信息
                KV.put("calculate_order", orderCalculateRequest);
                KV.put("specification_order", requests);
                OrderRequest orderRequest = new OrderRequest(productJson, new Gson().toJson(requests), flag, addressId, enterpriseId, id);
                return homeService.calculate(orderRequest);
            }
        }.asLiveData();
    }


    /**
     * Quotation variant without productJson. It also stores addressId under "address", and the
     * list stored under "specification_order" here holds SpecificationQuotationsDataRequest items,
     * not SpecificationDataRequest.
     */
    public LiveData<Resource<CalcResult>> quotationsCalculateOrder(List<SpecificationQuotationsDataRequest> requests,
                                                                   int flag, String enterpriseId, String id, String addressId) {

        return new NetworkResource<CalcResult>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull CalcResult item) {
                Timber.i("");
            }

            @NonNull
            @Override
            protected LiveData<Result<CalcResult>> createCall() {
                // This OrderCalculateRequest constructor receives no address; the address reaches
                // KV and the OrderRequest only.
                OrderCalculateRequest orderCalculateRequest = new OrderCalculateRequest(requests,
                        flag,enterpriseId,id);
                KV.put("calculate_order", orderCalculateRequest);
                KV.put("specification_order", requests);
                KV.put("address", addressId);
                // In this OrderRequest constructor the address comes last, after enterpriseId and
                // id, unlike the calculateOrder call where it follows flag.
                OrderRequest orderRequest = new OrderRequest( new Gson().toJson(requests), flag, enterpriseId, id,addressId);
                return homeService.calculate(orderRequest);
            }
        }.asLiveData();
    }

    //下单购买
    public LiveData<Resource<FixationQuoationBean>> buyOrder(String ids, List<SpecificationDataRequest> requests,
                                                             int flag, String addressId) {
        // Places an order from the given ids and specifications. Nothing is written to KV here,
        // unlike the calculate methods.
        return new NetworkResource<FixationQuoationBean>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<FixationQuoationBean>> createCall() {
                // Argument types pick the OrderRequest constructor: here (String, String, int,
                // String), with the ids first and the JSON specifications second.
                OrderRequest orderRequest = new OrderRequest(ids, new Gson().toJson(requests), flag, addressId);
                return homeService.buyOrder(orderRequest);
            }

            @Override
            protected void saveCallResult(@NonNull FixationQuoationBean result) {

            }

        }.asLiveData();
    }

    //基础报价下单
    public LiveData<Resource<FixationQuoationBean>> buyBasicsOrder(List<SpecificationDataRequest> requests,
                                                                   String enterpriseId, String addressId, String id) {
        // Basic-quotation order: the JSON specifications come first, then enterpriseId, addressId
        // and id, sent to basicsBuyOrder.
        return new NetworkResource<FixationQuoationBean>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<FixationQuoationBean>> createCall() {
                OrderRequest orderRequest = new OrderRequest(new Gson().toJson(requests), enterpriseId, addressId, id);
                return homeService.basicsBuyOrder(orderRequest);
            }

            @Override
            protected void saveCallResult(@NonNull FixationQuoationBean result) {

            }

        }.asLiveData();
    }
    //原纸多规格下单接口
    public LiveData<Resource<FixationQuoationBean>> basicPaperMultiOrder(List<SpecificationDataRequest> requests,
                                                                   String enterpriseId, String addressId, String id) {
        // Builds the same OrderRequest as buyBasicsOrder and differs only in calling
        // basicPaperMultiOrder.
        return new NetworkResource<FixationQuoationBean>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<FixationQuoationBean>> createCall() {
                OrderRequest orderRequest = new OrderRequest(new Gson().toJson(requests), enterpriseId, addressId, id);
                return homeService.basicPaperMultiOrder(orderRequest);
            }

            @Override
            protected void saveCallResult(@NonNull FixationQuoationBean result) {

            }

        }.asLiveData();
    }

    //下单
    public LiveData<Resource<FixationQuoationBean>> quotationBuyOrder(List<SpecificationQuotationsDataRequest> requests,
                                                                      String id, String addressId) {
        // The quotation id is passed to the service as its own argument, while the body
        // OrderRequestNew carries only the JSON specifications and the address.
        return new NetworkResource<FixationQuoationBean>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<FixationQuoationBean>> createCall() {
                OrderRequestNew orderRequest = new OrderRequestNew(new Gson().toJson(requests), addressId);
                return homeService.quotationBuyOrder(id,orderRequest);
            }

            @Override
            protected void saveCallResult(@NonNull FixationQuoationBean result) {

            }

        }.asLiveData();
    }

    //获取基础报价详情
    public LiveData<Resource<BasicsQuoationBean>> getBasicsQuoationDetail(String ids) {
        // Fetches basic quotation details for the given ids; getOriginalQuotationDetail returns
        // the same bean type from a different endpoint.
        return new NetworkResource<BasicsQuoationBean>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<BasicsQuoationBean>> createCall() {
                return homeService.getBasicsQuoationDetail(ids);
            }

            @Override
            protected void saveCallResult(@NonNull BasicsQuoationBean result) {

            }

        }.asLiveData();
    }

    //抓取报价信息
    public LiveData<Resource<QuotationDetailBean>> getQuotationDetail(String corrugatedTypes, String layerNums, String searchKey,boolean isFrequent) {
        // All four filters, including the isFrequent flag, are forwarded unchanged in the same
        // order.
        return new NetworkResource<QuotationDetailBean>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<QuotationDetailBean>> createCall() {
                return homeService.getQuotationDetail(corrugatedTypes, layerNums,searchKey,isFrequent);
            }

            @Override
            protected void saveCallResult(@NonNull QuotationDetailBean result) {

            }

        }.asLiveData();
    }

    //获取图例
    public LiveData<Resource<QuotationLegendDetailBean>> getQuotationLegendDetail() {
        // Takes no parameters; the legend is requested as is and not stored.
        return new NetworkResource<QuotationLegendDetailBean>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<QuotationLegendDetailBean>> createCall() {
                return homeService.getQuotationLegendDetail();
            }

            @Override
            protected void saveCallResult(@NonNull QuotationLegendDetailBean result) {

            }

        }.asLiveData();
    }

    //获取原纸报价详情
    public LiveData<Resource<BasicsQuoationBean>> getOriginalQuotationDetail(String ids) {
        // Same argument and bean type as getBasicsQuoationDetail, but served by
        // getOriginalQuotationDetail.
        return new NetworkResource<BasicsQuoationBean>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<BasicsQuoationBean>> createCall() {
                return homeService.getOriginalQuotationDetail(ids);
            }

            @Override
            protected void saveCallResult(@NonNull BasicsQuoationBean result) {

            }

        }.asLiveData();
    }
    //获取原纸常用材料
    public LiveData<Resource<PaperCommMaterialBean>> getOriginalQuotationAlwaysDetail(String supplierId) {
        // Common base-paper materials for one supplier, forwarded to basepaperCommonMaterial
        // unchanged.
        return new NetworkResource<PaperCommMaterialBean>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<PaperCommMaterialBean>> createCall() {
                return homeService.basepaperCommonMaterial(supplierId);
            }

            @Override
            protected void saveCallResult(@NonNull PaperCommMaterialBean result) {

            }

        }.asLiveData();
    }

    //搜索瓦楞材料
    public LiveData<Resource<List<String>>> getSearchMaterial(String supplierId, String key) {
        // supplierId is passed twice, as the first and the third argument, with the search key
        // between them.
        return new NetworkResource<List<String>>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<List<String>>> createCall() {
                return homeService.searchMaterial(supplierId, key,supplierId);
            }

            @Override
            protected void saveCallResult(@NonNull List<String> result) {

            }

        }.asLiveData();
    }

    //搜索瓦楞类型
    public LiveData<Resource<List<String>>> getSearchCorrugateedType(String supplierId, String key) {
        // Same argument pattern as getSearchMaterial: supplierId first and third, key second.
        return new NetworkResource<List<String>>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<List<String>>> createCall() {
                return homeService.searchCorrugateedType(supplierId, key,supplierId);
            }

            @Override
            protected void saveCallResult(@NonNull List<String> result) {

            }

        }.asLiveData();
    }

    //检查版本更新
    public LiveData<Resource<VersionCodeBean>> getVersionInfo(String supplierId) {
        return new NetworkResource<VersionCodeBean>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<VersionCodeBean>> createCall() {
                // The request always carries the fixed values "1", "2" and "8" in this order.
                return homeService.getVersion("1","2","8");
            }

            @Override
            protected void saveCallResult(@NonNull VersionCodeBean result) {

            }

        }.asLiveData();
    }

    /**
     * 获取搜索关键词信息 未登录时返回空列表
     * @return
     */
    public LiveData<List<Key>> getAllKeys() {
        // Returns at once with no value; the history list arrives later. The user lookup runs on
        // the disk executor, and when nobody is logged in an empty list is posted.
        MediatorLiveData data = new MediatorLiveData<>();
        appExecutors.diskIO().execute(() -> {
            User user = userDao.getUserSync();
            if (user == null) {
                data.postValue(new ArrayList<>());
                return;
            }
            // addSource is hopped onto the main thread because MediatorLiveData requires it there.
            // The user id is captured once, so a later login or logout does not change which
            // history feeds this LiveData. Each call makes a new MediatorLiveData, so one source
            // is never added twice to the same object.
            appExecutors.mainThread().execute(
                    () -> data.addSource(keyDao.getKeys(user.userId), data::postValue));
        });
        return data;
    }

    /**
     * 清空搜索框关键字
     */
    public void deleteAllKeys() {
        // Runs on the disk executor with no result returned; it does nothing when no user is
        // stored and otherwise clears only that user's keys.
        appExecutors.diskIO().execute(() -> {
            User user = userDao.getUserSync();
            if (null != user) {
                keyDao.clear(user.userId);
            }
        });
    }

    public LiveData<User> getUser() {
        // Passes the DAO's LiveData straight through; no network request is involved.
        return userDao.getUser();

    }

    public LiveData<Resource<PaymentInfoBean>> getPaymentInfo(List<String> orderIds) {
        // The ids are joined when this method is called, not inside createCall. For example ["A1",
        // "B2"] builds "A1,B2,", and the substring below drops the trailing comma to give "A1,B2".
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < orderIds.size(); i++) {
            ids.append(orderIds.get(i));
            ids.append(",");
        }
        // orderIds must hold at least one id: with an empty list ids has length 0, and
        // substring(0, -1) throws StringIndexOutOfBoundsException before any request is built.
        String orderIdList = ids.substring(0, ids.length() - 1);
        return new NetworkResource<PaymentInfoBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<PaymentInfoBean>> createCall() {
                return homeService.getPaymentInfo(orderIdList);
            }

            @Override
            protected void saveCallResult(@NonNull PaymentInfoBean item) {

            }

        }.asLiveData();
    }

    /**
     *  订单拍照记录
     * @param size
     * @return
     */
    public LiveData<Resource<OrderPhotoRecordBean>> orderPhotoRecord(int size) {
        return new NetworkResource<OrderPhotoRecordBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<OrderPhotoRecordBean>> createCall() {
                // The size parameter is sent as the first argument, followed by a fixed 10.
                return  homeService.photoRecord(size,10);
            }

            @Override
            protected void saveCallResult(@NonNull OrderPhotoRecordBean item) {

            }

        }.asLiveData();
    }

    /**
     * 查拼
     * @return 返回拼团详情
     */
    public LiveData<Resource<GroupDetailsBean>> checkGroupData(String groupId) {
        return new NetworkResource<GroupDetailsBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<GroupDetailsBean>> createCall() {
                // Group details are always requested with the fixed role value "buyer".
                return homeService.groupDetails(groupId,"buyer");
            }

            @Override
            protected void saveCallResult(@NonNull GroupDetailsBean item) {

            }

        }.asLiveData();
    }


    /**
     * 获取地址信息
     * @return
     */
    public LiveData<Resource<AddressListBean.AddressBean>> getAddressLists() {
        // Same login guard as getSellerUserName: no userDao or no stored user yields a ready
        // Result with code 1001 and no request.
        return new NetworkResource<AddressListBean.AddressBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<AddressListBean.AddressBean>> createCall() {
                if (null == userDao || null == userDao.getUserSync()) {
                    MutableLiveData<Result<AddressListBean.AddressBean>> data = new MutableLiveData<>();
                    data.setValue(new Result<>("请重新登录",1001));
                    return data;
                }
                // enterpriseId is an int and is turned into text by the concatenation below, so
                // for example 42 is sent as "42".
                int enterId = userDao.getUserSync().enterpriseId;
                // supplier_id is read from KV with the one-argument get.
                return homeService.getAddressList(enterId+"", KV.get("supplier_id"));
            }

            @Override
            protected void saveCallResult(@NonNull AddressListBean.AddressBean item) {

            }

        }.asLiveData();
    }

    /**
     * 检查固定报价是否更新
     * @param requirementOrderId 订单id
     * @return
     */
    public LiveData<Resource<String>> checkFixationUpdate(String requirementOrderId) {
        // Forwards the requirement order id unchanged; the String result is not stored.
        return new NetworkResource<String>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                return homeService.checkFixationUpdate(requirementOrderId);
            }

            @Override
            protected void saveCallResult(@NonNull String item) {

            }

        }.asLiveData();
    }

    public LiveData<Resource<QrCode>> qrcode() {
        // Takes no arguments and forwards straight to homeService.qrcode.
        return new NetworkResource<QrCode>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<QrCode>> createCall() {
                return homeService.qrcode();
            }

            @Override
            protected void saveCallResult(@NonNull QrCode item) {

            }

        }.asLiveData();
    }

    /**
     * Requires a logged-in user for the buyer side of the check; supplierId is forwarded as given.
     */
    public LiveData<Resource<Boolean>> checkedOrder(String supplierId) {
        return new NetworkResource<Boolean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<Boolean>> createCall() {
                String enterId = "";
                // String.valueOf of an int is never empty, so the isEmpty branch below is taken
                // only when there is no userDao or no user. A user whose enterpriseId is 0 still
                // sends "0".
                if (null != userDao && null != userDao.getUserSync()) {
                    enterId = String.valueOf(userDao.getUserSync().enterpriseId);
                }
                if (TextUtils.isEmpty(enterId)) {
                    MutableLiveData<Result<Boolean>> result = new MutableLiveData<>();
                    result.setValue(new Result<>("请重新登录",1001));
                    return result;
                }
                return homeService.checkedStopOrder(supplierId,enterId);
            }

            @Override
            protected void saveCallResult(@NonNull Boolean item) {

            }

        }.asLiveData();
    }

    public LiveData<Resource<PageResultBean<SubCompanyInfoBean>>> getSubCompanyList(int page) {
        // Pages through sub-companies with a fixed 10 and an empty keyword.
        return new NetworkResource<PageResultBean<SubCompanyInfoBean>>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<PageResultBean<SubCompanyInfoBean>>> createCall() {
                return homeService.getSubCompanyList(page,10,"");
            }

            @Override
            protected void saveCallResult(@NonNull PageResultBean<SubCompanyInfoBean> item) {

            }

        }.asLiveData();
    }

    public LiveData<Resource<PageResultBean<SubCompanyInfoBean>>> searchSubCompanyList(String key) {
        // Keyword search over the same endpoint as getSubCompanyList, always at page 1 with the
        // fixed 10, so later pages of matches are never requested.
        return new NetworkResource<PageResultBean<SubCompanyInfoBean>>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<PageResultBean<SubCompanyInfoBean>>> createCall() {
                return homeService.getSubCompanyList(1,10,key);
            }

            @Override
            protected void saveCallResult(@NonNull PageResultBean<SubCompanyInfoBean> item) {

            }

        }.asLiveData();
    }

    /**
     * 新增子公司信息
     * @param shortName 简称
     * @param userName 用户名
     * @param fullName 全称
     * @param idCartNumber 证件号
     * @return
     */
    public LiveData<Resource<String>> createSubCompany(String shortName,String userName,String fullName,String idCartNumber) {
        return new NetworkResource<String>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                // Uses the four-string SubCompanyPutBean constructor in the order shortName,
                // userName, fullName, idCartNumber.
                return homeService.createSubCompany(new SubCompanyPutBean(shortName,userName,fullName,idCartNumber));
            }

            @Override
            protected void saveCallResult(@NonNull String item) {

            }

        }.asLiveData();
    }


    /**
     * 查看子公司信息
     * @param userId 用户id
     * @return
     */
    public LiveData<Resource<SubCompanyInfoBean>> getSubCompanyInfo(String userId) {
        // Looks up one sub-company by user id; the id is forwarded unchanged.
        return new NetworkResource<SubCompanyInfoBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<SubCompanyInfoBean>> createCall() {
                return homeService.getSubCompanyInfo(userId);
            }

            @Override
            protected void saveCallResult(@NonNull SubCompanyInfoBean item) {

            }

        }.asLiveData();
    }

    /**
     * 修改子公司信息
     * @param shortName 简称
     * @param userName 用户名
     * @param fullName 全称
     * @param userId 用户id
     * @param idCardNumber 证件号
     * @return
     */
    public LiveData<Resource<String>> subCompanyModify(String shortName,String userName,String fullName,String userId,String idCardNumber,int status) {
        return new NetworkResource<String>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {

                // The six-argument constructor takes userName, fullName, userId, shortName,
                // idCardNumber, status, with shortName in fourth place. Arguments must follow the
                // constructor's order, not the parameter order of this method.
                return homeService.subCompanyModify(new SubCompanyPutBean(userName,fullName,userId,shortName,idCardNumber,status));
            }

            @Override
            protected void saveCallResult(@NonNull String item) {

            }

        }.asLiveData();
    }


    /**
     * 检查原纸材料是否可用
     * @param requirementOrderId 需求id
     * @param materialCode 材料编码
     * @return
     */
    public LiveData<Resource<BasePaperMaterialLayerBean>> checkBasicPaperMaterialEnable(String requirementOrderId,String materialCode) {
        // Returns the same bean type and takes the same two arguments as
        // getBasePaperMaterialLayerNumber, but calls checkBasicPaperMaterialEnable.
        return new NetworkResource<BasePaperMaterialLayerBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<BasePaperMaterialLayerBean>> createCall() {
                return homeService.checkBasicPaperMaterialEnable(requirementOrderId,materialCode);
            }

            @Override
            protected void saveCallResult(@NonNull BasePaperMaterialLayerBean item) {

            }

        }.asLiveData();
    }


    /**
     * 搜索材料名称
     * @param enterpriseId 企业id
     * @param searchKey 搜索关键字
     * @return
     */
    public LiveData<Resource<List<BasicsQuoationBean.Material>>> searchMaterials(String enterpriseId,String searchKey) {
        // Searches materials for an enterprise; both strings are forwarded unchanged.
        return new NetworkResource<List<BasicsQuoationBean.Material>>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<List<BasicsQuoationBean.Material>>> createCall() {
                return homeService.searchMaterials(enterpriseId,searchKey);
            }

            @Override
            protected void saveCallResult(@NonNull List<BasicsQuoationBean.Material> item) {

            }

        }.asLiveData();
    }

    /**
     * 获取常用材料列表
     * @param sellerEnterpriseId 供应商企业id
     * @param enterpriseId 购买方企业id
     * @return
     */
    public LiveData<Resource<List<AlwaysMaterial>>> getAlwaysMaterial(String sellerEnterpriseId, String enterpriseId) {
        // Seller enterprise first, buyer enterprise second, in the same order the service call
        // receives them.
        return new NetworkResource<List<AlwaysMaterial>>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<List<AlwaysMaterial>>> createCall() {
                return homeService.getAlwaysMaterial(sellerEnterpriseId, enterpriseId);
            }

            @Override
            protected void saveCallResult(@NonNull List<AlwaysMaterial> item) {

            }

        }.asLiveData();
    }


    /**
     * 规格配置计算接口
     * @param parameters 配置参数
     * @return
     */
    public LiveData<Resource<CalculationResultBean>> specificationCalculation(List<AppOrderCalculationParameter> parameters) {
        // Sends the configured parameter list as is and returns the server's calculation; nothing
        // is cached.
        return new NetworkResource<CalculationResultBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<CalculationResultBean>> createCall() {
                return homeService.specificationCalculation(parameters);
            }

            @Override
            protected void saveCallResult(@NonNull CalculationResultBean item) {

            }

        }.asLiveData();
    }

    /**
     * 获取购物车红点展示
     * @return
     */
    public LiveData<Resource<String>> shoppingCartShowCount() {
        // Takes no arguments; the count comes back as a String and is not stored.
        return new NetworkResource<String>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                return homeService.shoppingCartShowCount();
            }

            @Override
            protected void saveCallResult(@NonNull String item) {

            }

        }.asLiveData();
    }

    /**
     * 添加商品到购物车
     * @param parameters 规格配置好的参数
     * @return
     */
    public LiveData<Resource<ArrayList<String>>> addToShoppingCart(List<AppOrderCalculationParameter> parameters) {
        // Sends the same parameter list type as specificationCalculation; the response is a list
        // of Strings.
        return new NetworkResource<ArrayList<String>>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<ArrayList<String>>> createCall() {
                return homeService.addToShoppingCart(parameters);
            }

            @Override
            protected void saveCallResult(@NonNull ArrayList<String> item) {

            }

        }.asLiveData();
    }

    /**
     * 获取原纸材料的纸层信息
     * @param requirementOrderId 需求id
     * @param materialCode 材料编码
     * @return
     */
    public LiveData<Resource<BasePaperMaterialLayerBean>> getBasePaperMaterialLayerNumber(String requirementOrderId,String materialCode) {
        // Same inputs and bean type as checkBasicPaperMaterialEnable, served by
        // getBasePaperMaterialLayerNumber.
        return new NetworkResource<BasePaperMaterialLayerBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<BasePaperMaterialLayerBean>> createCall() {
                return homeService.getBasePaperMaterialLayerNumber(requirementOrderId,materialCode);
            }

            @Override
            protected void saveCallResult(@NonNull BasePaperMaterialLayerBean item) {

            }

        }.asLiveData();
    }


    /**
     * requestType and the bean list are forwarded behind the user's enterpriseId as text, after
     * the same login check as checkedOrder.
     */
    public LiveData<Resource< List<RequestProductPriceBean>>> requestProductPrice(String requestType,
                                                                                  List<RequestProductPriceBean> requestProductPriceBeans) {
        return new NetworkResource<List<RequestProductPriceBean>>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<List<RequestProductPriceBean>>> createCall() {
                String enterId = "";
                // As in checkedOrder, enterId stays "" only when no user is available, since a
                // stored int id always converts to non-empty text.
                if (null != userDao && null != userDao.getUserSync()) {
                    enterId = String.valueOf(userDao.getUserSync().enterpriseId);
                }
                MutableLiveData<Result<List<RequestProductPriceBean>>> resultMutableLiveData = new MutableLiveData<>();
                if (TextUtils.isEmpty(enterId)) {
                    // postValue is used here, not setValue, so the error Result is delivered later
                    // on the main thread rather than being present when the LiveData is returned.
                    resultMutableLiveData.postValue(new Result<>("请重新登录",1001));
                    return resultMutableLiveData;
                }
                return homeService.requestProductPrice(enterId,requestType,requestProductPriceBeans);
            }

            @Override
            protected void saveCallResult(@NonNull List<RequestProductPriceBean> item) {

            }

        }.asLiveData();
    }


    public LiveData<Resource< List<String>>> corrugate(String sellerEnterpriseId) {
        // Forwards the seller enterprise id unchanged; the list of Strings is not stored.
        return new NetworkResource<List<String>>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<List<String>>> createCall() {
                return homeService.corrugate(sellerEnterpriseId);
            }

            @Override
            protected void saveCallResult(@NonNull List<String> item) {

            }

        }.asLiveData();
    }

    /**
     * 首页弹窗
     *
     */
    public LiveData<Resource<DialogInfoBean>> getDialogInfo() {
        return new NetworkResource<DialogInfoBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<DialogInfoBean>> createCall() {
                // Unlike the guarded methods, a missing user does not stop the request; the call
                // below is made in every case.
                User user = userDao.getUserSync();
                String buyerEnterpriseId = "";
                if (null != user) {
                    // The user's enterpriseId fills buyerEnterpriseId, converted to a string. It stays
                    // "" when no user is logged in, and "1" is sent with it in every case.
                    buyerEnterpriseId = user.enterpriseId+"";
                }
                // DialogInfoBean serves as both the request body and the response type.
                return homeService.getDialogInfo(new DialogInfoBean("1",buyerEnterpriseId));
            }

            @Override
            protected void saveCallResult(@NonNull DialogInfoBean item) {

            }

        }.asLiveData();
    }

    public LiveData<Resource<SingleConfigBean>> getSingleConfig() {
        return new NetworkResource<SingleConfigBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<SingleConfigBean>> createCall() {
                // Sends the stored supplier_id together with the fixed config key
                // "XYT_ORDER_PHOTO_SWITCH".
                return homeService.getSingleConfig(KV.get("supplier_id"),"XYT_ORDER_PHOTO_SWITCH");
            }

            @Override
            protected void saveCallResult(@NonNull SingleConfigBean item) {

            }

        }.asLiveData();
    }

    public LiveData<Resource<MerchantInfoBean>> getMerchantInfo() {
        // Takes no parameters and needs no logged-in user; the seller comes only from KV.
        return new NetworkResource<MerchantInfoBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<MerchantInfoBean>> createCall() {
                // supplier_id comes from KV with the one-argument get.
                return homeService.getMerchantInfo(KV.get("supplier_id"));
            }

            @Override
            protected void saveCallResult(@NonNull MerchantInfoBean item) {

            }

        }.asLiveData();
    }

    public LiveData<Resource<List<String>>> offerMaterialSearch(String searchKey) {
        // Forwards the search key unchanged to offerMaterialSearch.
        return new NetworkResource<List<String>>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<List<String>>> createCall() {
                return homeService.offerMaterialSearch(searchKey);
            }

            @Override
            protected void saveCallResult(@NonNull List<String> item) {

            }

        }.asLiveData();
    }


    public LiveData<Resource<List<String>>> offerCorrugateTypeSearch(String material) {
        // Forwards the material name to offerCorrugateTypeSearch.
        return new NetworkResource<List<String>>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<List<String>>> createCall() {
                return homeService.offerCorrugateTypeSearch(material);
            }

            @Override
            protected void saveCallResult(@NonNull List<String> item) {

            }

        }.asLiveData();
    }

    public LiveData<Resource<List<RequestProductPriceBean>>> offerGetMaterialPrice(List<RequestProductPriceBean> requestProductPriceBeans) {
        // Unlike requestProductPrice, no enterprise id or request type is added; the list goes out
        // as given.
        return new NetworkResource<List<RequestProductPriceBean>>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<List<RequestProductPriceBean>>> createCall() {
                return homeService.offerGetMaterialPrice(requestProductPriceBeans);
            }

            @Override
            protected void saveCallResult(@NonNull List<RequestProductPriceBean> item) {

            }

        }.asLiveData();
    }

    /**
     * The location comes from the caller rather than LocationCacheUtils. It is sent second,
     * searchKey fourth, and empty strings fill the first and third positions.
     */
    public LiveData<Resource<ZhibanAppListBean>> getNewQuotations(String locationAddress, String searchKey) {
        return new NetworkResource<ZhibanAppListBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<ZhibanAppListBean>> createCall() {
                return homeService.getNewQuotations("",locationAddress,"",searchKey);
            }

            @Override
            protected void saveCallResult(@NonNull ZhibanAppListBean item) {

            }

        }.asLiveData();
    }

    public LiveData<Resource<List<OrderTagBean>>> getOrderTags() {
        return new NetworkResource<List<OrderTagBean>>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<List<OrderTagBean>>> createCall() {
                // SubCompanyPutBean is reused as the request body, built with its two-string
                // constructor from the stored supplier_id and enterprise_id.
                return homeService.getOrderTags(new SubCompanyPutBean(KV.get("supplier_id"),KV.get("enterprise_id")));
            }

            @Override
            protected void saveCallResult(@NonNull List<OrderTagBean> item) {

            }

        }.asLiveData();
    }



}
