/*
 * Drives the ad SDK end to end under Robolectric. Most tests write an ad configuration into
 * storage, start the SDK through SDKAgent's lifecycle calls, show ads and compare the ordered
 * callbacks collected in heard. Later tests start a local HTTP server and put its address in
 * system properties, so config fetches, log uploads and time requests go to it; each request is
 * recorded with its path, body and any security token. After each SDK call the main looper is
 * idled so that posted work, callbacks included, runs before the assertions. Setup builds
 * MainActivity and clears bid prices, and the After methods destroy and exit the SDK, stop the
 * server and clear the properties.
 */
package com.brarevia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;

import com.belrivio.me.ui.MainActivity;
import com.brarevia.sdk.ads.common.Constant;
import com.brarevia.sdk.ads.model.AdBase;
import com.brarevia.sdk.nads.AdManager;
import com.brarevia.sdk.nads.ad.fbidding.FbiddingInterstitial;
import com.brarevia.sdk.nads.model.BidResponseAdBean;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.aliyun.sls.android.sdk.SLSDatabaseManager;
import com.aliyun.sls.android.sdk.model.Log;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.AdContextHolder;
import unnamed.AppConfig;
import unnamed.LogApiClient;

/** The ad SDK as the app drives it: configured networks load, show and report to the app. */
@RunWith(RobolectricTestRunner.class)
public class SdkAgentTest {
    Activity activity;
    /**
     * An ordered record of listener callbacks as "event:type:name", for example
     * "show:interstitial:facebook"; tests compare the whole list, so both the order and the count
     * of events matter.
     */
    final List<String> heard = new ArrayList<>();

    final AdListener listener = new AdListener() {
        @Override public void onAdShow(AdBase ad) { heard.add("show:" + ad.type + ":" + ad.name); }
        @Override public void onAdClosed(AdBase ad) { heard.add("close:" + ad.type + ":" + ad.name); }
        @Override public void onRewarded(AdBase ad) { heard.add("reward:" + ad.type + ":" + ad.name); }
    };

    @Before public void startApp() {
        // setup() takes the activity through create, start and resume; the idle that follows runs
        // whatever that posted to the main looper.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // bidPrices is static, so a price set in one test would otherwise carry into the next.
        FacebookBidder.bidPrices.clear();
    }

    @After public void exitSdk() {
        // Both run after every test, including tests that never call startSdk.
        SDKAgent.onDestroy(activity);
        SDKAgent.exit(activity);
    }

