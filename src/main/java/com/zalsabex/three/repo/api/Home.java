/*
 * Holds home data: price quotation lists, group-buy activities and statistics. Each list starts as
 * the shared immutable Collections.emptyList(), so it reads as empty instead of null, but adding
 * to a default list throws UnsupportedOperationException.
 */
package com.zalsabex.three.repo.api;

import java.util.Collections;
import java.util.List;

public class Home {
    /**
     * 纸板最新成交价格
     */
    public List<PriceActivity> quotations = Collections.emptyList();

    /**
     * 纸箱最新成交价格
     */
    public List<PaperPriceActivity> paperQuotations = Collections.emptyList();


    /**
     * 纸板最新成交价格
     */
    public List<OfferMaterialBean> newQuotations = Collections.emptyList();

    /**
     * 纸箱最新成交价格
     */
    public List<OfferMaterialBean> newPaperQuotations = Collections.emptyList();
    /**
     * 拼团
     */
    public List<GroupActivity> groups = Collections.emptyList();

    /**
     * Unlike the lists, this has no default and is null until assigned.
     */
    public Statistics statistics;
}
