/*
 * Turns lists of image URLs and links into clickable banner views for a carousel that can cycle
 * without end. getView builds a fresh ImageView and fetches its bitmap on a new background thread.
 * It posts the bitmap back through the handler, and a click opens the link at the same index. With
 * the infinite loop on, every position folds back onto the lists by modulo.
 */
package com.quavetia.lottery2.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * 轮播广告图片
 */
public class ImagePagerAdapter extends BaseAdapter {

	private Context context;
	private List<String> imageUrlList;
	private List<String> linkUrlArray;
	private boolean isInfiniteLoop;
	/**
	 * A Handler created with no arguments binds to the thread that builds the adapter, so the
	 * adapter must be built on the main thread for setImageBitmap to run there.
	 */
	private Handler handler = new Handler();

	public ImagePagerAdapter(Context context, List<String> imageUrlList, List<String> urllist, List<String> urlTitlesList) {
		this.context = context;
		this.imageUrlList = imageUrlList;
		this.linkUrlArray = urllist;
	}

	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE lets a container move forward practically without end, while
		// getPosition maps each position back into the list.
		return isInfiniteLoop ? Integer.MAX_VALUE : imageUrlList.size();
	}

	// 无限循环时的真实位置
	private int getPosition(int position) {
		// Example: with 3 images, position 7 gives 7 % 3 = 1, the second image; the list must not
		// be empty, or the modulo throws ArithmeticException.
		return position % imageUrlList.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrlList.get(getPosition(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		final ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		final String imageUrl = imageUrlList.get(getPosition(position));
		// The link list is read at the same folded index, so it needs at least as many entries as
		// the image list.
		final String linkUrl = linkUrlArray.get(getPosition(position));
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = new URL(imageUrl).openStream()) {
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					handler.post(new Runnable() {
						@Override
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
			}
		});
		return imageView;
	}
}
