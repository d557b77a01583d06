/*
 * Loads the ring sound once at construction, stores it under key 1 in soundMap, and plays it on
 * each playRing call.
 */
package com.ralvalix.jkezt.health.utils;

import android.content.Context;
import android.media.SoundPool;

import com.ralvalix.jkezt.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 声音播放器
 * 
 */
public final class SoundPlayer {
    private SoundPool soundPool = null;
    private Map soundMap = null;
    
    public SoundPlayer(Context context) {
        this.soundMap = new HashMap();
        // The first argument allows at most one stream to play at a time.
        this.soundPool = new SoundPool(1, 3, 0);
        this.soundMap.put(Integer.valueOf(1), this.soundPool.load(context, R.raw.ring, 1));
    }
    
    public final void playRing() {
        // Plays at full volume on both channels, with priority 1, no loop and normal rate.
        this.soundPool.play(((Integer)this.soundMap.get(Integer.valueOf(1))).intValue(), 1.0F, 1.0F, 1, 0, 1.0F);
    }
}
