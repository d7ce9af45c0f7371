package com.bravidor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.bravidor.api.VpnControllerTest;
import com.bravidor.core.business.IntSettings;
import com.bravidor.core.database.TrafficSmsDao;
import com.bravidor.core.device.AndroidDeviceInfo;
import com.bravidor.core.device.AppInfo;
import com.bravidor.core.model.TrafficSms;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stores and shipped data files the screens read through the core. */
@RunWith(RobolectricTestRunner.class)
public class CoreDataTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void intPerTagIsStoredOnceAndUpdated() {
		IntSettings settings = new IntSettings(context);
		// With nothing stored, "speedtest" reads 5. The second set replaces the first rather than
		// adding another entry.
		assertEquals(5, settings.getInt("speedtest"));
		settings.setInt("speedtest", 3);
		settings.setInt("speedtest", 4);
		assertEquals(4, settings.getInt("speedtest"));
	}

	@Test(timeout = 20000)
	public void deviceInfoRunsAShellCommandAndReadsAnAppWithoutMetaData() throws Exception {
		// the root check's shell step, given a command whose output it matches
		Method exec = AndroidDeviceInfo.class.getDeclaredMethod("execShell", String.class);
		// execShell is private and reached by reflection, so renaming it or changing its parameter
		// breaks this test.
		exec.setAccessible(true);
		InputStream out = (InputStream) exec.invoke(new AndroidDeviceInfo(), "echo -rwsr-xr-x root root");
		// trim drops the newline that echo appends.
		assertEquals("-rwsr-xr-x root root", new String(out.readAllBytes()).trim());

		VpnControllerTest.install(context, "com.example.plain", 10300);
		// Reports the installed test package's name, whose app has no meta-data; a non-null
		// channel is still expected.
		Context plain = new ContextWrapper(context) {
			public String getPackageName() {
				return "com.example.plain";
			}
		};
		assertNotNull(new AppInfo().getChannel(plain));
	}

	@Test
	public void shippedTrafficSmsTableAnswersTheCarrierQuery() throws Exception {
		// copied over the database the way the data-plan screen does
		File file = context.getDatabasePath("trafficsms");
		file.getParentFile().mkdirs();
		InputStream in = context.getAssets().open("trafficsms");
		FileOutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[1024];
		// Copies 1 KiB at a time until read returns -1 at end of stream.
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		out.close();
		in.close();

		TrafficSmsDao dao = new TrafficSmsDao(context);
		// Confirms the copy landed where TrafficSmsDao opens its database.
		assertTrue(dao.hasRecords());
		TrafficSms sms = dao.querySms("北京", "北京", "中国移动", "全球通");
		assertEquals("10086", sms.getTelnum());
		assertEquals("CXLL", sms.getSmsCode());
	}
}
