// Stand-in for the navigation library com.navigation.androidx (not served by any registry):
// one tab of a TabBarFragment: its title and the icons shown when it is selected and when not.
package com.navigation.androidx;

import androidx.annotation.DrawableRes;

public class TabBarItem {

    public final String title;
    @DrawableRes
    public final int iconRes;
    @DrawableRes
    public final int unselectedIconRes;

    public TabBarItem(String title, @DrawableRes int iconRes, @DrawableRes int unselectedIconRes) {
        this.title = title;
        this.iconRes = iconRes;
        this.unselectedIconRes = unselectedIconRes;
    }
}
