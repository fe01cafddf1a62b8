/*
 * Binds eleven views of the company verification screen into fields of the activity and releases
 * them again. bind looks up each id in the source view tree and casts the result to the field's
 * type, and unbind sets the same eleven fields back to null, so the two lists must always change
 * together.
 */
package com.selvotor.ecircle.my.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;

/**
 * Generic over T so that subclasses of the activity can use the same binding; because the fields
 * are written directly as target.field, none of them can be made private in the activity.
 */
public class CompanyAuthenticationActivity$$ViewBinder<T extends CompanyAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails for a missing id instead of returning null, and the quoted text names
   * the field in that failure; castView then turns the plain View into the field's declared type,
   * for example EditText for getcertificateCode.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is only needed until the following cast
    // stores it in the target.
    View view;
    view = finder.findRequiredView(source, R.id.getcertificate_code, "field 'getcertificateCode'");
    target.getcertificateCode = finder.castView(view, R.id.getcertificate_code, "field 'getcertificateCode'");
    view = finder.findRequiredView(source, R.id.getcertificate_name, "field 'getcertificateName'");
    target.getcertificateName = finder.castView(view, R.id.getcertificate_name, "field 'getcertificateName'");
    view = finder.findRequiredView(source, R.id.getcertificate_place, "field 'getcertificatePlace'");
    target.getcertificatePlace = finder.castView(view, R.id.getcertificate_place, "field 'getcertificatePlace'");
    view = finder.findRequiredView(source, R.id.textView_photo2, "field 'textViewPhoto2'");
    target.textViewPhoto2 = finder.castView(view, R.id.textView_photo2, "field 'textViewPhoto2'");
    view = finder.findRequiredView(source, R.id.textView_example, "field 'textViewExample'");
    target.textViewExample = finder.castView(view, R.id.textView_example, "field 'textViewExample'");
    view = finder.findRequiredView(source, R.id.getcertificate_license, "field 'getcertificateLicense'");
    target.getcertificateLicense = finder.castView(view, R.id.getcertificate_license, "field 'getcertificateLicense'");
    view = finder.findRequiredView(source, R.id.getcertificate_license_button, "field 'getcertificateLicenseButton'");
    target.getcertificateLicenseButton = finder.castView(view, R.id.getcertificate_license_button, "field 'getcertificateLicenseButton'");
    view = finder.findRequiredView(source, R.id.getcertificate_commite, "field 'getcertificateCommite'");
    target.getcertificateCommite = finder.castView(view, R.id.getcertificate_commite, "field 'getcertificateCommite'");
    view = finder.findRequiredView(source, R.id.linearLayout_code, "field 'linearLayoutCode'");
    target.linearLayoutCode = finder.castView(view, R.id.linearLayout_code, "field 'linearLayoutCode'");
    view = finder.findRequiredView(source, R.id.conversation_back, "field 'ConversationBack'");
    target.ConversationBack = finder.castView(view, R.id.conversation_back, "field 'ConversationBack'");
    view = finder.findRequiredView(source, R.id.linearLayout_authentication, "field 'LinearLayoutAuthentication'");
    target.LinearLayoutAuthentication = finder.castView(view, R.id.linearLayout_authentication, "field 'LinearLayoutAuthentication'");
  }

  /**
   * Clears every bound field so the activity stops holding the views after unbinding; listeners
   * already attached to those views are left as they are.
   */
  @Override public void unbind(T target) {
    target.getcertificateCode = null;
    target.getcertificateName = null;
    target.getcertificatePlace = null;
    target.textViewPhoto2 = null;
    target.textViewExample = null;
    target.getcertificateLicense = null;
    target.getcertificateLicenseButton = null;
    target.getcertificateCommite = null;
    target.linearLayoutCode = null;
    target.ConversationBack = null;
    target.LinearLayoutAuthentication = null;
  }
}
