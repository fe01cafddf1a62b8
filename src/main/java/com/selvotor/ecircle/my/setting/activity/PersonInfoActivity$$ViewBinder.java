/*
 * Binds the person-info screen's views into a PersonInfoActivity and wires the clickable ones to
 * its single onClick handler, then clears those references again on unbind. bind must run after
 * the activity's layout is set, because every lookup is required and fails when an id is absent.
 * unbind only nulls the fields and leaves the click listeners on the views.
 */
package com.selvotor.ecircle.my.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.CircleImageView;

/**
 * Generic over subclasses so that a subclass of PersonInfoActivity can be bound with the same
 * generated code.
 */
public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found in source and cast to its field's type, one after another. The quoted text
   * names the field (and the method, if any) so that a failing lookup or cast reports which
   * binding broke. Clickable views get a DebouncingOnClickListener, which drops rapid repeat
   * clicks before forwarding to target.onClick.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar image itself gets no listener; taps are taken by its surrounding layout, bound
    // next.
    view = finder.findRequiredView(source, R.id.personinfo_headimg, "field 'personinfoHeadimg'");
    target.personinfoHeadimg = finder.castView(view, R.id.personinfo_headimg, "field 'personinfoHeadimg'");
    // The view found here is both stored and given the listener, so the same instance receives the
    // clicks and is kept in the field.
    view = finder.findRequiredView(source, R.id.personinfo_layout_headimg, "field 'personinfoLayoutHeadimg' and method 'onClick'");
    target.personinfoLayoutHeadimg = finder.castView(view, R.id.personinfo_layout_headimg, "field 'personinfoLayoutHeadimg'");
    // Every listener created in this method forwards to the same target.onClick, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personinfo_nickname, "field 'personinfoNickname'");
    target.personinfoNickname = finder.castView(view, R.id.personinfo_nickname, "field 'personinfoNickname'");
    view = finder.findRequiredView(source, R.id.personinfo_layout_nickname, "field 'personinfoLayoutNickname' and method 'onClick'");
    target.personinfoLayoutNickname = finder.castView(view, R.id.personinfo_layout_nickname, "field 'personinfoLayoutNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personinfo_username, "field 'personinfoUsername'");
    target.personinfoUsername = finder.castView(view, R.id.personinfo_username, "field 'personinfoUsername'");
    view = finder.findRequiredView(source, R.id.personinfo_layout_username, "field 'personinfoLayoutUsername' and method 'onClick'");
    target.personinfoLayoutUsername = finder.castView(view, R.id.personinfo_layout_username, "field 'personinfoLayoutUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two sex buttons have no wrapping layout, so each button is clickable itself.
    view = finder.findRequiredView(source, R.id.personinfo_sexboy, "field 'personinfoSexboy' and method 'onClick'");
    target.personinfoSexboy = finder.castView(view, R.id.personinfo_sexboy, "field 'personinfoSexboy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personinfo_sexgirl, "field 'personinfoSexgirl' and method 'onClick'");
    target.personinfoSexgirl = finder.castView(view, R.id.personinfo_sexgirl, "field 'personinfoSexgirl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personinfo_district, "field 'personinfoDistrict'");
    target.personinfoDistrict = finder.castView(view, R.id.personinfo_district, "field 'personinfoDistrict'");
    view = finder.findRequiredView(source, R.id.personinfo_layout_district, "field 'personinfoLayoutDistrict' and method 'onClick'");
    target.personinfoLayoutDistrict = finder.castView(view, R.id.personinfo_layout_district, "field 'personinfoLayoutDistrict'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The QQ, WeChat and Weibo bind views are only stored here, with no listener; the activity's
    // isBind attaches one later when a flag reads "0".
    view = finder.findRequiredView(source, R.id.personinfo_QQBind, "field 'personinfoQQBind'");
    target.personinfoQQBind = finder.castView(view, R.id.personinfo_QQBind, "field 'personinfoQQBind'");
    view = finder.findRequiredView(source, R.id.personinfo_WeChatBind, "field 'personinfoWeChatBind'");
    target.personinfoWeChatBind = finder.castView(view, R.id.personinfo_WeChatBind, "field 'personinfoWeChatBind'");
    view = finder.findRequiredView(source, R.id.personinfo_WeiBoBind, "field 'personinfoWeiBoBind'");
    target.personinfoWeiBoBind = finder.castView(view, R.id.personinfo_WeiBoBind, "field 'personinfoWeiBoBind'");
    // Of the four bind views, only the phone one is routed to onClick from binding time.
    view = finder.findRequiredView(source, R.id.personinfo_PhoneBind, "field 'personinfoPhoneBind' and method 'onClick'");
    target.personinfoPhoneBind = finder.castView(view, R.id.personinfo_PhoneBind, "field 'personinfoPhoneBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The district arrow icon is bound so the activity can hide it once a district is shown.
    view = finder.findRequiredView(source, R.id.iv_district, "field 'ivDistrict'");
    target.ivDistrict = finder.castView(view, R.id.iv_district, "field 'ivDistrict'");
    view = finder.findRequiredView(source, R.id.personinfo_phone, "field 'personinfoPhone'");
    target.personinfoPhone = finder.castView(view, R.id.personinfo_phone, "field 'personinfoPhone'");
  }

  /**
   * Nulls all sixteen fields so the activity stops holding the views; the listeners set in bind
   * stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.personinfoHeadimg = null;
    target.personinfoLayoutHeadimg = null;
    target.personinfoNickname = null;
    target.personinfoLayoutNickname = null;
    target.personinfoUsername = null;
    target.personinfoLayoutUsername = null;
    target.personinfoSexboy = null;
    target.personinfoSexgirl = null;
    target.personinfoDistrict = null;
    target.personinfoLayoutDistrict = null;
    target.personinfoQQBind = null;
    target.personinfoWeChatBind = null;
    target.personinfoWeiBoBind = null;
    target.personinfoPhoneBind = null;
    target.ivDistrict = null;
    target.personinfoPhone = null;
  }
}
