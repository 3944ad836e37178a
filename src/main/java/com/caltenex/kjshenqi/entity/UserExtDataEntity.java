/*
 * Carries a user's matching profile as plain string properties with getters and setters that store
 * whatever they are given, so any field may be null; being Serializable, the whole profile can be
 * passed between components.
 */
package com.caltenex.kjshenqi.entity;

import java.io.Serializable;

/**
 * A user's matching profile (the "extra data" beside the account): photos under head (comma
 * separated), nickname, sex, age and contacts.
 */
public class UserExtDataEntity implements Serializable {
    private String uid;
    private String nickname;
    /**
     * All photos share this one string, so adding or removing a photo means splitting and
     * re-joining it on commas; a null or empty value means no photos.
     */
    private String head;
    private String sex;
    /**
     * Age is held as text like the other fields, so nothing here checks that it is a number.
     */
    private String age;
    private String qq;
    private String weixin;
    private String city;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getHead() { return head; }
    public void setHead(String head) { this.head = head; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }
    public String getQq() { return qq; }
    public void setQq(String qq) { this.qq = qq; }
    public String getWeixin() { return weixin; }
    public void setWeixin(String weixin) { this.weixin = weixin; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
}
