/*
 * Public fields only, with no logic; the floats and sortNo read 0 and the strings read null when
 * unset.
 */
package com.zalsabex.three.repo.api;

public class Banner {
    public float onTransparency;
    public String imageUrl;
    public String onBackgroupColor;
    public String underBackgroupColor;
    public float underTransparency;
    public String linkUrl;
    public int sortNo;
}
