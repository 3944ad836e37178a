package com.caltenex.kjshenqi.interfaces;

import com.caltenex.kjshenqi.entity.LikeMeEntity;

/**
 * A tap on a user of LikeMeAdapter.
 */
public interface LikeMeOnClick {
    void likeOnClikc(LikeMeEntity likeMeEntity);
}
