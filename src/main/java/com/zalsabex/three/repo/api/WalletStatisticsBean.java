package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * A month's wallet figures of one kind (key 支出, 退款, ...; biz PAY, REFUND, RECHARGE, TL), split by
 * payment channel.
 */
public class WalletStatisticsBean {
    private String key;
    private String biz;
    private String amount;
    private int count;
    private List<ItemsBean> items;

    public String getKey() {
        return key;
    }

    public String getBiz() {
        return biz;
    }

    public String getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A payment channel (icon WX_PAY, ALI_PAY, ...) with its amount, count and share in percent.
     */
    public static class ItemsBean {
        private String icon;
        private String amount;
        private int count;
        private double ratio;

        public String getIcon() {
            return icon;
        }

        public String getAmount() {
            return amount;
        }

        public int getCount() {
            return count;
        }

        public double getRatio() {
            return ratio;
        }
    }
}
