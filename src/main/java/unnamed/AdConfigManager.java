/*
 * Loads, fetches and applies the app's ad configuration, keeping the results in static AppConfig
 * fields and in the AdContextHolder.storage key-value store. loadLocalConfig seeds AppConfig from
 * stored values, then replays the cached app info and the cached "last_app_cfg". When the network
 * is up, updateAdConfigs requests app info and the ad config asynchronously. It caches a new
 * config only when its version differs from lastAppVersion and its weights pass hasValidAdWeight,
 * and then re-applies the cache. On a test device the regular response is dropped and
 * fetchTestConfigs fetches from a separate host instead. applyCachedConfig turns the stored config
 * JSON into AppConfig fields, and with callAction set it also fires the consent callback.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigManager {

    /**
     * Holder idiom: INSTANCE is built when SingletonHolder is first loaded, which happens on the
     * first getInstance call. Class-initialization locking gives one shared instance per class
     * loader. The constructor stays public, so further instances can still be created directly.
     */
    public static class SingletonHolder {
        public static final AdConfigManager INSTANCE = new AdConfigManager();
    }

    public AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return AdConfigManager.SingletonHolder.INSTANCE;
    }

    /**
     * Reports a test device only when the music stream volume is exactly 3 and a fixed marker
     * package is found by the package manager. A null context returns false before any system
     * service is touched, and any exception also yields false.
     */
    public boolean isTestDeviceDebugMode(Context cx) {
        if (Logger.isDebug()) {
            Logger.info("[isTestDeviceDebugModle] start check device modle");
        }

        if (cx == null) {
            return false;
        }
        try {
            AudioManager audioManager = (AudioManager) cx
                    .getSystemService(Context.AUDIO_SERVICE);
            int current = audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);

            if (Logger.isDebug()) {
                Logger.info("[isTestDeviceDebugModle] current = " + current);
            }

            // getApplicationInfo throws NameNotFoundException rather than returning null when the
            // package is absent, so that case ends in the catch block. MATCH_UNINSTALLED_PACKAGES
            // also matches a package uninstalled with its data kept.
            ApplicationInfo info = cx.getPackageManager().getApplicationInfo(
                    "com.yifans.test.device",
                    PackageManager.MATCH_UNINSTALLED_PACKAGES);

            // test device: marker app installed and music volume set to 3
            boolean isDebug = (current == 3 && info != null);
            if (Logger.isDebug()) {
                Logger.info("[isTestDeviceDebugModle] Device has open debugModle: " + isDebug);
            }

            return isDebug;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * params must be the whole config JSON. Only a single-entry adtype_ctrl.ad_weight array is
     * actually tested: it passes if its "weight" is non-empty and not "0:0". Arrays with zero or
     * several entries pass as they are. A parse error, or a missing adtype_ctrl or ad_weight
     * (NullPointerException), is logged and returns false, so an empty or non-JSON cfg string is
     * rejected.
     */
    public final boolean hasValidAdWeight(String params) {
        try {
            JSONObject cfgs = new JSONObject(params);
            JSONObject ctrl = cfgs.optJSONObject("adtype_ctrl");

            JSONArray arr = ctrl.optJSONArray("ad_weight");
            //if only one Pos, its weight must be set and not "0:0"
            if(arr.length() == 1) {
                JSONObject w = (JSONObject) arr.get(0);
                String geoWeight = w.optString("weight");
                return !TextUtils.isEmpty(geoWeight) && !"0:0".equals(geoWeight);
            }
            return true;
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }


    /**
     * Mirrors the response handling in updateAdConfigs, but against a separate test host and
     * without the version check. Every response whose weights pass therefore overwrites the cached
     * config.
     */
    public final void fetchTestConfigs() {
        if (Logger.isDebug()) {
            Logger.info("adconfigs_[testdata] --------");
        }

        HttpClient.enqueue(AppConfig.buildAdConfigRequest("t.adconfig.example", AppConfig.secret, AppConfig.deviceId, AppConfig.key), new Callback() {
            @Override
            public void onFailure(HttpRequest request, IOException e) {
                if(Logger.isDebug()){

                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String data = new String(response.body, "utf-8");
                    // The body must decrypt with AppConfig.secret before it can be parsed; a
                    // failure lands in the catch and nothing is stored.
                    data = CryptoUtils.decrypt(data, AppConfig.secret);
                    if(SharedPrefs.getBoolean(AdContextHolder.context, "SHOW_ADCONFIGS_JSON")){
                        Logger.info("[adconfigs_getRemoteTestData]\n" + data);
                    }

                    //Do update config things
                    JSONObject obj = new JSONObject(data);
                    String cfgStr = obj.optString("cfg");
                    // On valid weights, cfg, campaign and task are cached together with the update
                    // time in whole seconds.
                    if (hasValidAdWeight(cfgStr)) {
                        String campaign = obj.optString("campaign");
                        String task = obj.optString("task");

                        AdContextHolder.storage.putString("last_app_cfg", cfgStr);
                        AdContextHolder.storage.putString("last_app_campaign", campaign);
                        AdContextHolder.storage.putString("last_app_task", task);

                        long updateTime = System.currentTimeMillis() / 1000;
                        AdContextHolder.storage.putLong("update_data_time", updateTime);
                    } else {
                        if (Logger.isDebug())
                            Logger.debug("--- the test remote_ad weight configs is error, use location configs ---");
                        // 更新时间为onResume更新时间 + 1h
                        long updateTime = System.currentTimeMillis() / 1000 - AppConfig.onResumeInterval + 60 * 60L;
                        // The stored time is backdated by onResumeInterval minus one hour. For
                        // example, now = 1,000,000 s and onResumeInterval = 7200 gives 1,000,000 -
                        // 7200 + 3600 = 996,400.
                        AdContextHolder.storage.putLong("update_data_time", updateTime);
                    }

                    // Applies whatever is cached, which is the previous config when the new one
                    // was rejected; true also fires the consent callback.
                    applyCachedConfig(true);
                } catch (Exception e) {
                    Logger.error("update cfg data error", e);
                }
            }
        });
    }

    /**
     * Keeps only packages listed in AppConfig.pkgNames and rebuilds the category, tag, age and topSex
     * fields. Empty input or a missing "infos" array leaves the previous values untouched.
     */
    public final void applyAppInfos(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr))
            return;

        try {
            JSONObject obj = new JSONObject(jsonStr);
            JSONArray array = obj.optJSONArray("infos");
            if (array == null)
                return;

            // Every element must be a JSONObject. A non-object throws ClassCastException, which is
            // logged and aborts before resetAppInfoCache, so the previous values remain.
            List<AppInfo> infos = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                AppInfo info = new AppInfo();
                JSONObject o = (JSONObject) array.get(i);
                info.pkgName = o.optString("pkgname");
                info.category = o.optString("category");
                info.tags = o.optString("tags");
                info.ages = o.optString("ages");
                info.sex = o.optString("sex");
                infos.add(info);
            }

            //filter uncare pkgname
            List<AppInfo> cares = new ArrayList<>();
            for(AppInfo info : infos){
                if(AppConfig.pkgNames.contains(info.pkgName)){
                    cares.add(info);
                }
            }

            Map<String, Integer> sex = new HashMap<>();
            // The reset runs only after parsing succeeded. topSex then stays null unless exactly
            // one sex value has the highest count.
            resetAppInfoCache();

            StringBuilder categoryTags = new StringBuilder();
            StringBuilder ages = new StringBuilder();
            StringBuilder tags = new StringBuilder();
            StringBuilder categories = new StringBuilder();

            // Every piece gets a leading comma, so kept apps with categories "game" and "tool"
            // give ",game,tool". No kept apps gives empty strings, not null.
            for (AppInfo info : cares) {
                categoryTags.append(",").append(info.category).append(",").append(info.tags);
                ages.append(",").append(info.ages);
                tags.append(",").append(info.tags);
                categories.append(",").append(info.category);
                // Counts kept apps per sex value; a missing "sex" is counted under the empty
                // string, because optString returns "".
                int val = sex.containsKey(info.sex) ? sex.get(info.sex) + 1 : 1;
                sex.put(info.sex, val);
            }
            AppConfig.categoryTags = categoryTags.toString();
            AppConfig.ageRange = ages.toString();
            AppConfig.tags = tags.toString();
            AppConfig.categories = categories.toString();

            // Example: counts {m=3, f=1} set topSex to "m", while a tie such as {m=2, f=2} leaves
            // it null.
            if (sex.size() > 0) {
                // The values are Integers, so sorting the Object array uses natural order and the
                // last element is the largest count.
                Object[] counts = sex.values().toArray();
                Arrays.sort(counts);
                int max = (int) counts[counts.length - 1];

                //find max sex
                List<String> maxSex = new ArrayList<>();
                for (String key : sex.keySet()) {
                    if (max == sex.get(key)) {
                        maxSex.add(key);
                    }
                }
                if (maxSex.size() == 1) {
                    AppConfig.topSex = maxSex.get(0);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    // channel_adnet format: "name:value;name:value"
    public final void applyChannelMapping(JSONObject appCfg) {
        // A missing or empty channel_adnet returns early and keeps the old map. Otherwise the map
        // is cleared and rebuilt in lower case, skipping items that lack exactly one colon.
        // Example: "Facebook:FB;bad;x:y:z" gives {facebook=fb}.
        String channelJson = appCfg.optString("channel_adnet");
        if (TextUtils.isEmpty(channelJson))
            return;

        if(AppConfig.channelMap == null){
            AppConfig.channelMap = new HashMap<>();
        }
        AppConfig.channelMap.clear();

        try {
            String[] items = channelJson.split(";");
            for(String item : items){
                String[] nets = item.split(":");
                if(nets.length == 2){
                    AppConfig.channelMap.put(nets[0].toLowerCase(), nets[1].toLowerCase());
                    if(Logger.isDebug()){
                        Logger.info("[Adjust channel] channelJson: "+nets[0]+" - " + nets[1]);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * condition defaults to "" and priority defaults to 1. A non-object element stops the loop,
     * but rules parsed before it are still returned; null input gives an empty list.
     */
    public final List<ControlRule> parseControlRules(JSONArray ctrls) {
        List<ControlRule> rules = new ArrayList<>();
        if (ctrls == null)
            return rules;

        try {
            ControlRule r;
            JSONObject object;
            for (int i = 0; i < ctrls.length(); i++) {
                object = (JSONObject) ctrls.get(i);
                r = new ControlRule();
                r.expression = object.optString("condition");
                r.priority = object.optInt("priority", 1);
                rules.add(r);
            }
        } catch (JSONException | ClassCastException e) {
            Logger.error(e);
        }

        return rules;
    }

    /**
     * Keyed by name, so a later duplicate name replaces the earlier entry and nameless items share
     * the "" key. A bad element stops parsing but keeps the entries already added.
     */
    public final Map<String, AppInfoItem> parseAppInfoMap(JSONArray ctrls) {
        Map<String, AppInfoItem> map = new HashMap<>();
        if (ctrls == null || ctrls.length() == 0)
            return map;

        try {
            AppInfoItem item;
            JSONObject object;
            for (int i = 0; i < ctrls.length(); i++) {
                object = (JSONObject) ctrls.get(i);
                item = new AppInfoItem();
                item.name = object.optString("name");
                item.pkgName = object.optString("pkgname");
                item.uri = object.optString("uri");
                item.webUrl = object.optString("weburl");
                map.put(item.name, item);
            }
        } catch (JSONException | ClassCastException e) {
            Logger.error(e);
        }

        return map;
    }

    /**
     * Clears every field that applyAppInfos derives, so a rebuild never mixes old and new data.
     */
    public final void resetAppInfoCache() {
        AppConfig.categoryTags = null;
        AppConfig.ageRange = null;
        AppConfig.topSex = null;
        AppConfig.tags = null;
        AppConfig.categories = null;
    }

    /**
     * Copies stored state into AppConfig, and generates AppConfig.key anew on each call.
     * agreeChildren defaults to 20 when nothing is stored.
     */
    public void loadLocalConfig() {
        AppConfig.deviceId = DeviceInfo.getDeviceId();
        AppConfig.ip = AdContextHolder.storage.getString("ip");
        AppConfig.ipFeature = AdContextHolder.storage.getString("ipfeature");
        AppConfig.isEu = AdContextHolder.storage.getInt("is_eu");
        AppConfig.key = CryptoUtils.generateKey();
        AppConfig.totalMemory = NetworkUtils.getTotalMemory(AdContextHolder.context);
        Logger.info("total_memory: " + AppConfig.totalMemory);

        AppConfig.agreePolicy = AdContextHolder.storage.getBoolean("agree_policy");
        AppConfig.confirmGdpr = AdContextHolder.storage.getBoolean("confirm_gdpr");

        String accountToken = SharedPrefs.getString(AdContextHolder.context, "ACCOUNT_TOKEN");
        AppConfig.agreeChildren = AdContextHolder.storage.getIntOrDefault("agree_children", 20);

        // A missing token shows a toast and leaves accountToken unchanged; otherwise every "@" is
        // removed.
        if(TextUtils.isEmpty(accountToken)){
            Toast.makeText(AdContextHolder.context, "ACCOUNT_TOKEN is null!", Toast.LENGTH_LONG).show();
        }else{
            AppConfig.accountToken = accountToken.replace("@", "");
        }

        // With forceGdpr set and isEu equal to 0, both consents count as given, whatever was
        // stored.
        if (AppConfig.forceGdpr) {
            if (AppConfig.isEu == 0) {
                AppConfig.agreePolicy = true;
                AppConfig.confirmGdpr = true;
            }
        }

        if(Logger.isDebug()){
            Logger.info("gdpr info confirm_gdpr="+AppConfig.confirmGdpr +",iseu=" + AppConfig.isEu +",agree="+AppConfig.agreePolicy);
        }

        // The stored pubid applies only when non-empty, and applyCachedConfig later replaces it
        // with the config's value or "".
        String pubId = AdContextHolder.storage.getString("pubid");
        if (!TextUtils.isEmpty(pubId)) {
            AppConfig.pubId = pubId;
        }

        //init Local Config
        AppConfig.setWeightConfig("geo.$DM$/g:50,g.$DM$/g:50");

        // Default weights are set just before this block. Cached app info is applied before the
        // cached config, and false keeps the consent callback from firing at startup.
        try {
            //load app info
            applyAppInfos(AdContextHolder.storage.getString("last_app_info"));
            AppConfig.lastAppVersion = AdContextHolder.storage.getString("last_app_version");
            applyCachedConfig(false);
        } catch (Exception e) {
            Logger.error("appData error", e);
        }
    }

    public final void updateAppInfo() {
        // The response is decrypted with a fixed literal key, not AppConfig.secret. It is applied
        // and then stored even if applyAppInfos found no "infos", so loadLocalConfig replays
        // exactly what the server sent.
        HttpClient.enqueue(AppConfig.buildAppInfoRequest(AppConfig.configServer, AppConfig.secret, AppConfig.deviceId, AppConfig.key), new Callback() {
            @Override
            public void onFailure(HttpRequest request, IOException e) {
                Logger.error(e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String cfgStr = new String(response.body, "utf-8");
                    cfgStr = CryptoUtils.decrypt(cfgStr, "synseed");

                    //Do update config things
                    applyAppInfos(cfgStr);
                    AdContextHolder.storage.putString("last_app_info", cfgStr);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        });
    }

    /**
     * Without network nothing is requested. Otherwise the app info and ad config requests run
     * concurrently, and either may complete first.
     */
    public void updateAdConfigs() {
        //Get AppInfo data
        if (!NetworkUtils.isNetworkAvailable(AdContextHolder.context)) {
            return;
        }
        updateAppInfo();

        //Get AdWeight data
        if (Logger.isDebug()) {
            Logger.info("adconfigs_[updatedata] --------");
        }

        HttpClient.enqueue(AppConfig.buildAdConfigRequest(AppConfig.configServer, AppConfig.secret, AppConfig.deviceId, AppConfig.key), new Callback() {
            @Override
            public void onFailure(HttpRequest request, IOException e) {
                Logger.error(e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String data = new String(response.body, "utf-8");
                    data = CryptoUtils.decrypt(data, AppConfig.secret);
                    if(SharedPrefs.getBoolean(AdContextHolder.context, "SHOW_ADCONFIGS_JSON"))
                        Logger.info("[adconfigs_updateData]\n" + data);

                    //Do update config things
                    JSONObject obj = new JSONObject(data);
                    String cfgStr = obj.optString("cfg");

                    // Test mode is checked after parsing. On a test device this response is
                    // discarded without applying the cache, and fetchTestConfigs applies its own
                    // result.
                    boolean isDebug = isTestDeviceDebugMode(AdContextHolder.context);
                    if (Logger.isDebug()) {
                        Logger.info("[isTestDeviceDebugModle] is DebugModle: " + isDebug);
                    }
                    if(isDebug){
                        fetchTestConfigs();
                        return;
                    }

                    String version = obj.optString("version");
                    // Only a non-empty version that differs from lastAppVersion can replace the
                    // cache. A same or missing version just re-applies the existing one.
                    if (!TextUtils.isEmpty(version) && !version.equals(AppConfig.lastAppVersion)) {
                        if (hasValidAdWeight(cfgStr)) {
                            String campaign = obj.optString("campaign");
                            String task = obj.optString("task");

                            AdContextHolder.storage.putString("last_app_cfg", cfgStr);
                            AdContextHolder.storage.putString("last_app_campaign", campaign);
                            AdContextHolder.storage.putString("last_app_task", task);

                            long updateTime = System.currentTimeMillis() / 1000;
                            AdContextHolder.storage.putLong("update_data_time", updateTime);
                        } else {
                            if (Logger.isDebug())
                                Logger.debug("--- the remote_ad weight configs is error, use location configs ---");
                            // 更新时间为onResume更新时间 + 1h
                            long updateTime = System.currentTimeMillis() / 1000 - AppConfig.onResumeInterval + 60 * 60L;
                            AdContextHolder.storage.putLong("update_data_time", updateTime);
                        }
                    }

                    // Runs for accepted, rejected and unchanged configs alike, always with the
                    // consent callback enabled.
                    applyCachedConfig(true);
                } catch (Exception e) {
                    Logger.error("Receive cfg data Error!!!", e);
                }
            }
        });
    }

    /**
     * Without a cached cfg, nothing changes. debug can only switch logging on, never off. Missing
     * string keys become "", overwriting earlier values, and a bad JSON stops at the failing step
     * with earlier assignments kept.
     */
    public void applyCachedConfig(boolean callAction) {
        String cfg = AdContextHolder.storage.getString("last_app_cfg");
        if (TextUtils.isEmpty(cfg)) {
            return;
        }
        try {
            Logger.info("init app cfg");
            JSONObject appCfg = new JSONObject(cfg);

            int debug = appCfg.optInt("debug");
            if (debug == 1) {
                Logger.setDebug(true);
            }

            AppConfig.category = appCfg.optString("category");
            AppConfig.serversUrl = appCfg.optString("servers_url");
            AppConfig.pubAccount = appCfg.optString("pubaccount");
            AppConfig.appFeature = appCfg.optString("appfeature");
            AppConfig.icon = appCfg.optString("icon");
            AppConfig.controlRules = parseControlRules(appCfg.optJSONArray("ctrl"));

            //preload icon
            if(!TextUtils.isEmpty(AppConfig.icon))
            {
                // The icon path is resolved against configServer before preloading, so
                // AppConfig.icon holds the resolved URL afterwards.
                AppConfig.icon = AppConfig.resolveIconUrl(AppConfig.configServer, AppConfig.icon);
                ImageCache.getInstance().preload(AppConfig.icon);
            }

            // A missing pubid or appid sets "" and overrides any value loaded from storage in
            // loadLocalConfig.
            String pubId = appCfg.optString("pubid");
            if(!TextUtils.isEmpty(pubId)){
                AppConfig.pubId = pubId;
            }else{
                AppConfig.pubId = "";
            }

            String appId = appCfg.optString("appid");
            if(!TextUtils.isEmpty(appId)){
                AppConfig.appId = appId;
                if(AdContextHolder.storage != null){
                    AdContextHolder.storage.putString("_pid", appId);
                }
            }else{
                AppConfig.appId = "";
            }

            // logService is created once and its fields are overwritten on each apply. Without the
            // block, the previous settings stay.
            JSONObject log = appCfg.optJSONObject("aliyun_log_service");
            if(log != null){
                if(AppConfig.logService == null){
                    AppConfig.logService = new LogServiceConfig();
                }
                AppConfig.logService.accessKeyId = log.optString("access_key_id");
                AppConfig.logService.accessKeySecret = log.optString("access_key_secret");
                AppConfig.logService.endpoint = log.optString("endpoint");
                AppConfig.logService.logTopic = log.optString("log_topic");
                AppConfig.logService.logSource = log.optString("log_source");
                AppConfig.logService.projectName = log.optString("project_name");
            }
            JSONObject update = appCfg.optJSONObject("update");
            // Only positive values replace an interval; zero, negative or missing keys keep the
            // current one.
            if (update != null) {

                int push = update.optInt("push");
                if (push > 0) {
                    AppConfig.pushInterval = push;
                }

                int start = update.optInt("start");
                if (start > 0) {
                    AppConfig.startInterval = start;
                }

                int geo = update.optInt("geo");
                if (geo > 0) {
                    AppConfig.geoInterval = geo;
                }

                int onResume = update.optInt("onresume");
                if (onResume > 0) {
                    AppConfig.onResumeInterval = onResume;
                }
            }

            JSONObject app = appCfg.optJSONObject("app");
            if (app != null) {
                applyChannelMapping(app);
            }

            JSONObject ctrl = appCfg.optJSONObject("adtype_ctrl");
            if (ctrl != null) {
                // The first start time is saved in milliseconds on the first apply that has
                // adtype_ctrl, and is reused from storage afterwards.
                AppConfig.firstStartTime = AdContextHolder.storage.getLong("app_first_start_time");
                if(AppConfig.firstStartTime <= 0){
                    AppConfig.firstStartTime = System.currentTimeMillis();
                    AdContextHolder.storage.putLong("app_first_start_time", AppConfig.firstStartTime);
                }

                AppConfig.adjustPurchaseToken = ctrl.optString("adjust_purchase_token");
                AppConfig.adjustSkuToken = ctrl.optString("adjust_sku_token");

                // sysLogCtrl is 1 only when the key exists, is non-empty, and SysLogChecker.check
                // accepts it; every other case sets 0.
                if (ctrl.has("sys_log_ctrl")) {
                    String condition = ctrl.optString("sys_log_ctrl");
                    if (TextUtils.isEmpty(condition)) {
                        AppConfig.sysLogCtrl = 0;
                    } else {
                        boolean res = SysLogChecker.check(condition, "", "", "");
                        AppConfig.sysLogCtrl = res ? 1 : 0;
                    }
                } else {
                    AppConfig.sysLogCtrl = 0;
                }
            }

            JSONArray array = appCfg.optJSONArray("appinfo");
            // Replaced on every apply, and becomes an empty map when "appinfo" is missing or
            // empty.
            AppConfig.appInfoMap = parseAppInfoMap(array);

            // Only the network paths pass true; they set debugMode and notify
            // ConsentManager.callback when one is registered.
            if (callAction) {
                AppConfig.debugMode = true;
                if (ConsentManager.callback != null) {
                    ConsentManager.callback.onCall();
                }
            }
        } catch (Exception e) {
            Logger.error("loadAppInfo error", e);
        }
    }
}
