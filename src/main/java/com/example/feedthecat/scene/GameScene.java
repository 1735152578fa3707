/*
 * Builds and runs one playable level. The constructor resets the per-level statics and creates a
 * physics world with invisible boundary walls. It then adds hint sprites, builds level objects
 * from the level's XML description, and adds the joystick and buttons, in that order. Level
 * objects go into several lists by kind, and the jump handler later checks those lists to decide
 * whether the cat touches something it may jump from. The cat and its body are set only when the
 * level data reaches a cat entry. Objects built before that point receive a null cat.
 */
package com.example.feedthecat.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.feedthecat.FeedTheCat;
import com.example.feedthecat.common.Constants;
import com.example.feedthecat.manager.AudioManager;
import com.example.feedthecat.manager.BodyManager;
import com.example.feedthecat.manager.DataManager;
import com.example.feedthecat.manager.LevelManager;
import com.example.feedthecat.manager.TextureManager;
import com.example.feedthecat.objects.BarJoint;
import com.example.feedthecat.objects.BlueBar;
import com.example.feedthecat.objects.Cat;
import com.example.feedthecat.objects.Cross2Joint;
import com.example.feedthecat.objects.CrossJoint;
import com.example.feedthecat.objects.Door;
import com.example.feedthecat.objects.Fan;
import com.example.feedthecat.objects.FishBowl;
import com.example.feedthecat.objects.JumpStand;
import com.example.feedthecat.objects.Lock;
import com.example.feedthecat.objects.Star;
import com.example.feedthecat.parsing.Child;
import com.example.feedthecat.physics.MaxStepPhysicsWorld;
import com.example.feedthecat.physics.PhysicsListener;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class GameScene extends Scene implements Scene.IOnAreaTouchListener {

	/**
	 * User-data tags set on the three buttons; onAreaTouched compares them case-insensitively to
	 * decide which action a tap triggers.
	 */
	private final static String JUMP = "JUMP";
	private final static String BACK = "back";
	private final static String RELOAD = "reload";
	private Camera mCamera;
	private FeedTheCat feedTheCat;
	/**
	 * Touchable surfaces for jumping: ground, side walls and the rectangles of cross joints. The
	 * roof is deliberately not added, so touching it never permits a jump.
	 */
	private ArrayList<Shape> shapeList;
	/**
	 * Jump surfaces that are sprites: locks, doors, bar joints and blue bars not rotated by 90.
	 */
	private ArrayList<Sprite> spritesList;
	private AudioManager audioManager;
	private TextureManager textureManager;
	private DataManager dataManager;
	private LevelManager levelManager;
	private BodyManager bodyManager;
	private ArrayList<Child> objectList;
	private ArrayList<Door> doorList;
	private Shape left, right;
	private Body catBody;
	/**
	 * Jump stands and fans; checked before spritesList and shapeList when a jump is requested.
	 */
	private ArrayList<AnimatedSprite> animatedSpritesList;
	private Cat cat;
	private MaxStepPhysicsWorld physicsWorld;
	/**
	 * Blue bars rotated exactly 90; overlapping one makes a jump tap do nothing.
	 */
	private ArrayList<Sprite> restBar;
	/**
	 * Lets the very first jump of a level happen regardless of contact; cleared on that first
	 * jump.
	 */
	private boolean isFirstJump = true;
	private float forceX, forceY;

	public GameScene(final TextureManager textureManager,
			final FeedTheCat feedTheCat, DataManager dataManager,
			final AudioManager audioManager, Camera mCamera) {

		// The order of calls below matters: createWorld must run before loadLevelData because
		// every object needs physicsWorld and bodyManager, and the final sortChildren must follow
		// createGameSceneButtons so the z-index 100 buttons are drawn above level objects.
		this.mCamera = mCamera;
		// The user data matches the scene id passed to setScene for a reload.
		setUserData(Constants.GAME_SCENE);

		this.setBackground(new SpriteBackground(new Sprite(0, 0,
				textureManager.gameBgRegion.deepCopy()) {

			@Override
			protected void onInitDraw(GL10 pGL) {
				// Dithering is enabled for the background texture each time it starts drawing.
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));

		this.audioManager = audioManager;
		this.feedTheCat = feedTheCat;
		this.textureManager = textureManager;
		this.dataManager = dataManager;

		doorList = new ArrayList<Door>();
		animatedSpritesList = new ArrayList<AnimatedSprite>();
		spritesList = new ArrayList<Sprite>();
		shapeList = new ArrayList<Shape>();

		restBar = new ArrayList<Sprite>();

		// seekTo(0) restarts the track from the beginning for every new scene, including a reload.
		if (Constants.isSoundOn) {
			audioManager.gamePlayBgMusic.seekTo(0);
			audioManager.gamePlayBgMusic.play();
			audioManager.gamePlayBgMusic.setLooping(true);
		}

		// These statics are shared with other classes and must be reset here, or star counts and
		// status would carry over from a previous level or attempt.
		Constants.noOfStarAchieved = 0;
		Constants.gameStatus = "nothing";
		createWorld(feedTheCat, audioManager);
		addInstructions();
		loadLevelData();
		createGameSceneButtons();
		this.sortChildren();
		// Registering the world as an update handler makes the scene step the physics on every
		// frame.
		this.registerUpdateHandler(physicsWorld);
		this.setOnAreaTouchListener(this);
		// With binding on, move and up events keep going to the area that received the down event.
		this.setTouchAreaBindingEnabled(true);

	}

	/**
	 * Attaches fixed hint sprites only for levels 1, 4, 5 and 8; other level ids get none. They
	 * carry the default z-index, so sortChildren keeps them under the cat and buttons.
	 */
	private void addInstructions() {
		if (Constants.currentLevelId == 1) {
			attachChild(new Sprite(774, 444, textureManager.jumpInsTextureRegion
					.deepCopy()));
			attachChild(new Sprite(141, 531,
					textureManager.joyStickInsTextureRegion.deepCopy()));
			attachChild(new Sprite(694, 93,
					textureManager.targetInsTextureRegion.deepCopy()));
		}
		
		if (Constants.currentLevelId == 4) {
			attachChild(new Sprite(0, 395, textureManager.trampolineInsTextureRegion
					.deepCopy()));
		}
		
		if (Constants.currentLevelId == 5) {
			attachChild(new Sprite(783, 128,
					textureManager.doorInsTextureRegion
					.deepCopy()));
			attachChild(new Sprite(19, 154,
					textureManager.keyInsTextureRegion
					.deepCopy()));
		}
		
		if (Constants.currentLevelId == 8) {
			attachChild(new Sprite(371, 72,
					textureManager.fanInsTextureRegion
					.deepCopy()));
		}

	}

	/**
	 * The bodies built here come from the shapes' positions and sizes, so the rectangles must be
	 * laid out before PhysicsFactory is called.
	 */
	private void createWorld(FeedTheCat feedTheCat, AudioManager audioManager) {
		bodyManager = new BodyManager(feedTheCat);
		// Gravity is positive y, so screen y grows downward and upward impulses use negative y, as
		// in the jump handler.
		physicsWorld = new MaxStepPhysicsWorld(MaxStepPhysicsWorld.STEPSPERSECOND_DEFAULT, new Vector2(0.0f,
				9.80665f), false);
		PhysicsListener physicsListener = new PhysicsListener(feedTheCat, this,
				physicsWorld, audioManager);
		physicsWorld.setContactListener(physicsListener);

		// The ground is 0.1 tall starting at 599.9, so its bottom edge sits at y = 600; the right
		// wall spans x 1022 to 1024.
		Shape ground = new Rectangle(0, 599.9f, Constants.CAMERA_WIDTH, 0.1f);
		shapeList.add(ground);
		Shape roof = new Rectangle(0, 0, Constants.CAMERA_WIDTH, 0.1f);
		left = new Rectangle(0, 0, 0.1f, Constants.CAMERA_HEIGHT);
		right = new Rectangle(1022, 0, 2, Constants.CAMERA_HEIGHT);

		shapeList.add(left);
		shapeList.add(right);

		ground.setVisible(false);
		roof.setVisible(false);
		left.setVisible(false);
		right.setVisible(false);

		// Density 0.1, no elasticity and friction 0.5, shared by all four static walls.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0.1f,
				0.0f, 0.5f);
		final Body groundBody = PhysicsFactory.createBoxBody(physicsWorld,
				ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
		// Floor and roof are tagged WALL and the sides SIDEWALL so the contact listener can tell
		// them apart through the body user data.
		groundBody.setUserData(Constants.WALL);
		final Body roofBody = PhysicsFactory.createBoxBody(physicsWorld, roof,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		roofBody.setUserData(Constants.WALL);
		final Body leftBody = PhysicsFactory.createBoxBody(physicsWorld, left,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		leftBody.setUserData(Constants.SIDEWALL);
		final Body rightBody = PhysicsFactory.createBoxBody(physicsWorld,
				right, BodyDef.BodyType.StaticBody, wallFixtureDef);
		rightBody.setUserData(Constants.SIDEWALL);

		attachChild(ground);
		attachChild(roof);
		attachChild(left);
		attachChild(right);
	}

	private void createGameSceneButtons() {

		// The base is placed so its bottom edge meets the camera's bottom edge. 0.075 is the knob
		// update interval in seconds and 200 the knob's return time.
		AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(
				10,
				Constants.CAMERA_HEIGHT
						- textureManager.mOnScreenControlBaseTextureRegion.getHeight(),
				mCamera,
				textureManager.mOnScreenControlBaseTextureRegion.deepCopy(),
				textureManager.mOnScreenControlKnobTextureRegion.deepCopy(),
				0.075f, 200, new AnalogOnScreenControl.IAnalogOnScreenControlListener() {

					@Override
					public void onControlChange(
							BaseOnScreenControl pBaseOnScreenControl,
							float pValueX, float pValueY) {
						// The control reports values from -1 to 1 per axis; only x moves the cat,
						// as a sideways impulse six times the deflection, so a half deflection to
						// the right gives an impulse of 3. The listener fires repeatedly while the
						// knob is held, so impulses accumulate.
						System.out.println("force X ; " + pValueX);
						forceX = pValueX;
						forceY = pValueY;
						
						// A zero x value, as when the knob re-centres, applies no impulse.
						if (pValueX != 0) {
							catBody.applyLinearImpulse(new Vector2(pValueX * 6,
									0), catBody.getWorldCenter(), true);
						}
					}

					@Override
					public void onControlClick(
							AnalogOnScreenControl pAnalogOnScreenControl) {
					}
				});

		// This blend function is what lets the 0.5 alpha make the base semi-transparent.
		analogOnScreenControl.getControlBase().setBlendFunction(
				GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		analogOnScreenControl.getControlBase().setAlpha(0.5f);
		analogOnScreenControl.getControlBase().setScaleCenter(0, 150);
		analogOnScreenControl.getControlKnob().setScaleCenter(0, 150);
		System.out.println("center x:"
				+ analogOnScreenControl.getControlKnob().getScaleCenterX());
		System.out.println("center y:"
				+ analogOnScreenControl.getControlKnob().getScaleCenterY());

		System.out.println("center x:"
				+ analogOnScreenControl.getControlBase().getScaleCenterX());
		System.out.println("center y:"
				+ analogOnScreenControl.getControlBase().getScaleCenterY());
		analogOnScreenControl.refreshControlKnobPosition();
		// Attached as a child scene so the joystick acts as a HUD layer over the level with its
		// own touch handling.
		this.setChildScene(analogOnScreenControl);
		analogOnScreenControl.setTouchAreaBindingEnabled(true);

		Sprite jumpButtonSprite = new Sprite(919, 495,
				textureManager.jumpButtonTextureRegion.deepCopy());
		jumpButtonSprite.setUserData(JUMP);
		jumpButtonSprite.setZIndex(100);
		attachChild(jumpButtonSprite);
		// The jump button is scaled 1.2 after placement, around its default scale centre.
		jumpButtonSprite.setScale(1.2f);
		registerTouchArea(jumpButtonSprite);

		Sprite backButton = new Sprite(20, 10,
				textureManager.backButtonTextureRegion.deepCopy());
		// Each move takes 0.5 s: 15 pixels left, then back, giving a one-second loop.
		MoveXModifier mMoveXModifier = new MoveXModifier(0.5f,
				backButton.getX(), backButton.getX() - 15);
		MoveXModifier mMoveXModifierBack = new MoveXModifier(0.5f,
				backButton.getX() - 15, backButton.getX());
		backButton.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(mMoveXModifier, mMoveXModifierBack)));
		backButton.setUserData(BACK);
		backButton.setZIndex(100);
		registerTouchArea(backButton);
		attachChild(backButton);

		Sprite reloadButton = new Sprite(938, 10,
				textureManager.reloadTextureRegion.deepCopy());
		// Scales 0.7 to 1 and back over 0.5 s each, an endless one-second pulse.
		ScaleModifier reloadModifierOne = new ScaleModifier(0.5f, 0.7f, 1);
		ScaleModifier reloadModifierTwo = new ScaleModifier(0.5f, 1, 0.7f);
		reloadButton.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(reloadModifierOne,
						reloadModifierTwo)));
		reloadButton.setUserData(RELOAD);
		reloadButton.setZIndex(100);
		registerTouchArea(reloadButton);
		attachChild(reloadButton);

		Text mText = new Text(482, 2, textureManager.gameSceneFonts1, "Level "
				+ Constants.currentLevelId);
		attachChild(mText);

	}

	private void loadLevelData() {
		levelManager = new LevelManager(feedTheCat);
		// The file name follows the current level id, so level 3 loads "level3.xml".
		objectList = levelManager.loadLevel("level" + Constants.currentLevelId
				+ ".xml");

		for (int i = 0; i < objectList.size(); i++) {
			String type = objectList.get(i).getType();
			float x = objectList.get(i).getX();
			float y = objectList.get(i).getY();
			float rotation = objectList.get(i).getRotation();
			float width = objectList.get(i).getWidth();
			float height = objectList.get(i).getHeight();
			float doorId = objectList.get(i).getDoorid();

			// Each type test is independent and case-insensitive; an entry matching no type
			// creates nothing. For every type, a width and height both 0 mean "use the texture's
			// size", while any other pair is passed on as given.
			if (type.equalsIgnoreCase("STATIC_BLUE_STICK")) {
				// Only both-zero triggers the default; a zero width with a nonzero height is
				// passed through unchanged.
				if (width == 0 && height == 0) {
					createBlueBar(x, y, rotation,
							textureManager.blueBarTextureRegion.getWidth(),
							textureManager.blueBarTextureRegion.getHeight());
				} else {
					createBlueBar(x, y, rotation, width, height);
				}
			}

			if (type.equalsIgnoreCase("FAN")) {

				if (width == 0 && height == 0) {
					// Animated regions use tile size, the size of one frame, rather than the whole
					// texture width.
					createFan(x, y, rotation,
							textureManager.fanTextureRegion.getTileWidth(),
							textureManager.fanTextureRegion.getTileHeight());
				} else {
					createFan(x, y, rotation, width, height);
				}
			}

			if (type.equalsIgnoreCase("CIRCLE")) {
				if (width == 0 && height == 0) {
					createCross(x, y, rotation,
							textureManager.crossTextureRegion.getWidth(),
							textureManager.crossTextureRegion.getHeight());
				} else {
					createCross(x, y, rotation, width, height);
				}
			}

			if (type.equalsIgnoreCase("CIRCLE2")) {
				if (width == 0 && height == 0) {
					createCross2(x, y, rotation,
							textureManager.cross2TextureRegion.getWidth(),
							textureManager.cross2TextureRegion.getHeight());
				} else {
					createCross2(x, y, rotation, width, height);
				}
			}

			if (type.equalsIgnoreCase("BLUE_STICK")) {
				if (width == 0 && height == 0) {
					createBlueStick(x, y, rotation,
							textureManager.blueBarTextureRegion.getWidth(),
							textureManager.blueBarTextureRegion.getHeight());
				} else {
					createBlueStick(x, y, rotation, width, height);
				}
			}

			if (type.equalsIgnoreCase(Constants.CAT)) {
				if (width == 0 && height == 0) {
					createCat(x, y, rotation,
							textureManager.catTextureRegion.getTileWidth(),
							textureManager.catTextureRegion.getTileHeight());
				} else {
					createCat(x, y, rotation, width, height);
				}
			}
			
			// doorId is read as a float and passed through; doors and locks with the same id are
			// matched by those classes, not here.
			if(type.equalsIgnoreCase(Constants.DOOR)) {
				if (width == 0 && height == 0) {
				createDoor(x, y, rotation,
						textureManager.doorTextureRegion.getWidth(),
						textureManager.doorTextureRegion.getHeight(), doorId);
			} else {
				createDoor(x, y, rotation, width, height, doorId);
			}
			}

			if(type.equalsIgnoreCase(Constants.LOCK)) {
				if (width == 0 && height == 0) {
					createLock(x,y,rotation, textureManager.lockTextureRegion.getWidth(),
							textureManager.lockTextureRegion.getHeight(), doorId);
				} else {
					createLock(x,y,rotation,width,height,doorId);
				}
			}
			
			if (type.equalsIgnoreCase(Constants.STAR)) {
				if (width == 0 && height == 0) {
					createStar(x, y, rotation,
							textureManager.starTextureRegion.getWidth(),
							textureManager.starTextureRegion.getHeight());
				} else {
					createStar(x, y, rotation, width, height);
				}
			}

			if (type.equalsIgnoreCase("TARGET")) {
				if (width == 0 && height == 0) {
					createTarget(x, y, rotation,
							textureManager.fishBowlTextureRegion.getTileWidth(),
							textureManager.fishBowlTextureRegion
									.getTileHeight());
				} else {
					createTarget(x, y, rotation, width, height);
				}
			}

			if (type.equalsIgnoreCase("TEMP")) {
				if (width == 0 && height == 0) {
					createJumpStand(x, y, rotation,
							textureManager.jumpStandTextureRegion
									.getTileWidth(),
							textureManager.jumpStandTextureRegion
									.getTileHeight());
				} else {
					createJumpStand(x, y, rotation, width, height);
				}
			}

		}

		// Restores draw order after many z-indexed children were attached in file order.
		this.sortChildren();

	}

	/**
	 * Receives the current cat, which is null if no cat entry preceded this one in the level file.
	 */
	private void createJumpStand(float x, float y, float rotation, float width,
			float height) {
		JumpStand jumpStand = new JumpStand(x, y, width, height, rotation,
				textureManager.jumpStandTextureRegion, bodyManager,
				physicsWorld, cat, audioManager);
		jumpStand.setZIndex(5);
		// Listed with animated sprites so standing on a jump stand allows a jump.
		animatedSpritesList.add(jumpStand);
		attachChild(jumpStand);
	}

	/**
	 * Not put in any jump list, so touching the fish bowl never permits a jump.
	 */
	private void createTarget(float x, float y, float rotation, float width,
			float height) {
		FishBowl fishBowl = new FishBowl(x, y, width, height,
				textureManager.fishBowlTextureRegion, physicsWorld,
				textureManager.fishBowlBreakTextureRegion, feedTheCat, this,
				textureManager, dataManager, audioManager, physicsWorld, cat);

		attachChild(fishBowl);
	}

	private void createStar(float x, float y, float rotation, float width,
			float height) {
		Star star = new Star(x, y, width, height,
				textureManager.starTextureRegion, physicsWorld, feedTheCat,
				audioManager, cat);
		attachChild(star);
	}

	private void createLock(float x, float y, float rotation, float width,
			float height, float doorId) {
		// Receives this scene's doorList, holding the doors created before this lock in the level
		// file.
		Lock lock = new Lock(x, y, width, height,
				textureManager.lockTextureRegion, doorId, doorList, cat,
				physicsWorld);
		attachChild(lock);
		spritesList.add(lock);
	}

	private void createDoor(float x, float y, float rotation, float width,
			float height, float doorId) {
		Door door = new Door(x, y, width, height,
				textureManager.doorTextureRegion, doorId, physicsWorld,
				rotation);
		// Kept in doorList for locks and in spritesList so the cat can jump off a door.
		doorList.add(door);
		attachChild(door);
		spritesList.add(door);
	}

	private void createCat(float x, float y, float rotation, float width,
			float height) {
		// Sets both cat and catBody, which the joystick listener, the jump handler and objects
		// created later rely on. A second cat entry replaces both.
		cat = new Cat(x, y, textureManager.catTextureRegion, physicsWorld,
				bodyManager, textureManager);
		catBody = cat.getCatBody();
		// Z-index 10 puts the cat above jump stands (5) and below the buttons (100).
		cat.setZIndex(10);
		this.attachChild(cat);

	}

	private void createBlueStick(float x, float y, float rotation, float width,
			float height) {
		BarJoint barJoint = new BarJoint(x, y, width, height,
				textureManager.blueBarTextureRegion, bodyManager, physicsWorld,
				textureManager);
		attachChild(barJoint);
		spritesList.add(barJoint);

	}

	private void createCross(float x, float y, float rotation, float width,
			float height) {

		CrossJoint crossJoint = new CrossJoint(x, y, width, height,
				textureManager.crossTextureRegion, bodyManager, physicsWorld,
				textureManager);
		attachChild(crossJoint);
		// Both rectangles of the joint go into shapeList, making each a jump surface.
		shapeList.add(crossJoint.getRect1());
		shapeList.add(crossJoint.getRect2());

	}

	private void createCross2(float x, float y, float rotation, float width,
			float height) {

		Cross2Joint cross2Joint = new Cross2Joint(x, y, width, height,
				textureManager.cross2TextureRegion, bodyManager, physicsWorld,
				textureManager);
		attachChild(cross2Joint);
		shapeList.add(cross2Joint.getRect1());
		shapeList.add(cross2Joint.getRect2());

	}

	private void createFan(float x, float y, float rotation, float width,
			float height) {
		// Listed with animated sprites, so the cat touching a fan may jump.
		Fan fan = new Fan(x, y, width , height , rotation,textureManager.fanTextureRegion, physicsWorld, cat);
		attachChild(fan);
		animatedSpritesList.add(fan);
	}

	private void createBlueBar(float x, float y, float rotation, float width,
			float height) {
		BlueBar bar = new BlueBar(x, y, width, height,
				textureManager.blueBarTextureRegion, physicsWorld,
				textureManager, rotation);

		this.attachChild(bar);
		// vertical bars are kept apart: standing against one does not allow a jump
		if (rotation != 90) {
			spritesList.add(bar);
			System.out.println("added to sprite list");
		} else {
			restBar.add(bar);
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}

	public void clearScene() {
		if (Constants.isSoundOn) {
			audioManager.gamePlayBgMusic.pause();
		}

		// Teardown runs on the update thread so children, handlers and the world are not removed
		// while a frame is being updated. Handlers are cleared before dispose so the world is not
		// stepped after it is freed.
		feedTheCat.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				GameScene.this.detachChildren();
				GameScene.this.clearEntityModifiers();
				GameScene.this.clearTouchAreas();
				GameScene.this.clearUpdateHandlers();
				GameScene.this.physicsWorld.dispose();
			}
		});

	}

	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent, ITouchArea pTouchArea,
			float pTouchX, float pTouchY) {
		// Only a press acts; moves and releases fall through and return false.
		if ((pTouchArea instanceof Sprite) && pTouchEvent.isActionDown()) {
			Sprite object = (Sprite) pTouchArea;
			// The buttons' user data holds one of the three tags.
			String objectType = object.getUserData().toString();
			System.out.println("allow jump :" + Constants.allowJump);
			if (objectType.equalsIgnoreCase(BACK)) {
				clearScene();
				// LEVEL_SELECT_SCENE leads back from the game. GAME_SCENE rebuilds this
				// scene, which gives a fresh level.
				feedTheCat.setScene(Constants.LEVEL_SELECT_SCENE);

			}

			else if (objectType.equalsIgnoreCase(RELOAD)) {
				// Clearing first stops the music and queues disposal of the old world before a
				// fresh GameScene is built for the same level id.
				clearScene();
				feedTheCat.setScene(Constants.GAME_SCENE);

			}

			else if (objectType.equalsIgnoreCase(JUMP)) {

				// The first jump ignores contact: it pushes up with 60 and slightly right with 1.
				if (isFirstJump) {
					isFirstJump = false;
					catBody.applyLinearImpulse(new Vector2(1, -60),
							catBody.getWorldCenter(), true);
					return true;
				}

				// Overlapping a vertical bar consumes the tap without any impulse, even if the cat
				// also touches a jump surface; this uses the cat's sprite bounds rather than the
				// cat itself.
				for (int i = 0; i < restBar.size(); i++) {
					if (cat.getSprite().collidesWith(restBar.get(i))) {
						return true;
					}
				}

				// Lists are checked in order (animated sprites, sprites, shapes) and the first
				// overlap applies one upward impulse of 60, so a tap never jumps twice.
				for (int i = 0; i < animatedSpritesList.size(); i++) {
					if (cat.collidesWith(animatedSpritesList.get(i))) {
						catBody.applyLinearImpulse(new Vector2(0, -60),
								catBody.getWorldCenter(), true);
						if (Constants.isSoundOn) {
							audioManager.jump.play();
						}
						return true;
					}
				}

				for (int i = 0; i < spritesList.size(); i++) {
					if (cat.collidesWith(spritesList.get(i))) {
						catBody.applyLinearImpulse(new Vector2(0, -60),
								catBody.getWorldCenter(), true);
						if (Constants.isSoundOn) {
							audioManager.jump.play();
						}
						return true;
					}
				}

				for (int i = 0; i < shapeList.size(); i++) {
					if (cat.collidesWith(shapeList.get(i))) {
						System.out.println("hello");
						catBody.applyLinearImpulse(new Vector2(0, -60),
								catBody.getWorldCenter(), true);
						if (Constants.isSoundOn) {
							audioManager.jump.play();
						}
						return true;
					}

				}

			}
		}
		// Returning false leaves the event unhandled when no button action applied, including a
		// jump tap with no contact.
		return false;
	}

}
