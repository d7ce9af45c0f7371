/*
 * Checked exception for a SIM operator that is not supported. Constructing it prints code 3 and an
 * unsupported-operator message to standard error, and printStackTrace repeats that message.
 */
package com.bravidor.core.error;

public class UnsupportedOperatorException extends Exception
{

    public UnsupportedOperatorException() {
        System.err.println("exceptionCode:" + this.getExceptionCode());
        System.err.println("不支持该sim卡所属的运营商");
    }
    
    private int getExceptionCode() {
        return 3;
    }
    
    @Override
    public void printStackTrace() {
        super.printStackTrace();
        System.err.println("不支持该sim卡所属的运营商");
    }
}
