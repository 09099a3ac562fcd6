/*
 * Holds a list of message rows whose time, title and content start with fixed defaults, so a row
 * made with new shows text before any value is set.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class MessageEntity
{
	public List<BannersEntity> banners;

	public static class BannersEntity
	{
		public String time = "时间";
		public String title = "标题";
		/**
		 * Defaults to a long fixed run of unicode escapes; any assigned value replaces it whole.
		 */
		public String content = "\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9";
	}
}
