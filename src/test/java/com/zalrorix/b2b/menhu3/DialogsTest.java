/*
 * Exercises WriteContentDialog and ShareDialog on a LoginActivity. The write dialog counts input
 * up to 140 characters and opens the login screen while no user is saved. It then either hands the
 * text to a posting listener or, in the microblog modes, asks the share listener for authorisation
 * before sharing. The share dialog opens write dialogs titled for each microblog, or starts SMS
 * and email intents that carry its text. Started activities are read back through the activity's
 * Robolectric shadow, and the newest dialog through ShadowDialog.
 */
package com.zalrorix.b2b.menhu3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrorix.b2b.menhu3.ui.activity.LoginActivity;
import com.zalrorix.b2b.menhu3.ui.util.LoginUtil;
import com.zalrorix.b2b.menhu3.ui.view.ShareDialog;
import com.zalrorix.b2b.menhu3.ui.view.WriteContentDialog;
import com.zalrorix.b2b.menhu3.ui.view.WriteContentDialog.ShareType;
import com.zalrorix.portals_package432.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The write dialog (posting and microblog sharing) and the share dialog. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	/**
	 * JUnit builds a fresh instance for each test, so intents and dialogs from one test do not
	 * reach another.
	 */
	private final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

	/** Records what the dialogs ask of the microblogs; authorised once auth was asked. */
	private static class Share implements WriteContentDialog.ShareClickListener {
		/**
		 * Calls are appended in call order, so one assertion on the whole string checks both which
		 * calls happened and their order.
		 */
		String log = "";

		public void shareByTecent(String content) {
			log += "tecent:" + content + " ";
		}

		public void shareBySina(String content) {
			log += "sina:" + content + " ";
		}

		/**
		 * True only after authTecent has been called on this instance; isAuthSina works the same
		 * way for Sina.
		 */
		public boolean isAuthTecent() {
			return log.contains("authTecent");
		}

		public boolean isAuthSina() {
			return log.contains("authSina");
		}

		public void authTecent() {
			log += "authTecent ";
		}

		public void authSina() {
			log += "authSina ";
		}
	}

	private WriteContentDialog write(String defaultText, ShareType type) {
		// A null default text in the posting test starts the counter at 0/140.
		WriteContentDialog dialog = new WriteContentDialog(activity, R.style.tool_dialog, "Title", defaultText, type);
		dialog.show();
		return dialog;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void postingCountsAndCutsTheTextAsksToLogInAndWarnsOnEmptyText() {
		WriteContentDialog dialog = write(null, ShareType.SHARE_BY_NONE);
		final String[] posted = new String[1];
		dialog.setOnPostingListener(new WriteContentDialog.OnPostingListener() {
			public void posting(String content) {
				posted[0] = content;
			}
		});
		EditText input = dialog.findViewById(R.id.write_input_text);
		assertEquals("0/140", text(dialog, R.id.num_text));
		input.setText("hello");
		assertEquals("5/140", text(dialog, R.id.num_text));
		// 150 characters are cut to 140, and the counter shows the cut length.
		input.setText("x".repeat(150));
		assertEquals(140, input.getText().length());
		assertEquals("140/140", text(dialog, R.id.num_text));

		// No user is saved yet, so OK opens the login screen and the posting listener is not
		// called.
		dialog.findViewById(R.id.write_ok_btn).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertNull(posted[0]);

		// Once lin is saved, OK no longer opens login, and an empty text only shows a toast.
		LoginUtil.saveUser(activity, "lin", "", "1", true);
		input.setText("");
		dialog.findViewById(R.id.write_ok_btn).performClick();
		assertEquals("Please write something first", ShadowToast.getTextOfLatestToast());
		assertNull(posted[0]);
		input.setText("hi");
		dialog.findViewById(R.id.write_ok_btn).performClick();
		assertEquals("hi", posted[0]);
		// Posting through the listener leaves the dialog open, unlike sharing in the next test.
		assertTrue(dialog.isShowing());
	}

	@Test
	public void microblogSharingAsksForAuthorisationThenSharesAndCloses() {
		Share share = new Share();
		WriteContentDialog sina = write("news", ShareType.SHARE_BY_SINA);
		sina.setShareClickListener(share);
		// The default text "news" is placed in the input, so the counter starts at 4.
		assertEquals("4/140", text(sina, R.id.num_text));
		// The first OK only asks for authorisation and keeps the dialog open. With Share now
		// authorised, the second OK shares the text and closes the dialog.
		sina.findViewById(R.id.write_ok_btn).performClick();
		assertEquals("authSina ", share.log);
		assertTrue(sina.isShowing());
		sina.findViewById(R.id.write_ok_btn).performClick();
		assertEquals("authSina sina:news ", share.log);
		assertFalse(sina.isShowing());

		WriteContentDialog tecent = write("news", ShareType.SHARE_BY_TECENT);
		tecent.setShareClickListener(share);
		tecent.findViewById(R.id.write_ok_btn).performClick();
		tecent.findViewById(R.id.write_ok_btn).performClick();
		// The same Share object is reused, so its log keeps the Sina calls ahead of the Tencent
		// ones.
		assertEquals("authSina sina:news authTecent tecent:news ", share.log);
		assertFalse(tecent.isShowing());
	}

	@Test
	public void shareDialogOpensTheWriteDialogsAndTheSystemScreens() {
		ShareDialog dialog = new ShareDialog(activity, R.style.tool_dialog, "Hello", new Share());
		dialog.show();
		// The Sina button is hidden, yet a click performed in code still opens the Sina write
		// dialog further down.
		assertEquals(android.view.View.GONE, dialog.findViewById(R.id.share_sina_btn).getVisibility());
		dialog.findViewById(R.id.share_tecent_btn).performClick();
		// Choosing Tencent closes the share dialog and shows a write dialog with the title and
		// text.
		assertFalse(dialog.isShowing());
		Dialog tecent = ShadowDialog.getLatestDialog();
		assertTrue(tecent.isShowing());
		assertEquals("Share to Tencent Weibo", text(tecent, R.id.write_title_text));
		assertEquals("Hello", text(tecent, R.id.write_input_text));
		dialog.findViewById(R.id.share_sina_btn).performClick();
		assertEquals("Share to Sina Weibo", text(ShadowDialog.getLatestDialog(), R.id.write_title_text));

		// The dialog is shown again before each further choice, because the previous choice closed
		// it.
		dialog.show();
		dialog.findViewById(R.id.share_message_btn).performClick();
		assertFalse(dialog.isShowing());
		// The main looper is advanced 30 ms so that posted work, the start of the intent included,
		// has run before the intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// An smsto: URI with no number leaves the recipient to the user, and the text goes in
		// sms_body.
		assertEquals("smsto:", sms.getDataString());
		assertEquals("Hello", sms.getStringExtra("sms_body"));

		dialog.show();
		dialog.findViewById(R.id.share_email_btn).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
		Intent email = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		// The same text fills both the subject and the body.
		assertEquals("Hello", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Hello", email.getStringExtra(Intent.EXTRA_TEXT));

		dialog.show();
		dialog.findViewById(R.id.share_cancel_btn).performClick();
		// Cancel only closes the dialog.
		assertFalse(dialog.isShowing());
	}
}
