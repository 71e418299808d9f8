/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.zalsabex.three.repo.api;

public class NullBean {
}
