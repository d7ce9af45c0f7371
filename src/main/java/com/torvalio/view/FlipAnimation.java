/*
 * Animates a view by rotating it in 3D about one axis picked by RotateAxis while moving it along
 * the camera's z axis, pivoting on a fixed center point. The Camera is created in initialize, so
 * applyTransformation depends on the framework calling initialize first.
 */
package com.torvalio.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {

	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depth;
	private Camera camera;
	private final boolean reverse;
	private RotateAxis axis;

	public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depth, boolean reverse, RotateAxis axis) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = depth;
		this.reverse = reverse;
		this.axis = axis;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = this.fromDegrees;
		// The angle is interpolated linearly: going from 0 to 90 gives 45 degrees at
		// interpolatedTime 0.5.
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;
		final Matrix matrix = t.getMatrix();

		camera.save();
		// With reverse set, the z offset grows from 0 to depth so the view recedes as it turns;
		// otherwise it shrinks from depth to 0.
		if (reverse) {
			camera.translate(0.0f, 0.0f, depth * interpolatedTime);
		} else {
			camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
		}
		switch (axis) {
		case DOWN:
			camera.rotateX(degrees);
			break;
		case INSIDE:
			camera.rotateY(degrees);
			break;
		case CIRCLE:
			camera.rotateZ(degrees);
			break;
		default:
			camera.rotateY(degrees);
			break;
		}
		camera.getMatrix(matrix);
		camera.restore();
		// Moving the center to the origin before the camera matrix and back after it makes the
		// turn pivot on (centerX, centerY) rather than the top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
