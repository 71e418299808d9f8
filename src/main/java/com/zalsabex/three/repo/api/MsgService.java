/*
 * Retrofit endpoints for notices and order messages, each returning LiveData<Result<T>>, with
 * every path starting at the host root. getMessages pages with currentPage and pageSize, and
 * noticeAll and noticeUpdate are PUTs keyed by path ids.
 */
package com.zalsabex.three.repo.api;

import androidx.lifecycle.LiveData;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MsgService {
    @GET("/message/notice")
    LiveData<Result<MessageList>> getMessages(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("supplierId") String supplierId);


    @PUT("/message/notice/all/read/{userId}")
    LiveData<Result<String>> noticeAll(@Path("userId") String userId);


    @PUT("/message/notice/update_status/{noticeId}")
    LiveData<Result<String>> noticeUpdate(@Path("noticeId") String id);



    @GET("/order/customer_message/detail")
    LiveData<Result<OrderMsgBean>> getOrderMsgDetail(@Query("id") String id);
}
