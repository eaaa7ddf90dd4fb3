/*
 * Chooses a model view from the "model" extra, then forwards onCreate, onResume, state saving,
 * back presses and onDestroy to it, using its web view as the whole screen.
 */
package com.brarevia.sdk.adboost;

import android.app.Activity;
import android.os.Bundle;

import com.brarevia.sdk.adboost.modelview.BaseModelView;
import com.brarevia.sdk.adboost.modelview.DetailModelView;
import com.brarevia.sdk.adboost.modelview.MoreModelView;
import com.brarevia.sdk.adboost.modelview.OfferModelView;
import com.brarevia.sdk.adboost.modelview.WebviewModelView;

/**
 * Hosts one house page: extra "model" is "offer" (offer wall), "more" (more apps) or "detail"
 * (task detail).
 */
public class SelfAdActivity extends Activity {
    public BaseModelView modelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String model = getIntent().getStringExtra("model");
        if ("more".equals(model)) {
            modelView = new MoreModelView();
        } else if ("detail".equals(model)) {
            modelView = new DetailModelView();
        } else {
            modelView = new OfferModelView();
        }
        modelView.onCreate(this, savedInstanceState);
        // Every choice is cast to WebviewModelView, whose webView becomes the content once the
        // model view's onCreate has run.
        setContentView(((WebviewModelView) modelView).webView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        modelView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        modelView.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // The activity closes on back only when the model view returns true; false keeps it open.
        if (modelView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        modelView.onDestroy();
        super.onDestroy();
    }
}
