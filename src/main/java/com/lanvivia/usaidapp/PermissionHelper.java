/*
 * Wraps the support-library permission calls for one activity. The has-methods report whether
 * CAMERA or WRITE_EXTERNAL_STORAGE is already granted, and the request methods ask for one
 * permission at a time.
 */
package com.lanvivia.usaidapp;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and requests the camera and storage permissions that a photo capture needs.
 */
public class PermissionHelper {
    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCameraPermission() {
        // Request code 2 is for the camera and 3 for storage; the activity's
        // onRequestPermissionsResult receives this code, so the two answers can be told apart.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 2);
    }

    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
    }
}
