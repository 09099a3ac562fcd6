/*
 * Keeps the logged-in member's profile in a static field and keeps the login flag and head-image
 * addresses in preferences. The flag and the profile are stored separately: setLogin changes only
 * the flag, while init and updateUserInfo load or save the profile JSON under "user_info". Head
 * lookups try a local file path first, then a stored network address, then the profile photo, then
 * a third-party address.
 */
package com.fenneno.andorid.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenneno.andorid.DApplication;
import com.fenneno.andorid.activity.login.LoginActivity;
import com.fenneno.andorid.entity.RegisterEntity;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import java.io.File;

public class LoginHelper {
	/**
	 * Null until init, setUserInfo or updateUserInfo assigns it; the getters read only this field.
	 */
	private static RegisterEntity sUserInfo;

	public static void init() {
		String authStr = PreferenceUtils.getString("user_info", "");
		if (!TextUtils.isEmpty(authStr)) {
			sUserInfo = GsonUtils.fromJson(authStr, RegisterEntity.class);
			if (null != sUserInfo) {
				// 设置用户信息
				setUserInfo(sUserInfo);
			}
		}
	}

	public static boolean isLogin() {
		return PreferenceUtils.getBoolean("user_islogin", false);
	}

	public static void setLogin(boolean login) {
		PreferenceUtils.edit().putBoolean("user_islogin", login).apply();
		DApplication.setMineChange(true);
	}

	/**
	 * 退出登陆
	 *
	 */
	public static void loginOut() {
		// Clears only the flag; the cached profile and the head addresses remain.
		setLogin(false);
	}

	/**
	 * 设置用户信息
	 *
	 */
	public static void setUserInfo(RegisterEntity entity) {
		// Keeps the entity in memory only and does not write "user_info". entity.data must be
		// non-null whenever entity is. A non-empty photo_url is also stored as the network head
		// address.
		sUserInfo = entity;
		if (null != sUserInfo) {
			if (!TextUtils.isEmpty(sUserInfo.data.photo_url)) {
				PreferenceUtils.edit().putString("MEMBER_HEAD_IMG_NET", sUserInfo.data.photo_url).apply();
			}
		}
	}

	/**
	 * 获取用户信息
	 *
	 * @return RegisterEntity
	 */
	public static RegisterEntity getUserInfo() {
		return sUserInfo;
	}

	/**
	 * 更新用户信息
	 *
	 * @param userInfo
	 */
	public static void updateUserInfo(RegisterEntity userInfo) {
		// A null argument is ignored; otherwise the profile replaces the cached one and is saved
		// as JSON, without touching the head addresses.
		if (null != userInfo) {
			sUserInfo = userInfo;
			PreferenceUtils.edit().putString("user_info", GsonUtils.toJson(userInfo)).apply();
		}
	}

	/***
	 * 获取用户名
	 */

	public static String getUserName() {
		if (null == sUserInfo || TextUtils.isEmpty(sUserInfo.data.uname)) {
			return null;
		} else {
			return sUserInfo.data.uname;
		}
	}

	/**
	 * 获取昵称
	 */
	public static String getUserNickName() {
		if (null == sUserInfo || TextUtils.isEmpty(sUserInfo.data.nick_name)) {
			return null;
		} else {
			return sUserInfo.data.nick_name;
		}
	}

	/**
	 * 清空数据
	 */
	public static void cleanHead() {

		// Empty strings count as unset, because the head lookups test them with TextUtils.isEmpty.
		PreferenceUtils.edit().putString("MEMBER_HEAD_IMG_NET", "").apply();
		PreferenceUtils.edit().putString("MEMBER_HEAD_IMG_THRID", "").apply();
		PreferenceUtils.edit().putString("MEMBER_HEAD_IMG_LOCATION", "").apply();
	}

	/**
	 * Returns null when none of the three sources holds a non-empty address.
	 */
	public static Uri getHead2Net () {
		Uri imgUri = null;
		if (!TextUtils.isEmpty(PreferenceUtils.getString("MEMBER_HEAD_IMG_NET", ""))) {
			imgUri = Uri.parse(PreferenceUtils.getString("MEMBER_HEAD_IMG_NET", ""));
		} else if (null != sUserInfo && !TextUtils.isEmpty(sUserInfo.data.photo_url)) {
			imgUri = Uri.parse(sUserInfo.data.photo_url);
		} else if (!TextUtils.isEmpty(PreferenceUtils.getString("MEMBER_HEAD_IMG_THRID", ""))) {
			imgUri = Uri.parse(PreferenceUtils.getString("MEMBER_HEAD_IMG_THRID", ""));
		}
		return imgUri;
	}
	/***
	 * 获取头像地址
	 * 1.优先加载本地存储地址
	 * 2.其次加载登录返回的头像地址
	 * 3.最后是第三方登录的头地址
	 *
	 */
	public static Uri getUserHead () {
		Uri headUri = null;
		if (!TextUtils.isEmpty(PreferenceUtils.getString("MEMBER_HEAD_IMG_LOCATION", ""))) {
			// 取本地
			headUri = Uri.fromFile(new File(PreferenceUtils.getString("MEMBER_HEAD_IMG_LOCATION", "")));
		} else {
			headUri = getHead2Net();
		}
		return headUri;
	}

	/**
	 * 如果已经登录      返回true
	 * 否则            提示并跳转至登录页面,返回false
	 * @param context
	 * @return
     */
	public static boolean needLogin(Context context){
		boolean isLogin = false;
		if(isLogin()){
			isLogin = true;
		}else{
			UIUtils.showToastSafe("未登录,请登录");
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
			isLogin = false;
		}
		return isLogin;
	}
}
