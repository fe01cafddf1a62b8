/*
 * Binds the adapter's own llBaiwenHeader field: bind looks up the required view by id in the
 * source and casts it to LinearLayout, and unbind clears the reference again.
 */
package com.selvotor.ecircle.home.BaiWen.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;

public class BaiWenAdapter$$ViewBinder<T extends BaiWenAdapter> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_baiwen_header, "field 'llBaiwenHeader'");
        target.llBaiwenHeader = (LinearLayout) finder.castView(view, R.id.ll_baiwen_header, "field 'llBaiwenHeader'");
    }

    @Override public void unbind(T target) {
        target.llBaiwenHeader = null;
    }
}
