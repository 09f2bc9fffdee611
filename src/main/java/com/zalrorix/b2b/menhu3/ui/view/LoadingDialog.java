package com.zalrorix.b2b.menhu3.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A dialog that shows a progress spinner while data loads.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The spinner is built in code, so the dialog needs no layout resource.
		setContentView(new ProgressBar(getContext()));
	}
}
