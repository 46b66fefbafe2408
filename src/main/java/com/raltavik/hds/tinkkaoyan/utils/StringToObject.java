package com.raltavik.hds.tinkkaoyan.utils;

import com.raltavik.hds.tinkkaoyan.bean.Xingqing;
import com.raltavik.hds.tinkkaoyan.interfaces.home.IgetXingqing;

import org.json.JSONArray;
import org.json.JSONObject;

public class StringToObject {
    /**
     * Reads only the first element of "newsDetailList" and hands title, formatted time and author
     * to the callback. An empty array or any missing key throws, is caught, and the callback is
     * never called.
     */
    public void oObject(String string, IgetXingqing xingqing){

        try {
            JSONObject result = new JSONObject(string);
            JSONArray newsDetailList = result.getJSONArray("newsDetailList");
            JSONObject objectx = newsDetailList.getJSONObject(0);
            String title = objectx.getString("title");
            String time = objectx.getString("time");
            // May be null if the time string cannot be parsed.
            String thistime = SetDateto.DateString2formatString(time);
            // The value is discarded, but a missing "organization" key still aborts the whole
            // parse.
            objectx.getString("organization");
            String author = objectx.getString("author");
            String content = objectx.getString("content");
            Xingqing xq = new Xingqing();
            xq.setAuthor(author);
            xq.setTime(thistime);
            xq.setTitle(title);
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
