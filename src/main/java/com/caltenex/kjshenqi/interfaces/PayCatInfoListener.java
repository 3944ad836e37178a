package com.caltenex.kjshenqi.interfaces;

/**
 * A chosen way to pay for another user's contact: VIP or once, its price and that user's id.
 */
public interface PayCatInfoListener {
    void goPay(Boolean isVip, int price, long avatarUserId);
}
