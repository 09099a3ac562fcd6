/*
 * Static helpers for the network layer: null checks, reading generic type arguments through
 * reflection, and building error messages tied to a method.
 */
package com.telrilor.lyfframework.utils;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.nio.charset.Charset;

/**
 * 网络请求用到的工具方法
 */
public class RestUtils {
    /**
     * A shared UTF-8 charset, so callers need no lookup by name.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Returns its argument, so the check can be used inside an expression or an assignment.
     */
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * The type argument at index; a wildcard gives its upper bound.
     */
    public static Type getParameterUpperBound(int index, ParameterizedType type) {
        // An index beyond the number of type arguments throws ArrayIndexOutOfBoundsException.
        Type paramType = type.getActualTypeArguments()[index];
        if (paramType instanceof WildcardType) {
            // For Map<String, ? extends Number> at index 1 this gives Number; for ? super Integer
            // the upper bound is Object.
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }

    /**
     * True when the type contains a type variable or a wildcard anywhere.
     */
    public static boolean hasUnresolvableType(Type type) {
        // Works recursively: List<String> gives false, while List<T>, List<?> and T[] give true.
        if (type instanceof Class<?>) {
            return false;
        }
        if (type instanceof ParameterizedType) {
            for (Type typeArgument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (hasUnresolvableType(typeArgument)) {
                    return true;
                }
            }
            return false;
        }
        if (type instanceof GenericArrayType) {
            return hasUnresolvableType(((GenericArrayType) type).getGenericComponentType());
        }
        return type instanceof TypeVariable || type instanceof WildcardType;
    }

    public static RuntimeException methodError(Method method, String message, Object... args) {
        // For example, the message "bad %s" with the argument "x" for Api.get reads "bad x"
        // followed by a line naming Api.get.
        return new IllegalArgumentException(String.format(message, args)
                + "\n    for method " + method.getDeclaringClass().getSimpleName() + "." + method.getName());
    }
}
