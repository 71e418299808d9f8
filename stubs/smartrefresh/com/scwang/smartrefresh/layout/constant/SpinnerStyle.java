// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle: how a header or footer moves; this
// stand-in moves them with the content (Translate), the one style the app sets.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
