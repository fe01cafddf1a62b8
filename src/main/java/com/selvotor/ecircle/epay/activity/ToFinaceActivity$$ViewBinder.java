/*
 * Binds the views of ToFinaceActivity's layout to its fields and routes their clicks to its
 * onClick method. bind looks up each required view by id in the source, casts it to the field's
 * type and stores it on the target. Eight of the views also get a click listener that forwards the
 * clicked view to target.onClick, which dispatches on the view id. unbind clears the stored fields
 * so the activity stops holding its views.
 */
package com.selvotor.ecircle.epay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

/**
 * The type parameter lets the same binder fill in a ToFinaceActivity or any subclass of it, since
 * it only touches fields and onClick declared there.
 */
public class ToFinaceActivity$$ViewBinder<T extends ToFinaceActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per binding, after the activity has set its content view; a missing id or wrong
     * view type fails here rather than later when the field is used.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup, because each view only needs to stay in
        // hand until its cast and listener setup are done.
        View view;
        // The quoted description ends up in ButterKnife's error message when the id is absent or
        // the view is not a FrameLayout, so it names the field being filled.
        view = (View) finder.findRequiredView(source, R.id.base_frameLayout, "field 'baseFrameLayout'");
        target.baseFrameLayout = (FrameLayout) finder.castView(view, R.id.base_frameLayout, "field 'baseFrameLayout'");
        view = (View) finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = (TextView) finder.castView(view, R.id.num, "field 'num'");
        // The description mentions both the field and the click method because this one view
        // serves both.
        view = (View) finder.findRequiredView(source, R.id.addPostive, "field 'addPostive' and method 'onClick'");
        target.addPostive = (ImageView) finder.castView(view, R.id.addPostive, "field 'addPostive'");
        // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
        // camera or viewer screens; each accepted click is passed unchanged to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.addBackground, "field 'addBackground' and method 'onClick'");
        target.addBackground = (ImageView) finder.castView(view, R.id.addBackground, "field 'addBackground'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.backSecond, "field 'backSecond' and method 'onClick'");
        target.backSecond = (ImageView) finder.castView(view, R.id.backSecond, "field 'backSecond'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.backSecond2, "field 'backSecond2' and method 'onClick'");
        target.backSecond2 = (ImageView) finder.castView(view, R.id.backSecond2, "field 'backSecond2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llSecond, "field 'llSecond'");
        target.llSecond = (LinearLayout) finder.castView(view, R.id.llSecond, "field 'llSecond'");
        view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (EditText) finder.castView(view, R.id.name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.bankname, "field 'bankname'");
        target.bankname = (EditText) finder.castView(view, R.id.bankname, "field 'bankname'");
        view = (View) finder.findRequiredView(source, R.id.banknum, "field 'banknum'");
        target.banknum = (EditText) finder.castView(view, R.id.banknum, "field 'banknum'");
        view = (View) finder.findRequiredView(source, R.id.banknamenum, "field 'banknamenum'");
        target.banknamenum = (EditText) finder.castView(view, R.id.banknamenum, "field 'banknamenum'");
        view = (View) finder.findRequiredView(source, R.id.remark, "field 'remark'");
        target.remark = (EditText) finder.castView(view, R.id.remark, "field 'remark'");
        // nexts is the submit button, so debouncing here also keeps a double tap from sending the
        // finance request twice.
        view = (View) finder.findRequiredView(source, R.id.nexts, "field 'nexts' and method 'onClick'");
        target.nexts = (TextView) finder.castView(view, R.id.nexts, "field 'nexts'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_example1, "field 'ivExample1' and method 'onClick'");
        target.ivExample1 = (ImageView) finder.castView(view, R.id.iv_example1, "field 'ivExample1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_example2, "field 'ivExample2' and method 'onClick'");
        target.ivExample2 = (ImageView) finder.castView(view, R.id.iv_example2, "field 'ivExample2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // llCalculator has a click handler but no field, so it is looked up only to attach the
        // listener and has nothing to clear in unbind.
        view = (View) finder.findRequiredView(source, R.id.llCalculator, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the 15 field references are cleared; the click listeners stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.baseFrameLayout = null;
        target.num = null;
        target.addPostive = null;
        target.addBackground = null;
        target.backSecond = null;
        target.backSecond2 = null;
        target.llSecond = null;
        target.name = null;
        target.bankname = null;
        target.banknum = null;
        target.banknamenum = null;
        target.remark = null;
        target.nexts = null;
        target.ivExample1 = null;
        target.ivExample2 = null;
    }
}
