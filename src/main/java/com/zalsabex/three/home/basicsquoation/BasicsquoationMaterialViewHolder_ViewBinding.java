/*
 * Binds the views of one material row layout to fields of a BasicsquoationMaterialViewHolder and
 * routes their click, focus and text events to the holder's handler methods. The constructor looks
 * up each id inside the given source view, casts it and stores it on the holder. It also keeps its
 * own references to the views that get listeners, so that unbind can detach them. unbind may
 * succeed only once: it nulls the holder's view fields, removes every listener and text watcher
 * added here, and throws on a second call.
 */
package com.zalsabex.three.home.basicsquoation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class BasicsquoationMaterialViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; unbind sets it to null, which also marks the binding as cleared.
     */
    private BasicsquoationMaterialViewHolder target;
    /**
     * The views and watchers below are kept only for unbind, because removeTextChangedListener
     * matches the exact watcher instance that was added.
     */
    private View materialCodeView;
    private TextWatcher materialCodeTextWatcher;
    private View basicPaperMaterialView;
    private TextWatcher basicPaperMaterialTextWatcher;
    private View deleteView;
    private View addSizeView;
    private View corrugatedView;
    private View basicPaperCorrugatedView;

    @UiThread
    public BasicsquoationMaterialViewHolder_ViewBinding(final BasicsquoationMaterialViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description string names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.delete, "field 'deleteButton' and method 'deleteMaterial'");
        target.deleteButton = Utils.castView(view, R.id.delete, "field 'deleteButton'", LinearLayout.class);
        deleteView = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a fast double tap calls deleteMaterial once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.deleteMaterial();
            }
        });
        view = Utils.findRequiredView(source, R.id.material_code_et, "field 'materialCode', method 'onMaterialCodeed', and method 'onChanged'");
        target.materialCode = Utils.castView(view, R.id.material_code_et, "field 'materialCode'", EditText.class);
        materialCodeView = view;
        // This handler receives both the view and the focus flag, unlike the basic paper material
        // field below, whose handler gets only hasFocus.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                target.onMaterialCodeed(v, hasFocus);
            }
        });
        // Only onTextChanged forwards, handing onChanged the current text after each edit; the
        // view is cast to TextView to attach the watcher because it is typed as View.
        materialCodeTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onChanged(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView)view).addTextChangedListener(materialCodeTextWatcher);

        view = Utils.findRequiredView(source, R.id.edt_basic_paper_material, "field 'edtBasicPaperMaterial', method 'onBasicPaperMaterialFocusChange', and method 'onBasicPaperMaterialTextChange'");
        target.edtBasicPaperMaterial = Utils.castView(view, R.id.edt_basic_paper_material, "field 'edtBasicPaperMaterial'", EditText.class);
        basicPaperMaterialView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                target.onBasicPaperMaterialFocusChange(hasFocus);
            }
        });
        basicPaperMaterialTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onBasicPaperMaterialTextChange(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView)view).addTextChangedListener(basicPaperMaterialTextWatcher);
        // Views with no handler are looked up and cast in one step, and no reference is kept for
        // unbind because there is nothing to detach.
        target.llCorrugatedInfo = Utils.findRequiredViewAsType(source, R.id.corrugated_info, "field 'llCorrugatedInfo'", LinearLayout.class);
        target.llBasicPaperMaterialInfo = Utils.findRequiredViewAsType(source, R.id.ll_basic_paper_material_info, "field 'llBasicPaperMaterialInfo'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.corrugated_et, "field 'corrugatedEt' and method 'onClickedType'");
        target.corrugatedEt = Utils.castView(view, R.id.corrugated_et, "field 'corrugatedEt'", TextView.class);
        corrugatedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickedType();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_basic_paper_corrugated, "field 'tvBasicPaperCorrugated' and method 'onBasicPaperCorrugatedClick'");
        target.tvBasicPaperCorrugated = Utils.castView(view, R.id.tv_basic_paper_corrugated, "field 'tvBasicPaperCorrugated'", TextView.class);
        basicPaperCorrugatedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onBasicPaperCorrugatedClick();
            }
        });
        target.llBasicPaperCorrugatedInfo = Utils.findRequiredViewAsType(source, R.id.ll_basic_paper_corrugated_info, "field 'llBasicPaperCorrugatedInfo'", LinearLayout.class);
        target.materialCodeRecyclerView = Utils.findRequiredViewAsType(source, R.id.materal_code_recyclerview, "field 'materialCodeRecyclerView'", RecyclerView.class);
        target.corrugatedRecyclerView = Utils.findRequiredViewAsType(source, R.id.corrugated_recyclerview, "field 'corrugatedRecyclerView'", RecyclerView.class);
        target.sizeContent = Utils.findRequiredViewAsType(source, R.id.size_content, "field 'sizeContent'", LinearLayout.class);
        target.mTxtTextNum = Utils.findRequiredViewAsType(source, R.id.material_info_tv, "field 'mTxtTextNum'", TextView.class);

        // add_size has no holder field; the view is stored only in addSizeView so that unbind can
        // remove its click listener.
        view = Utils.findRequiredView(source, R.id.add_size, "method 'addSize'");
        addSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.addSize();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BasicsquoationMaterialViewHolder target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing this.target first marks the binding as cleared before the holder's fields
            // are released.
            this.target = null;
            target.deleteButton = null;
            target.materialCode = null;
            target.edtBasicPaperMaterial = null;
            target.llCorrugatedInfo = null;
            target.llBasicPaperMaterialInfo = null;
            target.corrugatedEt = null;
            target.tvBasicPaperCorrugated = null;
            target.llBasicPaperCorrugatedInfo = null;
            target.materialCodeRecyclerView = null;
            target.corrugatedRecyclerView = null;
            target.sizeContent = null;
            target.mTxtTextNum = null;
            // The anonymous listeners capture target, so detaching them stops these views from
            // keeping the holder reachable after unbind.
            deleteView.setOnClickListener(null);
            deleteView = null;
            // Both the focus listener and the stored watcher instance are removed from the field
            // before the references are dropped.
            materialCodeView.setOnFocusChangeListener(null);
            ((TextView)materialCodeView).removeTextChangedListener(materialCodeTextWatcher);
            materialCodeTextWatcher = null;
            materialCodeView = null;
            basicPaperMaterialView.setOnFocusChangeListener(null);
            ((TextView)basicPaperMaterialView).removeTextChangedListener(basicPaperMaterialTextWatcher);
            basicPaperMaterialTextWatcher = null;
            basicPaperMaterialView = null;
            corrugatedView.setOnClickListener(null);
            corrugatedView = null;
            basicPaperCorrugatedView.setOnClickListener(null);
            basicPaperCorrugatedView = null;
            addSizeView.setOnClickListener(null);
            addSizeView = null;
        }
    }
}
