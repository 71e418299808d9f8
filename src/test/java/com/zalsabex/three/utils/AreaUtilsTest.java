/*
 * Loads the region data through AreaUtils under Robolectric and checks that the three levels nest
 * by index. The cities of province i are at options2 index i, and the districts of its city j are
 * at options3 index [i][j].
 */
package com.zalsabex.three.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The region picker's three levels come from the shipped data file and stay index-aligned. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AreaUtilsTest {

    @Test
    public void levelsLineUpByIndex() {
        AreaUtils areaUtils = new AreaUtils(RuntimeEnvironment.getApplication());
        areaUtils.initJsonData();
        // This looks up Guangdong, then Shenzhen within that province's city list, and expects
        // Nanshan among that city's districts. An offset index on either level fails here.
        int province = areaUtils.getOptions1Items().indexOf("广东省");
        assertTrue(province >= 0);
        assertEquals(areaUtils.getOptions1Items().size(), areaUtils.getOptions2Items().size());
        int city = areaUtils.getOptions2Items().get(province).indexOf("深圳市");
        assertTrue(areaUtils.getOptions3Items().get(province).get(city).contains("南山区"));
        // Every province must have exactly one district list per city.
        for (int i = 0; i < areaUtils.getOptions2Items().size(); i++) {
            assertEquals(areaUtils.getOptions2Items().get(i).size(), areaUtils.getOptions3Items().get(i).size());
        }
    }
}
