/*
 * Builds the end-of-level overlay and routes its buttons to other scenes. The constructor first
 * records progress through the data manager, unlocking the next level and saving the star count
 * only if it improved. It then lays out a dimmed backdrop, a heading, a replay button with
 * previous on its left and either next or home on its right, and one to three pulsing stars.
 * Touching a button queues teardown of the scene on the update thread and asks the activity to
 * switch scenes. It reads the current level id and star count from Constants, so both must be set
 * before construction.
 */
package com.example.feedthecat.scene;

import javax.microedition.khronos.opengles.GL10;

import com.example.feedthecat.FeedTheCat;
import com.example.feedthecat.common.Constants;
import com.example.feedthecat.manager.AudioManager;
import com.example.feedthecat.manager.DataManager;
import com.example.feedthecat.manager.TextureManager;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class GameOverScene extends Scene implements Scene.IOnAreaTouchListener {

	/**
	 * Used to switch scenes and to queue teardown on the update thread.
	 */
	private FeedTheCat feedTheCat;

	/**
	 * These tags are stored as sprite user data; onAreaTouched matches them case-insensitively to
	 * pick the next scene.
	 */
	private static final String REPLAY = "REPLAY";
	private static final String PREVIOUS = "PREVIOUS";
	private static final String NEXT = "NEXT";
	private static final String HOME = "HOME";


	public GameOverScene(TextureManager textureManager,FeedTheCat feedTheCat,DataManager dataManager,AudioManager audioManager){
		this.feedTheCat = feedTheCat;
		// The scene's user data is its scene id.
		this.setUserData(Constants.GAME_OVER_SCENE);
		// With the background off, the 40% black rectangle below is what dims the view.
		this.setBackgroundEnabled(false);
		
		Rectangle rectangleBg = new Rectangle(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		rectangleBg.setColor(0, 0, 0);
		rectangleBg.setAlpha(0.4f);
		// Standard alpha blending is needed for the 0.4 alpha to take effect.
		rectangleBg.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.attachChild(rectangleBg);
		
		// Vertical offset added to every button; at 0 all buttons share a top edge at 300 minus
		// half the reload height.
		float yTransition = 0f;
		
		// Ids below 24 are treated as ordinary levels and 24 or more as the last. Finishing level
		// 5, for example, unlocks 6 and shows the level-complete heading and a next button.
		int levelId = Constants.currentLevelId+1;
		//unlock new level
		if(Constants.currentLevelId<24)
			dataManager.setLevelUnlockedData(levelId);
		
		//set star in prefs
		if(dataManager.getStarLevelData(Constants.currentLevelId)<Constants.noOfStarAchieved){
			// Saving only on improvement means a replay with fewer stars keeps the best result.
			dataManager.setStarForLevelData(Constants.currentLevelId, Constants.noOfStarAchieved);
		}

		//LEVEL COMPLETE OR GAME COMPLETE
		if(Constants.currentLevelId<24){
			// x = 512 minus half the region width centres the heading on 512; a 400-wide region
			// starts at 312.
			Sprite levelCompleteHeadingSprite = new Sprite(512-(textureManager.levelCompleteHeadingTextureRegion.getWidth()/2),100,textureManager.levelCompleteHeadingTextureRegion.deepCopy());
			this.attachChild(levelCompleteHeadingSprite);
		}else{
			Sprite gameCompleteHeadingSprite = new Sprite(512-(textureManager.gameCompleteTextureRegion.getWidth()/2),40,textureManager.gameCompleteTextureRegion.deepCopy());
			this.attachChild(gameCompleteHeadingSprite);
		}
		
		
		//SET AND ATTACH BUTTON SPIRTES

		//REPLAY
		Sprite replaySprite = new Sprite(512-(textureManager.reloadTextureRegion.getWidth()/2), 300-(textureManager.reloadTextureRegion.getHeight()/2)+yTransition, textureManager.reloadTextureRegion.deepCopy());

		// Scales from 0.7 up to 1.0 and back, 0.5 s each way, looped for a 1 s pulse. Replay
		// itself is centred on x 512.
		ScaleModifier replayScaleModifierOut = new ScaleModifier(0.5f, 0.7f, 1.0f);
		ScaleModifier replayScaleModifierIn = new ScaleModifier(0.5f, 1.0f, 0.7f);

		// Make it pulse
		replaySprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(replayScaleModifierOut, replayScaleModifierIn)));
		replaySprite.setUserData(REPLAY);
		registerTouchArea(replaySprite);
		attachChild(replaySprite);

		


		//PREVIOUS
		Sprite previousButtonSprite = new Sprite(replaySprite.getX()-(textureManager.backButtonTextureRegion.getWidth()*1.1f), 300-(textureManager.reloadTextureRegion.getHeight()/2)+yTransition, textureManager.backButtonTextureRegion.deepCopy());
		// Previous sits one back-button width plus 10% to the left of replay's x; a 100-wide
		// button sits 110 px left.
		previousButtonSprite.setUserData(PREVIOUS);
		
		// The start x is captured here, so the button drifts 15 px left and back around where it
		// was placed.
		MoveXModifier previousButtonModifierMoveLeft = new MoveXModifier (0.5f, previousButtonSprite.getX(), previousButtonSprite.getX()-15);
		MoveXModifier previousButtonModifierMoveRight = new MoveXModifier (0.5f, previousButtonSprite.getX()-15, previousButtonSprite.getX());
				
		previousButtonSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(previousButtonModifierMoveLeft, previousButtonModifierMoveRight)));
		registerTouchArea(previousButtonSprite);
		attachChild(previousButtonSprite);

		//NEXT
		if(Constants.currentLevelId<24){

			// Next reuses the back-button texture turned 180 degrees. Its left edge lies 10% of
			// replay's width past replay's right edge.
			Sprite nextSprite = new Sprite(replaySprite.getX()+(replaySprite.getWidth()*1.1f), 300-(textureManager.reloadTextureRegion.getHeight()/2)+yTransition, textureManager.backButtonTextureRegion.deepCopy());
			
			nextSprite.setRotation(180);
			nextSprite.setUserData(NEXT);
			// Mirrors previous: drifts 15 px right and back.
			MoveXModifier nextSpriteModifierMoveLeft = new MoveXModifier (0.5f, nextSprite.getX(), nextSprite.getX()+15);
			MoveXModifier nextSpriteModifierMoveRight = new MoveXModifier (0.5f, nextSprite.getX()+15, nextSprite.getX());
					
			nextSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(nextSpriteModifierMoveLeft, nextSpriteModifierMoveRight)));
			registerTouchArea(nextSprite);
			attachChild(nextSprite);

		}

		//HOME
		else{
			// After the final level, home takes next's slot and pulses like replay instead of
			// sliding.
			Sprite homeSprite = new Sprite(replaySprite.getX()+(replaySprite.getWidth()*1.1f), 300-(textureManager.reloadTextureRegion.getHeight()/2)+yTransition, textureManager.homeTextureRegion.deepCopy());
			
			ScaleModifier nextButtonModifierOut = new ScaleModifier(0.5f, 0.7f, 1.0f);
			ScaleModifier nextButtonModifierIn = new ScaleModifier(0.5f, 1.0f, 0.7f);
		
			// Make it pulse
			homeSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(nextButtonModifierOut, nextButtonModifierIn)));
			homeSprite.setUserData(HOME);
			registerTouchArea(homeSprite);
			attachChild(homeSprite);
		}

		// The first star takes this pair of modifiers; each further star pulses with its own copies.
		ScaleModifier starModifierOut = new ScaleModifier(0.5f, 0.7f, 1.0f);
		ScaleModifier starModifierIn = new ScaleModifier(0.5f, 1.0f, 0.7f);
		
		//STARS
		if(Constants.noOfStarAchieved == 1){
			// Star counts other than 1 to 3, including 0, draw no stars. A single star is centred
			// on 512, 150 px further down than replay's y.
			Sprite starSprite = new Sprite(512-(textureManager.starTextureRegion.getWidth()/2), replaySprite.getY()+150, textureManager.starTextureRegion.deepCopy());
			starSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(starModifierOut, starModifierIn)));
			this.attachChild(starSprite);
		}else if(Constants.noOfStarAchieved == 2){
			// With two stars, the first starts at x 512 and the second is 1.2 widths to its left.
			// With width 64 they start at 512 and 435.2, roughly straddling the centre.
			Sprite starSprite = new Sprite(512, replaySprite.getY()+150, textureManager.starTextureRegion.deepCopy());
			starSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(starModifierOut, starModifierIn)));
			this.attachChild(starSprite);
			
			Sprite starSprite1 = new Sprite(starSprite.getX()-(starSprite.getWidth()*1.2f), replaySprite.getY()+150, textureManager.starTextureRegion.deepCopy());
			// A modifier keeps its own progress, so each sprite gets separate instances rather
			// than sharing the pair registered above.
			starSprite1.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(starModifierOut.deepCopy(), starModifierIn.deepCopy())));
			this.attachChild(starSprite1);
		} else if(Constants.noOfStarAchieved == 3){
			// With three stars, the middle one is centred and the others sit 1.2 widths on each
			// side. With width 64 they start at x 403.2, 480 and 556.8.
			Sprite starSprite = new Sprite(512-(textureManager.starTextureRegion.getWidth()/2), replaySprite.getY()+150, textureManager.starTextureRegion.deepCopy());
			starSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(starModifierOut, starModifierIn)));
			this.attachChild(starSprite);
			
			Sprite starSprite1 = new Sprite(starSprite.getX()-(starSprite.getWidth()*1.2f), replaySprite.getY()+150, textureManager.starTextureRegion.deepCopy());
			starSprite1.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(starModifierOut.deepCopy(), starModifierIn.deepCopy())));
			this.attachChild(starSprite1);
			
			Sprite starSprite2 = new Sprite(starSprite.getX()+(starSprite.getWidth()*1.2f), replaySprite.getY()+150, textureManager.starTextureRegion.deepCopy());
			starSprite2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(starModifierOut.deepCopy(), starModifierIn.deepCopy())));
			this.attachChild(starSprite2);
		}

		// Binding keeps a sprite receiving the rest of a gesture that started on it, even after
		// the finger moves off.
		this.setOnAreaTouchListener(this);
		this.setTouchAreaBindingEnabled(true);

	}
	
	/**
	 * Teardown is queued on the update thread rather than run here, so entities are not removed
	 * while the engine updates them mid-frame. It therefore happens after this method returns.
	 */
	private void clearScene()
	{
		feedTheCat.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
			}
		});
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea touchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		// Only the press acts, so one tap switches scene once; touch areas that are not sprites
		// are ignored.
		if(touchEvent.isActionDown() && touchArea instanceof Sprite)
		{
			Sprite sprite = (Sprite)touchArea;
			// Every registered sprite carries one of the four tags, so getUserData is non-null
			// here.
			String userData = sprite.getUserData().toString();

			if(userData.equalsIgnoreCase(REPLAY))
			{
				clearScene();
				feedTheCat.setScene(Constants.GAME_SCENE);
			}
			else if(userData.equalsIgnoreCase(PREVIOUS))
			{
				clearScene();
				feedTheCat.setScene(Constants.LEVEL_SELECT_SCENE);
			}
			else if(userData.equalsIgnoreCase(NEXT))
			{
				clearScene();
				// The level id goes up before setScene(GAME_SCENE) so that the game scene loads the next
				// level.
				Constants.currentLevelId = Constants.currentLevelId+1;
				feedTheCat.setScene(Constants.GAME_SCENE);
			}else if(userData.equalsIgnoreCase(HOME)){
				clearScene();
				feedTheCat.setScene(Constants.MENU_SCENE);
			}
		}
		// The touch is reported unhandled in every case.
		return false;
	}

}
