/*
 * Responds to a carton chosen in a carton selection dialog for one specification row.
 * onCartonClick stores the choice in the owner's item. It then looks up the row's layer config
 * both in the passed list and in the shared model's paperboard config, and picks length and
 * breadth expressions, taken per piece when the shared config defines pieces. Finally it asks the
 * owner to rebuild the length and width inputs, recalculate both, toggle the page structure views
 * and hide the keyboard. All fields are captured once at construction and reused on every click.
 */
package com.zalsabex.three.home.order;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.view.SelectCartonDialog;

import java.util.List;

class GroupSpecificationViewHolderCartonListener
  implements SelectCartonDialog.OnCartonListener
{
  final GroupSpecificationViewHolder owner;
  /**
   * Raw list of carton configs indexed by the dialog position, so each element is cast on read.
   */
  final List cartonConfigs;
  /**
   * Key into each carton's layerConfigs map.
   */
  final String layer;
  final TextView tvCartonType;
  final LinearLayout llLong;
  final TextView tvWireSize;
  final LinearLayout llWidth;
  final LinearLayout llStructure;
  final TextView rbOnePage;
  final TextView rbTwoPage;
  final PaperboardConfigBean.LayerConfigs defaultConfigs;
  final TextView tvNumber;

  GroupSpecificationViewHolderCartonListener(GroupSpecificationViewHolder owner, List cartonConfigs, String layer, TextView tvCartonType, LinearLayout llLong, TextView tvWireSize, LinearLayout llWidth, LinearLayout llStructure, TextView rbOnePage, TextView rbTwoPage, PaperboardConfigBean.LayerConfigs defaultConfigs, TextView tvNumber)
  {
    this.owner = owner;
    this.cartonConfigs = cartonConfigs;
    this.layer = layer;
    this.tvCartonType = tvCartonType;
    this.llLong = llLong;
    this.tvWireSize = tvWireSize;
    this.llWidth = llWidth;
    this.llStructure = llStructure;
    this.rbOnePage = rbOnePage;
    this.rbTwoPage = rbTwoPage;
    this.defaultConfigs = defaultConfigs;
    this.tvNumber = tvNumber;
  }
  
  @Override
  public void onCartonClick(int cartonPosition)
  {
    // Position and type are written before the null checks, so they stay recorded even when the
    // rest of the update is skipped.
    owner.specificationAddBoxItem.carTonItem.cartonPosition = cartonPosition;
    PaperboardConfigBean.CartonConfigs cartonConfig = (PaperboardConfigBean.CartonConfigs)cartonConfigs.get(cartonPosition);
    PaperboardConfigBean.LayerConfigs layerConfig = cartonConfig.layerConfigs.get(layer);
    owner.specificationAddBoxItem.carTonItem.type = cartonConfig.type;
    // A carton with no config for this layer leaves the type label and the size inputs unchanged.
    if (layerConfig == null) {
      return;
    }
    tvCartonType.setText(cartonConfig.typeText);
    owner.specificationAddBoxItem.carTonItem.typeText = cartonConfig.typeText;
    // The same position indexes the shared model's carton list, so it must also be in range there.
    PaperboardConfigBean.LayerConfigs sharedLayerConfig = owner.shareModel.getPaperboardConfig().cartonConfigs.get(cartonPosition).layerConfigs.get(layer);
    if (sharedLayerConfig == null) {
      return;
    }
    String lengthExpression;
    String breadthExpression;
    // Without pieces, the layer-level expressions apply directly.
    if (sharedLayerConfig.pieces == null)
    {
      lengthExpression = sharedLayerConfig.lengthExpression;
      breadthExpression = sharedLayerConfig.breadthExpression;
    }
    else
    {
      String piece = owner.specificationAddBoxItem.carTonItem.getPiece();
      // Only the exact value "2" counts as two-piece. Null, empty, "1" or any other value selects
      // the first piece.
      boolean twoPiece = !TextUtils.isEmpty(piece) && "2".equals(piece);
      // Example: with pieces [a, b] and a stored piece of "2", b's expressions are used and "2" is
      // kept. With the same pieces and a stored "1", a is used.
      if (sharedLayerConfig.pieces.size() > 1)
      {
        if (twoPiece)
        {
          lengthExpression = sharedLayerConfig.pieces.get(1).lengthExpression;
          breadthExpression = sharedLayerConfig.pieces.get(1).breadthExpression;
          owner.specificationAddBoxItem.carTonItem.setPiece("2");
          owner.specificationAddBoxItem.carTonItem.setPieceText("二片式");
        }
        else
        {
          lengthExpression = sharedLayerConfig.pieces.get(0).lengthExpression;
          breadthExpression = sharedLayerConfig.pieces.get(0).breadthExpression;
          owner.specificationAddBoxItem.carTonItem.setPiece("1");
          owner.specificationAddBoxItem.carTonItem.setPieceText("一片式");
        }
      }
      else
      {
        // A single piece always gives one-piece, so a stored "2" is reset to "1" with its matching
        // text.
        lengthExpression = sharedLayerConfig.pieces.get(0).lengthExpression;
        breadthExpression = sharedLayerConfig.pieces.get(0).breadthExpression;
        owner.specificationAddBoxItem.carTonItem.setPiece("1");
        owner.specificationAddBoxItem.carTonItem.setPieceText("一片式");
      }
    }
    // The same field list builds both containers; the trailing 1 goes with the length container
    // and 2 with the width container.
    owner.addLongAndWidthCode(layerConfig.fields, cartonConfigs, llLong, lengthExpression, layer, tvWireSize, 1);
    owner.addLongAndWidthCode(layerConfig.fields, cartonConfigs, llWidth, breadthExpression, layer, tvWireSize, 2);
    // Recalculation runs only after both containers have been rebuilt, so each pass sees the new
    // inputs.
    owner.notifyCalculation(cartonConfigs, layer, tvWireSize, llLong, owner.specificationAddBoxItem);
    owner.notifyCalculation(cartonConfigs, layer, tvWireSize, llWidth, owner.specificationAddBoxItem);
    owner.hideShowPage(layerConfig, llStructure, rbOnePage, rbTwoPage, layer, defaultConfigs, cartonConfigs, llLong, llWidth, tvNumber, tvWireSize);
    // Passes the row's adapter position along with the item so the view model can tell which row
    // changed.
    owner.viewModel.notifyKeyboardHidden(owner.specificationAddBoxItem, owner.getAdapterPosition());
  }
}
