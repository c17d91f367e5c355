/*
 * Holds FBit and NoPwdMaxFBit as Strings, alongside a HasTransPwd flag. No code here compares the
 * two string values or parses them as numbers.
 */
package com.galrilix.model;

public class UserFBitModel {
    private String FBit;
    private boolean HasTransPwd;
    private String NoPwdMaxFBit;

    public String getFBit() {
        return FBit;
    }

    public void setFBit(String FBit) {
        this.FBit = FBit;
    }

    /**
     * The boolean getter uses the is prefix, so bean-style tools see the property as hasTransPwd.
     */
    public boolean isHasTransPwd() {
        return HasTransPwd;
    }

    public void setHasTransPwd(boolean hasTransPwd) {
        HasTransPwd = hasTransPwd;
    }

    public String getNoPwdMaxFBit() {
        return NoPwdMaxFBit;
    }

    public void setNoPwdMaxFBit(String NoPwdMaxFBit) {
        this.NoPwdMaxFBit = NoPwdMaxFBit;
    }

    @Override
    public String toString() {
        return "UserFBitModel{" +
                "FBit='" + FBit + '\'' +
                ", HasTransPwd=" + HasTransPwd +
                ", NoPwdMaxFBit='" + NoPwdMaxFBit + '\'' +
                '}';
    }
}
