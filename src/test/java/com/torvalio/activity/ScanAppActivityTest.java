package com.torvalio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravidor.api.ProtectionManager;
import com.bravidor.core.database.AdDBManager;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.traffic.CoreManager;
import com.bravidor.core.traffic.AppListManager;
import com.bravidor.core.proto.PrefsStore;
import com.bravidor.core.proto.RpcTransport;
import com.bravidor.server.ProductServer;
import com.torvalio.R;
import com.torvalio.model.PestApp;
import com.torvalio.model.PestSuggestion;
import com.torvalio.server.DownloadServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScanAppActivityTest {

	// a self-signed certificate, as an installed app is signed with
	private static final String CERT = "3082013a3081e2a003020102020900e0824b47bf4c6a97300a06082a8648ce3d0403023011310f300d06035504"
			+ "03130673616d706c653020170d3236313231323231343532395a180f32313236313131383231343532395a3011"
			+ "310f300d0603550403130673616d706c653059301306072a8648ce3d020106082a8648ce3d0301070342000416"
			+ "60cbd084fb10f70ddac128638f61c2ca5e45407b2a6186e38165b330171a2535ceba10dd6284bf4963427d7294"
			+ "c786f07f328b7e7baf7dde59757dfdf07c54a321301f301d0603551d0e0416041414fb61c8f594490ca87afbb2"
			+ "f5be2436740f8a16300a06082a8648ce3d04030203470030440220201c9767a4e2344586459bf87e50b4ba6e63"
			+ "d01f28ae71e6db2ad187dd32726f02203b70bc60f2b3ebb62a584d7405df6066cf19f5da4dcba7dc85206cfa55"
			+ "5b8460";

	private ProductServer server;

	@Before
	public void startServer() throws Exception {
		// the singletons keep the context of the first test; each test has its own application
		for (Class<?> c : new Class<?>[] { ProtectionManager.class, CoreManager.class, AppListManager.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		Field rules = AdDBManager.class.getDeclaredField("pestCache"); // rules an earlier test stored
		rules.setAccessible(true);
		rules.set(null, null);
		// Port 0 gives a free port, and the address below points the client at it.
		server = new ProductServer(0, new File(ProductServer.DATA_DIR));
		server.start();
		System.setProperty(RpcTransport.SERVER_PROPERTY,
				"http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort() + "/");
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty(RpcTransport.SERVER_PROPERTY);
	}

	/** Installs a game carrying an ad plugin; as on a device, every app (this one too) has an APK and a signature. */
	public static void installTheGame(Application app) {
		PackageInfo game = new PackageInfo();
		game.packageName = "org.sample.game";
		game.applicationInfo = new ApplicationInfo();
		game.applicationInfo.packageName = game.packageName;
		// The APK lies in the download server's data folder. The app's own record gets the same
		// path below.
		game.applicationInfo.sourceDir = new File(DownloadServer.DATA_DIR, "notes.apk").getAbsolutePath();
		game.signatures = new Signature[] { new Signature(CERT) };
		ActivityInfo offers = new ActivityInfo();
		// The game carries the plugin as an activity of its own package.
		offers.name = "com.waps.OffersWebView";
		offers.packageName = game.packageName;
		game.activities = new ActivityInfo[] { offers };
		shadowOf(app.getPackageManager()).installPackage(game);
		// The mutable record changes this app's entry in place, so later package lookups see the
		// new path and signature.
		PackageInfo self = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		self.applicationInfo.sourceDir = game.applicationInfo.sourceDir;
		self.signatures = game.signatures;
	}

	/** Installs the game, opens the scan and waits for its result. */
	private static ScanAppActivity scanWithTheGameInstalled() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		installTheGame(app);
		// Stored before the screen is built, so its first start already reads it.
		PrefsStore.putBoolean(app, "adblock", "isShowGuide", false);

		ScanAppActivity activity = Robolectric.buildActivity(ScanAppActivity.class).setup().get();
		// Waits 20 s at most. The main looper is idled each round so results posted to it get
		// applied.
		long end = System.currentTimeMillis() + 20000;
		while (activity.resultLayout.getVisibility() != View.VISIBLE) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void scanFindsAnInstalledAppCarryingAnAdPlugin() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ScanAppActivity activity = scanWithTheGameInstalled();
		// the cloud scan's answer comes after any found with rules already stored on the device
		assertEquals(activity.skipCount + 1, activity.apps.size());
		// The game sits right after the skipCount entries.
		PestApp pest = (PestApp) activity.apps.get(activity.skipCount);
		assertEquals("org.sample.game", pest.getPackageName());
		assertEquals(PestSuggestion.UNINSTALL, pest.getSuggestion());
		// The count shown covers the whole list, skipped entries included.
		assertEquals(String.valueOf(activity.apps.size()),
				((TextView) activity.findViewById(R.id.moduleCount)).getText().toString());
		assertTrue(PrefsStore.getBoolean(app, "adblock", "hasScanned", false));
		// The scan stores that it ran and on which day.
		assertEquals(DateUtils.getToday(), PrefsStore.getString(app, "adblock", "catchpestDate"));
	}

	@Test
	public void anAppTheStoredRulesMatchIsListedOnce() throws Exception {
		ProtectionManager.getInstance(RuntimeEnvironment.getApplication()).syncState(); // rules stored at start
		ScanAppActivity activity = scanWithTheGameInstalled();
		// The stored rules already matched the game. A count of 1 shows the cloud answer did not
		// add it a second time.
		assertEquals(1, activity.skipCount);
		assertEquals("1", ((TextView) activity.findViewById(R.id.moduleCount)).getText().toString());
	}

	@Test
	public void anInstallWhileTheListShowsIsTakenOnTheMainThread() throws Exception {
		ScanAppActivity activity = scanWithTheGameInstalled();
		final List<Thread> readers = new CopyOnWriteArrayList<>();
		// A copy of the list that records which thread reads each entry.
		activity.apps = new ArrayList(activity.apps) {
			@Override
			public Object get(int index) {
				readers.add(Thread.currentThread());
				return super.get(index);
			}
		};
		// Announces an install of the game while the scan result is on screen.
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent("com.torvalio.activity.package_install").putExtra("packageName", "org.sample.game"));
		// Up to 500 rounds of 10 ms, idling the main looper so a posted update runs.
		for (int i = 0; i < 500 && readers.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertFalse(readers.isEmpty());
		for (Thread reader : readers) {
			// Every read must come from the main thread.
			assertSame(Looper.getMainLooper().getThread(), reader);
		}
	}
}
