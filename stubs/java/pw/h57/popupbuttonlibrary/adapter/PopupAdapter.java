// Stand-in for pw.h57.popupbuttonlibrary.adapter.PopupAdapter (PopupButton library): the rows of a
// popup list, each the item layout (a TextView) showing one string, the pressed row on the press
// background and the others on the normal one. The constructors' sixth argument does not change the rows.
package pw.h57.popupbuttonlibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class PopupAdapter extends ArrayAdapter<String> {
    private final int normalBg;
    private final int pressBg;
    private int pressPosition = -1;

    public PopupAdapter(Context context, int resource, List<String> objects, int normalBg, int pressBg) {
        super(context, resource, objects);
        this.normalBg = normalBg;
        this.pressBg = pressBg;
    }

    public PopupAdapter(Context context, int resource, List<String> objects, int normalBg, int pressBg, boolean flag) {
        this(context, resource, objects, normalBg, pressBg);
    }

    public PopupAdapter(Context context, int resource, List<String> objects, int normalBg, int pressBg, int mode) {
        this(context, resource, objects, normalBg, pressBg);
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
