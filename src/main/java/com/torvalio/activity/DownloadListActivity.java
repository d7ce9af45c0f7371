/*
 * A screen holding a ListView backed by a DownloadListAdapter over items. onCreate builds the list
 * and logs a MobclickAgent event. Every onResume shows the progress dialog and starts a new
 * PackageScanThread with this activity. loadAppInfo fills a label and icon from an archive file by
 * reaching PackageParser and AssetManager through reflection and building a Resources object over
 * that file.
 */
package com.torvalio.activity;

import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvalio.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class DownloadListActivity extends BaseActivity{
	
	private ListView listView;
	ArrayList items;
	DownloadListAdapter adapter;
	
	
	
	/**
	 * Built as a field initializer with this activity, before onCreate runs.
	 */
	Handler handler = new DownloadHandler(this);
	
	
	
	// Reads the label and icon of an APK file that is not installed
	void loadAppInfo(String filePath,TextView label,ImageView icon){
		try {
			// PackageParser is reached by class name and built through its one-String constructor,
			// which takes the archive path.
			Class<?> pkgParserCls = Class.forName("android.content.pm.PackageParser");
			Constructor<?> parserConstructor = pkgParserCls.getConstructor(String.class);
	        Object pkgParser = parserConstructor.newInstance(filePath);
	        DisplayMetrics metrics = new DisplayMetrics();
	        metrics.setToDefaults();
	        final String assetPath = filePath;
	        // Looked up with the (File, String, DisplayMetrics, int) signature and called with
	        // flags 0. If that signature is absent, the exception falls to the catch and the
	        // launcher icon is shown.
	        Method pkgParser_parsePackageMtd = pkgParserCls.getDeclaredMethod("parsePackage", 
	                new Class<?>[]{File.class,String.class,DisplayMetrics.class,int.class});
	        Object pkgParserPkg = pkgParser_parsePackageMtd.invoke(pkgParser, 
	              new Object[]{new File(filePath),assetPath,metrics,0});
	        
	        // The parsed package's applicationInfo field supplies the icon and label resource ids
	        // used below.
	        Field appInfoFld = pkgParserPkg.getClass().getDeclaredField("applicationInfo");
	        ApplicationInfo info = (ApplicationInfo) appInfoFld.get(pkgParserPkg);
	        
	        
	        // A new AssetManager with the archive added as an asset path lets a Resources object
	        // resolve those ids from the file. It uses this app's display metrics and
	        // configuration.
	        Class<?> assetMagCls = Class.forName("android.content.res.AssetManager");
	        Constructor<?> assetMagCt = assetMagCls.getConstructor((Class<?>[])null);
	        Object assetMag = assetMagCt.newInstance((Object[])null);
	        Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod("addAssetPath", new Class<?>[]{String.class});
	        assetMag_addAssetPathMtd.invoke(assetMag, new Object[]{assetPath});
	        Resources res = getResources();
	        Constructor<Resources> resCt = Resources.class.getConstructor(new Class<?>[]{assetMag.getClass(),res.getDisplayMetrics().getClass(),res.getConfiguration().getClass()});
	        Resources resource = resCt.newInstance(new Object[]{assetMag,res.getDisplayMetrics(),res.getConfiguration()}); 

	        // A zero id means no resource, so the view keeps what it already showed. Only the
	        // catch sets the fallback icon.
	        if(info.icon != 0){  
		        icon.setImageDrawable(resource.getDrawable(info.icon));  
	         }  
	         if(info.labelRes != 0){
	        	 label.setText(resource.getText(info.labelRes));
	         }
		}catch (Exception e){
			e.printStackTrace();
			icon.setImageResource(R.drawable.icon_launcher);
		}
		
	}

	
	
	@Override
	protected void onLeftButtonClick() {
		finish();
		
	}

	@Override
	protected void onRightButtonClick() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_downloadlist);
		
		setButtonsVisible(true, false);
		
		setTitleText("已下载应用");
		
		listView =(ListView) findViewById(R.id.listview);
		items = new ArrayList();
		adapter = new DownloadListAdapter(this, items);
		
		listView.setAdapter(adapter);
		MobclickAgent.onEvent(getApplicationContext(), "263_testspeed_appstore");
	}

	/**
	 * Rescans on every resume, so coming back to the screen refreshes the list. The dialog shown
	 * here is dismissed by BaseActivity.onPause if it is still open.
	 */
	@Override
	protected void onResume() {
		
		super.onResume();
		
		showProgressDialog(this, getString(R.string.progress_dialog_msg), true);
		
		Thread thread = new PackageScanThread(this);
		thread.start();
	}

}
