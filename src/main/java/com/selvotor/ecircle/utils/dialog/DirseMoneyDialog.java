/*
 * Shows a bottom-anchored dialog with two linked wheels for picking a lower and an upper amount,
 * and returns the pair as text. The constructor builds and shows a separate inner Dialog, so
 * callers read the choice with getTxt and close it with dismiss1 rather than through this
 * instance. The first wheel lists the labels from createMainDatas. createSubDatas maps each of
 * those labels to the list the second wheel shows while that label is selected, and the library
 * swaps the second wheel's data through join and joinDatas.
 */
package com.selvotor.ecircle.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.selvotor.ecircle.R;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The Dialog built by super(context) is not the one on screen. The inner dialog field carries the
 * layout, the wheels and the buttons.
 */
public class DirseMoneyDialog extends Dialog implements View.OnClickListener{
    private Dialog dialog;
    private Context context;

    private WheelView wheelView;
    private WheelView sub_wheelview;
    public DirseMoneyDialog(Context context, View.OnClickListener sureClick){
        super(context);
        this.context=context;
        dialog = new Dialog(context,R.style.comment_style);
        dialog.setContentView(R.layout.dirsemoney_dialog);
        dialog.setCanceledOnTouchOutside(true);
        wheelView = (WheelView) dialog.findViewById(R.id.main_wheelview);
        sub_wheelview = (WheelView) dialog.findViewById(R.id.sub_wheelview);

        //主类
        wheelView.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        wheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤样式
        wheelView.setWheelData(createMainDatas()); // 数据集合
        wheelView.setWheelSize(5);  //控件大小
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 20;
        style.textSize = 16;
        style.holoBorderColor = Color.parseColor("#ffdcdcdc");
        wheelView.setStyle(style);


        //第二级
        sub_wheelview.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        sub_wheelview.setSkin(WheelView.Skin.Holo); // Holo皮肤样式
        // Seeds the second wheel with the list for whatever the first wheel selects at start.
        // createSubDatas builds a fresh map on each call, and it is called again below for
        // joinDatas.
        sub_wheelview.setWheelData(createSubDatas().get(wheelView.getSelectionItem())); // 数据集合
        sub_wheelview.setWheelSize(5);  //控件大小
        sub_wheelview.setStyle(style);
        //级联事件
        wheelView.join(sub_wheelview);
        // Hands the library the label-to-list map, so that selecting a new first-wheel label
        // replaces the second wheel's data with map.get(label). The keys must match the first
        // wheel's labels exactly.
        wheelView.joinDatas(createSubDatas());  //关联子级数据


        dialog.findViewById(R.id.yes).setOnClickListener(sureClick);
        dialog.findViewById(R.id.no).setOnClickListener(this);


        DisplayMetrics dm =  new DisplayMetrics();
        WindowManager wm  = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height= dm.heightPixels;

        // Anchors the dialog at the bottom, full screen width and half screen height. For example,
        // a 1080x1920 display gives a 1080x960 window.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        ViewGroup.LayoutParams lay = dialog.getWindow().getAttributes();
        lay.width  = width;
        lay.height =height/2;

        dialog.show();
}
    @Override
    public void onClick(View view) {
        // Only the "no" button closes the dialog here. The "yes" button runs the caller's
        // listener, which has to call dismiss1 itself.
        if (view.getId() == R.id.no) {
            dialog.dismiss();
        }
    }
public String getTxt(){
    // Joins the two selected labels with a dash. For example, picking 5k and then 8k returns
    // "5k-8k".
    return  wheelView.getSelectionItem().toString()+"-"+sub_wheelview.getSelectionItem().toString();
}

public void dismiss1(){
    dialog.dismiss();
}

    private List<String> createMainDatas() {
        List<String> list1 = new ArrayList<>();
        // Produces 1k to 49k in steps of 1 (49 labels), then 50k to 100k in steps of 10 (6
        // labels), 55 labels in all.
        for (int i = 1 ;i<50 ;i++){
            list1.add(i+"k");
        }
        for (int i = 50 ;i<101;i+=10){
            list1.add(String.valueOf(i)+"k");
        }
        return list1;
    }

    private HashMap<String, List<String>> createSubDatas() {
        HashMap<String, List<String>> map = new HashMap<>();
        List<String> list1 = new ArrayList<>();
        // num holds the numeric part of the current main label. It is reassigned on every pass.
        int num=0;
        // Rebuilds the same 55 labels as createMainDatas, so every first-wheel item has a key in
        // the map.
        for (int i = 1;i <50 ;i++){
            list1.add(String.valueOf(i)+"k");
        }
        for (int i = 50 ;i<101;i+=10){
            list1.add(String.valueOf(i)+"k");
        }

        for (int j=0;j< list1.size();j++) {
            List<String> list2 = new ArrayList<>();  //重新清零
            // Drops the trailing "k" and parses the rest. For example, "60k" gives 60.
            num =Integer.valueOf(list1.get(j).substring(0,list1.get(j).length()-1));
            // Covers 50, 60 and 70 from the step-10 range. The upper bounds run from num+10 to
            // 2·num in tens, so 60 gives 70k, 80k, 90k, 100k, 110k and 120k.
            if (num<80&&num>49) {
                for (int i = num + 10; i<num*2+1; i+=10) {
                    list2.add(String.valueOf(i) + "k");
                }
            }else if (num>70){
                for (int i = num + 10; i<151; i+=10) {
                    list2.add(String.valueOf(i) + "k");
                }
            } else if (num>0&&num<50){
                for (int i = num + 1; i<num*2+1; i++) {
                    list2.add(String.valueOf(i) + "k");
                }
            }
            // A fresh list2 is made per key, so no two labels share a list.
            map.put(list1.get(j), list2);
        }
            return map;
    }




}
