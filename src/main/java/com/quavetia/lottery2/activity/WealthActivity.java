/*
 * Shows the plan list and the latest draw for the lottery type held in the static type and
 * typeName fields. onCreate wires the list, the refresh button and a static Handler, then loads
 * plans. getPlanList downloads and parses the plans, marks favourites found in the local FinalDb,
 * sorts them and binds a new adapter. Each onResume calls getNewestHistory, which decrypts the
 * draw response and passes its first record to showNewestInfo. The Handler saves or deletes a plan
 * in the same database by name, and the list callbacks share planList.
 */
package com.quavetia.lottery2.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.adapter.PlanListAdapter;
import com.quavetia.lottery2.entity.History;
import com.quavetia.lottery2.entity.Plan;
import com.quavetia.lottery2.util.Constants;
import com.quavetia.lottery2.util.DES;
import com.quavetia.lottery2.util.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * Views are looked up in onCreate. planList, adapter and db are shared between the click listener,
 * the Handler and the network callbacks.
 */
public class WealthActivity extends BaseActivity {
	private Context context;
	@ViewInject(id = R.id.tipText)
	private TextView tipText;
	// 最新开奖号码，期号
	private TextView periodText;
	private TextView nb1, nb2, nb3, nb4, nb5, nb6, nb7, nb8, nb9, nb10;
	private ListView listView;
	private History newesthistory;  //最新期开奖历史
	/**
	 * This value selects the server query and the draw layout in showNewestInfo: "PK10" shows ten
	 * balls, a type containing "11X5" is split on commas, and any other type is read digit by
	 * digit.
	 */
	public static String type="CQSSC"; // 彩种
	public static String typeName="重庆时时彩"; // 彩种名称
	private TextView lotteryNameText;// 彩种名称控件

	/**
	 * The list object is replaced on every successful load, so listeners must read the field
	 * instead of keeping an old reference.
	 */
	private List<Plan> planList = new ArrayList<Plan>();// 计划列表，来自服务器
	private PlanListAdapter adapter;
	/**
	 * The handler is static so a plan can be posted without a reference to this activity. It is
	 * reset to null in onDestroy.
	 */
	public static Handler handler;

	private Button flushButton;

