package com.caltenex.kjshenqi.entity;

/**
 * A photo picked for the matching profile. A new entity is typed "addPhoto" (the "add photo" tile)
 * until its type is set otherwise.
 */
public class SelectPhotoEntity {
    private String photoPath;
    private String type;

    public SelectPhotoEntity(String photoPath) {
        this.photoPath = photoPath;
        this.type = "addPhoto";
    }

    public String getPhotoPath() { return photoPath; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
