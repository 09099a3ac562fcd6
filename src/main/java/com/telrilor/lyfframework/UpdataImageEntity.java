/*
 * Response model for an image upload: token and key under data, plus session, status and server
 * time.
 */
package com.telrilor.lyfframework;

/**
 * 7牛的上传的返回的对象
 */
public class UpdataImageEntity {

    public DataEntity data;

    public String session;
    public String status;
    public String servertime;

    public static class DataEntity {
        public String token;
        public String key;

    }
}
