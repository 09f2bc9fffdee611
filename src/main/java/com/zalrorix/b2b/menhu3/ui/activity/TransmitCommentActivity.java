package com.zalrorix.b2b.menhu3.ui.activity;

import android.app.Activity;

/**
 * A screen that the app's views open; it has no content of its own yet.
 */
public class TransmitCommentActivity extends Activity {
}
