/*
 * Keeps one shared map from package name to its DatanewCount. getCount never returns null, and
 * putCount replaces any earlier entry for the same package.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.bean.DatanewCount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataCountCache {
    /**
     * Filled only through putCount; looking up a package that has no entry does not create one.
     */
    private Map<String,DatanewCount> countsByPackage;
    private List<Object> pendingExtras = new ArrayList<>();

    private static DataCountCache instance;

    private DataCountCache(){
        if(countsByPackage==null){
            countsByPackage = new HashMap<>();
        }
    }

    public static DataCountCache getInstance() {
        if(instance==null){
            instance = new DataCountCache();
        }
        return instance;
    }

    public DatanewCount getCount(String packageName) {
        DatanewCount count = countsByPackage.get(packageName);
        // A miss yields a new, empty DatanewCount that is not stored, so changes made to it are
        // lost unless they are passed back through putCount.
        if(count==null){
            count = new DatanewCount();
        }
        return count;
    }

    public void putCount(String packageName,DatanewCount count){
        countsByPackage.put(packageName,count);
    }


}
