// Stand-in for com.wx.wheelview.widget.WheelView (wx WheelView library), built on the platform's
// NumberPicker: a scrolling picker over the wheel data reporting the selected item and its position.
// A joined child wheel is refilled from the join map, keyed by this wheel's selected item, whenever the
// selection or the data changes, and then a selected-item listener is told of a swipe's choice. Skin, size and
// style are the picker's own.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class WheelView extends NumberPicker {
    public enum Skin {
        Common, Holo, None
    }

    public static class WheelViewStyle {
        public int selectedTextSize;
        public int textSize;
        public int holoBorderColor;
        public int textColor;
        public int selectedTextColor;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private List<?> data = Collections.emptyList();
    private WheelView joinView;
    private HashMap<String, ? extends List<?>> joinMap;
    private OnWheelItemSelectedListener<Object> selectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillJoinView();
                if (selectedListener != null) {
                    selectedListener.onItemSelected(newVal, getSelectionItem());
                }
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter adapter) {
    }

    public void setSkin(Skin skin) {
    }

    public void setWheelSize(int size) {
    }

    public void setStyle(WheelViewStyle style) {
    }

    public void setWheelData(List<?> list) {
        data = list;
        String[] names = new String[Math.max(1, list.size())];
        Arrays.fill(names, "");
        for (int i = 0; i < list.size(); i++) {
            names[i] = String.valueOf(list.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(names.length - 1);
        setDisplayedValues(names);
        setValue(0);
        setWrapSelectorWheel(false);
        fillJoinView();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        selectedListener = listener;
    }

    public void join(WheelView wheelView) {
        joinView = wheelView;
    }

    public void joinDatas(HashMap<String, ? extends List<?>> map) {
        joinMap = map;
    }

    public Object getSelectionItem() {
        return getValue() < data.size() ? data.get(getValue()) : null;
    }

    public int getCurrentPosition() {
        return getValue();
    }

    private void fillJoinView() {
        if (joinView != null && joinMap != null) {
            joinView.setWheelData(joinMap.get(getSelectionItem()));
        }
    }
}
