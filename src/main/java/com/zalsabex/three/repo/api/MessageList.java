/*
 * One page of Message results with paging counters; list starts as an empty immutable list rather
 * than null.
 */
package com.zalsabex.three.repo.api;

import com.zalsabex.three.repo.data.entity.Message;

import java.util.Collections;
import java.util.List;

public class MessageList {

    public List<Message> list = Collections.emptyList();
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public int currentPage;
    public String noReadCount;
}
