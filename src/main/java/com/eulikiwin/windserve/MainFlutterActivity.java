package com.eulikiwin.windserve;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.onekey.FlutterHelper;
import app.onekey.UiUtils;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * The start: joins one FlutterHelper to the engine's channel, and detaches it when destroyed.
 */
public class MainFlutterActivity extends FlutterActivity {
    public static final int REQUEST_STORAGE = 1;
    public FlutterHelper flutterHelper;

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        UiUtils.context = getApplicationContext();
        // Built here, on the main thread, since the helper makes a Handler.
        flutterHelper = new FlutterHelper();
        flutterHelper.attach(flutterEngine, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        flutterHelper.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        flutterHelper.detach();
        super.onDestroy();
    }

    /**
     * Asks for the storage permission, which finding the app's file in Downloads needs.
     */
    public void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("需要存储权限")
                .setMessage("未找到安装包，请允许读取存储后重试")
                .setPositiveButton("允许", (dialog, which) -> requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE))
                .setNegativeButton("取消", null)
                .show();
    }
}
