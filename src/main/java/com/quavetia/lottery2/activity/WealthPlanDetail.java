/*
 * Shows one wealth plan, chosen by the id and name passed in the launching Intent. getPlan sends a
 * signed GETPLAN request. On success it renders, for each play type, the hit, miss and accuracy
 * figures plus every plan row as HTML in the WebView. It also fills list with that type's last bet
 * numbers for the copy list. The copy and backplan buttons switch which of the two views is
 * visible, and flush runs the request again.
 */
package com.quavetia.lottery2.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.adapter.JhDetailListAdapter;
import com.quavetia.lottery2.entity.JHType;
import com.quavetia.lottery2.entity.Jh;
import com.quavetia.lottery2.util.Constants;
import com.quavetia.lottery2.util.DES;
import com.quavetia.lottery2.util.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 财富计划详情
 */
public class WealthPlanDetail extends BaseActivity {

	private int id;
	@ViewInject(id = R.id.showtitle)
	private TextView showtitle;
	@ViewInject(id = R.id.listview_plan)
	private ListView listView_plan;
	@ViewInject(click = "backplan", id = R.id.backplanbtn)
	private Button backplanbtn;
	@ViewInject(click = "flush", id = R.id.flushButton)
	private Button flushButton;
	@ViewInject(click = "copy", id = R.id.copybtn)
	private Button copybtn;
	@ViewInject(id = R.id.tipText)
	private TextView tipText;

	private WebView webview;
	/**
	 * Holds one map per play type, keyed wanfa and touzhuhao; it is rebuilt on each successful
	 * load and checked by copy.
	 */
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plandetail);
		backPreAct();
		// A missing extra gives 0, which is still sent as the id.
		id = getIntent().getIntExtra("id", 0);
		showtitle.setText(getIntent().getStringExtra("name"));
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setDefaultTextEncodingName("utf-8");
		getPlan();
	}

	private void getPlan() {
		// The sign is the MD5 of SignKey, the device's local date as yyyyMMdd and the action name,
		// so it changes each day.
		String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
		String sign = DES.getMD5Str(DES.SignKey + date + "GETPLAN");
		String url = Constants.wealthUrl + "?act=GETPLAN&id=" + id + "&sign=" + sign;
		new FinalHttp().get(url, new AjaxCallBack<Object>() {
			private ProgressDialog progressDialog;

			@Override
			public void onStart() {
				// Not cancelable, so it stays up until onFailure or onSuccess dismisses it.
				progressDialog = ProgressDialog.show(WealthPlanDetail.this, "加载中...", "请稍后...", true, false);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				progressDialog.dismiss();
				Toast.makeText(WealthPlanDetail.this, "没有获取到计划详情，可能网络状况不佳", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object t) {
				// Cleared first, so a refresh replaces the earlier entries instead of adding to
				// them.
				list.clear();
				StringBuilder html = new StringBuilder();
				for (JHType type : JsonParser.parseJHType((String) t)) {
					html.append("<p><b>").append(type.getWanfa()).append("</b> 中").append(type.getZhong())
							.append(" 挂").append(type.getGua()).append(" 准确率").append(type.getGailv()).append("</p>");
					for (Jh jh : type.getJhList()) {
						html.append(jh.getStartQihao()).append("-").append(jh.getEndQihao()).append(" ")
								.append(jh.getTouzhuhao()).append(" ").append(jh.getKaijianghao()).append(" ")
								.append(jh.getZhong()).append("<br/>");
					}
					List<Jh> jhList = type.getJhList();
					Map<String, String> map = new HashMap<String, String>();
					map.put("wanfa", type.getWanfa());
					// Only the last row's bet numbers are kept for copying; a type with no rows
					// stores an empty string.
					map.put("touzhuhao", jhList.isEmpty() ? "" : jhList.get(jhList.size() - 1).getTouzhuhao());
					list.add(map);
				}
				// list gets one entry per type, so it is empty exactly when the reply held no
				// types; then the tip shows and the WebView keeps its earlier content.
				if (list.isEmpty()) {
					tipText.setVisibility(View.VISIBLE);
					listView_plan.setVisibility(View.INVISIBLE);
				} else {
					webview.loadDataWithBaseURL(null, PlanDetail.start + html + PlanDetail.end, "text/html", "utf-8", null);
					listView_plan.setAdapter(new JhDetailListAdapter(WealthPlanDetail.this, list));
				}
				// Dismissed only after the views are updated.
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * Swaps the HTML view for the list of last bet numbers, but only after a load has produced at
	 * least one type.
	 */
	public void copy(View v) {
		if (!list.isEmpty()) {
			listView_plan.setVisibility(View.VISIBLE);
			webview.setVisibility(View.INVISIBLE);
		} else {
			Toast.makeText(this, "没有可供复制的计划", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Reverses copy, showing the HTML view again.
	 */
	public void backplan(View v) {
		listView_plan.setVisibility(View.INVISIBLE);
		webview.setVisibility(View.VISIBLE);
	}

	/**
	 * Each call opens its own progress dialog and rebuilds list from the new reply.
	 */
	public void flush(View v) {
		getPlan();
	}
}
