/*
 * Feeds a pager with image views, expecting the view list to be two longer than the image list so
 * the ends can wrap. Position 0 shows the last image, the final position shows the first image,
 * and every middle position shows image position-1, which lets the pager jump from a duplicate end
 * back to the real page.
 */
package com.teltetra.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class LoopPagerAdapter extends PagerAdapter {
	/**
	 * 图片控件集合，首尾各多一个用于循环
	 */
	private List imgViewList;
	private List imgList;

	public LoopPagerAdapter(List imgViewList, List imgList) {
		super();
		this.imgViewList = imgViewList;
		this.imgList = imgList;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ImageView imgView = (ImageView) imgViewList.get(position);
		container.removeView(imgView);
		imgView.setImageBitmap(null);
	}

	@Override
	public int getCount() {
		return imgViewList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Example with three images and five views: position 0 shows imgList[2], position 4 shows
		// imgList[0], and position 2 shows imgList[1].
		if (position == 0) {
			((ImageView) imgViewList.get(position))
					.setImageResource((Integer) imgList.get(imgList.size() - 1));
		} else if (position == imgViewList.size() - 1) {
			((ImageView) imgViewList.get(position))
					.setImageResource((Integer) imgList.get(0));
		} else {
			((ImageView) imgViewList.get(position))
					.setImageResource((Integer) imgList.get(position - 1));
		}
		container.addView((View) imgViewList.get(position));
		return imgViewList.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
}
