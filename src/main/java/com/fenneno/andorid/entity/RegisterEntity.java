package com.fenneno.andorid.entity;

/**
 * 登录/注册返回的用户信息. The whole reply is also stored as JSON under "user_info".
 */
public class RegisterEntity {
    public String status;
    public String session;
    public String servertime;
    public DataEntity data;

    public static class DataEntity {
        public String uname;
        public String nick_name;
        public String photo_url;
    }
}
