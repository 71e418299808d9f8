/*
 * Handles a carton pick from the carton selection dialog for one material row of the basic
 * quotation. It writes the chosen index into the row's SpecificationAddBoxItem and, when that
 * carton has a config for the row's layer count, sets the carton type and picks the length and
 * breadth expressions, choosing one-piece or two-piece when pieces exist. It then rebuilds the
 * length and breadth rows and recalculates both through the holder and its view model. The holder,
 * the item and the views are captured at construction, so one listener serves one row.
 */
package com.zalsabex.three.home.basicsquoation;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.three.home.order.SpecificationAddBoxItem;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.view.SelectCartonDialog;

import java.util.List;

/**
 * Holds only references passed in by the holder; every change it makes goes to those views and to
 * the shared item's carTonItem.
 */
class BasicsquoationMaterialViewHolderCartonListener implements SelectCartonDialog.OnCartonListener {
    final BasicsquoationMaterialViewHolder holder;
    final SpecificationAddBoxItem specificationAddBoxItem;
    /**
     * A raw list whose elements are cast to PaperboardConfigBean.CartonConfigs on each pick, so
     * anything else in it fails at the cast.
     */
    final List cartonConfigs;
    /**
     * Used as the key into each carton's layerConfigs map, both here and in the shared model's
     * config.
     */
    final String layers;
    final TextView tvCartonType;
    final TextView rbTwoPage;
    final TextView rbOnePage;
    final PaperboardConfigBean.LayerConfigs defaultConfig;
    final LinearLayout llLong;
    final LinearLayout llWidth;
    final TextView tvNumber;
    final TextView tvWireSize;
    final EditText sizeX;
    final EditText sizeY;
    final EditText sizeH;
    final TextView tvtext;
    final LinearLayout llStructure;

    BasicsquoationMaterialViewHolderCartonListener(BasicsquoationMaterialViewHolder holder, SpecificationAddBoxItem specificationAddBoxItem, List cartonConfigs, String layers, TextView tvCartonType, TextView rbTwoPage, TextView rbOnePage, PaperboardConfigBean.LayerConfigs defaultConfig, LinearLayout llLong, LinearLayout llWidth, TextView tvNumber, TextView tvWireSize, EditText sizeX, EditText sizeY, EditText sizeH, TextView tvtext, LinearLayout llStructure) {
        this.holder = holder;
        this.specificationAddBoxItem = specificationAddBoxItem;
        this.cartonConfigs = cartonConfigs;
        this.layers = layers;
        this.tvCartonType = tvCartonType;
        this.rbTwoPage = rbTwoPage;
        this.rbOnePage = rbOnePage;
        this.defaultConfig = defaultConfig;
        this.llLong = llLong;
        this.llWidth = llWidth;
        this.tvNumber = tvNumber;
        this.tvWireSize = tvWireSize;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeH = sizeH;
        this.tvtext = tvtext;
        this.llStructure = llStructure;
    }

