// Stand-in for the house-ad (cross-promotion) library's ad entry: one promoted app with its
// package, title, description and icon path in the ad project's Storage bucket.
package com.ad.manager.model.bean;

public class Ad {
    private final String packageName;
    private final String name;
    private final String desc;
    private final String icon;

    public Ad(String packageName, String name, String desc, String icon) {
        this.packageName = packageName;
        this.name = name;
        this.desc = desc;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }
}
