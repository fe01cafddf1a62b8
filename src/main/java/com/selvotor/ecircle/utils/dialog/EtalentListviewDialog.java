/*
 * Shows a bottom-anchored, full-width list of ResultModel rows drawn by DialogAdapter, and passes
 * row clicks straight to the caller's item listener. The four-argument constructor fills a header
 * text and shows the dialog at once. The three-argument one hides the header and waits for show1.
 * All display and dismissal act on the inner dialog field, not on this Dialog instance.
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

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.DialogAdapter;
import com.selvotor.ecircle.utils.model.ResultModel;

import java.util.List;

public class EtalentListviewDialog extends Dialog implements View.OnClickListener{
    public Dialog dialog;
    private List<ResultModel> lists;
    private String text;
    private ListView listView;

    /**
     * Builds, fills and shows the dialog in one step, with txt as the header.
     */
    public EtalentListviewDialog(Context context, final List<ResultModel> lists, final AdapterView.OnItemClickListener itemClickListener,final String txt){
        super(context);
        this.lists=lists;
        dialog = new Dialog(context,R.style.comment_style);
        dialog.setContentView(R.layout.etalentlistview_dialog);
        dialog.setCanceledOnTouchOutside(true);

        ((TextView)dialog.findViewById(R.id.text)).setText(txt);

        DisplayMetrics dm =  new DisplayMetrics();
        WindowManager wm  = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Only the width is forced, to the screen width. The height is left to the layout, so a
        // long list sizes the window by its content.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        ViewGroup.LayoutParams lay = dialog.getWindow().getAttributes();
        lay.width  = width;

        listView = (ListView) dialog.findViewById(R.id.listView);
        listView.setAdapter(new DialogAdapter(lists,context));
        // The caller's listener gets every row click directly. The dialog stays open until that
        // listener calls dismiss1.
        listView.setOnItemClickListener(itemClickListener);
        dialog.show();
    }
    /**
     * Same setup without a header, and without showing the dialog. The caller decides when to call
     * show1.
     */
    public EtalentListviewDialog(Context context, final List<ResultModel> lists, final AdapterView.OnItemClickListener itemClickListener){
        super(context);
        this.lists=lists;
        dialog = new Dialog(context,R.style.comment_style);
        dialog.setContentView(R.layout.etalentlistview_dialog);
        dialog.setCanceledOnTouchOutside(true);

        // GONE, rather than INVISIBLE, so the hidden header takes no space above the list.
        dialog.findViewById(R.id.text).setVisibility(View.GONE);

        DisplayMetrics dm =  new DisplayMetrics();
        WindowManager wm  = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        ViewGroup.LayoutParams lay = dialog.getWindow().getAttributes();
        lay.width  = width;

        listView = (ListView) dialog.findViewById(R.id.listView);
        listView.setAdapter(new DialogAdapter(lists,context));
        listView.setOnItemClickListener(itemClickListener);
    }
    /**
     * Closes the inner dialog. Calling the inherited dismiss() would act on this outer instance
     * instead, which is not the one displayed.
     */
    public void dismiss1(){
        dialog.dismiss();
    }
    public void show1(){dialog.show();}

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.no) {
            dialog.dismiss();
        }
    }
    public String getTxt(){
        return text!=null ? text:null;
    }
}
