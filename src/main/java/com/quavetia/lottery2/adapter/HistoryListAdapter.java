/*
 * Binds lottery draw history entries to list rows, showing each entry's expect value and its
 * number reformatted into separate parts joined by double spaces. Row views are recycled: the two
 * TextViews are looked up once and kept in a ViewCache stored as the row's tag. The first list
 * element is never shown, because the count is one less than the list size and row position p
 * reads element p + 1.
 */
package com.quavetia.lottery2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.entity.History;

import java.util.List;

public class HistoryListAdapter extends BaseAdapter implements ListAdapter{
	
	private List<History> historyList;
	private LayoutInflater inflater;
	/**
	 * Game type; "PK10" and any value containing "11X5" split the number on commas in getView, and
	 * every other value splits it character by character.
	 */
	private String type;
	
	public HistoryListAdapter(Context context, List<History> historyList, String type) {
		super();
		m_context = context;
		this.historyList = historyList;
		this.inflater = LayoutInflater.from(m_context);
		this.type = type;
	}

	private Context m_context;

	@Override
	public int getCount() {
		// One less than the list size because getView reads element position + 1, so element 0 is
		// skipped; e.g. 10 entries give 9 rows.
		return historyList.size() - 1;
	}

	@Override
	public Object getItem(int position) {
		return historyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView expect;
		TextView number;

		// Only a fresh row is inflated and searched; a recycled row gets its TextViews back from
		// the ViewCache tag, so findViewById is not repeated on each scroll.
		if(null == convertView){
            convertView = inflater.inflate(R.layout.list_item_history, null);
            expect = (TextView) convertView.findViewById(R.id.expect);
            number = (TextView) convertView.findViewById(R.id.number);
			ViewCache viewCache = new ViewCache();
			viewCache.expect  = expect ;
			viewCache.number  = number ;
			
            convertView.setTag(viewCache);
        }else{
        	ViewCache viewCache = (ViewCache)convertView.getTag();
        	expect  = viewCache.expect;
        	number  = viewCache.number;
        }

		// Offset by one to match getCount skipping the first entry.
		History history = historyList.get(position + 1);
		expect.setText(history.getExpect());
		number.setText(history.getNumber());
		
		String numberStr = history.getNumber();
		//PK10
		if(type.equals("PK10")){
			String[] arr = numberStr.split(",");
			String text = "";
			for(int i = 0; i < arr.length; i++){
				text += arr[i] + "  ";
			}
			number.setText(text);
		}else{
			// Five default slots; for 11X5 types the array is replaced by the split result, so it
			// can hold any count of parts.
			String[] arr = {"","","","",""};
			if(type.contains("11X5")){
				arr = numberStr.split(",");
			}else{
				for(int i = 0; i < arr.length; i++){
					// The first four slots take one character each and the fifth takes the rest of
					// the string, e.g. "12345" gives "1  2  3  4  5  ".
					if(i < 4){
						arr[i] = numberStr.substring(i, i + 1);
					}else{
						arr[i] = numberStr.substring(i);
					}
				}
			}
			String text = "";
			for(int i = 0; i < arr.length; i++){
				text += arr[i] + "  ";
			}
			number.setText(text);
		}
		
		return convertView;
	}
	
	/**
	 * Per-row holder set as the view tag so recycled rows reuse their looked-up TextViews.
	 */
	public final class ViewCache{
		public TextView expect;
		public TextView number;
	}

}
