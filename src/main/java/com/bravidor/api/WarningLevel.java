/*
 * Seven levels, as returned by VpnController.getWarningLevel for a quota and a used-traffic
 * amount.
 */
package com.bravidor.api;

public enum WarningLevel {
    WARNING_LEVEL_1,
    WARNING_LEVEL_2,
    WARNING_LEVEL_3,
    WARNING_LEVEL_4,
    WARNING_LEVEL_5,
    WARNING_LEVEL_6,
    WARNING_LEVEL_UNSETTING
}
