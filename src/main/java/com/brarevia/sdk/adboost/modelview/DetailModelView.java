/*
 * Runs a single-offer detail page in a WebView loaded from the unzipped template directory.
 * onCreate reads the unique id and task type from the launching Intent, loads the page, points the
 * shared QueryHolder query at the "OfferBridge" table with DetailModule, and broadcasts a
 * displayed action; onDestroy broadcasts the matching dismissed action and logs a close event.
 * getTaskDetailData fills taskData on first use and turns it into JSON, and gotoFollow launches
 * the action for that same taskData. adTaskType is static, so the last Intent read sets it for
 * every instance.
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
import com.brarevia.sdk.adboost.module.DetailModule;
import com.brarevia.sdk.adboost.utils.ActionUtils;
import com.brarevia.sdk.adboost.utils.EventUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ImageCache;
import unnamed.FileNameHasher;
import unnamed.QueryHolder;
import unnamed.Logger;
import unnamed.AdContextHolder;
import unnamed.RecordQuery;

public class DetailModelView extends WebviewModelView{

	public Activity activity;
	public static int adTaskType = 0;
	public String uniqueId;
	public SelfAdData taskData;
	
	/**
	 * Points at taskdetail.htm inside SelfConstant.upZipTemplatePath, so the template must already
	 * be unpacked there when onCreate loads it.
	 */
	public final String getDetailPageUrl() {
		return "file:///" + SelfConstant.upZipTemplatePath + File.separator + "taskdetail.htm";
	}

	/**
	 * Guards against a null Activity and against finishing one that is already finishing.
	 */
	public void finish() {
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * Always true: this page has no inner navigation to step back through.
	 */
	@Override
	public boolean onBackPressed() {
		return true;
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		super.onCreate(activity, savedInstanceState);
		this.activity = activity;
		// A missing "unique_id" extra leaves uniqueId null, and the broadcast actions then end in
		// "null"; a missing "ad_task_type" resets the static adTaskType to 0.
		if(activity!=null && activity.getIntent()!=null) {
			Intent intent = activity.getIntent();
			uniqueId = intent.getStringExtra("unique_id");
			adTaskType = intent.getIntExtra("ad_task_type", 0);
		}
		
		try {
			webView.loadUrl(getDetailPageUrl());
			// Clearing first drops any table and entities left on the shared query by another
			// screen before this one sets its own.
			QueryHolder.get().clear();
			RecordQuery query = QueryHolder.get();
			query.fromTable("OfferBridge");
			query.withEntities(DetailModule.class);

			if (activity != null) {
				String pkg = activity.getPackageName();
				// The action carries the instance id, e.g. package "a.b" and id "7" give
				// "a.b.offer.displayed:7", so a receiver can match one screen.
				activity.sendBroadcast(new Intent(pkg + ".offer.displayed:" + uniqueId));
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	@Override
	public void onDestroy() {
		try {
			String pkg = AdContextHolder.context.getPackageName();
			// Mirrors the displayed action from onCreate with the same uniqueId.
			Intent intent = new Intent(pkg + ".offer.dismissed:" + uniqueId);
			AdContextHolder.context.sendBroadcast(intent);
		} catch (Exception e) {
			Logger.error(e);
		}
		try {
			// If getTaskDetailData never found a task, taskData is null here; the exception is
			// caught and no close event is sent.
			Logger.debug("adboost", "offer", null, "close==>" + taskData.pkgname);
			if (SelfConstant.hasDataAgent) {
				EventUtils.event("offer", null, "close", taskData);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}
	
	@Override
	public String getPlacementId() {
		return "offer";
	}
	
	
	/**
	 * Loads taskData from DataAdapter.getTask(adTaskType) only while it is still null, so later
	 * calls reuse the first task found; with no task the result is an empty object and no show
	 * event is logged.
	 */
	public JSONObject getTaskDetailData() {

		JSONObject result = new JSONObject();
		
		if(taskData == null){
			SelfAdData task = DataAdapter.getTask(adTaskType);
			if(task != null){
				taskData = task;
			}
		}
		
		if(taskData != null){
			try {
				taskData.res = taskData.icon;
				String tipEarn = activity.getString(R.string.brarevia_offer_tip_earn);
				String nonMoneyDesc = activity.getString(R.string.brarevia_offer_next);

				// This page sends 1 here, while OfferModelView sends 0 to the same template.
				result.putOpt("showTaskTitle", 1);
				if (SelfConstant.showCoins) {
					// The cast drops any fraction of coins times exchange, e.g. a product of 7.5
					// is shown as 7.
					result.putOpt("offerTipEarn", tipEarn + " " + (int)(taskData.coins * SelfConstant.exchange));
					result.putOpt("offerCoins", SelfConstant.currencyUnit);
				} else {
					result.putOpt("offerTipEarn", nonMoneyDesc);
					result.putOpt("offerCoins", "");
				}

				if (ImageCache.getInstance().isCached(taskData.iconurl)) {
					int index = taskData.iconurl.lastIndexOf("/") == -1 ? 0 : taskData.iconurl.lastIndexOf("/")+1;
					String filename = taskData.iconurl.substring(index);
					result.putOpt("icon", "file://" + AppConfig.imageCacheDir + FileNameHasher.hash(filename));
				} else if (!TextUtils.isEmpty(taskData.iconurl)) {
					result.putOpt("icon", taskData.iconurl);
				} else {
					result.putOpt("icon", "file:///android_res/drawable/brarevia_placeholder.png");
				}
				// Each text field prefers the offer-specific value and falls back to the generic
				// one when it is empty.
				if(!TextUtils.isEmpty(taskData.offer_ldesc)){
					result.putOpt("ldesc", taskData.offer_ldesc);
				}else{
					result.putOpt("ldesc", taskData.ldesc);
				}
				
				if(!TextUtils.isEmpty(taskData.offer_sdesc)){
					result.putOpt("sdesc", taskData.offer_sdesc);
				}else{
					result.putOpt("sdesc", taskData.sdesc);
				}
				if(!TextUtils.isEmpty(taskData.offer_title)){
					result.putOpt("title", taskData.offer_title);
				}else{
					result.putOpt("title", taskData.title);
				}
				
			} catch (JSONException e) {
				Logger.error(e);
				// A JSON error returns the partly filled object and skips the show event.
				return result;
			}
			
			try {
				Logger.debug("adboost", "offer", null, "show==>" + taskData.pkgname);
				if (SelfConstant.hasDataAgent) {
					EventUtils.event("offer", null, "show", taskData);
				}
			} catch (Exception e) {
				Logger.error(e);
			}
			
		}
		
		return result;
	}
	
	/**
	 * Does nothing until getTaskDetailData has set taskData.
	 */
	public void gotoFollow(){

		if(taskData != null){
			taskData.res = taskData.icon;
			// start time in seconds
			taskData.taskStartTime = System.currentTimeMillis() / 1000L;
			// The start time is stamped before the action is launched, and the click event is
			// logged only after it.
			ActionUtils.gotoAction(activity, taskData, "offer");
			try {
				if (SelfConstant.hasDataAgent) {
					EventUtils.event(getPlacementId(), null, "click", taskData);
				}
			} catch (Exception e) {
				Logger.error(e);
			}
		}
	}
}
