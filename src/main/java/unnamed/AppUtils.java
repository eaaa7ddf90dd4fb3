/*
 * Static helpers for point geometry on screen coordinates, device locale lookup, analytics event
 * logging, app version lookup and opening the Play Store page for a package. The geometry helpers
 * build on one another: getRotatedCorner uses angleBetween for whole degrees, then rotatePoint,
 * which uses toRadians. Both logging methods add the current locale under the "locale" key before
 * sending.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AppUtils {

    /**
     * Converts the atan2 result to degrees and truncates it toward zero, so the range is -180 to
     * 180; for example (0,0) to (1,1) gives 45.
     */
    public static int angleBetween(PointF point1, PointF point2) {
        return (int) (Math.atan2(point2.y - point1.y, point2.x - point1.x) * (180 / Math.PI));
    }

    /**
     * Euclidean distance truncated to int, so (0,0) to (3,4) gives 5 but (0,0) to (1,1) gives 1.
     */
    public static int distanceBetween(PointF point1, PointF point2) {
        return (int) Math.sqrt(Math.abs(point1.x - point2.x) * Math.abs(point1.x - point2.x) + (Math.abs(point1.y - point2.y) * Math.abs(point1.y - point2.y)));
    }

    public static String getLocale(Context context) {
        return context.getResources().getConfiguration().locale.toString();
    }

    public static void logEvent(Context context, String event) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("locale", getLocale(context));
        MobclickAgent.onEvent(context, event, map);
    }

    /**
     * Writes into the caller's map, replacing any existing "locale" entry, so the map must accept
     * puts.
     */
    public static void logEventWithParams(Context context, String event, Map<String, String> map) {
        map.put("locale", getLocale(context));
        MobclickAgent.onEvent(context, event, map);
    }

    /**
     * Rotates by the negative whole-degree angle of the center-to-movable direction so that
     * direction lies along the x axis, takes the fixed point's x there with the center's y, and
     * rotates back, giving the fixed point's projection onto the line through the center toward
     * the movable point.
     */
    public static PointF getRotatedCorner(PointF geoCenterPoint, PointF movablePoint,
                                          PointF fixedPoint) {
        PointF rotatedPoint;
        PointF newPoint;
        int angle = angleBetween(geoCenterPoint, movablePoint);
        rotatedPoint = rotatePoint(geoCenterPoint, geoCenterPoint, -angle);
        PointF rotatedFixedPoint = rotatePoint(geoCenterPoint, movablePoint, -angle);
        rotatedFixedPoint = rotatePoint(geoCenterPoint, fixedPoint, -angle);
        newPoint = new PointF(rotatedFixedPoint.x, rotatedPoint.y);
        newPoint = rotatePoint(geoCenterPoint, newPoint, angle);
        return newPoint;
    }

    /**
     * Standard 2D rotation about origin; rotating (1,0) about (0,0) by 90 gives about (0,1).
     */
    public static PointF rotatePoint(PointF origin, PointF point, int angle) {
        //transform angle to radian
        float radianAngle = toRadians(angle);
        PointF newPoint = new PointF();
        newPoint.x = (float) ((point.x - origin.x) * Math.cos(radianAngle)
                - (point.y - origin.y) * Math.sin(radianAngle) + origin.x);
        newPoint.y = (float) ((point.x - origin.x) * Math.sin(radianAngle)
                + (point.y - origin.y) * Math.cos(radianAngle) + origin.y);
        return newPoint;
    }

    public static float toRadians(int degree) {
        return (float) (degree * 1.0f * Math.PI / 180);
    }

    // get app version name
    public static String getVersionName(Context context) {
        // The empty string is returned when the package lookup fails.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * open app detail in google play
     */
    public static void openGooglePlay(Context context, String packageName) {
        try {
            // A null or empty package name does nothing.
            if (!TextUtils.isEmpty(packageName)) {
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Restricts the intent to the Play Store app, so when that app is absent,
                // startActivity throws and the catch shows the toast.
                intent.setPackage("com.android.vending");
                // Needed because the context may not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            ToastUtils.show("don't find Google play Store");
        }
    }
}
