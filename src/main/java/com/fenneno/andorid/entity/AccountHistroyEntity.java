/*
 * Reply envelope whose data is a list of payment rows; money is kept as text, so any sum needs
 * parsing first, and pay_time and pay_date are separate strings.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class AccountHistroyEntity
{
	public String status;
	public String session;
	public String servertime;
	public List<DataEntity> data;
	public static class DataEntity
	{
		public String icon_url;
		public String pay_time;
		public String pay_date;
		public String money;
		public String pay_object;
		public String intro;
	}
}
