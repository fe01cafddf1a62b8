/*
 * Shows one web page in a WebView set up by `Utils.initWebview2`, requesting it with the extra
 * HTTP headers from `Utils.getHeaderMap`.
 */
package com.selvotor.ecircle.home.eMediaCircle.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentFragment.BaseFragment;
import com.selvotor.ecircle.utils.Utils;

import java.util.Map;

public class MediaFragment extends BaseFragment{
	private WebView webView_media;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_media, container, false);
		webView_media = (WebView) view.findViewById(R.id.webView_media);
		Utils.initWebview2(getActivity(), webView_media);
		Map<String, String> map = Utils.getHeaderMap(getActivity());
		// Runs on every view creation, so coming back to this fragment requests the page again.
		webView_media.loadUrl("https://api.mediahub.example/media/propaganda.html",map);
		return view;
	}
}
