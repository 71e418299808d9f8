// Stand-in for PinnedSectionItemDecoration's OnHeaderClickAdapter: an empty OnHeaderClickListener
// for callers to override.
package com.oushangfeng.pinnedsectionitemdecoration.callback;

import android.view.View;

public abstract class OnHeaderClickAdapter implements OnHeaderClickListener {
    @Override
    public void onHeaderClick(View view, int id, int position) {
    }
}
