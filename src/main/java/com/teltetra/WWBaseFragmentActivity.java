package com.teltetra;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the fragment activities; ExchangeBase takes one as the context of a request.
 */
public class WWBaseFragmentActivity extends FragmentActivity {
}
