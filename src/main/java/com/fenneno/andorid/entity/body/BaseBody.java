/*
 * Empty common supertype with no members; GoodBody extends it directly.
 */
package com.fenneno.andorid.entity.body;

public class BaseBody {
}
