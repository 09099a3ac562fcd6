/*
 * Builds a request from a head and a body and keeps head.sign as the MD5 of the Base64 of a fixed
 * prefix plus the body's JSON, computed in the constructor and again in setBody.
 */
package com.fenneno.andorid.entity;

import com.fenneno.andorid.entity.body.BaseBody;
import com.fenneno.andorid.entity.head.Head;
import com.fenneno.andorid.utils.Md5Utils;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.umeng.socialize.net.utils.Base64;

public class BaseEntity {

	public Head head = Head.getInstance();
	public BaseBody body = new BaseBody();

	/**
	 * Set every body field before this call: later edits to the body object leave the sign
	 * unchanged.
	 */
	public void setBody(BaseBody body) {
		this.body = body;
		head.sign = Md5Utils
				.encode(new String(Base64.encodeBase64(("YOUR_APP_SECRET" + GsonUtils.toJson(body)).getBytes(), false)));
	}

	/**
	 * No sign is computed here, so the new head keeps whatever sign it already carries.
	 */
	public void setHead(Head head) {
		this.head = head;
	}

	public BaseEntity() {
		super();
		head.sign = Md5Utils
				.encode(new String(Base64.encodeBase64(("YOUR_APP_SECRET" + GsonUtils.toJson(body)).getBytes(), false)));
	}
}
