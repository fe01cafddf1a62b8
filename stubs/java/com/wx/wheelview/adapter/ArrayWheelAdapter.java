// Stand-in for com.wx.wheelview.adapter.ArrayWheelAdapter (wx WheelView library): the text-row adapter.
// The stand-in WheelView draws its rows as text itself, so the adapter only marks that choice.
package com.wx.wheelview.adapter;

import android.content.Context;

public class ArrayWheelAdapter {
    public ArrayWheelAdapter(Context context) {
    }
}
