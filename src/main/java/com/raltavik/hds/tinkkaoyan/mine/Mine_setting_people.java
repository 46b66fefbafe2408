/*
 * Profile-settings page for one account. On creation it loads the region and school lists, then
 * asks the server for the account's points and profile; the profile callback fills the nickname,
 * undergraduate school, target school and head picture. Two wheel dialogs let the user pick a
 * region and then a school in it. The school wheel is rebuilt on each region change by filtering
 * the school list on the region's pid, and turning the school wheel sends the choice to the server
 * at once, while each dialog's confirm button only copies the picked names into the page. A bottom
 * sheet starts the camera or a gallery pick, and onActivityResult stores the picture's file path
 * in z_img_url and shows a preview. The save button uploads that file if one was chosen, sends the
 * edited nickname, then reloads the profile.
 */
package com.raltavik.hds.tinkkaoyan.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.squareup.okhttp.Request;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.Adreesall;
import com.raltavik.hds.tinkkaoyan.bean.Change_School;
import com.raltavik.hds.tinkkaoyan.bean.Mine_people;
import com.raltavik.hds.tinkkaoyan.bean.School;
import com.raltavik.hds.tinkkaoyan.getminemessage.getAdress;
import com.raltavik.hds.tinkkaoyan.getminemessage.mine.Change_BB_scll;
import com.raltavik.hds.tinkkaoyan.getminemessage.mine.Change_School_me;
import com.raltavik.hds.tinkkaoyan.getminemessage.mine.getChangePeopleName;
import com.raltavik.hds.tinkkaoyan.getminemessage.mine.get_MIne_people;
import com.raltavik.hds.tinkkaoyan.getminemessage.mine.get_Mine_qiandao_jifen;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.Change_school_ms;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.getPeopleName;
import com.raltavik.hds.tinkkaoyan.utils.CircleImageView;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.SetDateto;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;
import com.raltavik.hds.tinkkaoyan.utils.Urlqian;
import com.raltavik.hds.tinkkaoyan.utils.auploauimage.OkHttpClientManager;
import com.raltavik.hds.tinkkaoyan.utils.getSchool;
import com.raltavik.hds.tinkkaoyan.utils.imagecompression.ImageCompression;
import com.raltavik.hds.tinkkaoyan.utils.img_up.PictureUtil1;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Mine_setting_people extends Fragment {
    private String[] cityname = new String[0]; // empty until the regions arrive
    private String[] schoolname;
    LinearLayout benke, mubiao;
    TextView ok_school, city, school, ok_school1, mubiao_city, mubiao_school, genren_people, mine_setting_people_money;
    NumberPicker number_city, number_school, number_city1, number_school1;
    /**
     * Parallel to cityname: pid[i] is the pid of region i. The city listeners compare it as text
     * against each school's pid. It stays null when no regions were loaded.
     */
    private String[] pid;
    private String[] pidsool;
    String schoolpid;
    /**
     * sid[i] is the id of the school named schoolNames[i]. Both arrays are rebuilt together, to
     * the same length, whenever a region is picked on either dialog.
     */
    int[] sid;
    LinearLayout mine_setting_people_back;
    LinearLayout img_head_ci;
    List<Adreesall> datalist;
    String[] schoolNames;
    /**
     * Photo-source sheet, kept as a field so onActivityResult can dismiss it once a picture comes
     * back.
     */
    Dialog dialog3;
    CircleImageView mine_setting_people_head, mine_setting_people_head_xx;
    LinearLayout xiangji, xiangce, head_imgg_lay;
    EditText mine_setting_people_name;
    /**
     * Full path the camera is asked to write to. It is rebuilt from PATH and name when the result
     * arrives.
     */
    String imagePath;
    /**
     * File name of the pending camera shot, a 14-digit yyyyMMddHHmmss stamp plus .jpg. takePhoto
     * sets it and onActivityResult reads it back to find the file.
     */
    public String name;
    /**
     * Camera shots go into the DCIM folder of external storage; this path already ends with a
     * slash.
     */
    private static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/";
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult: 1 for the
     * camera and 2 for a gallery pick.
     */
    private static final int CAMERA_TAKE = 1;
    private static final int CAMERA_SELECT = 2;
    /**
     * Set when the picture is wider than the screen and the smaller copy must be shown. It is
     * reset right after the preview is set, so the next picture starts clear.
     */
    private boolean isBig = false;
    List<School> schoollist = new ArrayList<School>();
    /**
     * Callback for the profile request. It fills the nickname box, the undergraduate label, the
     * target label and the head picture. It writes to views, so it relies on initView having run
     * before getNamePeople sends the request, which onCreateView ensures.
     */
    getPeopleName peopleName = new getPeopleName() {
        @Override
        public void getPeopleName(Mine_people people) {
            String univs = people.getUnivs();
            String goalUnivs = people.getGoalUnivs();
            Mine_people.AccountBean listbean = people.getAccount();
            String headImg = listbean.getHeadImg();
            Mlog.i("mineheadImg", "===>" + headImg);
            // getImageUrl splits the stored head-image value. Only its first entry is used,
            // appended to the fixed server prefix to form the picture address.
            String[] ima_url = SetDateto.getImageUrl(headImg);
            String ima_sa = ima_url[0];
            String z_heaimg = "https://www.study-app.example/a" + ima_sa;
            Mlog.i("mineheadImg", "ima_sa===>" + ima_sa);
            String nickname = listbean.getNickname();

            mine_setting_people_name.setText(nickname);
            school.setText(univs);
            Mlog.i("mineheadImg", "z_heaimg===>" + z_heaimg);
            mubiao_school.setText(goalUnivs);
            // Glide fetches the address in the background and sets the result into the circular
            // head view when it arrives.
            Glide.with(getContext()).load(z_heaimg)
                    .into(mine_setting_people_head);
        }
    };
    List<Map<String, Object>> schoolMapList = new ArrayList<>();
    /**
     * One map per region, with keys cityname and pid, filled alongside the arrays in citydata.
     */
    List<Map<String, Object>> citList = new ArrayList<>();
    /**
     * Last region and school names turned to on any wheel. Both dialogs write and read these same
     * two fields, so one dialog's OK can show what the other dialog picked last if its own wheels
     * were not turned.
     */
    String cityTT = "";
    String schoolTT = "";
    /**
     * Schools of the currently picked region, each a map with keys name and id. It is cleared and
     * refilled on every region change and shared by both dialogs.
     */
    List<Map<String, Object>> citySchools = new ArrayList<>();
    /**
     * Account id sent with every request this page makes. onCreate restores it, and id, from the
     * argument bundle.
     */
    String accountId;
    int id;

    public Mine_setting_people(String accountId, int id) {
        this.accountId = accountId;
        this.id = id;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Mine_setting_people() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here. The page therefore has to be made through the
        // two-argument constructor, or recreated by Android with the arguments it saved.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initView finds the views and loads the region and school lists first.
        // SetJifen and SetTextAll then pass those views and that data to requests that fill them.
        View view = inflater.inflate(R.layout.mine_setting_people, container, false);
        initView(view);
        SetJifen();
        SetTextAll();
        return view;
    }

    /**
     * Only starts the profile request; the text fields are filled later by the peopleName
     * callback.
     */
    private void SetTextAll() {
        Mlog.i("aaa", "~~~~(>_<)~~~~");
        getNamePeople();
        Mlog.i("aaa", "过过过过");
    }

    /**
     * Asks for this account's profile, and the reply reaches peopleName. Saving calls this again
     * so the page shows the values as the server stores them.
     */
    public void getNamePeople() {
        get_MIne_people getMIne_people = new get_MIne_people(getContext());
        getMIne_people.getPeople(accountId, peopleName);
    }

    /**
     * Local file path of the newly chosen head picture. It stays empty until onActivityResult
     * receives one.
     */
    String z_img_url = "";

    private void initView(View view) {
        // The region and school lists are loaded before any view is found, so both dialogs can use
        // them later. If no regions come back, citydata shows a toast here.
        citydata();
        schooldata();
        head_imgg_lay = (LinearLayout) view.findViewById(R.id.head_imgg_lay);
        img_head_ci = (LinearLayout) view.findViewById(R.id.img_head_ci);
        mine_setting_people_head = (CircleImageView) view.findViewById(R.id.mine_setting_people_head);
        mine_setting_people_head_xx = (CircleImageView) view.findViewById(R.id.mine_setting_people_head_xx);
        genren_people = (TextView) view.findViewById(R.id.genren_people);
        city = (TextView) view.findViewById(R.id.city);
        school = (TextView) view.findViewById(R.id.school);
        mubiao_city = (TextView) view.findViewById(R.id.mubiao_city);
        mubiao_school = (TextView) view.findViewById(R.id.mubiao_school);
        mine_setting_people_name = (EditText) view.findViewById(R.id.mine_setting_people_name);
        mine_setting_people_back = (LinearLayout) view.findViewById(R.id.mine_setting_people_back);
        mine_setting_people_money = (TextView) view.findViewById(R.id.mine_setting_people_money);
        benke = (LinearLayout) view.findViewById(R.id.benke);
        mubiao = (LinearLayout) view.findViewById(R.id.mubiao);
        // One shared listener serves all five clickable views by switching on their ids.
        setOnDianji od = new setOnDianji();
        img_head_ci.setOnClickListener(od);
        benke.setOnClickListener(od);
        mubiao.setOnClickListener(od);
        genren_people.setOnClickListener(od);
        mine_setting_people_back.setOnClickListener(od);
    }

    private void schooldata() {
        // Holds every school across all regions. The city listeners filter it by pid each time a
        // region is picked.
        schoollist = new getSchool(getContext()).getCitySheng();
    }

    /**
     * Copies each region's name and pid into the parallel arrays cityname and pid, and into
     * citList. With three regions, both arrays get length 3 and index 1 of each refers to the
     * second region. With none, cityname stays the empty array, pid stays null and a toast is
     * shown.
     */
    private void citydata() {
        datalist = new getAdress(getContext()).getCitySheng();
        if (datalist.size() > 0) {
            cityname = new String[datalist.size()];
            pid = new String[datalist.size()];
            for (int i = 0; i < datalist.size(); i++) {
                cityname[i] = datalist.get(i).getT_region_NAME().toString();
                pid[i] = datalist.get(i).getPid();
                Map<String, Object> map = new HashMap<String, Object>();

                map.put("cityname", datalist.get(i).getT_region_NAME().toString());
                map.put("pid", datalist.get(i).getPid());
                citList.add(map);
            }
        } else {
            Toast.makeText(getContext(), "没请求导数据", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Fills the first dialog's region wheel from cityname: it shows names while its value is an
     * index from 0 to length-1, and citylistener is attached. This must run after showSchoolDialog
     * has found number_city. Schools appear only once the region wheel is turned, because only the
     * listener fills number_school.
     */
    private void initData() {
        if (cityname.length > 0) {
            number_city.setDisplayedValues(cityname);
            number_city.setMinValue(0);
            number_city.setMaxValue(cityname.length - 1);
            number_city.setValue(cityname.length);
            citylistener cl = new citylistener();
            number_city.setOnValueChangedListener(cl);
        } else {
            Mlog.i("aaa", "0000");
            Toast.makeText(getContext(), "cityname没数据", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same as initData, for the target dialog's number_city1 with citylistener2.
     */
    private void initData1() {
        if (cityname.length > 0) {
            number_city1.setDisplayedValues(cityname);
            number_city1.setMinValue(0);
            number_city1.setMaxValue(cityname.length - 1);
            number_city1.setValue(cityname.length);
            citylistener2 c2 = new citylistener2();
            number_city1.setOnValueChangedListener(c2);
        } else {
            Mlog.i("aaa", "0000");
            Toast.makeText(getContext(), "cityname没数据", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the undergraduate-school dialog: it finds the wheels, fills the region wheel and
     * shows the dialog with the inflated layout as its content. The school choice reaches the
     * server as the wheel turns. The OK button only copies cityTT and schoolTT into the page and
     * closes the dialog.
     */
    private void showSchoolDialog() {
        View zhuanlun = getActivity().getLayoutInflater().inflate(R.layout.school_benke, null);
        number_city = (NumberPicker) zhuanlun.findViewById(R.id.number_city);
        number_school = (NumberPicker) zhuanlun.findViewById(R.id.number_school);
        ok_school = (TextView) zhuanlun.findViewById(R.id.ok_school);
        initData();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.zuowenzhuanlun);
        final Dialog dialog = builder.create();
        dialog.show();
        // The content view is set after show, so it replaces the content the dialog creates while
        // it is being shown.
        dialog.getWindow().setContentView(zhuanlun);
        ok_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                city.setText(cityTT);
                school.setText(schoolTT);
                dialog.dismiss();
            }
        });
    }

    /**
     * Same flow for the target school: OK writes to mubiao_city and mubiao_school, and the wheels
     * are number_city1 and number_school1.
     */
    private void showTargetSchoolDialog() {
        View zhuanlun = getActivity().getLayoutInflater().inflate(R.layout.school_benke1, null);
        number_city1 = (NumberPicker) zhuanlun.findViewById(R.id.number_city1);
        number_school1 = (NumberPicker) zhuanlun.findViewById(R.id.number_school1);
        ok_school1 = (TextView) zhuanlun.findViewById(R.id.ok_school1);
        initData1();
        getSchoolLis();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.zuowenzhuanlun);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(zhuanlun);
        ok_school1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mubiao_city.setText(cityTT);
                mubiao_school.setText(schoolTT);
                dialog.dismiss();
            }
        });
    }


    private void getSchoolLis() {

    }

    /**
     * Requests the account's points and passes the text view that should show them.
     */
    private void SetJifen() {
        get_Mine_qiandao_jifen get_mine_qiandao_jifen = new get_Mine_qiandao_jifen(getContext());
        get_mine_qiandao_jifen.getJifen1(accountId, mine_setting_people_money);
    }

    private void IShaveText() {
        if (city.getText().toString().equals("") ||
                school.getText().toString().equals("")) {
            Toast.makeText(getContext(), "请选择本科院校", Toast.LENGTH_SHORT).show();
        }
        if (mubiao_city.getText().toString().equals("") ||
                mubiao_school.getText().toString().equals("")) {
            Toast.makeText(getContext(), "请选择目标院校", Toast.LENGTH_SHORT).show();
        }
        if (mine_setting_people_name.getText().toString().equals("")) {
            Toast.makeText(getContext(), "名字不能为空", Toast.LENGTH_SHORT).show();
        }

    }

    class setOnDianji implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_head_ci:
                    showPhotoSourceSheet();
                    break;
                case R.id.benke:
                    showSchoolDialog();
                    break;
                case R.id.mubiao:
                    showTargetSchoolDialog();
                    break;
                // Save runs three steps in order: upload the new picture if one was chosen, send
                // the edited nickname with the account id, then request the profile again to
                // refresh the page.
                case R.id.genren_people:
                    Mlog.i("aaa", "===00000" + mine_setting_people_name.getText().toString());
                    Going_img();
                    getChangePeopleName getChangePeopleName = new getChangePeopleName(getContext());
                    getChangePeopleName.getChangePeopleName(mine_setting_people_name.getText().toString(), accountId);
                    getNamePeople();
                    break;
                case R.id.mine_setting_people_back:
                    getActivity().finish();
                    break;
            }
        }
    }

    /**
     * Posts the picture file under the form field "files", with accountId as a form parameter.
     * Success and failure are only logged, so the page shows neither. Exceptions thrown while
     * starting the request are caught and printed.
     */
    private void Going_img() {
        // z_img_url is set only in onActivityResult. While it is empty (or a picture came without a
        // file path) no new picture was chosen, so nothing is uploaded.
        if (z_img_url != null && !z_img_url.equals("")) {
            try {
                OkHttpClientManager.postAsyn(Urlqian.Peop_img, new OkHttpClientManager.ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        Mlog.i("Peop_img", "==>" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Mlog.i("Peop_img", "==>" + response.toString());
                    }
                }, new File(z_img_url), "files", new OkHttpClientManager.Param("accountId", accountId)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * When the region wheel moves, takes that region's name and pid, collects every school whose
     * pid matches, and rebuilds number_school with those names. Example: if the picked region has
     * pid "12" and two schools carry pid 12, schoolNames and sid get length 2 and the school wheel
     * runs from 0 to 1.
     */
    class citylistener implements NumberPicker.OnValueChangeListener {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            Toast.makeText(getContext(), "=====" + cityname[picker.getValue()], Toast.LENGTH_LONG).show();
            cityTT = cityname[picker.getValue()];
            schoolpid = pid[picker.getValue()];
            // removeAll with the list itself empties it, so no school from the previously picked
            // region stays.
            citySchools.removeAll(citySchools);
            Mlog.i("schoollist", "schoolpid==" + schoolpid);
            for (int i = 0; i < schoollist.size(); i++) {
                // The school's pid is turned into text so it can be compared with the region's pid
                // string.
                String ppid = schoollist.get(i).getPid() + "";
                int Scid = schoollist.get(i).getId();
                Mlog.i("picker", "for_00000_id==" + Scid);
                if (ppid.equals(schoolpid)) {
                    Mlog.i("schoollist", "schoollist==" + schoollist.get(i).getName() +
                            "        schoollist.get(i).getPid()" + schoollist.get(i).getPid());
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("name", schoollist.get(i).getName());
                    Mlog.i("picker", "for_55555555_id==" + Scid);
                    map.put("id", Scid);
                    citySchools.add(map);
                }
            }
            schoolNames = null;
            sid = null;
            schoolNames = new String[citySchools.size()];
            sid = new int[citySchools.size()];
            for (int i = 0; i < citySchools.size(); i++) {
                schoolNames[i] = citySchools.get(i).get("name").toString();
                sid[i] = (int) citySchools.get(i).get("id");
            }
            Mlog.i("String[]", "===" + schoolNames.length);
            // The school wheel is filled only when the region has schools.
            if (schoolNames.length > 0) {
                number_school.setWrapSelectorWheel(false);
                // Displayed values are cleared before min and max change, so the wheel never
                // indexes past the previous region's shorter name array. The new names are set
                // only once the range fits them.
                number_school.setDisplayedValues(null);
                number_school.setMinValue(0);
                number_school.setMaxValue(schoolNames.length - 1);
                number_school.setDisplayedValues(schoolNames);
                number_school.setValue(schoolNames.length);
                // A fresh listener is made for each region and keeps references to that region's
                // arrays, so wheel index i always matches the name shown.
                schoollistener c2 = new schoollistener(schoolNames, sid);
                number_school.setOnValueChangedListener(c2);
            } else {
                Mlog.i("aaa", "pid 没数据");
            }
        }
    }

    /**
     * Holds the names and ids of one region's schools: wheel index i maps to names[i] and sid[i].
     */
    class schoollistener implements NumberPicker.OnValueChangeListener {
        String[] names;
        int[] sid;

        public schoollistener(String[] schoolNames, int[] sid) {
            this.names = schoolNames;
            this.sid = sid;
        }

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            schoolTT = names[picker.getValue()];
            int schoolId = sid[picker.getValue()];
            Change_School_me changeSchoolme = new Change_School_me(getContext());
            // The first school dialog sends its choice through changeSchool. The second sends
            // through changeTargetSchool.
            changeSchoolme.changeSchool(schoolId, accountId, new Change_school_ms() {
                @Override
                public void schoolChanged(Change_School change_school) {

                }

                @Override
                public void targetSchoolChanged(Change_School change_school) {

                }
            });

            Mlog.i("picker", "id=====" + schoolId);
        }
    }

    /**
     * Same filtering as citylistener, but it drives number_school1 and hands the arrays to
     * schoollistener2.
     */
    class citylistener2 implements NumberPicker.OnValueChangeListener {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            Toast.makeText(getContext(), "=====" + cityname[picker.getValue()], Toast.LENGTH_LONG).show();
            // cityTT is shared with the first dialog, so turning this wheel overwrites the region
            // name that dialog last picked.
            cityTT = cityname[picker.getValue()];
            schoolpid = pid[picker.getValue()];
            // Clears the same citySchools list that citylistener fills, so the two dialogs never
            // mix schools from different regions.
            citySchools.removeAll(citySchools);
            Mlog.i("schoollist", "schoolpid==" + schoolpid);
            for (int i = 0; i < schoollist.size(); i++) {
                String ppid = schoollist.get(i).getPid() + "";
                int Scid = schoollist.get(i).getId();
                Mlog.i("picker", "for_00000_id==" + Scid);
                if (ppid.equals(schoolpid)) {
                    Mlog.i("schoollist", "schoollist==" + schoollist.get(i).getName() +
                            "        schoollist.get(i).getPid()" + schoollist.get(i).getPid());
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("name", schoollist.get(i).getName());
                    Mlog.i("picker", "for_id==" + Scid);
                    map.put("id", Scid);
                    citySchools.add(map);
                }
            }
            schoolNames = null;
            sid = null;

            sid = new int[citySchools.size()];
            schoolNames = new String[citySchools.size()];

            for (int i = 0; i < citySchools.size(); i++) {
                schoolNames[i] = citySchools.get(i).get("name").toString();
                sid[i] = (int) citySchools.get(i).get("id");
            }
            Mlog.i("String[]", "===" + schoolNames.length);

            if (schoolNames.length > 0) {
                number_school1.setWrapSelectorWheel(false);
                number_school1.setDisplayedValues(null);
                number_school1.setMinValue(0);
                number_school1.setMaxValue(schoolNames.length - 1);
                number_school1.setDisplayedValues(schoolNames);
                number_school1.setValue(schoolNames.length);
                schoollistener2 c3 = new schoollistener2(schoolNames, sid);
                number_school1.setOnValueChangedListener(c3);
            } else {
                Mlog.i("aaa", "pid 没数据");
            }
        }
    }

    /**
     * Same as schoollistener, for the second dialog's school wheel.
     */
    class schoollistener2 implements NumberPicker.OnValueChangeListener {
        String[] names;
        int[] ids;

        public schoollistener2(String[] schoolNames, int[] sid) {
            this.names = schoolNames;
            ids = sid;
        }

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            schoolTT = names[picker.getValue()];
            // ids is the array that citylistener2 captured for this listener, so the index matches
            // the names on the wheel when it was built.
            int schoolId = ids[picker.getValue()];
            Change_BB_scll changebbScll = new Change_BB_scll(getContext());
            changebbScll.changeTargetSchool(schoolId, accountId, new Change_school_ms() {
                @Override
                public void schoolChanged(Change_School change_school) {

                }

                @Override
                public void targetSchoolChanged(Change_School change_school) {

                }
            });

            Mlog.i("picker", "picker id===" + schoolId);
        }
    }

    /**
     * 拍照
     */
    public void showPhotoSourceSheet() {
        // Shows the camera/gallery sheet at the bottom of the screen. The dialog is stored in
        // dialog3 so onActivityResult can close it once a picture arrives.
        View fenxiang = getActivity().getLayoutInflater().inflate(R.layout.photp_xiangce, null);
        initPhotoSourceView(fenxiang);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        dialog3 = builder.create();
        dialog3.show();
        dialog3.getWindow().setContentView(fenxiang);

        dialog3.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager wm = getActivity().getWindowManager();
        Display dpay = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog3.getWindow().getAttributes();
        // Width set to the default display's width in pixels, so the sheet spans the screen.
        params.width = dpay.getWidth();
        dialog3.getWindow().setAttributes(params);
    }

    private void initPhotoSourceView(View fenxiang) {
        xiangji = (LinearLayout) fenxiang.findViewById(R.id.xiangji);
        xiangce = (LinearLayout) fenxiang.findViewById(R.id.xiangce);
        PhotoSourceClickListener ce = new PhotoSourceClickListener();
        xiangji.setOnClickListener(ce);
        xiangce.setOnClickListener(ce);
    }

    class PhotoSourceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.xiangji://拍照
                    takePhoto();
                    break;
                case R.id.xiangce:
                    // ACTION_GET_CONTENT returns a content Uri, which onActivityResult resolves to
                    // a file path through the MediaStore DATA column.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, CAMERA_SELECT);
                    break;
            }
        }
    }

    /**
     * 调用系统相机拍照
     */

    public void takePhoto() {
        // Creates the DCIM folder if external storage is mounted. It then names the file after the
        // current time to the second and asks the camera app to write the full picture there
        // through EXTRA_OUTPUT. Two shots taken in the same second get the same name.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File savedir = new File(PATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }
        if (PATH != null && !"".equals(PATH)) {
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                    .format(new Date());
            name = timeStamp + ".jpg";
            File out = new File(PATH, name);

            // The code does not read the shot from the result Intent. onActivityResult rebuilds
            // the path from PATH and name instead.
            Uri uri = Uri.fromFile(out);
            imagePath = PATH + name;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// "android.media.action.IMAGE_CAPTURE"
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CAMERA_TAKE);
        } else {
            ToastMessage.ToastMesages(getContext(), "无法保存照片，请检查SD卡是否挂载");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 7 calls takePhoto again when its first result is granted; grantResults must
        // have at least one entry here. Other codes fall through to the default handling.
        switch (requestCode) {
            case 7:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    Toast.makeText(getContext(), "拍照权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. The server head view is hidden and the local preview shown,
        // the picture's path goes into z_img_url for Going_img, and the sheet closes at the end. A
        // cancelled pick leaves the sheet open and z_img_url unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode == activity.RESULT_OK) {
            mine_setting_people_head.setVisibility(View.GONE);
            mine_setting_people_head_xx.setVisibility(View.VISIBLE);
            switch (requestCode) {
                case CAMERA_TAKE:
                    try {
                        // name must still hold the value set by takePhoto, otherwise the shot
                        // cannot be found.
                        imagePath = PATH + "/" + name;
                        z_img_url = PictureUtil1.bitmapToPath(imagePath);//拿到图片地址
                        Bitmap bitmap = ImageCompression.getSmallBitmap(z_img_url);
                        Bitmap newBitMap = null;
                        Toast.makeText(getContext(), name, Toast.LENGTH_LONG).show();
                        Log.i("img", "=1=1=" + PATH + "/" + name);
                        Mlog.i("imagelenth", "==>>>");
                        DisplayMetrics dm = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取屏幕分辨率
                        // scale compares the loaded bitmap's width with the screen width. A
                        // 2160-pixel-wide bitmap on a 1080-pixel screen gives 2, so a second copy
                        // is loaded, the first is recycled and isBig selects the second for the
                        // preview.
                        float scale = (float) bitmap.getWidth() / (float) dm.widthPixels;
                        if (scale > 1) {
                            newBitMap = ImageCompression.getSmallBitmap(z_img_url);
                            // The first bitmap is recycled only after the second is loaded. isBig
                            // then makes the preview use the second one, never the recycled one.
                            bitmap.recycle();
                            isBig = true;
                        }
                        if (isBig) {
                            mine_setting_people_head_xx.setImageBitmap(newBitMap);
                            isBig = false;
                        } else {
                            mine_setting_people_head_xx.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reads the picked image's file path from the MediaStore DATA column into
                // z_img_url, then loads the full bitmap for the preview. Any exception, such as a
                // cursor with no row, is swallowed and leaves z_img_url as far as it got.
                case CAMERA_SELECT://选取照片
                    Bitmap photo;
                    Bitmap newBitMap;
                    Mlog.i("onActivityResult", "11111111");
                    ContentResolver resolver = getActivity().getContentResolver();
                    Uri imgUri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    try {
                    // managedQuery hands the cursor to the activity to manage, so it is not closed
                    // here.
                    Cursor cursor = getActivity().managedQuery(imgUri, proj, null, null, null);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    Mlog.i("onActivityResult", "22222222222222");
                    // 图片在手机或SD卡中的路径
                    z_img_url = cursor.getString(column_index);
                        photo = MediaStore.Images.Media.getBitmap(resolver, imgUri);
                        DisplayMetrics dm_2 = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm_2);// 获取屏幕分辨率
                        // Example: a 4320 × 2880 photo on a 1080-pixel-wide screen gives scale_2 =
                        // 4, so zoomBitmap is asked for 1080 × 720.
                        float scale_2 = (float) photo.getWidth() / (float) dm_2.widthPixels;
                        newBitMap = null;
                        if (scale_2 > 1) {
                            newBitMap = zoomBitmap(photo, photo.getWidth() / scale_2, photo.getHeight() / scale_2);
                            photo.recycle();
                            isBig = true;
                        }
                        // The preview is first reset to the default head image, then replaced by
                        // the new bitmap below.
                        mine_setting_people_head_xx.setImageResource(R.mipmap.img_head);
                        if (scale_2 > 1) {
                            Mlog.i("onActivityResult", "33333333333");
                            // The scaled bitmap also goes into the head view that was hidden
                            // above.
                            mine_setting_people_head.setImageBitmap(newBitMap);
                        } else {
                            Mlog.i("onActivityResult", "444444444444");
                        }
                        // 原图过大时已被回收，改用缩放后的图
                        if (isBig) {
                            mine_setting_people_head_xx.setImageBitmap(newBitMap);
                            isBig = false;
                        } else {
                            mine_setting_people_head_xx.setImageBitmap(photo);
                        }
                        Mlog.i("onActivityResult", "555555555555555");

                    } catch (Exception e) {
                    }

                    break;
            }
            // Dismissing here depends on the sheet having been opened, which holds because both
            // request codes are only started from the sheet.
            dialog3.dismiss();
        }
    }

    /**
     * Scales by width/w and height/h, each divided again by 4, with filtering. Asked for 1080 ×
     * 720 from a 4320 × 2880 photo, the factors go from 0.25 to 0.0625, giving a 270 × 180 bitmap,
     * a quarter of the requested size on each side. The source bitmap is not changed.
     */
    public Bitmap zoomBitmap(Bitmap bitmap, float width, float height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) width / w);
        float scaleHeight = ((float) height / h);
        matrix.postScale(scaleWidth / 4, scaleHeight / 4);// 长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }
}
