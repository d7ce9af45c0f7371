package com.torvalio.util2;

import android.graphics.Bitmap;
import android.view.View;

import com.torvalio.AppConstants;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ScreenshotUtil {
	/**
     * 截屏
     * 如果需要对截屏进行缩放就设置获得的bitmap大小
     * @param v a view
     * @return View 的截图
     */
    public static Bitmap captureView(View v) {  
        // A view that is not laid out yet has width or height 0, and createScaledBitmap then
        // throws.
        int w = v.getWidth();  
        int h = v.getHeight();    
        //允许当前 View 保存缓存信息
        v.setDrawingCacheEnabled(true);  
        //获取 View 的cache
        v.buildDrawingCache(true); 
        Bitmap bmp = v.getDrawingCache();
        // The scaled copy lets the drawing-cache bitmap be recycled while the result stays valid.
        Bitmap dest = Bitmap.createScaledBitmap(bmp, w, h, true);
        bmp.recycle();
        //用完之后清空 View 的cache
        v.destroyDrawingCache();
        return dest; 
	}
	
	/**
     * 保存获得的 Bitmap
     * @param bmp capture bitmap
     * @param path 保存的文件完整路径名称如"/sdcard/temp.png"
     */
    public static void saveBitmap(Bitmap bmp, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            // The constructor either returns a stream or throws, so this check always passes.
            if (out != null) {
            	// PNG is lossless, so the quality value 90 has no effect.
            	bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
                // If compress or flush throws, the stream is left open.
                out.close();
            }
        } catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
        }
    }
    
    /**
     * 截屏然后保存
     * @param view 需要保存的View
     */
    public static void saveView(View view) {
    	// The file at AppConstants.screenshotPath is overwritten on every call.
    	Bitmap bmp = captureView(view);
    	saveBitmap(bmp, AppConstants.screenshotPath);
    }
}
