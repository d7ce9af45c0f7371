package com.torvalio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Single process-wide handler that writes crash logs before the process ends.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

  private static final CrashHandler instance = new CrashHandler();
  private Thread.UncaughtExceptionHandler defaultHandler;
  private Context context;

  public static CrashHandler getInstance() {
        return instance;
  }

  /**
   * The previous default handler is kept so crashes can be passed on to it; a second init (a new
   * Application in the same process) keeps it rather than passing crashes on to this handler itself.
   */
  public void init(Context ctx) {
        this.context = ctx;
        if (Thread.getDefaultUncaughtExceptionHandler() != this)
        	defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
  }

    private CrashHandler() {
  }


  /**
   * Because handleException always returns false, the else branch runs only when no previous
   * handler existed.
   */
  public void uncaughtException(Thread thread, Throwable ex) {
        if(!handleException(ex) && defaultHandler!=null){
        	defaultHandler.uncaughtException(thread, ex); 
        }else{
        	 try { 
        		 // Gives CrashLogThread up to three seconds to write before the process is killed
        		 // with exit code 10.
        		 Thread.sleep(3000); 
			} catch (InterruptedException e) {
			} 
       	 android.os.Process.killProcess(android.os.Process.myPid()); 
		     System.exit(10);
        }
  
  }

  
  /**
   * Logging happens on a new thread, given up to three seconds to finish before the crash is passed
   * on; null input starts nothing.
   */
  private boolean handleException(Throwable ex) {
        if (ex == null) {
                return false;
        }
        
        StackTraceElement[] frames = ex.getStackTrace();
        String msg=ex.getMessage();

        CrashLogThread logThread = new CrashLogThread(this,frames,msg);
        logThread.start();
        try {
        	logThread.join(3000);
        } catch (InterruptedException e) {
        }
        return false;
  }

  
  public void saveFileName(String fileName){
	  
	  // Stored under key "fileName" in preferences named package name plus "sharedpreferences".
	  String preferenceName = context.getPackageName()+"sharedpreferences";		  
	  SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);		 
	  SharedPreferences.Editor editor = preferences.edit();
	  editor.putString("fileName", fileName);
	  editor.commit();
  }
  
  /**
   * Appends one line per call: timestamp in pattern yyyy-MM-dd HH:mm:ss E, then " : ", msg and
   * CRLF. Errors are printed, not thrown.
   */
  public void writeLog(String msg, String destinationFolderPath){
	  
	  FileWriter fw = null;
	  
	  try{
		  fw = new FileWriter(destinationFolderPath,true);
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss E");
      Date curDate = new Date(System.currentTimeMillis());//获取当前时间     
      String    timestamp    =   formatter.format(curDate); 
			fw.write(timestamp+" : "+msg+"\r\n");
		}catch(Exception e){
			System.out.println("书写日志发生错误："+e.toString());
		}finally{
      try {
				if (fw != null) {
					fw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
  }
  
  /**
   * The external storage folder when it is in MEDIA_MOUNTED state, else the app's files folder.
   */
  public String getExternalStorageDir() {
      String state = Environment.getExternalStorageState();
      File sdcardDir = context.getFilesDir();
      //判断sdcard是否存在
      boolean sdCardExist = state.equals(android.os.Environment.MEDIA_MOUNTED);  
      if(sdCardExist){
      	sdcardDir = Environment.getExternalStorageDirectory();
      }
      return sdcardDir.toString();
  }
  
}
