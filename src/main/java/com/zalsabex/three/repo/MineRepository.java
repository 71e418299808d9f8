/*
 * Wraps the MineService calls (addresses, invoices, employees, wallet and trading records, points,
 * delivery orders, proofing files, card binding, signing) so callers get LiveData streams of
 * Resource. Each request method returns asLiveData() of an anonymous NetworkResource. Its
 * createCall builds the service call from the method's arguments and, in many methods, from the
 * cached user read through userDao or the supplier id read from KV. Every saveCallResult is empty
 * except the one in filterPointsDetails, which only logs. Some createCall bodies skip the service
 * and return a locally posted Result, either with code 1001 when the supplier id or cached user is
 * missing, or, in getConsumptionExcel, with a download address built on the device.
 */
package com.zalsabex.three.repo;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalsabex.three.data.KV;
import com.zalsabex.three.repo.api.AddEmployeeRequest;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.AddressRequest;
import com.zalsabex.three.repo.api.BankNameBean;
import com.zalsabex.three.repo.api.BankSearchResultBean;
import com.zalsabex.three.repo.api.BindCardBean;
import com.zalsabex.three.repo.api.CompareUserBean;
import com.zalsabex.three.repo.api.ConfirmPwBean;
import com.zalsabex.three.repo.api.ConsumptionRankingBean;
import com.zalsabex.three.repo.api.DeliveryOrderBean;
import com.zalsabex.three.repo.api.DeliveryOrderDetailBean;
import com.zalsabex.three.repo.api.EmployeeListBean;
import com.zalsabex.three.repo.api.EmployeeUserBean;
import com.zalsabex.three.repo.api.ExchangeBean;
import com.zalsabex.three.repo.api.ImageRequestBean;
import com.zalsabex.three.repo.api.InvoiceRequest;
import com.zalsabex.three.repo.api.MaxLengthsBean;
import com.zalsabex.three.repo.api.MineService;
import com.zalsabex.three.repo.api.MineSignInfoBean;
import com.zalsabex.three.repo.api.ModifyEmployeeRequest;
import com.zalsabex.three.repo.api.OrderSpecBean;
import com.zalsabex.three.repo.api.PageResultBean;
import com.zalsabex.three.repo.api.PaymentResultBean;
import com.zalsabex.three.repo.api.PointBean;
import com.zalsabex.three.repo.api.PointsRequest;
import com.zalsabex.three.repo.api.ProblemBean;
import com.zalsabex.three.repo.api.ProofingApplyBean;
import com.zalsabex.three.repo.api.ProofingApplyRequestBean;
import com.zalsabex.three.repo.api.ProofingBean;
import com.zalsabex.three.repo.api.ProofingFolderBean;
import com.zalsabex.three.repo.api.ProofingSaveRequestBean;
import com.zalsabex.three.repo.api.RechargeRecordNewBean;
import com.zalsabex.three.repo.api.ReduceUsableCountRequestBean;
import com.zalsabex.three.repo.api.RepaymentRequest;
import com.zalsabex.three.repo.api.Result;
import com.zalsabex.three.repo.api.ServiceTelBean;
import com.zalsabex.three.repo.api.SignInfoConfigBean;
import com.zalsabex.three.repo.api.TradingRecordNewBean;
import com.zalsabex.three.repo.api.UploadProofingBean;
import com.zalsabex.three.repo.api.VideoResourceBean;
import com.zalsabex.three.repo.api.WalletBean;
import com.zalsabex.three.repo.api.WalletStatisticsBean;
import com.zalsabex.three.repo.api.WalletUserInfoBean;
import com.zalsabex.three.repo.api.XYTSignInvalidateBean;
import com.zalsabex.three.repo.api.XYTWalletApplyBean;
import com.zalsabex.three.repo.data.dao.TokenDao;
import com.zalsabex.three.repo.data.dao.UserDao;
import com.zalsabex.three.utils.AppExecutors;
import com.zalsabex.three.utils.Storage;
import com.zalsabex.three.vo.Resource;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The constructor takes its collaborators from outside, so one instance can be built with any
 * service and storage. Every anonymous NetworkResource below is an inner class that reads these
 * fields when its createCall runs, not when the public method was called.
 */
public class MineRepository {
  /**
   * Passed to each NetworkResource constructor. The repository itself never runs work on it
   * directly.
   */
  private AppExecutors appExecutors;
  /**
   * Not final, unlike storage, because setMineService may replace it after construction.
   */
  private MineService mineService;
  /**
   * Source of the cached user. Methods read userId, enterpriseId or enterpriseName from
   * getUserSync() at the moment createCall runs, so a user change between the public call and
   * createCall is picked up.
   */
  private UserDao userDao;
  private TokenDao tokenDao;
  /**
   * Only read, through getLoginPhoneNumber, which is used by getCompareUserResource.
   */
  private final Storage storage;

  /**
   * Storage key for the login phone number. This class only reads it, so the value is whatever
   * other code last stored under this key.
   */
  private static final String PHONE_NUMBER = "auth_repository_phone_number";

  public MineRepository(
      AppExecutors appExecutors,
      MineService mineService,
      UserDao userDao,
      Storage storage,
      TokenDao tokenDao) {
    this.appExecutors = appExecutors;
    this.mineService = mineService;
    this.userDao = userDao;
    this.tokenDao = tokenDao;
    this.storage = storage;
  }

  /**
   * Takes effect for any createCall that runs after this assignment, including those of
   * NetworkResource objects already created, because createCall reads the field each time it runs.
   */
  public void setMineService(MineService mineService) {
    this.mineService = mineService;
  }

