/*
 * Decides whether an ad or data platform's SDK can be used, by combining an allow-list from the
 * app metadata key LOAD_ADS_PLATFORM with a reflective class probe per platform. isPlatformSdkIn
 * refreshes the static platformConfig and listedPlatforms on every call, maps the requested name
 * to a case index through a hashCode switch, then reads or fills that platform's static state
 * field. Once a state leaves 0 it is returned from cache, so the allow-list only matters the first
 * time a platform is asked about. All fields are static and shared by every caller, and the
 * metadata read uses AdContextHolder.context.
 */
package com.brarevia.sdk.nads;

import android.text.TextUtils;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.AdContextHolder;

public class AdPlatform {
    /**
     * Names accepted by isPlatformSdkIn, matched by exact, case-sensitive equals against the
     * argument and, for most of them, against entries of listedPlatforms.
     */
    public static final String NAME_ADBOOST = "fineadboost";
    /**
     * The hashCode of NAME_ADBOOST, a case label of isPlatformSdkIn.
     */
    public static final int NAME_ADBOOST_HASH = -235455898;
    public static final String NAME_ADMOB = "admob";
    /**
     * Alias that shares admobState and the NAME_ADMOB list entry rather than having a state of its
     * own.
     */
    public static final String NAME_ADNATIVE = "adnative";
    public static final String NAME_APPLOVIN = "applovin";
    public static final String NAME_CHARTBOOST = "chartboost";
    /**
     * Like NAME_ADBOOST, this name is probed without consulting the allow-list.
     */
    public static final String NAME_DATA = "fine_data";
    public static final String NAME_FACEBOOK = "facebook";
    /**
     * Has its own state and list entry, independent of NAME_FACEBOOK.
     */
    public static final String NAME_FBIDDING = "fbidding";
    public static final String NAME_FINEBOOST = "fineboost";
    public static final String NAME_INMOBI = "inmobi";
    public static final String NAME_IRONSOURCE = "ironsrc";
    public static final String NAME_MOBVISTA = "mobvista";
    /**
     * Alias that shares vungleState and the NAME_VUNGLE list entry.
     */
    public static final String NAME_NVUNGLE = "nvungle";
    public static final String NAME_SMAATO = "smaato";
    public static final String NAME_TOUTIAO = "toutiao";
    public static final String NAME_UNITY = "unityads";
    public static final String NAME_VUNGLE = "vungle";
    // Detection states: 0 = not checked yet, 1 = SDK present, -1 = SDK absent or not configured
    public static int adBoostState;
    /**
     * Entries of the last non-empty LOAD_ADS_PLATFORM value, split on commas with no trimming;
     * replaced wholesale on each non-empty read and left untouched when the value is null or
     * empty.
     */
    public static ArrayList<String> listedPlatforms = new ArrayList<>();
    public static int fineDataState;
    /**
     * Shared by NAME_ADMOB and NAME_ADNATIVE requests, so whichever is asked first decides the
     * cached answer for both.
     */
    public static int admobState;
    public static int facebookState;
    public static int fbiddingState;
    /**
     * Shared by NAME_VUNGLE and NAME_NVUNGLE requests.
     */
    public static int vungleState;
    public static int unityAdsState;
    public static int ironSourceState;
    public static int mobvistaState;
    public static int chartboostState;
    public static int inMobiState;
    public static int fineBoostState;
    public static int applovinState;
    public static int smaatoState;
    public static int toutiaoState;
    /**
     * Raw LOAD_ADS_PLATFORM value from the last read that did not throw; null or empty means no
     * allow-list, in which case every platform with state 0 is probed.
     */
    public static String platformConfig;

