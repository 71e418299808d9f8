/*
 * Captures one material row's views, configuration and size-entry item when it is built, so that a
 * later click can be forwarded to the holder's onMaterialStyleClicked. It has no logic of its own:
 * the fourteen captured values and the clicked View are passed on unchanged, in the same order as
 * the constructor's parameters after the holder.
 */
package com.zalsabex.three.home.basicsquoation;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.three.home.order.SpecificationAddBoxItem;
import com.zalsabex.three.repo.api.PaperboardConfigBean;

import java.util.List;

public final class BasicsquoationMaterialViewHolderStyleClickListener implements View.OnClickListener {
    private final BasicsquoationMaterialViewHolder holder;
    private final TextView tvCartonType;
    private final TextView rbTwoPage;
    /**
     * Held as an immutable String in a final field, so later changes to the row's layer value
     * never reach an existing listener.
     */
    private final String layers;
    private final PaperboardConfigBean.LayerConfigs defaultConfig;
    /**
     * A raw List, so its element type is not checked here; it reaches the holder as is.
     */
    private final List cartonConfigs;
    private final LinearLayout llLong;
    private final LinearLayout llWidth;
    private final TextView tvNumber;
    private final TextView tvWireSize;
    private final SpecificationAddBoxItem specificationAddBoxItem;
    private final EditText sizeX;
    private final EditText sizeY;
    private final EditText sizeH;
    private final TextView tvtext;

    public BasicsquoationMaterialViewHolderStyleClickListener(BasicsquoationMaterialViewHolder holder, TextView tvCartonType, TextView rbTwoPage, String layers, PaperboardConfigBean.LayerConfigs defaultConfig, List cartonConfigs, LinearLayout llLong, LinearLayout llWidth, TextView tvNumber, TextView tvWireSize, SpecificationAddBoxItem specificationAddBoxItem, EditText sizeX, EditText sizeY, EditText sizeH, TextView tvtext) {
        this.holder = holder;
        this.tvCartonType = tvCartonType;
        this.rbTwoPage = rbTwoPage;
        this.layers = layers;
        this.defaultConfig = defaultConfig;
        this.cartonConfigs = cartonConfigs;
        this.llLong = llLong;
        this.llWidth = llWidth;
        this.tvNumber = tvNumber;
        this.tvWireSize = tvWireSize;
        this.specificationAddBoxItem = specificationAddBoxItem;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeH = sizeH;
        this.tvtext = tvtext;
    }

    @Override
    public final void onClick(View v) {
        // Each click reads the same final references fixed at construction, so a new listener must
        // be set if the row's views or configs are replaced.
        holder.onMaterialStyleClicked(
                tvCartonType, rbTwoPage, layers, defaultConfig, 
                cartonConfigs, llLong, llWidth, tvNumber, 
                tvWireSize, specificationAddBoxItem, sizeX, sizeY, 
                sizeH, tvtext, v
        );
    }
}
