/*
 * Shows the saved plans under a header row and keeps them in step with the local FinalDb store.
 * onResume refills the shared planList from the database each time the screen returns. The static
 * handler removes one plan on message 1, from the database first and then from the list the
 * adapter draws.
 */
package com.quavetia.lottery2.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.adapter.FavoPlanListAdapter;
import com.quavetia.lottery2.entity.Plan;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 收藏的计划
 */
public class FavoActivity extends BaseActivity {

	/**
	 * Static, so it can be reached without a reference to the activity; it holds null before
	 * onCreate and again after onDestroy.
	 */
	public static Handler handler;
	private ListView listView;
	private List<Plan> planList = new ArrayList<Plan>();
	private FavoPlanListAdapter adapter;
	private FinalDb db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favo);
		listView = (ListView) findViewById(R.id.listview);
		listView.addHeaderView(getLayoutInflater().inflate(R.layout.listhead_favo, null));
		adapter = new FavoPlanListAdapter(this, planList);
		listView.setAdapter(adapter);
		db = FinalDb.create(this);

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {// 取消收藏
					Plan plan = msg.getData().getParcelable("plan");
					// Deletes by the plan's name, so whichever stored plan has that name goes, and
					// planList.remove then drops the entry that Plan's equals matches.
					db.deleteById(Plan.class, plan.getName());
					planList.remove(plan);
					adapter.notifyDataSetChanged();
				}
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		planList.clear();
		planList.addAll(db.findAll(Plan.class));
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler = null;
	}
}
