/*
 * Connects each view field of the detail screen to its view in the inflated layout and sends taps
 * on two of them to the screen's onClick. bind looks up each id in source with
 * finder.findRequiredView, casts the result to the field's type with castView, and stores it on
 * target. Only ll_response and quiz_commit also get a click listener, which forwards the tapped
 * view to target.onClick. unbind clears the same twenty fields, so bind must run before the fields
 * are read and unbind after they are no longer needed.
 */
package com.selvotor.ecircle.home.throughTrain.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

/**
 * The type bound T lets one binder serve ThroughTrainDetailActivity and any subclass, because it
 * only touches fields and onClick declared there.
 */
public class ThroughTrainDetailActivity$$ViewBinder<T extends ThroughTrainDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each field gets its value from the castView call
    // that directly follows its own lookup.
    View view;
    // The quoted text names the field (and method, where there is one) that needs this id, so a
    // layout without the view fails with a message pointing at that member.
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rl_header, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.iv_cooperate, "field 'ivCooperate'");
    target.ivCooperate = finder.castView(view, R.id.iv_cooperate, "field 'ivCooperate'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.gridView_throughTrain, "field 'gridViewThroughTrain'");
    target.gridViewThroughTrain = finder.castView(view, R.id.gridView_throughTrain, "field 'gridViewThroughTrain'");
    view = finder.findRequiredView(source, R.id.tv_click, "field 'tvClick'");
    target.tvClick = finder.castView(view, R.id.tv_click, "field 'tvClick'");
    view = finder.findRequiredView(source, R.id.tv_response_num, "field 'tvResponseNum'");
    target.tvResponseNum = finder.castView(view, R.id.tv_response_num, "field 'tvResponseNum'");
    view = finder.findRequiredView(source, R.id.iv_icon_delete, "field 'ivIconDelete'");
    target.ivIconDelete = finder.castView(view, R.id.iv_icon_delete, "field 'ivIconDelete'");
    view = finder.findRequiredView(source, R.id.tv_response, "field 'tvResponse'");
    target.tvResponse = finder.castView(view, R.id.tv_response, "field 'tvResponse'");
    // The description lists both the field and the method because this view is stored on target
    // and also drives onClick.
    view = finder.findRequiredView(source, R.id.ll_response, "field 'llResponse' and method 'onClick'");
    target.llResponse = finder.castView(view, R.id.ll_response, "field 'llResponse'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // DebouncingOnClickListener calls doClick only for taps it lets through, and the view is
          // passed on so onClick can switch on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.baidetail_quizListview, "field 'baidetailQuizListview'");
    target.baidetailQuizListview = finder.castView(view, R.id.baidetail_quizListview, "field 'baidetailQuizListview'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.quiz_commit, "field 'quizCommit' and method 'onClick'");
    target.quizCommit = finder.castView(view, R.id.quiz_commit, "field 'quizCommit'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit'");
    target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
    // The root layout id is stored under a field name that differs from the id; the description
    // keeps the field's name.
    view = finder.findRequiredView(source, R.id.activity_through_train_detail, "field 'llThroughTrainDetail'");
    target.llThroughTrainDetail = finder.castView(view, R.id.activity_through_train_detail, "field 'llThroughTrainDetail'");
    view = finder.findRequiredView(source, R.id.ll_response_num, "field 'llResponseNum'");
    target.llResponseNum = finder.castView(view, R.id.ll_response_num, "field 'llResponseNum'");
    view = finder.findRequiredView(source, R.id.tv_cooperate, "field 'tvCooperate'");
    target.tvCooperate = finder.castView(view, R.id.tv_cooperate, "field 'tvCooperate'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field releases the views; target.onClick stays reachable through the listeners
    // attached in bind.
    target.ivHeader = null;
    target.tvNick = null;
    target.tvTime = null;
    target.rlHeader = null;
    target.ivCooperate = null;
    target.tvContent = null;
    target.gridViewThroughTrain = null;
    target.tvClick = null;
    target.tvResponseNum = null;
    target.ivIconDelete = null;
    target.tvResponse = null;
    target.llResponse = null;
    target.baidetailQuizListview = null;
    target.scrollView = null;
    target.quizCommit = null;
    target.llCommit = null;
    target.llThroughTrainDetail = null;
    target.llResponseNum = null;
    target.tvCooperate = null;
    target.llContent = null;
  }
}
