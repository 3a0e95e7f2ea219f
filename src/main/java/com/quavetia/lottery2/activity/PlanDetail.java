/*
 * Shows the detail of one plan, chosen by the lottery type and plan name passed in the starting
 * Intent. It fetches the plan over HTTP with FinalHttp, DES-decrypts the reply and parses it into
 * a list of strings. The first entry is rendered as HTML in the WebView. The second entry is split
 * into Plan rows for the ListView. copy and backplan switch between the WebView and the list, and
 * flush repeats the same request.
 */
package com.quavetia.lottery2.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.adapter.PlanDetailListAdapter;
import com.quavetia.lottery2.entity.Plan;
import com.quavetia.lottery2.itf.PlanParser;
import com.quavetia.lottery2.util.Constants;
import com.quavetia.lottery2.util.DES;
import com.quavetia.lottery2.util.PullPlanParser;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;

public class PlanDetail extends BaseActivity {
	
	/**
	 * start and end wrap the fragment from the server into a full HTML document that declares
	 * UTF-8, before the WebView loads it.
	 */
	public static String start = "<html><head><meta\u00a0http-equiv=\"Content-Type\"\u00a0content=\"text/html;\u00a0charset=utf-8\"\u00a0/></head><body>";
	public static String end = "</body></html>";
	
	private String type;
	private String name;
	@ViewInject(id=R.id.showtitle)
	private TextView showtitle;
	@ViewInject(id=R.id.listview_plan)
	private ListView listView_plan;
	@ViewInject(click="backplan",id=R.id.backplanbtn)
	private Button backplanbtn;
	@ViewInject(click="flush",id=R.id.flushButton)
	private Button flushButton;
	@ViewInject(click="copy",id=R.id.copybtn)
	private Button copybtn;
	@ViewInject(id=R.id.tipText)
	private TextView tipText;
	
	private PlanDetailListAdapter adapter;
	private Context context;
	private WebView webview;
	
	/**
	 * Holds the rows parsed from the second result entry; copy checks it to decide whether the
	 * list can be shown.
	 */
	private List<Plan> list = new ArrayList<Plan>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_plandetail);
		context=this;
		backPreAct();
		
		Intent intent = getIntent();
		// type and name are kept in fields so flush can repeat the request with the same values.
		type = intent.getStringExtra("type");
		name=intent.getStringExtra("name");
		showtitle.setText(name);
		
		webview = (WebView)findViewById(R.id.webview);
		webview.getSettings().setDefaultFontSize(15);   
		webview.getSettings().setDefaultTextEncodingName("utf-8");
		
		getPlanContent(type,name);
	}

	/**
	 * 获取计划详细内容
	 * @param type
	 * @param name
	 */
	private void getPlanContent(String type, String name) {
		String url = Constants.planContentUrl+"&Lottery="+type+"&Template="+name+"&Mkey=YOUR_MKEY";
		FinalHttp fh = new FinalHttp();
		// Each call creates a new callback with its own progress dialog, so repeated flushes do
		// not share a dialog.
		fh.get(url, new AjaxCallBack<Object>() {

			private ProgressDialog progressDialog;


			@Override
			public void onStart() {
				super.onStart();
				// The dialog is indeterminate and not cancelable, so it stays up until onFailure
				// or onSuccess dismisses it.
				progressDialog = ProgressDialog.show(context,"加载中...","请稍后...",true,false);
			}


			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				progressDialog.dismiss();
				Toast.makeText(PlanDetail.this, "没有获取到计划详情，可能网络状况不佳", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String content = (String) t;
				PlanParser parser = new PullPlanParser();
				
				try {
					// If decryption or parsing throws, the catch only logs the error, the list and
					// views keep their previous content, and the dialog is still dismissed below.
					String xml = DES.decrypt(content, "YOUR_DES_KEY");
					List<String> result = parser.parsePlanDetail(xml);
					
					if(result!=null && !result.isEmpty()){
						String value = result.get(0);
						initWebviewData(value);
						
						list.clear();
						// Records are separated by ';' and fields by '|', in the order name,
						// zhong, gua, accuracy, content; for example "1+2|3|0|75%|x;abc|1|1|50%|y"
						// yields one Plan, because "abc" has no '+'.
						String [] arr = result.get(1).split(";");
						for(int i=0;i<arr.length;i++){
							String [] arr2 = arr[i].split("\\|");
							
							// Only records whose first field contains '+' become rows; all others
							// are skipped.
							if(arr2[0].contains("+")==false){
								continue;
							}
							
							Plan p = new Plan();
							p.setName(arr2[0]);
							p.setZhong(arr2[1]);
							p.setGua(arr2[2]);
							p.setAccuracy(arr2[3]);
							p.setContent(arr2[4]);
							
							list.add(p);
						}
						
						// The adapter is replaced only when at least one row survived, so an
						// all-skipped reply leaves the old adapter in place.
						if(list!=null&&!list.isEmpty()){
							adapter = new PlanDetailListAdapter(PlanDetail.this,list);
							listView_plan.setAdapter(adapter);
						}
						
					}else{
						
						// A null or empty parse result shows the tip text in place of the list.
						tipText.setVisibility(View.VISIBLE);
						listView_plan.setVisibility(View.INVISIBLE);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				progressDialog.dismiss();
			}
			
		});
		
	}
	
	/**
	 * Only shows the list when rows exist; the WebView is hidden while the list is visible.
	 */
	public void copy(View v){
		if(list!=null&&!list.isEmpty()){
			listView_plan.setVisibility(View.VISIBLE);
			webview.setVisibility(View.INVISIBLE);
		}else{
			Toast.makeText(this, "没有可供复制的计划", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Undoes copy by putting the WebView back in front of the list.
	 */
	public void backplan(View v){
		listView_plan.setVisibility(View.INVISIBLE);
		webview.setVisibility(View.VISIBLE);
	}
	
	private void initWebviewData(String content){

		boolean isLoadImage = true;
		String fmtContent =start + content + end;
		
		if(isLoadImage)
		{
			// The first two replacements remove width and height attributes from img tags, so <img
			// width="100" src="a.png"> becomes <img src="a.png">; the third adds
			// onClick="javascript:mWebViewImageListener.onImageClick('a.png')".
			fmtContent = fmtContent.replaceAll("(<img[^>]*?)\\s+width\\s*=\\s*\\S+", "$1");
			fmtContent = fmtContent.replaceAll("(<img[^>]*?)\\s+height\\s*=\\s*\\S+", "$1");
			fmtContent = fmtContent.replaceAll("(<img[^>]+src=\")(\\S+)\"", "$1$2\" onClick=\"javascript:mWebViewImageListener.onImageClick('$2')\"");
			// Newlines in the content become <br/>, because HTML ignores plain line breaks.
			fmtContent = fmtContent.replaceAll("\n", "<br/>");
		}
		else
		{
			fmtContent = fmtContent.replaceAll("<\\s*img\\s+([^>]*)\\s*>", "");
		}
		//效果类似在ListView的最后添加一个空的ViewItem
		fmtContent = fmtContent + "<div style='margin-bottom: 80px'/>";
		
		//调用loadDataWithBaseURL 方法后，webview会自动根据<html><body></body></html>这些格式化标签，自动格式化html页面内容
		webview.loadDataWithBaseURL(null, fmtContent, "text/html", "utf-8", null);
	}
	
	/**
	 * Reloads the detail with the type and name taken from the Intent.
	 */
	public void flush(View v){
		getPlanContent(type, name);
	}
}
