/*
 * Product kinds whose code is passed to UsageStatsProxy as appType during init.
 */
package com.meizu.statsapp.v3;

public enum ProductType {
    APP(0),
    GAME(1),
    FLYME_TV(2),
    PAD(3);

    private int code;

    ProductType(int code){
        this.code = code;
    }

    public int getCode(){
        return this.code;
    }
}
