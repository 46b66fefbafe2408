/*
 * Parses the school.json asset into School beans, copying each entry's name, id and pid in array
 * order. With the no-argument constructor the context is null, so opening the asset throws. That
 * exception is caught, and datalist is returned: null on a fresh instance, or the previous call's
 * list.
 */
package com.raltavik.hds.tinkkaoyan.utils;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.bean.School;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class getSchool {
    Context context;
    List<School> datalist;

    public getSchool(){

    }

    public getSchool(Context context) {
     this.context=context;
    }

    public List<School> getCitySheng() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = context.getAssets().open("school.json");
            int len = -1;
            byte[] buf = new byte[is.available()];
            while ((len = is.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, "UTF-8"));
            }
            is.close();
            JSONArray array = new JSONArray(sb.toString());
            School schoolbean;
             // A new list is made on every call, so a parse failure part-way returns only the
             // schools added before it.
             datalist = new ArrayList<>();
            String name;
            int id;
            int pid;
            for(int i =0; i < array.length(); i++){
                 schoolbean = new School();
                JSONObject object = array.getJSONObject(i);
                name = object.getString("name");
                // getInt throws when id or pid is missing or not numeric, which stops the loop at
                // that entry.
                id = object.getInt("id");
                pid = object.getInt("pid");
                schoolbean.setName(name);schoolbean.setPid(pid);schoolbean.setId(id);
                datalist.add(schoolbean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datalist;
    }
}
