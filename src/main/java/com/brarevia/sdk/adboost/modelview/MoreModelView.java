/*
 * Runs the "more apps" wall page in a WebView. onCreate reads the unique id, loads morewall.htm,
 * broadcasts a displayed action and logs a show event; onResume points the shared QueryHolder
 * query at the "MoreBridge" table with MoreModule and reloads the page; onDestroy broadcasts the
 * dismissed action and logs a close event. getMoreDatas replaces the static moreAds list and
 * serializes it to JSON, and gotoMarketByMore acts on an entry of that list by position, so an
 * index refers to the list built by the latest getMoreDatas call.
 */
package com.brarevia.sdk.adboost.modelview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brarevia.sdk.R;
import com.brarevia.sdk.adboost.SelfConstant;
import com.brarevia.sdk.adboost.model.AdConfig;
import com.brarevia.sdk.adboost.model.ConditionStyle;
import com.brarevia.sdk.adboost.model.DataAdapter;
import com.brarevia.sdk.adboost.model.SelfAdData;
import com.brarevia.sdk.adboost.module.MoreModule;
import com.brarevia.sdk.adboost.utils.ActionUtils;
import com.brarevia.sdk.adboost.utils.EventUtils;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ImageCache;
import unnamed.FileNameHasher;
import unnamed.QueryHolder;
import unnamed.Logger;
import unnamed.AdContextHolder;
import unnamed.RecordQuery;
import unnamed.AdSerializer;

public class MoreModelView extends WebviewModelView{

	public Activity activity;
	public String uniqueId;
	/**
	 * Static, so every instance shares the list; each getMoreDatas call replaces it.
	 */
	public static List<SelfAdData> moreAds;
	
	public final String getMorePageUrl() {
		return "file:///" + SelfConstant.upZipTemplatePath + File.separator + "morewall.htm";
	}

	public void finish() {
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public boolean onBackPressed() {
		// Always true: the wall has no inner page to return to.
		return true;
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		super.onCreate(activity, savedInstanceState);

		this.activity = activity;
		if(activity!=null && activity.getIntent()!=null) {
			Intent intent = activity.getIntent();
			// A missing extra leaves uniqueId null, which then ends the broadcast action strings.
			uniqueId = intent.getStringExtra("unique_id");
		}

		try {
			webView.loadUrl(getMorePageUrl());

			String pkg = AdContextHolder.context.getPackageName();
			// The action carries the instance id, e.g. package "a.b" and id "7" give
			// "a.b.more.displayed:7".
			Intent intent = new Intent(pkg + ".more.displayed:" + uniqueId);
			AdContextHolder.context.sendBroadcast(intent);
		} catch (Exception e) {
			Logger.error(e);
		}
		
		try {
			Logger.debug("adboost", "more", null, "show");
			if (SelfConstant.hasDataAgent) {
				EventUtils.event("more", null, "show", null);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}
	
	/**
	 * The query is set here, not in onCreate, so the table is in place only once onResume has run;
	 * clearing first removes what another screen left, and reload runs the page again on each
	 * resume.
	 */
	@Override
	public void onResume() {
		QueryHolder.get().clear();
		RecordQuery query = QueryHolder.get();
		query.fromTable("MoreBridge");
		query.withEntities(MoreModule.class);
		webView.reload();
	}

	@Override
	public void onDestroy() {
		try {
			String pkg = AdContextHolder.context.getPackageName();
			// Mirrors the displayed action from onCreate with the same uniqueId.
			Intent intent = new Intent(pkg + ".more.dismissed:" + uniqueId);
			AdContextHolder.context.sendBroadcast(intent);
		} catch (Exception e) {
			Logger.error(e);
		}
		try {
			Logger.debug("adboost", "more", null, "close");
			if (SelfConstant.hasDataAgent) {
				EventUtils.event("more", null, "close", null);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}
	
	@Override
	public String getPlacementId() {
		return "more";
	}
	
	
	
	public JSONObject getMoreDatas() {

		moreAds=DataAdapter.getSelfAdData("more");
		
		String moreTitle = activity.getString(R.string.brarevia_more_classic_apps);
		// Picks one of two button labels with equal chance on every call.
		Random ran = new Random();
		int choice = ran.nextInt(2);
		String desc;
		if(choice == 0){
			desc = activity.getString(R.string.brarevia_play_now);
		}else{
			desc = activity.getString(R.string.brarevia_start_now);
		}
		
		String tipFree = activity.getString(R.string.brarevia_offer_tip_free);
		JSONObject result = new JSONObject();
		JSONArray list = new JSONArray();

		// A configured "more" style title replaces the default string only when it is non-empty.
		ConditionStyle style = AdConfig.getInstance().getConditionStyleByName("more");
		if (style != null && !TextUtils.isEmpty(style.title)) {
			moreTitle = style.title;
		}
		
		try {
			result.putOpt("moreTitle", moreTitle);
			result.putOpt("installTitle", desc);
			result.putOpt("moreTipFree", tipFree);
			for (SelfAdData adData : moreAds) {
				// Each ad is serialized whole, then its icon field is overwritten with a local
				// path, the remote URL or the placeholder.
				JSONObject obj = new JSONObject(AdSerializer.toJson(adData));
				try {
					if (ImageCache.getInstance().isCached(adData.iconurl)) {
						int index = adData.iconurl.lastIndexOf("/") == -1 ? 0
								: adData.iconurl.lastIndexOf("/")+1;
						String filename = adData.iconurl.substring(index);
						obj.putOpt("icon", "file://" + AppConfig.imageCacheDir + FileNameHasher.hash(filename));
					} else if (!TextUtils.isEmpty(adData.iconurl)) {
						obj.putOpt("icon", adData.iconurl);
					} else {
						obj.putOpt("icon", "file:///android_res/drawable/brarevia_placeholder.png");
					}
				} catch (JSONException e) {
					Logger.error(e);
				}
				list.put(obj);
			}
			result.putOpt("list", list);
		} catch (JSONException e) {
			Logger.error(e);
		}
		
		return result;
	}
	
	
	public void gotoMarketByMore(int index){
		// An index at or past the list size, or a list never loaded, does nothing.
		if(moreAds != null && moreAds.size()>index){
			SelfAdData ad = moreAds.get(index);
			ad.res = ad.icon;
			ActionUtils.gotoAction(activity, ad, "more");
			try {
				Logger.debug("adboost", "more", null, "click==>" + ad.pkgname);
				if (SelfConstant.hasDataAgent) {
					EventUtils.event(getPlacementId(), null, "click", ad);
				}
			} catch (Exception e) {
				Logger.error(e);
			}
		}
	}
}
