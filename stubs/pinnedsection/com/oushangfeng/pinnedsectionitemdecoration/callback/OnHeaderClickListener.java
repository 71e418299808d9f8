// Stand-in for PinnedSectionItemDecoration's header click callback: a tap on the pinned header
// reports the tapped view, its id and the header's adapter position.
package com.oushangfeng.pinnedsectionitemdecoration.callback;

import android.view.View;

public interface OnHeaderClickListener {
    void onHeaderClick(View view, int id, int position);
}
