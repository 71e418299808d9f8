/*
 * Wires `MineSubCompanyFragment` to its layout: the constructor looks up five views in the
 * inflated source and stores each in the fragment's matching field. `unbind` sets those fields to
 * null. It may be called only once, because the first call drops the target reference and a second
 * call throws.
 */
package com.zalsabex.three.mine.company;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;
import com.zalsabex.three.view.XEditText;

public class MineSubCompanyFragment_ViewBinding implements Unbinder {
  private MineSubCompanyFragment target;

  @UiThread
  public MineSubCompanyFragment_ViewBinding(MineSubCompanyFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails if the id is absent or the view has another type, and the
    // quoted text names the field in that failure message.
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", XEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSubCompanyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later `unbind` reaches the "Bindings already
    // cleared." check.
    this.target = null;

    target.edtInput = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.llEmpty = null;
    target.emptyText = null;
  }
}
