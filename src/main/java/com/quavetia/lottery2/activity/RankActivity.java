/*
 * Lists the ranked plans of the currently selected lottery and shows that lottery's newest draw
 * numbers. The static type and typeName pick the lottery and are read by every request. The static
 * handler takes two kinds of messages. what==1 saves or removes a favorite plan in the FinalDb
 * store, keyed by plan name. what==2 switches the lottery and reloads both requests. onResume, the
 * refresh button and lottery switches all call getPlanList and getNewestHistory. Tapping a plan
 * opens PlanDetail, but only for a logged-in user.
 */
package com.quavetia.lottery2.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.adapter.LotteryGridAdapter;
import com.quavetia.lottery2.adapter.PlanListAdapter;
import com.quavetia.lottery2.entity.History;
import com.quavetia.lottery2.entity.Lottery;
import com.quavetia.lottery2.entity.Plan;
import com.quavetia.lottery2.itf.PlanParser;
import com.quavetia.lottery2.util.Constants;
import com.quavetia.lottery2.util.DES;
import com.quavetia.lottery2.util.PullPlanParser;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;

public class RankActivity extends BaseActivity {
	/**
	 * Public and static so code outside this activity can post to it; it is null before onCreate
	 * runs and after onDestroy.
	 */
	public static Handler handler;
	private ListView listView;
	private Context context;
	private List<Plan> planList = new ArrayList<Plan>();
	private List<Lottery> lotteryList = new ArrayList<Lottery>();
	/**
	 * type (the lottery abbreviation) and typeName are static, so they persist across instances;
	 * they are changed only by what==2 messages and are used in URLs and in the Intent sent to
	 * PlanDetail.
	 */
	public static String type="CQSSC";
	public static String typeName="重庆时时彩";
	private PlanListAdapter adapter;
	@ViewInject(click = "downpullClickListener", id = R.id.title)
	protected TextView title;
	@ViewInject(id=R.id.typell)
	protected LinearLayout typell;
	@ViewInject(id = R.id.gridView)
	protected GridView gridView;
	/**
	 * Tracks whether the lottery grid panel typell is shown; both getPlanList callbacks reset it
	 * to false when they close the panel.
	 */
	protected Boolean isPopup = false;
	protected LotteryGridAdapter adapter_grid;
	@ViewInject(click="downpullClickListener",id=R.id.downpullButton)
	protected Button downpullButton;
	private TextView lotteryNameText;
	private TextView periodText;
	private TextView nb1;
	private TextView nb2;
	private TextView nb3;
	private TextView nb4;
	private TextView nb5;
	private TextView nb6;
	private TextView nb7;
	private TextView nb8;
	private TextView nb9;
	private TextView nb10;
	private History newesthistory;
	private Button flushButton;
	
	
	private  FinalDb db;//数据库
	
	/**
	 * Toggles the grid panel, and reassigns the grid adapter each time the panel opens.
	 */
	public void downpullClickListener(View v){
		if(isPopup){
			typell.setVisibility(View.INVISIBLE);
			isPopup = false;
		}else{
			typell.setVisibility(View.VISIBLE);
			isPopup = true;
			gridView.setAdapter(adapter_grid);
		}
	}
	
	
	
	
	protected void initGridView(){
		// The grid offers only the lotteries returned by Constants.getLotteryListInUse, and the
		// adapter is tagged with "RankActivity".
		lotteryList = Constants.getLotteryListInUse();

		adapter_grid = new LotteryGridAdapter(context, lotteryList, "RankActivity");
		gridView.setAdapter(adapter_grid);

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_rank);
		context = this;
		
		initGridView();

		lotteryNameText=(TextView) findViewById(R.id.lotteryNameText);
		periodText = (TextView) findViewById(R.id.periodText);
		
