package com.torvalio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.bravidor.core.business.IntSettings;
import com.torvalio.R;
import com.torvalio.server.DownloadServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadListActivityTest {

	@Test
	public void listsTheDownloadedApkNotInstalledAndDropsTheInstalledOne() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File dir = new File(Environment.getExternalStorageDirectory(), "bravidor");
		dir.mkdirs();
		File notes = new File(dir, "notes.apk");
		File weather = new File(dir, "weather.apk");
		Files.copy(new File(DownloadServer.DATA_DIR, "notes.apk").toPath(), notes.toPath());
		Files.copy(new File(DownloadServer.DATA_DIR, "weather.apk").toPath(), weather.toPath());
		PackageInfo installed = new PackageInfo();
		installed.packageName = "org.sample.weather";
		shadowOf(app.getPackageManager()).installPackage(installed);
		new IntSettings(app).setInt("org.sample.notes", 4);

		DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
		long end = System.currentTimeMillis() + 20000;
		while (activity.adapter.getCount() == 0 || weather.exists()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals(1, activity.adapter.getCount());
		assertFalse(weather.exists());
		assertTrue(notes.exists());
		ListView list = (ListView) activity.findViewById(R.id.listview);
		View row = activity.adapter.getView(0, null, list);
		assertEquals(4f, ((RatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0f);
		row.findViewById(R.id.addButton).performClick();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(notes), install.getData());
	}
}
