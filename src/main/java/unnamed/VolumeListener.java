package unnamed;

/** Told the volume (0 to 1) when it changes. */
public interface VolumeListener {
    void onVolumeChanged(float volume);
}
