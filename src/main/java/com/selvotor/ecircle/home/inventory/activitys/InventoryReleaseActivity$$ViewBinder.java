/*
 * Connects each view in InventoryReleaseActivity's layout to its matching field, and sends clicks
 * on four of those views to the activity's single onClick method. bind finds every view by id in
 * the source, casts it to the field's type and stores it on the target. unbind sets the same
 * twelve fields back to null. The description string passed with each lookup is the text the
 * Finder reports if a required id is missing from the layout.
 */
package com.selvotor.ecircle.home.inventory.activitys;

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

public class InventoryReleaseActivity$$ViewBinder<T extends InventoryReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup, so each listener below is attached to the view
    // found just before it, not read back from the target field.
    View view;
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
    // Four views get click listeners: quizCamera here, then quizCommit, rightTitle and leftTitle.
    // All of them call the same target.onClick, so the activity tells them apart by view id.
    view = finder.findRequiredView(source, R.id.quiz_camera, "field 'quizCamera' and method 'onClick'");
    target.quizCamera = finder.castView(view, R.id.quiz_camera, "field 'quizCamera'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its reset runs on the
    // main thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed through unchanged, and onClick switches on its getId().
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
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit'");
    target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle' and method 'onClick'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. Listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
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
    target.rightTitle = null;
    target.leftTitle = null;
  }
}
