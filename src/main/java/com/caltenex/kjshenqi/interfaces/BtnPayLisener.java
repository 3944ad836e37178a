package com.caltenex.kjshenqi.interfaces;

import com.caltenex.kjshenqi.entity.LikeMeEntity;

/**
 * The pay button of a row of MatchUserListAdapter.
 */
public interface BtnPayLisener {
    void btnGoPay(LikeMeEntity likeMeEntity);
}
