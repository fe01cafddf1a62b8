package com.selvotor.ecircle.commentAdapter;

import android.widget.BaseAdapter;

/**
 * Common base of the list adapters; subclasses supply getCount, getItem, getItemId and getView.
 */
public abstract class BaseAdapters extends BaseAdapter {
}
