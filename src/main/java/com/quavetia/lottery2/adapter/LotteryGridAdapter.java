/*
 * Renders each Lottery as a radio button in list_item_lottery and keeps the selected index in the
 * shared static Constants.position. A row is checked when its position equals that index. Tapping
 * a row stores its position there and sends a what=2 message with the lottery's logo and name to
 * the handler of the screen named by from. The same adapter serves RankActivity and
 * HistoryActivity; any other from value updates the selection without sending a message.
 */
package com.quavetia.lottery2.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.RadioButton;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.activity.HistoryActivity;
import com.quavetia.lottery2.activity.RankActivity;
import com.quavetia.lottery2.entity.Lottery;
import com.quavetia.lottery2.util.Constants;

import java.util.List;

public class LotteryGridAdapter extends BaseAdapter implements ListAdapter{
	
	private List<Lottery> typeList;
	private LayoutInflater inflater;
	/**
	 * Must not be null, because the click handler calls equals on it against the literal activity
	 * names.
	 */
	private String from;
	
	public LotteryGridAdapter(Context context, List<Lottery> typeList, String from) {
		super();
		m_context = context;
		this.typeList = typeList;
		this.inflater = LayoutInflater.from(m_context);
		this.from = from;
	}

	private Context m_context;

	@Override
	public int getCount() {
		return typeList.size();
	}

	@Override
	public Object getItem(int position) {
		return typeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RadioButton lottery_radiobtn;

		if(null == convertView){
            convertView = inflater.inflate(R.layout.list_item_lottery, null);
            lottery_radiobtn = (RadioButton) convertView.findViewById(R.id.lottery_radiobtn);
			ViewCache viewCache = new ViewCache();
			viewCache.lottery_radiobtn  = lottery_radiobtn ;

            convertView.setTag(viewCache);
        }else{
        	ViewCache viewCache = (ViewCache)convertView.getTag();
        	lottery_radiobtn  = viewCache.lottery_radiobtn;
        }

		Lottery info = typeList.get(position);
		lottery_radiobtn.setText(info.getName());
		
		// The checked state is recomputed on every bind, so other rows lose their check only when
		// they are next rebound, e.g. after notifyDataSetChanged.
		lottery_radiobtn.setChecked(position == Constants.position);
		
		final int finalPosition = position;
		lottery_radiobtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Set before dispatching, so Constants.position already holds the new index while
				// the handler runs.
				Constants.position = finalPosition;
				
				Lottery lottery = typeList.get(finalPosition);
				
				Message msg = new Message();
				msg.what = 2;
				Bundle bundle = new Bundle();
				bundle.putString("logo", lottery.getLogo());
				bundle.putString("name", lottery.getName());
				msg.setData(bundle);
				// The target is picked by exact string match, e.g. "RankActivity" goes to
				// RankActivity.handler.
				if(from.equals("RankActivity")){
					RankActivity.handler.dispatchMessage(msg);
				}else if(from.equals("HistoryActivity")){
					HistoryActivity.handler.dispatchMessage(msg);
				}
			}
		});
		
		return convertView;
	}
	
	/**
	 * Holds the row's radio button and is stored as the row's tag.
	 */
	public final class ViewCache{
		public RadioButton lottery_radiobtn;
	}

}
