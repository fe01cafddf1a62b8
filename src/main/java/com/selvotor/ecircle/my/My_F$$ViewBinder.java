/*
 * Connects a My_F instance to its inflated layout through ButterKnife. bind looks up each required
 * view by resource id from the source, casts it to the field's declared type and stores it on the
 * target. For the clickable views it also attaches a debouncing listener that forwards to the
 * target's single onClick. unbind clears the same nineteen fields to null. My_F calls bind in
 * onCreateView and unbind in onDestroyView, so the fragment holds view references only while its
 * view exists.
 */
package com.selvotor.ecircle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.CircleImageView;

/**
 * The type parameter lets this binder accept My_F or any subclass, because it only touches the
 * package-visible fields and the onClick method declared on My_F.
 */
public class My_F$$ViewBinder<T extends My_F> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup passes a description naming the field, and the method if one is wired, so the
     * ButterKnife error for a missing view or a wrong view type says which binding failed.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached to the view just
        // found before the variable is reassigned.
        View view;
        view = (View) finder.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
        target.setting = (RelativeLayout) finder.castView(view, R.id.setting, "field 'setting'");
        // The debouncing listener ignores a second click that arrives before the first one has
        // been handled, so a fast double tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same target.onClick, which picks the action from
                // the view's id, so a new clickable row needs a matching case there.
                target.onClick(p0);
            }
        });
        // headimg, name and sex get no listener. My_F only writes to them, from cached profile
        // values.
        view = (View) finder.findRequiredView(source, R.id.headimg, "field 'headimg'");
        target.headimg = (CircleImageView) finder.castView(view, R.id.headimg, "field 'headimg'");
        view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.sex, "field 'sex'");
        target.sex = (ImageView) finder.castView(view, R.id.sex, "field 'sex'");
        view = (View) finder.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onClick'");
        target.llCollection = (LinearLayout) finder.castView(view, R.id.ll_collection, "field 'llCollection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_baiwen, "field 'llBaiwen' and method 'onClick'");
        target.llBaiwen = (LinearLayout) finder.castView(view, R.id.ll_baiwen, "field 'llBaiwen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_train, "field 'llTrain' and method 'onClick'");
        target.llTrain = (LinearLayout) finder.castView(view, R.id.ll_train, "field 'llTrain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The jobwanted image is bound for display only. The surrounding ll_jobwanted row is the
        // view that takes the click.
        view = (View) finder.findRequiredView(source, R.id.jobwanted, "field 'jobwanted'");
        target.jobwanted = (ImageView) finder.castView(view, R.id.jobwanted, "field 'jobwanted'");
        view = (View) finder.findRequiredView(source, R.id.ll_renzheng, "field 'llRenzheng' and method 'onClick'");
        target.llRenzheng = (LinearLayout) finder.castView(view, R.id.ll_renzheng, "field 'llRenzheng'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_suggestion_feedback, "field 'llSuggestionFeedback' and method 'onClick'");
        target.llSuggestionFeedback = (LinearLayout) finder.castView(view, R.id.ll_suggestion_feedback, "field 'llSuggestionFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_jobwanted, "field 'llJobwanted' and method 'onClick'");
        target.llJobwanted = (LinearLayout) finder.castView(view, R.id.ll_jobwanted, "field 'llJobwanted'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_jobinvited, "field 'llJobinvited' and method 'onClick'");
        target.llJobinvited = (LinearLayout) finder.castView(view, R.id.ll_jobinvited, "field 'llJobinvited'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.callPhone, "field 'callPhone' and method 'onClick'");
        target.callPhone = (TextView) finder.castView(view, R.id.callPhone, "field 'callPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // myZiliaoLl, jobinvited and text2 are bound without a click handler.
        view = (View) finder.findRequiredView(source, R.id.my_ziliao_ll, "field 'myZiliaoLl'");
        target.myZiliaoLl = (LinearLayout) finder.castView(view, R.id.my_ziliao_ll, "field 'myZiliaoLl'");
        view = (View) finder.findRequiredView(source, R.id.jobinvited, "field 'jobinvited'");
        target.jobinvited = (ImageView) finder.castView(view, R.id.jobinvited, "field 'jobinvited'");
        view = (View) finder.findRequiredView(source, R.id.text2, "field 'text2'");
        target.text2 = (TextView) finder.castView(view, R.id.text2, "field 'text2'");
        // rlMyHeader is the only header view that is clickable. headimg and name inside the header
        // have no handler of their own.
        view = (View) finder.findRequiredView(source, R.id.rl_myHeader, "field 'rlMyHeader' and method 'onClick'");
        target.rlMyHeader = (RelativeLayout) finder.castView(view, R.id.rl_myHeader, "field 'rlMyHeader'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
        target.llShare = (LinearLayout) finder.castView(view, R.id.ll_share, "field 'llShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the last of the twelve listeners. The set of ids wired here matches the id list
        // in My_F's @OnClick annotation.
        view = (View) finder.findRequiredView(source, R.id.zxing, "field 'zxing' and method 'onClick'");
        target.zxing = (RelativeLayout) finder.castView(view, R.id.zxing, "field 'zxing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every field that bind assigned, including the ones without listeners. The listeners
     * attached in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.setting = null;
        target.headimg = null;
        target.name = null;
        target.sex = null;
        target.llCollection = null;
        target.llBaiwen = null;
        target.llTrain = null;
        target.jobwanted = null;
        target.llRenzheng = null;
        target.llSuggestionFeedback = null;
        target.llJobwanted = null;
        target.llJobinvited = null;
        target.callPhone = null;
        target.myZiliaoLl = null;
        target.jobinvited = null;
        target.text2 = null;
        target.rlMyHeader = null;
        target.llShare = null;
        target.zxing = null;
    }
}
