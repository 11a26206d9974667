package com.lanlalor.qdodo.activity.mydevice;

import com.lanlalor.qdodo.BaseActivity;

/**
 * 
 * 去绑定
 * 
 */
public class GobonddeviceActivity extends BaseActivity {
}
