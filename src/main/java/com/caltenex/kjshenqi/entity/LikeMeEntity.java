package com.caltenex.kjshenqi.entity;

/**
 * A user in the "liked me" and "matched" lists, with the tacit score (moqi) where there is one.
 */
public class LikeMeEntity {
    private String uid;
    private String nickname;
    private String head;
    private String sex;
    private String age;
    private String qq;
    private String weixin;
    private String moqi;

    public String getUid() { return uid; }
    public String getNickname() { return nickname; }
    public String getHead() { return head; }
    public String getSex() { return sex; }
    public String getAge() { return age; }
    public String getQq() { return qq; }
    public String getWeixin() { return weixin; }
    public String getMoqi() { return moqi; }
}
