/*
 * Five public String fields, null until assigned, with no methods or checks.
 */
package com.zalsabex.three.repo.api;

public class MaterialBasepaperDetail {

    public String basepaperCode;
    public String materialDesc;
    public String name;
    public String price;
    public String weight;
}
