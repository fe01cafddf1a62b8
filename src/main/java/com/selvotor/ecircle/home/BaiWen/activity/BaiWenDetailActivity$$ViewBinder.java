/*
 * Binds the views of the question detail layout into the detail activity's fields by resource id,
 * and clears those references again on unbind. bind looks up each view in source through the
 * finder and casts it to its field's type. For quiz_commit, order_topbar_collect and
 * quiz_show_linear it also attaches a click listener that forwards to the activity's single
 * onClick. unbind nulls the same fourteen fields that bind fills. So bind has to run before the
 * activity touches any of these fields.
 */
package com.selvotor.ecircle.home.BaiWen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.MyListView;

/**
 * T is the detail activity or a subclass; the binder writes straight into its package-visible
 * fields, so those fields cannot be private.
 */
public class BaiWenDetailActivity$$ViewBinder<T extends com.selvotor.ecircle.home.BaiWen.activity.BaiWenDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached to whatever view it holds
    // right after the matching cast.
    View view;
    // The lookup is required, so a layout without this id fails here. The quoted text names the
    // field and, where present, the method in that failure message.
    view = finder.findRequiredView(source, R.id.quiz_question, "field 'quizQuestion'");
    target.quizQuestion = finder.castView(view, R.id.quiz_question, "field 'quizQuestion'");
    view = finder.findRequiredView(source, R.id.quiz_show, "field 'quizShow'");
    target.quizShow = finder.castView(view, R.id.quiz_show, "field 'quizShow'");
    view = finder.findRequiredView(source, R.id.quiz_show_icon, "field 'quizShowIcon'");
    target.quizShowIcon = finder.castView(view, R.id.quiz_show_icon, "field 'quizShowIcon'");
    view = finder.findRequiredView(source, R.id.quiz_time, "field 'quizTime'");
    target.quizTime = finder.castView(view, R.id.quiz_time, "field 'quizTime'");
    view = finder.findRequiredView(source, R.id.quiz_answerNum, "field 'quizAnswerNum'");
    target.quizAnswerNum = finder.castView(view, R.id.quiz_answerNum, "field 'quizAnswerNum'");
    view = finder.findRequiredView(source, R.id.baidetail_quizListview, "field 'baidetailQuizListview'");
    target.baidetailQuizListview = finder.castView(view, R.id.baidetail_quizListview, "field 'baidetailQuizListview'");
    view = finder.findRequiredView(source, R.id.quiz_commit, "field 'quizCommit' and method 'onClick'");
    target.quizCommit = finder.castView(view, R.id.quiz_commit, "field 'quizCommit'");
    // The debouncing listener filters rapid repeated taps before they reach doClick, so a double
    // tap on the commit button opens one screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views go to the same target method, which tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.conversation_title, "field 'conversationTitle'");
    target.conversationTitle = finder.castView(view, R.id.conversation_title, "field 'conversationTitle'");
    view = finder.findRequiredView(source, R.id.order_topbar_collect, "field 'orderTopbarCollect' and method 'onClick'");
    target.orderTopbarCollect = finder.castView(view, R.id.order_topbar_collect, "field 'orderTopbarCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share icon is bound as a field only and gets no click listener here.
    view = finder.findRequiredView(source, R.id.order_topbar_share, "field 'orderTopbarShare'");
    target.orderTopbarShare = finder.castView(view, R.id.order_topbar_share, "field 'orderTopbarShare'");
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.quiz_show_linear, "field 'quizShowLinear' and method 'onClick'");
    target.quizShowLinear = finder.castView(view, R.id.quiz_show_linear, "field 'quizShowLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_header, "field 'llHeader'");
    target.llHeader = finder.castView(view, R.id.ll_header, "field 'llHeader'");
    view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit'");
    target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
  }

  /**
   * Drops every view reference bound above so the activity no longer points at its old view tree;
   * the click listeners set in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.quizQuestion = null;
    target.quizShow = null;
    target.quizShowIcon = null;
    target.quizTime = null;
    target.quizAnswerNum = null;
    target.baidetailQuizListview = null;
    target.quizCommit = null;
    target.conversationTitle = null;
    target.orderTopbarCollect = null;
    target.orderTopbarShare = null;
    target.rightImage = null;
    target.quizShowLinear = null;
    target.llHeader = null;
    target.llCommit = null;
  }
}
