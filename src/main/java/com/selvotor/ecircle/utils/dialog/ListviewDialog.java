/*
 * Bottom-anchored single-choice list dialog, built either over plain strings or over work-years
 * entries, and shown as soon as it is created. Each constructor fills exactly one of lists or
 * lists2, and that choice decides which field onItemClick records into: text or timeModel. The
 * caller's "yes" listener reads the choice with getTxt or getTxtTime. When no row was clicked,
 * those fall back to the first item, which is also the row highlighted after a short delay.
 */
package com.selvotor.ecircle.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotor.ecircle.DialoglistAdapter;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.my.model.ResumeModel;

import java.util.List;

/**
 * Registers itself both for the "no" button and for row clicks, and stores the clicked item for
 * later reads.
 */
public class ListviewDialog extends Dialog implements View.OnClickListener,AdapterView.OnItemClickListener {
    private Dialog dialog;
    private List<String> lists;
    private String text;
    private ListView listView;
    private List<ResumeModel.ContentBean.WorkyearsBean> lists2;
    private ResumeModel.ContentBean.WorkyearsBean timeModel;

    public ListviewDialog(Context context, final List<String> lists, final View.OnClickListener sureClick, String txt){
        super(context);
        this.lists=lists;
        dialog = new Dialog(context,R.style.comment_style);
        dialog.setContentView(R.layout.findwork_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.yes).setOnClickListener(sureClick);
        dialog.findViewById(R.id.no).setOnClickListener(this);

        ((TextView)dialog.findViewById(R.id.title)).setText(txt);

        DisplayMetrics dm =  new DisplayMetrics();
        WindowManager wm  = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        ViewGroup.LayoutParams lay = dialog.getWindow().getAttributes();
        lay.width  = width;
        // Only lists longer than 8 items are capped at half the screen height (1920 → 960).
        // Shorter lists keep the window's existing height setting.
        if (lists.size()>8)
        lay.height=dm.heightPixels/2;

        listView = (ListView) dialog.findViewById(R.id.listView);
        listView.setAdapter(new DialoglistAdapter(lists,context));
        listView.setOnItemClickListener(this);   //点击时设置text
        dialog.show();
        // Delayed 300 ms so the list has laid out its rows. getChildAt(0) is the first visible
        // row, marked selected as the visible default choice.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.getChildAt(0).setSelected(true);  //默认选择第一项
            }
        },300);
    }
    /**
     * The parameter order differs from the first constructor because both List types erase to
     * List. With the same order, the two constructors would have identical erased signatures and
     * would not compile.
     */
    public ListviewDialog(List<ResumeModel.ContentBean.WorkyearsBean> lists, final View.OnClickListener sureClick,String txt,Context context){
        super(context);
        this.lists2=lists;
        dialog = new Dialog(context,R.style.comment_style);
        dialog.setContentView(R.layout.findwork_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.yes).setOnClickListener(sureClick);
        dialog.findViewById(R.id.no).setOnClickListener(this);

        ((TextView)dialog.findViewById(R.id.title)).setText(txt);

        DisplayMetrics dm =  new DisplayMetrics();
        WindowManager wm  = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        ViewGroup.LayoutParams lay = dialog.getWindow().getAttributes();
        lay.width  = width;
        if (lists.size()>8)
            lay.height=dm.heightPixels/2;

        listView = (ListView) dialog.findViewById(R.id.listView);
        // Uses DialoglistAdapter's (Context, List) overload, chosen here for the work-years
        // entries.
        listView.setAdapter(new DialoglistAdapter(context,lists));
        listView.setOnItemClickListener(this);
        dialog.show();
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.getChildAt(0).setSelected(true);
            }
        },300);
    }
    /**
     * Closes the inner dialog that is actually shown, not this outer instance.
     */
    public void dismiss1(){
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.no) {
            dialog.dismiss();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // lists is tested first. Only one of the two lists is non-null for a given instance, so at
        // most one field is updated per click.
        if (lists!=null) {
            text = lists.get(position);
        }else if (lists2!=null){
            timeModel=lists2.get(position);
        }
    }
    public String getTxt(){
        // With no click, falls back to the first string, matching the row highlighted by default.
        return text!=null ? text: lists.get(0);
    }
    /**
     * With no click, falls back to the first work-years entry, matching the row highlighted by
     * default.
     */
    public ResumeModel.ContentBean.WorkyearsBean getTxtTime(){
        return timeModel!=null ? timeModel: lists2.get(0);
    }
}
