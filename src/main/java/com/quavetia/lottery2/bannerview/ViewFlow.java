/*
 * A carousel view that lays its children side by side, each one view wide, shifted so that the
 * selected position sits at zero. setSelection builds a window of views around the chosen
 * position, reusing those already loaded, and requests a layout. onLayout then places each view by
 * its distance from the current position. The autoFlow runnable advances the selection by one
 * every timeSpan milliseconds until the view is detached.
 */
package com.quavetia.lottery2.bannerview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 轮播广告：显示选中位置的视图，两侧各预载mSideBuffer个，定时切到下一个
 */
public class ViewFlow extends AdapterView<Adapter> {

	private Adapter mAdapter;
	private int mCurrentPosition;
	private int mSideBuffer = 2;
	private long timeSpan = 3000;
	/**
	 * Maps adapter position to its view and holds only the positions of the current window.
	 */
	private SparseArray<View> mLoadedViews = new SparseArray<View>();
	private Handler handler = new Handler();

	private Runnable autoFlow = new Runnable() {
		@Override
		public void run() {
			// Past the adapter's last item the window keeps only earlier views, so getSelectedView
			// returns null.
			setSelection(mCurrentPosition + 1);
			handler.postDelayed(this, timeSpan);
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	public void setmSideBuffer(int sideBuffer) {
		mSideBuffer = sideBuffer;
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void startAutoFlowTimer() {
		// Removing first keeps repeated calls from stacking several timers that would each advance
		// the selection.
		handler.removeCallbacks(autoFlow);
		handler.postDelayed(autoFlow, timeSpan);
	}

	@Override
	protected void onDetachedFromWindow() {// 界面关闭时停止轮播
		super.onDetachedFromWindow();
		handler.removeCallbacks(autoFlow);
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {// 视图在setSelection时载入
		mAdapter = adapter;
		mLoadedViews.clear();
		removeAllViewsInLayout();
	}

	@Override
	public View getSelectedView() {
		return mLoadedViews.get(mCurrentPosition);
	}

	@Override
	public void setSelection(int position) {
		mCurrentPosition = position;
		SparseArray<View> loaded = new SparseArray<View>();
		removeAllViewsInLayout();
		// Example: with a count of 10, position 5 and mSideBuffer 2, this loads positions 3 to 7;
		// at position 0 it loads 0 to 2.
		int last = Math.min(mAdapter.getCount() - 1, position + mSideBuffer);
		for (int i = Math.max(0, position - mSideBuffer); i <= last; i++) {
			View view = mLoadedViews.get(i);
			if (view == null) {
				view = mAdapter.getView(i, null, this);
			}
			loaded.put(i, view);
			addViewInLayout(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
		}
		// Views outside the new window drop out of the map here, so moving back to them rebuilds
		// them through the adapter.
		mLoadedViews = loaded;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < mLoadedViews.size(); i++) {
			// Example: with a width of 480, the view at position 3 while position 5 is current
			// starts at (3 - 5) * 480 = -960, two widths left of the screen.
			int left = (mLoadedViews.keyAt(i) - mCurrentPosition) * (r - l);
			mLoadedViews.valueAt(i).layout(left, 0, left + r - l, b - t);
		}
	}
}
