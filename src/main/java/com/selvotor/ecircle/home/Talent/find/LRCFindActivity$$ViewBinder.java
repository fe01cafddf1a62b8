/*
 * Binds every view field that LRCFindActivity declares to the view with the matching resource id,
 * and sends clicks on the submit container to the activity's onClick. bind looks each id up in the
 * given source through the Finder, casts the view to the field's declared type and assigns it. The
 * layout must already be inflated when bind runs, because every lookup is required. unbind later
 * nulls each of the same fields, so the activity must not touch its views after that call.
 */
package com.selvotor.ecircle.home.Talent.find;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class LRCFindActivity$$ViewBinder<T extends LRCFindActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; it only carries each view from the lookup to
        // the cast and, once, to the click listener.
        android.view.View view;
        // findRequiredView fails with an error that includes the description string when the id is
        // absent, so a layout missing any of these ids stops binding at that id.
        view = (android.view.View) finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
        // castView converts the found view to the field's type, for example TextView for
        // rightTitle, and also fails with the description if the view has another type.
        target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
        view = (android.view.View) finder.findRequiredView(source, R.id.conversation_title, "field 'conversationTitle'");
        target.conversationTitle = finder.castView(view, R.id.conversation_title, "field 'conversationTitle'");
        view = (android.view.View) finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
        target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
        view = (android.view.View) finder.findRequiredView(source, R.id.conversation_back, "field 'conversationBack'");
        target.conversationBack = finder.castView(view, R.id.conversation_back, "field 'conversationBack'");
        view = (android.view.View) finder.findRequiredView(source, R.id.head_map, "field 'headMap'");
        target.headMap = finder.castView(view, R.id.head_map, "field 'headMap'");
        view = (android.view.View) finder.findRequiredView(source, R.id.head_Rela, "field 'headRela'");
        target.headRela = finder.castView(view, R.id.head_Rela, "field 'headRela'");
        view = (android.view.View) finder.findRequiredView(source, R.id.order_topbar_collect, "field 'orderTopbarCollect'");
        target.orderTopbarCollect = finder.castView(view, R.id.order_topbar_collect, "field 'orderTopbarCollect'");
        view = (android.view.View) finder.findRequiredView(source, R.id.order_topbar_share, "field 'orderTopbarShare'");
        target.orderTopbarShare = finder.castView(view, R.id.order_topbar_share, "field 'orderTopbarShare'");
        view = (android.view.View) finder.findRequiredView(source, R.id.right_image, "field 'rightImage'");
        target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
        view = (android.view.View) finder.findRequiredView(source, R.id.base_frameLayout, "field 'baseFrameLayout'");
        target.baseFrameLayout = finder.castView(view, R.id.base_frameLayout, "field 'baseFrameLayout'");
        view = (android.view.View) finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = (android.view.View) finder.findRequiredView(source, R.id.lrlnum, "field 'lrlnum'");
        target.lrlnum = finder.castView(view, R.id.lrlnum, "field 'lrlnum'");
        view = (android.view.View) finder.findRequiredView(source, R.id.lrcname, "field 'lrcname'");
        target.lrcname = finder.castView(view, R.id.lrcname, "field 'lrcname'");
        view = (android.view.View) finder.findRequiredView(source, R.id.lrctime, "field 'lrctime'");
        target.lrctime = finder.castView(view, R.id.lrctime, "field 'lrctime'");
        view = (android.view.View) finder.findRequiredView(source, R.id.llResult, "field 'llResult'");
        target.llResult = finder.castView(view, R.id.llResult, "field 'llResult'");
        // The description names both the field and the click method because this one view serves
        // both, so a missing id reports both uses.
        view = (android.view.View) finder.findRequiredView(source, R.id.rltCommint, "field 'rltCommint' and method 'onClick'");
        target.rltCommint = finder.castView(view, R.id.rltCommint, "field 'rltCommint'");
        // The debouncing listener drops a further click that arrives before the previous one has
        // been handled, so one tap cannot start two queries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                // target is declared final so that this anonymous listener can capture it; the
                // call goes to the no-argument onClick that validates the inputs and sends the
                // request.
                target.onClick();
            }
        });
        // The remaining lookups continue in the same way; the later ones include the two input
        // fields that onClick reads.
        view = (android.view.View) finder.findRequiredView(source, R.id.next, "field 'next'");
        target.next = finder.castView(view, R.id.next, "field 'next'");
        view = (android.view.View) finder.findRequiredView(source, R.id.llNext, "field 'llNext'");
        target.llNext = finder.castView(view, R.id.llNext, "field 'llNext'");
        view = (android.view.View) finder.findRequiredView(source, R.id.llChoose, "field 'llChoose'");
        target.llChoose = finder.castView(view, R.id.llChoose, "field 'llChoose'");
        view = (android.view.View) finder.findRequiredView(source, R.id.lrc_name, "field 'lrcName'");
        target.lrcName = finder.castView(view, R.id.lrc_name, "field 'lrcName'");
        view = (android.view.View) finder.findRequiredView(source, R.id.lrc_id, "field 'lrcId'");
        target.lrcId = finder.castView(view, R.id.lrc_id, "field 'lrcId'");
    }

    @Override
    public void unbind(T target) {
        target.rightTitle = null;
        target.conversationTitle = null;
        target.leftTitle = null;
        target.conversationBack = null;
        target.headMap = null;
        target.headRela = null;
        target.orderTopbarCollect = null;
        target.orderTopbarShare = null;
        target.rightImage = null;
        target.baseFrameLayout = null;
        target.image = null;
        target.lrlnum = null;
        target.lrcname = null;
        target.lrctime = null;
        target.llResult = null;
        target.rltCommint = null;
        target.next = null;
        target.llNext = null;
        target.llChoose = null;
        target.lrcName = null;
        target.lrcId = null;
    }
}
