/*
 * A view model with no state or behaviour: the injected constructor resolves the order repository,
 * and the other constructor does not keep it.
 */
package com.zalsabex.three.order;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;

public class AfterSaleIssueModel extends ViewModel {

    @Keep
    public AfterSaleIssueModel() {
        this(Injection.instance().getOrderRepository());
    }

    public AfterSaleIssueModel(OrderRepository orderRepository) {
    }


}
