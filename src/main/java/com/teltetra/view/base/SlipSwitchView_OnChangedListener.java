package com.teltetra.view.base;

/**
 * Told the state of a SlipSwitchView each time the finger is lifted from it.
 */
public interface SlipSwitchView_OnChangedListener {
	void OnChanged(SlipSwitchView view, boolean checkState);
}
