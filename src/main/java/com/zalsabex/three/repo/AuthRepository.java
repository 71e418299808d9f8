/*
 * Wraps the AuthService endpoints for login, registration, verification codes, passwords,
 * suppliers, uploads and account removal as LiveData streams. Most public methods return an
 * anonymous NetworkResource whose createCall builds the service call, often taking ids from the
 * user returned by UserDao.getUserSync, and whose saveCallResult handles the returned item; many
 * of those save nothing. login, register and complete share one saving pattern: the token and user
 * DAOs are cleared and refilled, the token is re-put under "current_user_token" through KV, and
 * supplier id and logo are put under "supplier_id" and "supplier_logo". logout, the getUserInfo
 * variants and the unregister pair answer with a ready-made Result carrying code 1001 when no user
 * is available, and make no service call. clearCache, clearToken and invalidateToken clear the
 * DAOs and blank the supplier keys.
 */
package com.zalsabex.three.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.repo.api.AuthService;
import com.zalsabex.three.repo.api.BuyerInfoBean;
import com.zalsabex.three.repo.api.ChangePasswordRequest;
import com.zalsabex.three.repo.api.CheckMobileExistBean;
import com.zalsabex.three.repo.api.CheckRegister;
import com.zalsabex.three.repo.api.CompleteRequest;
import com.zalsabex.three.repo.api.EnterpriseBean;
import com.zalsabex.three.repo.api.ForgetPasswordRequest;
import com.zalsabex.three.repo.api.ForgotPwdBean;
import com.zalsabex.three.repo.api.Login;
import com.zalsabex.three.repo.api.ModifyMobileRequest;
import com.zalsabex.three.repo.api.NullBean;
import com.zalsabex.three.repo.api.QiNiuBean;
import com.zalsabex.three.repo.api.RegisterRequest;
import com.zalsabex.three.repo.api.Result;
import com.zalsabex.three.repo.api.SupplierBean;
import com.zalsabex.three.repo.api.SupplierChangeBean;
import com.zalsabex.three.repo.api.UnRegisterBean;
import com.zalsabex.three.repo.api.UploadCameraRequest;
import com.zalsabex.three.repo.api.UploadIssueRequest;
import com.zalsabex.three.repo.api.UploadResultBean;
import com.zalsabex.three.repo.api.UserInfoBean;
import com.zalsabex.three.repo.data.dao.TokenDao;
import com.zalsabex.three.repo.data.dao.UserDao;
import com.zalsabex.three.repo.data.entity.Token;
import com.zalsabex.three.repo.data.entity.User;
import com.zalsabex.three.utils.AppExecutors;
import com.zalsabex.three.utils.DubSha1Md5;
import com.zalsabex.three.utils.Storage;
import com.zalsabex.three.vo.Resource;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class AuthRepository {

    /**
     * Storage key under which login and register keep the phone number the user signed in with;
     * getLoginPhoneNumber reads it back with the same key.
     */
    private static final String PHONE_NUMBER = "auth_repository_phone_number";

    /**
     * Cleared and refilled with a single Token.of(item.token) on each login, register or complete
     * that saves, and cleared by clearCache.
     */
    private final TokenDao tokenDao;

    /**
     * Holds the signed-in user; getUserSync is read inside many createCall bodies for userId and
     * enterpriseId, and getUser backs getUser and isLogin.
     */
    private final UserDao userDao;

    private final AppExecutors appExecutors;

    private final Storage storage;

    /**
     * Not final so setAuthService can swap it; each anonymous createCall reads this field when it
     * runs, not when the resource object is built.
     */
    private AuthService authService;

    /**
     * Only stores the collaborators; nothing is fetched or read here.
     */
    public AuthRepository(AuthService authService, TokenDao tokenDao, UserDao userDao,
                          Storage storage, AppExecutors appExecutors) {
        this.authService = authService;
        this.tokenDao = tokenDao;
        this.userDao = userDao;
        this.appExecutors = appExecutors;
        this.storage = storage;
    }

    /**
     * Replaces the service for every createCall that runs after this call, including ones on
     * resources already returned but not yet started.
     */
    public void setAuthService(AuthService authService) {
        this.authService = authService;
    }

    /**
     * registerOrLogin, code and password are passed through unchanged into Login.Request; which
     * are used depends on the service.
     */
    public LiveData<Resource<Login>> login(String mobile, String code, String password,
                                           int registerOrLogin) {
        return new NetworkResource<Login>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull Login item) {
                // These three puts run for every login result before any branching; a missing
                // permission object makes both flags false, and item.user is read here without a
                // null check, so a result must carry a user.
                KV.put("main_company_tag", item.permission != null && item.permission.isSlaveFactoryFlag());
                KV.put("main_has_sub_company", item.permission != null && item.permission.isHasSlaveFactory());
                KV.put("short_name_key", item.user.shortName);


                if (item.getCurrentSupplier() != null
                        && item.getCurrentSupplier().getSuppliers() != null
                        && item.getCurrentSupplier().getSuppliers().size() > 0) {
                    // The server-chosen current supplier wins; otherwise the first list entry is
                    // used. Example: suppliers [A, B] and no current supplier gives supplier_id =
                    // A's enterprise id and A's logo.
                    if (item.getCurrentSupplier() != null &&
                            item.getCurrentSupplier().getCurrentSupplier() != null) {
                        KV.put("supplier_id", item.getCurrentSupplier()
                                .getCurrentSupplier().getEnterpriseId());
                        KV.put("supplier_logo", item.getCurrentSupplier()
                                .getCurrentSupplier().getAppLogoImg());
                    } else {
                        if (item.getCurrentSupplier().getSuppliers() == null || item.getCurrentSupplier().getSuppliers().size() == 0) {
                            return;
                        }
                        Login.CurrentSupplierItem currentSupplierItem = item.getCurrentSupplier().getSuppliers().get(0);
                        KV.put("supplier_id", currentSupplierItem.getEnterpriseId());
                        KV.put("supplier_logo", currentSupplierItem.getAppLogoImg());
                    }

                    if (item.user != null) {
                        KV.put("user", new Gson().toJson(item.user));
                    }

                    // The DAO is cleared before the new token is added and the KV token key is
                    // removed before being re-put, so the previous session's token is not left
                    // beside the new one.
                    tokenDao.clear();
                    tokenDao.addToken(Token.of(item.token));
                    KV.remove("current_user_token");
                    KV.put("current_user_token", item.token);

                    // The user row is replaced the same way, and the phone passed to login (not
                    // one from the response) is stored for getLoginPhoneNumber.
                    userDao.clear();
                    userDao.addUser(item.user);
                    storage.setItem(PHONE_NUMBER, mobile);

                    // LOGIN_TAG is only put when the server named a current supplier; with only a
                    // list, the earlier value under that key stays as it was.
                    if (item.getCurrentSupplier().getCurrentSupplier() != null){
                        KV.put("LOGIN_TAG", item.loginTag);
                    }

                }


                // Path for accounts with no suppliers: supplier_id is blanked but supplier_logo
                // and LOGIN_TAG are left untouched, then token, user and phone are saved exactly
                // as in the supplier path.
                if (item.getCurrentSupplier() == null ||
                        item.getCurrentSupplier().getSuppliers() == null
                        || item.getCurrentSupplier().getSuppliers().size() == 0) {
                    KV.put("supplier_id", "");
                    if (item.user != null) {
                        KV.put("user", new Gson().toJson(item.user));
                    }

                    tokenDao.clear();
                    tokenDao.addToken(Token.of(item.token));
                    KV.remove("current_user_token");
                    KV.put("current_user_token", item.token);

                    userDao.clear();
                    userDao.addUser(item.user);
                    storage.setItem(PHONE_NUMBER, mobile);


                }

            }

            @Override
            @NonNull
            protected LiveData<Result<Login>> createCall() {
                // Reads the "jpush_id" key with "" as the default, so a missing value still builds
                // a request; the flag "app" and a trailing empty string are fixed for every login.
                String jpushId = KV.get("jpush_id", "");
                String flag = "app";
                Login.Request requestBody = new Login.Request(mobile, code, password, registerOrLogin, jpushId, flag, "");
                return authService.login(requestBody);
            }
        }.asLiveData();
    }


    /**
     * Pass-through check of phone and code; the answer only travels back through the resource and
     * nothing is stored.
     */
    public LiveData<Resource<String>> checkPhone(String phone, String code) {
        return new NetworkResource<String>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull String item) {
                // do nothing
            }

            @Override
            @NonNull
            protected LiveData<Result<String>> createCall() {
                return authService.checkPhone(phone, code);
            }
        }.asLiveData();
    }

    /**
     * Builds the request from the phone, the stored user's id and the captcha; pwd is not part of
     * the request, and a stored user must exist or user.userId throws.
     */
    @Deprecated
    public LiveData<Resource<String>> modifyMobile(String phone,
                                                   String pwd,
                                                   String captcha) {
        return new NetworkResource<String>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull String item) {
                // do nothing
            }

            @Override
            @NonNull
            protected LiveData<Result<String>> createCall() {
                User user = userDao.getUserSync();
                ModifyMobileRequest data = new ModifyMobileRequest(phone,
                        String.valueOf(user.userId), captcha);
                return authService.modifyMobile(data);
            }
        }.asLiveData();
    }

    /**
     * Asks the service whether the phone is registered; the CheckMobileExistBean is handed back
     * untouched.
     */
    public LiveData<Resource<CheckMobileExistBean>> checkMobileExist(String phone) {
        return new NetworkResource<CheckMobileExistBean>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull CheckMobileExistBean item) {

            }

            @Override
            @NonNull
            protected LiveData<Result<CheckMobileExistBean>> createCall() {
                return authService.checkMobileExist(phone);
            }
        }.asLiveData();
    }

    /**
     * Requests a verification code using phone, password and captcha together; the three
     * verification-code methods below take only a phone and each call a different endpoint.
     */
    public LiveData<Resource<String>> getCode(String phone, String pwd, String captcha) {
        return new NetworkResource<String>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull String item) {
                // do nothing
            }

            @Override
            @NonNull
            protected LiveData<Result<String>> createCall() {
                return authService.getVerificationCode(phone, pwd, captcha);
            }
        }.asLiveData();
    }
    public LiveData<Resource<String>> getLoginCode(String phone) {
        return new NetworkResource<String>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull String item) {
                // do nothing
            }

            @Override
            @NonNull
            protected LiveData<Result<String>> createCall() {
                return authService.getVerificationCodeMulti(phone);
            }
        }.asLiveData();
    }

    public LiveData<Resource<String>> getPutNewPhoneCode(String phone) {
        return new NetworkResource<String>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull String item) {
                // do nothing
            }

            @Override
            @NonNull
            protected LiveData<Result<String>> createCall() {
                return authService.getVerifyCodePutNewPhone(phone);
            }
        }.asLiveData();
    }

    public LiveData<Resource<String>> getPayCode(String phone) {
        return new NetworkResource<String>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull String item) {
                // do nothing
            }

            @Override
            @NonNull
            protected LiveData<Result<String>> createCall() {
                return authService.getVerificationPayCode(phone);
            }
        }.asLiveData();
    }

    /**
     * Unlike login, register saves nothing unless the supplier list is non-empty, and then always
     * takes the first supplier; with no suppliers the token is not stored at all.
     */
    public LiveData<Resource<Login>> register(String phone,
                                              int registerType, String pwd,
                                              String code, String inviteCode) {
        return new NetworkResource<Login>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull Login item) {
                if (item.getCurrentSupplier() != null &&
                        item.getCurrentSupplier().getSuppliers() != null
                        && item.getCurrentSupplier().getSuppliers().size() > 0) {
                    KV.put("supplier_id", item.getCurrentSupplier()
                            .getSuppliers().get(0).getEnterpriseId());
                    KV.put("supplier_logo", item.getCurrentSupplier()
                            .getSuppliers().get(0).getAppLogoImg());

                    tokenDao.clear();
                    tokenDao.addToken(Token.of(item.token));
                    KV.remove("current_user_token");
                    KV.put("current_user_token", item.token);

                    userDao.clear();
                    userDao.addUser(item.user);
                    // The phone argument, not a response field, is what getLoginPhoneNumber later
                    // returns.
                    storage.setItem(PHONE_NUMBER, phone);
                }

            }

            @Override
            @NonNull
            protected LiveData<Result<Login>> createCall() {
                RegisterRequest request = new RegisterRequest(phone, registerType, pwd, code, inviteCode);
                return authService.register(request);
            }
        }.asLiveData();
    }

    /**
     * Fields are chosen by creditType: 1 sends the license and unified credit code; any other
     * value sends the ID number and both ID photo references. Unused fields for each case are
     * simply not passed.
     */
    public LiveData<Resource<Login>> complete(String corporateName,
                                              String enterpriseLicense,
                                              String unifiedSocialCreditCode,
                                              String shortName,
                                              String enterpriseName,
                                              int creditType,
                                              String idNumber,
                                              String idFontPic,
                                              String idBackPic,
                                              String qq
    ) {
        return new NetworkResource<Login>(appExecutors) {
            // Same saving rule as register (first supplier, only when the list is non-empty),
            // except that the phone is not written to storage.
            @Override
            protected void saveCallResult(@NonNull Login item) {
                if (item.getCurrentSupplier() != null &&
                        item.getCurrentSupplier().getSuppliers() != null
                        && item.getCurrentSupplier().getSuppliers().size() > 0) {
                    KV.put("supplier_id", item.getCurrentSupplier()
                            .getSuppliers().get(0).getEnterpriseId());
                    KV.put("supplier_logo", item.getCurrentSupplier()
                            .getSuppliers().get(0).getAppLogoImg());

                    tokenDao.clear();
                    tokenDao.addToken(Token.of(item.token));
                    KV.remove("current_user_token");
                    KV.put("current_user_token", item.token);

                    userDao.clear();
                    userDao.addUser(item.user);
                }
            }

            @Override
            @NonNull
            protected LiveData<Result<Login>> createCall() {
                // Needs a stored user for userId; a null from getUserSync would throw when
                // user.userId is read.
                User user = userDao.getUserSync();
                if (creditType == 1) {
                    return authService.completeEnterprise(
                            new CompleteRequest(corporateName, enterpriseLicense,
                                    unifiedSocialCreditCode, shortName, enterpriseName, user.userId, creditType, qq));
                } else {
                    return authService.completeEnterprise(
                            new CompleteRequest(corporateName, shortName,
                                    enterpriseName, idNumber, idFontPic, idBackPic, user.userId, creditType, qq));
                }

            }
        }.asLiveData();
    }


    /**
     * Sends the issue request together with the order id; the echoed UploadIssueRequest is
     * returned without saving.
     */
    public LiveData<Resource<UploadIssueRequest>> applyAfterSale(UploadIssueRequest uploadIssueRequest, String orderId) {
        return new NetworkResource<UploadIssueRequest>(appExecutors) {
            @Override
            @NonNull
            protected LiveData<Result<UploadIssueRequest>> createCall() {
                return authService.applyAfterSale(uploadIssueRequest, orderId);
            }

            @Override
            protected void saveCallResult(@NonNull UploadIssueRequest item) {

            }
        }.asLiveData();
    }

    /**
     * Pass-through upload of the photo record; the returned UploadCameraRequest is not stored.
     */
    public LiveData<Resource<UploadCameraRequest>> orderPhotoRecord(UploadCameraRequest uploadCameraRequest) {
        return new NetworkResource<UploadCameraRequest>(appExecutors) {
            @Override
            @NonNull
            protected LiveData<Result<UploadCameraRequest>> createCall() {
                return authService.orderPhotoRecord(uploadCameraRequest);
            }

            @Override
            protected void saveCallResult(@NonNull UploadCameraRequest item) {

            }
        }.asLiveData();
    }


    /**
     * Two steps: systemConfigPic supplies a Qiniu upload token, then UploadManager.put sends the
     * local file under a random 18-character key. The result only appears if the returned
     * MediatorLiveData is observed, since a MediatorLiveData only listens to its sources while it
     * has active observers.
     */
    public MediatorLiveData<Resource<String>> uploadPic(String file) {
        final MediatorLiveData<Resource<String>> data = new MediatorLiveData<>();
        // The source is never removed, so each value systemConfigPic emits while observed starts
        // another upload.
        data.addSource(authService.systemConfigPic(), result -> {
            if (result.isSuccessful()) {
                QiNiuBean qiNiuBean = result.data;
                String imageToken = qiNiuBean.getQiniuUpToken();
                UploadManager uploadManager = new UploadManager();
                String key = DubSha1Md5.getRandomString(18);
                // The completion callback can arrive off the main thread, so postValue rather than
                // setValue publishes its outcome; a non-empty returned key means success and that
                // key becomes the resource data.
                uploadManager.put(file, key, imageToken, (key1, info, res) -> {
                    if (!TextUtils.isEmpty(key1)) {
                        data.postValue(Resource.success(key1));
                    } else {
                        // An empty or null returned key is treated as failure, and the upload
                        // info's error text becomes the error message.
                        data.postValue(Resource.error(info.error, null));
                    }
                }, null);
            } else {
                data.postValue(Resource.error(result.message, null));
            }
        });
        return data;
    }


    /**
     * Straight LiveData from the DAO; it follows later clear and addUser calls made by the other
     * methods.
     */
    public LiveData<User> getUser() {
        return userDao.getUser();
    }

    /**
     * Sends the image as a multipart form with four text parts (a fixed number string, the
     * "supplier_id" value or "", the stored user's id and type "0") plus the file part named
     * "file".
     */
    private LiveData<Resource<UploadResultBean>> uploadPicNew(String path) {
        return new NetworkResource<UploadResultBean>(appExecutors) {
            @Override
            @NonNull
            protected LiveData<Result<UploadResultBean>> createCall() {
                File file = new File(path);
                String fuxData = "1621914047691";

                RequestBody fuxNo = RequestBody.create(fuxData, MediaType.parse("multipart/form-data"));
                RequestBody organizationNo = RequestBody.create(KV.get("supplier_id", ""), MediaType.parse("multipart/form-data"));
                RequestBody uid = RequestBody.create(String.valueOf(userDao.getUserSync().userId), MediaType.parse("multipart/form-data"));
                RequestBody type = RequestBody.create("0", MediaType.parse("multipart/form-data"));
                // The suffix test is case-sensitive: "a.png" is sent as image/png, while "a.PNG"
                // or "a.jpg" go as image/jpeg.
                RequestBody fileBody = path.endsWith("png") ? RequestBody.create(file, MediaType.parse("image/png"))
                        : RequestBody.create(file, MediaType.parse("image/jpeg"));
                MultipartBody.Part bodyPart = MultipartBody.Part.createFormData("file", file
                        .getName(), fileBody);
                return authService.uploadPic2Service(
                        fuxNo,
                        organizationNo,
                        uid,
                        type,
                        bodyPart);
            }

            @Override
            protected void saveCallResult(@NonNull UploadResultBean item) {

            }
        }.asLiveData();
    }

    /**
     * True only when a user row exists and that user reports isValidUser; an empty table maps to
     * false.
     */
    public LiveData<Boolean> isLogin() {
        return Transformations.map(userDao.getUser(), user -> user != null && user.isValidUser());
    }

    /**
     * Returns whatever storage holds under PHONE_NUMBER, which is the phone last passed to a
     * saving login or register.
     */
    public String getLoginPhoneNumber() {
        return storage.getItem(PHONE_NUMBER);
    }

    /**
     * The clearing is queued on the disk IO executor, so this returns before the DAOs are empty; a
     * DAO read right after may still see the old rows.
     */
    public void clearCache() {
        appExecutors.diskIO().execute(() -> {
            if (userDao != null) {
                userDao.clear();
            }
            if (tokenDao != null) {
                tokenDao.clear();
            }
        });
    }

    /**
     * The supplier keys are blanked at once, while the DAO clearing from clearCache may still be
     * pending; the "current_user_token" key is not touched here.
     */
    public void clearToken() {
        clearCache();
        KV.put("supplier_id", "");
        KV.put("supplier_logo", "");
    }

    /**
     * A non-empty userId is sent as given; otherwise the stored user's id is used, and when there
     * is no stored user the call is replaced by a local Result with code 1001.
     */
    public LiveData<Resource<String>> logout(String userId) {
        return new NetworkResource<String>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull String item) {
                //do nothing
            }

            @Override
            @NonNull
            protected LiveData<Result<String>> createCall() {
                if (!TextUtils.isEmpty(userId)) {
                    return authService.logout(!TextUtils.isEmpty(userId) ? userId :
                            String.valueOf(userDao.getUserSync().userId));
                } else {
                    if (userDao.getUserSync() != null) {
                        return authService.logout(!TextUtils.isEmpty(userId) ? userId :
                                String.valueOf(userDao.getUserSync().userId));
                    } else {
                        // postValue delivers the message later on the main thread, so the returned
                        // LiveData is empty until then.
                        MutableLiveData<Result<String>> invalidationData = new MutableLiveData<>();
                        invalidationData.postValue(new Result<>("请重新登录", 1001));
                        return invalidationData;
                    }
                }
            }
        }.asLiveData();
    }

    /**
     * Saving only writes the QQ number under "use_qq"; the user info itself is just returned. The
     * id comes from the stored user, sent with the fixed second argument "8".
     */
    public LiveData<Resource<UserInfoBean>> getUserInfo() {
        return new NetworkResource<UserInfoBean>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull UserInfoBean item) {
                if (item != null) {
                    KV.put("use_qq", item.getQqNo());
                }
            }

            @Override
            @NonNull
            protected LiveData<Result<UserInfoBean>> createCall() {
                LiveData<Result<UserInfoBean>> dataInvalidData;
                if (userDao.getUserSync() != null) {
                    User user = userDao.getUserSync();
                    String id = String.valueOf(user.userId);
                    dataInvalidData = authService.getUserInfo(id, "8");
                } else {
                    dataInvalidData = new MutableLiveData<>();
                    ((MutableLiveData<Result<UserInfoBean>>) dataInvalidData).postValue(new Result<>("请重新登录", 1001));
                }
                return dataInvalidData;
            }
        }.asLiveData();
    }

    /**
     * Same request as getUserInfo, but the id comes from the JSON that login put under "user"
     * rather than from the DAO.
     */
    public LiveData<Resource<UserInfoBean>> getUserInfoByHawk() {
        return new NetworkResource<UserInfoBean>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull UserInfoBean item) {
                if (item != null) {
                    KV.put("use_qq", item.getQqNo());
                }
            }

            @Override
            @NonNull
            protected LiveData<Result<UserInfoBean>> createCall() {
                LiveData<Result<UserInfoBean>> dataInvalidData;
                if (!TextUtils.isEmpty(KV.get("user"))) {
                    String json = KV.get("user");
                    // Any failure while parsing or reading the id, such as malformed JSON or a
                    // null parse result, ends in the 1001 Result instead of a service call.
                    try {
                        User user = new Gson().fromJson(json, User.class);
                        String id = String.valueOf(user.userId);
                        dataInvalidData = authService.getUserInfo(id, "8");
                    } catch (Exception e) {
                        dataInvalidData = new MutableLiveData<>();
                        ((MutableLiveData<Result<UserInfoBean>>) dataInvalidData).postValue(new Result<>("请重新登录", 1001));
                    }
                } else {
                    dataInvalidData = new MutableLiveData<>();
                    ((MutableLiveData<Result<UserInfoBean>>) dataInvalidData).postValue(new Result<>("请重新登录", 1001));
                }
                return dataInvalidData;
            }
        }.asLiveData();
    }

    /**
     * Uses the caller's user object instead of stored data; a null user yields the 1001 Result
     * and, unlike the other two variants, nothing is saved.
     */
    public LiveData<Resource<UserInfoBean>> getUserInfo(User user) {
        return new NetworkResource<UserInfoBean>(appExecutors) {
            @Override
            @NonNull
            protected LiveData<Result<UserInfoBean>> createCall() {
                LiveData<Result<UserInfoBean>> dataInvalidData;
                if (user != null) {
                    String id = String.valueOf(user.userId);
                    dataInvalidData = authService.getUserInfo(id, "8");
                } else {
                    dataInvalidData = new MutableLiveData<>();
                    ((MutableLiveData<Result<UserInfoBean>>) dataInvalidData).postValue(new Result<>("请重新登录", 1001));
                }
                return dataInvalidData;
            }

            @Override
            protected void saveCallResult(@NonNull UserInfoBean item) {
                //do nothing
            }

        }.asLiveData();
    }


    /**
     * Same effect as clearToken.
     */
    public void invalidateToken() {
        clearToken();
    }

    /**
     * enterpriseId comes from the stored user, so a stored user must exist before this runs.
     */
    public LiveData<Resource<NullBean>> forgetPassword(String payPassword, String verificationCode) {
        return new NetworkResource<NullBean>(appExecutors) {
            @Override
            @NonNull
            protected LiveData<Result<NullBean>> createCall() {
                int enterpriseId = userDao.getUserSync().enterpriseId;
                ForgetPasswordRequest request = new ForgetPasswordRequest(enterpriseId, payPassword, verificationCode);
                return authService.forgetPassword(request);
            }

            @Override
            protected void saveCallResult(@NonNull NullBean item) {
                //do nothing
            }
        }.asLiveData();
    }

    /**
     * Builds a ChangePasswordRequest from the stored user's enterpriseId and the two passwords.
     */
    public LiveData<Resource<NullBean>> changePayPwd(String oldPassword, String newPassword) {
        return new NetworkResource<NullBean>(appExecutors) {
            @Override
            @NonNull
            protected LiveData<Result<NullBean>> createCall() {
                int enterpriseId = userDao.getUserSync().enterpriseId;
                ChangePasswordRequest request = new ChangePasswordRequest(enterpriseId, oldPassword, newPassword);
                return authService.changePayPwd(request);
            }

            @Override
            protected void saveCallResult(@NonNull NullBean item) {
                //do nothing
            }
        }.asLiveData();
    }
    /**
     * Builds the same request and calls the same changePayPwd endpoint as changePayPwd, so both
     * methods send identical data.
     */
    public LiveData<Resource<NullBean>> settingPayPwd(String oldPassword, String newPassword) {
        return new NetworkResource<NullBean>(appExecutors) {
            @Override
            @NonNull
            protected LiveData<Result<NullBean>> createCall() {
                int enterpriseId = userDao.getUserSync().enterpriseId;
                ChangePasswordRequest request = new ChangePasswordRequest(enterpriseId, oldPassword, newPassword);
                return authService.changePayPwd(request);
            }

            @Override
            protected void saveCallResult(@NonNull NullBean item) {
                //do nothing
            }
        }.asLiveData();
    }

    /**
     * The stored user is replaced with the caller's user only when the service reports
     * isChangeFlag true; a false flag leaves the DAO as it was.
     */
    public LiveData<Resource<SupplierChangeBean>> changeSupplier(String enterpriseId, User user) {

        return new NetworkResource<SupplierChangeBean>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull SupplierChangeBean item) {
                if (item.isChangeFlag()) {
                    if (userDao != null && user != null) {
                        userDao.clear();
                        userDao.addUser(user);
                    }
                }
            }

            @Override
            @NonNull
            protected LiveData<Result<SupplierChangeBean>> createCall() {
                return authService.changeSupplier(enterpriseId);
            }
        }.asLiveData();
    }

    /**
     * Always requests with the select flag set to true and returns the SupplierBean without
     * storing it.
     */
    public LiveData<Resource<SupplierBean>> getSupplier() {

        return new NetworkResource<SupplierBean>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull SupplierBean item) {

            }

            @Override
            @NonNull
            protected LiveData<Result<SupplierBean>> createCall() {
                boolean isSupplierSelect = true;
                return authService.getSupplier(isSupplierSelect);
            }
        }.asLiveData();
    }

    /**
     * Looks up a buyer by customer id; the BuyerInfoBean is passed back without saving.
     */
    public LiveData<Resource<BuyerInfoBean>> inviteCodeBuyer(String customerId) {
        return new NetworkResource<BuyerInfoBean>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull BuyerInfoBean item) {

            }

            @Override
            @NonNull
            protected LiveData<Result<BuyerInfoBean>> createCall() {
                return authService.inviteCodeBuyer(customerId);
            }
        }.asLiveData();
    }

    /**
     * Once the add succeeds, the caller's user replaces the stored one; a null user leaves it
     * unchanged.
     */
    public LiveData<Resource<SupplierBean>> addSupplier(String sellerEnterpriseId, User user) {

        return new NetworkResource<SupplierBean>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull SupplierBean item) {
                // userDao is only null if the constructor got null; then a "TO_LOGIN" string is
                // posted on the default EventBus and nothing is saved.
                if (userDao == null) {
                    EventBus.getDefault().post("TO_LOGIN");
                    return;
                }

                if (user != null) {
                    userDao.clear();
                    userDao.addUser(user);
                }

            }

            @Override
            @NonNull
            protected LiveData<Result<SupplierBean>> createCall() {
                return authService.addSupplier(sellerEnterpriseId);
            }
        }.asLiveData();
    }

    /**
     * Uses the register overload that takes CheckRegister.Request, so it hits a different call
     * from register's RegisterRequest version.
     */
    public LiveData<Resource<CheckRegister>> checkRegister(String phone, String captcha, String inviteCode) {

        return new NetworkResource<CheckRegister>(appExecutors) {
            @Override
            @NonNull
            protected LiveData<Result<CheckRegister>> createCall() {
                CheckRegister.Request request = new CheckRegister.Request(phone, captcha, inviteCode);
                return authService.register(request);
            }

            @Override
            protected void saveCallResult(@NonNull CheckRegister item) {

            }
        }.asLiveData();
    }
    /**
     * Sends mobile, new password and verification code in a three-argument ForgotPwdBean; the
     * String reply is not stored.
     */
    public LiveData<Resource<String>> modifyPasswordverification(String mobile,String password,String verificationCode) {
        return new NetworkResource<String>(appExecutors) {
            @Override
            @NonNull
            protected LiveData<Result<String>> createCall() {

                ForgotPwdBean forgotPwdBean = new ForgotPwdBean(mobile,password,verificationCode);
                return authService.modifyPasswordverification(forgotPwdBean);
            }

            @Override
            protected void saveCallResult(@NonNull String item) {

            }
        }.asLiveData();
    }

    /**
     * Uses the four-argument ForgotPwdBean: the stored user's id as text, newStr, oldStr and an
     * empty string; a stored user must exist.
     */
    public LiveData<Resource<String>> modifyPassword(String newStr, String oldStr) {
        return new NetworkResource<String>(appExecutors) {
            @Override
            @NonNull
            protected LiveData<Result<String>> createCall() {
                ForgotPwdBean forgotPwdBean = new ForgotPwdBean(userDao.getUserSync().userId+"",newStr,oldStr,"");
                return authService.modifyPassword(forgotPwdBean);
            }

            @Override
            protected void saveCallResult(@NonNull String item) {

            }
        }.asLiveData();
    }

    /**
     * Searches enterprises by name; the list is returned as received.
     */
    public LiveData<Resource<List<EnterpriseBean>>> getEnterpriseMsg(String enterprise_name) {
        return new NetworkResource<List<EnterpriseBean>>(appExecutors) {
            @Override
            @NonNull
            protected LiveData<Result<List<EnterpriseBean>>> createCall() {
                return authService.getEnterpriseMsg(enterprise_name);
            }

            @Override
            protected void saveCallResult(@NonNull List<EnterpriseBean> item) {

            }
        }.asLiveData();
    }

    /**
     * Fetches the list for one order id; nothing is cached.
     */
    public LiveData<Resource<List<OrderSameBean>>> getOrderSame(String orderid) {
        return new NetworkResource<List<OrderSameBean>>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull List<OrderSameBean> item) {

            }

            @Override
            @NonNull
            protected LiveData<Result<List<OrderSameBean>>> createCall() {
                return authService.getOrderSame(orderid);
            }
        }.asLiveData();
    }

    public LiveData<Resource<UnRegisterBean>> checkUnRegisterAccount() {
        return new NetworkResource<UnRegisterBean>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull UnRegisterBean item) {

            }

            @Override
            @NonNull
            protected LiveData<Result<UnRegisterBean>> createCall() {
                // userId is an int turned into text, so any stored user gives a non-empty name
                // (userId 42 becomes "42"); only a missing user leaves it empty.
                String userName = "";
                if (userDao != null && userDao.getUserSync()!=null){
                    userName = userDao.getUserSync().userId+"";
                }
                if (TextUtils.isEmpty(userName)){
                    MutableLiveData<Result<UnRegisterBean>> liveData =  new MutableLiveData<>();
                    // setValue, not postValue, is used here, so this path needs createCall to run
                    // on the main thread, as LiveData requires for setValue.
                    liveData.setValue(new Result<>("请重新登录", 1001));
                    return liveData;
                }
                return authService.checkUnRegisterAccount(userName);
            }
        }.asLiveData();
    }

    public LiveData<Resource<UnRegisterBean>> unRegisterAccount() {
        return new NetworkResource<UnRegisterBean>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull UnRegisterBean item) {

            }

            @Override
            @NonNull
            protected LiveData<Result<UnRegisterBean>> createCall() {
                // Both the DAO and a stored user are needed; otherwise the 1001 Result is returned
                // without a service call.
                if (userDao == null || userDao.getUserSync() == null){
                    MutableLiveData<Result<UnRegisterBean>> liveData =  new MutableLiveData<>();
                    liveData.setValue(new Result<>("请重新登录", 1001));
                    return liveData;
                }
                // The request carries the stored user's enterpriseId as orgId and userId, both
                // turned into text.
                String orgId = userDao.getUserSync().enterpriseId+"";
                String userId = userDao.getUserSync().userId+"";
                UnRegisterBean unRegisterBean = new UnRegisterBean();
                unRegisterBean.setOrgId(orgId);
                unRegisterBean.setUserId(userId);
                return authService.unRegisterAccount(unRegisterBean);
            }
        }.asLiveData();
    }



}
