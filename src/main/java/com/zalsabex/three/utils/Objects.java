/*
 * Null-tolerant equality: two nulls are equal, exactly one null is not, and otherwise
 * object1.equals decides.
 */
package com.zalsabex.three.utils;

public class Objects {

    public static boolean equals(Object object1, Object object2) {
        if (object1 == null) {
            return object2 == null;
        }else if(object2 == null){
            return false;
        }else{
            return object1.equals(object2);
        }
    }
}
