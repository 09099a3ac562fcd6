/*
 * Base reply fields for subclasses; status is an int here, unlike the String status of most
 * envelopes in this package.
 */
package com.fenneno.andorid.entity;

import java.io.Serializable;

/**
 * 封装了所有返回字段
 */
public class BaseBean implements Serializable{
    public int status;
    public String msg;
    public String session;
    public String servertime;
}
