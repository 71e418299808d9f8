/*
 * Runs the invoice jobs from the mine tab under Robolectric: saving the VAT invoice details
 * through the bank picker, choosing orders and applying for an invoice, adding and editing invoice
 * heads, and reading invoice records. Each test reaches its screen through openMine or
 * openInvoiceCenter. It acts on views by id or text, then checks both the screen and the test
 * server's store with the seed helpers. The record helper writes an application into the store
 * before the screen loads, so the records list shows it on its first request. pickInPopup selects
 * a row from a drop-down ListView by clicking the item itself, not the text view inside it.
 */
package com.zalsabex.three.mine.invoicecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalsabex.three.R;
import com.zalsabex.three.mine.BankNameFragment;
import com.zalsabex.three.mine.InvoiceFragment;
import com.zalsabex.three.mine.address.AddressFragment;

import org.junit.Test;

/** The VAT invoice details, invoice applications from orders, invoice heads, records. */
public class InvoiceJobsTest extends InvoiceAreaTest {

    @Test
    public void maintainTheVatInvoiceDetails() {
        openMine();
        click(R.id.mine_invoice);
        waitUntil("the saved details", () -> fragment(InvoiceFragment.class) != null
                && shows("1001234509876543210") && shows("上海市松江区车墩镇联营路 88 号 财务部"));

        // Emptying the company name makes save stop with a toast before any request is sent.
        type(R.id.ed_company_name, "");
        click(R.id.te_btn_save);
        waitToast("请输入公司名称");
        type(R.id.ed_company_name, "上海华东包装制品有限公司");

        // the bank: province, city, bank, then one of its branches there
        click(R.id.ed_bank_selected);
        waitUntil("the provinces", () -> fragment(BankNameFragment.class) != null && shows("浙江省"));
        // The same name is tapped twice: first as the province, then as the city in the list that
        // replaces the provinces.
        tapRow(R.id.address_list, "上海市");
        waitUntil("the cities", () -> !shows("浙江省"));
        tapRow(R.id.address_list, "上海市");
        waitUntil("the banks", () -> shows("招商银行"));
        // the city picked a second time still gives province and city
        click(R.id.te_city);
        waitUntil("the cities again", () -> !shows("招商银行"));
        tapRow(R.id.address_list, "上海市");
        waitUntil("the banks again", () -> shows("招商银行"));
        tapRow(R.id.address_list, "招商银行");
        waitUntil("the branches", () -> shows("招商银行上海市分行营业部"));
        // Picking a branch closes the picker and fills the bank name field with that branch.
        tapRow(R.id.address_list, "招商银行上海市分行第一支行");
        waitUntil("the bank name", () -> fragment(BankNameFragment.class) == null
                && "招商银行上海市分行第一支行".equals(textView(R.id.ed_bank_name).getText().toString()));

        type(R.id.ed_bank_account, "6214830000112233");
        click(R.id.te_btn_save);
        waitToast("提交成功");
        // seedItem returns a copy of the stored invoice info for user 10001, so these checks read
        // what the save request wrote.
        JsonObject saved = seedItem("msg", "invoiceInfo", "userId", "10001");
        assertEquals("招商银行上海市分行第一支行", str(saved, "bankName"));
        // The bank code comes from the bank picked in the list, not from the branch name.
        assertEquals("CMB", str(saved, "bankCode"));
        assertEquals("6214830000112233", str(saved, "bankAccount"));
        // The region is stored as a JSON array of province and city.
        assertEquals("[\"上海市\",\"上海市\"]", str(saved, "region"));
    }

    @Test
    public void aPostalAddressAloneKeepsTheBankCodeAndRegion() {
        openMine();
        click(R.id.mine_invoice);
        waitUntil("the saved details", () -> fragment(InvoiceFragment.class) != null && shows("1001234509876543210"));
        click(R.id.tv_email_address);
        waitUntil("the addresses", () -> fragment(AddressFragment.class) != null && shows("王采购 13800138000"));
        tap("王采购 13800138000");
        waitUntil("the postal address", () -> fragment(AddressFragment.class) == null
                && shows("上海市上海市徐汇区徐家汇街道虹桥路 1 号 3 号仓库"));
        click(R.id.te_btn_save);
        waitToast("提交成功");
        JsonObject saved = seedItem("msg", "invoiceInfo", "userId", "10001");
        assertEquals("ICBC", str(saved, "bankCode"));
        assertEquals("[\"上海市\",\"上海市\"]", str(saved, "region"));
    }

