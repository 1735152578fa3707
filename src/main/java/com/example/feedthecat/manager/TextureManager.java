/*
 * Loads every texture region and font the screens draw, grouped by screen, with one load method
 * per screen. Each load method first points the atlas factory's static asset prefix at that
 * screen's folder. It then asks Utility for each region, passing an atlas width and height, a path
 * relative to that folder, and the activity held here. The fields are public and stay null until
 * their screen's method has run, so a scene must call the matching method before reading them;
 * calling a method again replaces its regions.
 */
package com.example.feedthecat.manager;

import android.graphics.Color;

import com.example.feedthecat.FeedTheCat;
import com.example.feedthecat.common.Utility;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TextureManager {


    /**
     * Activity passed to every Utility load call; the constructor sets it and nothing here changes
     * it.
     */
    private FeedTheCat feedTheCat;
    //----------GameScene----------
    public TextureRegion mOnScreenControlBaseTextureRegion;
    public TextureRegion mOnScreenControlKnobTextureRegion;
    public TextureRegion gameBgRegion;
    public TiledTextureRegion catTextureRegion;
    public TextureRegion jumpButtonTextureRegion;
    public TextureRegion crossTextureRegion;
    public TextureRegion cross2TextureRegion;
    /**
     * BarJoint, CrossJoint and Cross2Joint read this region's width and height and halve them to
     * centre a bolt sprite, so loadGameTexture must run before any of them is built.
     */
    public TextureRegion boltTextureRegion;
    public TiledTextureRegion fishBowlTextureRegion;
    public TextureRegion blueBarTextureRegion;
    public TextureRegion starTextureRegion;
    public TiledTextureRegion fanTextureRegion;
    public TiledTextureRegion jumpStandTextureRegion;
    public TextureRegion doorTextureRegion;
    public TextureRegion lockTextureRegion;
    public TiledTextureRegion fishBowlBreakTextureRegion;
    public TextureRegion reloadTextureRegion;
    public Font gameSceneFonts1;
    public TextureRegion arrowTextureRegion,joyStickInsTextureRegion,keyInsTextureRegion,gameOverBgRegion;
    /**
     * Cat attaches tempCircleForCat as a hidden child, so a Cat built before loadGameTexture would
     * receive a null region.
     */
    public TextureRegion targetInsTextureRegion,doorInsTextureRegion,fanInsTextureRegion,trampolineInsTextureRegion,jumpInsTextureRegion,tempCircleForCat;
    //----------MenuRegion----------
    public TextureRegion menuBgRegion;
    public TextureRegion playButtonRegion;
    public TiledTextureRegion cat1ForHomeTextureRegion,cat2ForHomeTextureRegion;
    public TiledTextureRegion fishBowlForHomeTextureRegion;
    public TiledTextureRegion soundTiledTextureRegion,soundButtonRegion;
    //----------LevelSelectRegion----------
    public TextureRegion levelSelectBgRegion;
    public Font levelSelectFonts;
    public TextureRegion backButtonTextureRegion;
    public TextureRegion levelLockedTextureRegion;
    public TextureRegion levelUnlockedTextureRegion;
    public TextureRegion levelSelectHeadingTextureRegion;
    public TextureRegion starBlankTextureRegion;
    public TextureRegion starFilledTextureRegion;
    //----------LoadingRegion----------
    public TextureRegion loadingBgRegion;
    public TextureRegion loadingHeadingTextureRegion;
    //----------GameOverRegion----------
    public TextureRegion levelCompleteHeadingTextureRegion,gameCompleteTextureRegion;
    public TextureRegion homeTextureRegion, nextTextureRegion;



    /**
     * Only stores the activity; nothing loads until a load method is called.
     */
    public TextureManager(FeedTheCat feedTheCat) {
        this.feedTheCat = feedTheCat;
    }

    /**
     * Fills the game-scene fields from game/, including the tiled sheets for the cat, fan, jump
     * stand, fish bowl and its breaking sheet, the instruction labels under Instruction/ and a
     * size-30 white font.
     */
    public void loadGameTexture()
    {
        // The prefix is static and shared by all five load methods, so it has to be set before the
        // first load here; otherwise the relative paths below would sit under whichever folder the
        // last load method chose.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");
        gameBgRegion = Utility.loadTexture(1024,1024,"bg/Background.png",feedTheCat);
        mOnScreenControlBaseTextureRegion = Utility.loadTexture(256,256,"button-disabled-ipad.png",feedTheCat);
        mOnScreenControlKnobTextureRegion = Utility.loadTexture(128,128,"button-activated-ipad.png",feedTheCat);
        // Cat loops tiles 0 through 45 of this sheet, so the tiling given here must yield at least
        // 46 tiles.
        catTextureRegion = Utility.loadTiledTexture(1024,1024,8,6,"cat_animation.png",feedTheCat);
        jumpButtonTextureRegion = Utility.loadTexture(128,128,"jump-ipad.png",feedTheCat);
        crossTextureRegion = Utility.loadTexture(256,256,"circle.png",feedTheCat);
        cross2TextureRegion = Utility.loadTexture(256,256,"circle2.png",feedTheCat);
        boltTextureRegion = Utility.loadTexture(32,32,"bolt.png",feedTheCat);
        blueBarTextureRegion = Utility.loadTexture(512,32,"dynamic.png",feedTheCat);
        starTextureRegion = Utility.loadTexture(128,128,"star.png",feedTheCat);
        fanTextureRegion = Utility.loadTiledTexture(1024,256,10,2,"fan.png",feedTheCat);
        jumpStandTextureRegion = Utility.loadTiledTexture(1024,1024,4,5,"jump.png",feedTheCat);
        fishBowlTextureRegion = Utility.loadTiledTexture(1024,512,7,5,"fish.png",feedTheCat);
        doorTextureRegion = Utility.loadTexture(32,512,"door.png",feedTheCat);
        lockTextureRegion = Utility.loadTexture(256,128,"lock1.png",feedTheCat);
        fishBowlBreakTextureRegion = Utility.loadTiledTexture(1024,1024,4,4,"fish_Poat_broke.png",feedTheCat);
        reloadTextureRegion = Utility.loadTexture(128,128,"restart-ipad.png",feedTheCat);
        gameSceneFonts1 =  Utility.loadFont(30,Color.WHITE,feedTheCat);
        arrowTextureRegion = Utility.loadTexture(64,64,"Instruction/Arrow.png",feedTheCat);
        doorInsTextureRegion = Utility.loadTexture(128,32,"Instruction/Door.png",feedTheCat);
        fanInsTextureRegion=  Utility.loadTexture(128,32,"Instruction/Fan.png",feedTheCat);
        joyStickInsTextureRegion = Utility.loadTexture(256,64,"Instruction/Joystick.png",feedTheCat);
        keyInsTextureRegion = Utility.loadTexture(512,64,"Instruction/Key.png",feedTheCat);
        targetInsTextureRegion = Utility.loadTexture(128,64,"Instruction/Target.png",feedTheCat);
        trampolineInsTextureRegion = Utility.loadTexture(256,64,"Instruction/Trampoline.png",feedTheCat);
        jumpInsTextureRegion = Utility.loadTexture(256,64,"Instruction/Jump.png",feedTheCat);
        tempCircleForCat = Utility.loadTexture(128,128,"circle_96x96.png",feedTheCat);
    }

    /**
     * Fills the home-screen fields from menu/: background, play button, the tiled fish bowl, two
     * cat-eye sheets and a sound sheet cut 2 by 1, which gives two tiles.
     */
    public void loadMenuTexture()
    {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("menu/");
        menuBgRegion = Utility.loadTexture(1024,1024,"bg/Home_Background.png",feedTheCat);
        playButtonRegion = Utility.loadTexture(256,128,"play-ipad.png",feedTheCat);
        fishBowlForHomeTextureRegion = Utility.loadTiledTexture(1024,1024,6,6,"fish_homescene.png",feedTheCat);
        cat1ForHomeTextureRegion = Utility.loadTiledTexture(1024,1024,6,3,"cateyes.png",feedTheCat);
        cat2ForHomeTextureRegion = Utility.loadTiledTexture(1024,1024,6,5,"cateyes2.png",feedTheCat);
        soundTiledTextureRegion = Utility.loadTiledTexture(256,128,2,1,"sound.png",feedTheCat);
    }

    /**
     * Fills the level-select fields from levelselect/: locked and unlocked level icons, 32 by 32
     * blank and filled stars, a back button, the heading and a size-40 yellow font.
     */
    public void loadLevelSelectTexture()
    {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("levelselect/");
        levelSelectBgRegion = Utility.loadTexture(1024,1024,"bg/Level_selection_bg.png",feedTheCat);
        backButtonTextureRegion = Utility.loadTexture(128,128,"back-ipad.png",feedTheCat);
        levelLockedTextureRegion = Utility.loadTexture(128,256,"level_icon_locked-ipad.png",feedTheCat);
        levelUnlockedTextureRegion = Utility.loadTexture(128,256,"level_icon-ipad.png",feedTheCat);
        starBlankTextureRegion = Utility.loadTexture(32,32,"star_blank-ipad.png",feedTheCat);
        starFilledTextureRegion = Utility.loadTexture(32,32,"star_filled-ipad.png",feedTheCat);
        levelSelectHeadingTextureRegion  = Utility.loadTexture(1024,128,"select_level-ipad.png",feedTheCat);
        levelSelectFonts = Utility.loadFont(40,Color.YELLOW,feedTheCat);
    }

    /**
     * The background file here has the same name as the home background, but it is requested after
     * the prefix changes to loading/, so it is a separate region.
     */
    public void loadLoadingTexture()
    {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("loading/");
        loadingBgRegion = Utility.loadTexture(1024,1024,"bg/Home_Background.png",feedTheCat);
        loadingHeadingTextureRegion = Utility.loadTexture(1024,512,"Title-ipad.png",feedTheCat);
    }

    /**
     * Fills the level-complete heading, the game-complete banner and the home button from
     * gameover/.
     */
    public void loadGameOverTexture() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameover/");
        levelCompleteHeadingTextureRegion = Utility.loadTexture(1024,128,"level_complete-ipad.png",feedTheCat);
        gameCompleteTextureRegion  = Utility.loadTexture(1024,256,"Game_complete.png",feedTheCat);
        homeTextureRegion = Utility.loadTexture(128,128,"home-ipad.png",feedTheCat);
    }
}
