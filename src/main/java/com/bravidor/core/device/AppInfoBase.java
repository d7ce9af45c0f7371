/*
 * Empty abstract base that AppInfo extends; it declares no members.
 */
package com.bravidor.core.device;

public abstract class AppInfoBase{
}
