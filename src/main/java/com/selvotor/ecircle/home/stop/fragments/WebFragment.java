/*
 * Builds a fragment whose whole view is a WebView rendering an HTML string passed in through
 * newInstance.
 */
package com.selvotor.ecircle.home.stop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selvotor.ecircle.commentFragment.BaseFragment;

/**
 * A StopDetailActivity tab that shows the HTML text (introduction or certificate) it is given.
 */
public class WebFragment extends BaseFragment {
    private static final String HTML = "html";

    /**
     * The framework recreates a fragment through this constructor and restores its arguments, so
     * the HTML is kept in the Bundle, not in a field.
     */
    public WebFragment() {
    }

    public static WebFragment newInstance(String html) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(HTML, html);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // Needs arguments from newInstance, or getArguments() is null; the null base URL gives
        // relative paths in the HTML nothing to resolve against.
        webView.loadDataWithBaseURL(null, getArguments().getString(HTML), "text/html", "utf-8", null);
        return webView;
    }
}
