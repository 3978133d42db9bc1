/*
 * Describes one announcement or mail message, with display text, read and win fields and a page
 * type string. canGoto checks that type against the PageType constants to decide whether the
 * message links to a page. toString gives a debug view of most fields.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class AnnsMailBean extends BaseBean{
    public int messageType;
    public int id;
    public String content;
    public String title;
    public String type;
    public int status;
    public String url;
    public long createTime;
    public String contentDetail;
    public int readStatus;
    public int winType;
    public String winDes;
    public String extendContent;

    /**
     * Matching is exact and case-sensitive, so "Rank" returns false. MESSAGE, PLAYER_RECOMMEND and
     * PLAY_DISCOVER are not in the list and also return false. type must be non-null, because
     * equals is called on it.
     */
    public boolean canGoto(){
        return type.equals(PageType.RANK)||type.equals(PageType.ACTIVITY)||
                type.equals(PageType.GAME)||type.equals(PageType.APP_SUBCRIBE)||
                type.equals(PageType.SPECIAL)||type.equals(PageType.INFORMATION)||
                type.equals(PageType.WELFARE)||type.equals(PageType.LIVE_ZONE)||
                type.equals(PageType.LIVE)||type.equals(PageType.COUPON)||type.equals(PageType.H5);
    }

    @Override
    public String toString() {
        // Leaves out winDes and extendContent.
        return "AnnsMailBean{" +
                "messageType=" + messageType +
                ", id=" + id +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", status=" + status +
                ", createTime=" + createTime +
                ", url='" + url + '\'' +
                ", readStatus=" + readStatus +
                ", winType=" + winType +
                ", contentDetail='" + contentDetail + '\'' +
                '}';
    }

    /**
     * String values that type may hold. Only some of them count as navigable in canGoto.
     */
    public interface PageType{
        String RANK="rank";
        String ACTIVITY="activity";
        String GAME="game";
        String APP_SUBCRIBE="app_subcribe";
        String SPECIAL="special";
        String INFORMATION="information";
        String WELFARE="welfare";
        String LIVE_ZONE="live_zone";
        String LIVE="live";
        String COUPON="coupon";
        String H5="h5";
        String MESSAGE="message";
        String PLAYER_RECOMMEND="playerrecommend";
        String PLAY_DISCOVER="playdiscover";

    }
}
