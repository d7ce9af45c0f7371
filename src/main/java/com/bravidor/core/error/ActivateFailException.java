/*
 * Checked exception for a failed activation. Constructing it prints code 2 and its name to
 * standard error, and printStackTrace prints the name again.
 */
package com.bravidor.core.error;

public class ActivateFailException extends Exception {

    public ActivateFailException(){
        System.err.println("exceptionCode:"+this.getExceptionCode());
        System.err.println("ActivateFailException") ;
    }

    private int getExceptionCode(){
        return 2;
    }

    @Override
    public void printStackTrace(){
        super.printStackTrace();
        System.err.println("ActivateFailException") ;
    }
}
