/*
 * Flat coupon row of six text fields, with no status or session envelope.
 */
package com.fenneno.andorid.entity;

public class CouponItemEntity
{
	public String number;
	public String info;
	public String time;
	public String password;
	public String imgUrl;
	public String title;
}
