package com.zalrorix.android.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the maker's base library (not available here): stream helpers.
 */
public class LibIOUtil {

	/** Reads the whole stream as UTF-8 text and closes it; null when it cannot be read. */
	public static String convertStreamToStr(InputStream stream) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = stream.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			stream.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}
}
