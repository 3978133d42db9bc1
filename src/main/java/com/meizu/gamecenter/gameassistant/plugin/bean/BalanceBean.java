/*
 * Holds an account's deposit balance and a second balance, accountHandselDeposit, as plain doubles
 * with a getter and setter for each.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class BalanceBean extends BaseBean {
    public double accountDeposit;// 账户余额
    public double accountHandselDeposit;

    public double getAccountDeposit() {
        return this.accountDeposit;
    }

    public double getAccountHandselDeposit() {
        return this.accountHandselDeposit;
    }

    public void setAccountDeposit(double accountDeposit) {
        this.accountDeposit = accountDeposit;
    }

    public void setAccountHandselDeposit(double accountHandselDeposit) {
        this.accountHandselDeposit = accountHandselDeposit;
    }
}
