/*
 * Runs an offer wall and its task detail page in one WebView, switching between offerwall.htm and
 * taskdetail.htm. Static state ties the calls together: getOfferDatas fills offerList for
 * adTaskType, gotoTaskDetial and gotoMarketByOffer pick selectedOffer by index into that list,
 * getTaskDetailData builds JSON from selectedOffer and sets showingTaskDetail, and onBackPressed
 * uses that flag to step back to the wall. onCreate reads the Intent extras, loads the wall,
 * points the shared query at "OfferBridge" with OfferModule and broadcasts a displayed action;
 * onResume reapplies the query and reloads, and onDestroy broadcasts the dismissed action.
 */
package com.brarevia.sdk.adboost.modelview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brarevia.sdk.R;
import com.brarevia.sdk.adboost.SelfConstant;
import com.brarevia.sdk.adboost.model.DataAdapter;
import com.brarevia.sdk.adboost.model.SelfAdData;
import com.brarevia.sdk.adboost.module.OfferModule;
import com.brarevia.sdk.adboost.utils.ActionUtils;
import com.brarevia.sdk.adboost.utils.EventUtils;

import java.io.File;
import java.util.List;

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
import unnamed.DeviceInfo;
import unnamed.LocaleInfo;

public class OfferModelView extends WebviewModelView{

	public Activity activity;
	public String uniqueId;
	/**
	 * Separate from DetailModelView.adTaskType; each onCreate here overwrites it, or resets it to
	 * 0 when the extra is missing.
	 */
	public static int adTaskType = 0;
	public static List<SelfAdData> offerList;
	/**
	 * Static, so the last offer chosen remains after this screen closes, until another index is
	 * chosen.
	 */
	public static SelfAdData selectedOffer;
	
	/**
	 * Set true only by getTaskDetailData; onCreate, onBackPressed and gotoOffer clear it.
	 */
	public static boolean showingTaskDetail=false;

