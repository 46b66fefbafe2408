/*
 * Reads the bundled regions.json asset, parses it as a JSON array and turns each element's
 * "t_region_NAME" and "pid" strings into an Adreesall entry, returning the list in file order.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.bean.Adreesall;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class getAdress {

    List<Adreesall> datalist;

    Context context;

    public getAdress(Context context) {
        this.context = context;
    }

    public getAdress() {
    }

    public List<Adreesall> getCitySheng() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = context.getAssets().open("regions.json");
            byte[] by = new byte[is.available()];
            int len = -1;
            while ((len = is.read(by)) != -1) {
                sb.append(new String(by, 0, len, "utf-8"));
            }
            is.close();

            JSONArray jsonArray = new JSONArray(sb.toString());
            int length = jsonArray.length();
            // A fresh list is created on every call, so repeated calls do not accumulate entries.
            datalist = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("t_region_NAME");
                String pid = jsonObject.getString("pid");
                Adreesall adreesall=new Adreesall();

                adreesall.setPid(pid);
                adreesall.setT_region_NAME(name);
                datalist.add(adreesall);

            }
        } catch (Exception e) {
            // Any I/O or JSON error is only printed; the method then returns whatever datalist
            // holds: null if no list was created yet, otherwise the entries added before the
            // error.
            e.printStackTrace();
        }
        return datalist;
    }
}
