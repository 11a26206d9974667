/*
 * Builds a swipeable guide inside a given LinearLayout: one stretched ImageView per resource id,
 * an optional custom last page, and a row of page markers at the bottom that follows the selected
 * page. The setters must be called before setData, because setData reads the listener, the marker
 * image and the last view while it builds the pages. Calling them later doesn't change the pager
 * already shown. Each setData call replaces all of the layout's children with a new pager and
 * marker row.
 */
package com.teltetra.view.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航页：在给定的LinearLayout中放一个可左右滑动的页面组，底部为页码标记，最后一页为setNavigationLastView的视图
 */
public class ImageBrowseUtils {
	private Context context;
	private LinearLayout layout;
	private View.OnClickListener navigationListener;
	private int markResId;
	private View lastView;

	public ImageBrowseUtils(Context context, LinearLayout layout) {
		this.context = context;
		this.layout = layout;
	}

	/** 各页的点击监听 */
	public void setNavigationListener(View.OnClickListener listener) {
		this.navigationListener = listener;
	}

	/** 页码标记图（选中状态为当前页） */
	public void setMarkResId(int resId) {
		this.markResId = resId;
	}

	public void setNavigationLastView(View view) {
		this.lastView = view;
	}

	/**
	 * type为"1"时data是图片资源id
	 */
	public void setData(String type, int[] data) {
		final List<View> pages = new ArrayList<View>();
		for (int i = 0; i < data.length; i++) {
			ImageView page = new ImageView(context);
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			// Any type other than "1" gives blank pages, which are still counted and marked.
			if (type.equals("1")) {
				page.setImageResource(data[i]);
			}
			pages.add(page);
		}
		// The custom last page gets a marker and the click listener, like the image pages.
		if (lastView != null) {
			pages.add(lastView);
		}
		final LinearLayout marks = new LinearLayout(context);
		// This is 5 dp in pixels; at density 2.0 it gives 10 px.
		int padding = (int) (5 * context.getResources().getDisplayMetrics().density);
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).setOnClickListener(navigationListener);
			ImageView mark = new ImageView(context);
			mark.setImageResource(markResId);
			mark.setPadding(padding, padding, padding, padding);
			// Only the first marker starts selected, matching the pager's first page.
			mark.setSelected(i == 0);
			marks.addView(mark);
		}

		ViewPager pager = new ViewPager(context);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Pages are built up front and kept in the list, and instantiateItem only attaches
				// them. A page view that already has a parent, such as a lastView still in another
				// layout, makes addView throw.
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < marks.getChildCount(); i++) {
					marks.getChildAt(i).setSelected(i == position);
				}
			}
		});

		FrameLayout frame = new FrameLayout(context);
		frame.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		FrameLayout.LayoutParams markParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// The markers sit 20 dp above the bottom edge, four times the padding.
		markParams.bottomMargin = padding * 4;
		frame.addView(marks, markParams);
		layout.removeAllViews();
		layout.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}
}
