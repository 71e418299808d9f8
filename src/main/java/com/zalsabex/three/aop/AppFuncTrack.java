/*
 * Marks a method for click reporting; RUNTIME retention lets AppFuncAspect read both required
 * values by reflection.
 */
package com.zalsabex.three.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AppFuncTrack {

    // id
    String buttonId();

    // 模块, 必填项
    int module();
}
