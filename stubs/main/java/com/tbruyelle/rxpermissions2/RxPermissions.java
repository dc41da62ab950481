// Stand-in for RxPermissions: isGranted is read from the app's real permission state; request asks
// the system for the permissions that are not granted yet, through a headless fragment, and emits
// true only when all of them are granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        // Unlike RxPermissions, which asks only when the Observable is subscribed to, this asks at
        // once. The PublishSubject replays nothing, so a subscriber must be added before the
        // answer comes, and a second request made before then replaces pending and leaves the
        // first unanswered.
        PublishSubject<Boolean> result = PublishSubject.create();
        fragment.pending = result;
        fragment.requestPermissions(missing.toArray(new String[0]), 42);
        return result;
    }

    public static class RequestFragment extends Fragment {
        PublishSubject<Boolean> pending;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (pending != null) {
                PublishSubject<Boolean> subject = pending;
                pending = null;
                subject.onNext(granted);
                subject.onComplete();
            }
        }
    }
}
