package unnamed;

/**
 * One app named by the ad configuration: package, deep link and web address.
 */
public class AppInfoItem {
    public String name;
    public String pkgName;
    public String uri;
    public String webUrl;
}
