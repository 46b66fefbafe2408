/*
 * Server endpoints. Most extend url, which ends in /a; Coumment_up_img adds "/a" itself to
 * url_noa, so it ends up under the same /a prefix.
 */
package com.raltavik.hds.tinkkaoyan.utils;

public class Urlqian {
    public static final String url = "https://www.app.example/a";
    public static final String url_noa = "https://www.app.example"; // 不带 /a
    public static final String url_news = "https://www.app.example/news/";
    public static final String ZhuCheUrl = url + "/appClient/register";
    public static final String Tijiaozuowenurl = url + "/appClient/submitwrite";
    public static final String Peop_img = url + "/appClient/headImg";
    public static final String Coumment_up_img = url_noa + "/a/api/v1/discuz/upload";
}
