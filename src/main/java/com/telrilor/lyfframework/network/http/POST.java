/*
 * Method annotation kept at runtime, so RequestFactoryParser can find it by reflection and append
 * its value to the base URL.
 */
package com.telrilor.lyfframework.network.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * POST请求，value为相对于基础URL的地址
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface POST {
    String value();
}
