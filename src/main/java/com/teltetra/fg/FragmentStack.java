/*
 * Keeps one tab's fragments last-in first-out, together with the FragmentManager whose back stack
 * mirrors them. Each pop removes the fragment here and pops one back-stack entry, so
 * setFragmentManager must come before any pop.
 */
package com.teltetra.fg;

import android.support.v4.app.FragmentManager;

import java.util.Stack;

public class FragmentStack {
	private Stack mfragmentStack;
	private FragmentManager fm;

	/**
	 * 存放fragment的实例
	 */
	public FragmentStack() {
		mfragmentStack = new Stack<FGBaseFragment>();
	}

	public void setFragmentManager(FragmentManager fm) {
		this.fm = fm;
	}

	public FragmentManager getFragmentManager() {
		return this.fm;
	}

	/**
	 * 压入fragment
	 */
	public void pushfragment(FGBaseFragment fragment) {
		mfragmentStack.add(fragment);
	}

	public int getFragmentSize() {
		return mfragmentStack.size();
	}

	/**
	 * 获取最顶层fragment
	 */
	public FGBaseFragment currentfragment() {

		// On an empty stack lastElement throws NoSuchElementException, so check getFragmentSize
		// first.
		return (FGBaseFragment) mfragmentStack
				.lastElement();
	}

	/**
	 * 除了具体参数意外的全部弹出
	 */
	public void popAllfragmentExceptOne(Class c) {
		while (true) {
			FGBaseFragment currentfragment = mfragmentStack.isEmpty() ? null
					: currentfragment();
			if (currentfragment == null) {
				break;
			}
			// The class must match exactly, so a subclass of c does not stop the loop. With [A, B,
			// C] and c = A, C is popped and then B.
			if (currentfragment.getClass().equals(c)) {
				break;
			}
			popfragment(currentfragment);
		}
	}

	/**
	 * 弹出一个fragment
	 */
	public void popfragment(FGBaseFragment fragment) {
		if (fragment != null) {
			mfragmentStack.remove(fragment);
			fm.popBackStack();
		}

	}
}
