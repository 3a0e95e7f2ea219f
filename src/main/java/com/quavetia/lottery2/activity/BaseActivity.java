/*
 * Gives subclass screens a back button that closes the screen and a rotating ad banner filled from
 * a remote JSON list. getAdData binds the banner view, fetches the list, and appends each entry's
 * full image address, link and id to three parallel lists. It then calls initBanner to start an
 * endlessly looping, auto-scrolling pager. The subclass layout must contain the viewflow and
 * backButton views before these methods run.
 */
package com.quavetia.lottery2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.adapter.ImagePagerAdapter;
import com.quavetia.lottery2.bannerview.ViewFlow;
import com.quavetia.lottery2.util.Constants;

import java.util.ArrayList;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends FinalActivity {
	protected Button backButton;
	protected ViewFlow mViewFlow;// 轮询广告
	/**
	 * Parallel lists where the same index describes one ad; each successful fetch appends to them.
	 */
	protected ArrayList<String> imageUrlList = new ArrayList<String>();
	protected ArrayList<String> linkUrlArray = new ArrayList<String>();
	protected ArrayList<String> urlTitlesList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	protected void initView() {
		// 轮询广告代码
		mViewFlow = (ViewFlow) findViewById(R.id.viewflow);
	}
	protected void backPreAct() {
		backButton = (Button) findViewById(R.id.backButton);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseActivity.this.finish();
			}
		});
	}
	//读取轮播广告图片
	protected void getAdData(String location){
		// Binds mViewFlow before the request, since the success callback ends in initBanner, which
		// uses it.
		initView();
		FinalHttp fh = new FinalHttp();
		String url = Constants.adUrl ;
		fh.get(url, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String json = (String) t;
				try {
					// Expects an object whose data array holds imgurl, url and id; a missing key
					// throws, the catch below skips initBanner, and entries added before it stay
					// in the lists.
					JSONArray array = new JSONObject(json).getJSONArray("data");
					for (int i = 0 ; i < array.length(); i++) {
						JSONObject object2 = array.getJSONObject(i);
						String imgurl = object2.getString("imgurl");
						String url = object2.getString("url");
						imageUrlList.add(Constants.imgUrl + imgurl);
						linkUrlArray.add(url);
						urlTitlesList.add(object2.getString("id"));
					}
					initBanner(imageUrlList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});

	}
	protected void initBanner(ArrayList<String> imageUrlList){
		mViewFlow.setAdapter(new ImagePagerAdapter(this, imageUrlList, linkUrlArray, urlTitlesList).setInfiniteLoop(true));
		mViewFlow.setmSideBuffer(imageUrlList.size()); // 实际图片张数
		mViewFlow.setTimeSpan(8000); // 每隔8秒自动滑动
		// Starts far from zero at a multiple of the image count, so the looping pager can also
		// scroll backward; with 3 images it starts at 3000.
		mViewFlow.setSelection(imageUrlList.size() * 1000); // 设置初始位置
		mViewFlow.startAutoFlowTimer(); // 启动自动播放
	}
}
