package com.torvalio;

/**
 * Formats a captured stack trace and the exception message, then appends them to qb.log.
 */
class CrashLogThread extends Thread{
	
	private final StackTraceElement[] stackTrace;
    private final String message;
    
    final CrashHandler handler;
    
    CrashLogThread(CrashHandler handler,StackTraceElement[] stackTrace,String message) {
        super();
        this.handler=handler;
        this.stackTrace = stackTrace;
        this.message = message;
    }
    
    public void run(){
    	
    	String filepath = handler.getExternalStorageDir()
				+ "/"
				+ "qb.log";
    	String msg="";
    	// Each frame produces lines like "frame0", "classname:...", "methodname:...",
    	// "linenumber:..."; the filename line is skipped when unknown.
    	for(int i=0;i<stackTrace.length;i++){
    		StackTraceElement frame=stackTrace[i];
    		msg +="frame"+i+"\r\n";
    		String file=frame.getFileName();
    		if(file!=null){
	    		msg +="filename:"+file+"\r\n";
    		}
    		String className=frame.getClassName();
    		msg +="classname:"+className+"\r\n";
    		String methodName=frame.getMethodName();
    		msg +="methodname:"+methodName+"\r\n";
    		int lineNum=frame.getLineNumber();
    		// Java reports a negative number when unavailable, -2 for native methods.
    		msg += "linenumber:"+lineNum+"\r\n";
    	}
    	
    	// A null message is appended as "null"; an empty trace leaves only the message.
    	handler.writeLog(msg+message, filepath);
    	
    }

}
