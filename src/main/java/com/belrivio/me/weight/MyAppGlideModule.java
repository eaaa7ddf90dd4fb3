package com.belrivio.me.weight;

import android.content.Context;

import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

import unnamed.AppGlideModule;
import unnamed.ImageLoader2;
import unnamed.Registry;
import unnamed.StorageLoader;

public class MyAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, ImageLoader2 glide,
                                   Registry registry) {
        // Registers a loader so that a Firebase StorageReference can serve as an image source,
        // read as an InputStream.
        registry.append(StorageReference.class, InputStream.class,
                new StorageLoader.Factory());
    }
}
