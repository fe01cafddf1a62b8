package com.selvotor.ecircle.home.Talent.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selvotor.ecircle.commentFragment.BaseFragment;
import com.selvotor.ecircle.utils.Domain;
import com.orhanobut.hawk.Hawk;

/**
 * One tab of StudyDetailActivity: argument "position" "0", "1" or "2" shows the catalog, detail
 * or teacher HTML that the activity stores in Hawk.
 */
public class StudyFirstFragment extends BaseFragment {
    private static final String[] KEYS = {Domain.H5CATALOG, Domain.H5DETAIL, Domain.H5TEACHER};
    private String shown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String key = KEYS[Integer.parseInt(getArguments().getString("position"))];
        WebView webView = new WebView(getActivity()) {
            @Override
            public void onWindowFocusChanged(boolean hasWindowFocus) {
                super.onWindowFocusChanged(hasWindowFocus);
                // The pages are made before the course reply is stored. The reply closes the
                // loading box, the window gets the focus back, and the page shows the new text.
                if (hasWindowFocus) {
                    show(this, key);
                }
            }
        };
        shown = null;
        show(webView, key);
        return webView;
    }

    private void show(WebView webView, String key) {
        String html = Hawk.get(key, "");
        if (!html.equals(shown)) {
            shown = html;
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }
}
