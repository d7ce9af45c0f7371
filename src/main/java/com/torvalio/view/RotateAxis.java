package com.torvalio.view;

/**
 * Picks the camera axis for FlipAnimation: DOWN is X, INSIDE is Y, CIRCLE is Z.
 */
public enum RotateAxis {
	DOWN, INSIDE, CIRCLE
}
