/*
 * Holds one user attached to a shop, with a configuration id, picture, name, phone, a role as a
 * ShopUserRoleEnum and a separate role text. Getters and setters pass values through unchanged.
 */
package com.galrilix.model;

public class SpShopUserListModel {
    /// <summary>
    /// 配置编号
    /// </summary>
    private int Id;
    /// <summary>
    /// 用户头像
    /// </summary>
    private String ImgUrl;
    /// <summary>
    /// 用户名称
    /// </summary>
    private String Name;
    /// <summary>
    /// 手机号码
    /// </summary>
    private String MobilePh;
    /// <summary>
    /// 用户角色
    /// </summary>
    private ShopUserRoleEnum Role;
    /// <summary>
    /// 用户角色文字
    /// </summary>
    private String RoleName;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobilePh() {
        return MobilePh;
    }

    public void setMobilePh(String mobilePh) {
        MobilePh = mobilePh;
    }

    public ShopUserRoleEnum getRole() {
        return Role;
    }

    /**
     * Role and RoleName are set independently, so setting a new role does not update RoleName;
     * callers must set both to keep them matching.
     */
    public void setRole(ShopUserRoleEnum role) {
        Role = role;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    @Override
    public String toString() {
        // Prints all six fields; Role appears as the enum's own toString result, and MobilePh
        // appears in full.
        return "SpShopUserListModel{" +
                "Id=" + Id +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Name='" + Name + '\'' +
                ", MobilePh='" + MobilePh + '\'' +
                ", Role=" + Role +
                ", RoleName='" + RoleName + '\'' +
                '}';
    }
}
