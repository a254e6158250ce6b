/*
 * Checks the camera and storage permissions each time the screen resumes and requests only those
 * not yet granted. The answer comes back in onRequestPermissionsResult. The first denial there
 * shows a dialog leading to the app's system settings page and clears isNeedCheck, so the check
 * loop ends. Subclasses inherit the whole flow through onResume and need no calls of their own.
 */
package com.nordeza;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查运行时权限的 BaseActivity（相机、相册）。
 * Asks for the missing permissions each time the screen comes to the front, until the user has
 * refused once; then it offers the app's settings page.
 */
public abstract class CheckPermissionsActivity extends BaseActivity {
    /**
     * Not final, so a subclass can put a different set here before onResume runs. Each entry is
     * checked on its own.
     */
    protected String[] needPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Lets onRequestPermissionsResult tell this request apart; results with any other code pass
     * through untouched.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    // Set to false after a refusal, so onResume does not ask again in a loop.
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
    }

    /**
     * Example: camera granted, both storage permissions missing; then only the two storage entries
     * are requested. If all are granted, no request is made and no result callback follows.
     */
    private void checkPermissions(String... permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissonList.add(perm);
            }
        }
        if (needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]),
                    PERMISSON_REQUESTCODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denied entry is enough to show the dialog and stop checking. If everything was
        // granted, isNeedCheck stays true, so a permission revoked later is asked for again on the
        // next resume. An empty grantResults array, as for an interrupted request, changes
        // nothing.
        if (requestCode == PERMISSON_REQUESTCODE) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showMissingPermissionDialog();
                    isNeedCheck = false;
                    return;
                }
            }
        }
    }

    private void showMissingPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限（相机、存储）。\n\n请点击\"设置\"-\"权限\"-打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Targets this app's details page through a "package" URI. Because
                        // isNeedCheck is already false, coming back from settings does not trigger
                        // a new request.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setCancelable(false)
                .show();
    }
}