    @Test
    public void chooseOrdersAndApplyForAnInvoice() {
        openInvoiceCenter();
        waitUntil("the orders", () -> shows("DD20240420003") && shows("DD20240401004"));
        // Applying with no order selected stops at a toast.
        click(R.id.tv_apply);
        waitToast("请选择订单");

        click(R.id.tv_selected_all);
        // Select-all sums both orders to ¥8943.00.
        assertEquals("¥8943.00", textView(R.id.tv_amount).getText().toString());
        // Tapping a selected row deselects it: one order is left, at ¥3840.00, so DD20240401004 is
        // 8943.00 − 3840.00 = 5103.00.
        tapRow(R.id.rcv_order, "DD20240401004");
        assertEquals("去换开(1)", textView(R.id.tv_apply).getText().toString());
        assertEquals("¥3840.00", textView(R.id.tv_amount).getText().toString());
        // A second tap on the same row selects it again, and the count returns to 2.
        tapRow(R.id.rcv_order, "DD20240401004");
        assertEquals("去换开(2)", textView(R.id.tv_apply).getText().toString());

        click(R.id.tv_apply);
        // the default head (an added-tax one) fills the form
        waitUntil("the form", () -> fragment(ApplyingInvoiceFragment.class) != null && shows("已选2个订单，预计发票金额共：")
                && "91310000MA1FL0XX0X".equals(textView(R.id.edt_add_duty_paragraph).getText().toString()));
        type(R.id.edt_remark, "五月货款");
        click(R.id.btn_applying);
        waitUntil("the finished screen", () -> shows("开票申请已提交"));

        // The assertions read the first application in the store's list, which must carry both
        // orders and the remark as its content.
        JsonObject apply = seed("msg", "applications").get(0).getAsJsonObject();
        assertEquals("8943.00", str(apply, "amount"));
        assertEquals("五月货款", str(apply, "content"));
        assertEquals(2, apply.getAsJsonArray("ords").size());
        // An order that has been applied for gets invoicing status "1".
        assertEquals("1", str(seedItem("orders", "orders", "orderCode", "DD20240401004"), "invoicingStatus"));

        tap("查看开票记录");
        waitUntil("the record", () -> fragment(InvoiceApplyRecordDetailFragment.class) != null && shows("开票中"));
        assertEquals("8943.00", textView(R.id.tv_invoice_amount_value).getText().toString());
        assertEquals("上海华东包装制品有限公司", textView(R.id.tv_head_name).getText().toString());
    }

    @Test
    public void createAnInvoiceTitleAfterConfirmingTheRules() {
        openInvoiceCenter();
        waitUntil("the orders", () -> shows("DD20240420003"));
        tapRow(R.id.rcv_order, "DD20240420003");
        click(R.id.tv_apply);
        waitUntil("the form with the default head", () -> fragment(ApplyingInvoiceFragment.class) != null
                && "91310000MA1FL0XX0X".equals(textView(R.id.edt_add_duty_paragraph).getText().toString()));

        // no company title for a normal invoice yet: the form offers to add one
        check(R.id.rbt_normal_tax);
        check(R.id.rbt_normal_company);
        click(R.id.tv_normal_open);
        waitUntil("the offer", () -> shows("您还未添加发票抬头，现在去添加！"));
        click("确定");
        waitUntil("the head form", () -> fragment(AddInvoiceHeadFragment.class) != null && shows("添加发票抬头"));

        type(R.id.edt_add_invoice_head, "华东包装苏州分公司");
        type(R.id.edt_add_duty_paragraph, "91320500MA1XX0000Y");
        type(R.id.edt_add_register_address, "苏州市吴中区东山大道 1 号");
        type(R.id.edt_add_register_contact, "0512-66000000");
        type(R.id.edt_add_apply_bank, "招商银行苏州分行");
        type(R.id.edt_add_bank_card, "5129000011112222");
        click(R.id.btn_submit);
        // Submitting an added-tax head before the agreement is accepted gives a toast and saves
        // nothing.
        waitToast("请先阅读并同意《增值税专用发票抬头确认书》");
        click(R.id.cbx_agree);
        waitUntil("the rules", () -> fragment(InvoiceRulerConfirmFragment.class) != null);
        click(R.id.btn_read_agree);
        // Accepting the rules page sets the box to selected, not checked, and returns to the head
        // form.
        waitUntil("the agreement ticked", () -> fragment(InvoiceRulerConfirmFragment.class) == null && view(R.id.cbx_agree).isSelected());
        click(R.id.btn_submit);
        waitToast("新增成功");
        waitUntil("the application form again", () -> fragment(ApplyingInvoiceFragment.class) != null
                && fragment(AddInvoiceHeadFragment.class) == null);

        JsonObject head = seedItem("msg", "invoiceHeads", "invoiceTitle", "华东包装苏州分公司");
        // The new head is stored with invoice type "0", the added-tax kind that the form had
        // chosen.
        assertEquals("0", str(head, "invoiceType"));
        assertEquals("5129000011112222", str(head, "bankAccount"));

        // back on the application, the heads reload (the default one is shown again) and the new
        // head is offered for added-tax invoices
        waitUntil("the default head again", () -> shows("91310000MA1FL0XX0X"));
        click(R.id.tv_added_open);
        // The added-tax drop-down now lists the new head, and picking it fills the form with that
        // head's tax number.
        pickInPopup("华东包装苏州分公司");
        assertEquals("91320500MA1XX0000Y", textView(R.id.edt_add_duty_paragraph).getText().toString());
    }

