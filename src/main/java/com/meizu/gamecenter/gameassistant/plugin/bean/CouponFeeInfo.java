/*
 * Describes a coupon's value as either a fixed reduction or a percentage discount, told apart by
 * coupon_fee_type.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class CouponFeeInfo extends BaseBean {

    public static final int TYPE_REDUCE = 1;   // 减免
    public static final int TYPE_DISCOUNT = 2; // 折扣

    public int coupon_fee_type; // 优惠券类型 1 - 减免，2 - 折扣
    public double max_reduce_cost; // 最大代金券面额上限:减免时不可能为0
    public double reduce_cost; // 代金面额:减免时不可能为0
    public int discount; // 折扣代金,折扣范围(0,100]：折扣时不可能为0

    /**
     * Only type 2 counts as a discount, so type 1 and an unset 0 both read as non-discount.
     */
    public boolean isDiscount() {
        return coupon_fee_type == TYPE_DISCOUNT;
    }
}
