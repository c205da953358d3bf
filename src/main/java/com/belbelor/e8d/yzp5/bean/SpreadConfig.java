/*
 * Holds the URL, title and picture strings of one spread entry.
 */
package com.belbelor.e8d.yzp5.bean;

public class SpreadConfig {
    public String spread_url;
    public String spread_title;
    public String spread_pic;
}