    static void idle() {
        // Runs only the main-looper tasks that are due now; delayed tasks stay queued unless a
        // test advances the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stored ad configuration names the networks; then the app starts the SDK. */
    void startSdk(String ads) {
        AdContextHolder.init(activity);
        // The configuration is wrapped under "ads" and stored before onCreate; passing
        // {"banner":[...]} stores {"ads":{"banner":[...]}}. The listener is set before onCreate
        // and onLoadAds so it is in place before any ad loads.
        AdContextHolder.storage.putString("last_app_cfg", "{\"ads\":" + ads + "}");
        SDKAgent.setAdListener(listener);
        SDKAgent.onCreate(activity);
        SDKAgent.onLoadAds(activity);
        idle();
    }

    @Test public void interstitialLoadsShowsAndCloses() {
        startSdk("{\"interstitial\":[{\"name\":\"facebook\",\"adid\":\"fb_inter\"}]}");
        // It is already true after startSdk's single idle, so loading finishes through the main
        // looper and no waiting is needed.
        assertTrue(SDKAgent.hasInterstitial("default"));

        SDKAgent.showInterstitial("default", 0);
        idle();

        // One show gives exactly one show callback and then one close, with no other events.
        assertEquals(List.of("show:interstitial:facebook", "close:interstitial:facebook"), heard);
    }

    @Test public void videoRewardsBeforeClose() {
        startSdk("{\"video\":[{\"name\":\"applovin\",\"adid\":\"zone_video\"}]}");
        assertTrue(SDKAgent.hasVideo("default"));

        SDKAgent.showVideo("default");
        idle();

        // The reward is heard between show and close, not after the close.
        assertEquals(List.of("show:video:applovin", "reward:video:applovin", "close:video:applovin"), heard);
    }

    @Test public void bannerShowsAtTheBottomAndHides() {
        startSdk("{\"banner\":[{\"name\":\"facebook\",\"adid\":\"fb_banner\"}]}");
        assertTrue(SDKAgent.hasBanner("default"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Counted before showing because the banner's container is appended last, at index
        // children.
        int children = content.getChildCount();

        SDKAgent.showBanner(activity, Gravity.BOTTOM);
        idle();
        assertEquals(children + 1, content.getChildCount());
        assertEquals(List.of("show:banner:facebook"), heard);
        // The container's first child is the ad view; it is kept so the test can later check that
        // it was released.
        com.facebook.ads.AdView first = (com.facebook.ads.AdView) ((ViewGroup) content.getChildAt(children)).getChildAt(0);

        SDKAgent.hideBanner(activity);
        idle();
        assertEquals(children, content.getChildCount());
        assertEquals("close:banner:facebook", heard.get(1));

        // Coming back shows nothing unasked; asking again shows a new banner.
        SDKAgent.onResume(activity);
        idle();
        assertEquals(children, content.getChildCount());
        SDKAgent.showBanner(activity, Gravity.BOTTOM);
        idle();
        assertEquals(children + 1, content.getChildCount());
        assertEquals(List.of("show:banner:facebook", "close:banner:facebook", "show:banner:facebook"), heard);
        // the banner that left the screen is released; the one shown now is not
        assertTrue(first.isAdInvalidated());
        assertFalse(((com.facebook.ads.AdView) ((ViewGroup) content.getChildAt(children)).getChildAt(0)).isAdInvalidated());
    }

    @Test public void bidAboveTheBestScoreWinsTheShow() {
        // The price is keyed by the bidding entry's adid; 2.0 beats the other entry's score of
        // 0.5, so the bidding ad is shown.
        FacebookBidder.setBidPrice("app1_place1", 2.0);
        startSdk("{\"interstitial\":[{\"name\":\"facebook\",\"adid\":\"fb_inter\",\"score\":0.5},"
                + "{\"name\":\"fbidding\",\"adid\":\"app1_place1\"}]}");

        SDKAgent.showInterstitial("default", 0);
        idle();

        assertEquals("show:interstitial:fbidding", heard.get(0));
    }

    @Test public void bidBelowTheBestScoreLoses() {
        // 0.2 is below the 0.5 score, so the scored network entry is shown instead.
        FacebookBidder.setBidPrice("app1_place1", 0.2);
        startSdk("{\"interstitial\":[{\"name\":\"facebook\",\"adid\":\"fb_inter\",\"score\":0.5},"
                + "{\"name\":\"fbidding\",\"adid\":\"app1_place1\"}]}");

        SDKAgent.showInterstitial("default", 0);
        idle();

        assertEquals("show:interstitial:facebook", heard.get(0));
    }

    /**
     * Bids of 0.45 (before the 0.8 network ad has loaded), 1.6 and 0.7 (each asked for when a show
     * closes) get one notice each, and every show call is heard.
     */
    @Test public void eachBidIsDecidedOnceAndEveryShowIsHeard() {
        FacebookBidder.setBidPrice("app1_place1", 0.45);
        startSdk("{\"interstitial\":[{\"name\":\"facebook\",\"adid\":\"fb_inter\",\"score\":0.8},"
                + "{\"name\":\"fbidding\",\"adid\":\"app1_place1\"}]}");
        // Bids are read off the interstitial bidding adapter; the LinkedHashSet gathers the
        // distinct bid objects across rounds in the order they appear.
        FbiddingInterstitial bidding = (FbiddingInterstitial) AdManager.getInstance().getBiddingAdapter("interstitial");
        Set<BidResponseAdBean> bids = new LinkedHashSet<>(bidding.bidResponseList);
        // Trace: 0.45 < 0.8, so the first show uses the scored entry; its close asks for a bid at
        // 1.6 > 0.8, so the second show is the bidding ad; its close asks at 0.7 < 0.8, so the
        // third is the scored entry again.
        for (double price : new double[]{1.6, 0.7}) {
            FacebookBidder.setBidPrice("app1_place1", price);
            SDKAgent.showInterstitial("default", 0);   // its close asks for the next bid
            idle();
            bids.addAll(bidding.bidResponseList);
        }
        // Three distinct bids, one for each price.
        assertEquals(3, bids.size());
        for (BidResponseAdBean bid : bids) {
            // The failure message shows the price and the notices; each bid must carry exactly one
            // notice.
            assertEquals(bid.getPrice() + " " + bid.bidResponse.notices, 1, bid.bidResponse.notices.size());
        }

        // The third show is decided by the 0.7 bid.
        SDKAgent.showInterstitial("default", 0);
        idle();
        assertEquals(List.of("show:interstitial:facebook", "close:interstitial:facebook", "show:interstitial:fbidding",
                "close:interstitial:fbidding", "show:interstitial:facebook", "close:interstitial:facebook"), heard);
    }

    @Test public void smaatoGetsItsPublisherAndMintegralLoadsWithTheManifestKey() {
        startSdk("{\"banner\":[{\"name\":\"smaato\",\"adid\":\"pub1_space1\"}],"
                + "\"interstitial\":[{\"name\":\"mobvista\",\"adid\":\"app1_place1_unit1\"}]}");

        // The publisher id is the part of the adid before the first underscore: "pub1_space1"
        // gives "pub1".
        assertEquals("pub1", com.smaato.sdk.core.SmaatoSdk.publisherId);
        assertTrue(SDKAgent.hasInterstitial("default"));
    }

    @Test public void offerWallShowsOffersAndAFinishedTaskPaysOnce() throws Exception {
        AdContextHolder.init(activity);
        // The campaign is stored before the SDK starts and lists two install offers worth 5 and 3
        // coins.
        AdContextHolder.storage.putString("last_app_campaign", "{\"offer\":["
                + "{\"pkgname\":\"com.game.one\",\"title\":\"Game One\",\"coins\":5,\"tasktype\":\"install\"},"
                + "{\"pkgname\":\"com.game.two\",\"title\":\"Game Two\",\"coins\":3,\"tasktype\":\"install\"}]}");
        List<Integer> paid = new ArrayList<>();
        // The callback receives the coins paid for a finished task.
        SDKAgent.setTaskActivedListener((ctx, coins) -> paid.add(coins));
        startSdk("{\"offerwall\":[{\"name\":\"fineadboost\",\"adid\":\"fineadboost\"}]}");

        com.brarevia.sdk.nads.AdManager.getInstance().showOfferWall("home");
        idle();
        // Robolectric records the started intent without launching it, so the test builds
        // SelfAdActivity from that intent by hand.
        android.content.Intent page = shadowOf(activity).getNextStartedActivity();
        Activity wall = Robolectric.buildActivity(com.brarevia.sdk.adboost.SelfAdActivity.class, page).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/brarevia/offerwall.htm", shadowOf(web).getLastLoadedUrl());
        com.brarevia.sdk.adboost.module.OfferModule bridge =
                (com.brarevia.sdk.adboost.module.OfferModule) shadowOf(web).getJavascriptInterface("OfferBridge");
        // Offers come back under "list" in campaign order, so index 0 is Game One.
        org.json.JSONArray offers = new org.json.JSONObject(bridge.getOfferDatas()).getJSONArray("list");
        assertEquals(2, offers.length());
        assertEquals("Game One", offers.getJSONObject(0).getString("title"));

        // Offer index 0 opens the market page for its package.
        bridge.gotoMarketByOffer(0);
        idle();
        assertEquals("market://details?id=com.game.one", shadowOf(wall).getNextStartedActivity().getDataString());

        android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
        installed.packageName = "com.game.one";
        // Installing the package finishes the install task; two resumes then check that it is paid
        // only once, so paid holds a single 5.
        shadowOf(activity.getPackageManager()).installPackage(installed);
        SDKAgent.onResume(activity);
        SDKAgent.onResume(activity);
        assertEquals(List.of(5), paid);
    }

    // ---------- local servers (config, geo, log cert, log service) ----------

    HttpServer server;
    /**
     * Response bodies keyed by request path; a path with no entry gets an empty body, and with no
     * status entry it gets 200.
     */
    final Map<String, String> answers = new HashMap<>();
    final Map<String, Integer> status = new HashMap<>();
    /**
     * Synchronized because the handler adds from the server's thread while the test reads from its
     * own.
     */
    final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the address is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String token = exchange.getRequestHeaders().getFirst("x-acs-security-token");
            requests.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    + (token == null ? "" : " token:" + token));
            byte[] body = answers.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows, so an empty answer sends
            // headers only.
            exchange.sendResponseHeaders(status.getOrDefault(path, 200), body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        // All four server properties point at this one server; requests are told apart only by
        // their path.
        System.setProperty("brarevia.CONFIG_SERVER", address);
        System.setProperty("brarevia.APP_KEY", "test-app-key");
        System.setProperty("brarevia.LOG_CERT_SERVER", address);
        System.setProperty("brarevia.LOG_ENDPOINT", address);
        // Default answers so the geo and app-info requests made during startup get well-formed
        // replies; the app info is encrypted with the key "synseed" in the same way as the config.
        answers.put("/geo", "{\"ip\":\"127.0.0.1\",\"is_eu\":0}");
        answers.put("/appinfo", encrypt("{\"infos\":[]}", "synseed"));
    }

    @After public void stopServer() {
        if (server != null) server.stop(0);
        // AGE_POLICY is cleared as well because the age-gate test sets it.
        for (String key : new String[]{"CONFIG_SERVER", "APP_KEY", "LOG_CERT_SERVER", "LOG_ENDPOINT", "AGE_POLICY"}) {
            System.clearProperty("brarevia." + key);
        }
    }

    /** The config server answers as the SDK expects: AES with the MD5 of the key, Base64. */
    static String encrypt(String text, String key) throws Exception {
        // The key is the MD5 digest of the text key; its 16 bytes make an AES-128 key, used in ECB
        // mode with PKCS5 padding.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    void serveConfig(String version, String cfg) throws Exception {
        // The response holds the version, cfg as a JSON string, and empty campaign and task, and
        // is encrypted with the same app key set in startServer.
        String answer = new org.json.JSONObject().put("version", version).put("cfg", cfg).put("campaign", "").put("task", "").toString();
        answers.put("/adconfig", encrypt(answer, "test-app-key"));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times at 20 ms each, about 5 s; it does not fail on timeout and leaves
        // the assertions that follow to report it.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        // A last idle runs any main-looper work posted after the condition became true.
        idle();
    }

    /**
     * A minimal config with an app id, one weight rule and a single interstitial entry.
     */
    static final String CFG = "{\"appid\":\"app42\",\"adtype_ctrl\":{\"ad_weight\":[{\"weight\":\"g:100\"}]},"
            + "\"ads\":{\"interstitial\":[{\"name\":\"facebook\",\"adid\":\"fb_inter\"}]}}";

    @Test public void staleConfigIsFetchedStoredAndApplied() throws Exception {
        startServer();
        serveConfig("2", CFG);
        String infos = "{\"infos\":[{\"pkgname\":\"" + activity.getPackageName() + "\",\"ages\":\"18-24\"}]}";
        answers.put("/appinfo", encrypt(infos, "synseed"));
        AdContextHolder.init(activity);
        // The stored update time is in seconds; 8000 s in the past marks the stored config as
        // stale, so onResume fetches a new one.
        AdContextHolder.storage.putLong("update_data_time", System.currentTimeMillis() / 1000 - 8000);
        SDKAgent.onCreate(activity);
        SDKAgent.onResume(activity);
        // Waits for both values, since the config and the app info arrive through separate
        // background requests.
        waitFor(() -> CFG.equals(AdContextHolder.storage.getString("last_app_cfg"))
                && infos.equals(AdContextHolder.storage.getString("last_app_info")));

        assertEquals(CFG, AdContextHolder.storage.getString("last_app_cfg"));
        assertEquals("app42", AppConfig.appId);
        // The age range comes from the infos entry whose pkgname matches this app, stored with a
        // leading comma: ",18-24".
        assertEquals(",18-24", AppConfig.ageRange);
        // Cleared so that the next check sees only requests made after this point.
        requests.clear();

        // Fresh now: coming back does not fetch again.
        SDKAgent.onResume(activity);
        // The sleep gives any background fetch time to reach the server before requests is
        // checked.
        Thread.sleep(200);
        idle();
        assertFalse(requests.stream().anyMatch(r -> r.startsWith("/adconfig")));
    }

    @Test public void ageGateHandsTheAgeToConsentWhichStartsTheAds() throws Exception {
        startServer();
        serveConfig("2", CFG);
        SDKAgent.exit(activity);   // a fresh SDK start, with the age gate switched on
        // Set after exit and before onCreate, so this new start sees the age gate switched on.
        System.setProperty("brarevia.AGE_POLICY", "true");
        AdContextHolder.init(activity);
        SDKAgent.setAdListener(listener);
        SDKAgent.onCreate(activity);
        SDKAgent.onLoadAds(activity);
        idle();

        android.app.Dialog gate = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.TextView link = findText(gate.getWindow().getDecorView(), "Please enter your birth month. Privacy Policy");
        ((android.text.Spanned) link.getText()).getSpans(0, link.length(), android.text.style.ClickableSpan.class)[0].onClick(link);
        android.content.Intent privacy = shadowOf(activity).getNextStartedActivity();
        // The intent is resolved to check which activity it targets.
        assertEquals(com.belrivio.me.ui.PrivacyActivity.class.getName(), activity.getPackageManager().resolveActivity(privacy, 0).activityInfo.name);
        android.widget.TextView date = findText(gate.getWindow().getDecorView(), "MM/YYYY ");
        date.performClick();
        idle();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<android.widget.NumberPicker> pickers = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), android.widget.NumberPicker.class, pickers);
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        // Per this test, row 96 of the year picker is blank, so 96 - 11 selects the year eleven
        // before the current one; in year Y the field shows "01/(Y-11) ".
        pickers.get(0).setValue(96 - 11);      // eleven years back; 96 is the blank row
        pickers.get(1).setValue(1);            // January
        findText(picker.getWindow().getDecorView(), "OK").performClick();
        idle();
        // The field shows a two-digit month, a slash, the year and a trailing space.
        assertEquals("01/" + (year - 11) + " ", date.getText().toString());

        findText(gate.getWindow().getDecorView(), "OK").performClick();
        // Confirming the gate must lead to ads loading, so the test waits until an interstitial is
        // available.
        waitFor(() -> SDKAgent.hasInterstitial("default"));

        // Age 11 is kept both in memory and in storage, and it also turns on the child-directed
        // flag.
        assertEquals(11, AppConfig.agreeChildren);
        assertTrue(Constant.childDirected);
        assertEquals(11, AdContextHolder.storage.getInt("agree_children"));
        assertTrue(SDKAgent.hasInterstitial("default"));
    }

