/*
 * Shows a fixed list of products in a vertical XRecyclerView with refresh and paging turned off.
 * newInstance stores the list in the fragment's argument bundle. onCreateView reads the list back
 * and hands it to a ProductAdapter using the item_product row layout. The list is shown once and
 * never reloaded.
 */
package com.selvotor.ecircle.home.stop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentFragment.BaseFragment;
import com.selvotor.ecircle.home.stop.adapters.ProductAdapter;
import com.selvotor.ecircle.home.stop.beans.StopDetailBean;
import com.selvotor.ecircle.utils.recyclerview.utils.RecyclerViewUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.List;

public class ProductListFragment extends BaseFragment {
    private XRecyclerView mRecyclerView;
    private static final String FLAG = "flag";
    private List<StopDetailBean.ContentBean.ProductBean> productBeanList;

    public ProductListFragment() {
        // Required empty public constructor
    }


    public static ProductListFragment newInstance(List<StopDetailBean.ContentBean.ProductBean> productBeanList) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        // The cast requires the caller's List to be Serializable; otherwise it throws
        // ClassCastException here. Keeping the list in the arguments lets the framework restore it
        // when it recreates the fragment.
        args.putSerializable(FLAG, (Serializable) productBeanList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_list, container, false);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        // Requires the fragment to have been built through newInstance, because the arguments come
        // only from there. The unchecked cast relies on the FLAG entry holding a list of
        // ProductBean.
        productBeanList = (List<StopDetailBean.ContentBean.ProductBean>) getArguments().getSerializable(FLAG);
        // The whole list arrives through the arguments, so pull-to-refresh and load-more are both
        // switched off.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        RecyclerViewUtils.getInstance().setLinearManager(mRecyclerView, getActivity());
        ProductAdapter productAdapter = new ProductAdapter(getActivity(), productBeanList, R.layout.item_product);
        mRecyclerView.setAdapter(productAdapter);
        return view;
    }


}
