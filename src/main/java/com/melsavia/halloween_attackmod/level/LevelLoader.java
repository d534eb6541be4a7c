/*
 * Reads game data from XML assets into the application-wide GlobalClass lists and builds level
 * episodes. The constructor fills the weapon, explosive and enemy lists and then the two enemy
 * paths, so all of these are ready once a loader exists; loadEpisode runs only when called and
 * returns a fresh Episode. Each loading method parses its file with DOM, builds one object per
 * matching element from string attributes, and logs any exception instead of throwing, so a
 * failure keeps whatever was added before it. Screen positions are written in a 1024 by 600 design
 * space and scaled to the real screen by toPixelX and toPixelY.
 */
package com.melsavia.halloween_attackmod.level;

import android.content.res.AssetManager;
import android.util.Log;

import com.melsavia.halloween_attackmod.GlobalClass;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.ui.activity.SimpleLayoutGameActivity;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LevelLoader
{
	/**
	 * Source of both the asset manager and the GlobalClass application object that holds the
	 * shared lists and paths.
	 */
	SimpleLayoutGameActivity activity;
	/**
	 * Actual screen size in pixels, the target of the design-space scaling; a zero here would
	 * collapse every path point to 0.
	 */
	float screenWidth=0;
	float screenHeight=0;
	
	public LevelLoader(SimpleLayoutGameActivity a, float screenWidth, float screenHeight)
	{
		this.activity = a;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		
		// Each load clears and refills its own shared list, so building another loader replaces
		// the previous data rather than appending to it.
		this.loadWeapons();
		this.loadExplosives();
		this.loadEnemies();
		// Runs last: toPixelX and toPixelY need screenWidth and screenHeight, set above.
		this.createPaths();
	}
	
	/* LOAD WEAPONS FROM XML FILE */
	public ArrayList loadWeapons() 
    { 
        // len ends as the number of weapon elements; the adds below assume weaponList already
        // exists, since the null test only guards the clear.
        int len = 0;
        // Clear the list if it exists
        if (((GlobalClass)this.activity.getApplication()).weaponList != null) 
        { 
            ((GlobalClass)this.activity.getApplication()).weaponList.clear(); 
        } 
         
        AssetManager am = this.activity.getAssets(); 
        // Open xml file for parsing. 
        try { 
            DocumentBuilderFactory dbFactory = null; 
            DocumentBuilder db = null; 
            Document document = null; 
            Element local = null; 

            // Asset paths are relative to the APK assets folder; a missing file throws here and is
            // logged by the catch below.
            InputStream ins = am.open("weapons/weapons.xml"); 

            if(ins != null) 
            { 
                // Non-validating parse; ignoring element-content whitespace only takes effect in
                // validating mode, but getElementsByTagName returns elements only, so stray
                // whitespace text nodes do not matter.
                dbFactory = DocumentBuilderFactory.newInstance(); 
                dbFactory.setValidating(false); 
                dbFactory.setIgnoringComments(false); 
                dbFactory.setIgnoringElementContentWhitespace(true); 
                dbFactory.setNamespaceAware(true); 
                db = dbFactory.newDocumentBuilder(); 
                document = db.parse(ins); 
                // Make it so we can parse the whole file 
                local = document.getDocumentElement(); 
                 
                // WEAPONS 
                NodeList weapons = local.getElementsByTagName("weapon"); 
                // getElementsByTagName searches all descendants in document order, so weapon
                // elements at any depth are read; three weapon tags give len 3 and three list
                // entries.
                len = weapons.getLength(); 
                for (int i = 0; i < len; i++)  
                { 
                    Element lnode = (Element)weapons.item(i); 
                    WeaponInfo w = new WeaponInfo(); 
                     
                    // Every numeric attribute must be present and a plain integer: a missing one
                    // reads as an empty string, parseInt throws, and the loop stops with only the
                    // earlier weapons added.
                    w.id = Integer.parseInt(lnode.getAttribute("id")); 
                    w.name = lnode.getAttribute("name"); 
                    w.caliber = Integer.parseInt(lnode.getAttribute("caliber")); 
                    w.bulletsPerRound = Integer.parseInt(lnode.getAttribute("bullets_per_round")); 
                    w.unlockCost = Integer.parseInt(lnode.getAttribute("unlock_cost")); 
                    w.upgradeAmount = Integer.parseInt(lnode.getAttribute("upgrade_amount")); 
                    w.upgradeCost = Integer.parseInt(lnode.getAttribute("upgrade_cost")); 
                    w.purchaseCost = Integer.parseInt(lnode.getAttribute("purchase_cost")); 
                     
                    ((GlobalClass)this.activity.getApplication()).weaponList.add(w); 
                     
                } 
                ins.close(); 
            } 
        } 
        catch (Exception e)  
        { 
            // Catches I/O, parse and number errors alike; the method still returns the list, which
            // may then be partial or empty.
            Log.e("LevelLoader", "could not read the weapons data", e);
        } 
         
        // Returns the shared list itself, the same object other code reads through GlobalClass.
        return ((GlobalClass)this.activity.getApplication()).weaponList; 
    } 
	
	/* LOAD EXPLOSIVES FROM XML FILE */
    public ArrayList loadExplosives() 
    {
    	// Mirrors loadWeapons, reading explosive elements into itemList with range and upgrade
    	// range in place of caliber and bullet counts.
    	int len = 0;
        if (((GlobalClass)this.activity.getApplication()).itemList != null) 
        { 
            ((GlobalClass)this.activity.getApplication()).itemList.clear(); 
        } 
        
        AssetManager am = this.activity.getAssets(); 
       
        try { 
             
            DocumentBuilderFactory dbFactory = null; 
            DocumentBuilder db = null; 
            Document document = null; 
            Element local = null; 

            InputStream ins = am.open("weapons/explosives.xml"); 

            if(ins != null) 
            { 
                dbFactory = DocumentBuilderFactory.newInstance(); 
                dbFactory.setValidating(false); 
                dbFactory.setIgnoringComments(false); 
                dbFactory.setIgnoringElementContentWhitespace(true); 
                dbFactory.setNamespaceAware(true); 
                db = dbFactory.newDocumentBuilder(); 
                document = db.parse(ins); 
               
                local = document.getDocumentElement(); 
                 
                // EXPLOSIVES 
                NodeList weapons = local.getElementsByTagName("explosive");
                len = weapons.getLength();
                for (int i = 0; i < len; i++)  
                { 
                    Element lnode = (Element)weapons.item(i); 
                    ItemInfo w = new ItemInfo(); 
                     
                    w.id = Integer.parseInt(lnode.getAttribute("id")); 
                    w.name = lnode.getAttribute("name"); 
                    // Every attribute except name is a required integer; one bad value ends the
                    // loop early with the previous explosives kept.
                    w.range = Integer.parseInt(lnode.getAttribute("range")); 
                    w.upgradeRange = Integer.parseInt(lnode.getAttribute("upgrade_range")); 
                    w.unlockCost = Integer.parseInt(lnode.getAttribute("unlock_cost")); 
                    w.upgradeCost = Integer.parseInt(lnode.getAttribute("upgrade_cost")); 
                    w.purchaseCost = Integer.parseInt(lnode.getAttribute("purchase_cost"));
                    
                    ((GlobalClass)this.activity.getApplication()).itemList.add(w); 
                     
                } 
                ins.close(); 
            } 
        } 
        catch (Exception e)  
        { 
            Log.e("LevelLoader", "could not read the explosives data", e);
        } 
         
        // These entries carry shop data, while the ItemInfo objects loadEpisode creates hold only
        // an id and a number.
        return ((GlobalClass)this.activity.getApplication()).itemList; 
    } 
    
    /* LOAD ENEMYS FROM XML FILE */
    public ArrayList loadEnemies() 
    { 
        // Mirrors loadWeapons for enemy elements into enemyList, reading id, caliber, health,
        // speed and worth.
        int len = 0;
        
        if (((GlobalClass)this.activity.getApplication()).enemyList != null) 
        { 
            ((GlobalClass)this.activity.getApplication()).enemyList.clear(); 
        } 
        
        AssetManager am = this.activity.getAssets(); 
        
        try { 
             
            DocumentBuilderFactory dbFactory = null; 
            DocumentBuilder db = null; 
            Document document = null; 
            Element local = null; 

            InputStream ins = am.open("weapons/enemies.xml"); 

            if(ins != null) 
            { 
                dbFactory = DocumentBuilderFactory.newInstance(); 
                dbFactory.setValidating(false); 
                dbFactory.setIgnoringComments(false); 
                dbFactory.setIgnoringElementContentWhitespace(true); 
                dbFactory.setNamespaceAware(true); 
                db = dbFactory.newDocumentBuilder(); 
                document = db.parse(ins);
               
                local = document.getDocumentElement(); 
                 
                // enemies 
                NodeList enemies = local.getElementsByTagName("enemy");
                len = enemies.getLength();
                
                // Clear out the enemies list before adding new enemies 
                
                ((GlobalClass)this.activity.getApplication()).enemyList.clear(); 
                 
                // These EnemyInfo entries carry combat stats; the EnemyInfo objects built in
                // loadEpisode instead name an enemy by id_of_enemy with a count.
                for (int i = 0; i < len; i++)  
                { 
                    Element lnode = (Element)enemies.item(i); 
                    EnemyInfo w = new EnemyInfo(); 
                     
                    w.id = Integer.parseInt(lnode.getAttribute("id")); 
                    w.caliber = Integer.parseInt(lnode.getAttribute("caliber")); 
                    w.health = Integer.parseInt(lnode.getAttribute("health")); 
                    w.speed = Integer.parseInt(lnode.getAttribute("speed")); 
                    w.worth = Integer.parseInt(lnode.getAttribute("worth"));
                    
                    ((GlobalClass)this.activity.getApplication()).enemyList.add(w); 
                     
                } 
                ins.close(); 
            } 
        } 
        catch (Exception e)  
        { 
            Log.e("LevelLoader", "could not read the enemies data", e);
        } 

        return ((GlobalClass)this.activity.getApplication()).enemyList; 
    }
    
    // Paths for the enemys to follow
    public void createPaths()
    {
    	// create paths for both directions
        float[] pBodyAx = {toPixelX(1028), toPixelX(871), toPixelX(725), toPixelX(605), toPixelX(549), toPixelX(495), toPixelX(424), toPixelX(351)}; 
        // Left path: eight design-space points, x and y matched by index, starting at x 1028, just
        // past the 1024 right edge (1028 on a 1280-wide screen gives 1285), then moving left to x
        // 351.
        float[] pBodyAy = {toPixelY(251), toPixelY(167), toPixelY(138), toPixelY(159), toPixelY(227), toPixelY(280), toPixelY(257), toPixelY(211)};  
        ((GlobalClass)this.activity.getApplication()).enemyPathLeft = new Path(pBodyAx,pBodyAy);
        
        // Right path: also eight points from x 1028, ending further right at x 465 and dipping
        // lower, down to y 363 in design space.
        float[] pBodyBx = {toPixelX(1028), toPixelX(927),toPixelX(863), toPixelX(789), toPixelX(702), toPixelX(626), toPixelX(535), toPixelX(465)}; 
        float[] pBodyBy = {toPixelY(134), toPixelY(223),toPixelY(275), toPixelY(310), toPixelY(340), toPixelY(363), toPixelY(277), toPixelY(185)};
        ((GlobalClass)this.activity.getApplication()).enemyPathRight = new Path(pBodyBx,pBodyBy);
    }
    
    /**
     * Maps episode number 0 or 1 to its asset; any other value leaves the path null. A new Episode
     * is returned even when reading fails, holding no levels or only those parsed before the
     * error.
     */
    public Episode loadEpisode(int e)
    {
    	Episode ep = null;
    	String episode = null;
    	
    	switch(e)
    	{
        	case 0:
        		episode = "episodes/graveyard.xml";
        		break;
        	case 1:
        		episode = "episodes/forest.xml";
        		break;
    	}
    	
    	ep = new Episode();
    	AssetManager am = this.activity.getAssets(); 
    	
    	try { 
            DocumentBuilderFactory dbFactory = null; 
            DocumentBuilder db = null; 
            Document document = null; 
            Element local = null; 

            InputStream ins = am.open(episode);
            
            if(ins != null) 
            { 
                dbFactory = DocumentBuilderFactory.newInstance(); 
                dbFactory.setValidating(false); 
                dbFactory.setIgnoringComments(false); 
                dbFactory.setIgnoringElementContentWhitespace(true); 
                dbFactory.setNamespaceAware(true); 
                db = dbFactory.newDocumentBuilder(); 
                document = db.parse(ins); 
                // Make it so we can parse the whole file 
                local = document.getDocumentElement(); 
                 
                // LEVEL 
                NodeList levels = local.getElementsByTagName("level");
                
           
                // Each level element becomes one Level added in document order, so Episode index i
                // is the i-th level element, not the level whose id is i.
                for(int i=0;i<levels.getLength();i++)
                {
                	Element lnode = (Element)levels.item(i);
                	Level level = new Level();
                	
                	level.id = Integer.parseInt(lnode.getAttribute("id"));
                	level.life = Integer.parseInt(lnode.getAttribute("life"));
                	level.weapons = Integer.parseInt(lnode.getAttribute("weapons"));
                	// parseBoolean gives true only for true in any letter case; a missing health
                	// attribute reads as empty and gives false.
                	level.healthEnabled = Boolean.parseBoolean(lnode.getAttribute("health"));
                	
                	NodeList wavesNode = lnode.getElementsByTagName("waves");
                	
                	// Waves and explosives are read only when the level has exactly one waves
                	// element among its descendants; otherwise it keeps no waves, no explosives,
                	// and zero delay and wave count.
                	if(wavesNode.getLength()==1)
                	{
                		Element lwavesNode = (Element)wavesNode.item(0);
                		
                		level.delayBetweenWaves = Integer.parseInt(lwavesNode.getAttribute("delay_between_waves"));
                		level.waveCount = Integer.parseInt(lwavesNode.getAttribute("number_of_waves"));
                		
                		// Wave elements are collected from anywhere under waves; their count, not
                		// number_of_waves, decides how many Wave objects are added.
                		NodeList wave = lwavesNode.getElementsByTagName("wave");
                		int waveLength = wave.getLength(); //get number of waves
                		//loop through all waves
                		for(int a=0; a < waveLength; a ++)
                    	{
                    		Element lwaveNode = (Element)wave.item(a);
                    		Wave w = new Wave();
                    		
                    		w.id = Integer.parseInt(lwaveNode.getAttribute("id"));
                    		w.delayBetweenEnemies = Float.parseFloat(lwaveNode.getAttribute("delay_between_enemies"));
                    		// A total_types_of_enemies of 0 or less skips the enemy elements even
                    		// when some exist; any positive value reads all of them regardless of
                    		// the number given.
                    		w.totalEnemyTypes = Integer.parseInt(lwaveNode.getAttribute("total_types_of_enemies"));
                    		
                    		//get enemys in wave
                    		if(w.totalEnemyTypes > 0)
                    		{
                    			NodeList enemy = lwaveNode.getElementsByTagName("enemy");
                    			int enemyLength = enemy.getLength();
                    			
                    			for(int b=0; b < enemyLength; b ++)
                    			{
                    				Element lenemyNode = (Element)enemy.item(b);
                    				EnemyInfo wo = new EnemyInfo();
                    				
                    				// Only id and count are set here; the other fields keep their
                    				// defaults, and the stats from loadEnemies live in separate
                    				// objects.
                    				wo.id = Integer.parseInt(lenemyNode.getAttribute("id_of_enemy"));
                    				wo.numberOfEnemy = Integer.parseInt(lenemyNode.getAttribute("number_of_enemy"));
                    				
                    				
                    				w.addEnemy(wo);
                     			}
                    		}
                    		
                    		level.addWave(w);
                     	}
                		
                		// The explosives attribute is matched to true ignoring case, and an absent
                		// one reads as empty and skips the block; explosive tags anywhere under
                		// the level element are then counted.
                		if(lnode.getAttribute("explosives").equalsIgnoreCase("true"))
                		{
                			NodeList explosive = lnode.getElementsByTagName("explosive");
                			
                			for(int c=0; c < explosive.getLength(); c ++)
                    		{
                    			Element lexplosiveNode = (Element)explosive.item(c);
                    			ItemInfo e2 = new ItemInfo();
                    			
                    			e2.id   = Integer.parseInt(lexplosiveNode.getAttribute("id"));
                    			e2.number = Integer.parseInt(lexplosiveNode.getAttribute("number"));
                    			
                    			level.addExplosive(e2);
                     		}
                		}
                	}
                	ep.addLevel(level);
                }
                
                ins.close(); 
            } 
        } 
        catch (Exception e3)  
        { 
            Log.e("LevelLoader", "could not read the episode data", e3);
        } 
    	
    	return ep;
    }
    
	
	/**
	 * Used for path y values; the scaling is linear, so 0 maps to 0 and 600 maps to screenHeight.
	 */
	public float toPixelY(float yLoc)
	{
    	 // Scales from the 600-high design space, for example yLoc 300 with screenHeight 720 gives 360.
    	 // The *100 and /100 cancel out.
    	 yLoc = (yLoc*100 / 600) * this.screenHeight / 100;
    	
    	return yLoc;
	}
	
	public float toPixelX(float xLoc)
	{
    	// Scales from the 1024-wide design space, for example xLoc 512 with screenWidth 1280 gives 640.
    	xLoc = (xLoc*100 / 1024) * this.screenWidth / 100;
    	
    	return xLoc;
	}
}
