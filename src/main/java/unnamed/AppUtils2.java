/*
 * Static helpers for the app. They read and write SharedPreferences through the application
 * instance held in app, map zodiac names and positions to HoroscopeBean data, convert dp to
 * pixels, measure head tilt from face landmarks, and turn a darkness value into six percentage
 * shares. The outer static methods forward to the Companion singleton, which holds the logic. A
 * darkness value goes through getDarknessGroup, which selects the formula in
 * getEthnicityPercentages. Every preference getter and putter calls getSharedPreferences(null), so
 * they all share the default preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PointF;
import android.preference.PreferenceManager;

import com.facescan.old.scanner.funny.R;
import com.google.firebase.ml.vision.common.FirebaseVisionPoint;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceLandmark;
import com.belrivio.me.base.MyApp;
import com.belrivio.me.model.bean.HoroscopeBean;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppUtils2 {
    /**
     * Single shared instance that the static wrappers below forward to.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Read once when the class is initialised. getSharedPreferences uses this instance as its
     * Context, so it must be non-null before preferences are used; with a file name, a null app
     * throws NullPointerException.
     */
    public static final MyApp app = MyApp.Companion.getHolder();

    public static final MyApp getApp() {
        return app;
    }

    /**
     * Static entry points for outside callers, each forwarding its arguments unchanged to the
     * companion.
     */
    public static final HoroscopeBean getHoroscopeBean(String name) {
        return Companion.getHoroscopeBean(name);
    }

    public static final String getString(String key, String defValue) {
        return Companion.getString(key, defValue);
    }

    public static final int getDarknessGroup(float darkness) {
        return Companion.getDarknessGroup(darkness);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Multiplies by screen density and adds 0.5 before the int cast, which rounds half up for
         * non-negative results: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
         */
        public final int dpToPx(Context context, float dp) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
            return (int) ((dp * resources.getDisplayMetrics().density) + 0.5f);
        }

        /**
         * Accepts only the twelve capitalised names below, matched case-sensitively. The bean
         * holds two drawables, the name, a month.day range and a string resource. Any other name
         * leaves bean null and ends in a NullPointerException rather than a null return.
         */
        public final HoroscopeBean getHoroscopeBean(String name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            HoroscopeBean bean;
            switch (name) {
                case "Aquarius":
                    bean = new HoroscopeBean(R.drawable.horoscope_aquarius, "Aquarius", "1.21~2.19",
                            R.drawable.aquarius, R.string.aquarius_sign);
                    break;
                case "Pisces":
                    bean = new HoroscopeBean(R.drawable.horoscope_pisces, "Pisces", "2.20~3.20", R.drawable.pisces,
                            R.string.pisces_sign);
                    break;
                case "Taurus":
                    bean = new HoroscopeBean(R.drawable.horoscope_taurus, "Taurus", "4.21~5.21", R.drawable.taurus,
                            R.string.taurus_sign);
                    break;
                case "Scorpio":
                    bean = new HoroscopeBean(R.drawable.horoscope_scorpio, "Scorpio", "10.24~11.22", R.drawable.scorpio,
                            R.string.scorpio_sign);
                    break;
                case "Sagittarius":
                    bean = new HoroscopeBean(R.drawable.horoscope_sagittarius, "Sagittarius", "11.23~12.21",
                            R.drawable.sagittarius, R.string.sagittarius_sign);
                    break;
                case "Leo":
                    bean = new HoroscopeBean(R.drawable.horoscope_leo, "Leo", "7.23~8.23", R.drawable.leo,
                            R.string.leo_sign);
                    break;
                case "Aries":
                    bean = new HoroscopeBean(R.drawable.horoscope_aries, "Aries", "3.21~4.20", R.drawable.aries,
                            R.string.aries_sign);
                    break;
                case "Libra":
                    bean = new HoroscopeBean(R.drawable.horoscope_libra, "Libra", "9.24~10.23", R.drawable.libra,
                            R.string.libra_sign);
                    break;
                case "Virgo":
                    bean = new HoroscopeBean(R.drawable.horoscope_virgo, "Virgo", "8.24~9.23", R.drawable.virgo,
                            R.string.virgo_sign);
                    break;
                case "Capricorn":
                    // The only range that crosses the year end, from December into January.
                    bean = new HoroscopeBean(R.drawable.horoscope_capricorn, "Capricorn", "12.22~1.20",
                            R.drawable.capricorn, R.string.capricorn_sign);
                    break;
                case "Cancer":
                    bean = new HoroscopeBean(R.drawable.horoscope_cancer, "Cancer", "6.22~7.22", R.drawable.cancer,
                            R.string.cancer_sign);
                    break;
                case "Gemini":
                    bean = new HoroscopeBean(R.drawable.horoscope_gemini, "Gemini", "5.22~6.21", R.drawable.gemini,
                            R.string.gemini_sign);
                    break;
                default:
                    bean = null;
                    break;
            }
            if (bean == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return bean;
        }

        public final MyApp getApp() {
            return AppUtils2.getApp();
        }

        public final String getZodiacName(int position) {
            // Builds the list on each call, with Aquarius at 0 and Capricorn at 11; a position
            // outside 0 to 11 throws IndexOutOfBoundsException. Every name it returns is a valid
            // key for getHoroscopeBean.
            Object obj = CollectionsKt.arrayListOf(new String[]{"Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"}).get(position);
            Intrinsics.checkExpressionValueIsNotNull(obj, "arrayListOf[position]");
            return (String) obj;
        }

        public final boolean getBoolean2(String key, boolean value) {
            // Like the other getters, reads the default file and returns the given default when
            // key is absent.
            Intrinsics.checkParameterIsNotNull(key, "key");
            return getSharedPreferences(null).getBoolean(key, value);
        }

        public final int getInt(String key, int defValue) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            return getSharedPreferences(null).getInt(key, defValue);
        }

        public final long getLongOrDefault(String key, long defValue) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            return getSharedPreferences(null).getLong(key, defValue);
        }

        /**
         * Null selects the app's default preferences file, while a name opens that private file
         * (MODE_PRIVATE). Every getter and putter here passes null.
         */
        public final SharedPreferences getSharedPreferences(String spName) {
            SharedPreferences sharedPreferences;
            if (spName != null) {
                MyApp app = getApp();
                if (app != null) {
                    sharedPreferences = app.getSharedPreferences(spName, Context.MODE_PRIVATE);
                    Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "mContext!!.getSharedPreferences(spName, 0)");
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApp());
                Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "PreferenceManager.getDef\u2026aredPreferences(mContext)");
            }
            return sharedPreferences;
        }

        public final String getString(String key, String defValue) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            Intrinsics.checkParameterIsNotNull(defValue, "defValue");
            return getSharedPreferences(null).getString(key, defValue);
        }

        /**
         * Each share is a base value scaled up or down by the value's distance from a group centre,
         * then capped and truncated to int.
         */
        public final Map<String, Integer> getEthnicityPercentages(float darkness) {
            // The group selects one of four formulas. A group outside 1 to 4 would leave every
            // share at 0, but getDarknessGroup returns only 1 to 4.
            int group = getDarknessGroup(darkness);
            float caucasian = 0.0f;
            float other;
            float black;
            float asia;
            float latino;
            float eastern;
            if (group != 1) {
                if (group != 2) {
                    if (group != 3) {
                        if (group != 4) {
                            other = 0.0f;
                            black = 0.0f;
                            asia = 0.0f;
                            latino = 0.0f;
                            eastern = 0.0f;
                        } else {
                            double value = darkness;
                            // Group 4 (above 6 to 12), centre 9, spread 6. Darkness 9 gives ratio 0, so
                            // the base values hold: asia 40, latino 60, eastern 70.
                            double ratio = Math.abs(value - 9.0d) / 6.0d;
                            // Only values above 6 reach this group, so this branch covers (6, 9].
                            // Just above 6 the ratio is near 0.5, giving asia 60, other 5, latino
                            // 30, caucasian 30, black 15 and eastern 35.
                            if (value >= 6.0d && value <= 9.0d) {
                                asia = (float) (40.0d * (1.0d + ratio));
                                other = (float) (10.0d * (1.0d - ratio));
                                latino = (float) (60.0d * (1.0d - ratio));
                                caucasian = (float) (20.0d * (1.0d + ratio));
                                black = (float) (30.0d * (1.0d - ratio));
                                eastern = (float) (70.0d * (1.0d - ratio));
                            } else {
                                // Covers (9, 12]. At 12 the ratio is 0.5: latino 90, black 45,
                                // eastern 105 (capped later to 95), asia 20, other 5, caucasian
                                // 10.
                                asia = (float) (40.0d * (1.0d - ratio));
                                other = (float) (10.0d * (1.0d - ratio));
                                caucasian = (float) (20.0d * (1.0d - ratio));
                                latino = (float) (60.0d * (1.0d + ratio));
                                black = (float) (30.0d * (1.0d + ratio));
                                eastern = (float) (70.0d * (1.0d + ratio));
                            }
                        }
                    } else {
                        double value = darkness;
                        // Group 3 (2 to 6), centre 4. Values up to 4 take the first branch and values
                        // above 4 the second. At exactly 4 both branches give the base values.
                        double ratio = Math.abs(value - 4.0d) / 4.0d;
                        // At 2 the ratio is 0.5: asia 40, other 5, caucasian 45, eastern 25, black
                        // 10, latino 20.
                        if (value >= 2.0d && value <= 4.0d) {
                            asia = (float) (80.0d * (1.0d - ratio));
                            other = (float) (10.0d * (1.0d - ratio));
                            caucasian = (float) (30.0d * (1.0d + ratio));
                            eastern = (float) (50.0d * (1.0d - ratio));
                            black = (float) (20.0d * (1.0d - ratio));
                            latino = (float) (40.0d * (1.0d - ratio));
                        } else {
                            // Covers (4, 6]. At 6 the ratio is 0.5: asia 120 (capped to 95), other
                            // 5, caucasian 15, black 30, latino 60, eastern 75.
                            asia = (float) (80.0d * (1.0d + ratio));
                            other = (float) (10.0d * (1.0d - ratio));
                            caucasian = (float) (30.0d * (1.0d - ratio));
                            black = (float) (20.0d * (1.0d + ratio));
                            latino = (float) (40.0d * (1.0d + ratio));
                            eastern = (float) (50.0d * (1.0d + ratio));
                        }
                    }
                } else {
                    double value = darkness;
                    // Group 2 (over 12), centre 12. Darkness 22 gives ratio 1: black 160, which is
                    // capped to 95, while other, asia and caucasian reach 0. Higher values keep ratio
                    // 1, so no share goes below 0.
                    double ratio = Math.min(1.0d, Math.abs(value - 12.0d) / 10.0d);
                    float increase = (float) (1.0d + ratio);
                    black = 80 * increase;
                    eastern = (float) (50.0d * (1.0d + ratio));
                    latino = increase * 60;
                    other = (float) 10 * (float) (1.0d - ratio);
                    asia = (float) (30.0d * (1.0d - ratio));
                    caucasian = (float) (10.0d * (1.0d - ratio));
                }
            } else {
                double value = darkness;
                // Group 1 (under 2), centre 2. Darkness 1 gives ratio 0.5: asia 30, caucasian 120,
                // which is capped to 95.
                double ratio = Math.abs(value - 2.0d) / 2.0d;
                asia = (float) (60.0d * (1.0d - ratio));
                caucasian = (float) (80.0d * (1.0d + ratio));
                eastern = (float) (40.0d * (1.0d - ratio));
                black = (float) (10.0d * (1.0d - ratio));
                latino = (float) (30.0d * (1.0d - ratio));
                // In this group other always equals black.
                other = black;
            }
            // every share is capped at 95
            float limit = 95;
            // There is only an upper cap and no normalising, so the shares need not add to 100; at
            // group 4's centre they total 230.
            float cappedCaucasian = caucasian > limit ? 95.0f : caucasian;
            float cappedAsia = asia > limit ? 95.0f : asia;
            float cappedOther = other > limit ? 95.0f : other;
            float cappedEastern = eastern > limit ? 95.0f : eastern;
            float cappedBlack = black > limit ? 95.0f : black;
            float cappedLatino = latino > limit ? 95.0f : latino;
            Map<String, Integer> hashMap = new LinkedHashMap<>();
            // The int cast truncates toward zero, e.g. 44.9 becomes 44. LinkedHashMap keeps the
            // keys in this insertion order: Asia, Other, Caucasian, Black, Latino, Eastern.
            hashMap.put("Asia", Integer.valueOf((int) cappedAsia));
            hashMap.put("Other", Integer.valueOf((int) cappedOther));
            hashMap.put("Caucasian", Integer.valueOf((int) cappedCaucasian));
            hashMap.put("Black", Integer.valueOf((int) cappedBlack));
            hashMap.put("Latino", Integer.valueOf((int) cappedLatino));
            hashMap.put("Eastern", Integer.valueOf((int) cappedEastern));
            return hashMap;
        }

        /**
         * Builds a left-eye and a right-eye point from the landmark positions and returns what
         * AppUtils.angleBetween gives for them, passing the left point first.
         */
        public final Integer getHeadAngle(FirebaseVisionFace face) {
            Intrinsics.checkParameterIsNotNull(face, "face");
            FirebaseVisionFaceLandmark leftEye = face.getLandmark(FirebaseVisionFaceLandmark.LEFT_EYE);
            FirebaseVisionFaceLandmark rightEye = face.getLandmark(FirebaseVisionFaceLandmark.RIGHT_EYE);
            // Returns the fixed value 10 when either eye landmark is missing, without calling
            // angleBetween.
            if (leftEye == null || rightEye == null) {
                return 10;
            }
            FirebaseVisionPoint leftPosition = leftEye.getPosition();
            Intrinsics.checkExpressionValueIsNotNull(leftPosition, "landmark.position");
            Float leftX = leftPosition.getX();
            Intrinsics.checkExpressionValueIsNotNull(leftX, "leftEyeVisionPoint.x");
            float leftXValue = leftX.floatValue();
            Float leftY = leftPosition.getY();
            Intrinsics.checkExpressionValueIsNotNull(leftY, "leftEyeVisionPoint.y");
            PointF leftPoint = new PointF(leftXValue, leftY.floatValue());
            FirebaseVisionPoint rightPosition = rightEye.getPosition();
            Intrinsics.checkExpressionValueIsNotNull(rightPosition, "landmark1.position");
            Float rightX = rightPosition.getX();
            Intrinsics.checkExpressionValueIsNotNull(rightX, "rightEyeVisionPoint.x");
            float rightXValue = rightX.floatValue();
            Float rightY = rightPosition.getY();
            Intrinsics.checkExpressionValueIsNotNull(rightY, "rightEyeVisionPoint.y");
            return AppUtils.angleBetween(leftPoint, new PointF(rightXValue, rightY.floatValue()));
        }

        public final void putBoolean(String key, boolean value) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            SharedPreferences.Editor editor = getSharedPreferences(null).edit();
            editor.putBoolean(key, value);
            // commit writes synchronously, and its boolean success result is dropped; every putter
            // here does the same.
            editor.commit();
        }

        public final void putInt(String key, int value) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            SharedPreferences.Editor editor = getSharedPreferences(null).edit();
            editor.putInt(key, value);
            editor.commit();
        }

        public final void putLong(String key, long value) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            SharedPreferences.Editor editor = getSharedPreferences(null).edit();
            editor.putLong(key, value);
            editor.commit();
        }

        public final void putString(String key, String value) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            Intrinsics.checkParameterIsNotNull(value, "value");
            SharedPreferences.Editor editor = getSharedPreferences(null).edit();
            editor.putString(key, value);
            editor.commit();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The ranges overlap at 6, but the checks run in order, so 6 falls in group 3 and group 4
         * covers only (6, 12]. Values above 12, and NaN, for which every comparison is false, fall
         * through to 2. Examples: 1.9 gives 1, 2 and 6 give 3, 6.5 and 12 give 4, 12.1 gives 2.
         */
        public final int getDarknessGroup(float darkness) {
            double value = darkness;
            if (value < 2.0d) {
                return 1;
            }
            if (value >= 2.0d && value <= 6.0d) {
                return 3;
            }
            if (value >= 6.0d && value <= 12.0d) {
                return 4;
            }
            return 2;
        }
    }
}
