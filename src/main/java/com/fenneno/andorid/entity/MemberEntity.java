package com.fenneno.andorid.entity;

/**
 * Same member fields as MemberDetailEntity, minus reg_source and photo_url.
 */
public class MemberEntity {

    public String status;
    public String session;
    public String servertime;
    public DataEntity data;

    public static class DataEntity {
        /**
         * nick_name : 昵称
         * area : 所在地区
         * addr : 详细地址
         * name : 收货人姓名
         * b_month : 出生月份
         * id : 会员id
         * b_day : 出生日期
         * email : 电子邮件
         * identity_card : 身份证号码
         * uname : 用户名
         * b_year : 出生年
         */


        public String b_month;
        public String area;
        public String nick_name;
        public String id;
        public String b_year;
        public String b_day;
        public String email;
        public String identity_card;
        public String name;
        public String addr;
        /**
         * Sits beside area but is not listed in the field notes above.
         */
        public String area_id;
        public String uname;

    }
}
