/*
 * A click listener that captures one material row's views, layer key, configs and
 * SpecificationAddBoxItem, and passes them with the clicked view to the holder's
 * onMaterialStyleClicked.
 */
package com.zalsabex.three.home.paper;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.three.home.order.SpecificationAddBoxItem;
import com.zalsabex.three.repo.api.PaperboardConfigBean;

import java.util.List;

public final class BasicsPaperQuotationMaterialViewHolderStyleClickListener implements View.OnClickListener {
    private final BasicsPaperQuotationMaterialViewHolder holder;
    private final TextView tvCartonType;
    private final TextView rbTwoPage;
    private final String layers;
    private final PaperboardConfigBean.LayerConfigs defaultConfig;
    /**
     * Captured once. If the holder later works from a different list, this listener still passes
     * the one it was built with.
     */
    private final List cartonConfigs;
    private final LinearLayout llLong;
    private final LinearLayout llWidth;
    private final TextView rbOnePage;
    private final TextView tvNumber;
    private final SpecificationAddBoxItem specificationAddBoxItem;
    private final EditText sizeX;
    private final EditText sizeY;
    private final EditText sizeH;
    private final TextView tvtext;

    /**
     * Only stores references; the views are read when a click arrives, not here.
     */
    public BasicsPaperQuotationMaterialViewHolderStyleClickListener(BasicsPaperQuotationMaterialViewHolder holder, TextView tvCartonType, TextView rbTwoPage, String layers, PaperboardConfigBean.LayerConfigs defaultConfig, List cartonConfigs, LinearLayout llLong, LinearLayout llWidth, TextView rbOnePage, TextView tvNumber, SpecificationAddBoxItem specificationAddBoxItem, EditText sizeX, EditText sizeY, EditText sizeH, TextView tvtext) {
        this.holder = holder;
        this.tvCartonType = tvCartonType;
        this.rbTwoPage = rbTwoPage;
        this.layers = layers;
        this.defaultConfig = defaultConfig;
        this.cartonConfigs = cartonConfigs;
        this.llLong = llLong;
        this.llWidth = llWidth;
        this.rbOnePage = rbOnePage;
        this.tvNumber = tvNumber;
        this.specificationAddBoxItem = specificationAddBoxItem;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeH = sizeH;
        this.tvtext = tvtext;
    }

    @Override
    public final void onClick(View view) {
        // The arguments keep the constructor's order with the clicked view appended last, so
        // changing the holder method's signature means changing both places.
        this.holder.onMaterialStyleClicked(tvCartonType, rbTwoPage, layers, defaultConfig, cartonConfigs, llLong, llWidth, rbOnePage, tvNumber, specificationAddBoxItem, sizeX, sizeY, sizeH, tvtext, view);
    }

}
