package com.galrilix.model;

/**
 * Describes one stored file: an int type code, key and URL, extension, original name, byte length,
 * description, image size, a length or duration value and an MD5 string. Only setExtensionName
 * does more than store its argument, because it turns null into an empty string. Every other
 * member is a plain accessor, and toString prints all eleven fields.
 */
public class SmFileInfoModel {
    private int FileType;
    private String FileKey;
    private String FileUrl;
    /**
     * ExtensionName is null until setExtensionName runs. After any call it is never null, since a
     * null argument is replaced by an empty string.
     */
    private String ExtensionName;
    private String AliasFileName;// 文件原始名称
    /**
     * As an int, FileLength tops out at 2147483647 bytes, just under 2 GiB, so a larger size
     * cannot be held here.
     */
    private int FileLength;// 文件字节长度
    private String Description;
    /**
     * ImageWidth and ImageHeight read 0 when never set, the same as a real zero.
     */
    private int ImageWidth;
    private int ImageHeight;
    private int VVLength;// 长度/时长
    /**
     * Md5 is kept as given, and nothing here computes it or checks it against the file.
     */
    private String Md5;

    public int getFileType() {
        return FileType;
    }

    public void setFileType(int fileType) {
        FileType = fileType;
    }

    public String getFileKey() {
        return FileKey;
    }

    public void setFileKey(String fileKey) {
        FileKey = fileKey;
    }

    public String getExtensionName() {
        return ExtensionName;
    }

    public void setExtensionName(String extensionName) {
        if (extensionName == null) {
            ExtensionName = "";
        } else {
            ExtensionName = extensionName;
        }

    }

    public String getAliasFileName() {
        return AliasFileName;
    }

    public void setAliasFileName(String AliasFileName) {
        this.AliasFileName = AliasFileName;
    }

    public int getFileLength() {
        return FileLength;
    }

    public void setFileLength(int FileLength) {
        this.FileLength = FileLength;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getImageWidth() {
        return ImageWidth;
    }

    public void setImageWidth(int ImageWidth) {
        this.ImageWidth = ImageWidth;
    }

    public int getImageHeight() {
        return ImageHeight;
    }

    public void setImageHeight(int ImageHeight) {
        this.ImageHeight = ImageHeight;
    }

    public int getVVLength() {
        return VVLength;
    }

    public void setVVLength(int VVLength) {
        this.VVLength = VVLength;
    }

    public String getMd5() {
        return Md5;
    }

    public void setMd5(String Md5) {
        this.Md5 = Md5;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    @Override
    public String toString() {
        // Strings print quoted and ints print bare. A field that was never set shows as 'null' or
        // 0.
        return "SmFileInfoModel{" +
                "FileType=" + FileType +
                ", FileKey='" + FileKey + '\'' +
                ", FileUrl='" + FileUrl + '\'' +
                ", ExtensionName='" + ExtensionName + '\'' +
                ", AliasFileName='" + AliasFileName + '\'' +
                ", FileLength=" + FileLength +
                ", Description='" + Description + '\'' +
                ", ImageWidth=" + ImageWidth +
                ", ImageHeight=" + ImageHeight +
                ", VVLength=" + VVLength +
                ", Md5='" + Md5 + '\'' +
                '}';
    }
}
