/*
 * Copies each view from MyPersonResumeActivity's inflated layout into the matching field of the
 * activity, and clears those fields again. bind looks up each id through the ButterKnife finder
 * against the given source, casts the view to the field's declared type and assigns it. unbind
 * sets the same fields back to null. The two methods cover the same set of fields, so a field
 * added to one must also be added to the other. bind must run only after the layout holding all
 * these ids has been inflated into source.
 */
package com.selvotor.ecircle.home.Talent.etalent;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;

/**
 * The bound on T lets this binder serve MyPersonResumeActivity or any subclass of it. Because the
 * fields are assigned directly from this class, none of them can be private in the activity.
 */
public class MyPersonResumeActivity$$ViewBinder<T extends com.selvotor.ecircle.home.Talent.etalent.MyPersonResumeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id, then casts it through the generic castView.
   * findRequiredView fails with an exception that quotes the field description when the id is
   * absent, and castView reports the same description when the view has the wrong type. Since
   * every lookup is required, one missing view stops binding, and the fields assigned before it
   * stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in error messages. It names the target field, so a
    // failure points at rightTitle and not just at the numeric id.
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
    view = finder.findRequiredView(source, R.id.conversation_title, "field 'conversationTitle'");
    target.conversationTitle = finder.castView(view, R.id.conversation_title, "field 'conversationTitle'");
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    view = finder.findRequiredView(source, R.id.backImg, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.backImg, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.conversation_back, "field 'conversationBack'");
    target.conversationBack = finder.castView(view, R.id.conversation_back, "field 'conversationBack'");
    view = finder.findRequiredView(source, R.id.head_map, "field 'headMap'");
    target.headMap = finder.castView(view, R.id.head_map, "field 'headMap'");
    view = finder.findRequiredView(source, R.id.head_Rela, "field 'headRela'");
    target.headRela = finder.castView(view, R.id.head_Rela, "field 'headRela'");
    view = finder.findRequiredView(source, R.id.order_topbar_collect, "field 'orderTopbarCollect'");
    target.orderTopbarCollect = finder.castView(view, R.id.order_topbar_collect, "field 'orderTopbarCollect'");
    view = finder.findRequiredView(source, R.id.order_topbar_share, "field 'orderTopbarShare'");
    target.orderTopbarShare = finder.castView(view, R.id.order_topbar_share, "field 'orderTopbarShare'");
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.llNext, "field 'llNext'");
    target.llNext = finder.castView(view, R.id.llNext, "field 'llNext'");
    view = finder.findRequiredView(source, R.id.llChoose, "field 'llChoose'");
    target.llChoose = finder.castView(view, R.id.llChoose, "field 'llChoose'");
    view = finder.findRequiredView(source, R.id.base_frameLayout, "field 'baseFrameLayout'");
    target.baseFrameLayout = finder.castView(view, R.id.base_frameLayout, "field 'baseFrameLayout'");
    // stiv and llScholl are later shown or hidden together by the activity's setData. Both ids
    // must therefore exist in the layout even though they may end up hidden.
    view = finder.findRequiredView(source, R.id.stiv, "field 'stiv'");
    target.stiv = finder.castView(view, R.id.stiv, "field 'stiv'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sexImg, "field 'sexImg'");
    target.sexImg = finder.castView(view, R.id.sexImg, "field 'sexImg'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.dirseWork, "field 'dirseWork'");
    target.dirseWork = finder.castView(view, R.id.dirseWork, "field 'dirseWork'");
    view = finder.findRequiredView(source, R.id.dirseWorkName, "field 'dirseWorkName'");
    target.dirseWorkName = finder.castView(view, R.id.dirseWorkName, "field 'dirseWorkName'");
    view = finder.findRequiredView(source, R.id.lastWork, "field 'lastWork'");
    target.lastWork = finder.castView(view, R.id.lastWork, "field 'lastWork'");
    view = finder.findRequiredView(source, R.id.lastWorkName, "field 'lastWorkName'");
    target.lastWorkName = finder.castView(view, R.id.lastWorkName, "field 'lastWorkName'");
    view = finder.findRequiredView(source, R.id.lastCompany, "field 'lastCompany'");
    target.lastCompany = finder.castView(view, R.id.lastCompany, "field 'lastCompany'");
    view = finder.findRequiredView(source, R.id.workState, "field 'workState'");
    target.workState = finder.castView(view, R.id.workState, "field 'workState'");
    view = finder.findRequiredView(source, R.id.workTime, "field 'workTime'");
    target.workTime = finder.castView(view, R.id.workTime, "field 'workTime'");
    view = finder.findRequiredView(source, R.id.imgtime, "field 'imgtime'");
    target.imgtime = finder.castView(view, R.id.imgtime, "field 'imgtime'");
    view = finder.findRequiredView(source, R.id.adress, "field 'adress'");
    target.adress = finder.castView(view, R.id.adress, "field 'adress'");
    view = finder.findRequiredView(source, R.id.imgadress, "field 'imgadress'");
    target.imgadress = finder.castView(view, R.id.imgadress, "field 'imgadress'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.hascertauth, "field 'hascertauth'");
    target.hascertauth = finder.castView(view, R.id.hascertauth, "field 'hascertauth'");
    view = finder.findRequiredView(source, R.id.schoolpeople, "field 'schoolpeople'");
    target.schoolpeople = finder.castView(view, R.id.schoolpeople, "field 'schoolpeople'");
    view = finder.findRequiredView(source, R.id.theway, "field 'theway'");
    target.theway = finder.castView(view, R.id.theway, "field 'theway'");
    // lrclistview, listView and eduListView are only located here. Their adapters are set later,
    // in setData, once the server reply has arrived.
    view = finder.findRequiredView(source, R.id.lrclistview, "field 'lrclistview'");
    target.lrclistview = finder.castView(view, R.id.lrclistview, "field 'lrclistview'");
    view = finder.findRequiredView(source, R.id.llScholl, "field 'llScholl'");
    target.llScholl = finder.castView(view, R.id.llScholl, "field 'llScholl'");
    view = finder.findRequiredView(source, R.id.experience, "field 'experience'");
    target.experience = finder.castView(view, R.id.experience, "field 'experience'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.eduListView, "field 'eduListView'");
    target.eduListView = finder.castView(view, R.id.eduListView, "field 'eduListView'");
    // introduction is the last field bound, so a failure on any earlier id leaves it unassigned.
    view = finder.findRequiredView(source, R.id.introduction, "field 'introduction'");
    target.introduction = finder.castView(view, R.id.introduction, "field 'introduction'");
  }

  /**
   * Drops the references so the activity's fields no longer point at its views. After this call
   * every field bound above is null, and any later use of them throws a NullPointerException. The
   * order matches bind but is not required, because each assignment is independent.
   */
  @Override public void unbind(T target) {
    target.rightTitle = null;
    target.conversationTitle = null;
    target.leftTitle = null;
    target.backImg = null;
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
    target.stiv = null;
    target.name = null;
    target.sexImg = null;
    target.avatar = null;
    target.dirseWork = null;
    target.dirseWorkName = null;
    target.lastWork = null;
    target.lastWorkName = null;
    target.lastCompany = null;
    target.workState = null;
    target.workTime = null;
    target.imgtime = null;
    target.adress = null;
    target.imgadress = null;
    target.money = null;
    target.hascertauth = null;
    target.schoolpeople = null;
    target.theway = null;
    target.lrclistview = null;
    target.llScholl = null;
    target.experience = null;
    target.listView = null;
    target.eduListView = null;
    target.introduction = null;
  }
}
