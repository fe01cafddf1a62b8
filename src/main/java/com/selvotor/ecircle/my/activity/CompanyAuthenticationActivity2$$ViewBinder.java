/*
 * Connects each annotated view field of CompanyAuthenticationActivity2 to its view in the layout,
 * and clears those fields again. bind looks up each id as a required view and casts it to the
 * field's declared type. unbind nulls the same seven fields so the views are no longer held once
 * the activity is finished with them.
 */
package com.selvotor.ecircle.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;

public class CompanyAuthenticationActivity2$$ViewBinder<T extends CompanyAuthenticationActivity2> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView locates the view by id within source, using the
     * quoted description if it reports a missing view. castView then converts that view to the
     * type of the target field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageView_company, "field 'imageViewCompany'");
        target.imageViewCompany = finder.castView(view, R.id.imageView_company, "field 'imageViewCompany'");
        view = finder.findRequiredView(source, R.id.listitem_shiming_image, "field 'listitemShimingImage'");
        target.listitemShimingImage = finder.castView(view, R.id.listitem_shiming_image, "field 'listitemShimingImage'");
        view = finder.findRequiredView(source, R.id.textView_company_name, "field 'textViewCompanyName'");
        target.textViewCompanyName = finder.castView(view, R.id.textView_company_name, "field 'textViewCompanyName'");
        view = finder.findRequiredView(source, R.id.listitem_status_image, "field 'listitemStatusImage'");
        target.listitemStatusImage = finder.castView(view, R.id.listitem_status_image, "field 'listitemStatusImage'");
        view = finder.findRequiredView(source, R.id.listitem_status_text, "field 'listitemStatusText'");
        target.listitemStatusText = finder.castView(view, R.id.listitem_status_text, "field 'listitemStatusText'");
        view = finder.findRequiredView(source, R.id.listitem_text, "field 'listitemText'");
        target.listitemText = finder.castView(view, R.id.listitem_text, "field 'listitemText'");
        view = finder.findRequiredView(source, R.id.button_reApprove, "field 'buttonReApprove'");
        target.buttonReApprove = finder.castView(view, R.id.button_reApprove, "field 'buttonReApprove'");
    }

    /**
     * Nulls exactly the seven fields that bind assigns, so a field added to bind needs a matching
     * line here.
     */
    @Override public void unbind(T target) {
        target.imageViewCompany = null;
        target.listitemShimingImage = null;
        target.textViewCompanyName = null;
        target.listitemStatusImage = null;
        target.listitemStatusText = null;
        target.listitemText = null;
        target.buttonReApprove = null;
    }
}
