/*
 * Pairs a sign string with a FileModel object. The plain accessors store and return that same
 * reference, and toString prints both.
 */
package com.galrilix.model;

public class SignWithFileModel {
    private String Sign;
    private FileModel FileModel;

    public FileModel getFileModel() {
        return FileModel;
    }

    public void setFileModel(FileModel fileModel) {
        FileModel = fileModel;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    @Override
    public String toString() {
        return "SignWithFileModel{" +
                "Sign='" + Sign + '\'' +
                ", FileModel=" + FileModel +
                '}';
    }
}
