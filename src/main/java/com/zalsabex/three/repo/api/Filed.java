/*
 * Pairs a type string with a text string as two public mutable fields.
 */
package com.zalsabex.three.repo.api;

public class Filed {

    public String filedType;
    public String filedText;
}
