/*
 * Turns one annotated interface method into a RequestFactory: it requires @POST, joins the base
 * URL with the path and finds which parameter carries @Body.
 */
package com.telrilor.lyfframework.network.request;

import com.telrilor.lyfframework.network.http.Body;
import com.telrilor.lyfframework.network.http.POST;
import com.telrilor.lyfframework.utils.RestUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * 解析接口方法上的注解，生成RequestFactory
 */
public class RequestFactoryParser {

    public static RequestFactory parse(Method method, Type responseType, String baseUrl) {
        POST post = method.getAnnotation(POST.class);
        if (post == null) {
            throw RestUtils.methodError(method, "HTTP method annotation is required (e.g., @POST).");
        }
        RestUtils.checkNotNull(baseUrl, "baseUrl is null, call Retrofit.setBaseUrl first!");
        int bodyIndex = -1;
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        // Each parameter's annotations are scanned; with several @Body parameters the last one
        // wins, and -1 stays when there is none.
        for (int i = 0; i < parameterAnnotations.length; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof Body) {
                    bodyIndex = i;
                }
            }
        }
        // Plain concatenation, so the slash between them must come from one side, e.g. a base
        // ending in a slash and a path without one.
        return new RequestFactory(baseUrl + post.value(), bodyIndex);
    }
}
