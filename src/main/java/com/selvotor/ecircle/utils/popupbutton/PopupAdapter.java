package com.selvotor.ecircle.utils.popupbutton;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of a PopupButton's list: each string in the item layout (a TextView), the chosen row
 * (setPressPostion) on the pressed background, the others on the normal one.
 */
public class PopupAdapter extends ArrayAdapter<String> {

    private final int normalBg;
    private final int pressBg;
    private int pressPosition;

    /** type: the callers' list style; they all pass 2, the only style there is. */
    public PopupAdapter(Context context, int resource, List<String> objects, int normalBg, int pressBg, int type) {
        super(context, resource, objects);
        this.normalBg = normalBg;
        this.pressBg = pressBg;
    }

    public void setPressPostion(int position) {
        pressPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setBackgroundResource(position == pressPosition ? pressBg : normalBg);
        return view;
    }
}
