package com.zalsabex.three.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalsabex.three.repo.data.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The region data (assets/province1.json, the same file SelectAddressFragment reads) as the three
 * lists a three-level picker takes: provinces, the cities of each province, and the districts of
 * each city.
 */
public class AreaUtils {

    private final Context context;
    private final List<String> options1Items = new ArrayList<>();
    private final List<List<String>> options2Items = new ArrayList<>();
    private final List<List<List<String>>> options3Items = new ArrayList<>();

    public AreaUtils(Context context) {
        this.context = context;
    }

    /**
     * Reads the file and fills the lists; call it before the getters. Calling it again refills
     * them.
     */
    public void initJsonData() {
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        String json = new GetJsonDataUtil().getJson(context, "province1.json");
        List<AddressBean> provinces = new Gson().fromJson(json, new TypeToken<List<AddressBean>>() {
        }.getType());
        if (provinces == null) {
            return;
        }
        for (AddressBean province : provinces) {
            options1Items.add(province.getName());
            List<String> cities = new ArrayList<>();
            List<List<String>> cityAreas = new ArrayList<>();
            if (province.getCity() != null) {
                for (AddressBean.CityBean city : province.getCity()) {
                    cities.add(city.getName());
                    List<String> areas = new ArrayList<>();
                    if (city.getArea() != null) {
                        for (AddressBean.CityBean.AreaBean area : city.getArea()) {
                            areas.add(area.getName());
                        }
                    }
                    cityAreas.add(areas);
                }
            }
            options2Items.add(cities);
            options3Items.add(cityAreas);
        }
    }

    public List<String> getOptions1Items() {
        return options1Items;
    }

    public List<List<String>> getOptions2Items() {
        return options2Items;
    }

    public List<List<List<String>>> getOptions3Items() {
        return options3Items;
    }
}
