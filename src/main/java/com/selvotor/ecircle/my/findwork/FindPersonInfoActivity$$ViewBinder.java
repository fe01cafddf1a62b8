/*
 * Binds each widget field of FindPersonInfoActivity to the view with the matching id in the given
 * source, and later releases them. bind looks each id up through the Finder, casts the view to the
 * field's type and stores it on the target. Six of the views (avatar, women, men, name, phone and
 * email) also get a click listener that forwards to the target's single onClick, which tells them
 * apart by view id. unbind nulls every field that bind set, so the activity stops holding the
 * views; the fields stay unset until bind has run.
 */
package com.selvotor.ecircle.my.findwork;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.CircleImageView;

public class FindPersonInfoActivity$$ViewBinder<T extends FindPersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, so every id listed here must exist
   * in the inflated layout. The quoted description only names the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup, so each click listener has to be attached
    // right after its own lookup, before view is reassigned.
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = (TextView) finder.castView(view, R.id.right_title, "field 'rightTitle'");
    view = finder.findRequiredView(source, R.id.conversation_title, "field 'conversationTitle'");
    target.conversationTitle = (TextView) finder.castView(view, R.id.conversation_title, "field 'conversationTitle'");
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
    target.leftTitle = (TextView) finder.castView(view, R.id.left_title, "field 'leftTitle'");
    view = finder.findRequiredView(source, R.id.conversation_back, "field 'conversationBack'");
    target.conversationBack = (RelativeLayout) finder.castView(view, R.id.conversation_back, "field 'conversationBack'");
    view = finder.findRequiredView(source, R.id.head_map, "field 'headMap'");
    target.headMap = (TextView) finder.castView(view, R.id.head_map, "field 'headMap'");
    view = finder.findRequiredView(source, R.id.head_Rela, "field 'headRela'");
    target.headRela = (LinearLayout) finder.castView(view, R.id.head_Rela, "field 'headRela'");
    view = finder.findRequiredView(source, R.id.order_topbar_collect, "field 'orderTopbarCollect'");
    target.orderTopbarCollect = (ImageView) finder.castView(view, R.id.order_topbar_collect, "field 'orderTopbarCollect'");
    view = finder.findRequiredView(source, R.id.order_topbar_share, "field 'orderTopbarShare'");
    target.orderTopbarShare = (ImageView) finder.castView(view, R.id.order_topbar_share, "field 'orderTopbarShare'");
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage'");
    target.rightImage = (LinearLayout) finder.castView(view, R.id.right_image, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = (TextView) finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.llNext, "field 'llNext'");
    target.llNext = (LinearLayout) finder.castView(view, R.id.llNext, "field 'llNext'");
    view = finder.findRequiredView(source, R.id.llChoose, "field 'llChoose'");
    target.llChoose = (LinearLayout) finder.castView(view, R.id.llChoose, "field 'llChoose'");
    view = finder.findRequiredView(source, R.id.base_frameLayout, "field 'baseFrameLayout'");
    target.baseFrameLayout = (FrameLayout) finder.castView(view, R.id.base_frameLayout, "field 'baseFrameLayout'");
    view = finder.findRequiredView(source, R.id.workImg, "field 'workImg'");
    target.workImg = (ImageView) finder.castView(view, R.id.workImg, "field 'workImg'");
    // The description mentions both the field and the method because this view also carries the
    // click binding.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = (CircleImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself on the
    // next main-thread pass, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked view, and target.onClick switches on its id to choose the action.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.work2, "field 'work2'");
    target.work2 = (ImageView) finder.castView(view, R.id.work2, "field 'work2'");
    view = finder.findRequiredView(source, R.id.rltWork, "field 'rltWork'");
    target.rltWork = (RelativeLayout) finder.castView(view, R.id.rltWork, "field 'rltWork'");
    view = finder.findRequiredView(source, R.id.nameImg, "field 'nameImg'");
    target.nameImg = (ImageView) finder.castView(view, R.id.nameImg, "field 'nameImg'");
    view = finder.findRequiredView(source, R.id.sexImg, "field 'sexImg'");
    target.sexImg = (ImageView) finder.castView(view, R.id.sexImg, "field 'sexImg'");
    view = finder.findRequiredView(source, R.id.women, "field 'women' and method 'onClick'");
    target.women = (TextView) finder.castView(view, R.id.women, "field 'women'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.men, "field 'men' and method 'onClick'");
    target.men = (TextView) finder.castView(view, R.id.men, "field 'men'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mobileImg, "field 'mobileImg'");
    target.mobileImg = (ImageView) finder.castView(view, R.id.mobileImg, "field 'mobileImg'");
    view = finder.findRequiredView(source, R.id.emailImg, "field 'emailImg'");
    target.emailImg = (ImageView) finder.castView(view, R.id.emailImg, "field 'emailImg'");
    view = finder.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
    target.phone = (TextView) finder.castView(view, R.id.phone, "field 'phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.email, "field 'email' and method 'onClick'");
    target.email = (TextView) finder.castView(view, R.id.email, "field 'email'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same 26 fields that bind assigned. The listeners stay on the views themselves; only
   * the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.rightTitle = null;
    target.conversationTitle = null;
    target.leftTitle = null;
    target.conversationBack = null;
    target.headMap = null;
    target.headRela = null;
    target.orderTopbarCollect = null;
    target.orderTopbarShare = null;
    target.rightImage = null;
    target.next = null;
    target.llNext = null;
    target.llChoose = null;
    target.baseFrameLayout = null;
    target.workImg = null;
    target.avatar = null;
    target.work2 = null;
    target.rltWork = null;
    target.nameImg = null;
    target.sexImg = null;
    target.women = null;
    target.men = null;
    target.mobileImg = null;
    target.emailImg = null;
    target.name = null;
    target.phone = null;
    target.email = null;
  }
}
