/*
 * Finds each view ReleaseActivity needs in the source by resource id and stores it in the target's
 * matching field, then clears those fields again on unbind. Every lookup is required, so a layout
 * missing any of these ids makes binding fail, and the quoted field name in each description
 * string identifies which one. The eight clickable views (four category buttons, the camera icon,
 * the commit button and the two title texts) all forward to the target's single onClick(View),
 * which tells them apart by view id. Clicks go through DebouncingOnClickListener, so a burst of
 * rapid taps reaches onClick once.
 */
package com.selvotor.ecircle.home.throughTrain.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

/**
 * The type bound lets the same binder serve ReleaseActivity or a subclass, and the field writes
 * rely on those fields being visible from this package.
 */
public class ReleaseActivity$$ViewBinder<T extends com.selvotor.ecircle.home.throughTrain.activitys.ReleaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local variable is reused for every lookup. Each view is found, cast to its field's type
   * and, where it is clickable, given a listener before the next id is looked up.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings are used only for the error raised when a view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.tv_tt_cooperation, "field 'tvTtCooperation' and method 'onClick'");
    target.tvTtCooperation = finder.castView(view, R.id.tv_tt_cooperation, "field 'tvTtCooperation'");
    // Each listener calls the same target.onClick, so adding a clickable view means adding both a
    // listener here and a case in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tt_info, "field 'tvTtInfo' and method 'onClick'");
    target.tvTtInfo = finder.castView(view, R.id.tv_tt_info, "field 'tvTtInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tt_people, "field 'tvTtPeople' and method 'onClick'");
    target.tvTtPeople = finder.castView(view, R.id.tv_tt_people, "field 'tvTtPeople'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tt_headquarters, "field 'tvTtHeadquarters' and method 'onClick'");
    target.tvTtHeadquarters = finder.castView(view, R.id.tv_tt_headquarters, "field 'tvTtHeadquarters'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id ll_select is stored in the field named tlSelect. The binder only pairs ids with
    // fields, so the names need not match.
    view = finder.findRequiredView(source, R.id.ll_select, "field 'tlSelect'");
    target.tlSelect = finder.castView(view, R.id.ll_select, "field 'tlSelect'");
    // Views from here on that get no listener are only looked up and stored, and the activity
    // changes them directly.
    view = finder.findRequiredView(source, R.id.tv_write, "field 'tvWrite'");
    target.tvWrite = finder.castView(view, R.id.tv_write, "field 'tvWrite'");
    view = finder.findRequiredView(source, R.id.quiz_input, "field 'quizInput'");
    target.quizInput = finder.castView(view, R.id.quiz_input, "field 'quizInput'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.nums, "field 'nums'");
    target.nums = finder.castView(view, R.id.nums, "field 'nums'");
    view = finder.findRequiredView(source, R.id.rl_response, "field 'rlResponse'");
    target.rlResponse = finder.castView(view, R.id.rl_response, "field 'rlResponse'");
    view = finder.findRequiredView(source, R.id.quiz_camera, "field 'quizCamera' and method 'onClick'");
    target.quizCamera = finder.castView(view, R.id.quiz_camera, "field 'quizCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.response_gridview, "field 'responseGridview'");
    target.responseGridview = finder.castView(view, R.id.response_gridview, "field 'responseGridview'");
    view = finder.findRequiredView(source, R.id.ll_images, "field 'llImages'");
    target.llImages = finder.castView(view, R.id.ll_images, "field 'llImages'");
    view = finder.findRequiredView(source, R.id.quiz_commit, "field 'quizCommit' and method 'onClick'");
    target.quizCommit = finder.castView(view, R.id.quiz_commit, "field 'quizCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit'");
    target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
    // This binds the root layout of the screen by its id activity_release.
    view = finder.findRequiredView(source, R.id.activity_release, "field 'llactivityRelease'");
    target.llactivityRelease = finder.castView(view, R.id.activity_release, "field 'llactivityRelease'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle' and method 'onClick'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each bound field back to null so the activity no longer holds its views. The click
   * listeners attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTtCooperation = null;
    target.tvTtInfo = null;
    target.tvTtPeople = null;
    target.tvTtHeadquarters = null;
    target.tlSelect = null;
    target.tvWrite = null;
    target.quizInput = null;
    target.num = null;
    target.nums = null;
    target.rlResponse = null;
    target.quizCamera = null;
    target.responseGridview = null;
    target.llImages = null;
    target.quizCommit = null;
    target.llCommit = null;
    target.llactivityRelease = null;
    target.rightTitle = null;
    target.leftTitle = null;
  }
}
