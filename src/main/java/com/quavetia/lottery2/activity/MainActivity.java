/*
 * Builds a tabbed home screen that hosts six child activities and switches between them from a row
 * of radio buttons. onCreate calls initTab to register each tab under a string tag, then init to
 * look up the buttons and attach click listeners that select tabs by those same tags. The tab host
 * and buttons are public static fields, so they outlive any single instance. A double press of the
 * back key within two seconds ends the process.
 */
package com.quavetia.lottery2.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.Toast;

import com.quavetia.lottery2.R;

public class MainActivity extends TabActivity{

	private static String TAG="MainActivity";
	
	/**
	 * Assigned in initTab; the click listeners from init read it when a button is pressed.
	 */
	public static TabHost tabHost;
	
	public static RadioButton toolbar_home;
	public static RadioButton main_tab_wealth;
	public static RadioButton toolbar_rank;
	public static RadioButton toolbar_history;
	public static RadioButton toolbar_info;
	public static RadioButton toolbar_favo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		initTab();
		init();
	}
	
	
	public void init(){

		toolbar_home=(RadioButton) findViewById(R.id.main_tab_home);
		main_tab_wealth=(RadioButton) findViewById(R.id.main_tab_wealth);
		toolbar_rank=(RadioButton) findViewById(R.id.main_tab_rank);
		toolbar_history=(RadioButton) findViewById(R.id.main_tab_history);
		toolbar_info=(RadioButton) findViewById(R.id.main_tab_info);
		toolbar_favo=(RadioButton) findViewById(R.id.main_tab_favo);
		
		toolbar_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tabHost.setCurrentTabByTag("home");
			}
		});
		main_tab_wealth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tabHost.setCurrentTabByTag("wealth");
			}
		});
		toolbar_rank.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The rank tab opens only once HomeActivity.type is non-null; otherwise the radio
				// selection is moved back to the home button and the current tab stays as it was.
				if(HomeActivity.type==null){
					Toast.makeText(MainActivity.this, "请先选择彩种", Toast.LENGTH_SHORT).show();
					toolbar_home.setChecked(true);
					toolbar_rank.setChecked(false);
				}else{
					tabHost.setCurrentTabByTag("rank");
				}
			}
		});
		toolbar_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tabHost.setCurrentTabByTag("history");
			}
		});
		toolbar_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tabHost.setCurrentTabByTag("info");
			}
		});
		toolbar_favo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tabHost.setCurrentTabByTag("favo");
			}
		});
	}
	
	public void initTab(){
		tabHost =getTabHost();
		// Each tag string here must match the one passed to setCurrentTabByTag in init, or that
		// button selects nothing.
		tabHost.addTab(tabHost.newTabSpec("home").setIndicator("home").setContent(new Intent(this, HomeActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("wealth").setIndicator("wealth").setContent(new Intent(this, WealthActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("rank").setIndicator("rank").setContent(new Intent(this, RankActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("history").setIndicator("history").setContent(new Intent(this,HistoryActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("info").setIndicator("info").setContent(new Intent(this,NewsWeb.class)));
		tabHost.addTab(tabHost.newTabSpec("favo").setIndicator("favo").setContent(new Intent(this,FavoActivity.class)));
		
		// Index 0 is "home" because it was added first.
		tabHost.setCurrentTab(0);
	}
	/**
	 * Starting at 0 makes the first back press always show the toast, since the current time minus
	 * 0 far exceeds 2000.
	 */
	private long exitTime = 0;
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 两秒内连按两次返回键退出程序
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a press at t shows the toast; a second press at t+1500 exits, while one at
			// t+2500 shows the toast again and resets the timer.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			// Consuming the back key-down stops the default back handling from closing the
			// activity.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	
}
