/*
 * Shows each Lottery as a list_item row with its name and a logo drawable looked up from the
 * lowercased logo key. On every bind the screen width is read, and the logo is resized to a square
 * whose side is a quarter of that width minus 30 pixels. Child views are reused through a
 * ViewCache tag.
 */
package com.quavetia.lottery2.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.entity.Lottery;
import com.quavetia.lottery2.util.CommonUtils;

import java.util.List;

public class TypeListAdapter extends BaseAdapter implements ListAdapter{
	
	private List<Lottery> typeList;
	private LayoutInflater inflater;
	
	public TypeListAdapter(Context context, List<Lottery> typeList) {
		super();
		m_context = context;
		this.typeList = typeList;
		this.inflater = LayoutInflater.from(m_context);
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
		TextView textView;
		ImageView imageView;

		// A null convertView gets a new row with a ViewCache tag, and the else branch reads that
		// tag back from recycled rows.
		if(null == convertView){
            convertView = inflater.inflate(R.layout.list_item, null);
            textView = (TextView) convertView.findViewById(R.id.textView);
            imageView = (ImageView) convertView.findViewById(R.id.imageView);
			ViewCache viewCache = new ViewCache();
			viewCache.textView  = textView ;
			viewCache.imageView  = imageView ;

            convertView.setTag(viewCache);
        }else{
        	ViewCache viewCache = (ViewCache)convertView.getTag();
        	textView  = viewCache.textView;
        	imageView  = viewCache.imageView;
        }

		Lottery info = typeList.get(position);
		textView.setText(info.getName());
		// getLogo must not be null, since it is lowercased before the resource lookup.
		imageView.setBackgroundResource(CommonUtils.getImageResourceId(info.getLogo().toLowerCase()));
		
		// The display metrics are queried again for each row; nothing keeps the width between
		// calls.
		WindowManager wm = (WindowManager) m_context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		int width = outMetrics.widthPixels;
		
		// This cast works only if the image view's parent in list_item is a RelativeLayout.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
		// Integer division truncates, e.g. a 1080-pixel-wide screen gives (1080 - 30) / 4 = 262,
		// dropping the .5.
		lp.height = (width - 30) / 4;
		lp.width = (width - 30) / 4;
		imageView.setLayoutParams(lp);
		
		return convertView;
	}
	
	/**
	 * Holds the row's text and image views and is stored as the row's tag.
	 */
	public final class ViewCache{
		public TextView textView;
		public ImageView imageView;
	}

}
