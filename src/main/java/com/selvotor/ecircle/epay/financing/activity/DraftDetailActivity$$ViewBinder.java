/*
 * Connects DraftDetailActivity's view fields to the views in its layout and later releases them.
 * bind looks up each id in source through the Finder, casts the view to the field's type and
 * stores it on the target. It must therefore run after the layout holding these ids is in place,
 * which DraftDetailActivity ensures by calling ButterKnife.bind after setContentView. unbind
 * clears the same seventeen fields, so the activity no longer holds references to its views.
 */
package com.selvotor.ecircle.epay.financing.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.MyListView;

public class DraftDetailActivity$$ViewBinder<T extends DraftDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field goes through the same two steps: findRequiredView fails with an error naming the
   * quoted field when the id is absent, then castView converts the view to the declared field type
   * and fails with the same description on a type mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries each found view from findRequiredView to castView.
    View view;
    view = finder.findRequiredView(source, R.id.base_frameLayout, "field 'baseFrameLayout'");
    target.baseFrameLayout = finder.castView(view, R.id.base_frameLayout, "field 'baseFrameLayout'");
    view = finder.findRequiredView(source, R.id.lv_back_msg, "field 'lvBackMsg'");
    target.lvBackMsg = finder.castView(view, R.id.lv_back_msg, "field 'lvBackMsg'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_one, "field 'tvDraftMsgOne'");
    target.tvDraftMsgOne = finder.castView(view, R.id.tv_draft_msg_one, "field 'tvDraftMsgOne'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_two, "field 'tvDraftMsgTwo'");
    target.tvDraftMsgTwo = finder.castView(view, R.id.tv_draft_msg_two, "field 'tvDraftMsgTwo'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_three, "field 'tvDraftMsgThree'");
    target.tvDraftMsgThree = finder.castView(view, R.id.tv_draft_msg_three, "field 'tvDraftMsgThree'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_four, "field 'tvDraftMsgFour'");
    target.tvDraftMsgFour = finder.castView(view, R.id.tv_draft_msg_four, "field 'tvDraftMsgFour'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_five, "field 'tvDraftMsgFive'");
    target.tvDraftMsgFive = finder.castView(view, R.id.tv_draft_msg_five, "field 'tvDraftMsgFive'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_six, "field 'tvDraftMsgSix'");
    target.tvDraftMsgSix = finder.castView(view, R.id.tv_draft_msg_six, "field 'tvDraftMsgSix'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_seven, "field 'tvDraftMsgSeven'");
    target.tvDraftMsgSeven = finder.castView(view, R.id.tv_draft_msg_seven, "field 'tvDraftMsgSeven'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_eight, "field 'tvDraftMsgEight'");
    target.tvDraftMsgEight = finder.castView(view, R.id.tv_draft_msg_eight, "field 'tvDraftMsgEight'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_nine, "field 'tvDraftMsgNine'");
    target.tvDraftMsgNine = finder.castView(view, R.id.tv_draft_msg_nine, "field 'tvDraftMsgNine'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_ten, "field 'tvDraftMsgTen'");
    target.tvDraftMsgTen = finder.castView(view, R.id.tv_draft_msg_ten, "field 'tvDraftMsgTen'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_eleven, "field 'tvDraftMsgEleven'");
    target.tvDraftMsgEleven = finder.castView(view, R.id.tv_draft_msg_eleven, "field 'tvDraftMsgEleven'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_twelve, "field 'tvDraftMsgTwelve'");
    target.tvDraftMsgTwelve = finder.castView(view, R.id.tv_draft_msg_twelve, "field 'tvDraftMsgTwelve'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_thirteen, "field 'tvDraftMsgThirteen'");
    target.tvDraftMsgThirteen = finder.castView(view, R.id.tv_draft_msg_thirteen, "field 'tvDraftMsgThirteen'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_fourteen, "field 'tvDraftMsgFourteen'");
    target.tvDraftMsgFourteen = finder.castView(view, R.id.tv_draft_msg_fourteen, "field 'tvDraftMsgFourteen'");
    // The scroll view is bound last, and because a missing view ends bind with an error, any
    // fields after the failing one stay unset.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Sets every field assigned in bind back to null; after this the activity must not touch these
   * views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.baseFrameLayout = null;
    target.lvBackMsg = null;
    target.tvDraftMsgOne = null;
    target.tvDraftMsgTwo = null;
    target.tvDraftMsgThree = null;
    target.tvDraftMsgFour = null;
    target.tvDraftMsgFive = null;
    target.tvDraftMsgSix = null;
    target.tvDraftMsgSeven = null;
    target.tvDraftMsgEight = null;
    target.tvDraftMsgNine = null;
    target.tvDraftMsgTen = null;
    target.tvDraftMsgEleven = null;
    target.tvDraftMsgTwelve = null;
    target.tvDraftMsgThirteen = null;
    target.tvDraftMsgFourteen = null;
    target.scrollView = null;
  }
}
