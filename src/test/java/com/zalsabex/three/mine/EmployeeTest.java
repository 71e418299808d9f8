/*
 * Exercises the boss's employee list, opened from the mine tab, whose seed holds three employees.
 * The tests search it by part of a phone number through the keyboard's search action. They add an
 * employee whose name is filled in once focus leaves the phone field, and they edit one whose
 * disabled login then shows in the list and in the server's store.
 */
package com.zalsabex.three.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalsabex.three.R;

import org.junit.Test;

import standin.Store;

/** The boss's employees: list and search, add by phone, view and edit. */
public class EmployeeTest extends MineAreaTest {

    private void openEmployees() {
        openMine();
        waitUntil("the employee entry", () -> shown(R.id.mine_add));
        // shown checks isShown, so the click waits until the entry is actually visible, not merely
        // inflated.
        click(R.id.mine_add);
        waitUntil("the employees", () -> shows("3位员工") && shows("陈小二"));
    }

    @Test
    public void listAndSearchEmployees() {
        openEmployees();
        assertTrue(shows("王采购") && shows("刘备料"));

        EditText search = view(R.id.et_search_employee);
        // The query is sent by firing the search action on the field, as the keyboard's search key
        // would.
        search.setText("1381111");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "1381111" is part of a phone number. Two of the three employees match it, and 王采购 drops
        // out of the list.
        waitUntil("the found ones", () -> shows("2位员工") && !shows("王采购"));

        search.setText("没有这个人");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("no one", () -> shows("0位员工") && !shows("陈小二"));
    }

    @Test
    public void addAnEmployeeWhoseNameIsLookedUpFromThePhone() {
        openEmployees();
        tap("添加");
        waitUntil("the add form", () -> fragment(AddEmployeeFragment.class) != null);
        click(R.id.save);
        waitToast("请输入员工姓名");

        // a phone already in the company is named and refused
        type(R.id.employee_phone, "13811110001");
        // Moving focus to the name field triggers the phone lookup, which either refuses a phone
        // already in the company or fills in the name.
        view(R.id.employee_name).requestFocus();
        waitToast("该手机号已是本公司员工");

        type(R.id.employee_phone, "13811110003");
        view(R.id.employee_name).requestFocus();
        waitUntil("the looked-up name", () -> "张新人".equals(((EditText) view(R.id.employee_name)).getText().toString()));
        click(R.id.save);
        waitUntil("the confirmation", () -> shows("确定添加 13811110003 为员工账号吗？"));
        click("确定");
        waitUntil("the list with the new one", () -> shows("4位员工") && shows("张新人"));
        // The new employee is stored with the phone as userName and the role 采购.
        assertEquals("采购", Store.str(record("mine", "employees", "userName", "13811110003"), "roleName"));
    }

    @Test
    public void viewAnEmployeeThenRenameAndDisableTheLogin() {
        openEmployees();
        tap("陈小二");
        waitUntil("the employee", () -> fragment(EmployeeFragment.class) != null && shows("正常"));
        assertTrue(shows("13811110001") && shows("采购"));

        tap("编辑");
        waitUntil("the edit form", () -> fragment(EmployeeCompileFragment.class) != null && shows("已启用"));
        type(R.id.et_employee_name, "陈采购");
        // The status switch flips the label to 已禁用 at once, before anything is saved.
        click(R.id.iv_compile_status);
        assertTrue(shows("已禁用"));
        click(R.id.tv_save);
        waitToast("保存成功");
        waitUntil("the employee again", () -> fragment(EmployeeCompileFragment.class) == null && shows("陈采购") && shows("禁用"));

        activity.onBackPressed();
        waitUntil("the list again", () -> fragment(EmployeeFragment.class) == null && shows("陈采购"));
        assertFalse(shows("陈小二"));
        // The disabled login is stored as canLogin "2" on the employee with userId 11001.
        assertEquals("2", Store.str(record("mine", "employees", "userId", "11001"), "canLogin"));
    }
}
