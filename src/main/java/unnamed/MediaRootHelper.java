/*
 * Adapts the platform MediaBrowserService to a RootProvider. RootService forwards root and
 * children requests to the provider, turning its RootInfo into a BrowserRoot and wrapping each
 * Result in a ResultSender that rebuilds the provider's Parcels into MediaItems. The static
 * helpers hand the service out as Object and cast it back for onCreate and onBind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.List;

public class MediaRootHelper {

    public interface RootProvider {
        RootInfo onGetRoot(String clientPackageName, int clientUid, Bundle rootHints);
        void onLoadChildren(String mediaId, ResultSender<List<Parcel>> result);
    }

    public static class ResultSender<T> {
        public MediaBrowserService.Result result;

        public ResultSender(MediaBrowserService.Result result) {
            this.result = result;
        }

        public void sendResult(T result) {
            // A list is read as a list of Parcels and converted item by item; a single Parcel
            // becomes one MediaItem; anything else, including null, sends null.
            if (result instanceof List) {
                this.result.sendResult(convertToItems((List) result));
            } else if (result instanceof Parcel) {
                Parcel parcel = (Parcel) result;
                // Reading must begin at position 0, since writing leaves the position past the
                // data; the parcel is recycled afterwards, so the caller must not reuse it.
                parcel.setDataPosition(0);
                this.result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                parcel.recycle();
            } else {
                this.result.sendResult(null);
            }
        }

        public List<MediaBrowser.MediaItem> convertToItems(List<Parcel> parcels) {
            // A null list gives null, which sendResult passes on as a null result.
            if (parcels == null) {
                return null;
            }
            List<MediaBrowser.MediaItem> items = new ArrayList<MediaBrowser.MediaItem>();
            for (Parcel parcel : parcels) {
                parcel.setDataPosition(0);
                items.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                parcel.recycle();
            }
            return items;
        }
    }

    public static class RootService extends MediaBrowserService {
        public final RootProvider provider;

        public RootService(Context context, RootProvider provider) {
            attachBaseContext(context);
            this.provider = provider;
        }

        @Override
        public void onLoadChildren(String mediaId, Result<List<MediaBrowser.MediaItem>> result) {
            provider.onLoadChildren(mediaId, new ResultSender<>(result));
        }

        @Override
        public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
            // The class loader is set before the copy so the hints' contents can be read; the
            // provider gets a copy, so changing its entries leaves the caller's bundle as it was.
            MediaSessionCompat.ensureClassLoader(rootHints);
            Bundle copiedHints = rootHints != null ? new Bundle(rootHints) : null;
            RootInfo rootInfo = provider.onGetRoot(clientPackageName, clientUid, copiedHints);
            // A null RootInfo returns null, which refuses the client's connection.
            return rootInfo != null ? new BrowserRoot(rootInfo.rootId, rootInfo.extras) : null;
        }
    }

    public static Object createBrowserService(Context context, RootProvider callback) {
        return new RootService(context, callback);
    }

    public static IBinder bindService(Object service, Intent intent) {
        return ((MediaBrowserService) service).onBind(intent);
    }

    public static void createService(Object service) {
        ((MediaBrowserService) service).onCreate();
    }

    public static class RootInfo {
        public String rootId;
        public Bundle extras;
    }
}
