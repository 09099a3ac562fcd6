/*
 * Holds one page's index and image, both as text.
 */
package com.fenneno.andorid.entity;

/**
 * 引导页面实体
 */
public class GuideEntity {
	public String index;
	public String img;
}
