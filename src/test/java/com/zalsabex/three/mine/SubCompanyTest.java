/*
 * Covers a main company's sub-company screens: the list with its search, the create form and the
 * modify screen. Both tests start at openSubCompanies, which signs in as a main company and waits
 * until both seeded sub-companies are listed. The modify test ends by checking the stored status
 * in the server record for userId 12002.
 */
package com.zalsabex.three.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalsabex.three.R;
import com.zalsabex.three.mine.company.MineSubCompanyFragment;
import com.zalsabex.three.mine.company.SubCompanyCreateFragment;
import com.zalsabex.three.mine.company.SubCompanyModifyFragment;

import org.junit.Test;

import standin.Store;

/** A main company's sub-companies: list, search, create, view and modify. */
public class SubCompanyTest extends MineAreaTest {

    private void openSubCompanies() {
        openMineAsMainCompany();
        // The entry appears only for a main company, which ProfileSettingsTest checks from the
        // other side.
        waitUntil("the sub-company entry", () -> shows("我的子公司"));
        tap("我的子公司");
        waitUntil("the sub-companies", () -> fragment(MineSubCompanyFragment.class) != null
                && shows("华南分厂") && shows("华北分厂"));
    }

    @Test
    public void listSearchAndCreateSubCompanies() {
        openSubCompanies();
        // Each row shows its manager after a colon, and one seeded sub-company shows as disabled.
        assertTrue(shows("：黄经理") && shows("禁用"));

        EditText search = view(R.id.edt_input);
        search.setText("华南");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the found one", () -> shows("华南分厂") && !shows("华北分厂"));
        // Emptying the box with no search action is enough to list everything again.
        search.setText("");
        waitUntil("all again", () -> shows("华北分厂"));

        tap("创建子公司");
        waitUntil("the form", () -> fragment(SubCompanyCreateFragment.class) != null);
        type(R.id.edt_short_name, "华东分厂");
        type(R.id.edt_manager_account, "13822220003");
        click(R.id.btn_save);
        // The other fields are filled, so the missing manager name is the one refused.
        waitToast("请填写管理员姓名");
        type(R.id.edt_manager_name, "吴经理");
        click(R.id.btn_save);
        waitUntil("the list with it", () -> fragment(SubCompanyCreateFragment.class) == null && shows("华东分厂"));
        // The new row shows the manager account typed into the form.
        assertTrue(shows("：13822220003"));
    }

    @Test
    public void viewAndModifyASubCompany() {
        openSubCompanies();
        tap("华北分厂");
        waitUntil("the details", () -> fragment(SubCompanyModifyFragment.class) != null && shows("13822220002"));
        assertTrue(shows("停用"));

        type(R.id.edt_short_name, "");
        click(R.id.btn_save);
        // An empty short name is refused.
        waitToast("请填写分厂简称");
        type(R.id.edt_short_name, "华北二厂");
        // the list below has rows with the same id: tap the screen's own
        click(fragment(SubCompanyModifyFragment.class).requireView().findViewById(R.id.tv_status));
        // Tapping toggles the status label to enabled before saving.
        assertTrue(shows("启用"));
        click(R.id.btn_save);
        waitUntil("the list again", () -> fragment(SubCompanyModifyFragment.class) == null && shows("华北二厂"));
        // The stored status of this sub-company is now "1".
        assertEquals("1", Store.str(record("mine", "subCompanies", "userId", "12002"), "status"));
    }
}
