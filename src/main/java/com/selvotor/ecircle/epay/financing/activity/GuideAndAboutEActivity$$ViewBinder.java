/*
 * Wires GuideAndAboutEActivity's layout to its fields. bind looks up each required view by id in
 * the source, casts it to the field's type and stores it on the target. For the read-agreement row
 * and the commit button it also installs a click listener that forwards to target.onClick. unbind
 * clears the same five fields so the activity stops holding its views.
 */
package com.selvotor.ecircle.epay.financing.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class GuideAndAboutEActivity$$ViewBinder<T extends com.selvotor.ecircle.epay.financing.activity.GuideAndAboutEActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the exception message when the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.base_frameLayout, "field 'baseFrameLayout'");
    target.baseFrameLayout = (FrameLayout) finder.castView(view, R.id.base_frameLayout, "field 'baseFrameLayout'");
    view = finder.findRequiredView(source, R.id.wv_guide_about, "field 'wvGuideAbout'");
    target.wvGuideAbout = (WebView) finder.castView(view, R.id.wv_guide_about, "field 'wvGuideAbout'");
    view = finder.findRequiredView(source, R.id.iv_protocol_icon, "field 'ivProtocolIcon'");
    target.ivProtocolIcon = (ImageView) finder.castView(view, R.id.iv_protocol_icon, "field 'ivProtocolIcon'");
    view = finder.findRequiredView(source, R.id.btn_protocol_commit, "field 'btnProtocolCommit' and method 'onClick'");
    target.btnProtocolCommit = (Button) finder.castView(view, R.id.btn_protocol_commit, "field 'btnProtocolCommit'");
    // DebouncingOnClickListener filters rapid repeat taps, so onClick sees one click per burst
    // instead of several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sure_read, "field 'llSureRead' and method 'onClick'");
    target.llSureRead = (LinearLayout) finder.castView(view, R.id.ll_sure_read, "field 'llSureRead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // These are the same fields that bind assigned, so a new field bound above needs a matching
    // null here.
    target.baseFrameLayout = null;
    target.wvGuideAbout = null;
    target.ivProtocolIcon = null;
    target.btnProtocolCommit = null;
    target.llSureRead = null;
  }
}
