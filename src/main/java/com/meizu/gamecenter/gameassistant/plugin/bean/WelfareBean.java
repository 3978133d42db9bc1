/*
 * Carries one welfare entry as public fields and, through BaseObservable, lets data-bound views
 * follow changes to receiveStatus. Only setReceiveStatus notifies bindings; assigning the public
 * receiveStatus field directly, or any other field, leaves bound views unchanged.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import android.databinding.BaseObservable;
import android.support.annotation.Keep;

import com.meizu.gamecenter.gameassistant.plugin.R;

@Keep
public class WelfareBean extends BaseObservable {
    public static final int NOT_RECEIVED = 0;
    public static final int RECEIVED = 1;
    public static final int BANNER_TYPE_NORMAL = 1;
    public static final int BANNER_TYPE_MGC = 2;
    public static final int BANNER_TYPE_VIP = 3;
    public static final int BANNER_TYPEPAY = 4;
    public static final int SUB_TYPE_ANNS = 1;
    /**
     * Four banner drawables in one static array, shared by every instance and indexed 0 to 3.
     */
    public static int[] BANNER_RES = {R.drawable.welfare_banner_1, R.drawable.welfare_banner_2, R.drawable.welfare_banner_3, R.drawable.welfare_banner_4};
    public String id;
    public String name;
    public int receiveWindow = 1;
    public String receiveTips;
    public int subType;
    public String content;
    public int receiveStatus;
    public int messageType;
    public long startTime;
    public int winType;
    public int type;
    public int status;
    public long createTime;
    public String url;
    public int readStatus;
    public String contentDetail;
    public String winDes;

    public int getReceiveStatus() {
        return receiveStatus;
    }

    /**
     * The value is assigned before notifying, so bound views that refresh on the notification read
     * the new value.
     */
    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
        // 18 is the generated binding id of receiveStatus
        notifyPropertyChanged(18);
    }

    /**
     * Lists every field except winDes.
     */
    @Override
    public String toString() {
        return "WelfareBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", receiveWindow=" + receiveWindow +
                ", receiveTips='" + receiveTips + '\'' +
                ", subType=" + subType +
                ", content='" + content + '\'' +
                ", receiveStatus=" + receiveStatus +
                ", messageType=" + messageType +
                ", startTime=" + startTime +
                ", winType=" + winType +
                ", type=" + type +
                ", status=" + status +
                ", createTime=" + createTime +
                ", url='" + url + '\'' +
                ", readStatus=" + readStatus +
                ", contentDetail='" + contentDetail + '\'' +
                '}';
    }
}