    @Test
    public void editATitleFromTheTitleList() {
        openInvoiceCenter();
        tap("发票抬头");
        waitUntil("the titles", () -> fragment(InvoiceHeadFragment.class) != null && shows("王采购") && shows("普通发票-个人"));
        tap("王采购");
        waitUntil("the edit form", () -> shows("修改发票抬头"));
        assertTrue(((RadioButton) view(R.id.rbt_person)).isChecked());
        // A one-character head leaves submit disabled; the longer name enables it.
        type(R.id.edt_normal_invoice_head, "王");
        assertFalse(view(R.id.btn_submit).isEnabled());
        type(R.id.edt_normal_invoice_head, "王采购个人");
        click(R.id.btn_submit);
        waitToast("编辑成功");
        waitUntil("the list again", () -> fragment(InvoiceHeadFragment.class) != null && shows("王采购个人"));
        // Head 7002 in the store holds the edited title.
        assertEquals("王采购个人", str(seedItem("msg", "invoiceHeads", "id", "7002"), "invoiceTitle"));
    }

    @Test
    public void viewInvoiceRecordsAndTheirDetails() {
        // Status "1" is shown as 换开中 and status "2" as 已换开; only the issued record carries an
        // issue time.
        record("DD20240420003", "1", "");
        record("DD20240401004", "2", "2024-05-10 15:00:00");
        openInvoiceCenter();
        tap("开票记录");
        waitUntil("the records", () -> shows("订单号：DD20240420003") && shows("订单号：DD20240401004"));
        assertTrue(shows("换开中"));
        assertTrue(shows("已换开"));
        assertTrue(shows("增值税专用发票：商品明细"));

        tapRow(R.id.rcv_invoice_record, "DD20240401004");
        waitUntil("the issued record", () -> fragment(InvoiceApplyRecordDetailFragment.class) != null && shows("已开票"));
        assertEquals("申请开票金额", textView(R.id.tv_invoice_amount_tip).getText().toString());
        assertEquals("2024-05-10 15:00:00", textView(R.id.tv_invoice_finished_date).getText().toString());
        // The issued record shows the order's own price: 5103.00, the same figure derived from the
        // selection totals.
        assertEquals("5103.00", textView(R.id.tv_invoice_amount_value).getText().toString());
    }

    /** Opens the invoice center from the mine tab. */
    private void openInvoiceCenter() {
        openMine();
        click(R.id.invoice_center);
        waitUntil("the invoice center", () -> fragment(InvoiceCenterFragment.class) != null && shows("开票记录"));
    }

    /** An application for one order, as the stand-in keeps it (status 1 applied, 2 issued). */
    private void record(String orderCode, String status, String invoicTime) {
        // The amount is copied from the order's productPrice in a copy of the stored order.
        JsonObject order = seedItem("orders", "orders", "orderCode", orderCode);
        JsonObject apply = new JsonObject();
        apply.addProperty("enterpriseId", "20001");
        apply.addProperty("invoiceType", "0");
        apply.addProperty("titleType", "1");
        apply.addProperty("invoiceTitle", "上海华东包装制品有限公司");
        apply.addProperty("taxNumber", "91310000MA1FL0XX0X");
        apply.addProperty("content", "商品明细");
        apply.addProperty("applyTime", "2024-05-09 10:00:00");
        apply.addProperty("applyStatus", status);
        apply.addProperty("amount", str(order, "productPrice"));
        apply.addProperty("invoicTime", invoicTime);
        JsonArray ords = new JsonArray();
        JsonObject ord = new JsonObject();
        ord.addProperty("orderCode", orderCode);
        ords.add(ord);
        apply.add("ords", ords);
        seedAdd("msg", "applications", apply);
        // Both the status and the application JSON are written to every stored order with this
        // code, so the order and the application agree.
        seedSet("orders", "orders", "orderCode", orderCode, "invoicingStatus", status);
        seedSet("orders", "orders", "orderCode", orderCode, "invoicingJson", apply.toString());
    }

    /** Picks the row with this text in the drop-down list on screen. */
    private void pickInPopup(String text) {
        waitUntil("the drop-down", () -> shows(text));
        View item = viewWithText(text);
        // Climbs from the text view to the ListView's direct child, since performItemClick needs
        // the row and its position.
        while (!(item.getParent() instanceof ListView)) {
            item = (View) item.getParent();
        }
        ListView list = (ListView) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        idle();
    }
}
