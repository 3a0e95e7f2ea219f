/*
 * Shows a list of string maps as list_item_plandetail rows. Each row uses the map's "wanfa" value
 * as its label and has a copy button. Pressing the button puts the same map's "touzhuhao" value on
 * the system clipboard as plain text and shows a short toast. Rows are recycled through a
 * ViewCache tag that holds the text view and the button.
 */
package com.quavetia.lottery2.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.quavetia.lottery2.R;

import java.util.List;
import java.util.Map;

public class JhDetailListAdapter extends BaseAdapter implements ListAdapter{
	
	private LayoutInflater inflater;
	private Context m_context;
	/**
	 * Each row reads "wanfa" for display and "touzhuhao" for copying; a map that lacks a key
	 * yields null for it.
	 */
	private List<Map<String, String>> list;
	
	public JhDetailListAdapter(Context context, List<Map<String, String>> list) {
		super();
		m_context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(m_context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		Button copyButton;

		// Only a freshly inflated row gets a ViewCache tag, and the else branch relies on every
		// recycled row having one.
		if(null == convertView){
            convertView = inflater.inflate(R.layout.list_item_plandetail, null);
            textView = (TextView) convertView.findViewById(R.id.textView);
            copyButton = (Button) convertView.findViewById(R.id.copyButton);
			ViewCache viewCache = new ViewCache();
			viewCache.textView  = textView;
			viewCache.copyButton  = copyButton;

            convertView.setTag(viewCache);
        }else{
        	ViewCache viewCache = (ViewCache)convertView.getTag();
        	textView  = viewCache.textView;
        	copyButton  = viewCache.copyButton;
        }

		String planName = list.get(position).get("wanfa");
		textView.setText(planName);
		
		// The listener looks the entry up again by index when tapped, so it copies whatever map is
		// at that index at click time.
		final int finalPosition = position;
		copyButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				//复制投注号到剪切板
		        ClipboardManager cmb = (ClipboardManager)m_context.getSystemService(Context.CLIPBOARD_SERVICE);
		        // "text" is only the clip's label; the content pasted elsewhere is the touzhuhao
		        // string.
		        ClipData myClip = ClipData.newPlainText("text", list.get(finalPosition).get("touzhuhao"));
		        cmb.setPrimaryClip(myClip);
				Toast.makeText(m_context, "已成功复制到剪切板", Toast.LENGTH_SHORT).show();
			}
		});
		return convertView;
	}
	
	public final class ViewCache{
		public TextView textView;
		public Button copyButton;
	}

}
