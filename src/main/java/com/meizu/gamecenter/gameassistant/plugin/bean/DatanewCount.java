/*
 * Counters for gifts, notices, welfare and new-game activities, plus the last request time, the
 * activity's badge flag, text and picture, and a game bar status. The game bar status is held
 * privately and reached only through its getter and setter.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class DatanewCount extends BaseBean
{
    public int gift_count;

    public int notice_count;
    public int welfare_count;
    public long last_request_time;
    /**
     * Private, so toString is its only other reader.
     */
    private boolean mCurrentStatus;


    /*新游活动数字*/
    public int notice2_count;
    public int notice2_red;/*0--不显示new，1--显示New*/
    public String notice2_dec;/*新游活动位置描述*/
    public String notice2_pic;/*图片*/


    /**
     * The activity entry depends only on a positive notice2_count, not on notice2_red.
     */
    public boolean isActiveEnable()
    {
        return this.notice2_count > 0;
    }

    public boolean getCurrentGameBarStatus() {
        return this.mCurrentStatus;
    }
    public void setCurrentGameBarStatus(boolean mCurrentStatus) {
        this.mCurrentStatus = mCurrentStatus;
    }
    @Override
    public String toString() {
        return "DatanewCount{gift_count=" + this.gift_count + ", notice_count=" + this.notice_count + ", welfare_count=" + this.welfare_count + ", last_request_time=" + this.last_request_time + ", mCurrentStatus=" + this.mCurrentStatus + ", notice2_count=" + this.notice2_count + ", notice2_red=" + this.notice2_red + ", notice2_dec='" + this.notice2_dec + '\'' + ", notice2_pic='" + this.notice2_pic + '\'' + '}';
    }
}
