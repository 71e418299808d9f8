/*
 * Handles a carton choice from the carton dialog for one specification row. It records the chosen
 * carton on the row's box item. Then, when both the listener's own paperboard config and the view
 * holder's shared-model config hold settings for this layer, it picks one-piece or two-piece
 * length and breadth expressions and updates the piece buttons. After that it rebuilds the length
 * and width inputs and asks the view holder to recalculate. All views and configs are captured
 * once in the constructor and only read afterwards, and every update goes through the view
 * holder's methods in a fixed order.
 */
package com.zalsabex.three.home.fixationquoation;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.view.SelectCartonDialog;

import java.util.List;

class CartonSelectListener implements SelectCartonDialog.OnCartonListener {
    final FixationQuotationsSpecificationViewHolder viewHolder;
    final PaperboardConfigBean paperboardConfig;
    /**
     * Key looked up in each carton's layerConfigs, in both the listener's config and the shared
     * model's config.
     */
    final String layer;
    final TextView tvCartonType;
    final TextView rbTwoPage;
    final TextView rbOnePage;
    /**
     * Passed unchanged to notifyPieceChanged and hideShowPage; this listener never reads it
     * itself.
     */
    final PaperboardConfigBean.LayerConfigs defaultConfigs;
    /**
     * Raw list handed to the view holder's piece, calculation and visibility calls, kept apart
     * from paperboardConfig.cartonConfigs, which is the list the clicked position indexes and
     * which goes to addLongAndWidthCode.
     */
    final List cartonConfigs;
    final LinearLayout llLong;
    final LinearLayout llWidth;
    final TextView tvNumber;
    final TextView tvWireSize;
    final LinearLayout llStructure;

    CartonSelectListener(FixationQuotationsSpecificationViewHolder viewHolder, PaperboardConfigBean paperboardConfig, String layer, TextView tvCartonType, TextView rbTwoPage, TextView rbOnePage, PaperboardConfigBean.LayerConfigs defaultConfigs, List cartonConfigs, LinearLayout llLong, LinearLayout llWidth, TextView tvNumber, TextView tvWireSize, LinearLayout llStructure) {

        this.viewHolder = viewHolder;
        this.paperboardConfig = paperboardConfig;
        this.layer = layer;
        this.tvCartonType = tvCartonType;
        this.rbTwoPage = rbTwoPage;
        this.rbOnePage = rbOnePage;
        this.defaultConfigs = defaultConfigs;
        this.cartonConfigs = cartonConfigs;
        this.llLong = llLong;
        this.llWidth = llWidth;
        this.tvNumber = tvNumber;
        this.tvWireSize = tvWireSize;
        this.llStructure = llStructure;
    }

