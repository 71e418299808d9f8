/*
 * Declares an empty class that holds no state and does nothing.
 */
package com.zalsabex.three.repo.api;

public class HttpInterceptor{
}
