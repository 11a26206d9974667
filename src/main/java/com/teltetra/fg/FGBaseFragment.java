/*
 * Base fragment for the tab framework: it holds the listener the activity notifies when this
 * fragment is on top of its tab, and can rebuild the activity's per-tab stacks.
 */
package com.teltetra.fg;

import com.teltetra.WWBaseFragment;

import java.util.ArrayList;

public class FGBaseFragment extends WWBaseFragment implements ICallListener {
	private IFGFragmentListener mListener;

	public IFGFragmentListener getFragmentListener() {
		return mListener;
	}

	public void setFragmentListener(IFGFragmentListener mListener) {
		this.mListener = mListener;
	}

	/**
	 * When the activity's list is null, creates one empty FragmentStack per tab tag;
	 * getTabTagList() must already be set.
	 */
	public void exceptionInit(FGBaseFragmentActivity activity) {
		if (activity.getFragmentStackArray() == null) {
			activity.setFragmentStackArray(new ArrayList<FragmentStack>());
			for (int i = 0; i < activity.getTabTagList().length; i++) {
				activity.getFragmentStackArray().add(new FragmentStack());
			}
		}
	}

	@Override
	public void call(int code, Object data) {

	}

}
