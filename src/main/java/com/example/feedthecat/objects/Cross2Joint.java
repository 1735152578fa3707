/*
 * Builds a cross-shaped spinner whose body BodyManager creates from "circle2" in game/cross2.xml.
 * The body is made dynamic and pinned by a revolute joint to a tiny static circle at (pX, pY), so
 * it turns freely about that point when hit. A centred bolt marks the pivot, and two hidden 20-px
 * strips, one vertical and one horizontal, rotate with the sprite and are returned by getRect1 and
 * getRect2.
 */
package com.example.feedthecat.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.example.feedthecat.common.Constants;
import com.example.feedthecat.manager.BodyManager;
import com.example.feedthecat.manager.TextureManager;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Cross2Joint extends Sprite {

    private Sprite bolt;
    private Body crossBody;
    private Rectangle rect1, rect2;

    public Cross2Joint(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, BodyManager bodyManager, PhysicsWorld physicsWorld, TextureManager textureManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());

        FixtureDef objectFixtureDef = new FixtureDef();
        objectFixtureDef.density = 1.0f;
        objectFixtureDef.friction = 0.2f;
        objectFixtureDef.restitution = 0.50f;


        //--- getting body from xml ---///
        crossBody = bodyManager.createBody(new Vector2(pX, pY),
                "circle2", "game/cross2.xml", 0, physicsWorld,
                objectFixtureDef);
        // setType makes the body dynamic whatever type it was created with, which lets the joint
        // turn it.
        crossBody.setType(BodyDef.BodyType.DynamicBody);
        crossBody.setUserData(Constants.CROSS);
        // The sprite's user data holds its body, and the body carries the CROSS tag; the anchor
        // below carries the same tag.
        this.setUserData(crossBody);

        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
                crossBody, true, true));

        this.setRotationCenter(this.getWidth() / 2f, this.getHeight() / 2f);
        bolt = new Sprite(this.getWidth() / 2f - textureManager.boltTextureRegion.getWidth() / 2, this.getHeight() / 2f - textureManager.boltTextureRegion.getHeight() / 2, textureManager.boltTextureRegion.deepCopy());
        this.attachChild(bolt);

        //--- creating anchor body
        Body anchorBody = PhysicsFactory.createCircleBody(physicsWorld, pX, pY, 1, 0, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(2.0f, 0.0f, 0.5f));
        anchorBody.setUserData(Constants.CROSS);

        //--- creating joint ---///
        RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
        // The pin sits at (pX, pY), the same point handed to createBody, not at pX plus half the
        // width as in BarJoint.
        revoluteJointDef.initialize(anchorBody, crossBody, anchorBody.getWorldCenter());
        revoluteJointDef.enableMotor = false;
        revoluteJointDef.motorSpeed = 0;
        revoluteJointDef.maxMotorTorque = 0;
        physicsWorld.createJoint(revoluteJointDef);

        // Vertical box
        rect1 = new Rectangle((this.getWidth() / 2.3f), 0, 20, this.getHeight());
        // For a 256-px-wide sprite the strip starts at 256 / 2.3 ≈ 111.3 and spans 20 px to 131.3,
        // running the full height; as a child it turns with the cross.
        this.attachChild(rect1);
        rect1.setVisible(false);

        // Horizontal box
        rect2 = new Rectangle(0, (this.getHeight() / 2.3f), this.getWidth(), 20);
        // The same split on the other axis gives a full-width strip that starts at height / 2.3
        // and is 20 px tall.
        this.attachChild(rect2);
        rect2.setVisible(false);
    }

    public Rectangle getRect1() {
        return rect1;
    }

    public Rectangle getRect2() {
        return rect2;
    }

}
