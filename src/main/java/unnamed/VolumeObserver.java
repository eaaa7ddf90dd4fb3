/*
 * Watches system settings and reports the music stream volume as a ratio produced by
 * ratioCalculator. register reports the current ratio immediately and then subscribes. onChange
 * re-reads the volume and notifies the listener only when the ratio differs from lastVolume.
 * unregister must be called to stop observing.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public final VolumeRatioCalculator ratioCalculator;
    public final VolumeListener listener;
    public float lastVolume;

    public VolumeObserver(
            Handler handler,
            Context context,
            VolumeRatioCalculator ratioCalculator,
            VolumeListener listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        this.ratioCalculator = ratioCalculator;
        this.listener = listener;
    }

    public void register() {
        // lastVolume is seeded before subscribing, so the first onChange compares against the real
        // state; the listener still receives the initial value.
        lastVolume = readVolumeRatio();
        notifyListener();
        // true also matches descendant URIs, so any Settings.System change triggers onChange; the
        // ratio comparison filters out changes that are not about volume.
        context.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                this
        );
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    public final float readVolumeRatio() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return ratioCalculator.calculateRatio(currentVolume, maxVolume);
    }

    public final boolean isVolumeChanged(float newVolume) {
        // Exact float comparison: any difference in the computed ratio counts as a change.
        return newVolume != lastVolume;
    }

    public final void notifyListener() {
        listener.onVolumeChanged(lastVolume);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Runs on the Handler passed to the constructor, or on a binder thread if that Handler is
        // null.
        float newVolume = readVolumeRatio();
        if (isVolumeChanged(newVolume)) {
            lastVolume = newVolume;
            notifyListener();
        }
    }
}
