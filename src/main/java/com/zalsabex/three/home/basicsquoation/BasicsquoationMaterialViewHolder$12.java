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
 * Handles a carton pick from SelectCartonDialog. Every view and the item it updates are fixed at
 * construction, so the listener always acts on the row it was created for.
 */
class BasicsquoationMaterialViewHolder$12 implements SelectCartonDialog.OnCartonListener {
    final /* synthetic */ BasicsquoationMaterialViewHolder this$0;
    final /* synthetic */ SpecificationAddBoxItem val$specificationAddBoxItem;
    final /* synthetic */ List val$cartonConfigs;
    final /* synthetic */ String val$layers;
    final /* synthetic */ TextView val$tvCartonType;
    final /* synthetic */ TextView val$rbTwoPage;
    final /* synthetic */ TextView val$rbOnePage;
    final /* synthetic */ PaperboardConfigBean.LayerConfigs val$defaultConfig;
    final /* synthetic */ LinearLayout val$llLong;
    final /* synthetic */ LinearLayout val$llWidth;
    final /* synthetic */ TextView val$tvNumber;
    final /* synthetic */ TextView val$tvWireSize;
    final /* synthetic */ EditText val$sizeX;
    final /* synthetic */ EditText val$sizeY;
    final /* synthetic */ EditText val$sizeH;
    final /* synthetic */ TextView val$tvtext;
    final /* synthetic */ LinearLayout val$llStructure;

    BasicsquoationMaterialViewHolder$12(BasicsquoationMaterialViewHolder holder, SpecificationAddBoxItem specificationAddBoxItem, List cartonConfigs, String layers, TextView tvCartonType, TextView rbTwoPage, TextView rbOnePage, PaperboardConfigBean.LayerConfigs defaultConfig, LinearLayout llLong, LinearLayout llWidth, TextView tvNumber, TextView tvWireSize, EditText sizeX, EditText sizeY, EditText sizeH, TextView tvtext, LinearLayout llStructure) {
        this.this$0 = holder;
        this.val$specificationAddBoxItem = specificationAddBoxItem;
        this.val$cartonConfigs = cartonConfigs;
        this.val$layers = layers;
        this.val$tvCartonType = tvCartonType;
        this.val$rbTwoPage = rbTwoPage;
        this.val$rbOnePage = rbOnePage;
        this.val$defaultConfig = defaultConfig;
        this.val$llLong = llLong;
        this.val$llWidth = llWidth;
        this.val$tvNumber = tvNumber;
        this.val$tvWireSize = tvWireSize;
        this.val$sizeX = sizeX;
        this.val$sizeY = sizeY;
        this.val$sizeH = sizeH;
        this.val$tvtext = tvtext;
        this.val$llStructure = llStructure;
    }