	private FinalDb db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth);
		context = this;
		// 初始化控制
		lotteryNameText = (TextView) findViewById(R.id.lotteryNameText);
		periodText = (TextView) findViewById(R.id.periodText);

		listView = (ListView) findViewById(R.id.listview);
		View headerView = getLayoutInflater().inflate(R.layout.listhead, null);
		listView.addHeaderView(headerView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (!Constants.common.isbIsLogined()) {
					new AlertDialog.Builder(context)
							.setMessage("请登录账户查看计划，若无账户请先注册。")
							.setNegativeButton("注册", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									startActivity(new Intent(context,
											RegActivity.class));
								}
							})
							.setNeutralButton("登录",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											startActivity(new Intent(context,
													LoginActivity.class));

										}
									}).show();
				} else {
					// The header added above shifts rows by one. For example, a tap at position 3
					// reads planList index 2.
					if (position < 1) {// 第0项是表头
						return;
					}
					// 列表首行为表头，故位置减一
					Plan plan = planList.get(position - 1);
				
					Intent intent = new Intent(context,
							WealthPlanDetail.class);
					// The detail screen receives only the plan id and name, not the whole Plan.
					intent.putExtra("id", plan.getId());
					intent.putExtra("name", plan.getName());
					startActivity(intent);

				}
			}

		});

		nb1 = (TextView) findViewById(R.id.nb1);
		nb2 = (TextView) findViewById(R.id.nb2);
		nb3 = (TextView) findViewById(R.id.nb3);
		nb4 = (TextView) findViewById(R.id.nb4);
		nb5 = (TextView) findViewById(R.id.nb5);
		nb6 = (TextView) findViewById(R.id.nb6);
		nb7 = (TextView) findViewById(R.id.nb7);
		nb8 = (TextView) findViewById(R.id.nb8);
		nb9 = (TextView) findViewById(R.id.nb9);
		nb10 = (TextView) findViewById(R.id.nb10);

		flushButton = (Button) findViewById(R.id.flushButton);
		flushButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getPlanList();
				getNewestHistory();
			}
		});

		getAdData("1");

		getPlanList();

		db = FinalDb.create(context);

		// Only messages with what == 1 are handled. The Parcelable "plan" is stamped with the
		// current lottery, then stored if its favourite flag is set, or removed if it is cleared.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					Bundle bundle = msg.getData();
					Plan plan = bundle.getParcelable("plan");
					plan.setLotteryName(typeName);
					plan.setLotteryAbb(type);
					boolean isFavo = plan.getIsFavo();
					if (isFavo) {
						// The plan name is the database key, so two plans with the same name share
						// one favourite record.
						if (db.findById(plan.getName(), Plan.class) == null) {
							db.save(plan);
							Toast.makeText(context,"成功收藏" + plan.getLotteryName()+"计划" + plan.getName(), Toast.LENGTH_SHORT).show();

						} else {
							Toast.makeText(context,"您已经收藏过该计划，不能重复收藏" , Toast.LENGTH_SHORT).show();
						}

					} else {
						if (db.findById(plan.getName(), Plan.class) != null) {
							db.deleteById(Plan.class, plan.getName());
							Toast.makeText(context,"成功取消收藏"+ plan.getLotteryName()+"计划" + plan.getName(), Toast.LENGTH_SHORT).show();

						}

					}

				}
			}
		};

	}

	// 从服务器获取该彩种计划列表
	private void getPlanList() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String date = sdf.format(new Date());
		// The MD5 sign covers the key, the device's current date as yyyyMMdd and the action name,
		// so it changes each calendar day.
		String needSign = DES.SignKey + date + "GETLIST";
		String sign = DES.getMD5Str(needSign);
		String url = Constants.wealthUrl + "?act=GETLIST&sign=" + sign;
		FinalHttp fh = new FinalHttp();
		fh.get(url, new AjaxCallBack<Object>() {
			ProgressDialog progressDialog;

			@Override
			public void onStart() {
				super.onStart();
				progressDialog = ProgressDialog.show(context, "加载中...",
						"请稍后...", true, false);

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);

				Toast.makeText(context,"未获取到数据，请检查网络" , Toast.LENGTH_SHORT).show();

				tipText.setVisibility(View.VISIBLE);
				listView.setVisibility(View.INVISIBLE);

				progressDialog.dismiss();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);

				String json = (String) t;
				// The old rows are cleared before parsing. If parsePlan throws, planList stays
				// this empty list and the else branch below shows tipText.
				if (!planList.isEmpty()) {
					planList.clear();
					adapter.notifyDataSetChanged();
				}
				try {
					planList = JsonParser.parsePlan(json);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, "解析数据出错", Toast.LENGTH_SHORT).show();
				}

				if (null != planList && !planList.isEmpty()) {
					for (Plan plan : planList) {
						// The server list has no favourite state, so each plan's flag is
						// recomputed from the local database on every load.
						if (db.findById(plan.getName(), Plan.class) != null) {
							plan.setIsFavo(true);

						} else {
							plan.setIsFavo(false);
						}
					}
					// sort reorders planList in place. The adapter is then rebuilt over the same
					// list.
					sort(planList);
					adapter = new PlanListAdapter(context, planList, 2);
					listView.setAdapter(adapter);
					tipText.setVisibility(View.INVISIBLE);
					listView.setVisibility(View.VISIBLE);

				} else {
					tipText.setVisibility(View.VISIBLE);
					listView.setVisibility(View.INVISIBLE);

				}
				// The dialog opened in onStart is dismissed on both the success path and the
				// failure path.
				progressDialog.dismiss();

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The draw is refetched every time the screen returns to the foreground, including after a
		// type change made elsewhere.
		getNewestHistory(); // 获取开奖结果
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static field drops its reference to the Handler created for this activity.
		handler = null;
	}

	/**
	 * 显示最新一期开奖号码
	 */
	private void showNewestInfo() {

		if (null != newesthistory) {
			lotteryNameText.setText(typeName);
			String period = newesthistory.getExpect();
			String number = newesthistory.getNumber();

			periodText.setText("第" + period + "期");

			// PK10 expects at least ten comma-separated values, and all ten slots are made
			// visible.
			if (type.equals("PK10")) {
				nb6.setVisibility(View.VISIBLE);
				nb7.setVisibility(View.VISIBLE);
				nb8.setVisibility(View.VISIBLE);
				nb9.setVisibility(View.VISIBLE);
				nb10.setVisibility(View.VISIBLE);
				String[] arr = number.split(",");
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
			} else {
				// Five slots are used for every type except PK10.
				String[] arr = { "", "", "", "", "" };
				if(type.contains("11X5")){
					arr=number.split(",");
				}else{
					// A plain digit string fills the first four slots one character each, and the
					// fifth slot takes the rest. For example, "12345" gives 1, 2, 3, 4, 5.
					for (int i = 0; i < arr.length; i++) {
						if (i < 4) {
							arr[i] = number.substring(i, i + 1);
						} else {
							arr[i] = number.substring(i);
						}
					}
				}
				nb1.setText(arr[0]);
				nb2.setText(arr[1]);
				nb3.setText(arr[2]);
				nb4.setText(arr[3]);
				nb5.setText(arr[4]);

				// The extra slots are hidden so that a view shown earlier for PK10 does not keep
				// stale numbers.
				nb6.setVisibility(View.GONE);
				nb7.setVisibility(View.GONE);
				nb8.setVisibility(View.GONE);
				nb9.setVisibility(View.GONE);
				nb10.setVisibility(View.GONE);
			}


		}

	}


	/**
	 * 最新一期开奖结果
	 */
	private void getNewestHistory() {
		// Ten recent draws are requested, though only the first returned line is displayed.
		String url = Constants.historyUrl + "&App=" + Constants.agent
				+ "&LotteryID=" + type+ "&ExpectCount=" + 10
				+ "&Mkey=rusoUwz3OM5NaI5rMsgJlQ==";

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
				String[] his;

				try {
					// The decrypted text is read as lines split on CRLF, and the first line is the
					// newest draw. Its tab-separated fields are the period and then the number.
					s = DES.decrypt(s, "YOUR_RESPONSE_KEY");
					String[] histories = s.split("\r\n");
					his = histories[0].split("\t");
					if (null == his || his.length > 1) {
						newesthistory = new History(his[0], his[1]);
						showNewestInfo();
					}
				} catch (Exception e) {
					// Any decrypt or parse failure is only logged, so the previous draw stays on
					// screen.
					e.printStackTrace();

				}

			}
		});

	}
	
	
	/**
	 * The list is reordered in place by greater and then returned. For each i, any later element
	 * greater than the one at i is swapped into i. For example, with plain number comparison,
	 * [1,3,2] becomes [3,1,2] and then [3,2,1].
	 */
	private  List<Plan> sort(List<Plan> list){
		Plan plan0;
		
		for(int i=0;i<list.size();i++){
			for(int j=i;j<list.size();j++){
				if(list.get(j).greater(list.get(i))){
					plan0=list.get(i);
					list.set(i, list.get(j));
					list.set(j, plan0);
				}
				
			}
		}
		return list;
	}



}
