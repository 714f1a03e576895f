/*
 * Profile of the signed-in user, mapped to JSON by Gson through the serialized names and handed
 * out by ContactManager only as clones.
 */
package com.yy.only.account.contact;

import com.google.gson.annotations.SerializedName;

/**
 * Myself's Contact information
 * 
 */
public class Contact implements Cloneable {

    /**
     * These serialized names are the keys of the JSON kept in preferences, so changing one stops
     * the stored value from loading into that field.
     */
    @SerializedName("userId")
    private long userId;

    /*
     * 用户昵称
     */
    @SerializedName("nickName")
    private String nickName;

    @SerializedName("headImageUrl")
    private String headImageUrl;

    /**
     * Stays 0 when the JSON has no sex key, since Gson builds the object through the no-argument
     * constructor.
     */
    @SerializedName("sex")
    private int sex = 0;

    // 绑定的英雄联盟账号
    @SerializedName("lolAccount")
    private String lolAccount;

    public final String getNickName() {
        return nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getHeadImageUrl() {
        return headImageUrl;
    }

    public final void setHeadImageUrl(String headimagurl) {
        this.headImageUrl = headimagurl;
    }

    public final int getSex() {
        return sex;
    }

    public final void setSex(int sex) {
        this.sex = sex;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final String getLolAccount() {
        return lolAccount;
    }

    public final void setLolAccount(String lolAccount) {
        this.lolAccount = lolAccount;
    }

    /**
     * The fields are primitives or Strings, so the shallow copy from super.clone is already
     * independent; the lines after it copy the same values again.
     */
    @Override
    public Object clone() {
        Contact contact = null;
        try {
            contact = (Contact) super.clone();
            contact.userId = this.userId;
            contact.nickName = this.nickName;
            contact.headImageUrl = this.headImageUrl;
            contact.sex = this.sex;
            contact.lolAccount = this.lolAccount;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return contact;
    }

}