    @Override
    public void onCartonClick(int cartonPosition) {
        // The position and type are stored before any null check, so the item records the chosen
        // carton even when that carton has no settings for this layer and nothing else changes.
        this.viewHolder.specificationAddBoxItem.carTonItem.cartonPosition = cartonPosition;
        // cartonPosition must be a valid index into paperboardConfig.cartonConfigs; the same index
        // is reused on the shared model's config a few lines below.
        PaperboardConfigBean.CartonConfigs selectedCarton = this.paperboardConfig.cartonConfigs.get(cartonPosition);
        PaperboardConfigBean.LayerConfigs layerConfigs = selectedCarton.layerConfigs.get(this.layer);
        List<PaperboardConfigBean.CartonConfigs> allCartonConfigs = this.paperboardConfig.cartonConfigs;
        this.viewHolder.specificationAddBoxItem.carTonItem.type = selectedCarton.type;
        if (layerConfigs != null) {
            this.tvCartonType.setText(selectedCarton.typeText);
            this.viewHolder.specificationAddBoxItem.carTonItem.typeText = selectedCarton.typeText;
            // Reads the layer a second time, from the shared model's config at the same position;
            // piece expressions come from this copy while input fields come from layerConfigs, so
            // both configs must list cartons in the same order.
            PaperboardConfigBean.LayerConfigs sharedLayerConfigs = this.viewHolder.shareModel.getPaperboardConfig().cartonConfigs.get(cartonPosition).layerConfigs.get(this.layer);
            if (sharedLayerConfigs != null) {
                boolean isTwoPiece = true;
                String onePieceText = "一片式";
                String twoPiece = "2";
                String onePiece = "1";
                String lengthExpression = null;
                String breadthExpression = null;
                // With no piece list, the layer-level expressions are used and the piece buttons
                // and stored piece value are left as they were.
                if (sharedLayerConfigs.pieces == null || sharedLayerConfigs.pieces.size() == 0) {
                    lengthExpression = sharedLayerConfigs.lengthExpression;
                    breadthExpression = sharedLayerConfigs.breadthExpression;
                } else {
                    // Keep the two-piece layout only if the item already uses it and the carton offers it
                    String piece = this.viewHolder.specificationAddBoxItem.carTonItem.getPiece();
                    // Two-piece is kept only when the stored piece is exactly "2"; null, empty or
                    // any other value means one-piece.
                    if (TextUtils.isEmpty(piece) || !twoPiece.equals(piece)) {
                        isTwoPiece = false;
                    }
                    // Example: stored piece "2" with two pieces configured uses pieces[1]; stored
                    // "1" uses pieces[0]; stored "2" with a single piece falls to the else branch
                    // and is switched to one-piece.
                    if (sharedLayerConfigs.pieces.size() > 1) {
                        if (isTwoPiece) {
                            lengthExpression = sharedLayerConfigs.pieces.get(1).lengthExpression;
                            breadthExpression = sharedLayerConfigs.pieces.get(1).breadthExpression;
                            this.viewHolder.specificationAddBoxItem.carTonItem.setPiece(twoPiece);
                            this.viewHolder.specificationAddBoxItem.carTonItem.setPieceText("二片式");
                            this.rbTwoPage.setSelected(true);
                            this.rbOnePage.setSelected(false);
                            // A first argument of false marks two-piece; both one-piece branches
                            // pass true.
                            this.viewHolder.notifyPieceChanged(false, true, this.layer, this.defaultConfigs, this.cartonConfigs, this.llLong, this.llWidth, this.tvNumber);
                        } else {
                            lengthExpression = sharedLayerConfigs.pieces.get(0).lengthExpression;
                            breadthExpression = sharedLayerConfigs.pieces.get(0).breadthExpression;
                            this.viewHolder.specificationAddBoxItem.carTonItem.setPiece(onePiece);
                            this.viewHolder.specificationAddBoxItem.carTonItem.setPieceText(onePieceText);
                            this.rbOnePage.setSelected(true);
                            this.rbTwoPage.setSelected(false);
                            this.viewHolder.notifyPieceChanged(true, true, this.layer, this.defaultConfigs, this.cartonConfigs, this.llLong, this.llWidth, this.tvNumber);
                        }
                    } else {
                        // Only one piece is configured, so one-piece is forced whatever the item
                        // held before.
                        lengthExpression = sharedLayerConfigs.pieces.get(0).lengthExpression;
                        breadthExpression = sharedLayerConfigs.pieces.get(0).breadthExpression;
                        this.rbOnePage.setSelected(true);
                        this.rbTwoPage.setSelected(false);
                        this.viewHolder.specificationAddBoxItem.carTonItem.setPiece(onePiece);
                        this.viewHolder.specificationAddBoxItem.carTonItem.setPieceText("一片式");
                        this.viewHolder.notifyPieceChanged(true, true, this.layer, this.defaultConfigs, this.cartonConfigs, this.llLong, this.llWidth, this.tvNumber);
                    }
                }
                // The last argument tells addLongAndWidthCode which row it builds: 1 for length
                // into llLong, 2 for breadth into llWidth. Fields come from the listener's config,
                // expressions from the shared one.
                this.viewHolder.addLongAndWidthCode(layerConfigs.fields, allCartonConfigs, this.llLong, lengthExpression, this.layer, this.tvWireSize, 1);
                this.viewHolder.addLongAndWidthCode(layerConfigs.fields, allCartonConfigs, this.llWidth, breadthExpression, this.layer, this.tvWireSize, 2);
                FixationQuotationsSpecificationViewHolder fixationQuotationsSpecificationViewHolder = this.viewHolder;
                // Recalculation runs after both input rows are rebuilt so it sees the new fields,
                // once for the length row and once for the width row.
                fixationQuotationsSpecificationViewHolder.notifyCalculation(this.cartonConfigs, this.layer, this.tvWireSize, this.llLong, fixationQuotationsSpecificationViewHolder.specificationAddBoxItem);
                FixationQuotationsSpecificationViewHolder fixationQuotationsSpecificationViewHolder2 = this.viewHolder;
                fixationQuotationsSpecificationViewHolder2.notifyCalculation(this.cartonConfigs, this.layer, this.tvWireSize, this.llWidth, fixationQuotationsSpecificationViewHolder2.specificationAddBoxItem);
                // Passes the item's group and child positions so the view model can address this
                // row.
                this.viewHolder.viewModel.notifyKeyboardHidden(this.viewHolder.specificationAddBoxItem.getGroupPosition(), this.viewHolder.specificationAddBoxItem.getChildPosition(), this.viewHolder.specificationAddBoxItem);
                // Last step, after recalculation: hands the new layer settings, the structure row
                // and both piece buttons to hideShowPage.
                this.viewHolder.hideShowPage(layerConfigs, this.llStructure, this.rbOnePage, this.rbTwoPage, this.layer, this.defaultConfigs, this.cartonConfigs, this.llLong, this.llWidth, this.tvNumber);
            }
        }
    }
}
