/*
 * Sets the fragment's recycler and file-name fields from views found under a given root, and
 * clears both fields again on unbind.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ProofingFileImgFragment_ViewBinding implements Unbinder {
    private ProofingFileImgFragment target;

    @UiThread
    public ProofingFileImgFragment_ViewBinding(ProofingFileImgFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout mismatch fails at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'recyclerView'", RecyclerView.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProofingFileImgFragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvFileName = null;
    }
}
