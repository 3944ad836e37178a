/*
 * Two-callback contract; ScoreMarketDialog calls sure() once its rating button is tapped.
 */
package com.caltenex.kjshenqi.interfaces;

public interface DefalutListenser {

    void cancel();  //取消以后
    void sure();    //去好评!
}
