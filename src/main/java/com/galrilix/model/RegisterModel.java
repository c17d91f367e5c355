/*
 * Serializable holder for four String fields of a registration form, each set and read through
 * plain accessors with no validation, so null or empty values pass through unchanged.
 */
package com.galrilix.model;

import java.io.Serializable;

public class RegisterModel implements Serializable {
    private String MobilePh;
    private String Pwd;
    private String InvitationCode;
    private String PhoneCode;
    /**
     * Getters return the stored reference as is; a field never set reads null.
     */
    public String getMobilePh() {
        return MobilePh;
    }

    public String getPwd() {
        return Pwd;
    }

    public String getInvitationCode() {
        return InvitationCode;
    }

    public String getPhoneCode() {
        return PhoneCode;
    }

    public void setMobilePh(String mobilePh) {
        MobilePh = mobilePh;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    public void setPhoneCode(String phoneCode) {
        PhoneCode = phoneCode;
    }

    public void setInvitationCode(String invitationCode) {
        InvitationCode = invitationCode;
    }
}
