package com.lanlalor.qdodo.viewbase;

import android.app.Activity;
import android.view.View.OnClickListener;

import com.lanlalor.qdodo.R;

/**
 * Bottom menu to take a photo or pick one from the album; both go to the caller's listener.
 */
public class PhotoPickPopup extends CustomPopup {

	public PhotoPickPopup(Activity context, OnClickListener clickListener) {
		super(context, R.layout.photopickpopup);
		bind(R.id.photo_camera_button, clickListener);
		bind(R.id.photo_album_button, clickListener);
		bind(R.id.cancel, new CustomPopupDismissListener(this));
	}
}
