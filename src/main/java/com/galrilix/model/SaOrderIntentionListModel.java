/*
 * Carries five plain values for one listed user: an id, a user name, a phone string, a count and a
 * boolean flag, with plain accessors and a toString that prints all of them.
 */
package com.galrilix.model;

//购买意向列表项实体类
public class SaOrderIntentionListModel {
    private int Id;
    private String UserName;
    private String MobilePh;
    private int Count;
    /**
     * Read through isTag and written through setTag, whose names drop the field's Is prefix; it
     * defaults to false.
     */
    private boolean IsTag;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getMobilePh() {
        return MobilePh;
    }

    public void setMobilePh(String mobilePh) {
        MobilePh = mobilePh;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public boolean isTag() {
        return IsTag;
    }

    public void setTag(boolean tag) {
        IsTag = tag;
    }

    @Override
    public String toString() {
        return "SaOrderIntentionListModel{" +
                "Id=" + Id +
                ", UserName='" + UserName + '\'' +
                ", MobilePh='" + MobilePh + '\'' +
                ", Count=" + Count +
                ", IsTag=" + IsTag +
                '}';
    }
}
