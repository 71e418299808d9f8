/*
 * Order row that wraps one address bean, set once at construction, and reports the address view
 * type.
 */
package com.zalsabex.three.home.order;

import com.zalsabex.three.repo.api.AddressListBean;

public class AddressItem implements OrderItem {
    public final AddressListBean.AddressBean address;

    public AddressItem(AddressListBean.AddressBean address) {
        this.address = address;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_ADDRESS;
    }
}
