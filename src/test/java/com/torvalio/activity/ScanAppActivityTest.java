package com.torvalio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravidor.core.proto.DateUtils;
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
import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class ScanAppActivityTest {

	private ProductServer server;

	@Before
	public void startServer() throws Exception {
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

	@Test
	public void scanFindsAnInstalledAppCarryingAnAdPlugin() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo game = new PackageInfo();
		game.packageName = "org.sample.game";
		game.applicationInfo = new ApplicationInfo();
		game.applicationInfo.packageName = game.packageName;
		game.applicationInfo.sourceDir = new File(DownloadServer.DATA_DIR, "notes.apk").getAbsolutePath();
		game.signatures = new Signature[] { new Signature("30820122") };
		ActivityInfo offers = new ActivityInfo();
		offers.name = "com.waps.OffersWebView";
		offers.packageName = game.packageName;
		game.activities = new ActivityInfo[] { offers };
		shadowOf(app.getPackageManager()).installPackage(game);
		PrefsStore.putBoolean(app, "adblock", "isShowGuide", false);

		ScanAppActivity activity = Robolectric.buildActivity(ScanAppActivity.class).setup().get();
		long end = System.currentTimeMillis() + 20000;
		while (activity.resultLayout.getVisibility() != View.VISIBLE) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals(1, activity.apps.size());
		PestApp pest = (PestApp) activity.apps.get(0);
		assertEquals("org.sample.game", pest.getPackageName());
		assertEquals(PestSuggestion.UNINSTALL, pest.getSuggestion());
		assertEquals("1", ((TextView) activity.findViewById(R.id.moduleCount)).getText().toString());
		assertTrue(PrefsStore.getBoolean(app, "adblock", "hasScanned", false));
		assertEquals(DateUtils.getToday(), PrefsStore.getString(app, "adblock", "catchpestDate"));
	}
}
