/*
 * Observable holder for the balance text, coupon text and a tip colour shown through data binding.
 * Each setter stores its value and then calls notifyPropertyChanged with its own fixed id so bound
 * views refresh. setCouponType stores the type and at once recomputes the colour from it, which is
 * why it needs a Context.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import android.content.Context;
import android.databinding.BaseObservable;

import com.meizu.gamecenter.gameassistant.plugin.R;

public class AccountBean extends BaseObservable {
    public static final int COUPON_ADD = 0;
    public static final int COUPON_NORMAL = 1;
    public static final int COUPON_EXPIRE = 2;
    private int couponType;

    private String balance = "";
    private String coupon = "";
    private int tipColor;//文本颜色

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
        notifyPropertyChanged(4);
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
        notifyPropertyChanged(10);
    }

    public int getTipColor() {
        return tipColor;
    }

    public void setCouponType(int couponType, Context context) {
        this.couponType = couponType;
        setTipColor(context);
    }

    public void setTipColor(Context context) {
        // Only COUPON_NORMAL gets the subText colour; COUPON_ADD, COUPON_EXPIRE and any other
        // value get red.
        if (couponType == COUPON_NORMAL) {
            this.tipColor = context.getResources().getColor(R.color.subText_color);
        } else {
            this.tipColor = context.getResources().getColor(R.color.red);
        }
        notifyPropertyChanged(20);
    }
}
