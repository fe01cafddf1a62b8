/*
 * Attaches a ContinueActivity's view fields and its single click handler to the views of an
 * inflated layout, and later releases those fields. bind looks up each id through the supplied
 * Finder, casts the result to the field's declared type and stores it on the target. For ids tied
 * to the handler, it also attaches a debouncing listener that forwards the click to
 * target.onClick. unbind only nulls the fields that bind assigned. The listeners stay on the
 * views, so unbind is meant to follow a completed bind.
 */
package com.selvotor.ecircle.my.findwork;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

/**
 * The type bound lets one binder serve ContinueActivity or any subclass, because it only touches
 * the fields and the onClick method those types inherit.
 */
public class ContinueActivity$$ViewBinder<T extends ContinueActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that the Finder searches. findRequiredView throws instead of returning null
   * when an id is absent from the layout. Binding then stops at that id, and every field after it
   * stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener reads the clicked view from its own
    // doClick parameter, so reassigning this local later does not change what gets forwarded.
    View view;
    // The description names both the field and the method, and it is the text quoted in the error
    // if this id is missing.
    view = finder.findRequiredView(source, R.id.conversation_back, "field 'conversationBack' and method 'onClick'");
    // castView checks the found view against the field's type. A layout that uses a different
    // widget class for this id fails here, with the same description.
    target.conversationBack = finder.castView(view, R.id.conversation_back, "field 'conversationBack'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs its next
    // posted task. This guard is shared by all such listeners, so a quick double tap across
    // several of these views forwards only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All click-bound ids route to the same onClick, which tells them apart by view id.
        target.onClick(view);
      }
    });
    // Ids described only as a field get a reference and no listener.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.write, "field 'write'");
    target.write = finder.castView(view, R.id.write, "field 'write'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.rltManager, "field 'rltManager' and method 'onClick'");
    target.rltManager = finder.castView(view, R.id.rltManager, "field 'rltManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.approve, "field 'approve'");
    target.approve = finder.castView(view, R.id.approve, "field 'approve'");
    view = finder.findRequiredView(source, R.id.rltApprove, "field 'rltApprove' and method 'onClick'");
    target.rltApprove = finder.castView(view, R.id.rltApprove, "field 'rltApprove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rltAddWork, "field 'rltAddWork' and method 'onClick'");
    target.rltAddWork = finder.castView(view, R.id.rltAddWork, "field 'rltAddWork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llWork, "field 'llWork' and method 'onClick'");
    target.llWork = finder.castView(view, R.id.llWork, "field 'llWork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rltAddEducation, "field 'rltAddEducation' and method 'onClick'");
    target.rltAddEducation = finder.castView(view, R.id.rltAddEducation, "field 'rltAddEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llEducation, "field 'llEducation' and method 'onClick'");
    target.llEducation = finder.castView(view, R.id.llEducation, "field 'llEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // llAll is bound as a field only, with no click listener.
    view = finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.llAll, "field 'llAll'");
    view = finder.findRequiredView(source, R.id.screenCompany, "field 'screenCompany' and method 'onClick'");
    target.screenCompany = finder.castView(view, R.id.screenCompany, "field 'screenCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.closeResume, "field 'closeResume'");
    target.closeResume = finder.castView(view, R.id.closeResume, "field 'closeResume'");
    view = finder.findRequiredView(source, R.id.saveImg, "field 'saveImg'");
    target.saveImg = finder.castView(view, R.id.saveImg, "field 'saveImg'");
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
    view = finder.findRequiredView(source, R.id.rltLook, "field 'rltLook' and method 'onClick'");
    target.rltLook = finder.castView(view, R.id.rltLook, "field 'rltLook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rltMy, "field 'rltMy' and method 'onClick'");
    target.rltMy = finder.castView(view, R.id.rltMy, "field 'rltMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.messeageImg, "field 'messeageImg'");
    target.messeageImg = finder.castView(view, R.id.messeageImg, "field 'messeageImg'");
    view = finder.findRequiredView(source, R.id.rltTotalent, "field 'rltTotalent' and method 'onClick'");
    target.rltTotalent = finder.castView(view, R.id.rltTotalent, "field 'rltTotalent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.toApprove, "field 'toApprove'");
    target.toApprove = finder.castView(view, R.id.toApprove, "field 'toApprove'");
    view = finder.findRequiredView(source, R.id.addWork, "field 'addWork'");
    target.addWork = finder.castView(view, R.id.addWork, "field 'addWork'");
    view = finder.findRequiredView(source, R.id.addEdu, "field 'addEdu'");
    target.addEdu = finder.castView(view, R.id.addEdu, "field 'addEdu'");
    // myGoodness has a listener but no field, so unbind has nothing to clear for it. The view must
    // still exist, or findRequiredView throws.
    view = finder.findRequiredView(source, R.id.myGoodness, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears each of the 25 fields assigned in bind, so the target no longer references views of the
   * old layout. Click listeners are left on the views, and myGoodness has no entry here because it
   * has no field.
   */
  @Override public void unbind(T target) {
    target.conversationBack = null;
    target.avatar = null;
    target.name = null;
    target.write = null;
    target.state = null;
    target.rltManager = null;
    target.approve = null;
    target.rltApprove = null;
    target.rltAddWork = null;
    target.llWork = null;
    target.rltAddEducation = null;
    target.llEducation = null;
    target.llAll = null;
    target.screenCompany = null;
    target.closeResume = null;
    target.saveImg = null;
    target.background = null;
    target.rltLook = null;
    target.rltMy = null;
    target.messeageImg = null;
    target.rltTotalent = null;
    target.scrollView = null;
    target.toApprove = null;
    target.addWork = null;
    target.addEdu = null;
  }
}
