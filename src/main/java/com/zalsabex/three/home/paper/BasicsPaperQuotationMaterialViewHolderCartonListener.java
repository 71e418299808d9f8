/*
 * Handles a carton pick from SelectCartonDialog for one material row. It records the chosen
 * position and looks up that carton's layer config for the row's layers value. If one exists, it
 * sets the carton type, chooses the length and width expressions by piece count, and updates the
 * one-piece and two-piece buttons. It then has the holder rebuild the length and width rows, asks
 * the view model to hide the keyboard and recalculate both rows, and lastly lets the holder show
 * or hide the piece options. All views and the row's SpecificationAddBoxItem are captured when the
 * listener is built.
 */
package com.zalsabex.three.home.paper;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.three.home.order.SpecificationAddBoxItem;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.view.SelectCartonDialog;

import java.util.List;

class BasicsPaperQuotationMaterialViewHolderCartonListener implements SelectCartonDialog.OnCartonListener {
        final BasicsPaperQuotationMaterialViewHolder holder;
        final SpecificationAddBoxItem specificationAddBoxItem;
        /**
         * A raw list. onCartonClick casts each entry to CartonConfigs, so any other element type
         * fails with ClassCastException.
         */
        final List cartonConfigs;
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

        BasicsPaperQuotationMaterialViewHolderCartonListener(BasicsPaperQuotationMaterialViewHolder holder, SpecificationAddBoxItem specificationAddBoxItem, List cartonConfigs, String layers, TextView tvCartonType, TextView rbTwoPage, TextView rbOnePage, PaperboardConfigBean.LayerConfigs defaultConfig, LinearLayout llLong, LinearLayout llWidth, TextView tvNumber, TextView tvWireSize, EditText sizeX, EditText sizeY, EditText sizeH, TextView tvtext, LinearLayout llStructure) {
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
            // The position is stored even when the carton has no config for these layers and
            // nothing else changes.
            specificationAddBoxItem.carTonItem.cartonPosition = position;
            PaperboardConfigBean.CartonConfigs cartonConfigs1 = (PaperboardConfigBean.CartonConfigs) cartonConfigs.get(position);
            PaperboardConfigBean.LayerConfigs selectedLayerConfig = cartonConfigs1.layerConfigs.get(layers);
            if (selectedLayerConfig != null) {
                specificationAddBoxItem.carTonItem.type = cartonConfigs1.type;
                tvCartonType.setText(cartonConfigs1.typeText);
                specificationAddBoxItem.carTonItem.typeText = cartonConfigs1.typeText;
                // Looks up the same position again, this time in the share model's paperboard
                // config. The expressions come from here while the row fields come from
                // selectedLayerConfig, so both lists must line up by index.
                PaperboardConfigBean.LayerConfigs layerConfig = holder.shareModel.getPaperboardConfig().cartonConfigs.get(position).layerConfigs.get(layers);
                if (layerConfig != null) {
                    String longText;
                    String widthText;
                    // With no piece variants, the layer's own expressions are used and the piece
                    // buttons and piece value stay untouched.
                    if (layerConfig.pieces == null || layerConfig.pieces.size() == 0) {
                        longText = layerConfig.lengthExpression;
                        widthText = layerConfig.breadthExpression;
                    } else {
                        String piece = specificationAddBoxItem.carTonItem.getPiece();
                        // Two-piece is kept only if the row already had piece 2.
                        boolean twoPiece = !TextUtils.isEmpty(piece) && "2".equals(piece);
                        // With several variants, index 1 is the two-piece form and index 0 the
                        // one-piece form. For example, with piece 2 and two variants, variant 1's
                        // expressions are used, the two-piece button is selected and
                        // notifyPieceChanged gets false as its first flag. Any other piece value
                        // picks variant 0 and passes true.
                        if (layerConfig.pieces.size() > 1) {
                            if (twoPiece) {
                                longText = layerConfig.pieces.get(1).lengthExpression;
                                widthText = layerConfig.pieces.get(1).breadthExpression;
                                specificationAddBoxItem.carTonItem.setPiece("2");
                                specificationAddBoxItem.carTonItem.setPieceText("二片式");
                                rbTwoPage.setSelected(true);
                                rbOnePage.setSelected(false);
                                holder.notifyPieceChanged(false, true, layers, defaultConfig, cartonConfigs, llLong, llWidth, tvNumber, tvWireSize, specificationAddBoxItem, sizeX, sizeY, sizeH, tvtext);
                            } else {
                                longText = layerConfig.pieces.get(0).lengthExpression;
                                widthText = layerConfig.pieces.get(0).breadthExpression;
                                specificationAddBoxItem.carTonItem.setPiece("1");
                                specificationAddBoxItem.carTonItem.setPieceText("一片式");
                                rbOnePage.setSelected(true);
                                rbTwoPage.setSelected(false);
                                holder.notifyPieceChanged(true, true, layers, defaultConfig, cartonConfigs, llLong, llWidth, tvNumber, tvWireSize, specificationAddBoxItem, sizeX, sizeY, sizeH, tvtext);
                            }
                        } else {
                            // A single variant forces the one-piece form, even if piece 2 had been
                            // chosen before.
                            longText = layerConfig.pieces.get(0).lengthExpression;
                            widthText = layerConfig.pieces.get(0).breadthExpression;
                            specificationAddBoxItem.carTonItem.setPiece("1");
                            specificationAddBoxItem.carTonItem.setPieceText("一片式");
                            rbOnePage.setSelected(true);
                            rbTwoPage.setSelected(false);
                            holder.notifyPieceChanged(true, true, layers, defaultConfig, cartonConfigs, llLong, llWidth, tvNumber, tvWireSize, specificationAddBoxItem, sizeX, sizeY, sizeH, tvtext);
                        }
                    }
                    // Rows are rebuilt from the fields of selectedLayerConfig. The trailing 1 goes
                    // with the length row and the 2 below with the width row.
                    holder.addLongAndWidthCode(selectedLayerConfig.fields, cartonConfigs, llLong, longText, layers, tvWireSize, 1, specificationAddBoxItem, sizeX, sizeY, sizeH, tvtext);
                    holder.addLongAndWidthCode(selectedLayerConfig.fields, cartonConfigs, llWidth, widthText, layers, tvWireSize, 2, specificationAddBoxItem, sizeX, sizeY, sizeH, tvtext);
                    // Recalculation runs after both rows exist, first for the length row and then
                    // for the width row.
                    holder.mViewModel.notifyKeyboardHidden(specificationAddBoxItem);
                    holder.mViewModel.notifyCalculation(cartonConfigs, layers, sizeX, sizeY, sizeH, tvWireSize, tvtext, llLong, specificationAddBoxItem);
                    holder.mViewModel.notifyCalculation(cartonConfigs, layers, sizeX, sizeY, sizeH, tvWireSize, tvtext, llWidth, specificationAddBoxItem);
                    // Runs last so it sees the rebuilt rows and the piece value set above.
                    holder.hideShowPage(selectedLayerConfig, llStructure, rbOnePage, rbTwoPage, layers, defaultConfig, cartonConfigs, llLong, llWidth, tvNumber, tvWireSize, specificationAddBoxItem, sizeX, sizeY, sizeH, tvtext);
                }
            }
        }
    }
