/*
 * Builds the player cat as a looping animated sprite driven by a dynamic circle body through
 * CustomPhysicsConnector. Two hidden children, a full-size rectangle and a circle sprite, move
 * with the cat and are reached through the public field and getSprite.
 */
package com.example.feedthecat.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.feedthecat.common.Constants;
import com.example.feedthecat.manager.BodyManager;
import com.example.feedthecat.manager.TextureManager;
import com.example.feedthecat.physics.CustomPhysicsConnector;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Cat extends AnimatedSprite {

    private Body catBody;
    private Sprite sprite;
    public Rectangle rectangle;

    public Cat(float pX, float pY,
               TiledTextureRegion pTextureRegion, PhysicsWorld physicsWorld, BodyManager bodyManager, TextureManager textureManager) {
        super(pX, pY, pTextureRegion.deepCopy());
        // Holds 46 durations of 75 ms for tiles 0 to 45, one per frame, so a loop lasts 3450 ms;
        // the array length must match the frame count passed to animate.
        long[] PLAYER_ANIMATE = new long[]{75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75,
                75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75,
                75, 75, 75, 75, 75, 75, 75};

        this.animate(PLAYER_ANIMATE, 0,45, true);
        FixtureDef feetDef = new FixtureDef();
        feetDef.density = 1;
        feetDef.friction = 1.0f;
        feetDef.restitution = 0.05f;
        // The cat turns about a point at 57% of its height, a little below the middle.
        this.setRotationCenter(getWidth()*0.5f, getHeight()*0.57f);

            // The circle is centred on the sprite with a radius of 0.45 times its width, for
            // example 57.6 px for a 128-px frame, so it sits just inside the drawn edges.
            catBody = PhysicsFactory.createCircleBody(physicsWorld, pX + getWidth()/2, pY + getHeight()/2, 0.45f*getWidth(), 0, BodyDef.BodyType.DynamicBody, feetDef);
        catBody.setUserData(Constants.CAT);
        physicsWorld.registerPhysicsConnector(new CustomPhysicsConnector(this, catBody, true, true, 0.075f));

        rectangle = new Rectangle(0, 0, getWidth(), getHeight());
        attachChild(rectangle);
        rectangle.setVisible(false);

        sprite = new Sprite(3, 10, textureManager.tempCircleForCat);
        sprite.setVisible(false);
        attachChild(sprite);
    }

    public Sprite getSprite() {
        return sprite;
    }

    public Body getCatBody() {
        return catBody;
    }

    /**
     * Only swaps the reference that getCatBody returns; the connector registered in the
     * constructor keeps driving the sprite from the original body.
     */
    public void setCatBody(Body catBody) {
        this.catBody = catBody;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
    }
}
