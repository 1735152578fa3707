/*
 * Builds a bar that spins freely about its own middle. A dynamic box body takes the sprite's size,
 * and a revolute joint pins it to a tiny static circle at the sprite's centre, so the bar turns
 * only when struck. A bolt sprite drawn at the centre marks the pivot.
 */
package com.example.feedthecat.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.example.feedthecat.common.Constants;
import com.example.feedthecat.manager.BodyManager;
import com.example.feedthecat.manager.TextureManager;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BarJoint extends Sprite {

    private Sprite bolt;
    private Body barBody;

    public BarJoint(float pX, float pY, float pWidth, float pHeight,
                    TextureRegion pTextureRegion, BodyManager bodyManager, PhysicsWorld physicsWorld, TextureManager textureManager)
    {
        // deepCopy gives each bar its own region, so a change to one bar's region leaves the
        // shared region in TextureManager untouched.
        super(pX, pY,pWidth,pHeight,pTextureRegion.deepCopy());

        FixtureDef objectFixtureDef = new FixtureDef();
        objectFixtureDef.density = 1.0f;
        objectFixtureDef.friction = 0.2f;
        objectFixtureDef.restitution = 0.50f;
        // The box takes the sprite's bounds, so the size passed to super sets the collision shape;
        // restitution 0.5 makes objects bounce off it.
        barBody = PhysicsFactory.createBoxBody(physicsWorld,this, BodyDef.BodyType.DynamicBody,objectFixtureDef);
        barBody.setUserData(Constants.BARJOINT);
        this.setUserData(barBody);
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
                barBody, true, true));

        this.setRotationCenter(this.getWidth() / 2f, this
                .getHeight() / 2f);
        // Centres the bolt: for a 256-wide bar and a 32-wide bolt, x = 128 - 16 = 112.
        bolt = new Sprite(this.getWidth() / 2f - textureManager.boltTextureRegion.getWidth() / 2, this.getHeight() / 2f - textureManager.boltTextureRegion.getHeight() / 2, textureManager.boltTextureRegion.deepCopy());
        this.attachChild(bolt);

        // Create a static body and overlap it in same place of bolt to make joint with bar
        Body anchorBody = PhysicsFactory.createCircleBody(physicsWorld, pX + this.getWidth()/2, pY + this.getHeight()/2, 1, 0, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(2.0f, 0.0f, 0.5f));
        anchorBody.setUserData(Constants.BARJOINT);
        RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
        // The anchor's world centre is the sprite's centre, so the bar's own middle stays fixed
        // there.
        revoluteJointDef.initialize(anchorBody, barBody, anchorBody.getWorldCenter());
        // With the motor off and zero speed and torque, the joint only pins the bar's position;
        // any turning comes from collisions.
        revoluteJointDef.enableMotor = false;
        revoluteJointDef.motorSpeed = 0;
        revoluteJointDef.maxMotorTorque = 0;
        physicsWorld.createJoint(revoluteJointDef);
    }
}
