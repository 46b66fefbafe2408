/*
 * Parses a news-detail JSON reply into a Xingqing and passes it to the callback. Only the first
 * element of "newsDetailList" is used, and its time is reformatted to yyyy-MM-dd through
 * SetDateto. A malformed reply, an empty array or any missing key is caught and printed, and then
 * the callback is never called.
 */
package com.raltavik.hds.tinkkaoyan.utils;

import com.raltavik.hds.tinkkaoyan.bean.Xingqing;
import com.raltavik.hds.tinkkaoyan.interfaces.home.IgetXingqing;

import org.json.JSONArray;
import org.json.JSONObject;

public class StringToObject {
    public void toXingqing(String string, IgetXingqing xingqing){

        try {
            JSONObject result = new JSONObject(string);
            JSONArray newsDetailList = result.getJSONArray("newsDetailList");
            JSONObject news = newsDetailList.getJSONObject(0);
            String title = news.getString("title");
            String time = news.getString("time");
            // Can be null when the time string fails to parse, and the callback still receives it.
            String thistime = SetDateto.DateString2formatString(time);
            // The value is discarded, but a missing "organization" key still throws here and stops
            // the callback from being called.
            news.getString("organization");
            String author = news.getString("author");
            String content = news.getString("content");
            Xingqing xq = new Xingqing();
            xq.setAuthor(author);
            xq.setTime(thistime);
            xq.setTitle(title);
            // The callback runs before the log lines; content is read and logged but not set on
            // the bean.
            xingqing.getXiangqing(xq);
            Mlog.i("aaa","title===="+title);
            Mlog.i("aaa","thistime==="+thistime);
            Mlog.i("aaa","author===="+author);
            Mlog.i("aaa","content===="+content);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
