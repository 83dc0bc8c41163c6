/*
 * Loads a web page whose address comes from a string resource into a WebView. While the page
 * loads, it reports progress through the host activity's window progress bar and title.
 * onCreateView first turns the progress bar on, then sets up two clients. A chrome client mirrors
 * the load progress, and a view client keeps link navigation in the same WebView. JavaScript is
 * enabled before the load starts.
 */
package m3rd.supremeventures;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewFragment extends Fragment {
	private WebView browser;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {

		final View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
		getActivity().setProgressBarIndeterminate(Boolean.TRUE);
		getActivity().setProgressBarVisibility(true);
		getActivity().getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				Window.PROGRESS_VISIBILITY_ON);
		browser = (WebView) rootView.findViewById(R.id.webview);
		final Activity MyActivity = this.getActivity();
		browser.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(final WebView view, final int progress) {
				MyActivity.setTitle("Loading...");
				// WebView reports progress from 0 to 100, but the window progress bar runs from 0
				// to 10000, so a progress of 40 becomes 4000 and the bar shows 40 percent.
				MyActivity.setProgress(progress * 100);
				if (progress == 100) {
					MyActivity.setTitle(R.string.svl_slogan);
				}
			}
		});
		browser.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
				// Links open in this WebView.
				webView.loadUrl(url);
				// Returning true tells the WebView this code has already handled the URL, so its
				// default handling is skipped.
				return true;
			}
		});
		final String url = getString(R.string.svl_website);
		browser.getSettings().setLoadsImagesAutomatically(true);
		browser.getSettings().setJavaScriptEnabled(true);
		browser.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		browser.loadUrl(url);
		return rootView;
	}

}
