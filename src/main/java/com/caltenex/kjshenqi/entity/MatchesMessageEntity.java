/*
 * Holds one match message together with the matched user's profile in a single Serializable
 * object, so the whole record can travel as one value. On the message side title, content and
 * datetime have getters only, and isRead is the one field that can be changed; on the user side
 * every field has both a getter and a setter.
 */
package com.caltenex.kjshenqi.entity;

import java.io.Serializable;

/**
 * A match message (title, content, time, read flag) and the matched user it is about, which
 * MatchesDetailActivity shows.
 */
public class MatchesMessageEntity implements Serializable {
    private String title;
    private String content;
    private long datetime;
    /**
     * isRead is kept as an int flag, not a boolean, and setIsRead lets the read state change on
     * the object after it has been filled.
     */
    private int isRead;
    private long uid;
    private String nickname;
    private String head;
    private String sex;
    private String age;
    private String qq;
    private String weixin;
    private String moqi;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public long getDatetime() { return datetime; }
    public int getIsRead() { return isRead; }
    public void setIsRead(int isRead) { this.isRead = isRead; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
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
    public String getMoqi() { return moqi; }
    public void setMoqi(String moqi) { this.moqi = moqi; }
}
