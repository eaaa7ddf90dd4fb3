// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): asks for runtime permissions and emits
// true when all of them are granted. Granted permissions are read with
// ContextCompat.checkSelfPermission; missing ones are requested through a headless fragment, whose
// onRequestPermissionsResult gives the answer.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final Context context;
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        this.context = fragment.requireContext();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            // With no permissions this stub emits true, whereas RxPermissions throws
            // IllegalArgumentException.
            if (isGranted(permissions)) {
                return Observable.just(true);
            }
            return permissionsFragment().request(permissions);
        });
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RxPermissionsFragment permissionsFragment() {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
