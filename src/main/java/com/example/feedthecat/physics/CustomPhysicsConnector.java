/*
 * Copies a Box2D body's position and angle onto a shape each frame, like the base connector, but
 * offsets the shape's y by an amount scaled by flagDisplacement.
 */
package com.example.feedthecat.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.util.MathUtils;

public class CustomPhysicsConnector extends PhysicsConnector {

	private float flagDisplacement;

	public CustomPhysicsConnector(IShape pShape, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation, float flagDisplacement) {
		super(pShape, pBody, pUpdatePosition, pUpdateRotation);
		this.flagDisplacement = flagDisplacement;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		final IShape shape = this.mShape;
		final Body body = this.mBody;

		if(this.mUpdatePosition) {
			final Vector2 position = body.getPosition();

			final float pixelToMeterRatio = this.mPixelToMeterRatio;
			// The body position in meters is scaled to pixels and the half-size is subtracted to
			// centre the shape. The y term also subtracts flagDisplacement times the full height:
			// with half height 20 and flagDisplacement 0.5, y drops by 20 + 20*0.5*2 = 40.
			shape.setPosition(position.x * pixelToMeterRatio - this.mShapeHalfBaseWidth, position.y * pixelToMeterRatio - (this.mShapeHalfBaseHeight + (this.mShapeHalfBaseHeight * this.flagDisplacement * 2.0f)));
		}

		if(this.mUpdateRotation) {
			final float angle = body.getAngle();
			shape.setRotation(MathUtils.radToDeg(angle));
		}
	}
}
