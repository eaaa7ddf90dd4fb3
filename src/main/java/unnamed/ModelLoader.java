package unnamed;

import android.content.Context;

/**
 * Stand-in for the loader of the native hair-segmentation model, which is absent. HairProcessor
 * finds the hair from the pixels and needs no model file, so loading has nothing to do.
 */
public class ModelLoader {
    private static ModelLoader instance;

    public static synchronized ModelLoader getInstance() {
        if (instance == null) {
            instance = new ModelLoader();
        }
        return instance;
    }

    public void load(Context context) {
    }
}
