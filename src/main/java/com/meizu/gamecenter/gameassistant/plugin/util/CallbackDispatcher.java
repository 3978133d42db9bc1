/*
 * Process-wide singleton that keeps Callback2 listeners in an ArrayList and forwards two signals,
 * but only to the earliest registered listener. Later listeners hear nothing until the ones before
 * them are removed.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 回调分发类
 */

public class CallbackDispatcher {

    private List<Callback2> callbacks;

    private static CallbackDispatcher instance;

    private CallbackDispatcher(){
        callbacks = new ArrayList<>();
    }

    /**
     * Creates the instance lazily, checking for null both outside and inside the class lock, so
     * later calls skip locking.
     */
    public static CallbackDispatcher getInstance(){
        if (instance == null){
            synchronized (CallbackDispatcher.class){
                if (instance == null){
                    instance = new CallbackDispatcher();
                }
            }
        }
        return instance;
    }

    public void addCallback(Callback2 callback){
        callbacks.add(callback);
    }

    public void removeCallback(Callback2 callback){
        callbacks.remove(callback);
    }

    public void notifyFirst(){
        if (callbacks.size() > 0){
            // Only index 0 is notified. An empty list or a null first entry means nothing happens.
            Callback2 callback = callbacks.get(0);
            if (callback != null){
                callback.onFirst();
            }
        }
    }

    public void notifySecond(){
        if (callbacks.size() > 0){
            Callback2 callback = callbacks.get(0);
            if (callback != null){
                callback.onSecond();
            }
        }
    }

    public interface Callback2 {
        void onFirst();

        void onSecond();
    }
}
