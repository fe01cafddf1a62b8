/*
 * Binds the settings screen's views into the activity's fields by id. Five of the views, the four
 * rows and the exit text, also get a debounced listener that forwards the click to the activity's
 * onClick. The cache-size label is bound as a field only, because it just displays text. bind must
 * follow setContentView, since a missing required id fails at bind time. unbind nulls each field
 * that bind filled.
 */
package com.selvotor.ecircle.my.setting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the method, so a missing-view error
        // reports both uses of the id.
        view = finder.findRequiredView(source, R.id.ll_personInfo, "field 'llPersonInfo' and method 'onClick'");
        target.llPersonInfo = finder.castView(view, R.id.ll_personInfo, "field 'llPersonInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_revisePassword, "field 'llRevisePassword' and method 'onClick'");
        target.llRevisePassword = finder.castView(view, R.id.ll_revisePassword, "field 'llRevisePassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_clearMemory, "field 'llClearMemory' and method 'onClick'");
        target.llClearMemory = finder.castView(view, R.id.ll_clearMemory, "field 'llClearMemory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No listener here: text_clearMemory is display-only and is refreshed by the activity
        // after cache clearing.
        view = finder.findRequiredView(source, R.id.text_clearMemory, "field 'textClearMemory'");
        target.textClearMemory = finder.castView(view, R.id.text_clearMemory, "field 'textClearMemory'");
        view = finder.findRequiredView(source, R.id.ll_aboutE, "field 'llAboutE' and method 'onClick'");
        target.llAboutE = finder.castView(view, R.id.ll_aboutE, "field 'llAboutE'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.exit, "field 'exit' and method 'onClick'");
        target.exit = finder.castView(view, R.id.exit, "field 'exit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the six fields from bind; it is reached through ButterKnife.unbind in the activity's
     * onDestroy.
     */
    @Override public void unbind(T target) {
        target.llPersonInfo = null;
        target.llRevisePassword = null;
        target.llClearMemory = null;
        target.textClearMemory = null;
        target.llAboutE = null;
        target.exit = null;
    }
}
