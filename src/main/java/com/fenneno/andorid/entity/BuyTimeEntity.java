package com.fenneno.andorid.entity;

/**
 * Time slot record of the order replies (confirm, list, detail); CartEntity nests its own class
 * of the same name.
 */
public class BuyTimeEntity {
    public String datelab;
    public String play_times;
    public String end_time;
    public String total_number;
    public String number;
    public String total_time;
    public String start_time;
}
