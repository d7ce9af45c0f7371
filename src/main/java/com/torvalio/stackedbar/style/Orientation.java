package com.torvalio.stackedbar.style;

/**
 * Declaration order fixes ordinal(): HORIZONTAL is 0, VERTICAL 1.
 */
public enum Orientation
{
    HORIZONTAL, VERTICAL;
}
