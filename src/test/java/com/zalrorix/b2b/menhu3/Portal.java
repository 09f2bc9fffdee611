package com.zalrorix.b2b.menhu3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalrorix.portals_package432.R;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import portalserver.PortalServer;

/** Test helpers: the stub portal server at the port of the server setting, and waiting for replies. */
public class Portal {

	/** Records as the server's data file holds them, one per line, fields split by |. */
	public static PortalServer start(String... records) throws IOException {
		return start(new StringReader(String.join("\n", records).replace('|', '\t')));
	}

	public static PortalServer start(Reader data) throws IOException {
		String address = RuntimeEnvironment.getApplication().getString(R.string.server_url);
		return PortalServer.start(URI.create(address).getPort(), data);
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
