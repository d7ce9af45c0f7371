/*
 * Holds one global on/off switch, false by default; it is static and not final, so any code can
 * read or change it at run time.
 */
package com.bravidor.core;

public class CoreFlags {

	static public boolean QB_APP_ENABLED = false; 

}
