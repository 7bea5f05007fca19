/*
 * Read-only holder for the newest version's name, release notes and package URL; without setters,
 * each stays null unless filled from outside.
 */
package com.dorrivio.shoppingguide.model;

/**
 * 最新版本：版本名、更新说明和安装包地址
 */
public class AppVersionBean {

    private String version_name;
    private String notes;
    private String package_url;

    public String getVersion_name() {
        return version_name;
    }

    public String getNotes() {
        return notes;
    }

    public String getPackage_url() {
        return package_url;
    }
}
