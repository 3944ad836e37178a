package com.caltenex.kjshenqi.interfaces;

/**
 * The sex picked in SexPopWindow: "全部", "男" or "女".
 */
public interface SelectSexListener {
    void selectResult(String sex);
}
