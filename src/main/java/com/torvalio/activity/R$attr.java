/*
 * Declares no attribute ids, because the class holds no members at all.
 */
package com.torvalio.activity;

public final class R$attr {
}
