// Stand-in for the maker's hud library (com.zalsabex.hud, not fetched): Helper.dpToPixel turns
// density-independent pixels into whole screen pixels for the context's display.
package com.zalsabex.hud;

import android.content.Context;

public final class Helper {

    private Helper() {
    }

    /** Rounds dp times the display density, e.g. 8dp on a 2x screen gives 16. */
    public static int dpToPixel(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
