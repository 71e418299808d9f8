/*
 * Abstract base for specification rows in a RecyclerView, so an adapter can bind any subclass with
 * a single bind(OrderItem) call.
 */
package com.zalsabex.three.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.three.home.order.OrderItem;

public abstract class BaseSpecificationViewHolder extends RecyclerView.ViewHolder {
    public BaseSpecificationViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(OrderItem orderItem);
}
