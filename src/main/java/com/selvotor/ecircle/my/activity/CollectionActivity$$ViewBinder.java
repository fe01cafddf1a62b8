/*
 * Connects CollectionActivity's view fields to its layout and routes its clicks. bind looks up
 * each view by id, casts it into the matching target field, and reuses one local variable for
 * every lookup. Four views (right_title, collection_selectAll, collection_delete, rlt_all) also
 * get a debouncing click listener that forwards to target.onClick. The list and the empty-state
 * layout are only assigned. unbind sets all six fields back to null.
 */
package com.selvotor.ecircle.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.xlistview.XListView;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source. The description string
        // names the field and method so the error points to them.
        view = (View) finder.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
        // The listener must be attached before view is reassigned to the next lookup, because only
        // this local still refers to the view.
        target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same target.onClick, which branches on the view id.
                target.onClick(p0);
            }
        });

        // The list gets no click listener here; its item clicks are registered in the activity's
        // initView.
        view = (View) finder.findRequiredView(source, R.id.collection_list, "field 'collectionList'");
        target.collectionList = finder.castView(view, R.id.collection_list, "field 'collectionList'");
        view = (View) finder.findRequiredView(source, R.id.collection_selectAll, "field 'collectionSelectAll' and method 'onClick'");
        target.collectionSelectAll = finder.castView(view, R.id.collection_selectAll, "field 'collectionSelectAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.collection_delete, "field 'collectionDelete' and method 'onClick'");
        target.collectionDelete = finder.castView(view, R.id.collection_delete, "field 'collectionDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.rlt_all, "field 'rltAll' and method 'onClick'");
        target.rltAll = finder.castView(view, R.id.rlt_all, "field 'rltAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.linearLayout_black, "field 'linearLayoutBlack'");
        target.linearLayoutBlack = finder.castView(view, R.id.linearLayout_black, "field 'linearLayoutBlack'");
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views.
     */
    @Override public void unbind(T target) {
        target.rightTitle = null;
        target.collectionList = null;
        target.collectionSelectAll = null;
        target.collectionDelete = null;
        target.rltAll = null;
        target.linearLayoutBlack = null;
    }
}
