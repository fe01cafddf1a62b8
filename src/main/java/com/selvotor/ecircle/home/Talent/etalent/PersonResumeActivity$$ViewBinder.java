/*
 * Connects PersonResumeActivity's view fields to its inflated layout and unhooks them again. bind
 * looks up each view by its R.id in the given source, casts it to the declared field type and
 * stores it on the target. Four of the views also get a click listener that forwards to the
 * target's onClick, which picks its action from the view id. unbind clears the field side by
 * setting every bound field back to null. bind must run once the layout exists, because every
 * lookup is required and a missing id stops binding with an exception.
 */
package com.selvotor.ecircle.home.Talent.etalent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.MyListView;

import net.wujingchao.android.view.SimpleTagImageView;

/**
 * The type parameter lets one binder serve PersonResumeActivity or a subclass of it. Fields are
 * written directly on the target, so they must stay non-private and visible from this package.
 */
public class PersonResumeActivity$$ViewBinder<T extends PersonResumeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills the target's fields in a fixed order, and the finder decides how source is searched.
     * findRequiredView throws when the id is absent, and castView throws when the found view is
     * not of the field's declared type. Both use the quoted description in their message, so a
     * layout change that drops or retypes one of these ids fails here rather than later as a null
     * field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. It is read again after castView only when a
        // listener must be attached, so each listener goes on the view that was just found.
        View view;
        // The description names both the field and the method because this id carries a field
        // binding and an onClick binding. The same text appears in the error if the id is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.rltSave, "field 'rltSave' and method 'onClick'");
        target.rltSave = finder.castView(view, R.id.rltSave, "field 'rltSave'");
        // DebouncingOnClickListener lets one click through, then ignores clicks on every debounced
        // view until a posted re-enable runs on the main thread. A fast double tap on save
        // therefore sends the collection request once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener passes the clicked view itself, and the activity's onClick
                // switches on its id, so the four listeners share one handler.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rltMesseage, "field 'rltMesseage' and method 'onClick'");
        target.rltMesseage = finder.castView(view, R.id.rltMesseage, "field 'rltMesseage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // stiv gets a field only, with no listener. The activity shows or hides it depending on
        // whether the resume is certified.
        view = finder.findRequiredView(source, R.id.stiv, "field 'stiv'");
        target.stiv = finder.castView(view, R.id.stiv, "field 'stiv'");
        // A click here reaches onClick, which opens HowToGetActivity.
        view = finder.findRequiredView(source, R.id.theway, "field 'theway' and method 'onClick'");
        target.theway = finder.castView(view, R.id.theway, "field 'theway'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llScholl, "field 'llScholl'");
        target.llScholl = finder.castView(view, R.id.llScholl, "field 'llScholl'");
        view = finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
        target.llAll = finder.castView(view, R.id.llAll, "field 'llAll'");
        view = finder.findRequiredView(source, R.id.rltChoose, "field 'rltChoose'");
        target.rltChoose = finder.castView(view, R.id.rltChoose, "field 'rltChoose'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
        target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
        view = finder.findRequiredView(source, R.id.conversation_title, "field 'conversationTitle'");
        target.conversationTitle = finder.castView(view, R.id.conversation_title, "field 'conversationTitle'");
        view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
        target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
        view = finder.findRequiredView(source, R.id.backImg, "field 'backImg'");
        target.backImg = finder.castView(view, R.id.backImg, "field 'backImg'");
        // This debounced listener is set during bind, but the activity's initData later calls
        // setOnClickListener on the same view, which replaces it. Both paths call back() and then
        // finish().
        view = finder.findRequiredView(source, R.id.conversation_back, "field 'conversationBack' and method 'onClick'");
        target.conversationBack = finder.castView(view, R.id.conversation_back, "field 'conversationBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        view = finder.findRequiredView(source, R.id.sexImg, "field 'sexImg'");
        target.sexImg = finder.castView(view, R.id.sexImg, "field 'sexImg'");
        // Cast to CircleImageView. The activity loads the avatar image into it through
        // ImageLoader.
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
        view = finder.findRequiredView(source, R.id.schoolpeople, "field 'schoolpeople'");
        target.schoolpeople = finder.castView(view, R.id.schoolpeople, "field 'schoolpeople'");
        view = finder.findRequiredView(source, R.id.experience, "field 'experience'");
        target.experience = finder.castView(view, R.id.experience, "field 'experience'");
        view = finder.findRequiredView(source, R.id.hascertauth, "field 'hascertauth'");
        target.hascertauth = finder.castView(view, R.id.hascertauth, "field 'hascertauth'");
        view = finder.findRequiredView(source, R.id.saveImg, "field 'saveImg'");
        target.saveImg = finder.castView(view, R.id.saveImg, "field 'saveImg'");
        view = finder.findRequiredView(source, R.id.messeageImg, "field 'messeageImg'");
        target.messeageImg = finder.castView(view, R.id.messeageImg, "field 'messeageImg'");
        // castView checks each view against its field's declared type. listView is a plain
        // ListView, while eduListView and lrclistview are MyListView, so the layout must use
        // matching classes for these ids.
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.eduListView, "field 'eduListView'");
        target.eduListView = finder.castView(view, R.id.eduListView, "field 'eduListView'");
        view = finder.findRequiredView(source, R.id.introduction, "field 'introduction'");
        target.introduction = finder.castView(view, R.id.introduction, "field 'introduction'");
        // This is the last binding. unbind clears the same fields in the same order.
        view = finder.findRequiredView(source, R.id.lrclistview, "field 'lrclistview'");
        target.lrclistview = finder.castView(view, R.id.lrclistview, "field 'lrclistview'");
    }

    /**
     * Sets each field bound above to null so the activity stops referring to the views. The click
     * listeners stay attached to the views themselves, and any code that reads one of these fields
     * after this gets null.
     */
    @Override
    public void unbind(T target) {
        target.rltSave = null;
        target.rltMesseage = null;
        target.stiv = null;
        target.theway = null;
        target.llScholl = null;
        target.llAll = null;
        target.rltChoose = null;
        target.name = null;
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
        target.schoolpeople = null;
        target.experience = null;
        target.hascertauth = null;
        target.saveImg = null;
        target.messeageImg = null;
        target.listView = null;
        target.eduListView = null;
        target.introduction = null;
        target.lrclistview = null;
    }
}
