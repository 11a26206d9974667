// Stand-in for ShareSDK's entry class (cn.sharesdk.framework.ShareSDK), the third-party sign-in service.
// There is no service to connect to here, so there is nothing to set up; see Platform.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/** The service would load its platform keys here; the stand-in has none to load. */
	public static void initSDK(Context context) {
	}
}
