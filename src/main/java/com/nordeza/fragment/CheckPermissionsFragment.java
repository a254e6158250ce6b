/*
 * Runs a single pass over the camera and storage permissions and gathers those not yet granted. If
 * any of them was refused before, it shows a toast and opens the app's settings page. Otherwise it
 * asks the system for exactly those missing permissions. Later resumes of the same fragment
 * instance skip the check.
 */
package com.nordeza.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the app's dangerous permissions once, when the fragment is first resumed: missing ones
 * are requested with code 123 (the subclasses handle the result), or, once the user has refused
 * them before, the app's settings page is opened.
 */
public abstract class CheckPermissionsFragment extends BaseFragment {
    private static final int PERMISSON_REQUESTCODE = 123;
    private String[] needPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Cleared before the first check runs, so returning from the settings page or from the system
     * dialog does not trigger a second check.
     */
    private boolean isNeedCheck = true;

    @Override
    public void onResume() {
        super.onResume();
        // Below API 23, permissions are granted at install time, so nothing is checked there and
        // the flag stays true.
        if (isNeedCheck && Build.VERSION.SDK_INT >= 23) {
            isNeedCheck = false;
            checkPermissions(needPermissions);
        }
    }

    private void checkPermissions(String... permissions) {
        List<String> denied = new ArrayList<>();
        boolean refusedBefore = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                // The rationale call returns true once the user has denied the permission without
                // choosing never to be asked again. One such permission is enough to send the user
                // to settings for all of them.
                refusedBefore |= shouldShowRequestPermissionRationale(permission);
            }
        }
        if (denied.isEmpty()) {
            return;
        }
        if (refusedBefore) {
            Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
        } else {
            // Only the permissions still missing are requested. For example, with the camera
            // granted, the request holds just the two storage permissions.
            requestPermissions(denied.toArray(new String[0]), PERMISSON_REQUESTCODE);
        }
    }
}
