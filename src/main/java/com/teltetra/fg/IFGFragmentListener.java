package com.teltetra.fg;

/**
 * What a tab's fragment hears from FGBaseFragmentActivity: results (requestCode, resultCode, data) and being on top again.
 */
public interface IFGFragmentListener {
	void onActivityResult(Object... obj);

	void onResume();
}
