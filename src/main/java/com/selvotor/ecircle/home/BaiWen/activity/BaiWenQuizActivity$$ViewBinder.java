/*
 * Connects the nine view fields of BaiWenQuizActivity to the views of its layout, and that
 * activity's ButterKnife.bind(this) relies on it. bind looks up each id and casts the view to the
 * field's type. unbind clears those same nine fields.
 */
package com.selvotor.ecircle.home.BaiWen.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;

public class BaiWenQuizActivity$$ViewBinder<T extends com.selvotor.ecircle.home.BaiWen.activity.BaiWenQuizActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an exception naming the field when the id is absent, and castView
    // throws when the view has another type. A layout change must therefore keep these ids and
    // widget types.
    View view;
    view = (View) finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
    target.leftTitle = (TextView) finder.castView(view, R.id.left_title, "field 'leftTitle'");
    view = (View) finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = (TextView) finder.castView(view, R.id.right_title, "field 'rightTitle'");
    view = (View) finder.findRequiredView(source, R.id.conversation_back, "field 'conversationBack'");
    target.conversationBack = (RelativeLayout) finder.castView(view, R.id.conversation_back, "field 'conversationBack'");
    view = (View) finder.findRequiredView(source, R.id.quiz_input, "field 'quizInput'");
    target.quizInput = (EditText) finder.castView(view, R.id.quiz_input, "field 'quizInput'");
    view = (View) finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) finder.castView(view, R.id.num, "field 'num'");
    view = (View) finder.findRequiredView(source, R.id.nums, "field 'nums'");
    target.nums = (TextView) finder.castView(view, R.id.nums, "field 'nums'");
    view = (View) finder.findRequiredView(source, R.id.quiz_camera, "field 'quizCamera'");
    target.quizCamera = (ImageView) finder.castView(view, R.id.quiz_camera, "field 'quizCamera'");
    view = (View) finder.findRequiredView(source, R.id.quiz_gridview, "field 'quizGridview'");
    target.quizGridview = (GridView) finder.castView(view, R.id.quiz_gridview, "field 'quizGridview'");
    view = (View) finder.findRequiredView(source, R.id.quiz_describle, "field 'quizDescrible'");
    target.quizDescrible = (EditText) finder.castView(view, R.id.quiz_describle, "field 'quizDescrible'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to the views, so any use of them after unbind meets
    // null.
    target.leftTitle = null;
    target.rightTitle = null;
    target.conversationBack = null;
    target.quizInput = null;
    target.num = null;
    target.nums = null;
    target.quizCamera = null;
    target.quizGridview = null;
    target.quizDescrible = null;
  }
}
