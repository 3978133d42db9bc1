/*
 * Delayed task posted by ClockInView.showCouponToast that hides the coupon popup when run, 1500 ms
 * after it was shown.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

class ShowToastRunnable implements Runnable {
    final ClockInView clockInView;
    final ClockInToastDialog toast;

    ShowToastRunnable(ClockInView clockInView, ClockInToastDialog toast) {
        this.clockInView = clockInView;
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.hide();
    }
}
