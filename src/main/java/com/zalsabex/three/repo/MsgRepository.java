/*
 * Wraps the message and notice requests of MsgService in NetworkResource objects, each returning a
 * LiveData that moves from loading to the outcome of one reply. getMessages checks supplierId
 * before any request is made. redMsgAll reads the current user from UserDao to build its request.
 * Replies are never stored locally.
 */
package com.zalsabex.three.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalsabex.three.repo.api.MessageList;
import com.zalsabex.three.repo.api.MsgService;
import com.zalsabex.three.repo.api.OrderMsgBean;
import com.zalsabex.three.repo.api.Result;
import com.zalsabex.three.repo.data.dao.UserDao;
import com.zalsabex.three.utils.AppExecutors;
import com.zalsabex.three.vo.Resource;

public class MsgRepository {

    private final AppExecutors appExecutors;
    private MsgService msgService;
    private UserDao userDao;

    public MsgRepository(AppExecutors appExecutors, MsgService msgService, UserDao userDao) {
        this.appExecutors = appExecutors;
        this.msgService = msgService;
        this.userDao = userDao;
    }

    public void setMsgService(MsgService msgService) {
        this.msgService = msgService;
    }

    /**
     * Pages are fetched ten entries at a time, and the page number is sent as given.
     */
    public LiveData<Resource<MessageList>> getMessages(int page, String supplierId) {
        return new NetworkResource<MessageList>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<MessageList>> createCall() {
                // A null or empty supplierId skips the server. A local LiveData carries a Result
                // with code 1001, and NetworkResource handles it as it would a server reply, so
                // the observer still sees loading followed by one outcome.
                if (TextUtils.isEmpty(supplierId)) {
                    // no supplier: report "log in again" instead of querying the server
                    MutableLiveData<Result<MessageList>> notLoggedIn = new MutableLiveData<>();
                    // postValue is used because createCall runs on the disk-IO executor, where
                    // LiveData.setValue would throw.
                    notLoggedIn.postValue(new Result<>("请重新登录", 1001));
                    return notLoggedIn;
                }
                return msgService.getMessages(page, 10, supplierId);
            }

            @Override
            protected void saveCallResult(@NonNull MessageList s) {

            }
        }.asLiveData();
    }

    public LiveData<Resource<String>> redMsg(String noticeId) {
        return new NetworkResource<String>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                // Sends one noticeId to noticeUpdate and passes the reply string to the observer
                // unchanged.
                return msgService.noticeUpdate(noticeId);
            }

            @Override
            protected void saveCallResult(@NonNull String s) {

            }
        }.asLiveData();
    }

    public LiveData<Resource<String>> redMsgAll() {
        return new NetworkResource<String>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                // getUserSync is a blocking read, which works here because NetworkResource runs
                // createCall on the disk-IO executor. The numeric userId is turned into a string
                // by concatenation.
                return msgService.noticeAll(userDao.getUserSync().userId + "");
            }

            @Override
            protected void saveCallResult(@NonNull String s) {

            }
        }.asLiveData();
    }

    public LiveData<Resource<OrderMsgBean>> getOrderMsgDetail(String objId) {
        return new NetworkResource<OrderMsgBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<OrderMsgBean>> createCall() {
                return msgService.getOrderMsgDetail(objId);
            }

            @Override
            protected void saveCallResult(@NonNull OrderMsgBean bean) {

            }
        }.asLiveData();
    }
}
