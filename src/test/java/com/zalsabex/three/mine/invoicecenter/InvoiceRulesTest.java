package com.zalsabex.three.mine.invoicecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;

import com.zalsabex.three.R;

import org.junit.Test;

/** The rules of the invoice forms: what a head needs before it can be saved, what an application needs. */
public class InvoiceRulesTest extends InvoiceAreaTest {

    @Test
    public void aHeadCanBeSavedOnlyWithLongEnoughFieldsOfItsType() {
        openMine();
        click(R.id.invoice_center);
        waitUntil("the invoice center", () -> fragment(InvoiceCenterFragment.class) != null);
        tap("发票抬头");
        waitUntil("the titles", () -> fragment(InvoiceHeadFragment.class) != null);
        click(R.id.btn_add_head);
        waitUntil("the head form", () -> fragment(AddInvoiceHeadFragment.class) != null && shows("添加发票抬头"));

        // added-tax: title, tax number, address and bank over 3 characters, phone and account over 5
        type(R.id.edt_add_invoice_head, "华东包装");
        type(R.id.edt_add_duty_paragraph, "9131");
        type(R.id.edt_add_register_address, "松江车墩");
        type(R.id.edt_add_register_contact, "57600");
        type(R.id.edt_add_apply_bank, "工商银行");
        type(R.id.edt_add_bank_card, "100123");
        assertFalse(view(R.id.btn_submit).isEnabled());
        type(R.id.edt_add_register_contact, "576000");
        assertTrue(view(R.id.btn_submit).isEnabled());
        type(R.id.edt_add_invoice_head, "华东包");
        assertFalse(view(R.id.btn_submit).isEnabled());

        // a personal normal head needs only its title; a company one also the tax number
        check(R.id.rbt_normal_tax);
        assertFalse(shows("《增值税专用发票抬头确认书》"));
        type(R.id.edt_normal_invoice_head, "王");
        assertFalse(view(R.id.btn_submit).isEnabled());
        type(R.id.edt_normal_invoice_head, "王采购");
        assertTrue(view(R.id.btn_submit).isEnabled());
        type(R.id.edt_normal_invoice_head, "王采购个人");
        assertTrue(view(R.id.btn_submit).isEnabled());
        check(R.id.rbt_company);
        assertFalse(view(R.id.btn_submit).isEnabled());
        type(R.id.edt_company_invoice_head, "华东包装苏州分公司");
        type(R.id.edt_normal_duty_paragraph, "9132");
        assertTrue(view(R.id.btn_submit).isEnabled());
    }

    @Test
    public void anApplicationNeedsATitleAndEmojiAreNotTaken() {
        openMine();
        click(R.id.invoice_center);
        waitUntil("the orders", () -> fragment(InvoiceCenterFragment.class) != null && shows("DD20240420003"));
        tapRow(R.id.rcv_order, "DD20240420003");
        click(R.id.tv_apply);
        waitUntil("the form with the default head", () -> fragment(ApplyingInvoiceFragment.class) != null
                && "91310000MA1FL0XX0X".equals(textView(R.id.edt_add_duty_paragraph).getText().toString()));

        // a normal invoice to a person, with no personal head chosen
        check(R.id.rbt_normal_tax);
        click(R.id.btn_applying);
        waitToast("请先输入抬头名称");
        assertEquals(0, seed("msg", "applications").size());

        // a normal invoice to a company, with no company head chosen
        check(R.id.rbt_normal_tax);
        check(R.id.rbt_normal_company);
        click(R.id.btn_applying);
        waitToast("请先输入抬头名称");
        assertEquals(0, seed("msg", "applications").size());

        EmojiFilter filter = new EmojiFilter();
        assertEquals("", filter.filter("货款\uD83D\uDE00", 0, 3, new SpannableString(""), 0, 0));
        assertNull(filter.filter("五月货款", 0, 4, new SpannableString(""), 0, 0));
    }
}
