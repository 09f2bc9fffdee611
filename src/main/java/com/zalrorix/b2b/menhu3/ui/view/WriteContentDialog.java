/*
 * Shows a dialog for writing up to 140 characters and hands the text either to a posting listener
 * or to a share listener, depending on the share type. Title, default text and share type come
 * only from the five-argument constructor. onCreate builds the layout by resource name through
 * ResourceUtil, wires the buttons and keeps a live "n/140" counter. A text watcher cuts input back
 * to the limit. The OK handler casts the context to Activity, so the dialog must be created with
 * an Activity.
 */
package com.zalrorix.b2b.menhu3.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrorix.android.interceptor.LoginInterceptor;
import com.zalrorix.android.util.KeyBoardUtil;
import com.zalrorix.android.util.ResourceUtil;
import com.zalrorix.android.util.ToastUtil;
import com.zalrorix.portals_package432.R;

public class WriteContentDialog extends Dialog {

	/**
	 * Shared by the counter text, the truncation in the watcher and the length check on OK.
	 */
	private static final int UPPER_LIMIT = 140;

	private Button cancelBtn;
	private EditText inputText;
	private Context context;
	private TextView titleText;
	private Button okBtn;

	/**
	 * Chooses which branch the OK button follows; with the two shorter constructors shareType
	 * stays null and matches no branch.
	 */
	public enum ShareType {
		SHARE_BY_SINA, SHARE_BY_TECENT, SHARE_BY_NONE
	}; // 新浪微博或者腾讯微博或者不是发布微博

	private OnPostingListener onPostingListener;
	private ShareClickListener shareClickListener;

	private TextView numText;
	private ResourceUtil resourceUtil;

	/**
	 * 标题文字
	 */
	private String title;

	/**
	 * 发布的类型
	 */
	private ShareType shareType;

	/**
	 * Shown in the input and counted on creation; empty or null leaves the counter at "0/140".
	 */
	private String defaultText;


	public WriteContentDialog(Context context) {
		super(context);
		this.context = context;
	}

	public WriteContentDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	public WriteContentDialog(Context context, int theme, String title,
			String defaultContent, ShareType shareType) {
		super(context, theme);
		this.context = context;
		this.title = title;
		this.shareType = shareType;
		this.defaultText = defaultContent;
	}

	@Override
	public void show() {
		super.show();

		// super.show() runs onCreate on first display, so for SHARE_BY_NONE any default text set
		// there is cleared at once and on every later show; the watcher then resets the counter to
		// 0.
		if (shareType == ShareType.SHARE_BY_NONE && inputText != null) {
			inputText.setText("");
		}
	}

