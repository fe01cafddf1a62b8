/*
 * Looks up each required view of the password-change screen by id and casts it into the matching
 * field of the activity. For the three clickable views it also installs a listener that forwards
 * the click to the activity's single onClick. bind must run after the layout has been set on the
 * source, because findRequiredView fails when an id is absent. unbind clears every field that bind
 * filled, so the activity stops holding the views.
 */
package com.selvotor.ecircle.my.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class RevisePasswordActivity$$ViewBinder<T extends RevisePasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.inputPhoneNum, "field 'inputPhoneNum'");
        target.inputPhoneNum = finder.castView(view, R.id.inputPhoneNum, "field 'inputPhoneNum'");
        view = finder.findRequiredView(source, R.id.inputNewPsd, "field 'inputNewPsd'");
        target.inputNewPsd = finder.castView(view, R.id.inputNewPsd, "field 'inputNewPsd'");
        view = finder.findRequiredView(source, R.id.inputNewPsdAgain, "field 'inputNewPsdAgain'");
        target.inputNewPsdAgain = finder.castView(view, R.id.inputNewPsdAgain, "field 'inputNewPsdAgain'");
        view = finder.findRequiredView(source, R.id.inputCode, "field 'inputCode'");
        target.inputCode = finder.castView(view, R.id.inputCode, "field 'inputCode'");
        // The same view fills the getCode field and receives a click listener, so the description
        // names both uses and a missing-view error reports either one.
        view = finder.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onClick'");
        target.getCode = finder.castView(view, R.id.getCode, "field 'getCode'");
        // Butterknife's debouncing wrapper drops a second click that arrives before the first
        // click's handling is re-enabled on the main thread, which keeps a double tap from calling
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.nonReceiveCode, "field 'nonReceiveCode' and method 'onClick'");
        target.nonReceiveCode = finder.castView(view, R.id.nonReceiveCode, "field 'nonReceiveCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.complete, "field 'complete' and method 'onClick'");
        target.complete = finder.castView(view, R.id.complete, "field 'complete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the seven fields set in bind; listeners stay on the views.
     */
    @Override public void unbind(T target) {
        target.inputPhoneNum = null;
        target.inputNewPsd = null;
        target.inputNewPsdAgain = null;
        target.inputCode = null;
        target.getCode = null;
        target.nonReceiveCode = null;
        target.complete = null;
    }
}
