package com.caltenex.kjshenqi.entity;

/**
 * One effect tile: its picture, title, whether it is picked and whether the CPA lock is on; its type,
 * zip, preview picture and whether a rating unlocks it (suo).
 */
public class TeXiaoActionEntity {
    private int picId;
    private String title;
    private boolean select;
    private boolean cpaLock;
    private String type;
    private String zipUrl;
    private int previewPicId;
    private boolean suo;

    public int getPicId() { return picId; }

    public void setPicId(int picId) { this.picId = picId; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public boolean getSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }

    public boolean isCpaLock() { return cpaLock; }

    public void setCpaLock(boolean cpaLock) { this.cpaLock = cpaLock; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getZipUrl() { return zipUrl; }

    public void setZipUrl(String zipUrl) { this.zipUrl = zipUrl; }

    public int getPreviewPicId() { return previewPicId; }

    public void setPreviewPicId(int previewPicId) { this.previewPicId = previewPicId; }

    public boolean getSuo() { return suo; }

    public void setSuo(boolean suo) { this.suo = suo; }
}