	@Override
	public void dismiss() {

		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Views are found by name through ResourceUtil, so the layout and view names must exist in
		// the packaged resources.
		resourceUtil = ResourceUtil.getInstance(getContext()
				.getApplicationContext());

		setContentView(resourceUtil.getLayoutId("industy_info_write_dialog"));
		cancelBtn = (Button) findViewById(resourceUtil
				.getViewId("write_cancel_btn"));
		okBtn = (Button) findViewById(resourceUtil.getViewId("write_ok_btn"));
		inputText = (EditText) findViewById(resourceUtil
				.getViewId("write_input_text"));
		titleText = (TextView) findViewById(resourceUtil
				.getViewId("write_title_text"));

		numText = (TextView) findViewById(resourceUtil.getViewId("num_text"));

		titleText.setText(title);

		// 如果有默认内容的话，设置...
		if (!TextUtils.isEmpty(defaultText)) {
			inputText.setText(defaultText);
			numText.setText(defaultText.length() + "/" + UPPER_LIMIT);
		} else {
			numText.setText("0/" + UPPER_LIMIT);
		}

		cancelBtn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// When the KeyBoardUtil call returns true the keyboard is hidden and the dialog
				// stays open; only a false result dismisses it.
				if (KeyBoardUtil.openSoftKeyboard(inputText,
						(Activity) context)) {
					KeyBoardUtil.hideSoftKeyboard((Activity) context);
				} else {
					dismiss();
				}

			}
		});

		inputText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reads the live Editable rather than s, so the length matches what setText below
				// replaces.
				Editable editable = inputText.getText();
				int len = editable.length();
				numText.setText(len + "/" + UPPER_LIMIT);
				// Example: pasting to 145 characters with the cursor at 143 keeps the first 140,
				// and the cursor is clamped to 140. The setText call fires this watcher again with
				// length 140, which stops the recursion.
				if (len > UPPER_LIMIT) {
					int selEndIndex = Selection.getSelectionEnd(editable);
					String str = editable.toString();
					// 截取新字符串
					String newStr = str.substring(0, UPPER_LIMIT);
					inputText.setText(newStr);
					editable = inputText.getText();

					// 新字符串的长度
					int newLen = editable.length();
					// 旧光标位置超过字符串长度
					if (selEndIndex > newLen) {
						selEndIndex = editable.length();
					}
					// 设置新光标所在的位置
					Selection.setSelection(editable, selEndIndex);

				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		inputText.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					inputText.setFilters(new InputFilter[] { new InputFilter() {

						@Override
						public CharSequence filter(CharSequence source,
								int start, int end, Spanned dest, int dstart,
								int dend) {

							return null;
						}
					} });

				}

				return false;
			}
		});

		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String text = inputText.getText().toString();

				// 文字不超过140个字
				if (text.length() > UPPER_LIMIT) {
					Toast.makeText(
							getContext(),
							getContext().getString(
									R.string.share_text_length_warn),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (shareType == ShareType.SHARE_BY_NONE) {
					// For plain posts a login check comes first; when it returns true the user is
					// sent to login and nothing is posted.
					if (LoginInterceptor.loginJudge((Activity) context)) {
						LoginInterceptor.goToLogin((Activity) context);
					} else {
						// Empty text gets a warning and is not posted; the dialog is not dismissed
						// after posting, so closing it is left to the listener.
						if (text.length() == 0) {
							ToastUtil.warnMessageById(context,
									"write_content_warn");
							return;
						}

						if (onPostingListener != null) {
							onPostingListener.posting(text);
						}
					}
				} else if (shareType == ShareType.SHARE_BY_SINA) {
					// Without a listener the tap does nothing; when not authorised, authorisation
					// is requested and the dialog stays open so the user can tap again.
					if (shareClickListener != null) {
						boolean isAuthed = shareClickListener.isAuthSina();
						if (!isAuthed) {
							shareClickListener.authSina();
						} else {
							shareClickListener.shareBySina(text);
							dismiss();
						}
					}
				} else if (shareType == ShareType.SHARE_BY_TECENT) {
					// Same flow as the SINA branch, using the TECENT methods of the listener.
					if (shareClickListener != null) {
						boolean isAuthed = shareClickListener.isAuthTecent();
						if (!isAuthed) {
							shareClickListener.authTecent();
						} else {
							shareClickListener.shareByTecent(text);
							dismiss();
						}
					}
				}

			}
		});

	}

	/**
	 * Used only by the SINA and TECENT branches of the OK button.
	 */
	public void setShareClickListener(ShareClickListener shareClickListener) {
		this.shareClickListener = shareClickListener;
	}

	/**
	 * Used only for SHARE_BY_NONE, after the login and empty-text checks pass.
	 */
	public void setOnPostingListener(OnPostingListener listener) {
		this.onPostingListener = listener;
	}


	public void updateDefaultContent(String defaultContent) {

	}

	/**
	 * Receives text between 1 and 140 characters long.
	 */
	public interface OnPostingListener {
		public void posting(String content);
	}

	/**
	 * The OK handler calls the isAuth method for the chosen type first, then either the auth
	 * method or the share method.
	 */
	public interface ShareClickListener {

		/**
		 * 腾讯分享了一个content
		 * 
		 * @param content
		 */
		public void shareByTecent(String content);

		/**
		 * 新浪微博分享了一个content
		 * 
		 * @param content
		 */
		public void shareBySina(String content);

		/**
		 * 腾讯微博是否授权过了
		 * 
		 * @return
		 */
		public boolean isAuthTecent();

		/**
		 * 新浪微博是否授权过了
		 * 
		 * @return
		 */
		public boolean isAuthSina();

		/**
		 * 去腾讯微博授权
		 */
		public void authTecent();

		/**
		 * 去新浪微博授权
		 */
		public void authSina();
	}

}