    /**
     * Uses Class.forName, which loads and initializes the class; only ClassNotFoundException
     * becomes false, so an Error thrown while linking or initializing is not caught here, nor by
     * the catch of Exception in isPlatformSdkIn.
     */
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns true only when the platform's probe class loads and, for all names except
     * NAME_ADBOOST and NAME_DATA, the platform was allowed on its first check. Example: with the
     * metadata listing NAME_ADMOB and NAME_FACEBOOK and all states 0, a first call with NAME_UNITY
     * sets unityAdsState to -1 without probing and returns false, while a call with NAME_ADMOB
     * probes and caches 1 or -1. A null or unknown name returns false.
     */
    public static boolean isPlatformSdkIn(String platformName) {
        try {
            // Read on every call, even when the requested platform's state is already cached. If
            // this throws, platformConfig and listedPlatforms keep their earlier values.
            platformConfig = AdManager.getInstance().getAppMetaData(AdContextHolder.context, "LOAD_ADS_PLATFORM");
            // Only a non-empty value replaces the list, so after the key becomes empty the old
            // entries stay; the case checks still pass then because they also accept a null or
            // empty platformConfig.
            if (!(platformConfig == null || TextUtils.isEmpty(platformConfig))) {
                // Entries are not trimmed and empty middle entries are kept: "a, b" gives "a" and
                // " b", and " b" does not equal "b", so a list written with spaces does not match
                // the name constants.
                String[] tempList = platformConfig.split(",");
                if (tempList != null) {
                    // Clearing before refilling makes the list mirror the latest value instead of
                    // piling up entries from earlier calls.
                    if (!listedPlatforms.isEmpty()) {
                        listedPlatforms.clear();
                    }
                    // Duplicate entries are kept as they are; contains needs just one match.
                    for (String str : tempList) {
                        listedPlatforms.add(str);
                    }
                }
            }
        } catch (Exception e) {
            // The error is logged and swallowed so a failed metadata read never stops detection;
            // the checks below run with whatever the fields held before.
            Logger.error(e);
        }
        try {
            // 65535 is the largest char value and matches none of the indices 0 to 16, so a name
            // that no case confirms falls to default and returns false.
            char c = 65535;
            // The hash picks a branch and equals confirms it, since different strings can share a
            // hash; a matching hash with a different string leaves c at 65535. A null platformName
            // throws here and is caught at the end.
            switch (platformName.hashCode()) {
                // NAME_NVUNGLE maps to 6, which the second switch routes into the same branch as
                // 7.
                case -1964138977:
                    if (platformName.equals(NAME_NVUNGLE)) {
                        c = 6;
                        break;
                    }
                    break;
                case -1183962098:
                    if (platformName.equals(NAME_INMOBI)) {
                        c = 12;
                        break;
                    }
                    break;
                case -1134307907:
                    if (platformName.equals(NAME_TOUTIAO)) {
                        c = 15;
                        break;
                    }
                    break;
                // NAME_ADNATIVE maps to 2, which shares the branch of 3.
                case -947685894:
                    if (platformName.equals(NAME_ADNATIVE)) {
                        c = 2;
                        break;
                    }
                    break;
                case -898964491:
                    if (platformName.equals(NAME_SMAATO)) {
                        c = 16;
                        break;
                    }
                    break;
                case -805296079:
                    if (platformName.equals(NAME_VUNGLE)) {
                        c = 7;
                        break;
                    }
                    break;
                case -660666483:
                    if (platformName.equals(NAME_MOBVISTA)) {
                        c = 10;
                        break;
                    }
                    break;
                case -291573477:
                    if (platformName.equals(NAME_UNITY)) {
                        c = 8;
                        break;
                    }
                    break;
                // This label is the stored hash constant rather than a literal, so it must stay
                // equal to NAME_ADBOOST's hashCode for the branch to be reachable.
                case NAME_ADBOOST_HASH:
                    if (platformName.equals(NAME_ADBOOST)) {
                        c = 0;
                        break;
                    }
                    break;
                case 92668925:
                    if (platformName.equals(NAME_ADMOB)) {
                        c = 3;
                        break;
                    }
                    break;
                case 458241807:
                    if (platformName.equals(NAME_DATA)) {
                        c = 1;
                        break;
                    }
                    break;
                case 461353513:
                    if (platformName.equals(NAME_FINEBOOST)) {
                        c = 13;
                        break;
                    }
                    break;
                case 497130182:
                    if (platformName.equals(NAME_FACEBOOK)) {
                        c = 4;
                        break;
                    }
                    break;
                case 1179703863:
                    if (platformName.equals(NAME_APPLOVIN)) {
                        c = 14;
                        break;
                    }
                    break;
                case 1555539029:
                    if (platformName.equals(NAME_FBIDDING)) {
                        c = 5;
                        break;
                    }
                    break;
                case 1788315269:
                    if (platformName.equals(NAME_CHARTBOOST)) {
                        c = 11;
                        break;
                    }
                    break;
                case 2068231196:
                    if (platformName.equals(NAME_IRONSOURCE)) {
                        c = 9;
                        break;
                    }
                    break;
            }
            // Indices 2 and 3 run the admob branch and 6 and 7 the vungle branch, so an alias
            // request reads and writes the same state field as its base name. Every branch follows
            // one pattern: state 0 means not decided, 1 maps to true and -1 to false.
            switch (c) {
                // NAME_ADBOOST skips the allow-list: it is probed whenever its state is 0,
                // whatever LOAD_ADS_PLATFORM holds.
                case 0:
                    boolean adBoostAvailable = false;
                    // The probe runs only while the state is 0; its result is cached, so later
                    // calls skip both the debug log and Class.forName.
                    if (adBoostState == 0) {
                        // The debug check keeps the message out of the log unless debugging is on.
                        if (Logger.isDebug()) {
                            Logger.debug("AndroidManifest.xml There is no need to detect that the list is not configured in the file: fineadboost Start reflection detection.....");
                        }
                        if (adBoostState == 0) {
                            // Loadable class gives 1, anything else -1, so the state never returns
                            // to 0 on this path.
                            adBoostState = isClassAvailable("com.brarevia.sdk.adboost.SelfAgent") ? 1 : -1;
                        }
                        if (adBoostState == 1) {
                            adBoostAvailable = true;
                        }
                        return adBoostAvailable;
                    }
                    // Cached path: 1 returns true and -1 returns false.
                    if (adBoostState == 1) {
                        adBoostAvailable = true;
                    }
                    return adBoostAvailable;
                // NAME_DATA, like NAME_ADBOOST, is probed without checking the allow-list.
                case 1:
                    boolean fineDataAvailable = false;
                    if (fineDataState == 0) {
                        if (Logger.isDebug()) {
                            Logger.debug("AndroidManifest.xml There is no need to detect that the list is not configured in the file: fine_data Start reflection detection.....");
                        }
                        if (fineDataState == 0) {
                            // Cached in fineDataState the same way, so the class lookup happens at
                            // most once while the field is not changed elsewhere.
                            fineDataState = isClassAvailable("com.brarevia.sdk.data.DataAgent") ? 1 : -1;
                        }
                        if (fineDataState == 1) {
                            fineDataAvailable = true;
                        }
                        return fineDataAvailable;
                    }
                    if (fineDataState == 1) {
                        fineDataAvailable = true;
                    }
                    return fineDataAvailable;
                case 2:
                // Reached by both NAME_ADNATIVE and NAME_ADMOB requests.
                case 3:
                    boolean admobAvailable = false;
                    if (admobState == 0) {
                        // The list is tested for NAME_ADMOB even on an NAME_ADNATIVE request, so
                        // listing only NAME_ADNATIVE does not open this branch. A null or empty
                        // platformConfig bypasses the list and goes straight to the probe.
                        if (listedPlatforms.contains(NAME_ADMOB) || platformConfig == null || platformConfig.equals("")) {
                            if (Logger.isDebug()) {
                                Logger.debug("AndroidManifest.xml There is no need to detect that the list is not configured in the file: admob(adnative)  Start reflection detection.....");
                            }
                            if (admobState == 0) {
                                // The class probed decides availability for both names sharing
                                // this state.
                                admobState = isClassAvailable("com.google.android.gms.ads.AdActivity") ? 1 : -1;
                            }
                            if (admobState == 1) {
                                admobAvailable = true;
                            }
                            return admobAvailable;
                        }
                        // Reached only when an allow-list exists and does not contain NAME_ADMOB.
                        if (Logger.isDebug()) {
                            Logger.debug("AndroidManifest.xml There is no configuration required to detect the list in the file: admob(adnative)  No reflection detection is required.....");
                        }
                        // Marked absent without probing, so the result is false even if the class
                        // is present; since the state is no longer 0, adding the name to the
                        // metadata later in the same process has no effect.
                        admobState = -1;
                        // Always false here because the state was just set to -1, so this path
                        // returns false.
                        if (admobState == 1) {
                            admobAvailable = true;
                        }
                        return admobAvailable;
                    }
                    // Cached path for both names sharing admobState.
                    if (admobState == 1) {
                        admobAvailable = true;
                    }
                    return admobAvailable;
                case 4:
                    boolean facebookAvailable = false;
                    if (facebookState == 0) {
                        // Same pattern as the admob branch, keyed on NAME_FACEBOOK alone.
                        if (listedPlatforms.contains(NAME_FACEBOOK) || platformConfig == null || platformConfig.equals("")) {
                            if (Logger.isDebug()) {
                                Logger.debug("AndroidManifest.xml There is no need to detect that the list is not configured in the file: facebook Start reflection detection.....");
                            }
                            if (facebookState == 0) {
                                // On success later calls return true from facebookState without
                                // reloading the class.
                                facebookState = isClassAvailable("com.facebook.ads.Ad") ? 1 : -1;
                            }
                            if (facebookState == 1) {
                                facebookAvailable = true;
                            }
                            return facebookAvailable;
                        }
                        if (Logger.isDebug()) {
                            Logger.debug("AndroidManifest.xml There is no configuration required to detect the list in the file: facebook No reflection detection is required.....");
                        }
                        // Disallowed by the list: cached as -1 with no probe.
                        facebookState = -1;
                        if (facebookState == 1) {
                            facebookAvailable = true;
                        }
                        return facebookAvailable;
                    }
                    if (facebookState == 1) {
                        facebookAvailable = true;
                    }
                    return facebookAvailable;
                case 5:
                    boolean fbiddingAvailable = false;
                    if (fbiddingState == 0) {
                        // Listed separately from NAME_FACEBOOK: an entry for NAME_FACEBOOK alone
                        // does not open this branch, and the two probes use different classes, so
                        // their results can differ.
                        if (listedPlatforms.contains(NAME_FBIDDING) || platformConfig == null || platformConfig.equals("")) {
                            if (Logger.isDebug()) {
                                Logger.debug("AndroidManifest.xml There is no need to detect that the list is not configured in the file: fbidding Start reflection detection.....");
                            }
                            if (fbiddingState == 0) {
                                // The result is stored in fbiddingState only, leaving
                                // facebookState untouched.
                                fbiddingState = isClassAvailable("com.facebook.biddingkit.bidders.BidderWithNotifier") ? 1 : -1;
                            }
                            if (fbiddingState == 1) {
                                fbiddingAvailable = true;
                            }
                            return fbiddingAvailable;
                        }
                        if (Logger.isDebug()) {
                            Logger.debug("AndroidManifest.xml There is no configuration required to detect the list in the file: fbidding No reflection detection is required.....");
                        }
                        fbiddingState = -1;
                        if (fbiddingState == 1) {
                            fbiddingAvailable = true;
                        }
                        return fbiddingAvailable;
                    }
                    if (fbiddingState == 1) {
                        fbiddingAvailable = true;
                    }
                    return fbiddingAvailable;
                case 6:
                // Reached by both NAME_NVUNGLE and NAME_VUNGLE requests.
                case 7:
                    boolean vungleAvailable = false;
                    if (vungleState == 0) {
                        // As with admob, only the NAME_VUNGLE entry is looked for, so a list
                        // holding just NAME_NVUNGLE leads to state -1.
                        if (listedPlatforms.contains(NAME_VUNGLE) || platformConfig == null || platformConfig.equals("")) {
                            if (Logger.isDebug()) {
                                Logger.debug("AndroidManifest.xml There is no need to detect that the list is not configured in the file: vungle(nvungle) Start reflection detection.....");
                            }
                            if (vungleState == 0) {
                                vungleState = isClassAvailable("com.vungle.warren.Vungle") ? 1 : -1;
                            }
                            if (vungleState == 1) {
                                vungleAvailable = true;
                            }
                            return vungleAvailable;
                        }
                        if (Logger.isDebug()) {
                            Logger.debug("AndroidManifest.xml There is no configuration required to detect the list in the file: vungle(nvungle) No reflection detection is required.....");
                        }
                        // This -1 also answers every later NAME_NVUNGLE request, since both names
                        // share vungleState.
                        vungleState = -1;
                        if (vungleState == 1) {
                            vungleAvailable = true;
                        }
                        return vungleAvailable;
                    }
                    if (vungleState == 1) {
                        vungleAvailable = true;
                    }
                    return vungleAvailable;
                case 8:
                    boolean unityAdsAvailable = false;
                    if (unityAdsState == 0) {
                        // The list entry must equal NAME_UNITY exactly, including case; any other
                        // spelling sends this branch to -1 when an allow-list exists.
                        if (listedPlatforms.contains(NAME_UNITY) || platformConfig == null || platformConfig.equals("")) {
                            if (Logger.isDebug()) {
                                Logger.debug("AndroidManifest.xml There is no need to detect that the list is not configured in the file: unityads Start reflection detection.....");
                            }
                            if (unityAdsState == 0) {
                                // Probe result cached in unityAdsState; a failed load is
                                // remembered as -1 and not retried.
                                unityAdsState = isClassAvailable("com.unity3d.ads.UnityAds") ? 1 : -1;
                            }
                            if (unityAdsState == 1) {
                                unityAdsAvailable = true;
                            }
                            return unityAdsAvailable;
                        }
                        if (Logger.isDebug()) {
                            Logger.debug("AndroidManifest.xml There is no configuration required to detect the list in the file: unityads No reflection detection is required.....");
                        }
                        unityAdsState = -1;
                        if (unityAdsState == 1) {
                            unityAdsAvailable = true;
                        }
                        return unityAdsAvailable;
                    }
                    if (unityAdsState == 1) {
                        unityAdsAvailable = true;
                    }
                    return unityAdsAvailable;
                case 9:
                    boolean ironSourceAvailable = false;
                    if (ironSourceState == 0) {
                        // The entry must be NAME_IRONSOURCE exactly, which differs from other
                        // common spellings of the platform name.
                        if (listedPlatforms.contains(NAME_IRONSOURCE) || platformConfig == null || platformConfig.equals("")) {
                            if (Logger.isDebug()) {
                                Logger.debug("AndroidManifest.xml There is no need to detect that the list is not configured in the file: ironsrc Start reflection detection.....");
                            }
                            if (ironSourceState == 0) {
                                // Availability is decided by this one class; other classes of the
                                // same SDK are not checked.
                                ironSourceState = isClassAvailable("com.ironsource.adapters.supersonicads.SupersonicConfig") ? 1 : -1;
                            }
                            if (ironSourceState == 1) {
                                ironSourceAvailable = true;
                            }
                            return ironSourceAvailable;
                        }
                        if (Logger.isDebug()) {
                            Logger.debug("AndroidManifest.xml There is no configuration required to detect the list in the file: ironsrc No reflection detection is required.....");
                        }
                        ironSourceState = -1;
                        if (ironSourceState == 1) {
                            ironSourceAvailable = true;
                        }
                        return ironSourceAvailable;
                    }
                    if (ironSourceState == 1) {
                        ironSourceAvailable = true;
                    }
                    return ironSourceAvailable;
                case 10:
                    boolean mobvistaAvailable = false;
                    if (mobvistaState == 0) {
                        // Keyed on NAME_MOBVISTA in the list, although the probed class below
                        // lives under a differently named package.
                        if (listedPlatforms.contains(NAME_MOBVISTA) || platformConfig == null || platformConfig.equals("")) {
                            if (Logger.isDebug()) {
                                Logger.debug("AndroidManifest.xml There is no need to detect that the list is not configured in the file: mobvista Start reflection detection.....");
                            }
                            if (mobvistaState == 0) {
                                // The state follows whether that package's class loads, not the
                                // platform name.
                                mobvistaState = isClassAvailable("com.mintegral.msdk.MIntegralConstans") ? 1 : -1;
                            }
                            if (mobvistaState == 1) {
                                mobvistaAvailable = true;
                            }
                            return mobvistaAvailable;
                        }
                        if (Logger.isDebug()) {
                            Logger.debug("AndroidManifest.xml There is no configuration required to detect the list in the file: mobvista No reflection detection is required.....");
                        }
                        // Disallowed by the list: cached as -1 so the probe never runs for this
                        // platform in this process while the field stays -1.
                        mobvistaState = -1;
                        if (mobvistaState == 1) {
                            mobvistaAvailable = true;
                        }
                        return mobvistaAvailable;
                    }
                    if (mobvistaState == 1) {
                        mobvistaAvailable = true;
                    }
                    return mobvistaAvailable;
                case 11:
                    boolean chartboostAvailable = false;
                    if (chartboostState == 0) {
                        // Same allow-list rule, keyed on NAME_CHARTBOOST.
                        if (listedPlatforms.contains(NAME_CHARTBOOST) || platformConfig == null || platformConfig.equals("")) {
                            if (Logger.isDebug()) {
                                Logger.debug("AndroidManifest.xml There is no need to detect that the list is not configured in the file: chartboost Start reflection detection.....");
                            }
                            if (chartboostState == 0) {
                                // Probe result cached in chartboostState.
                                chartboostState = isClassAvailable("com.chartboost.sdk.Chartboost") ? 1 : -1;
                            }
                            if (chartboostState == 1) {
                                chartboostAvailable = true;
                            }
                            return chartboostAvailable;
                        }
                        if (Logger.isDebug()) {
                            Logger.debug("AndroidManifest.xml There is no configuration required to detect the list in the file: chartboost No reflection detection is required.....");
                        }
                        chartboostState = -1;
                        if (chartboostState == 1) {
                            chartboostAvailable = true;
                        }
                        return chartboostAvailable;
                    }
                    if (chartboostState == 1) {
                        chartboostAvailable = true;
                    }
                    return chartboostAvailable;
                case 12:
                    boolean inMobiAvailable = false;
                    if (inMobiState == 0) {
                        // Same allow-list rule, keyed on NAME_INMOBI.
                        if (listedPlatforms.contains(NAME_INMOBI) || platformConfig == null || platformConfig.equals("")) {
                            if (Logger.isDebug()) {
                                Logger.debug("AndroidManifest.xml There is no need to detect that the list is not configured in the file: inmobi Start reflection detection.....");
                            }
                            if (inMobiState == 0) {
                                // Probe result cached in inMobiState.
                                inMobiState = isClassAvailable("com.inmobi.sdk.InMobiSdk") ? 1 : -1;
                            }
                            if (inMobiState == 1) {
                                inMobiAvailable = true;
                            }
                            return inMobiAvailable;
                        }
                        if (Logger.isDebug()) {
                            Logger.debug("AndroidManifest.xml There is no configuration required to detect the list in the file: inmobi No reflection detection is required.....");
                        }
                        inMobiState = -1;
                        if (inMobiState == 1) {
                            inMobiAvailable = true;
                        }
                        return inMobiAvailable;
                    }
                    if (inMobiState == 1) {
                        inMobiAvailable = true;
                    }
                    return inMobiAvailable;
                case 13:
                    boolean fineBoostAvailable = false;
                    if (fineBoostState == 0) {
                        // Unlike NAME_ADBOOST, NAME_FINEBOOST does go through the allow-list.
                        if (listedPlatforms.contains(NAME_FINEBOOST) || platformConfig == null || platformConfig.equals("")) {
                            if (Logger.isDebug()) {
                                Logger.debug("AndroidManifest.xml There is no need to detect that the list is not configured in the file: fineboost Start reflection detection.....");
                            }
                            if (fineBoostState == 0) {
                                // Probe result cached in fineBoostState.
                                fineBoostState = isClassAvailable("com.fineboost.ads.FineSdk") ? 1 : -1;
                            }
                            if (fineBoostState == 1) {
                                fineBoostAvailable = true;
                            }
                            return fineBoostAvailable;
                        }
                        if (Logger.isDebug()) {
                            Logger.debug("AndroidManifest.xml There is no configuration required to detect the list in the file: fineboost No reflection detection is required.....");
                        }
                        fineBoostState = -1;
                        if (fineBoostState == 1) {
                            fineBoostAvailable = true;
                        }
                        return fineBoostAvailable;
                    }
                    if (fineBoostState == 1) {
                        fineBoostAvailable = true;
                    }
                    return fineBoostAvailable;
                case 14:
                    boolean applovinAvailable = false;
                    if (applovinState == 0) {
                        // Same allow-list rule, keyed on NAME_APPLOVIN.
                        if (listedPlatforms.contains(NAME_APPLOVIN) || platformConfig == null || platformConfig.equals("")) {
                            if (Logger.isDebug()) {
                                Logger.debug("AndroidManifest.xml There is no need to detect that the list is not configured in the file: applovin Start reflection detection.....");
                            }
                            if (applovinState == 0) {
                                // Probe result cached in applovinState.
                                applovinState = isClassAvailable("com.applovin.sdk.AppLovinSdk") ? 1 : -1;
                            }
                            if (applovinState == 1) {
                                applovinAvailable = true;
                            }
                            return applovinAvailable;
                        }
                        if (Logger.isDebug()) {
                            Logger.debug("AndroidManifest.xml There is no configuration required to detect the list in the file: applovin No reflection detection is required.....");
                        }
                        applovinState = -1;
                        if (applovinState == 1) {
                            applovinAvailable = true;
                        }
                        return applovinAvailable;
                    }
                    if (applovinState == 1) {
                        applovinAvailable = true;
                    }
                    return applovinAvailable;
                case 15:
                    boolean toutiaoAvailable = false;
                    if (toutiaoState == 0) {
                        // Same allow-list rule, keyed on NAME_TOUTIAO.
                        if (listedPlatforms.contains(NAME_TOUTIAO) || platformConfig == null || platformConfig.equals("")) {
                            if (Logger.isDebug()) {
                                Logger.debug("AndroidManifest.xml There is no need to detect that the list is not configured in the file: toutiao Start reflection detection.....");
                            }
                            if (toutiaoState == 0) {
                                // Probe result cached in toutiaoState.
                                toutiaoState = isClassAvailable("com.bytedance.sdk.openadsdk.TTAdSdk") ? 1 : -1;
                            }
                            if (toutiaoState == 1) {
                                toutiaoAvailable = true;
                            }
                            return toutiaoAvailable;
                        }
                        if (Logger.isDebug()) {
                            Logger.debug("AndroidManifest.xml There is no configuration required to detect the list in the file: toutiao No reflection detection is required.....");
                        }
                        toutiaoState = -1;
                        if (toutiaoState == 1) {
                            toutiaoAvailable = true;
                        }
                        return toutiaoAvailable;
                    }
                    if (toutiaoState == 1) {
                        toutiaoAvailable = true;
                    }
                    return toutiaoAvailable;
                // Index 16, the last case of the first switch's mapping.
                case 16:
                    boolean smaatoAvailable = false;
                    if (smaatoState == 0) {
                        // Same allow-list rule, keyed on NAME_SMAATO.
                        if (listedPlatforms.contains(NAME_SMAATO) || platformConfig == null || platformConfig.equals("")) {
                            if (Logger.isDebug()) {
                                Logger.debug("AndroidManifest.xml There is no need to detect that the list is not configured in the file: smaato Start reflection detection.....");
                            }
                            if (smaatoState == 0) {
                                // Probe result cached in smaatoState.
                                smaatoState = isClassAvailable("com.smaato.sdk.core.SmaatoSdk") ? 1 : -1;
                            }
                            if (smaatoState == 1) {
                                smaatoAvailable = true;
                            }
                            return smaatoAvailable;
                        }
                        if (Logger.isDebug()) {
                            Logger.debug("AndroidManifest.xml There is no configuration required to detect the list in the file: smaato No reflection detection is required.....");
                        }
                        // Disallowed by the list: cached as -1 without a probe.
                        smaatoState = -1;
                        if (smaatoState == 1) {
                            smaatoAvailable = true;
                        }
                        return smaatoAvailable;
                    }
                    if (smaatoState == 1) {
                        smaatoAvailable = true;
                    }
                    return smaatoAvailable;
                // Reached only when c is still 65535, that is, when no name constant matched.
                default:
                    return false;
            }
        } catch (Exception e) {
            // Any Exception from either switch, such as the NullPointerException from a null name,
            // is logged and reported as unavailable; state fields already written before the
            // exception keep their values.
            Logger.error(e);
            return false;
        }
    }
}
