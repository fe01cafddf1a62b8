/*
 * Shows a bottom sheet with two linked wheel pickers for choosing a year and a month, on its own
 * inner Dialog rather than on this instance. The constructor's mode string picks the data: "begin"
 * lists years from the current one down to 1949, each with months 12 to 1. "end" adds a leading
 * "至今" entry, which pairs with a single empty month. The caller's listener handles the confirm
 * button, getTxt returns the current choice and dismiss1 closes the sheet; the cancel button
 * closes it through onClick.
 */
package com.selvotor.ecircle.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TimeDialog extends Dialog implements View.OnClickListener{

    private Context context;
    /**
     * The sheet that is actually shown; every dismissal goes through this field.
     */
    public Dialog dialog;
    private WheelView wheelView;
    private WheelView sub_wheelview;
    /**
     * Current calendar year, set at the top of the constructor before any list is built, because
     * all four builders read it.
     */
    private int year;

    public TimeDialog(Context context, View.OnClickListener listener,String s) {
        super(context);
        this.context = context;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date();
        String format = sdf.format(date);
        year = Integer.parseInt(format);
        dialog = new Dialog(context, R.style.comment_style);
        dialog.setContentView(R.layout.dirsemoney_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // Confirm goes to the caller's listener; cancel goes to this class's onClick.
        dialog.findViewById(R.id.yes).setOnClickListener(listener);
        dialog.findViewById(R.id.no).setOnClickListener(this);
        TextView title= (TextView) dialog.findViewById(R.id.title);
        title.setText("时间段");
        wheelView= (WheelView) dialog.findViewById(R.id.main_wheelview);
        sub_wheelview= (WheelView) dialog.findViewById(R.id.sub_wheelview);
        wheelView.setWheelAdapter(new ArrayWheelAdapter(context));
        wheelView.setSkin(WheelView.Skin.Holo);
        wheelView.setWheelSize(5);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize=20;
        style.textSize=16;
        style.holoBorderColor= Color.parseColor("#ffdcdcdc");
        wheelView.setStyle(style);
        sub_wheelview.setWheelAdapter(new ArrayWheelAdapter(context));
        sub_wheelview.setSkin(WheelView.Skin.Holo);
        sub_wheelview.setWheelSize(5);
        sub_wheelview.setStyle(style);
        // Links the wheels so the sub wheel follows the main selection. The months for the first
        // selection are set by hand below, and joinDatas hands over the same map for later
        // selections.
        wheelView.join(sub_wheelview);
        // s must be non-null; any value other than "begin" or "end" leaves both wheels without
        // data.
        if (s.equals("begin")) {
            wheelView.setWheelData(createMainData());
            sub_wheelview.setWheelData(createSubData().get(wheelView.getSelectionItem()));
            wheelView.joinDatas(createSubData());
        }else if(s.equals("end")){
            wheelView.setWheelData(createMainDatas());
            sub_wheelview.setWheelData(createSubDatas().get(wheelView.getSelectionItem()));
            wheelView.joinDatas(createSubDatas());
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Anchored to the bottom at full screen width and half the screen height; for example, a
        // 1920-pixel tall screen gives 960.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
        lay.width=width;
        lay.height=height/2;
        dialog.show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.no:
                dialog.dismiss();
                break;
        }
    }
    /**
     * Joins both selections with a dot, so year 2020 and month 5 gives "2020.5". Choosing "至今" in
     * end mode gives "至今." because its only month is the empty string.
     */
    public String getTxt(){
        String s=wheelView.getSelectionItem().toString()+"."+sub_wheelview.getSelectionItem().toString();
        return s;
    }
    public void dismiss1(){
      dialog.dismiss();
    }

    /**
     * End-mode years: "至今" first, then the current year down to 1949, since the loop stops before
     * reaching 1948.
     */
    private List<String> createMainDatas() {
        List<String> list = new ArrayList<>();
        list.add("至今");
        for (int i = year; i >1948 ; i--) {
            list.add(""+i);
        }
        return list;
    }

    /**
     * Keys run from "1" up to the current year as text, which covers every year in
     * createMainDatas, plus "至今". Each year key gets its own list from "12" down to "1", while
     * "至今" maps to a one-item list holding an empty string.
     */
    private HashMap<String, List<String>> createSubDatas() {
        HashMap<String, List<String>> map = new HashMap<>();
        List<String> data = new ArrayList<>();
        data.add("至今");
        for (int i = 1; i < year+1; i++) {
            data.add(String.valueOf(i));
        }
        for (int i = 0; i < data.size(); i++) {
            List<String> list = new ArrayList<>();
            List<String> list1 = new ArrayList<>();
            list1.add("");
            for (int j = 12; j >0 ; j--) {
                list.add(String.valueOf(j));
            }
            if (data.get(i).equals("至今")){
                map.put(data.get(i), list1);
            }else {
                map.put(data.get(i), list);
            }
        }
        return map;
    }
    private List<String> createMainData() {
        List<String> list = new ArrayList<>();
        for (int i = year; i >1948 ; i--) {
            list.add(""+i);
        }
        return list;
    }

    /**
     * Begin-mode map keyed by exactly the years createMainData lists, each with months from "12"
     * down to "1".
     */
    private HashMap<String, List<String>> createSubData() {
        HashMap<String, List<String>> map = new HashMap<>();
        List<String> data = new ArrayList<>();
        for (int i = year; i >1948 ; i--) {
            data.add(""+i);
        }
        for (int i = 0; i < data.size(); i++) {
            List<String> list = new ArrayList<>();
            for (int j = 12; j >0 ; j--) {
                list.add(String.valueOf(j));
            }
            map.put(data.get(i), list);
        }
        return map;
    }
}
