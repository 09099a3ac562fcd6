/*
 * Flat message row of time, title, info and image URL, all as text.
 */
package com.fenneno.andorid.entity;

public class MessageHistoryEntity
{
	public String time;
	public String title;
	public String info;
	public String imgUrl;
}
