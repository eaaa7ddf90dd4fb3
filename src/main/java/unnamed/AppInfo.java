package unnamed;

/**
 * Audience data of one app: category, tags, ages and sex.
 */
public class AppInfo {
    public String pkgName;
    public String category;
    public String tags;
    public String ages;
    public String sex;
}