	public static String getOfferPageUrl(String file) {
		return "file:///" + SelfConstant.upZipTemplatePath + File.separator + file;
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
		// While the detail page is shown, back reloads the wall and returns false; otherwise it
		// returns true.
		if(showingTaskDetail){
			showingTaskDetail=false;
			webView.loadUrl(getOfferPageUrl("offerwall.htm"));
			return false;
		}

		return true;
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		super.onCreate(activity, savedInstanceState);

		this.activity = activity;
		if(activity!=null && activity.getIntent()!=null) {
			Intent intent = activity.getIntent();
			uniqueId = intent.getStringExtra("unique_id");
			adTaskType = intent.getIntExtra("ad_task_type", 0);
		}

		try {
			// Reset because the static flag may still be true from an earlier instance.
			showingTaskDetail=false;
			webView.loadUrl(getOfferPageUrl("offerwall.htm"));
			QueryHolder.get().clear();
			RecordQuery query = QueryHolder.get();
			query.fromTable("OfferBridge");
			query.withEntities(OfferModule.class);

			String pkg = AdContextHolder.context.getPackageName();
			// E.g. package "a.b" and id "7" give "a.b.offer.displayed:7"; onDestroy sends the
			// matching dismissed action.
			Intent intent = new Intent(pkg + ".offer.displayed:" + uniqueId);
			AdContextHolder.context.sendBroadcast(intent);
		} catch (Exception e) {
			Logger.error(e);
		}
		
		try {
			Logger.debug("adboost", "offer", null, "show");
			if (SelfConstant.hasDataAgent) {
				EventUtils.event("offer", null, "show", null);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}
	
	@Override
	public void onResume() {
		// Clearing first drops any table left on the shared query, then the page is reloaded under
		// the restored configuration.
		QueryHolder.get().clear();
		RecordQuery query = QueryHolder.get();
		query.fromTable("OfferBridge");
		query.withEntities(OfferModule.class);
		webView.reload();
	}

	@Override
	public void onDestroy() {
		try {
			String pkg = AdContextHolder.context.getPackageName();
			Intent intent = new Intent(pkg + ".offer.dismissed:" + uniqueId);
			AdContextHolder.context.sendBroadcast(intent);
		} catch (Exception e) {
			Logger.error(e);
		}
		try {
			Logger.debug("adboost", "offer", null, "close");
			if (SelfConstant.hasDataAgent) {
				EventUtils.event("offer", null, "close", null);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}
	
	@Override
	public String getPlacementId() {
		return "offer";
	}
	
	public JSONObject getOfferDatas() {
		// Replaces the shared list, so indices passed to the goto methods later refer to this
		// result.
		offerList = DataAdapter.getOffer(adTaskType);
		
		String tip = activity.getString(R.string.brarevia_offer_tip);
		String tipFree = activity.getString(R.string.brarevia_offer_tip_free);
		String tipEarn = activity.getString(R.string.brarevia_offer_tip_earn);
		String tipComplete = activity.getString(R.string.brarevia_offer_complete_action);
		String tipTitle = activity.getString(R.string.brarevia_offer_tip_title);
		String startStr = activity.getString(R.string.brarevia_offer_start);

		JSONObject result = new JSONObject();
		JSONArray list = new JSONArray();

		try {
			// The title tip is sent only when coins are hidden.
			if (!SelfConstant.showCoins) {
				result.putOpt("offerTipTitle", tipTitle);
			}
			result.putOpt("offerCoins", SelfConstant.currencyUnit);
			result.putOpt("offerTip", tip);
			result.putOpt("offerTipFree", tipFree);
			result.putOpt("offerTipEarn", tipEarn);
			result.putOpt("offerTipComplete", tipComplete);
			result.putOpt("model", DeviceInfo.getModel());
			// Combines a fixed prefix with the OS version, e.g. "Android 13".
			result.putOpt("osv", "Android " + DeviceInfo.getOsVersion());
			result.putOpt("lang", AppConfig.lang);
			result.putOpt("reg", LocaleInfo.getRegion());
			result.putOpt("dpi", DeviceInfo.getDpi(AdContextHolder.context));
			result.putOpt("host", AppConfig.host);
			result.putOpt("utype", AppConfig.userType);
			result.putOpt("template_install",0);
			result.putOpt("template_follow",1);
			
			for (SelfAdData adData : offerList) {
				JSONObject obj = new JSONObject(AdSerializer.toJson(adData));
				try {
					if (ImageCache.getInstance().isCached(adData.iconurl)) {
						// Takes the file name after the last "/", or the whole URL when there is
						// none, and looks it up by its hash in the image cache dir.
						int index = adData.iconurl.lastIndexOf("/") == -1 ? 0 : adData.iconurl.lastIndexOf("/")+1;
						String filename = adData.iconurl.substring(index);
						obj.putOpt("icon", "file:///" + AppConfig.imageCacheDir + FileNameHasher.hash(filename));
					} else if (!TextUtils.isEmpty(adData.iconurl)) {
						obj.putOpt("icon", adData.iconurl);
					} else {
						obj.putOpt("icon", "file:///android_res/drawable/brarevia_placeholder.png");
					}
					// With coins shown, the raw coin count and exchange rate are sent separately;
					// otherwise the field holds the start label text.
					if (SelfConstant.showCoins) {
						obj.putOpt("coins", adData.coins);
						obj.putOpt("exchange", SelfConstant.exchange);
					} else {
						obj.putOpt("coins", startStr);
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
	
	
	/**
	 * Returns an empty object when no offer has been selected; otherwise it marks the detail page
	 * as showing before building the data.
	 */
	public JSONObject getTaskDetailData() {

		JSONObject result = new JSONObject();

		if(selectedOffer != null){
			try {
				showingTaskDetail=true;
				selectedOffer.res = selectedOffer.icon;
				String tipEarn = activity.getString(R.string.brarevia_offer_tip_earn);
				String tipCompleted = activity.getString(R.string.brarevia_offer_next);

				result.putOpt("showTaskTitle", 0);
				if (SelfConstant.showCoins) {
					// The cast drops any fraction of coins times exchange, e.g. a product of 7.5
					// is shown as 7.
					result.putOpt("offerTipEarn", tipEarn + " " + (int)(selectedOffer.coins * SelfConstant.exchange));
					result.putOpt("offerCoins", SelfConstant.currencyUnit);
				} else {
					result.putOpt("offerTipEarn", tipCompleted);
					result.putOpt("offerCoins", "");
				}

				if (ImageCache.getInstance().isCached(selectedOffer.iconurl)) {
					int index = (selectedOffer.iconurl.lastIndexOf("/")==-1)?0:(selectedOffer.iconurl.lastIndexOf("/")+1);
					String filename = selectedOffer.iconurl.substring(index);
					result.putOpt("icon", "file://" + AppConfig.imageCacheDir + FileNameHasher.hash(filename));
				} else if (!TextUtils.isEmpty(selectedOffer.iconurl)) {
					result.putOpt("icon", selectedOffer.iconurl);
				} else {
					result.putOpt("icon", "file:///android_res/drawable/brarevia_placeholder.png");
				}
				// Each text field prefers the offer-specific value and falls back to the generic
				// one when it is empty.
				if(!TextUtils.isEmpty(selectedOffer.offer_ldesc)){
					result.putOpt("ldesc", selectedOffer.offer_ldesc);
				}else{
					result.putOpt("ldesc", selectedOffer.ldesc);
				}

				if(!TextUtils.isEmpty(selectedOffer.offer_sdesc)){
					result.putOpt("sdesc", selectedOffer.offer_sdesc);
				}else{
					result.putOpt("sdesc", selectedOffer.sdesc);
				}
				if(!TextUtils.isEmpty(selectedOffer.offer_title)){
					result.putOpt("title", selectedOffer.offer_title);
				}else{
					result.putOpt("title", selectedOffer.title);
				}
			} catch (JSONException e) {
				Logger.error(e);
				// A JSON error returns the partial result and skips the show event, though
				// showingTaskDetail is already true.
				return result;
			}
			
			try {
				Logger.debug("adboost", "offer", null, "show==>" + selectedOffer.pkgname);
				if (SelfConstant.hasDataAgent) {
					EventUtils.event("offer", null, "show", selectedOffer);
				}
			} catch (Exception e) {
				Logger.error(e);
			}
		}
		
		return result;
	}
	
	
	/**
	 * Selects and launches the offer directly, without showing the detail page.
	 */
	public void gotoMarketByOffer(int index){
		if(offerList != null && offerList.size()>index){
			selectedOffer = offerList.get(index);
			selectedOffer.res = selectedOffer.icon;
			gotoFollow();
		}
	}
	
	/**
	 * Only selects and loads the page; showingTaskDetail turns true when getTaskDetailData runs
	 * for this selection.
	 */
	public void gotoTaskDetial(int index){
		if(offerList != null && offerList.size()>index){
			selectedOffer = offerList.get(index);
			webView.loadUrl(getOfferPageUrl("taskdetail.htm"));
		}
	}
	
	public void gotoFollow(){
		if(selectedOffer != null){
			selectedOffer.res = selectedOffer.icon;
			try {
				// The launch and the click event share one try, so a failed launch also skips the
				// event.
				ActionUtils.gotoAction(activity, selectedOffer, "offer");
				Logger.debug("adboost", "offer", null, "click==>" + selectedOffer.pkgname);
				if (SelfConstant.hasDataAgent) {
					EventUtils.event(getPlacementId(), null, "click", selectedOffer);
				}
			} catch (Exception e) {
				Logger.error(e);
			}
		}
	}
	
	/**
	 * Returns to the wall and clears the detail flag so back handling matches the page shown.
	 */
	public void gotoOffer(){
		showingTaskDetail=false;
		webView.loadUrl(getOfferPageUrl("offerwall.htm"));
	}
}
