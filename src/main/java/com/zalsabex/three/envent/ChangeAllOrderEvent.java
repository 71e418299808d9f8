/*
 * Empty marker class; it has no fields, so only its type carries meaning.
 */
package com.zalsabex.three.envent;

public class ChangeAllOrderEvent {
}
