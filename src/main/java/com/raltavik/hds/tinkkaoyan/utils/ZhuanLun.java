/*
 * Fills a PickerScrollView with Pickers items built from parallel name and id arrays, and keeps a
 * TextView in step with the selection. The constructor only stores the widget, list, arrays and
 * TextView it is given. The private helpers fill the picker in one of two ways: from the stored
 * city names with fixed ids, or from the regions.json asset with index-based ids. A listener
 * copies the chosen item's display text into the TextView.
 */
package com.raltavik.hds.tinkkaoyan.utils;

import android.content.Context;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.utils.bean.Pickers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhuanLun {

    Context context;
    private PickerScrollView pickerScrollView;
    private List<Pickers> list;
    private String[] id;
    private String[] city;
    private TextView zuowenleixing;

    public ZhuanLun(Context context,  PickerScrollView pickerScrollView, List<Pickers> list, String[] id,
                    String[] city, TextView zuowenleixing) {
        this.context=context;
        this.pickerScrollView=pickerScrollView;
        this.list=list;
        this.id=id;
        this.city=city;
        this.zuowenleixing=zuowenleixing;

    }

    public void getZhuanlun(){

    }

    private void initListener() {
        pickerScrollView.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                zuowenleixing.setText(pickers.getShowContent());
            }

        });
    }

    /**
     * city must hold at most six names, because each index i also reads id[i] from this six-entry
     * array.
     */
    private void initGivenCities() {
        list = new ArrayList<>();
        id=new String[]{"1","2","3","4","5","6"};
        for (int i = 0; i <city.length ; i++) {

            list.add(new Pickers(city[i], id[i]));
        }
        pickerScrollView.setData(list);
        pickerScrollView.setSelected(0);
    }
    /**
     * Replaces list, city and id with fresh data taken from the asset.
     */
    private void initData() {

        list = new ArrayList<>();
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = context.getAssets().open("regions.json");
            int len = -1;
            // The buffer is sized by available(), but the loop keeps reading and appending chunks,
            // so a longer stream is still read in full.
            byte[] buf = new byte[is.available()];
            while ((len = is.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, "UTF-8"));
            }
            is.close();
            JSONArray array = new JSONArray(sb.toString());
            city = new String[array.length()];
            for(int i =0; i < array.length(); i++){
                JSONObject object = array.getJSONObject(i);
                String name = object.getString("t_region_NAME");
                // The value is discarded, but getString throws when pid is missing, which aborts
                // the whole load.
                object.getString("pid");
                city[i]=name;
            }
            id = new String[city.length];
            for (int i = 0; i <city.length ; i++) {
                // Three names give the ids "0", "1" and "2".
                id[i]= i+"";
            }
            for (int i = 0; i <city.length ; i++) {
                list.add(new Pickers(city[i], id[i]));
            }
            pickerScrollView.setData(list);
            pickerScrollView.setSelected(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    private void BottomFnxiang() {

    }
}
