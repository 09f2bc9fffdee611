/*
 * Launches the app by logging the remembered user in through LoginUtil. It adds the circle
 * fragment to the content view only on a first start, since after recreation the fragment manager
 * restores the existing one.
 */
package com.zalrorix.b2b.menhu3.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalrorix.b2b.menhu3.ui.fragment.CricleMainFragment;
import com.zalrorix.b2b.menhu3.ui.util.LoginUtil;

/**
 * The launcher: logs the remembered user in and shows the circle.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoginUtil.autoLogin(this);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new CricleMainFragment()).commit();
		}
	}
}
