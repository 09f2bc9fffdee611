package com.zalrorix.android.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Stand-in for the maker's base library (not available here): bitmap helpers.
 */
public class BitmapUtil {

	/**
	 * A copy of the bitmap at width x height (-1 keeps the bitmap's own size) with its corners
	 * rounded by a sixth of the shorter side.
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int width, int height) {
		int w = width > 0 ? width : bitmap.getWidth();
		int h = height > 0 ? height : bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		RectF rect = new RectF(0, 0, w, h);
		float radius = Math.min(w, h) / 6f;
		canvas.drawRoundRect(rect, radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);
		return output;
	}
}
