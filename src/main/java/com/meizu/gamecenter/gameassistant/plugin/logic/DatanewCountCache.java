/*
 * Lazily creates one shared cache that maps string keys to DatanewCount objects; callers store
 * counts with putCount and read them with getCount, which never returns null.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.bean.DatanewCount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatanewCountCache {
    private static DatanewCountCache instance;
    private Map<String, DatanewCount> countsByKey;
    private List<Object> pendingItems;

    private DatanewCountCache() {
        pendingItems = new ArrayList<>();
        if (countsByKey == null) {
            countsByKey = new HashMap<>();
        }
    }


    public void putCount(String key, DatanewCount count) {
        countsByKey.put(key, count);
    }

    public DatanewCount getCount(String key) {
        DatanewCount result = countsByKey.get(key);
        // A missing key yields a new default DatanewCount that is not stored, so changes made to
        // it are not kept in the cache.
        return result == null ? new DatanewCount() : result;
    }

    public static DatanewCountCache getInstance() {
        if (instance == null) {
            instance = new DatanewCountCache();
        }
        return instance;

    }
}
