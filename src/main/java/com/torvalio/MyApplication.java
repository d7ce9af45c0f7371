package com.torvalio;

import android.app.Application;

public class MyApplication extends Application {

public void onCreate() {
   super.onCreate();
      
   // 获得UncaughtExceptionHandler的实例
   CrashHandler crashHandler = CrashHandler.getInstance();
   // 注册crashHandler
   crashHandler.init(getApplicationContext());
   crashHandler.saveFileName("qbst-crash.log");
 }
}
