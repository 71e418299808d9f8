// Stand-in for the navigation library com.navigation.androidx (not served by any registry):
// the status bar's content style. DarkContent asks for dark status bar icons on a light bar,
// LightContent for light icons on a dark bar.
package com.navigation.androidx;

public enum BarStyle {
    LightContent,
    DarkContent
}