    @Override
    public void onCartonClick(int position) {
        // The position is stored before any check. If the chosen carton has no config for
        // val$layers, only this index changes and the views stay as they were.
        this.val$specificationAddBoxItem.carTonItem.cartonPosition = position;
        // The position must be a valid index into val$cartonConfigs, or get throws.
        PaperboardConfigBean.CartonConfigs configs = (PaperboardConfigBean.CartonConfigs)this.val$cartonConfigs.get(position);
        PaperboardConfigBean.LayerConfigs layerConfigs = configs.layerConfigs.get(this.val$layers);
        if (layerConfigs != null) {
            this.val$specificationAddBoxItem.carTonItem.type = configs.type;
            this.val$tvCartonType.setText(configs.typeText);
            this.val$specificationAddBoxItem.carTonItem.typeText = configs.typeText;
            // The same position is looked up again in the shared model's paperboard config, so it
            // must also be a valid index there. That lookup supplies the expressions; the fields
            // passed on at the end come from val$cartonConfigs.
            PaperboardConfigBean.LayerConfigs layerConfigs1 = this.this$0.shareModel.getPaperboardConfig().cartonConfigs.get(position).layerConfigs.get(this.val$layers);
            if (layerConfigs1 != null) {
                String lengthExpression;
                String breadthExpression;
                // A null or empty pieces list means the layer has a single expression pair. In
                // that case the piece code and the page toggles are left untouched.
                if (layerConfigs1.pieces != null && layerConfigs1.pieces.size() != 0) {
                    String piece = this.val$specificationAddBoxItem.carTonItem.getPiece();
                    // A piece of "2" counts as two-piece. Null, empty or any other value counts as
                    // one-piece.
                    boolean twoPiece = !TextUtils.isEmpty(piece) && "2".equals(piece);
                    // Index 1 is read only when there are at least two entries. A one-entry list
                    // always falls back to one-piece, even if "2" was stored.
                    if (layerConfigs1.pieces.size() > 1) {
                        if (twoPiece) {
                            lengthExpression = layerConfigs1.pieces.get(1).lengthExpression;
                            breadthExpression = layerConfigs1.pieces.get(1).breadthExpression;
                            this.val$specificationAddBoxItem.carTonItem.setPiece("2");
                            this.val$specificationAddBoxItem.carTonItem.setPieceText("二片式");
                            this.val$rbTwoPage.setSelected(true);
                            this.val$rbOnePage.setSelected(false);
                            // The first flag is false for two-piece and true for one-piece below.
                            this.this$0.notifyPieceChanged(false, true, this.val$layers, this.val$defaultConfig, this.val$cartonConfigs, this.val$llLong, this.val$llWidth, this.val$tvNumber, this.val$tvWireSize, this.val$specificationAddBoxItem, this.val$sizeX, this.val$sizeY, this.val$sizeH, this.val$tvtext);
                        } else {
                            lengthExpression = layerConfigs1.pieces.get(0).lengthExpression;
                            breadthExpression = layerConfigs1.pieces.get(0).breadthExpression;
                            this.val$specificationAddBoxItem.carTonItem.setPiece("1");
                            this.val$specificationAddBoxItem.carTonItem.setPieceText("一片式");
                            this.val$rbOnePage.setSelected(true);
                            this.val$rbTwoPage.setSelected(false);
                            this.this$0.notifyPieceChanged(true, true, this.val$layers, this.val$defaultConfig, this.val$cartonConfigs, this.val$llLong, this.val$llWidth, this.val$tvNumber, this.val$tvWireSize, this.val$specificationAddBoxItem, this.val$sizeX, this.val$sizeY, this.val$sizeH, this.val$tvtext);
                        }
                    } else {
                        lengthExpression = layerConfigs1.pieces.get(0).lengthExpression;
                        breadthExpression = layerConfigs1.pieces.get(0).breadthExpression;
                        this.val$specificationAddBoxItem.carTonItem.setPiece("1");
                        this.val$specificationAddBoxItem.carTonItem.setPieceText("一片式");
                        this.val$rbOnePage.setSelected(true);
                        this.val$rbTwoPage.setSelected(false);
                        this.this$0.notifyPieceChanged(true, true, this.val$layers, this.val$defaultConfig, this.val$cartonConfigs, this.val$llLong, this.val$llWidth, this.val$tvNumber, this.val$tvWireSize, this.val$specificationAddBoxItem, this.val$sizeX, this.val$sizeY, this.val$sizeH, this.val$tvtext);
                    }
                } else {
                    lengthExpression = layerConfigs1.lengthExpression;
                    breadthExpression = layerConfigs1.breadthExpression;
                }

                // Rows are built with 1 for length into val$llLong and 2 for breadth into
                // val$llWidth. They must exist before the calculations below read those
                // containers.
                this.this$0.addLongAndWidthCode(layerConfigs.fields, this.val$cartonConfigs, this.val$llLong, lengthExpression, this.val$layers, this.val$tvWireSize, 1, this.val$specificationAddBoxItem, this.val$sizeX, this.val$sizeY, this.val$sizeH, this.val$tvtext);
                this.this$0.addLongAndWidthCode(layerConfigs.fields, this.val$cartonConfigs, this.val$llWidth, breadthExpression, this.val$layers, this.val$tvWireSize, 2, this.val$specificationAddBoxItem, this.val$sizeX, this.val$sizeY, this.val$sizeH, this.val$tvtext);
                this.this$0.mViewModel.notifyKeyboardHidden(this.val$specificationAddBoxItem);
                // One calculation runs per container: first length, then width.
                this.this$0.mViewModel.notifyCalculation(this.val$cartonConfigs, this.val$layers, this.val$sizeX, this.val$sizeY, this.val$sizeH, this.val$tvWireSize, this.val$tvtext, this.val$llLong, this.val$specificationAddBoxItem);
                this.this$0.mViewModel.notifyCalculation(this.val$cartonConfigs, this.val$layers, this.val$sizeX, this.val$sizeY, this.val$sizeH, this.val$tvWireSize, this.val$tvtext, this.val$llWidth, this.val$specificationAddBoxItem);
                // Page visibility is set last, after the piece code, rows and totals are in place.
                this.this$0.hideShowPage(layerConfigs, this.val$llStructure, this.val$rbOnePage, this.val$rbTwoPage, this.val$layers, this.val$defaultConfig, this.val$cartonConfigs, this.val$llLong, this.val$llWidth, this.val$tvNumber, this.val$tvWireSize, this.val$specificationAddBoxItem, this.val$sizeX, this.val$sizeY, this.val$sizeH, this.val$tvtext);
            }
        }

    }
}