		listView = (ListView) findViewById(R.id.listview);
		LayoutInflater l = getLayoutInflater();
		View headerView=l.inflate(R.layout.listhead, null);
		listView.addHeaderView(headerView);
		// Because the header occupies row 0, a tap at position 3 maps to planList.get(2).
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// A user who is not logged in gets a dialog that opens RegActivity or
				// LoginActivity, and no plan is opened.
				if(!Constants.common.isbIsLogined()){
					new AlertDialog.Builder(context).setMessage("请登录账户查看计划，若无账户请先注册。")
					.setNegativeButton("注册", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(context, RegActivity.class));
						}
					}).setNeutralButton("登录", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(context, LoginActivity.class));
						}
					})
					.show();
				}else{
					// 第0项是表头
					if(position<1){
						return;
					}
					Plan p = planList.get(position-1);
					String name = p.getName();
					Intent intent = new Intent(context, PlanDetail.class);
					intent.putExtra("type", type);
					intent.putExtra("name", name);
					startActivity(intent);
				}
			}
		});
		
		nb1=(TextView) findViewById(R.id.nb1);
		nb2=(TextView) findViewById(R.id.nb2);
		nb3=(TextView) findViewById(R.id.nb3);
		nb4=(TextView) findViewById(R.id.nb4);
		nb5=(TextView) findViewById(R.id.nb5);
		nb6=(TextView) findViewById(R.id.nb6);
		nb7=(TextView) findViewById(R.id.nb7);
		nb8=(TextView) findViewById(R.id.nb8);
		nb9=(TextView) findViewById(R.id.nb9);
		nb10=(TextView) findViewById(R.id.nb10);
		
		flushButton = (Button)findViewById(R.id.flushButton);
		// Refresh reloads both the plan list and the newest draw for the current type.
		flushButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPlanList();
				getNewestHistory();
			}
		});
		getAdData("1");//get ad 
		// db must exist before any getPlanList reply arrives, since onSuccess reads it; the first
		// request comes from onResume, which runs after onCreate.
		db = FinalDb.create(context);
		
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				//接受消息
				if(msg.what==1){
					Bundle bundle = msg.getData();
					Plan plan = bundle.getParcelable("plan");
					
					// The stored plan is stamped with the current lottery's name and abbreviation
					// before it is saved.
					plan.setLotteryName(typeName);
					plan.setLotteryAbb(type);
					
					boolean isFavo = plan.getIsFavo();
					if(isFavo){//收藏
						// Favorites are looked up by plan name alone, so saving a name that is
						// already stored is refused with a toast.
						if(db.findById(plan.getName(), Plan.class)==null){
							db.save(plan);
							Toast.makeText(context, "成功收藏"+plan.getLotteryName()+"计划"+plan.getName(), Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(context, "您已经收藏过该计划，不能重复收藏", Toast.LENGTH_SHORT).show();
						}
						
					}else{//取消收藏
						// Removing a favorite that is not stored does nothing and shows no
						// message.
						Plan p = db.findById(plan.getName(), Plan.class);
						if(p!=null){
							db.deleteById(Plan.class, plan.getName());
							Toast.makeText(context, "成功取消收藏"+plan.getLotteryName()+"计划"+plan.getName(), Toast.LENGTH_SHORT).show();
						}
						
					}
				}else if(msg.what==2){
					Bundle bundle = msg.getData();
					String logo = bundle.getString("logo");//英文缩写
					String name = bundle.getString("name");//彩种中文名称
					// what==2 switches the lottery using "logo" as the abbreviation and "name" as
					// the display name, then reloads both requests.
					typeName = name;
					type = logo;
					
					getPlanList();
					getNewestHistory();//更新最新历史
				}
			}
		};
	}

	/**
	 * Requests the plans of the current type, marks each one as favorite or not, sorts them and
	 * shows them, then closes the grid panel whether or not the request worked.
	 */
	private void getPlanList() {
		String url = Constants.planUrl +"&Lottery="+type+"&Mkey=YOUR_MKEY";
		FinalHttp fh = new FinalHttp();
		fh.get(url, new AjaxCallBack<Object>() {

			

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				typell.setVisibility(View.INVISIBLE);
				isPopup = false;
				title.setText(typeName);
				Toast.makeText(context, "未获取到数据，请检查网络", Toast.LENGTH_SHORT).show();
			}


			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String str = (String) t;
				// The old rows are cleared and the adapter notified before parsing, so a failed
				// parse leaves an empty list instead of the previous lottery's plans.
				if (!planList.isEmpty()) {
					planList.clear();
					adapter.notifyDataSetChanged();
				}
				// Xml解析
				PlanParser parser = new PullPlanParser();
				
				try {
					String xml = DES.decrypt(str, "YOUR_DES_KEY");
					planList = parser.parse(xml);
	
				} catch (Exception e) {
					e.printStackTrace();
					
				}
				
				if(planList!=null&&!planList.isEmpty()){
					for(Plan p : planList){
						// Each plan's favorite flag is set by whether db holds a row with that
						// plan's name.
						Plan plan = db.findById(p.getName(), Plan.class);
						
						if(plan!=null){
							p.setIsFavo(true);
						}else{
							p.setIsFavo(false);
						}
					}
					sort(planList);
					adapter = new PlanListAdapter(context, planList,1);
					listView.setAdapter(adapter);
				}
				// The panel is closed and the title set on every success, even when no plans were
				// parsed.
				typell.setVisibility(View.INVISIBLE);
				isPopup = false;
				title.setText(typeName);
			}
			
		});
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		getNewestHistory();//再次加载历史数据
		getPlanList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler = null;
	}
	
	/**
	 * Fills the number cells from newesthistory. PK10 uses ten comma-separated values. Types
	 * containing "11X5" use comma-separated values. Any other type splits the string by character:
	 * four single characters, and the rest goes to the fifth cell, so "12345" gives 1,2,3,4,5.
	 * Cells 6 to 10 are hidden except for PK10.
	 */
	private void showNewestInfo(){
		if(newesthistory!=null){
			
			lotteryNameText.setText(typeName);
			String period = newesthistory.getExpect();
			String number = newesthistory.getNumber();
			
			periodText.setText("第"+period+"期");
			
			if(type.equals("PK10")){
				nb6.setVisibility(View.VISIBLE);
				nb7.setVisibility(View.VISIBLE);
				nb8.setVisibility(View.VISIBLE);
				nb9.setVisibility(View.VISIBLE);
				nb10.setVisibility(View.VISIBLE);
				String [] arr = number.split(",");
				nb1.setText(arr[0]);
				nb2.setText(arr[1]);
				nb3.setText(arr[2]);
				nb4.setText(arr[3]);
				nb5.setText(arr[4]);
				nb6.setText(arr[5]);
				nb7.setText(arr[6]);
				nb8.setText(arr[7]);
				nb9.setText(arr[8]);
				nb10.setText(arr[9]);
			}else{
				String [] arr = new String[]{"","","","",""};
				
				if(type.contains("11X5")){
					arr = number.split(",");
				}else{
					for(int i=0;i<arr.length;i++){
						if(i<4){
							arr[i] = number.substring(i, i+1);
						}else{
							arr[i] = number.substring(i);
						}
					}
				}
				
				nb1.setText(arr[0]);
				nb2.setText(arr[1]);
				nb3.setText(arr[2]);
				nb4.setText(arr[3]);
				nb5.setText(arr[4]);
				
				nb6.setVisibility(View.GONE);
				nb7.setVisibility(View.GONE);
				nb8.setVisibility(View.GONE);
				nb9.setVisibility(View.GONE);
				nb10.setVisibility(View.GONE);
			}
			
		}
		
		
	}
	
	/**
	 * 获取最新一期历史
	 */
	private void getNewestHistory() {
		// Asks for the last 10 draws, but only the first line of the reply is used.
		String url = Constants.historyUrl +"&App="+Constants.agent+"&LotteryID="+type+"&ExpectCount=10&Mkey=YOUR_MKEY";
		FinalHttp fh = new FinalHttp();
		fh.get(url, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = (String) t;
				try {
					// Decrypted with a key different from the plan requests; lines are separated
					// by CRLF and fields by tabs, with field 0 the period and field 1 the numbers.
					s = DES.decrypt(s, "YOUR_RESPONSE_KEY");
					String [] newArr = s.split("\r\n");
					
					String [] his = newArr[0].split("\t");
					if(his == null || his.length > 1){
						newesthistory = new History(his[0], his[1]);
						//显示历史记录
						showNewestInfo();
					}
			
				} catch (Exception e) {
					
					e.printStackTrace();
				}
				
			}
			
		});
	}

	/**
	 * Sorts in place, largest first by Plan.greater: for each i, every later element that is
	 * greater than the current list[i] is swapped into slot i, so after pass i the slot holds the
	 * maximum of the rest; this takes O(n²) comparisons and returns the same list.
	 */
	private List<Plan> sort(List<Plan> list) {
		for(int i=0;i<list.size();i++){
			for(int j=i;j<list.size();j++){
				Plan p ;
				if(list.get(j).greater(list.get(i))){
					p = list.get(i);
					list.set(i, list.get(j));
					list.set(j, p);
				}
			}
		}
		return list;
	}
}
