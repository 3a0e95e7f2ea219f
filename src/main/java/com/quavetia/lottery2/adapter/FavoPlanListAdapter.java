/*
 * Binds a list of Plan objects to list_item_favoplan rows. Each row shows a lottery icon, the
 * name, the zhong, gua and accuracy figures, and a favourite button. Row views are recycled
 * through a ViewCache stored as the row's tag, so findViewById runs only when a row is first
 * inflated. Tapping the favourite button hands that row's Plan to FavoActivity.handler as a what=1
 * message.
 */
package com.quavetia.lottery2.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.activity.FavoActivity;
import com.quavetia.lottery2.entity.Plan;
import com.quavetia.lottery2.util.CommonUtils;

import java.util.List;

public class FavoPlanListAdapter extends BaseAdapter implements ListAdapter{
	
	/**
	 * Stored by reference from the constructor, so changes the caller makes to this list appear
	 * here after notifyDataSetChanged.
	 */
	private List<Plan> planList;
	private LayoutInflater inflater;
	
	public FavoPlanListAdapter(Context context, List<Plan> planList) {
		super();
		m_context = context;
		this.planList = planList;
		this.inflater = LayoutInflater.from(m_context);
	}

	private Context m_context;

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
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView serno ;
		TextView name;
		TextView zhong;
		TextView gua;
		TextView accuracy;
		ImageView isfavo;

		// A null convertView means no recycled row is available, so a new one is inflated and its
		// children are cached in the tag. Otherwise the tag is read back, which assumes every
		// recycled row was built by this branch.
		if(null == convertView){
            convertView = inflater.inflate(R.layout.list_item_favoplan, null);
            serno = (ImageView) convertView.findViewById(R.id.serno);
            name = (TextView) convertView.findViewById(R.id.name);
            zhong = (TextView) convertView.findViewById(R.id.zhong);
            gua = (TextView) convertView.findViewById(R.id.gua);
            accuracy = (TextView) convertView.findViewById(R.id.accuracy);
            isfavo = (ImageView) convertView.findViewById(R.id.isfavo);
			ViewCache viewCache = new ViewCache();
			viewCache.serno  = serno ;
			viewCache.name  = name ;
			viewCache.zhong  = zhong ;
			viewCache.gua  = gua ;
			viewCache.accuracy  = accuracy ;
			viewCache.isfavo  = isfavo ;
			
            convertView.setTag(viewCache);
        }else{
        	ViewCache viewCache = (ViewCache)convertView.getTag();
        	serno  = viewCache.serno;
        	name  = viewCache.name;
        	zhong  = viewCache.zhong;
        	gua  = viewCache.gua;
        	accuracy  = viewCache.accuracy;
        	isfavo  = viewCache.isfavo;
        }

		final Plan plan = planList.get(position);
		// The icon resource is chosen from the lowercased lottery abbreviation, so getLotteryAbb
		// must not be null or toLowerCase throws.
		serno.setBackgroundResource(CommonUtils.getImageResourceId(plan.getLotteryAbb().toLowerCase()));
		name.setText(plan.getName());
		zhong.setText(plan.getZhong());
		gua.setText(plan.getGua());
		// A percent sign is appended to the raw value, e.g. an accuracy of 85 shows as "85%".
		accuracy.setText(plan.getAccuracy() + "%");
		// The favourite button always shows the collected drawable; this adapter has no
		// unfavourited look.
		isfavo.setBackgroundResource(R.drawable.btn_collected);
		
		// A new listener is set on every bind, so a recycled button reports the plan now at this
		// position, not the one the row was first built for. dispatchMessage runs the handler's
		// callback at once on this thread instead of queuing the message.
		isfavo.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 1;
				Bundle bundle = new Bundle();
				bundle.putParcelable("plan", plan);
				msg.setData(bundle);
				FavoActivity.handler.dispatchMessage(msg);
			}
		});
		
		return convertView;
	}
	
	/**
	 * Holds one row's child views and is stored as that row's tag.
	 */
	public final class ViewCache{
		public ImageView serno;
		public TextView name;
		public TextView zhong;
		public TextView gua;
		public TextView accuracy;
		public ImageView isfavo;
	}

}
