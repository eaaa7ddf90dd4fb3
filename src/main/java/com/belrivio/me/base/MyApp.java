package com.belrivio.me.base;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * The application. Helpers that have no context of their own reach it through
 * {@code MyApp.Companion.getHolder()}.
 */
public class MyApp extends Application {
    public static final Companion Companion = new Companion();
    private static MyApp holder;

    @Override
    public void onCreate() {
        super.onCreate();
        holder = this;
        FirebaseApp.initializeApp(this);
    }

    public static final class Companion {
        public MyApp getHolder() {
            return holder;
        }
    }
}
