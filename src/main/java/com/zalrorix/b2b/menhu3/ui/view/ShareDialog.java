/*
 * Share dialog offering weibo, SMS and email targets. onCreate looks up its layout, view ids and
 * styles by name through ResourceUtil, then builds two WriteContentDialogs anchored to the bottom
 * of the screen that share one ShareClickListener. A weibo button cancels this dialog and shows
 * its write dialog at full display width, which requires the context to be an Activity. The SMS
 * and email buttons dismiss the dialog and launch the system intent 30 ms later with
 * defaultContent. Only the four-argument constructor sets defaultContent and the listener.
 */
package com.zalrorix.b2b.menhu3.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zalrorix.android.util.ResourceUtil;
import com.zalrorix.android.util.SystemIntentUtil;
import com.zalrorix.android.widget.gridview.CustomGridLayout;
import com.zalrorix.portals_package432.R;

/**
 * 分享控件
 */
public class ShareDialog extends Dialog {
	// ------------声明控件--------------
	private WriteContentDialog sinaWriteDialog, tecentWriteDialog;
	/**
	 * Bound in onCreate, so they are null until the dialog has been created.
	 */
	private Button cancelBtn, sinaBtn, tecentBtn, messageBtn, emailBtn;
	private ResourceUtil resourceUtil;
	// ------------声明控件--------------
	private String defaultContent;
	/**
	 * Created on the constructing thread; it runs the delayed SMS and email launches.
	 */
	private Handler mHandler = new Handler();
	private Context context;
	private WriteContentDialog.ShareClickListener shareClickListener;
	private CustomGridLayout mFixedGridLayout;
	/**
	 * This constructor and the three-argument one leave defaultContent and shareClickListener
	 * null, and those nulls pass straight into the write dialogs and the intents.
	 */
	public ShareDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ShareDialog(Context context, int theme,String defaultContent,
			WriteContentDialog.ShareClickListener shareClickListener) {
		super(context, theme);
		this.context = context;
		this.defaultContent = defaultContent;
		this.shareClickListener = shareClickListener;
	}

	public ShareDialog(Context context, boolean flag,
			DialogInterface.OnCancelListener listener) {
		super(context, flag, listener);
		this.context = context;
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resources are resolved by name through the application context rather than through R
		// constants.
		resourceUtil = ResourceUtil.getInstance(getContext()
				.getApplicationContext());
		setContentView(resourceUtil.getLayoutId("industy_info_share_dialog"));

		cancelBtn = (Button) findViewById(resourceUtil.getViewId("share_cancel_btn"));
		// 初始化新浪写入框
		sinaWriteDialog = new WriteContentDialog(context,
				resourceUtil.getStyleId("tool_dialog"),
				resourceUtil.getString("share_sina_title"), defaultContent,
				WriteContentDialog.ShareType.SHARE_BY_SINA);
		// Both write dialogs get the same listener, so it has to handle both share types.
		sinaWriteDialog.setShareClickListener(shareClickListener);
		sinaWriteDialog.setCancelable(true);
		// 初始化腾讯写入框
		tecentWriteDialog = new WriteContentDialog(context,
				resourceUtil.getStyleId("tool_dialog"),
				resourceUtil.getString("share_tecent_title"), defaultContent,
				WriteContentDialog.ShareType.SHARE_BY_TECENT);
		tecentWriteDialog.setShareClickListener(shareClickListener);
		tecentWriteDialog.setCancelable(true);
		
		
		sinaBtn = (Button) findViewById(resourceUtil.getViewId("share_sina_btn"));
		tecentBtn = (Button) findViewById(resourceUtil.getViewId("share_tecent_btn"));
		messageBtn = (Button) findViewById(resourceUtil.getViewId("share_message_btn"));
		emailBtn = (Button) findViewById(resourceUtil.getViewId("share_email_btn"));
		mFixedGridLayout = (CustomGridLayout) findViewById(R.id.my_grid_layout);
		// Grid item 0 is hidden when the weibo_sina_key string resource is empty and shown
		// otherwise.
		if (TextUtils.isEmpty(context.getResources().getString(R.string.weibo_sina_key))) {
			mFixedGridLayout.setGirdItemGone(0);
		} else{
			mFixedGridLayout.setGirdItemVisible(0);
		}

		// Gravity and animation are set once here and apply on every later show().
		Window sinaWriteWindow = sinaWriteDialog.getWindow();
		sinaWriteWindow.setGravity(Gravity.BOTTOM);
		sinaWriteWindow.setWindowAnimations(resourceUtil .getStyleId("dialog_style"));
		Window tecentWriteWindow = tecentWriteDialog.getWindow();
		tecentWriteWindow.setGravity(Gravity.BOTTOM);
		tecentWriteWindow.setWindowAnimations(resourceUtil .getStyleId("dialog_style"));

		cancelBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		sinaBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// cancel() notifies any cancel listener and then dismisses, before the write
				// dialog appears.
				cancel();
				sinaWriteDialog.show();
				// The cast throws ClassCastException if the dialog was built with a non-Activity
				// context.
				WindowManager windowManager = ((Activity)context).getWindowManager();
                Display display = windowManager.getDefaultDisplay();
				
                // The width is set after show() on that window's attributes; for example, a
                // display 1080 px wide gives a write dialog 1080 px wide.
                WindowManager.LayoutParams lp = sinaWriteDialog.getWindow().getAttributes();
                lp.width = display.getWidth(); //设置宽度
                sinaWriteDialog.getWindow().setAttributes(lp);
			}
		});
		tecentBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
				tecentWriteDialog.show();
				WindowManager windowManager = ((Activity)context).getWindowManager();
                Display display = windowManager.getDefaultDisplay();
				
                WindowManager.LayoutParams lp = tecentWriteDialog.getWindow().getAttributes();
                // Same full-width sizing as the sina dialog.
                lp.width = display.getWidth(); //设置宽度
                tecentWriteDialog.getWindow().setAttributes(lp);
			}
		});
		

		messageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
            	// The dialog is dismissed first, and the SMS screen is opened by a message run 30
            	// ms later on mHandler.
            	dismiss();
            	mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The recipient is empty and the body is defaultContent.
						SystemIntentUtil.goSMS(context, "", defaultContent);
					}
				}, 30);
			}
        });
		emailBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
            	dismiss();
            	mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// defaultContent is passed as both arguments to goEmail.
						SystemIntentUtil.goEmail(context, defaultContent, defaultContent);
					}
				}, 30);
			}
        });


	}
}
