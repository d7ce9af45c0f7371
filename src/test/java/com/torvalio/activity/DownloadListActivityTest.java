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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
		// Marks the weather package as installed, so its apk is expected to be deleted and left
		// out of the rows.
		shadowOf(app.getPackageManager()).installPackage(installed);
		// The stored 4 under the notes package becomes that row's rating.
		new IntSettings(app).setInt("org.sample.notes", 4);

		ActivityController<DownloadListActivity> controller = Robolectric.buildActivity(DownloadListActivity.class).create();
		DownloadListActivity activity = controller.get();
		// the list the rows are drawn from changes on the main thread only
		final List<Thread> changers = new CopyOnWriteArrayList<>();
		// Items and adapter are swapped after create but before start, so the scan begun later
		// fills this list; clear() records the thread of every call.
		activity.items = new ArrayList() {
			@Override
			public void clear() {
				changers.add(Thread.currentThread());
				super.clear();
			}
		};
		activity.adapter = new DownloadListAdapter(activity, activity.items);
		((ListView) activity.findViewById(R.id.listview)).setAdapter(activity.adapter);
		controller.start().resume().visible();
		long end = System.currentTimeMillis() + 20000;
		// Waits until a row appears and weather.apk is gone, up to 20 s, since the scan finishes
		// off the test thread.
		while (activity.adapter.getCount() == 0 || weather.exists()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals(1, activity.adapter.getCount());
		// Exactly one clear, and it ran on the main thread.
		assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), changers);
		assertFalse(weather.exists());
		assertTrue(notes.exists());
		ListView list = (ListView) activity.findViewById(R.id.listview);
		View row = activity.adapter.getView(0, null, list);
		assertEquals(4f, ((RatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0f);
		row.findViewById(R.id.addButton).performClick();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install intent points straight at the copied file in the scanned folder.
		assertEquals(Uri.fromFile(notes), install.getData());
	}

	@Test
	public void aStoragePathThatCannotBeListedEndsTheScanWithAnEmptyList() throws Exception {
		// a file where the folder should be: listFiles answers null, as for a folder it may not read
		File path = new File(Environment.getExternalStorageDirectory(), "bravidor");
		path.getParentFile().mkdirs();
		// createNewFile returns false if something already sits at this path, which would void the
		// premise.
		assertTrue(path.createNewFile());
		DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
		// The scan's dialog closing marks the end of the scan; waits up to 1000 rounds of 20 ms.
		for (int i = 0; i < 1000 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, activity.adapter.getCount());
	}
}
