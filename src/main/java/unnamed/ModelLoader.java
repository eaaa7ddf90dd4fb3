package unnamed;

import android.content.Context;

/**
 * Stand-in for the loader of the native hair-segmentation model, which is absent. HairProcessor
 * finds the hair from the pixels and needs no model file, so loading only records that the
 * processor may be used.
 */
public class ModelLoader {
    private static ModelLoader instance;

    public boolean loaded;

    public static synchronized ModelLoader getInstance() {
        if (instance == null) {
            instance = new ModelLoader();
        }
        return instance;
    }

    public void load(Context context) {
        loaded = true;
    }
}
