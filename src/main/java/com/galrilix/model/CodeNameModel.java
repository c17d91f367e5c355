/*
 * Pairs a code with a display name plus a checked flag, with constructors for no values, code and
 * name, or all three, and a toString printing every field.
 */
package com.galrilix.model;

import java.io.Serializable;

public class CodeNameModel implements Serializable {
    private String Code;
    private String Name;
    /**
     * Defaults to false; only the three-argument constructor or setChecked changes it, and the
     * no-argument constructor leaves Code and Name null as well.
     */
    private boolean isChecked;

    public CodeNameModel() {
    }

    public CodeNameModel(String code, String name) {
        Code = code;
        Name = name;
    }

    public CodeNameModel(String code, String name, boolean isChecked) {
        Code = code;
        Name = name;
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public String toString() {
        return "CodeNameModel{" +
               "Code='" + Code + '\'' +
               ", Name='" + Name + '\'' +
               ", isChecked=" + isChecked +
               '}';
    }
}
