/*
 * Rewinds the player to the start each time playback completes. The stored activity is not used
 * here.
 */
package com.lanlalor.qdodo.activity.login;

import android.media.MediaPlayer;

 class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
	 final TwodimeCodeActivity activity;
	 
	  LoopCompletionListener(TwodimeCodeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		player.seekTo(0);
	}
}
