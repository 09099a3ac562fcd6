/*
 * Type annotation kept at runtime, so reflection can read value() from an API interface when its
 * calls are built.
 */
package com.telrilor.lyfframework.network;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口类的基础URL，代替Retrofit.setBaseUrl设置的地址
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiUrl {
    String value();
}
