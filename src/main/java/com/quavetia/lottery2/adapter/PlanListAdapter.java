/*
 * Lists Plan objects in list_item_plan rows with a 1-based rank, name, zhong, gua, accuracy and a
 * favourite checkbox. Favourite state is kept in mChecked, which the constructor seeds from each
 * plan's getIsFavo, and rows are bound from it. Toggling a checkbox updates both mChecked and the
 * Plan. It then sends a what=1 message with the plan to WealthActivity.handler when from is 2, or
 * to RankActivity.handler otherwise. The from value also decides how the name is formatted.
 */
package com.quavetia.lottery2.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.activity.RankActivity;
import com.quavetia.lottery2.activity.WealthActivity;
import com.quavetia.lottery2.entity.Plan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlanListAdapter extends BaseAdapter implements ListAdapter{
	
	private List<Plan> planList;
	private LayoutInflater inflater;
	/**
	 * A value of 1 shows the plain name; 2 appends the issue number and routes favourite messages
	 * to WealthActivity.
	 */
	private int from;
	
	public PlanListAdapter(Context context, List<Plan> planList, int from) {
		super();
		m_context = context;
		this.planList = planList;
		this.from = from;
		this.inflater = LayoutInflater.from(m_context);
		// Holds one flag per plan in list order, and getView indexes both lists by position, so it
		// must stay the same length as planList.
		mChecked = new ArrayList<Boolean>();
		for(Plan plan : planList){
			mChecked.add(plan.getIsFavo());
		}
	}

	private Context m_context;
	

 	/**
 	 * Rows stored under the position they were inflated for.
 	 */
 	HashMap<Integer, View> map = new HashMap<Integer, View>();

 	List<Boolean> mChecked ;
	
	@Override
	public int getCount() {
		return planList.size();
	}

	@Override
	public Object getItem(int position) {
		return planList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView serno ;
		TextView name;
		TextView zhong;
		TextView gua;
		TextView accuracy;
		CheckBox isfavo;

		View matchedView = null;
		// The map only ever receives Integer keys, so this String lookup returns null, and each
		// call inflates a new row and stores it under its position.
		if(map.get("arg0") == null){
            convertView = inflater.inflate(R.layout.list_item_plan, null);
            serno = (TextView) convertView.findViewById(R.id.serno);
            name = (TextView) convertView.findViewById(R.id.name);
            zhong = (TextView) convertView.findViewById(R.id.zhong);
            gua = (TextView) convertView.findViewById(R.id.gua);
            accuracy = (TextView) convertView.findViewById(R.id.accuracy);
            isfavo = (CheckBox) convertView.findViewById(R.id.isfavo);
            
			ViewCache viewCache = new ViewCache();
			viewCache.serno  = serno;
			viewCache.name  = name;
			viewCache.zhong  = zhong;
			viewCache.gua  = gua;
			viewCache.accuracy  = accuracy;
			viewCache.isfavo  = isfavo;

			// The listener is built for the position being inflated and keeps that index for as
			// long as the row exists.
			final int finalPosition = position;
			
			map.put(finalPosition, convertView);
            
            isfavo.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					CheckBox cb = (CheckBox)v;
					boolean checked = cb.isChecked();
					
					// The flag is recorded first, so a later rebind of this row shows the toggled
					// state and not the constructor's value.
					mChecked.set(finalPosition, checked);
					
					Plan plan = planList.get(finalPosition);
					
					Message msg = new Message();
					msg.what = 1;
					Bundle bundle = new Bundle();
					// The plan itself is updated as well, so the handler receives it carrying the
					// new favourite flag.
					plan.setIsFavo(checked);
					bundle.putParcelable("plan", plan);
					msg.setData(bundle);
					(from == 2 ? WealthActivity.handler : RankActivity.handler).dispatchMessage(msg);
				}
			});
            convertView.setTag(viewCache);
        }else{
        	matchedView = map.get(position);
        	ViewCache viewCache = (ViewCache)matchedView.getTag();
        	serno  = viewCache.serno;
        	name  = viewCache.name;
        	zhong  = viewCache.zhong;
        	gua  = viewCache.gua;
        	accuracy  = viewCache.accuracy;
        	isfavo  = viewCache.isfavo;
        	
        	convertView = matchedView;
        }

		Plan plan = planList.get(position);
		// The rank is position plus one, e.g. position 0 shows "1".
		serno.setText("" + (position + 1));
		if(from == 1){
			name.setText(plan.getName());
		}else if(from == 2){
			// For example, a plan named A with expect 123 shows "A[123期]". For a from value other
			// than 1 or 2 the name keeps the inflated layout's text.
			name.setText(plan.getName() + "[" + plan.getExpect() + "期]");
		}
		zhong.setText(plan.getZhong());
		gua.setText(plan.getGua());
		accuracy.setText(plan.getAccuracy() + "%");
		// The checkbox is set from mChecked rather than the plan, so it reflects the last toggle
		// recorded in this adapter.
		isfavo.setChecked(mChecked.get(position));
		
		return convertView;
	}
	
	public final class ViewCache{
		public TextView serno;
		public TextView name;
		public TextView zhong;
		public TextView gua;
		public TextView accuracy;
		public CheckBox isfavo;
	}

}
