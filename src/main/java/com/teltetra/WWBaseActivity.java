package com.teltetra;

import android.app.Activity;

/**
 * Base of the plain activities; ExchangeBase takes one as the context of a request.
 */
public class WWBaseActivity extends Activity {
}
