/*
 * One menu entry with an image, destination, title and login field; login is text, not a boolean.
 */
package com.fenneno.andorid.entity;

public class MineMenuItemEntity
{
	public String img;
	public String destination;
	public String title;
	public String login;

}
