/*
 * Builds file locations under the app's private storage: a cache root from getDir("AutoCache"),
 * HTML page, cache and resource paths beneath it, and icon and APK files in the files directory.
 * Apart from getDir, which creates the root if missing, and isDirExist, the methods only join
 * strings.
 */
package com.garvivel.cyzk.util;

import android.content.Context;

import java.io.File;

public class SDcardUtil {

    public static File getRootFolder(Context context){
        File root_folder = context.getDir("AutoCache", Context.MODE_PRIVATE);
        return root_folder;
    }

    public static String getRootPath(Context context){
        return getRootFolder(context).getPath();
    }

    /**
     * accountID "42" gives <filesDir>/icon_42.jpeg; a null id becomes the literal text "null" in
     * the name.
     */
    public static String getPersonIconPath(Context context,String accountID) {
        String path = context.getFilesDir().getPath() + "/" + getPersionIconName(accountID);
        return path;
    }
    public static String getPersionIconName(String accountId){
        return "icon_" + accountId + ".jpeg";
    }

    /**
     * The argument is joined as a path relative to <root>/html/app/pages, so "a/b.html" maps to
     * <root>/html/app/pages/a/b.html; nothing checks that it exists.
     */
    public static String getNetPagePath(Context context, String relativePath){
        String path = getRootPath(context) + "/html/app/pages" + "/" + relativePath;
        return path;
    }

    public static String getNetPageCachePath(Context context){
        String path = getRootPath(context)  + "/html-cache";
        return path;
    }
    public static String getHtmlReourcesRootPath(Context context){
        String path = getRootPath(context)  + "/html";
        return path;
    }

    public static File getNetPageFile(Context context, String fullPath){
        return new File(getNetPagePath(context, fullPath));
    }

    public static String getNetPageUri(Context context, String fullPath){
        LogUtils.e("sdcard util", "html URI: file://" + getNetPageFile(context, fullPath).getAbsolutePath());
        return "file://" + getNetPageFile(context, fullPath).getAbsolutePath();
    }


    public static File getAPKFile(Context context, String version) {
        String fileName = getAPKName(version);
        return new File(context.getFilesDir(), fileName);
    }

    public static String getAPKName(String version){
        return  "RMD_" + version + ".apk";
    }

    /**
     * Both null and a path naming a regular file give false.
     */
    public static boolean isDirExist(String dirPath){
        if (dirPath == null)
            return false;
        File dir = new File(dirPath);
        if(dir.exists() && dir.isDirectory())
            return true;
        return false;
    }

}
