/*
 * Checks the text that BigDecimalUtils.getFinalData gives. 1.23456 with 4 places rounds to 1.2346,
 * while 1.5 comes back padded only to 1.50.
 */
package com.zalsabex.three.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rounding of the shown figures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BigDecimalUtilsTest {

    @Test
    public void fourPlacesAreKeptWhenTheValueHasThem() {
        assertEquals("1.2346", BigDecimalUtils.getFinalData(1.23456, 4));
        assertEquals("1.50", BigDecimalUtils.getFinalData(1.5, 4));
    }
}
