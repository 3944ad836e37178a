package com.caltenex.kjshenqi.entity;

/**
 * One effect tile: its picture, title, whether it is picked and whether the CPA lock is on.
 */
public class TeXiaoActionEntity {
    private int picId;
    private String title;
    private boolean select;
    private boolean cpaLock;

    public TeXiaoActionEntity(int picId, String title, boolean select, boolean cpaLock) {
        this.picId = picId;
        this.title = title;
        this.select = select;
        this.cpaLock = cpaLock;
    }

    public int getPicId() { return picId; }

    public String getTitle() { return title; }

    public boolean getSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }

    public boolean isCpaLock() { return cpaLock; }
}
