/*
 * Reply envelope for one member's profile, all as text; the birth date is split into b_year,
 * b_month and b_day, so building a date needs all three parsed. It adds reg_source and photo_url
 * to the fields of MemberEntity.
 */
package com.fenneno.andorid.entity;

public class MemberDetailEntity {
    public String status;
    public String session;
    public String servertime;
    public DataEntity data;

    public static class DataEntity {
        public String b_month;
        public String area;
        public String nick_name;
        public String id;
        public String b_year;
        public String b_day;
        public String reg_source;
        public String email;
        public String photo_url;
        public String identity_card;
        public String name;
        public String addr;
        public String area_id;
        public String uname;
    }
}
