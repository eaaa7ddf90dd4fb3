package unnamed;

import com.brarevia.sdk.adboost.modelview.WebviewModelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds bridge modules to a house page's WebView under one JavaScript name: fromTable names the
 * bridge, withEntities adds one module of each class, clear takes the bridge off.
 */
public final class JsBridgeQuery implements RecordQuery {
    public final WebviewModelView view;
    public String bridgeName;
    public final List<Entity> modules = new ArrayList<>();

    public JsBridgeQuery(WebviewModelView view) {
        this.view = view;
    }

    @SafeVarargs
    @Override
    public final RecordQuery withEntities(Class<? extends Entity>... entities) {
        for (Class<? extends Entity> entity : entities) {
            try {
                Entity module = entity.getConstructor(WebviewModelView.class).newInstance(view);
                modules.add(module);
                view.webView.addJavascriptInterface(module, bridgeName);
            } catch (Exception e) {
                Logger.error("bridge " + entity.getName(), e);
            }
        }
        return this;
    }

    @Override
    public RecordQuery fromTable(String tableName) {
        bridgeName = tableName;
        return this;
    }

    @Override
    public void clear() {
        if (bridgeName != null) {
            view.webView.removeJavascriptInterface(bridgeName);
        }
        modules.clear();
        bridgeName = null;
    }
}
