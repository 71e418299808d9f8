/*
 * Carries an invoice head that the app sends to be added or changed, and is filled through its
 * setters. Unlike InvoiceHeadBean, it holds its id and types as strings, and it also carries the
 * enterprise the head belongs to. Only the text fields have getters, so the form can read back
 * what was typed.
 */
package com.zalsabex.three.repo.api;

/**
 * An invoice head to add (no id) or to change (the head's id). invoiceType "0" is the added-tax
 * invoice, "1" the ordinary one; titleType "0" a person, "1" a company.
 */
public class InvoiceHeadRequestBean {
    /**
     * A string, while InvoiceHeadBean holds the id as an int, so a caller editing a saved head has
     * to turn that int into text.
     */
    private String id;
    /**
     * The enterprise the head is saved under, which InvoiceHeadBean does not carry.
     */
    private String enterpriseId;
    private String invoiceType;
    private String titleType;
    private String invoiceTitle;
    private String taxNumber;
    private String address;
    private String phone;
    private String bankName;
    private String bankAccount;
    /**
     * A primitive, so it is false unless setDefaultInvoice is called.
     */
    private boolean defaultInvoice;

    public void setId(String id) {
        this.id = id;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setDefaultInvoice(boolean defaultInvoice) {
        this.defaultInvoice = defaultInvoice;
    }
}