    @Test public void logEntryReachesTheLogServerAndAFailedOneIsKept() throws Exception {
        startServer();
        // The certificate answer supplies the access key id, secret and token; the token must come
        // back in the x-acs-security-token header of each log upload.
        answers.put("/getcert_v2", "{\"AccessKeyId\":\"id1\",\"AccessKeySecret\":\"secret1\",\"SecurityToken\":\"token1\"}");
        AdContextHolder.init(activity);
        LogApiClient client = LogApiClient.getInstance();
        // Without an app key yet the entry is only kept; once the key is there, setup starts again.
        System.clearProperty("brarevia.APP_KEY");
        Log early = new Log();
        early.PutContent("event", "early");
        client.sendEntry("sdk_store", early);
        System.setProperty("brarevia.APP_KEY", "test-app-key");
        Log entry = new Log();
        entry.PutContent("event", "first");
        client.sendEntry("sdk_store", entry);
        // Waits until an upload carrying "first" reaches the log store path.
        waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("/logstores/sdk_store") && r.contains("first")));
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/getcert_v2")));
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/logstores/sdk_store") && r.contains("first")
                && r.endsWith("token:token1")));

        // The shard upload path now returns a 500 error, so the next entry fails.
        status.put("/logstores/sdk_store/shards/lb", 500);
        answers.put("/logstores/sdk_store/shards/lb", "{\"errorCode\":\"InternalServerError\"}");
        Log failed = new Log();
        failed.PutContent("event", "second");
        client.sendEntry("sdk_store", failed);
        // The failed entry must be kept in the log library's local database.
        waitFor(() -> SLSDatabaseManager.getInstance().queryRecordFromDB().stream().anyMatch(r -> r.getJsonString().contains("second")));
        assertTrue(SLSDatabaseManager.getInstance().queryRecordFromDB().stream().anyMatch(r -> r.getJsonString().contains("second")));
    }

    @Test public void timeRequestThatCannotConnectReportsAFailure() throws Exception {
        startServer();
        // Stopping the server means connections to its port fail; setting server to null stops
        // stopServer from stopping it a second time.
        server.stop(0);   // nothing listens on the config server's port any more
        server = null;
        AppConfig.init(activity);
        List<String> answered = new ArrayList<>();
        AdManager.getInstance().requestTime(new com.brarevia.sdk.nads.listener.TimeCallBack() {
            @Override public void onSuccess(String time) { answered.add("time " + time); }
            @Override public void onFail(int code, String message) { answered.add("fail " + code); }
        });
        waitFor(() -> !answered.isEmpty());
        // An unreachable server is reported through onFail with code 402 and never through
        // onSuccess.
        assertEquals(List.of("fail 402"), answered);
    }

    static android.widget.TextView findText(android.view.View root, String text) {
        List<android.widget.TextView> views = new ArrayList<>();
        collect(root, android.widget.TextView.class, views);
        for (android.widget.TextView view : views) {
            // contentEquals compares against any CharSequence, spanned text included, and only an
            // exact match counts.
            if (text.contentEquals(view.getText())) return view;
        }
        throw new AssertionError("no view with text " + text);
    }

    static <T> void collect(android.view.View view, Class<T> type, List<T> found) {
        // Depth-first and parent before children, so views are found in layout order and
        // pickers.get(0) is the first picker.
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }
}
