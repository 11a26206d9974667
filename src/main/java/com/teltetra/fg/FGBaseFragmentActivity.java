/*
 * Gives each tab of a FragmentTabHost its own stack of fragments. init names the tabs and creates
 * one FragmentStack per class in tab order, so the current tab index picks both the tag and the
 * stack. toNextFragment pushes a fragment onto the current tab's stack and adds it through that
 * stack's FragmentManager with a back-stack entry; popBackStack and the back key undo one such
 * step. After each change, the listener of the current top fragment is told through onResume or
 * onActivityResult. When the stack is empty, the tab's root fragment is told instead.
 */
package com.teltetra.fg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.teltetra.WWBaseFragmentActivity;

import java.util.ArrayList;

public class FGBaseFragmentActivity extends WWBaseFragmentActivity implements
		ICallListener {
	private FragmentTabHost mTabHost;
	private Class[] fragmentArray;
	private String[] tabTagList;
	/**
	 * One FragmentStack per tab, indexed by tab position.
	 */
	private ArrayList fragmentStackArray;
	private ArrayList footTabList;
	/**
	 * Null until setCustomAnim; after that it holds the enter, exit, popEnter and popExit
	 * animation ids used by toNextFragment.
	 */
	private int[] customAnim;

	public ArrayList getFragmentStackArray() {
		return fragmentStackArray;
	}

	public void setFragmentStackArray(ArrayList fragmentStackArray) {
		this.fragmentStackArray = fragmentStackArray;
	}

	/**
	 * Must run before the other methods, since the host, stacks and tags are all set here. Tab i
	 * gets the tag "tab" + (i + 1), so three classes give "tab1", "tab2" and "tab3".
	 */
	public void init(FragmentTabHost mTab, ArrayList foot_tab_list,
			Class[] classes) {
		this.mTabHost = mTab;
		this.footTabList = foot_tab_list;
		this.fragmentArray = classes;

		fragmentStackArray = new ArrayList<FragmentStack>();
		tabTagList = new String[fragmentArray.length];
		try {
			for (int i = 0; i < fragmentArray.length; i++) {
				tabTagList[i] = "tab" + (i + 1);
				fragmentStackArray.add(new FragmentStack());
				// The instance is made only to test its type, so each class needs an accessible
				// no-argument constructor. A class that throws ends the loop, and the later
				// classes get no tag and no stack. A class that is not an FGBaseFragment still
				// gets a tag and a stack, but no tab.
				if (fragmentArray[i].newInstance() instanceof FGBaseFragment) {
					mTabHost.addTab(
							mTabHost.newTabSpec(tabTagList[i]).setIndicator(
									new View(this)), fragmentArray[i], null);
				}
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// 移除保存的fragment状态，避免重建时恢复旧的fragment
			savedInstanceState.remove("android:support:fragments");
		}
	}

	@Override
	public void call(int code, Object data) {

	}

	/**
	 * Passes the result to the fragment on top of the current tab, or to the tab's root fragment
	 * when the stack is empty.
	 */
	public void activityResultListener(int requestCode, int resultCode,
			Intent data) {
		IFGFragmentListener listener = getPopBackListener();
		if (listener != null)
			listener.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 按键消息处理
	 */
	public boolean keyDownListener(int keyCode, KeyEvent event) {
		// A first back press (not an auto-repeat) on a non-empty stack pops one fragment and
		// returns false. Every other case, other keys included, returns true.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (((FragmentStack) fragmentStackArray.get(mTabHost
					.getCurrentTab())).getFragmentSize() > 0) {
				popBackStack();
				return false;
			} else {
				return true;
			}
		}
		return true;
	}

	/**
	 * With an empty stack, the root fragment is found by the tag init gave the tab; otherwise the
	 * top of the stack is used. Either fragment's listener may be null.
	 */
	public IFGFragmentListener getPopBackListener() {
		FGBaseFragment fragment = null;
		if (((FragmentStack) fragmentStackArray.get(mTabHost.getCurrentTab()))
				.getFragmentSize() == 0) {
			fragment = (FGBaseFragment) this.getSupportFragmentManager()
					.findFragmentByTag(tabTagList[mTabHost.getCurrentTab()]);
			return fragment.getFragmentListener();
		} else {
			fragment = ((FragmentStack) fragmentStackArray.get(mTabHost
					.getCurrentTab())).currentfragment();
			return fragment.getFragmentListener();
		}

	}

	/**
	 * Does nothing on an empty stack. Otherwise it pops the top fragment and calls onResume on the
	 * new top, or on the root.
	 */
	public void popBackStack() {
		int currentTab = mTabHost.getCurrentTab();
		if (((FragmentStack) fragmentStackArray.get(currentTab))
				.getFragmentSize() > 0) {
			((FragmentStack) fragmentStackArray.get(currentTab))
					.popfragment(((FragmentStack) fragmentStackArray
							.get(currentTab)).currentfragment());
			IFGFragmentListener listener = getPopBackListener();
			if (listener != null) {
				listener.onResume();
			}
		}
	}

	/**
	 * Unlike popBackStack(), this calls currentfragment() on the stack as it is, so the current
	 * tab must hold at least one fragment. The result goes to onActivityResult, not onResume.
	 */
	public void popBackStack(Object... result) {
		int currentTab = mTabHost.getCurrentTab();
		((FragmentStack) fragmentStackArray.get(currentTab))
				.popfragment(((FragmentStack) fragmentStackArray
						.get(currentTab)).currentfragment());
		IFGFragmentListener listener = getPopBackListener();
		if (listener != null)
			listener.onActivityResult(result);

	}

	/**
	 * 添加fragment到Fragmentstack
	 */
	public void toNextFragment(FGBaseFragment fragment, int id) {

		// The push comes before add so that currentfragment() returns this fragment.
		// addToBackStack makes the entry that FragmentStack.popfragment later removes with
		// popBackStack.
		int currentTabid = mTabHost.getCurrentTab();
		FragmentTransaction transaction = ((FragmentStack) fragmentStackArray
				.get(currentTabid)).getFragmentManager().beginTransaction();
		if (customAnim == null) {
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		} else {
			transaction.setCustomAnimations(customAnim[0], customAnim[1],
					customAnim[2], customAnim[3]);
		}
		((FragmentStack) fragmentStackArray.get(currentTabid))
				.pushfragment(fragment);
		transaction.add(id,
				((FragmentStack) fragmentStackArray.get(currentTabid))
						.currentfragment());
		transaction.addToBackStack(null);
		transaction.commit();
		IFGFragmentListener listener = getPopBackListener();
		if (listener != null) {
			listener.onResume();
		}
	}

	/**
	 * Same steps as the two-argument form; the arguments are set after the push and before the add
	 * is committed.
	 */
	public void toNextFragment(FGBaseFragment fragment, int id, Bundle b) {

		int currentTabid = mTabHost.getCurrentTab();
		FragmentTransaction transaction = ((FragmentStack) fragmentStackArray
				.get(currentTabid)).getFragmentManager().beginTransaction();
		if (customAnim == null) {
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		} else {
			transaction.setCustomAnimations(customAnim[0], customAnim[1],
					customAnim[2], customAnim[3]);
		}
		((FragmentStack) fragmentStackArray.get(currentTabid))
				.pushfragment(fragment);
		if (b != null) {
			((FragmentStack) fragmentStackArray.get(currentTabid))
					.currentfragment().setArguments(b);
		}
		transaction.add(id,
				((FragmentStack) fragmentStackArray.get(currentTabid))
						.currentfragment());
		transaction.addToBackStack(null);
		transaction.commit();
		IFGFragmentListener listener = getPopBackListener();
		if (listener != null)
			listener.onResume();
	}

	public String[] getTabTagList() {
		return tabTagList;
	}

	/**
	 * 设置页卡选择
	 */
	public void setFootBtnSelect(int i) {
		// Only view i is marked selected and tab i is shown. An i outside the list deselects every
		// view and leaves the tab unchanged.
		for (int j = 0; j < footTabList.size(); j++) {
			if (j == i) {
				((View) footTabList.get(j)).setSelected(true);
				mTabHost.setCurrentTab(j);

			} else {
				((View) footTabList.get(j)).setSelected(false);
			}
		}
	}

	/**
	 * 设置自定义动画效果
	 */
	public void setCustomAnim(int enter, int exit, int popEnter, int popExit) {
		// The values apply to every later toNextFragment call.
		customAnim = new int[] { enter, exit, popEnter, popExit };
	}

}