  /**
   * Returns whatever storage holds under PHONE_NUMBER, with no fallback here when nothing was
   * stored.
   */
  public String getLoginPhoneNumber() {
    return storage.getItem(PHONE_NUMBER);
  }

  /**
   * 获取地址列表
   */
  public LiveData<Resource<AddressListBean>> getAddressLists() {
    return new NetworkResource<AddressListBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<AddressListBean>> createCall() {
        // Both arguments are fixed (1 and 100), so callers always get this single fixed request,
        // whatever the full list size is.
        return mineService.getAddressList(1, 100);
      }

      @Override
      protected void saveCallResult(@NonNull AddressListBean addressBean) {}
    }.asLiveData();
  }

  /**
   * 新增地址
   */
  public LiveData<Resource<AddressListBean.AddressBean>> insertAddress(
      String contactName,
      String contactNumber,
      String address,
      String vehicleMaximumLength,
      int isDefault) {
    return new NetworkResource<AddressListBean.AddressBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<AddressListBean.AddressBean>> createCall() {
        // The enterprise id comes from the cached user, not from the caller. isDefault is turned
        // into text by string concatenation, so 1 is sent as "1".
        return mineService.insertAddress(
            new AddressRequest(
                userDao.getUserSync().enterpriseId,
                contactName,
                contactNumber,
                address,
                vehicleMaximumLength,
                "" + isDefault));
      }

      @Override
      protected void saveCallResult(@NonNull AddressListBean.AddressBean item) {}
    }.asLiveData();
  }

  /**
   * 更新地址
   */
  public LiveData<Resource<AddressListBean.AddressBean>> updateAddress(
      String contactsName,
      String contactsTel,
      String address,
      String vehicleMaximumLength,
      String addressId,
      int isDefault) {
    return new NetworkResource<AddressListBean.AddressBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<AddressListBean.AddressBean>> createCall() {
        // isDefault chooses which AddressRequest constructor is used. -1 picks the one
        // without a default-flag argument. Every other value is sent as text in the default-flag
        // argument.
        if (isDefault == -1)
          return mineService.updateAddress(
              new AddressRequest(
                  addressId,
                  userDao.getUserSync().enterpriseId,
                  contactsName,
                  contactsTel,
                  address,
                  vehicleMaximumLength));
        else {
          return mineService.updateAddress(
              new AddressRequest(
                  addressId,
                  userDao.getUserSync().enterpriseId,
                  contactsName,
                  contactsTel,
                  address,
                  vehicleMaximumLength,
                  "" + isDefault));
        }
      }

      @Override
      protected void saveCallResult(@NonNull AddressListBean.AddressBean item) {}
    }.asLiveData();
  }

  /**
   * 设置默认地址
   */
  public LiveData<Resource<String>> setDefaultAddress(String addressId, int isDefault) {
    // Unlike updateAddress, the default flag is passed as the raw int, and no cached user or
    // supplier id is read.
    return new NetworkResource<String>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<String>> createCall() {
        return mineService.setDefaultAddress(addressId, isDefault);
      }

      @Override
      protected void saveCallResult(@NonNull String sBean) {}
    }.asLiveData();
  }
  /**
   * 获取所有的最大长度
   */
  public LiveData<Resource<MaxLengthsBean>> getMaxLengths() {
    return new NetworkResource<MaxLengthsBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<MaxLengthsBean>> createCall() {
        // Takes no arguments, so the result depends only on the server and on the current
        // mineService.
        return mineService.getMaxLength();
      }

      @Override
      protected void saveCallResult(@NonNull MaxLengthsBean item) {}
    }.asLiveData();
  }

  /**
   * Every invoice field comes from the caller except the user id, which createCall reads from the
   * cached user. The caller also passes enterpriseId explicitly, so no enterprise id is read from
   * the cache here.
   */
  public LiveData<Resource<String>> addInvoice(
      String enterpriseName,
      String identifyNumber,
      String enterpriseAddress,
      String phone,
      String bankName,
      String bankAccount,
      String postAddress,
      String region,
      String bankCode,
      String enterpriseId) {
    return new NetworkResource<String>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<String>> createCall() {
        return mineService.addInvoice(
            new InvoiceRequest(
                enterpriseName,
                identifyNumber,
                enterpriseAddress,
                phone,
                bankName,
                bankAccount,
                postAddress,
                userDao.getUserSync().userId,
                region,
                bankCode,
                enterpriseId));
      }

      @Override
      protected void saveCallResult(@NonNull String sBean) {}
    }.asLiveData();
  }

  /**
   * 获取员工列表
   */
  public LiveData<Resource<EmployeeListBean>> getEmployeeList(int page, String searchText) {
    return new NetworkResource<EmployeeListBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<EmployeeListBean>> createCall() {
        // Page and search text come from the caller. The middle argument is fixed at 10, matching
        // the fixed 10 used in the other paged calls below.
        return mineService.getEmployeeList(page, 10, searchText);
      }

      @Override
      protected void saveCallResult(@NonNull EmployeeListBean employeeListBean) {}
    }.asLiveData();
  }

  public LiveData<Resource<String>> compileStatus(String id, String operate) {
    return new NetworkResource<String>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<String>> createCall() {
        // Pass-through: id and operate are sent as given, without checks or cached values.
        return mineService.compileStatus(id, operate);
      }

      @Override
      protected void saveCallResult(@NonNull String result) {}
    }.asLiveData();
  }

  public LiveData<Resource<String>> modifyEmployeeStatus(
      String userId, String userName, String fullName, String status) {
    return new NetworkResource<String>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<String>> createCall() {
        // The four strings are packed into one ModifyEmployeeRequest body in the order userId,
        // userName, fullName, status. Swapping arguments at the call site changes which field the
        // server receives.
        return mineService.modifyEmployeeStatus(new ModifyEmployeeRequest(userId, userName, fullName, status));
      }

      @Override
      protected void saveCallResult(@NonNull String r) {}
    }.asLiveData();
  }

  public LiveData<Resource<EmployeeUserBean>> getEmployeeName(String mobile) {
    return new NetworkResource<EmployeeUserBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<EmployeeUserBean>> createCall() {
        // Looks up by the mobile value exactly as given. No format check is made here.
        return mineService.getEmployeeName(mobile);
      }

      @Override
      protected void saveCallResult(@NonNull EmployeeUserBean bean) {}
    }.asLiveData();
  }

  public LiveData<Resource<String>> addEmployee(String name, String mobile) {
    return new NetworkResource<String>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<String>> createCall() {
        // Name and mobile go into the request body in that order. The enterprise is not added
        // here.
        return mineService.addEmployee(new AddEmployeeRequest(name, mobile));
      }

      @Override
      protected void saveCallResult(@NonNull String bean) {}
    }.asLiveData();
  }

  /**
   * 获取银行信息
   */
  public LiveData<Resource<BankNameBean>> getBankInfo(
      String bankCode, String province, String city) {
    return new NetworkResource<BankNameBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<BankNameBean>> createCall() {
        // All three lookup values pass through unchanged, so empty or null values reach the
        // service as they are.
        return mineService.getBankInfo(bankCode, province, city);
      }

      @Override
      protected void saveCallResult(@NonNull BankNameBean item) {}
    }.asLiveData();
  }

  /**
   * 获取当前用户的发票信息
   */
  public LiveData<Resource<InvoiceRequest>> getInvoiceInfo() {
    return new NetworkResource<InvoiceRequest>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<InvoiceRequest>> createCall() {
        // Fetched for the cached user's userId. This is the same id that addInvoice writes into
        // the request it sends.
        return mineService.getInvoiceInfo(userDao.getUserSync().userId);
      }

      @Override
      protected void saveCallResult(@NonNull InvoiceRequest invoiceRequest) {}
    }.asLiveData();
  }

  /**
   * 删除地址
   */
  public LiveData<Resource<AddressListBean.AddressBean>> deleteAddress(String addressId) {
    return new NetworkResource<AddressListBean.AddressBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<AddressListBean.AddressBean>> createCall() {
        // The address id travels as its own argument, while the supplier id from KV under
        // "supplier_id" is wrapped in an AddressListBean.Request body. An unset key passes along
        // whatever KV.get returns for it.
        return mineService.deleteAddress(
            addressId, new AddressListBean.Request(KV.get("supplier_id")));
      }

      @Override
      protected void saveCallResult(@NonNull AddressListBean.AddressBean item) {}
    }.asLiveData();
  }

  /**
   * 获取常见问题、操作指南
   *
   */
  public LiveData<Resource<ProblemBean>> getFAQ() {
    return new NetworkResource<ProblemBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<ProblemBean>> createCall() {
        // Uses the same fixed pair 1 and 100 as getAddressLists, so it is always one fixed
        // request.
        return mineService.getFAQ(1, 100);
      }

      @Override
      protected void saveCallResult(@NonNull ProblemBean item) {}
    }.asLiveData();
  }

  /**
   * 获取账户信息
   *
   */
  public LiveData<Resource<WalletBean>> getWalletInfo() {
    return new NetworkResource<WalletBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<WalletBean>> createCall() {
        // Declared as LiveData so that both branches, the locally built stream and the service
        // stream, fit one return value.
        LiveData<Result<WalletBean>> liveData;
        String supplierId = KV.get("supplier_id");
        // The supplier id and a cached user must both be present before the service is called. If
        // either is missing, no request is made and the caller receives the local 1001 result
        // instead.
        if (TextUtils.isEmpty(supplierId) || userDao.getUserSync() == null) {
          liveData = new MutableLiveData<>();
          // postValue delivers the value on the main thread after createCall returns, so observers
          // see it asynchronously, just as they would a network reply.
          Result<WalletBean> result = new Result<>("请重新登录", 1001);
          ((MutableLiveData<Result<WalletBean>>) liveData).postValue(result);
        } else {
          // getUserSync() is called again here rather than reusing the value checked above, so the
          // value read comes from this second call.
          liveData = mineService.getWallet(userDao.getUserSync().enterpriseId, supplierId);
        }
        return liveData;
      }

      @Override
      protected void saveCallResult(@NonNull WalletBean item) {}
    }.asLiveData();
  }

  /**
   * 获取采购额排行
   *
   */
  public LiveData<Resource<PageResultBean<ConsumptionRankingBean>>> getConsumptionRanking(
      int pageNum, String queryMonth) {
    return new NetworkResource<PageResultBean<ConsumptionRankingBean>>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<PageResultBean<ConsumptionRankingBean>>> createCall() {
        // Page and month come from the caller. The middle value is the fixed 10 used by the other
        // paged calls in this class.
        return mineService.getConsumptionRanking(pageNum, 10, queryMonth);
      }

      @Override
      protected void saveCallResult(@NonNull PageResultBean<ConsumptionRankingBean> item) {}
    }.asLiveData();
  }
  /**
   * 获取账户信息统计
   *
   */
  public LiveData<Resource<List<WalletStatisticsBean>>> getWalletStatistics(
      String consumeId, String queryMonth) {
    return new NetworkResource<List<WalletStatisticsBean>>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<List<WalletStatisticsBean>>> createCall() {
        // Both filters pass through unchanged. The result type is a plain list rather than a page
        // wrapper.
        return mineService.getWalletStatistics(consumeId, queryMonth);
      }

      @Override
      protected void saveCallResult(@NonNull List<WalletStatisticsBean> item) {}
    }.asLiveData();
  }
  /**
   * 消费记录导出 Excel
   *
   */
  public LiveData<Resource<String>> getConsumptionExcel(String searchMonth) {
    return new NetworkResource<String>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<String>> createCall() {
        // No network call happens in this method. The whole result is built on the device and
        // posted to this local stream.
        LiveData<Result<String>> result = new MutableLiveData<>();
        // Starts with an empty message and code 1000. Only its data field is filled below, and
        // only on the branch where a supplier id exists.
        Result<String> postValue = new Result<>("", 1000);
        String supplierId = KV.get("supplier_id");

        // An empty or null supplier id posts the 1001 result, and the address is never built on
        // that branch.
        if (TextUtils.isEmpty(supplierId)) {
          ((MutableLiveData<Result<String>>) result).postValue(new Result<>("请重新登录", 1001));
        } else {
          // The second argument is the fallback used when no base address is stored in KV.
          String baseUrl = KV.get("base_url", "https://shop.example");
          // Plain concatenation with no encoding. For example, with enterprise id 7, supplier id 9
          // and month M, data becomes the base followed by
          // /account/export/excel/consumption?enterpriseId=7&sellerEnterpriseId=9&queryMonth=M. A
          // null month is written as the text null.
          postValue.data =
              baseUrl
                  + "/account/export/excel/consumption?"
                  + "enterpriseId"
                  + "="
                  + userDao.getUserSync().enterpriseId
                  + "&"
                  + "sellerEnterpriseId"
                  + "="
                  + supplierId
                  + "&"
                  + "queryMonth"
                  + "="
                  + searchMonth;
          ((MutableLiveData<Result<String>>) result).postValue(postValue);
        }
        // Returns the same stream on both branches. Observers get exactly one posted Result from
        // it.
        return result;
      }

      @Override
      protected void saveCallResult(@NonNull String item) {}
    }.asLiveData();
  }
  /**
   * 获取交易记录
   *
   */
  public LiveData<Resource<TradingRecordNewBean>> getTradingRecord(
      int page,
      Integer consumeType,
      String tradingParty,
      Integer tradingType,
      String startTime,
      String endTime,
      String detail) {
    return new NetworkResource<TradingRecordNewBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<TradingRecordNewBean>> createCall() {
        // The enterprise id comes from the cached user, and the page size is fixed at 10.
        // consumeType and tradingType are boxed Integers, so callers may pass null for them.
        return mineService.getRecordList(
            userDao.getUserSync().enterpriseId,
            page,
            10,
            consumeType,
            tradingParty,
            tradingType,
            startTime,
            endTime,
            detail);
      }

      @Override
      protected void saveCallResult(@NonNull TradingRecordNewBean item) {}
    }.asLiveData();
  }
  /**
   * 获取交易记录详情
   *
   */
  public LiveData<Resource<List<OrderSpecBean>>> getOrderSpecBean(String tradeCore) {
    return new NetworkResource<List<OrderSpecBean>>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<List<OrderSpecBean>>> createCall() {
        // Fetches the entries for one trade code, passed through unchanged.
        return mineService.getOrderSpecBean(tradeCore);
      }

      @Override
      protected void saveCallResult(@NonNull List<OrderSpecBean> tradingRecordBean) {}
    }.asLiveData();
  }
  /**
   * 获取预付款记录
   *
   */
  public LiveData<Resource<RechargeRecordNewBean>> getRechargeRecord(
      int consumeType, Integer tradingParty, Integer type, String tradingType, int pageNum) {
    return new NetworkResource<RechargeRecordNewBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<RechargeRecordNewBean>> createCall() {
        // The caller's pageNum is placed second to last, followed by a fixed 10, so the argument
        // order differs from the order of this method's parameters.
        return mineService.getRechargeRecord(
            consumeType, tradingParty, type, tradingType, pageNum, 10);
      }

      @Override
      protected void saveCallResult(@NonNull RechargeRecordNewBean tradingRecordBean) {}
    }.asLiveData();
  }
  /**
   * 充值
   *
   */
  public LiveData<Resource<PaymentResultBean>> getRechargeInfo(
      String count,
      String buyEnterpriseId,
      String buyEnterprise,
      String tradingParty,
      String tradingPartyId,
      String payTypeCode ) {
    return new NetworkResource<PaymentResultBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<PaymentResultBean>> createCall() {
        // The six values are packed into a RepaymentRequest in the order they were received. The
        // service method named getWX receives that body.
        return mineService.getWX(
            new RepaymentRequest(count,buyEnterpriseId,buyEnterprise,tradingParty,tradingPartyId,payTypeCode));
      }

      @Override
      protected void saveCallResult(@NonNull PaymentResultBean paymentResultBean) {}
    }.asLiveData();
  }

  /**
   * 获取签约企业信息
   *
   */
  public LiveData<Resource<MineSignInfoBean>> getMineSignInfo() {
    return new NetworkResource<MineSignInfoBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<MineSignInfoBean>> createCall() {
        // Takes no arguments. Any scoping to the user is left to the server.
        return mineService.getMineSignInfo();
      }

      @Override
      protected void saveCallResult(@NonNull MineSignInfoBean infoBean) {}
    }.asLiveData();
  }
  /**
   * 获取签约配置信息
   *
   */
  public LiveData<Resource<SignInfoConfigBean>> getSignConfigInfo() {
    return new NetworkResource<SignInfoConfigBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<SignInfoConfigBean>> createCall() {
        // Also argument-free, like getMineSignInfo. The two calls can be issued independently in
        // any order.
        return mineService.getSignConfigInfo();
      }

      @Override
      protected void saveCallResult(@NonNull SignInfoConfigBean infoBean) {}
    }.asLiveData();
  }
  /**
   * 积分明细
   *
   */
  public LiveData<Resource<PointBean>> filterPointsDetails(
      String searchStartTime, String searchEndTime, String type, int currentPage) {
    return new NetworkResource<PointBean>(appExecutors) {
      @Override
      protected void saveCallResult(@NonNull PointBean pointBean) {
        // The only saveCallResult in this class that does anything. It writes the returned current
        // page to the error log under the tag dev and stores nothing.
        Log.e("dev", "" + pointBean.getCurrentPage());
      }

      @NonNull
      @Override
      protected LiveData<Result<PointBean>> createCall() {
        // The fourth field of PointsRequest is always the empty string here, and the page size is
        // fixed at 10. Enterprise id, time range, type and page are filled from the cached user
        // and the arguments.
        return mineService.filterIntegral(
            new PointsRequest(
                userDao.getUserSync().enterpriseId,
                searchStartTime,
                searchEndTime,
                "",
                type,
                currentPage,
                10));
      }
    }.asLiveData();
  }
  /**
   * 获取兑换记录
   *
   */
  public LiveData<Resource<ExchangeBean>> getExchangeRecord(int status, int pageNum) {
    return new NetworkResource<ExchangeBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<ExchangeBean>> createCall() {
        // Status and page come from the caller, and the page size is fixed at 10.
        return mineService.getExchangeRecordList(status, pageNum, 10);
      }

      @Override
      protected void saveCallResult(@NonNull ExchangeBean exchangeBean) {}
    }.asLiveData();
  }

  /**
   * 获取 收货单列表
   *
   */
  public LiveData<Resource<DeliveryOrderBean.DeliveryOrderListBean>> getDeliveryOrders(
      int page,
      int size,
      String searchKey,
      String receiptStatus,
      String deliveryStaTime,
      String deliveryEndTime,
      String receiptStaTime,
      String receiptEndTime,
      String materialCode) {
    return new NetworkResource<DeliveryOrderBean.DeliveryOrderListBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<DeliveryOrderBean.DeliveryOrderListBean>> createCall() {
        // Unlike most paged calls in this class, the page size here is the caller's size argument.
        // All eight filters pass through unchanged.
        return mineService.getDeliveryOrders(
            page,
            size,
            searchKey,
            receiptStatus,
            deliveryStaTime,
            deliveryEndTime,
            receiptStaTime,
            receiptEndTime,
            materialCode);
      }

      @Override
      protected void saveCallResult(@NonNull DeliveryOrderBean.DeliveryOrderListBean bean) {}
    }.asLiveData();
  }

  /**
   * 获取 收货单详情
   *
   */
  public LiveData<Resource<DeliveryOrderDetailBean>> getDeliveryOrderDetail(String orderDeliveryCode) {
    return new NetworkResource<DeliveryOrderDetailBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<DeliveryOrderDetailBean>> createCall() {
        // Forwards the delivery code to a service method spelled getDeliverOrderDetail.
        return mineService.getDeliverOrderDetail(orderDeliveryCode);
      }

      @Override
      protected void saveCallResult(@NonNull DeliveryOrderDetailBean bean) {}
    }.asLiveData();
  }

  /**
   * 验证 支付密码，以及相关开通时输入的密码
   *
   */
  public LiveData<Resource<Boolean>> confirmPassword(ConfirmPwBean body) {
    return new NetworkResource<Boolean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<Boolean>> createCall() {
        // The caller's ConfirmPwBean is sent as is. Which kind of password is checked is decided
        // by what the caller put in the bean.
        return mineService.confirmPwByType(body);
      }

      @Override
      protected void saveCallResult(@NonNull Boolean bean) {}
    }.asLiveData();
  }

  /**
   * 通过密码 修改手机号
   *
   */
  public LiveData<Resource<String>> changeMobileByPassword(ConfirmPwBean body) {
    return new NetworkResource<String>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<String>> createCall() {
        // String concatenation turns the id into text whatever its declared type, so the bean
        // always receives a String.
        String userId = "" + userDao.getUserSync().userId;
        // Writes into the caller's own bean object, so after this runs the caller's ConfirmPwBean
        // also carries the cached user's id.
        body.setUserId(userId);
        return mineService.changeMobileByPw(body);
      }

      @Override
      protected void saveCallResult(@NonNull String bean) {}
    }.asLiveData();
  }

  /**
   * 获取 我的-视频资源
   *
   */
  public LiveData<Resource<List<VideoResourceBean>>> getVideoResource() {
    return new NetworkResource<List<VideoResourceBean>>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<List<VideoResourceBean>>> createCall() {
        // The resource key is a fixed string, so every call requests the same resource group.
        return mineService.getVideoResource("APP_DEMO_VIDEO");
      }

      @Override
      protected void saveCallResult(@NonNull  List<VideoResourceBean> bean) {}
    }.asLiveData();
  }

  /**
   * 获取 服务热线 电话
   *
   */
  public LiveData<Resource<List<ServiceTelBean>>> getServiceTelResource() {
    return new NetworkResource<List<ServiceTelBean>>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<List<ServiceTelBean>>> createCall() {
        // Takes no arguments and returns a plain list.
        return mineService.getServiceTelResource();
      }

      @Override
      protected void saveCallResult(@NonNull  List<ServiceTelBean> bean) {}
    }.asLiveData();
  }

  /**
   * 根据登录手机号和企业名称 获取 比对用户信息
   *
   */
  public LiveData<Resource<CompareUserBean>> getCompareUserResource() {
    return new NetworkResource<CompareUserBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<CompareUserBean>> createCall() {
        // Pairs the stored login phone with the cached user's enterprise name. Both are read when
        // createCall runs.
        String mobile = getLoginPhoneNumber();
        String enterpriseName = userDao.getUserSync().enterpriseName;
        return mineService.getCompareUserResource(mobile, enterpriseName);
      }

      @Override
      protected void saveCallResult(@NonNull CompareUserBean bean) {}
    }.asLiveData();
  }

  /**
   * 获取 校图功能 涂层参数
   *
   */
  public LiveData<Resource<ProofingBean>> getProofingImgResource(ImageRequestBean body) {
    return new NetworkResource<ProofingBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<ProofingBean>> createCall() {
        // This overload sends a single ImageRequestBean body. It is chosen by the argument type
        // and differs from the multipart overload below and from the String overload further down.
        return mineService.getProofingImgResource(body);
      }

      @Override
      protected void saveCallResult(@NonNull  ProofingBean bean) {}
    }.asLiveData();
  }

  public LiveData<Resource<ProofingBean>> getProofingImgResource( MultipartBody.Part coverageFile,
                                                                  Map<String, RequestBody> body) {
    return new NetworkResource<ProofingBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<ProofingBean>> createCall() {
        // Multipart form: the file part plus a map of named text parts, both passed through
        // unchanged.
        return mineService.getProofingImgResource(coverageFile,body);
      }

      @Override
      protected void saveCallResult(@NonNull  ProofingBean bean) {}
    }.asLiveData();
  }

  /**
   * 获取 校图功能 样本 列表
   *
   */
  public LiveData<Resource<ProofingFolderBean>> getProofingFolderResource(int page, int size, String searchKey) {
    return new NetworkResource<ProofingFolderBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<ProofingFolderBean>> createCall() {
        // Page, size and search key all come from the caller.
        return mineService.getProofingFolderResource(page, size,searchKey);
      }

      @Override
      protected void saveCallResult(@NonNull  ProofingFolderBean bean) {}
    }.asLiveData();
  }

  /**
   *  获取 校图功能 涂层信息
   *
   */
  public LiveData<Resource<ProofingFolderBean>> getProofingImgResource(String coverageFileId) {
    return new NetworkResource<ProofingFolderBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<ProofingFolderBean>> createCall() {
        // Same service method name as the overloads above, but this one takes the id as a String
        // and yields ProofingFolderBean rather than ProofingBean.
        return mineService.getProofingImgResource(coverageFileId);
      }

      @Override
      protected void saveCallResult(@NonNull  ProofingFolderBean  bean) {}
    }.asLiveData();
  }

  /**
   *  上传校图文件
   *
   */
  public LiveData<Resource<UploadProofingBean>> uploadProofingFile(MultipartBody.Part body) {
    return new NetworkResource<UploadProofingBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<UploadProofingBean>> createCall() {
        // Uploads the prepared multipart part unchanged. The result type is UploadProofingBean.
        return mineService.uploadProofingFile(body);
      }

      @Override
      protected void saveCallResult(@NonNull  UploadProofingBean  bean) {}
    }.asLiveData();
  }

  /**
   *  请求校图
   *
   */
  public LiveData<Resource<ProofingApplyBean>> proofingApplyResource(ProofingApplyRequestBean bean) {
    return new NetworkResource<ProofingApplyBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<ProofingApplyBean>> createCall() {
        // The request bean is passed through. The anonymous class's saveCallResult parameter
        // shares the name bean but is a different variable.
        return mineService.proofingApplyResource(bean);
      }

      @Override
      protected void saveCallResult(@NonNull  ProofingApplyBean  bean) {}
    }.asLiveData();
  }

  /**
   *  扣减 可用次数
   *
   */
  public LiveData<Resource<String>> reduceUsableCountResource(int count) {
    return new NetworkResource<String>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<String>> createCall() {
        // The count comes from the caller, and the enterprise id is taken from the cached user and
        // converted to text with String.valueOf before sending.
        ReduceUsableCountRequestBean bean = new ReduceUsableCountRequestBean();
        bean.setCount(count);
        bean.setEnterpriseId(String.valueOf(userDao.getUserSync().enterpriseId));
        return mineService.reduceUsableCountResource(bean);
      }

      @Override
      protected void saveCallResult(@NonNull  String r) {}
    }.asLiveData();
  }

  /**
   * 保存文件
   *
   */
  public LiveData<Resource<String>> saveFileResource(ProofingSaveRequestBean  body) {
    return new NetworkResource<String>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<String>> createCall() {
        // The caller's ProofingSaveRequestBean is sent unchanged. editFileNameResource below takes
        // the same bean type.
        return mineService.saveFileResource(body);
      }

      @Override
      protected void saveCallResult(@NonNull  String r) {}
    }.asLiveData();
  }

  /**
   * 重命名
   *
   */
  public LiveData<Resource<String>> editFileNameResource(ProofingSaveRequestBean  body) {
    return new NetworkResource<String>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<String>> createCall() {
        // Same request type as saveFileResource, sent to a different service method, so the
        // caller's bean decides the content of both.
        return mineService.editFileNameResource(body);
      }

      @Override
      protected void saveCallResult(@NonNull  String r) {}
    }.asLiveData();
  }

  /**
   *  获取 个人信息
   *
   */
  public LiveData<Resource<WalletUserInfoBean>> getWalletUserInfo() {
    return new NetworkResource<WalletUserInfoBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<WalletUserInfoBean>> createCall() {
        String enterpriseId = "";
        // enterpriseId holds the cached user's enterprise id as text. A null dao or a missing cached
        // user leaves it empty, which leads to the 1001 result below. The same guard is repeated
        // in the methods that follow.
        if(userDao != null && userDao.getUserSync() != null){
          enterpriseId = String.valueOf(userDao.getUserSync().enterpriseId);
        }
        if (TextUtils.isEmpty(enterpriseId)) {
          MutableLiveData<Result<WalletUserInfoBean>> liveData = new MutableLiveData<>();
          liveData.postValue(new Result<WalletUserInfoBean>("请重新登录", 1001));
          return liveData;
        }
        // The supplier id is read only after the enterprise-id guard passes and is not checked for
        // emptiness, unlike in getWalletInfo.
        String supplierId = KV.get("supplier_id");
        return mineService.getWalletUserInfo(enterpriseId, supplierId);
      }

      @Override
      protected void saveCallResult(@NonNull  WalletUserInfoBean r) {}
    }.asLiveData();
  }

  /**
   *  个人实名签约 校验
   *
   */
  public LiveData<Resource<XYTSignInvalidateBean>> realNameInvalidate() {
    return new NetworkResource<XYTSignInvalidateBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<XYTSignInvalidateBean>> createCall() {
        String enterpriseId = "";
        if(userDao != null && userDao.getUserSync() != null){
          enterpriseId = String.valueOf(userDao.getUserSync().enterpriseId);
        }
        if (TextUtils.isEmpty(enterpriseId)) {
          MutableLiveData<Result<XYTSignInvalidateBean>> liveData = new MutableLiveData<>();
          liveData.postValue(new Result<XYTSignInvalidateBean>("请重新登录", 1001));
          return liveData;
        }
        // Sends only the enterprise id text obtained from the guard above.
        return mineService.realNameSignInvalidate(enterpriseId);
      }

      @Override
      protected void saveCallResult(@NonNull  XYTSignInvalidateBean r) {}
    }.asLiveData();
  }

  /**
   *  获取 个人实名签约 url
   *
   */
  public LiveData<Resource<XYTSignInvalidateBean>> getRealNameSignUrl() {
    return new NetworkResource<XYTSignInvalidateBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<XYTSignInvalidateBean>> createCall() {
        String enterpriseId = "";
        if(userDao != null && userDao.getUserSync() != null){
          enterpriseId = String.valueOf(userDao.getUserSync().enterpriseId);
        }
        if (TextUtils.isEmpty(enterpriseId)) {
          MutableLiveData<Result<XYTSignInvalidateBean>> liveData = new MutableLiveData<>();
          liveData.postValue(new Result<XYTSignInvalidateBean>("请重新登录", 1001));
          return liveData;
        }
        XYTSignInvalidateBean bean = new XYTSignInvalidateBean();
        // Integer.parseInt throws NumberFormatException unless enterpriseId is decimal digits within int
        // range. This path therefore depends on String.valueOf of enterpriseId producing a plain
        // number. The empty case is already returned above, so it never reaches this parse.
        bean.setEnterpriseId(Integer.parseInt(enterpriseId));
        // A fixed return address string is sent with every request for the signing address.
        bean.setReturnUrl("wg://back");
        // The bean carries the parsed numeric enterprise id and the fixed return address. The
        // service method is spelled getRealNameSingUrl.
        return mineService.getRealNameSingUrl(bean);
      }

      @Override
      protected void saveCallResult(@NonNull  XYTSignInvalidateBean r) {}
    }.asLiveData();
  }

  /**
   *  获取 开通申请 企业信息
   *
   */
  public LiveData<Resource<XYTWalletApplyBean>> getApplyCompanyInfo() {
    return new NetworkResource<XYTWalletApplyBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<XYTWalletApplyBean>> createCall() {
        String enterpriseId = "";
        if(userDao != null && userDao.getUserSync() != null){
          enterpriseId = String.valueOf(userDao.getUserSync().enterpriseId);
        }
        if (TextUtils.isEmpty(enterpriseId)) {
          MutableLiveData<Result<XYTWalletApplyBean>> liveData = new MutableLiveData<>();
          liveData.postValue(new Result<XYTWalletApplyBean>("请重新登录", 1001));
          return liveData;
        }
        // Uses the same guard as the methods above, then sends the enterprise id as text.
        return mineService.getApplyCompanyInfo(enterpriseId);
      }

      @Override
      protected void saveCallResult(@NonNull  XYTWalletApplyBean r) {}
    }.asLiveData();
  }

  /**
   *  开通 XYT 钱包
   *
   */
  public LiveData<Resource<XYTWalletApplyBean>> applyOpenXYTWallet(XYTWalletApplyBean body) {
    return new NetworkResource<XYTWalletApplyBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<XYTWalletApplyBean>> createCall() {
        // The caller's bean is sent unchanged. No enterprise id is read from the cache here,
        // unlike getApplyCompanyInfo.
        return mineService.applyOpenXYTWallet(body);
      }

      @Override
      protected void saveCallResult(@NonNull  XYTWalletApplyBean r) {}
    }.asLiveData();
  }

  /**
   *  绑卡
   *
   */
  public LiveData<Resource<BindCardBean>> bindCard(BindCardBean body) {
    return new NetworkResource<BindCardBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<BindCardBean>> createCall() {
        // BindCardBean is both the request and the response type. Whatever fields the caller set
        // are sent.
        return mineService.bindCard(body);
      }

      @Override
      protected void saveCallResult(@NonNull  BindCardBean r) {}
    }.asLiveData();
  }

  /**
   *  获取 绑定 卡 列表
   *
   */
  public LiveData<Resource<List<BindCardBean>>> getBandCardList(String citicUserId) {
    return new NetworkResource<List<BindCardBean>>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<List<BindCardBean>>> createCall() {
        // Lists cards for the id given by the caller, not an id read from the cached user.
        return mineService.getBandCardList(citicUserId);
      }

      @Override
      protected void saveCallResult(@NonNull  List<BindCardBean> r) {}
    }.asLiveData();
  }

  /**
   *  解绑卡
   *
   */
  public LiveData<Resource<BindCardBean>> unbindCard(BindCardBean body) {
    return new NetworkResource<BindCardBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<BindCardBean>> createCall() {
        // Uses the same bean type as bindCard. The caller supplies every identifying field.
        return mineService.unbindCard(body);
      }

      @Override
      protected void saveCallResult(@NonNull  BindCardBean r) {}
    }.asLiveData();
  }

  public LiveData<Resource<RechargeRecordNewBean>> getXYTWalletRecord(
          String citicUserId, String searchMonth, String type, String searchDetail) {
    return new NetworkResource<RechargeRecordNewBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<RechargeRecordNewBean>> createCall() {
        // All four strings pass through. No page or size is sent, unlike getRechargeRecord.
        return mineService.getXYTWalletRechargeRecord(
                citicUserId, searchMonth, type, searchDetail);
      }

      @Override
      protected void saveCallResult(@NonNull RechargeRecordNewBean tradingRecordBean) {}
    }.asLiveData();
  }

  /**
   *  检查 签约 状态
   *
   */
  public LiveData<Resource<XYTSignInvalidateBean>> checkRulerSignStatus() {
    return new NetworkResource<XYTSignInvalidateBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<XYTSignInvalidateBean>> createCall() {
        String enterpriseId = "";
        if(userDao != null && userDao.getUserSync() != null){
          enterpriseId = String.valueOf(userDao.getUserSync().enterpriseId);
        }
        if (TextUtils.isEmpty(enterpriseId)) {
          MutableLiveData<Result<XYTSignInvalidateBean>> liveData = new MutableLiveData<>();
          liveData.postValue(new Result<XYTSignInvalidateBean>("请重新登录", 1001));
          return liveData;
        }
        // The enterprise id comes from the guard above, and the second argument is a fixed string.
        return mineService.checkRulerSign(enterpriseId, "CITIC");
      }

      @Override
      protected void saveCallResult(@NonNull  XYTSignInvalidateBean r) {}
    }.asLiveData();
  }

  /**
   *  获取 签约 url
   *
   */
  public LiveData<Resource<XYTSignInvalidateBean>> getRulerSignUrl(XYTSignInvalidateBean body) {
    return new NetworkResource<XYTSignInvalidateBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<XYTSignInvalidateBean>> createCall() {
        // Forwards the caller's bean unchanged, without the cached-user guard the nearby methods
        // use.
        return mineService.getRulerSignUrl(body);
      }

      @Override
      protected void saveCallResult(@NonNull  XYTSignInvalidateBean r) {}
    }.asLiveData();
  }

  /**
   *  兑换
   *
   */
  public LiveData<Resource<BindCardBean>> exchange(String amount, String payPassword) {
    return new NetworkResource<BindCardBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<BindCardBean>> createCall() {
        String enterpriseId = "";
        if(userDao != null && userDao.getUserSync() != null){
          enterpriseId = String.valueOf(userDao.getUserSync().enterpriseId);
        }
        if (TextUtils.isEmpty(enterpriseId)) {
          MutableLiveData<Result<BindCardBean>> liveData = new MutableLiveData<>();
          liveData.postValue(new Result<BindCardBean>("请重新登录", 1001));
          return liveData;
        }
        // BindCardBean is reused as the request body, carrying only the enterprise id, the amount
        // and the pay password. All three are text.
        BindCardBean bean = new BindCardBean();
        bean.setEnterpriseId(enterpriseId);
        bean.setAmount(amount);
        bean.setPayPassword(payPassword);
        // Reached only when an enterprise id was found. Otherwise the 1001 result above has
        // already been returned.
        return mineService.exchange(bean);
      }

      @Override
      protected void saveCallResult(@NonNull  BindCardBean r) {}
    }.asLiveData();
  }

  /**
   *  获取 银行列表
   *
   */
  public LiveData<Resource<BankSearchResultBean>> getBankCodeList(String search, int page, int size) {
    return new NetworkResource<BankSearchResultBean>(appExecutors) {
      @NonNull
      @Override
      protected LiveData<Result<BankSearchResultBean>> createCall() {
        // Search, page and size all come from the caller, and the result is a
        // BankSearchResultBean.
        return mineService.getBankCodeList(search, page, size);
      }

      @Override
      protected void saveCallResult(@NonNull  BankSearchResultBean r) {}
    }.asLiveData();
  }
}
