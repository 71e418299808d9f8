/*
 * Declares an empty class with no fields or behavior.
 */
package com.zalsabex.three.repo.api;

public class InvoiceRecordBean {
}
