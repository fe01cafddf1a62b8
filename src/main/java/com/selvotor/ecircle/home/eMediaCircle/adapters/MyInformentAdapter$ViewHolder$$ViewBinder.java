/*
 * Connects the fields of MyInformentAdapter.ViewHolder to views inside a row. bind looks up each
 * of the five ids in source, casts the view to the field's type and assigns it. unbind sets the
 * same five fields back to null. The quoted field text names the field in the error ButterKnife
 * raises when a required view is missing.
 */
package com.selvotor.ecircle.home.eMediaCircle.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;

public class MyInformentAdapter$ViewHolder$$ViewBinder<T extends MyInformentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup before its cast.
        View view;
        view = finder.findRequiredView(source, R.id.imageView_information, "field 'imageViewInformation'");
        target.imageViewInformation = finder.castView(view, R.id.imageView_information, "field 'imageViewInformation'");
        view = finder.findRequiredView(source, R.id.textView_content, "field 'textViewContent'");
        target.textViewContent = finder.castView(view, R.id.textView_content, "field 'textViewContent'");
        view = finder.findRequiredView(source, R.id.textView_newspaper, "field 'textViewNewspaper'");
        target.textViewNewspaper = finder.castView(view, R.id.textView_newspaper, "field 'textViewNewspaper'");
        view = finder.findRequiredView(source, R.id.textView_number, "field 'textViewNumber'");
        target.textViewNumber = finder.castView(view, R.id.textView_number, "field 'textViewNumber'");
        view = finder.findRequiredView(source, R.id.textView_time, "field 'textViewTime'");
        target.textViewTime = finder.castView(view, R.id.textView_time, "field 'textViewTime'");
    }

    /**
     * After this call the holder keeps no view references until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.imageViewInformation = null;
        target.textViewContent = null;
        target.textViewNewspaper = null;
        target.textViewNumber = null;
        target.textViewTime = null;
    }
}
