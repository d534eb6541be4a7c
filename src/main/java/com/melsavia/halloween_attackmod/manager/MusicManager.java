/*
 * Keeps one shared set of game sound and music clips, created from assets by loadMusic and played
 * through playSound for effects and playMusic for tracks. playSound checks the sound setting,
 * restarts the clip from the start and records it in activeSounds, so pauseSounds can later pause
 * whichever of them is still playing. playMusic checks the music setting and needs loadMusic to
 * have run, since it reads the stored sceneManager.
 */
package com.melsavia.halloween_attackmod.manager;

import com.melsavia.halloween_attackmod.SceneManager;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;

public class MusicManager
{
	/**
	 * Created at class load, so getInstance never returns null; the clip fields stay null until
	 * loadMusic assigns them.
	 */
	public static MusicManager INSTANCE = new MusicManager();
	
	SceneManager sceneManager;
	
	public Music frankMusic;
	public Music zombieMusic;
	public Music shotgunMusic;
	public Music beeMusic;
	public Music wolfMusic;
	public Music fireBallMusic;
	public Music explosionMusic;
	public Music flipMusic;
	public Music acidBombMusic;
	public Music granadeMusic;
	public Music meatMusic;
	public Music backgroundMusic;
	public Music batsMusic;
	public Music skeletonMusic;
	public Music ghostMusic;
	public Music walkingTreeMusic;
	public Music giftMusic;
	
	/**
	 * Grows by one entry per playSound call and is not trimmed by the shown code, so a clip played
	 * often appears many times.
	 */
	ArrayList activeSounds = new ArrayList();
	ArrayList pendingMusic = new ArrayList();
	
	public static MusicManager getInstance()
	{
		return INSTANCE;
	}
	
	/* LOAD MUSIC AND SOUNDS FOR GAME TO USE */
	public void loadMusic(Engine engine, SceneManager activity)
	{
		this.sceneManager = activity;
    	// All clips load in one try block, so a failure on one file leaves that field and every
    	// later one unassigned; a missing bats.mp3 stops loading before bee.mp3.
    	try
        {
    		
    		acidBombMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), sceneManager, "acid bomb.mp3");
    		batsMusic= MusicFactory.createMusicFromAsset(engine.getMusicManager(), sceneManager, "bats.mp3");
    		beeMusic= MusicFactory.createMusicFromAsset(engine.getMusicManager(), sceneManager, "bee.mp3");
    		fireBallMusic= MusicFactory.createMusicFromAsset(engine.getMusicManager(), sceneManager, "fire_ball.mp3");
    		frankMusic= MusicFactory.createMusicFromAsset(engine.getMusicManager(), sceneManager, "frank.mp3");
    		ghostMusic= MusicFactory.createMusicFromAsset(engine.getMusicManager(), sceneManager, "ghost.mp3");
    		giftMusic= MusicFactory.createMusicFromAsset(engine.getMusicManager(), sceneManager, "gift.mp3");
    		granadeMusic= MusicFactory.createMusicFromAsset(engine.getMusicManager(), sceneManager, "granade.mp3");
    		meatMusic= MusicFactory.createMusicFromAsset(engine.getMusicManager(), sceneManager, "meat.mp3");
    		skeletonMusic= MusicFactory.createMusicFromAsset(engine.getMusicManager(), sceneManager, "skeleton.mp3");
    		walkingTreeMusic= MusicFactory.createMusicFromAsset(engine.getMusicManager(), sceneManager, "walking_tree.mp3");
    		wolfMusic= MusicFactory.createMusicFromAsset(engine.getMusicManager(), sceneManager, "wolf.mp3");
    		zombieMusic= MusicFactory.createMusicFromAsset(engine.getMusicManager(), sceneManager, "zombie.mp3");
    		shotgunMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), sceneManager, "shotgun.mp3");
    		explosionMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), sceneManager, "explosion.ogg");
    		backgroundMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), sceneManager, "background.mp3");
    		flipMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), sceneManager, "flip.mp3");
       }
      	catch(IllegalStateException e)
      	{
      		e.printStackTrace();
      	}
       	catch(IOException e)
      	{
      		e.printStackTrace();
      	}
	}
	
	public void pauseBackground()
	{
		if(this.backgroundMusic != null && backgroundMusic.isPlaying())
		{
			this.backgroundMusic.pause();
		}
	}
	
	
	public void playSound(Music m, boolean loop)
	{
		// Reads the sound flag through the static SceneManager.instance, so unlike playMusic it
		// does not depend on loadMusic having stored sceneManager; the flag defaults to on.
		if(Preferences.getBoolean2(SceneManager.instance.getApplicationContext(), Preferences.SOUND_STATE_KEY, true)==true)//if sounds are enables play them
		{
			// Rewinding first makes a repeated effect start over instead of resuming partway
			// through the clip.
			m.seekTo(0);
			m.play();
			
			if(loop==true)
			{
				m.setLooping(true);
			}
			else
			{
				m.setLooping(false);
			}
			
			//Add the sound to an active sounds list
			this.activeSounds.add(m);
		}
	}
		
	public void playMusic(Music m, boolean loop)
	{
		if(this.sceneManager != null && Preferences.getBoolean2(sceneManager.getApplicationContext(), Preferences.MUSIC_STATE_KEY, true)==true)//if music is enables play it
		{
			// Unlike playSound it does not seek to 0, so a track that is already playing is left
			// untouched and a paused one starts again from its current position.
			if(m.isPlaying()==false)
				m.play();
		
			if(loop==true)
			{
				m.setLooping(true);
			}
			else
			{
				m.setLooping(false);
			}
		}
	}
	
	public void pauseSounds()
	{
		for(int a=0; a < this.activeSounds.size(); a ++)
		{
			Music m = (Music)activeSounds.get(a);
			
			// Released clips are skipped, and the isPlaying test makes repeated entries harmless
			// because an already paused clip is not paused again.
			if(m.isPlaying()==true && m.isReleased()==false)
			{
				m.pause();
			}
		}
	}
}
