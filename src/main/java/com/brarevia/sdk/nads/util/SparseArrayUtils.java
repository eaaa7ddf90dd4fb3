/*
 * Key lookup on a SparseArray in which a null array holds no keys.
 */
package com.brarevia.sdk.nads.util;

import android.util.SparseArray;

public final class SparseArrayUtils {
    public static boolean containsKey(SparseArray<?> array, int key) {
        return array != null && array.indexOfKey(key) >= 0;
    }
}
