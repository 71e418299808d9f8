/*
 * Drives the address screens through the UI of a signed-in buyer and checks each step twice: once
 * by the texts on screen, and once by the records the test server's store keeps under the "mine"
 * area. The first test follows the mine-tab flow: the form's validation toasts, the four-level
 * region picker, making a row the default, and deleting a row. The second test opens the same list
 * as a picker from the cart. There, an address without a full region leads to the edit form
 * instead of being taken. The helpers inRow, tapInList, waitToast and record come from
 * MineAreaTest.
 */
package com.zalsabex.three.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalsabex.three.R;
import com.zalsabex.three.mine.address.AddressFragment;
import com.zalsabex.three.mine.address.EditAddressFragment;

import org.junit.Test;

import standin.Store;

/** The delivery addresses, managed from the mine tab and picked from the cart. */
public class AddressTest extends MineAreaTest {

    @Test
    public void addEditSetDefaultAndDeleteAddresses() {
        openMine();
        click(R.id.mine_address);
        waitUntil("the addresses", () -> shows("王采购 13800138000") && shows("李仓管 13900001111"));
        assertTrue(shows("上海市 上海市 徐汇区 徐家汇街道 虹桥路 1 号 3 号仓库"));
        assertTrue(shows("最大车型：9.6米"));

        // a new address: the region comes from the picker, the vehicle from its list
        tap("新建");
        // Checking the title as well as the fragment waits until the form is shown in add mode,
        // not just attached.
        waitUntil("the form", () -> fragment(EditAddressFragment.class) != null && shows("新增地址"));
        type(R.id.address_contacts, "赵收货");
        click(R.id.tv_btn_save);
        // With only a name filled, the toast names the phone, so the phone is checked before the
        // region.
        waitToast("电话号码不能为空");
        type(R.id.address_tel, "13700001234");
        type(R.id.ed_detail_address, "天平路 5 号");
        click(R.id.tv_btn_save);
        waitToast("所在区域不能为空");
        click(R.id.ed_detail_area);
        // The region lists rv to rv3 are tapped in order, one level per list. tapInList first
        // waits for its row, so a level that appears after the previous tap is still found.
        tapInList(R.id.rv, "上海市");
        tapInList(R.id.rv1, "上海市");
        tapInList(R.id.rv2, "徐汇区");
        tapInList(R.id.rv3, "天平路街道");
        waitUntil("the region", () -> shows("上海市上海市徐汇区天平路街道"));
        click(R.id.address_maxWeightTv);
        waitUntil("the vehicle lengths", () -> shows("17.5米"));
        tap("6.8米");
        click(R.id.address_maxBtn);
        waitUntil("the vehicle", () -> shows("6.8米"));
        click(R.id.tv_btn_save);
        waitUntil("the list again", () -> fragment(EditAddressFragment.class) == null && shows("赵收货 13700001234"));
        // The stored address joins the four region levels and the detail with "^", in the order
        // they were picked.
        assertEquals("上海市^上海市^徐汇区^天平路街道^天平路 5 号", Store.str(record("mine", "addresses", "contactsName", "赵收货"), "address"));

        // edit it and make it the default
        click(inRow("赵收货 13700001234", R.id.item_address_modify));
        waitUntil("the edit form", () -> shows("编辑地址") && shows("上海市上海市徐汇区天平路街道"));
        click(R.id.default_address);
        waitToast("设置成功");
        type(R.id.address_contacts, "赵总");
        click(R.id.tv_btn_save);
        waitUntil("the edited row", () -> fragment(EditAddressFragment.class) == null && shows("赵总 13700001234"));
        // Setting the new record as default also writes "0" into the seeded address 9001.
        assertEquals("1", Store.str(record("mine", "addresses", "contactsName", "赵总"), "isDefault"));
        assertEquals("0", Store.str(record("mine", "addresses", "addressId", "9001"), "isDefault"));

        // delete the warehouse address
        click(inRow("李仓管 13900001111", R.id.item_address_modify));
        waitUntil("the edit form", () -> shows("删除"));
        tap("删除");
        click("确定");
        waitUntil("the list without it", () -> fragment(EditAddressFragment.class) == null && !shows("李仓管 13900001111"));
        assertTrue(shows("王采购 13800138000"));
    }

    @Test
    public void pickAnAddressForTheCartAndFixAnOutdatedOne() {
        openMine();
        tap("购物车");
        waitUntil("the cart", () -> viewWithTextOrNull("购物车") != null);
        click(R.id.tv_cart_title);
        // The cart title opens AddressFragment as a picker over the same seeded addresses.
        waitUntil("the picker", () -> fragment(AddressFragment.class) != null && shows("李仓管 13900001111"));

        // the warehouse address still has the older form: the app asks to update it
        tap("李仓管 13900001111");
        // Tapping the warehouse row does not return to the cart; the update prompt appears
        // instead.
        waitUntil("the update prompt", () -> shows("去修改"));
        click("去修改");
        waitUntil("the edit form", () -> fragment(EditAddressFragment.class) != null && shows("编辑地址"));
        click(R.id.tv_btn_save);
        // The edit form will not save this address until all four region levels are chosen.
        waitToast("请选择完整的四级地址");
        activity.onBackPressed();
        waitUntil("the picker again", () -> fragment(EditAddressFragment.class) == null);

        // a complete address is taken at once
        tap("王采购 13800138000");
        waitUntil("the cart again", () -> fragment(AddressFragment.class) == null);
        // The "选择地址" placeholder is gone, which shows the cart now holds the picked address.
        assertFalse(shows("选择地址"));
        assertTrue(shows("虹桥路 1 号 3 号仓库"));
    }
}
