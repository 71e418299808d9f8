package com.zalsabex.three.aop;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.zalsabex.three.R;
import com.zalsabex.three.mine.invoicecenter.InvoiceAreaTest;
import com.zalsabex.three.mine.tools.ToolsFragment;

import org.junit.Test;

/**
 * A tracked click reaches the stand-in's /account-center/user_log with the button id and
 * the current supplier. ToolsFragment calls the aspect by hand; MineFragment's tracked methods
 * report only when the build weaves AppFuncAspect into them.
 */
public class ClickTrackTest extends InvoiceAreaTest {

    @Test
    public void aHandWovenClickIsReported() {
        openMine();
        click(R.id.mine_tools);
        waitUntil("the tools", () -> fragment(ToolsFragment.class) != null);
        click(R.id.while_pressure);
        JsonObject log = waitForLog("47");
        assertEquals("30001", str(log, "enterpriseId"));
        assertEquals("8", str(log, "systemId"));
        // reported once: the build leaves the hand-woven classes unwoven
        back();
        waitUntil("the tools again", () -> fragment(ToolsFragment.class) != null);
        click(R.id.withstand_voltage);
        waitForLog("48");
        assertEquals(2, seed("msg", "userLogs").size());
    }

    @Test
    public void aWovenClickIsReported() {
        openMine();
        click(R.id.mine_invoice);
        waitForLog("40");
    }

    private JsonObject waitForLog(String buttonId) {
        waitUntil("the report of button " + buttonId, () -> seedItem("msg", "userLogs", "buttonId", buttonId) != null);
        return seedItem("msg", "userLogs", "buttonId", buttonId);
    }
}
