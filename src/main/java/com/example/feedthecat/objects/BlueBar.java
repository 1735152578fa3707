/*
 * Builds a fixed, optionally tilted bar as a static box body. Its user-data tag tells collision
 * code whether the bar stands vertical. The rotation is set on the sprite first and then copied
 * onto the body as an angle in radians.
 */
package com.example.feedthecat.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.feedthecat.common.Constants;
import com.example.feedthecat.manager.TextureManager;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class BlueBar extends Sprite {


    private Body barBody;

    public BlueBar(float pX, float pY, float pWidth, float pHeight,
                   TextureRegion pTextureRegion, PhysicsWorld physicsWorld, TextureManager textureManager, float rotation) {
        super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
        this.setRotation(rotation);

        FixtureDef objectFixtureDef = new FixtureDef();
        objectFixtureDef.density = 1.0f;
        objectFixtureDef.friction = 1.0f;
        // Full friction and zero restitution: objects grip the bar and do not bounce.
        objectFixtureDef.restitution = 0f;

        barBody = PhysicsFactory.createBoxBody(physicsWorld,this,
                BodyDef.BodyType.StaticBody, objectFixtureDef);
        // This is an exact float match, so only 90 gets BLUEBARVERTICLE; 89.9, -90 or 270 all fall
        // to BLUEBAR.
        if (rotation == 90) {
            barBody.setUserData(Constants.BLUEBARVERTICLE);
        } else {
            barBody.setUserData(Constants.BLUEBAR);
        }
        this.setUserData(barBody);
        // Keeps the body's centre and sets its angle; for example, 90 degrees becomes about 1.571
        // radians.
        barBody.setTransform(barBody.getWorldCenter(), MathUtils.degToRad(rotation));

        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
                barBody, true, true));
    }
}
