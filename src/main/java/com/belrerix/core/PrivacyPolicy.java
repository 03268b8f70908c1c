/*
 * Shows one of two web pages in a WebView under the toolbar, choosing both the page and the
 * toolbar title from a single boolean extra of the starting intent.
 */
package com.belrerix.core;

import android.os.Bundle;
import android.webkit.WebView;

import app.CustomApp;

import com.heloo.video.status.R;

/**
 * Shows the terms of use (with EXTRA_SHOW_TERMS true) or the privacy policy.
 */
public class PrivacyPolicy extends BaseAct
{
	public static final String EXTRA_SHOW_TERMS="extra_show_terms";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
		// Without the extra the screen shows the privacy policy.
		boolean showTerms=getIntent().getBooleanExtra(EXTRA_SHOW_TERMS,false);
		setTitleText(showTerms?"Terms of use":"Privacy policy");
		setupToolbar();
		WebView webView=findView(R.id.webViewPrivacy);
		webView.loadUrl(showTerms?CustomApp.termsUrl:CustomApp.privacyUrl);
	}
}
