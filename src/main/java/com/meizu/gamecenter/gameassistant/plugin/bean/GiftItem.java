/*
 * Models one gift offer from server data and derives from it the state and look of the gift's
 * action button. getStatus reduces the raw fields to one GiftStatus: remaining codes, wash switch,
 * claimed code or take status, grant type, completion, validity and price. It caches that status
 * in giftStatus, and the button text, background, color and several visibility checks all read the
 * cached value. The cache is filled on first use and is never cleared here, so field changes made
 * after any status-reading call take effect only once giftStatus is set back to UNKNOW. Two static
 * helpers turn a remaining time in seconds into a localized string.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meizu.gamecenter.gameassistant.plugin.R;

import java.io.Serializable;

public class GiftItem extends BaseBean implements Serializable {
    public String code;
    public int app_id;
    public String app_name;
    public String content;
    public String direction;
    public int id;
    public String logo;
    public String name;
    public double price;
    public int remnant_code;
    public int take_satus;
    public int total_code;
    public String url;
    public long valid_second;
    public String package_name;
    public String icon;
    public int type;
    public boolean wash;
    public boolean wash_switch;
    public String gift_activity_tag;
    public int complete_status;
    public long wash_times;
    public int wash_time_limit;
    public long receive_time;
    public int grant_type;
    public long task_id;
    public long complete_time;
    public boolean directType;

    /**
     * UNKNOW marks the status as not yet computed; getStatus returns any other value unchanged.
     */
    public GiftStatus giftStatus = GiftStatus.UNKNOW;

    /**
     * Builds the full remaining-time text from seconds. The day, hour and minute parts appear only
     * when non-zero, while seconds always appear, and zero or negative time returns the overdue
     * string. Example: 90061 is 1 day (86400), leaving 3661, then 1 hour, leaving 61, then 1
     * minute and 1 second, so all four parts appear. 86401 gives 1 day and 1 second, with hours
     * and minutes skipped.
     */
    public static String giftRemainTimeFormat(Context context, long time) {
        if (time <= 0) {
            return context.getString(R.string.gift_overdue);
        }
        String preStr;
        if (time / (24 * 3600) > 0) {
            long days = time / (24 * 3600);
            time -= days * 24 * 3600;
            preStr = context.getString(R.string.gift_remain_time) + days + context.getString(R.string.gift_day);
        } else {
            preStr = context.getString(R.string.gift_remain_time);
        }
        long hours = time / 3600;
        if (hours > 0) {
            time -= hours * 3600;
            preStr += hours + context.getString(R.string.gift_hour);
        }
        // Seconds are what remains after whole minutes and are appended even when zero; for
        // example, 3600 gives the 1-hour part followed by 0 seconds.
        long mins = time / 60;
        long seconds = time - mins * 60;
        if (mins > 0) {
            preStr += mins + context.getString(R.string.gift_min);
        }
        return preStr + seconds + context.getString(R.string.gift_second);
    }

    /**
     * Returns content followed by only the largest non-zero unit and drops the rest: 90061 gives
     * content + 1 + day, 3700 gives content + 1 + hour, and 59 gives content + 59 + second. Unlike
     * giftRemainTimeFormat, it returns the overdue string only for negative time, so 0 yields
     * content + 0 + second.
     */
    public static String giftRemainUinitFormat(Context context,String content,long time){
        if (time < 0) {
            return context.getString(R.string.gift_overdue);
        }
        long days = time / (24 * 3600);
        time -= days * 24 * 3600;
        long hours = time / 3600;
        time -= hours * 3600;
        long mins = time / 60;
        long seconds = time - mins * 60;
        if (days > 0) {
            return content + days + context.getString(R.string.gift_day);
        } else if (hours > 0) {
            return content + hours + context.getString(R.string.gift_hour);
        } else if (mins > 0) {
            return content + mins + context.getString(R.string.gift_min);
        } else {
            return content + seconds + context.getString(R.string.gift_second);
        }
    }
    /**
     * Copies every field declared in this class one by one, including the cached giftStatus, so
     * the copy keeps the already computed status without recomputing it; string fields share the
     * same references.
     */
    public GiftItem copy() {
        GiftItem giftItem = new GiftItem();
        giftItem.code = this.code;
        giftItem.app_id = this.app_id;
        giftItem.app_name = this.app_name;
        giftItem.content = this.content;
        giftItem.direction = this.direction;
        giftItem.id = this.id;
        giftItem.logo = this.logo;
        giftItem.name = this.name;
        giftItem.price = this.price;
        giftItem.remnant_code = this.remnant_code;
        giftItem.take_satus = this.take_satus;
        giftItem.total_code = this.total_code;
        giftItem.url = this.url;
        giftItem.valid_second = this.valid_second;
        giftItem.package_name = this.package_name;
        giftItem.icon = this.icon;
        giftItem.type = this.type;
        giftItem.wash = this.wash;
        giftItem.wash_switch = this.wash_switch;
        giftItem.gift_activity_tag = this.gift_activity_tag;
        giftItem.complete_status = this.complete_status;
        giftItem.complete_time = this.complete_time;
        giftItem.wash_times = this.wash_times;
        giftItem.wash_time_limit = this.wash_time_limit;
        giftItem.receive_time = this.receive_time;
        giftItem.grant_type = this.grant_type;
        giftItem.task_id = this.task_id;
        giftItem.giftStatus = this.giftStatus;
        giftItem.directType = this.directType;
        return giftItem;
    }

    /**
     * Shows the tag only when one is present and the gift is not in the WASH state. Calling it
     * also fills the status cache.
     */
    public boolean showActivityTag() {
        return !TextUtils.isEmpty(gift_activity_tag) && getStatus() != GiftStatus.WASH;
    }
    /**
     * Runs its checks in priority order, and the first match wins. WASH applies when no codes
     * remain and wash_switch is on. VIEW applies when the gift is claimed and either grant_type is
     * not 1 or complete_status is 1. Then come SOLD_OUT when no codes remain, EXPIRED for a
     * negative valid_second, PRICE_COLLECT when the gift is priced with codes left, and otherwise
     * COLLECT. Example: remnant_code 0, wash_switch false, code set and grant_type 2 give VIEW,
     * not SOLD_OUT. A claimed gift with grant_type 1 and complete_status 0 skips VIEW and falls
     * through to the later checks.
     */
    public GiftStatus getStatus() {
        if (giftStatus != GiftStatus.UNKNOW) {
            return giftStatus;
        }
        if (isDrewOut() && wash_switch) {
            giftStatus = GiftStatus.WASH;
        } else if ((isReceive() && grant_type != 1) || ((grant_type == 1 && complete_status == 1) && isReceive())) {
            giftStatus = GiftStatus.VIEW;
        } else if (isDrewOut()) {
            giftStatus = GiftStatus.SOLD_OUT;
        } else if (isExpire()) {
            giftStatus = GiftStatus.EXPIRED;
        } else if (price > 0 && remnant_code > 0)
            giftStatus = GiftStatus.PRICE_COLLECT;
        else {
            giftStatus = GiftStatus.COLLECT;
        }
        return giftStatus;
    }

    /**
     * For PRICE_COLLECT the label is a currency sign followed by the double's default string form,
     * so price 6 shows as 6.0. In the default branch, a grant_type 2 gift whose complete_status is
     * not 1 gets the to-collect label instead of the draw label.
     */
    public String getBtnText(Context context) {
        switch (getStatus()) {
            case WASH:
                return context.getString(R.string.gift_wash);
            case VIEW:
                return context.getString(R.string.gift_drew);
            case SOLD_OUT:
                return context.getString(R.string.gift_drew_out);
            case EXPIRED:
                return context.getString(R.string.gift_overdue);
            case PRICE_COLLECT:
                return "\uffe5 " + price;
            default:
                return isManualNotComplete() ? context.getString(R.string.gift_to_collect) : context.getString(R.string.gift_draw);
        }
    }

    /**
     * Depends only on expiry and not on status, so a sold-out or claimed gift stays enabled while
     * valid_second is 0 or more.
     */
    public boolean getItemEnable() {
        return !isExpire();
    }

    /**
     * Gives the percentage of codes handed out, truncated by integer division: a total of 200 with
     * 50 left gives 150*100/200 = 75. A zero or negative total returns 0 before any division
     * happens.
     */
    public int getProgress() {
        if (total_code <= 0) return 0;
        return (total_code - remnant_code) * 100 / total_code;
    }

    /**
     * VIEW gets the outlined style. SOLD_OUT, or any non-WASH status while a grant_type 2 gift is
     * incomplete, gets the disabled style. Every other status gets the selector.
     */
    public Drawable getBtnBackgroundResource(Context context) {
        GiftStatus giftStatus = getStatus();
        if (giftStatus == GiftStatus.VIEW) {
            return context.getResources().getDrawable(R.drawable.mz_btn_corner_tomato_stroke);
        } else if (giftStatus == GiftStatus.SOLD_OUT || (isManualNotComplete() && giftStatus != GiftStatus.WASH)) {
            return context.getResources().getDrawable(R.drawable.mz_btn_corner_tomato_disable);
        } else {
            return context.getResources().getDrawable(R.drawable.mz_btn_corner_tomato_selector);
        }
    }

    /**
     * Only VIEW uses the tomato color, which pairs with its outlined background; all other states
     * use white.
     */
    public int getBtnColor(Context context) {
        GiftStatus giftStatus = getStatus();
        if (giftStatus == GiftStatus.VIEW) {
            return context.getResources().getColor(R.color.color_tomato_btn_normal);
        } else {
            return context.getResources().getColor(R.color.white);
        }
    }

    /**
     * Zero or negative remaining codes both count as drawn out.
     */
    public boolean isDrewOut() {
        return remnant_code <= 0;
    }

    public boolean isMgcGift() {
        return type != 0;
    }

    /**
     * Only a negative valid_second counts as expired, so 0 keeps the item enabled and lets
     * getStatus move past EXPIRED.
     */
    public boolean isExpire() {
        return valid_second < 0;
    }

    /**
     * Either a non-empty code or take_satus 1 is enough on its own.
     */
    public boolean isReceive() {
        return !TextUtils.isEmpty(code) || take_satus == 1;
    }

    public boolean isAutoNotComplete() {
        return grant_type == 1 && complete_status != 1;
    }

    public boolean isManualNotComplete() {
        return grant_type == 2 && complete_status != 1;
    }

    public boolean isManualComplete() {
        return grant_type == 2 && complete_status == 1;
    }

    /**
     * Also requires the computed status to be VIEW, so a completed grant_type 1 gift whose status
     * resolved to WASH first returns false.
     */
    public boolean isAutoComplete() {
        return grant_type == 1 && complete_status == 1 && getStatus() == GiftStatus.VIEW;
    }

    /**
     * For grant_type 1, completion counts only with VIEW status, and for grant_type 2 only with
     * COLLECT; any other grant_type never counts.
     */
    public boolean isComplete() {
        return complete_status == 1
                && ((grant_type == 1 && getStatus() == GiftStatus.VIEW)
                || (grant_type == 2 && getStatus() == GiftStatus.COLLECT));
    }

    /**
     * Hides the button only when a grant_type 1 gift is incomplete and its status is COLLECT;
     * every other combination shows it.
     */
    public boolean showBtn() {
        return !(grant_type == 1 && complete_status != 1) || getStatus() != GiftStatus.COLLECT ;
    }

    @Override
    public String toString() {
        return "GiftItem{" +
                "code='" + code + '\'' +
                ", app_id=" + app_id +
                ", app_name='" + app_name + '\'' +
                ", content='" + content + '\'' +
                ", direction='" + direction + '\'' +
                ", id=" + id +
                ", logo='" + logo + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", remnant_code=" + remnant_code +
                ", take_satus=" + take_satus +
                ", total_code=" + total_code +
                ", url='" + url + '\'' +
                ", valid_second=" + valid_second +
                ", package_name='" + package_name + '\'' +
                ", icon='" + icon + '\'' +
                ", type=" + type +
                ", wash=" + wash +
                ", wash_switch=" + wash_switch +
                ", gift_activity_tag='" + gift_activity_tag + '\'' +
                ", complete_status=" + complete_status +
                ", wash_times=" + wash_times +
                ", wash_time_limit=" + wash_time_limit +
                ", receive_time=" + receive_time +
                ", grant_type=" + grant_type +
                ", task_id=" + task_id +
                ", complete_time=" + complete_time +
                ", giftStatus=" + giftStatus +
                '}';
    }
}
