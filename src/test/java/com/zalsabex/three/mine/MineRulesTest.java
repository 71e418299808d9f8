/*
 * Checks the mine forms' rules on their view models directly, without screens. Each form reports
 * the first missing or invalid field through a LiveData, so filling one field at a time walks
 * through the checks in order. observeForever keeps these LiveData active, since a LiveData built
 * by Transformations or MediatorLiveData only updates while it has an active observer.
 */
package com.zalsabex.three.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.mine.address.EditAddressViewModel;
import com.zalsabex.three.mine.company.SubCompanyViewModel;
import com.zalsabex.three.testing.AppTest;

import org.junit.Test;

/** Rules of the mine screens: the address form, the employee and sub-company forms, the new phone. */
public class MineRulesTest extends AppTest {

    @Test
    public void addressFormNamesTheFirstMissingPartAndWantsAllFourRegionLevels() {
        EditAddressViewModel form = new EditAddressViewModel(Injection.instance().getMineRepository());
        // Without an observer on insertRes, the add request may never be evaluated, and no toast
        // would be set.
        form.insertRes.observeForever(r -> { });
        form.setClickedAdd();
        assertEquals("收货人不能为空", form.getToast().getValue());
        form.setContactsNameInput("赵收货");
        form.setClickedAdd();
        assertEquals("电话号码不能为空", form.getToast().getValue());
        form.setContactsTelInput("13700001234");
        form.setClickedAdd();
        assertEquals("所在区域不能为空", form.getToast().getValue());
        // three levels (no street) are not enough
        form.setAddressInput("上海市^上海市^徐汇区^");
        form.setClickedAdd();
        assertEquals("请选择完整的四级地址", form.getToast().getValue());
        // With all four levels present, the next missing part is the detail address.
        form.setAddressInput("上海市^上海市^徐汇区^天平路街道^");
        form.setClickedAdd();
        assertEquals("详细地址不能为空", form.getToast().getValue());
    }

    @Test
    public void employeeAndSubCompanyFormsCheckTheirFieldsInOrder() {
        AddEmployeeViewModel employee = new AddEmployeeViewModel(Injection.instance().getMineRepository());
        // validate returns false and sets the toast to the first empty field.
        assertFalse(employee.validate());
        assertEquals("请输入员工姓名", employee.getToast().getValue());
        employee.setFullNameInput("张新人");
        assertFalse(employee.validate());
        assertEquals("请输入员工手机号码", employee.getToast().getValue());
        employee.setMobileInput("13811110003");
        // A name and a mobile number are enough for validate to pass here.
        assertTrue(employee.validate());

        SubCompanyViewModel company = new SubCompanyViewModel();
        company.getErrorInfo().observeForever(s -> { });
        // A name of a single space counts as empty, so the fields are checked after trimming.
        company.createSubCompany(" ", "13822220003", "吴经理", "");
        assertEquals("请填写分厂简称", company.getErrorInfo().getValue());
        company.createSubCompany("华东分厂", "", "吴经理", "");
        assertEquals("请填写管理员手机号", company.getErrorInfo().getValue());
        company.createSubCompany("华东分厂", "13822220003", " ", "");
        assertEquals("请填写管理员姓名", company.getErrorInfo().getValue());
        // modifySubCompany takes its arguments in another order. With only the phone, status and
        // id given, it reports the missing manager name.
        company.modifySubCompany("华东分厂", "", "13822220003", "", "1", "12001");
        assertEquals("请填写管理员姓名", company.getErrorInfo().getValue());
    }

    @Test
    public void newPhoneIgnoresSpacesAndWantsElevenDigitsAndAFourDigitCode() {
        NewPhoneViewModel phone = new NewPhoneViewModel(Injection.instance().getAuthRepository());
        phone.nextButtonEnabled.observeForever(b -> { });
        phone.captchaButtonEnabled.observeForever(b -> { });
        // Spaces are ignored, so "139 1234 5678" counts as eleven digits and enables the captcha
        // button.
        phone.setPhoneNumber("139 1234 5678");
        assertTrue(phone.isPhoneNumberValid());
        assertTrue(phone.captchaButtonEnabled.getValue());
        // A three-digit code keeps the next button off even with a valid phone.
        phone.setCaptcha("123");
        assertFalse(phone.nextButtonEnabled.getValue());
        phone.setCaptcha("1234");
        assertTrue(phone.nextButtonEnabled.getValue());

        // Ten digits turn both buttons off. The next button goes off even though the four-digit
        // code is still set.
        phone.setPhoneNumber("139 1234 567");
        assertFalse(phone.isPhoneNumberValid());
        assertFalse(phone.captchaButtonEnabled.getValue());
        assertFalse(phone.nextButtonEnabled.getValue());
    }
}
