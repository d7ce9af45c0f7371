/*
 * Checked exception for a missing root permission. Constructing it prints code 1 and a no-root
 * message to standard error, and printStackTrace repeats that message.
 */
package com.bravidor.core.error;

public class RootRequiredException extends Exception {
    public RootRequiredException(){
        System.err.println("exceptionCode:"+this.getExceptionCode());
        System.err.println("无root权限") ;
    }

    private int getExceptionCode(){
        return 1;
    }

    @Override
    public void printStackTrace(){
        super.printStackTrace();
        System.err.println("无root权限") ;
    }
}
