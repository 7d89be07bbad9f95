/*
 * Application object holding app-wide state: itself in a static set by onCreate, so getInstance
 * and getContext work only after the platform has created it. It also holds a WeChat API handle
 * built on first use, a name-keyed table of activities to close later, and the use property and
 * vehicle type that the check screens select.
 */
package com.garvivel.cyzk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 全局 Application: 全局上下文, 微信接口, 按名字记录可统一关闭的页面, 当前选中的使用性质与车辆类型
 */
public class AppGlobals extends Application {

    private static AppGlobals instance;
    /**
     * Weak references let a recorded activity still be garbage collected. A second add under the
     * same name replaces the first, so only the latest activity under a name can be closed.
     */
    private static Map<String, WeakReference<Activity>> destoryMap = new HashMap<>();
    private IWXAPI api;
    private String useProperty;
    private String vehicleType;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppGlobals getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /** 微信分享接口, 第一次使用时创建 */
    public IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
        }
        return api;
    }

    /** 记录页面, destoryActivity 按同一名字关闭它 */
    public static void addDestoryActivity(Activity activity, String activityName) {
        destoryMap.put(activityName, new WeakReference<>(activity));
    }

    /** 关闭记录在该名字下的页面 */
    public static void destoryActivity(String activityName) {
        // remove drops the entry even when the activity is already gone, so each add closes at
        // most once.
        WeakReference<Activity> ref = destoryMap.remove(activityName);
        Activity activity = ref != null ? ref.get() : null;
        if (activity != null) {
            activity.finish();
        }
    }

    public String getUseProperty() {
        return useProperty;
    }

    public void setUseProperty(String useProperty) {
        this.useProperty = useProperty;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
