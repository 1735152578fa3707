/*
 * Advances a Box2D world once per frame with a time step capped at a fixed length. Queued
 * runnables run before the step, and shapes are synced to bodies after it.
 */
package com.example.feedthecat.physics;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class MaxStepPhysicsWorld extends PhysicsWorld {

	public final static int STEPSPERSECOND_DEFAULT = 60;

	private final float mStepLength;

	public MaxStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
		// At 60 steps per second this is about 0.0167 s.
		this.mStepLength = 1.0f / pStepsPerSecond;
	}

	public MaxStepPhysicsWorld(int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mStepLength = 1.0f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mRunnableHandler.onUpdate(pSecondsElapsed);

		// A 0.05 s frame steps only 0.0167 s, while a 0.01 s frame steps 0.01 s.
		final float stepLength = pSecondsElapsed >= this.mStepLength ? this.mStepLength: pSecondsElapsed;
		// Dividing by 0.55 makes simulated time run about 1.82 times the capped step.
		this.mWorld.step(stepLength/0.55f, this.mVelocityIterations, this.mPositionIterations);

		// Connectors receive the real elapsed time, not the capped step.
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}

}
