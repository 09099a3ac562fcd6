/*
 * Gathers the string keys under which user, session, city and message values are stored, plus
 * parameter names for server requests and a few settings. Most entries are final constants.
 * ONLINE, USERPHONE, the request parameter names, PAGESIZE and JAVA_HOST are plain static fields,
 * so any code can reassign them at runtime and every later reader sees the new value.
 */
package com.fenneno.andorid.utils;

/**
 * 存储在preference里的key
 */
public class PrefrenceKey {
    public static   boolean ONLINE=true;//线上还是网上
    //会员信息
    public static final String MEMBER_HEAD_IMG_NET = "MEMBER_HEAD_IMG_NET";//会员头像, 网络路径
    public static final String MEMBER_HEAD_IMG_LOCATION = "MEMBER_HEAD_IMG_LOCATION";//会员头像路径 本地路径
    public static final String MEMBER_HEAD_IMG_THRID = "MEMBER_HEAD_IMG_THRID";//会员第三方头像路径：

    public static final   String USER_INFO = "user_info";
    public static final   String USER_ISLOGIN = "user_islogin";
    public static final  String USER_SESSION = "USER_SESSION";              // session
    public static String USERPHONE = "USERPHONE";
    //新版本指导刷选择更过的配置
    public static final String SHOW_GUIDE_VERSION = "SHOW_GUIDE_VERSION";
    public static final String INIT_ENUM = "INIT_ENUM";
    public static final int CODETIME = 6000;
    public static final String SERVER_TIME = "SERVER_TIME";
    //============================================主页根据定位区域的城市ID列表========================================
    public static final String CHOSE_CITY_list = "CHOSE_CITY_list";//选择的城市ID列表
    public static final String CHOSE_CITY_id = "CHOSE_CITY_id";//选择的城市ID
    public static final String CHOSE_CITY_name = "CHOSE_CITY_name";//选择的城市名称
    public static final String HOME_INIT_CRASH = "home_init_crash";//首页是否启动崩溃
    public static final String CITYLIST = "CITYLISTXXX";//城市列表

    //===========================================接口数据请求参数K
    public static String method = "method";//接口方法名
    public static String region_id = "region_id";//地区id
    public static String jwd = "jwd";//经纬度
    public static String produst_id = "produst_id";//商品id
    public static String yue = "yue";//月份

    public final static String unreadMeassage="unreadMeassage";//显示未读消息
    public static final String jifen="jifen";//查询积分
    public static final String item="itemxxxx";

    public static final String carNumber="carNumber";

    /**
     * Not final, so a change here alters the value for every later reader in the process.
     */
    public static int PAGESIZE=20;
    public static String JAVA_HOST="java_url";

}
