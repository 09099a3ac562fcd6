/*
 * Holds a list of rows whose five text fields each start with a fixed default, so a row built with
 * new already shows text before anything is set.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class AccountHistoryEntity
{
	public List<BannersEntity> banners;
	public static class BannersEntity
	{
		public String time = "时间";
		public String title = "标题";
		public String content = "支付宝";
		public String money = "500";
		public String img = "https://www.baidu.com/img/bd_logo1.png";
	}
}
