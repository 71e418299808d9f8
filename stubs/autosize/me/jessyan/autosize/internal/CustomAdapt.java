// Stand-in for AndroidAutoSize's CustomAdapt: the marker interface through which a screen names
// its own design size. Nothing here rescales the screen; the two answers are only declared.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** Whether the design size below is a width (true) or a height. */
    boolean isBaseOnWidth();

    /** The design size in dp. */
    float getSizeInDp();
}
