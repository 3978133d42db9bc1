/*
 * Process-wide map from app id to GameConfig, reached through a lazily created shared instance.
 */
package com.meizu.gamecenter.gameassistant.plugin.cache;

import com.meizu.gamecenter.gameassistant.plugin.bean.GameConfig;

import java.util.HashMap;
import java.util.Map;

public class GameConfigCache {
    private static GameConfigCache sInstance;
    private Map<String,GameConfig> gameConfigs;

    public GameConfigCache(){
        gameConfigs = new HashMap<>();
    }

    public static GameConfigCache getInstance(){
        if(sInstance == null){
            sInstance = new GameConfigCache();
        }
        return sInstance;
    }

    /**
     * A missing or null id gives a new default GameConfig that is not stored, so changes to it are
     * kept only after putGameConfig.
     */
    public GameConfig getGameConfig(String appId){
        GameConfig gameConfig = gameConfigs.get(appId);
        if(gameConfig == null){
            gameConfig = new GameConfig();
        }
        return gameConfig;
    }

    public void putGameConfig(String appId, GameConfig config){
        gameConfigs.put(appId,config);
    }

}
