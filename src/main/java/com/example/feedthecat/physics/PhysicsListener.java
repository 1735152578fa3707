/*
 * Tracks game events by rewriting body user-data tags when Box2D reports contacts. When the cat
 * starts touching a lock, star or fishbowl, that object's tag is replaced with a new string, and a
 * lock also plays a switch sound if sound is on. When the cat stops touching a touched lock, the
 * lock's LOCK tag is restored, so it stays marked only while in contact. Tags are compared
 * case-insensitively. Every body in contact must carry non-null user data, or toString throws.
 */
package com.example.feedthecat.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.example.feedthecat.FeedTheCat;
import com.example.feedthecat.common.Constants;
import com.example.feedthecat.manager.AudioManager;
import com.example.feedthecat.scene.GameScene;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class PhysicsListener implements ContactListener{
	private PhysicsWorld physicsWorld;
	private AudioManager audioManager;


	public PhysicsListener(FeedTheCat feedTheCat,GameScene gameScene, PhysicsWorld physicsWorld, AudioManager audiomanager){
		this.physicsWorld = physicsWorld;
		this.audioManager = audiomanager;
	}

	@Override
	public void beginContact(Contact contact) 
	{
		// Either fixture may hold the cat, so each check below tests both orderings of the pair.
		String nameA = contact.getFixtureA().getBody().getUserData().toString();
		String nameB = contact.getFixtureB().getBody().getUserData().toString();

		Body bodyA = contact.getFixtureA().getBody();
		Body bodyB = contact.getFixtureB().getBody();

		if(nameA.equalsIgnoreCase(Constants.CAT) && nameB.equalsIgnoreCase(Constants.LOCK) 
				|| nameA.equalsIgnoreCase(Constants.LOCK) && nameB.equalsIgnoreCase(Constants.CAT))
		{
			// Only the lock body is retagged, chosen by which side holds the lock tag.
			if(nameA.equalsIgnoreCase(Constants.LOCK))
			{
				// Once the tag is LOCKTOUCHED, the lock no longer matches LOCK, so more cat
				// contacts do not replay the sound until endContact restores it.
				bodyA.setUserData(Constants.LOCKTOUCHED);
				if(Constants.isSoundOn)
				{
					audioManager.switchSound.play();
				}
			}
			else
			{
				bodyB.setUserData(Constants.LOCKTOUCHED);
				if(Constants.isSoundOn)
				{
					audioManager.switchSound.play();
				}
			}
		}

		// A star touched by the cat becomes STARACHIEVED. Because it then stops matching STAR,
		// later contacts with it skip this block.
		if(nameA.equalsIgnoreCase(Constants.CAT) && nameB.equalsIgnoreCase(Constants.STAR) 
				|| nameA.equalsIgnoreCase(Constants.STAR) && nameB.equalsIgnoreCase(Constants.CAT))
		{
			if(nameA.equalsIgnoreCase(Constants.STAR))
			{
				bodyA.setUserData(Constants.STARACHIEVED);
			}
			else
			{
				bodyB.setUserData(Constants.STARACHIEVED);
			}
		}
		
		// A fishbowl touched by the cat is retagged FISHBOWLDESTROY, and from then on it no longer
		// matches FISHBOWL.
		if(nameA.equalsIgnoreCase(Constants.CAT) && nameB.equalsIgnoreCase(Constants.FISHBOWL) 
				|| nameA.equalsIgnoreCase(Constants.FISHBOWL) && nameB.equalsIgnoreCase(Constants.CAT))
		{
			if(nameA.equalsIgnoreCase(Constants.FISHBOWL))
			{
				bodyA.setUserData(Constants.FISHBOWLDESTROY);
			}
			else
			{
				bodyB.setUserData(Constants.FISHBOWLDESTROY);
			}
		}
	}

	@Override
	public void endContact(Contact contact) 
	{
		String nameA = contact.getFixtureA().getBody().getUserData().toString();
		String nameB = contact.getFixtureB().getBody().getUserData().toString();
		Body bodyA = contact.getFixtureA().getBody();
		Body bodyB = contact.getFixtureB().getBody();


		// Matches only the LOCKTOUCHED tag set in beginContact and puts LOCK back, so the next
		// touch plays the sound again.
		if(nameA.equalsIgnoreCase(Constants.CAT) && nameB.equalsIgnoreCase(Constants.LOCKTOUCHED) 
				|| nameA.equalsIgnoreCase(Constants.LOCKTOUCHED) && nameB.equalsIgnoreCase(Constants.CAT))
		{
			if(nameA.equalsIgnoreCase(Constants.LOCKTOUCHED))
			{
				bodyA.setUserData(Constants.LOCK);
			}
			else
			{
				bodyB.setUserData(Constants.LOCK);
			}
		}

	}

	/**
	 * No per-step contact handling is done; these methods exist to satisfy ContactListener.
	 */
	@Override
	public void preSolve(Contact contact, Manifold oldManifold) 
	{

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) 
	{

	}

}