    @Override
    public void onCartonClick(int position) {
        // The position is stored before any check. If the chosen carton has no config for
        // layers, only this index changes and the views stay as they were.
        this.specificationAddBoxItem.carTonItem.cartonPosition = position;
        // The position must be a valid index into cartonConfigs, or get throws.
        PaperboardConfigBean.CartonConfigs configs = (PaperboardConfigBean.CartonConfigs)this.cartonConfigs.get(position);
        // Null when this carton has no entry for the row's layer count, which ends the handling
        // after the index was stored.
        PaperboardConfigBean.LayerConfigs layerConfigs = configs.layerConfigs.get(this.layers);
        if (layerConfigs != null) {
            this.specificationAddBoxItem.carTonItem.type = configs.type;
            this.tvCartonType.setText(configs.typeText);
            this.specificationAddBoxItem.carTonItem.typeText = configs.typeText;
            // The same position is looked up again in the shared model's paperboard config, so it
            // must also be a valid index there. That lookup supplies the expressions; the fields
            // passed on at the end come from cartonConfigs.
            PaperboardConfigBean.LayerConfigs layerConfigs1 = this.holder.shareModel.getPaperboardConfig().cartonConfigs.get(position).layerConfigs.get(this.layers);
            if (layerConfigs1 != null) {
                String lengthExpression;
                String breadthExpression;
                // With pieces present, the expressions come from a piece entry and the piece state
                // and both page buttons are reset. Without pieces, they come from the layer config
                // itself and the piece state is left as it was.
                if (layerConfigs1.pieces != null && layerConfigs1.pieces.size() != 0) {
                    String piece = this.specificationAddBoxItem.carTonItem.getPiece();
                    // Only an exact "2" counts as two-piece; null, empty, "1" or any other value
                    // is treated as one-piece.
                    boolean twoPiece = !TextUtils.isEmpty(piece) && "2".equals(piece);
                    // With two or more pieces, index 1 is the two-piece variant and index 0 the
                    // one-piece one. For example, piece "2" with two pieces takes pieces.get(1),
                    // while piece "1" takes pieces.get(0).
                    if (layerConfigs1.pieces.size() > 1) {
                        if (twoPiece) {
                            lengthExpression = layerConfigs1.pieces.get(1).lengthExpression;
                            breadthExpression = layerConfigs1.pieces.get(1).breadthExpression;
                            this.specificationAddBoxItem.carTonItem.setPiece("2");
                            this.specificationAddBoxItem.carTonItem.setPieceText("二片式");
                            this.rbTwoPage.setSelected(true);
                            this.rbOnePage.setSelected(false);
                            // The two-piece branch passes false as the first argument, where both
                            // one-piece branches pass true.
                            this.holder.notifyPieceChanged(false, true, this.layers, this.defaultConfig, this.cartonConfigs, this.llLong, this.llWidth, this.tvNumber, this.tvWireSize, this.specificationAddBoxItem, this.sizeX, this.sizeY, this.sizeH, this.tvtext);
                        } else {
                            lengthExpression = layerConfigs1.pieces.get(0).lengthExpression;
                            breadthExpression = layerConfigs1.pieces.get(0).breadthExpression;
                            this.specificationAddBoxItem.carTonItem.setPiece("1");
                            this.specificationAddBoxItem.carTonItem.setPieceText("一片式");
                            this.rbOnePage.setSelected(true);
                            this.rbTwoPage.setSelected(false);
                            this.holder.notifyPieceChanged(true, true, this.layers, this.defaultConfig, this.cartonConfigs, this.llLong, this.llWidth, this.tvNumber, this.tvWireSize, this.specificationAddBoxItem, this.sizeX, this.sizeY, this.sizeH, this.tvtext);
                        }
                    } else {
                        // A single piece forces one-piece even when the item was two-piece before,
                        // so a stored "2" is overwritten with "1".
                        lengthExpression = layerConfigs1.pieces.get(0).lengthExpression;
                        breadthExpression = layerConfigs1.pieces.get(0).breadthExpression;
                        this.specificationAddBoxItem.carTonItem.setPiece("1");
                        this.specificationAddBoxItem.carTonItem.setPieceText("一片式");
                        this.rbOnePage.setSelected(true);
                        this.rbTwoPage.setSelected(false);
                        this.holder.notifyPieceChanged(true, true, this.layers, this.defaultConfig, this.cartonConfigs, this.llLong, this.llWidth, this.tvNumber, this.tvWireSize, this.specificationAddBoxItem, this.sizeX, this.sizeY, this.sizeH, this.tvtext);
                    }
                } else {
                    // Here the piece, its text and the selected page button keep their earlier
                    // values.
                    lengthExpression = layerConfigs1.lengthExpression;
                    breadthExpression = layerConfigs1.breadthExpression;
                }

                // Rows are built with 1 for length into llLong and 2 for breadth into
                // llWidth. They must exist before the calculations below read those
                // containers.
                this.holder.addLongAndWidthCode(layerConfigs.fields, this.cartonConfigs, this.llLong, lengthExpression, this.layers, this.tvWireSize, 1, this.specificationAddBoxItem, this.sizeX, this.sizeY, this.sizeH, this.tvtext);
                // The field list comes from the cartonConfigs entry, while the expression comes
                // from the shared model's entry for the same position.
                this.holder.addLongAndWidthCode(layerConfigs.fields, this.cartonConfigs, this.llWidth, breadthExpression, this.layers, this.tvWireSize, 2, this.specificationAddBoxItem, this.sizeX, this.sizeY, this.sizeH, this.tvtext);
                // Runs before the two calculations below, which read the rows just built.
                this.holder.mViewModel.notifyKeyboardHidden(this.specificationAddBoxItem);
                // Runs once for each container, length first and breadth second, each with the
                // same sizes and wire-size view.
                this.holder.mViewModel.notifyCalculation(this.cartonConfigs, this.layers, this.sizeX, this.sizeY, this.sizeH, this.tvWireSize, this.tvtext, this.llLong, this.specificationAddBoxItem);
                this.holder.mViewModel.notifyCalculation(this.cartonConfigs, this.layers, this.sizeX, this.sizeY, this.sizeH, this.tvWireSize, this.tvtext, this.llWidth, this.specificationAddBoxItem);
                // Gets the cartonConfigs entry's layer config, not the shared model's, along with
                // the structure row and both page buttons.
                this.holder.hideShowPage(layerConfigs, this.llStructure, this.rbOnePage, this.rbTwoPage, this.layers, this.defaultConfig, this.cartonConfigs, this.llLong, this.llWidth, this.tvNumber, this.tvWireSize, this.specificationAddBoxItem, this.sizeX, this.sizeY, this.sizeH, this.tvtext);
            }
        }

    }
}
