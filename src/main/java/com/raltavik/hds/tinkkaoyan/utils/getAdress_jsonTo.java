/*
 * Reads the regions.json asset through the constructor's Context and returns the "t_region_NAME"
 * string of each array entry, in array order.
 */
package com.raltavik.hds.tinkkaoyan.utils;

import android.content.Context;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class getAdress_jsonTo {
    Context context;
    String cityname[];
    public getAdress_jsonTo(Context context){
        this.context=context;
    }

    public String[] getAdress() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = context.getAssets().open("regions.json");
            int len = -1;
            byte[] buf = new byte[is.available()];
            while ((len = is.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, "UTF-8"));
            }
            is.close();
            JSONArray array = new JSONArray(sb.toString());
            cityname = new String[array.length()];
            for(int i =0; i < array.length(); i++){
                JSONObject object = array.getJSONObject(i);
                String name = object.getString("t_region_NAME");
                // The pid value is discarded, but a missing pid throws and ends the loop early.
                object.getString("pid");

                cityname[i]=name;
            }
        } catch (Exception e) {
            // The cityname field outlives each call: a failure before allocation returns the
            // previous result (null on a fresh instance), while a later failure returns the array
            // with null slots.
            e.printStackTrace();
        }
        return cityname;
    }
}
