/*
 * Fetches an address with FinalHttp, pulls the article text out of the JSON reply, and shows it in
 * a WebView wrapped in PlanDetail's start and end markup. Subclasses reuse this flow by assigning
 * url before calling onCreate.
 */
package com.quavetia.lottery2.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.util.Constants;
import com.quavetia.lottery2.util.JsonParser;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 公告
 */
public class NewsWeb extends BaseActivity {

	/**
	 * Defaults to the notice address; subclasses overwrite it before super.onCreate runs.
	 */
	protected String url = Constants.noticeUrl;
	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_web);
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setDefaultTextEncodingName("utf-8");
		new FinalHttp().get(url, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				String content = JsonParser.parseJsonNewsById((String) t);
				// With a null base URL, the WebView treats the content as loaded from about:blank.
				webview.loadDataWithBaseURL(null, PlanDetail.start + content + PlanDetail.end, "text/html", "utf-8", null);
			}
		});
	}
}
