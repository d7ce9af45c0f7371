package com.torvalio.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The online config reaches a screen when it has a value, and the screen keeps its default when it has none. */
@RunWith(RobolectricTestRunner.class)
public class OnlineConfigTest {

	@After
	public void tearDown() {
		// Cleared so that a later test finds no config file and sees no banner.
		System.clearProperty(MobclickAgent.CONFIG_PATH_PROPERTY);
	}

	private Dialog resultScreenDialog() throws InterruptedException {
		Intent result = new Intent(RuntimeEnvironment.getApplication(), TestSpeedResult.class).putExtra("maxSpeed", 60f);
		Robolectric.buildActivity(TestSpeedResult.class, result).setup();
		// Waits up to 100 rounds of 20 ms, about 2 s, idling the main looper so a dialog posted
		// from another thread gets shown. Returns null if none came.
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void bannerShowsOnlyWhenTheOnlineConfigTurnsItOn() throws Exception {
		// No config path is set yet, so the banner must stay off, and this call waits the full 2
		// s.
		assertNull(resultScreenDialog());

		File config = File.createTempFile("onlineconfig", ".properties");
		config.deleteOnExit();
		try (FileWriter out = new FileWriter(config)) {
			out.write("banner_on_off=1\nbanner_title=T\nbanner_description=D\nbanner_cancel_title=C\nbanner_confirm_title=OK\n");
		}
		System.setProperty(MobclickAgent.CONFIG_PATH_PROPERTY, config.getPath());
		Dialog banner = resultScreenDialog();
		assertTrue(banner != null && banner.isShowing());
	}
}
