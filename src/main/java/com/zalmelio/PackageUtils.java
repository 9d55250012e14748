/*
 * Static helpers that look up installation, signing, version, permission, metadata and resource
 * details of a package through PackageManager. Most lookups go through getPackageInfo, which
 * returns null for a null context, an empty package name, a missing manager or an unknown package.
 * Each caller maps that null to its own fallback, such as false, -1, null or a default value.
 * Methods that act on the app itself pass context.getPackageName() into the general versions.
 */
package com.zalmelio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;

/**
 * 通过包名获取应用程序的信息
 */
public class PackageUtils {

    /**
     * 判断某个包名的app是否已安装
     *
     * @param context 当前应用的application context
     * @param pkg     要检查的包名
     * @return true表示已安装，false表示未安装
     */
    public static boolean isInstalled(Context context, String pkg) {
        // GET_UNINSTALLED_PACKAGES also matches packages that were removed but kept their data, so
        // this can report true for such an app.
        return getApplicationInfo(context, pkg, PackageManager.GET_UNINSTALLED_PACKAGES) != null;
    }

    public static String getSignatureHash(Context context, String pkg) {
        String result = null;

        try {
            if (context != null && !TextUtils.isEmpty(pkg)) {

                Signature[] signatures = getSignatures(context, pkg);
                if (signatures != null && signatures.length > 0) {
                    // Only the first signature is hashed, so any further signers do not change the
                    // result.
                    Signature signature = signatures[0];
                    MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    digest.update(signature.toByteArray());
                    // Base64.DEFAULT wraps long output and ends it with a newline, so a stored
                    // hash compared with this value must have the same form. Any failure,
                    // including an unknown digest algorithm, is caught and leaves the result null.
                    result = Base64.encodeToString(digest.digest(), Base64.DEFAULT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static PackageManager getPackageManager(Context context) {
        return null == context ? null : context.getPackageManager();
    }

    public static Signature[] getSelfSignatures(Context context) {
        return null == context ? null : PackageUtils.getSignatures(context, context.getPackageName());
    }

    public static boolean hasSelfPermission(Context context, String permission) {
        // A null context throws NullPointerException here, unlike in most helpers in this class,
        // because getPackageName is called before any check.
        return PackageUtils.hasPermission(context, context.getPackageName(), permission);
    }

    public static boolean isDebuggable(Context context) {
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // Reads the manifest's debuggable flag; any lookup failure is treated as not
            // debuggable.
            return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getSelfSignaturesString(Context context) {
        // Returns the app's own version code as decimal text, for example "-1" when its package
        // info can't be read.
        return String.valueOf(PackageUtils.getVersionCode(context, context.getPackageName()));
    }

    public static String getVersionName(Context context) {
        if (null == context) {
            return null;
        }
        PackageInfo packageInfo = PackageUtils.getPackageInfo(context, context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
        // versionName can itself be null when the manifest omits it; only a missing PackageInfo
        // gets the fallback string.
        return null == packageInfo ? StringDecoder.decode(new byte[]{},new byte[]{}) : packageInfo.versionName;
    }

    public static Signature[] getSignatures(Context context, String pkg) {
        PackageInfo packageInfo = PackageUtils.getPackageInfo(context, pkg, PackageManager.GET_SIGNATURES);
        return null != packageInfo ? packageInfo.signatures : null;
    }

    public static int getVersionCode(Context context, String pkg) {
        PackageInfo packageInfo = PackageUtils.getPackageInfo(context, pkg, PackageManager.GET_UNINSTALLED_PACKAGES);
        // -1 marks a package whose info couldn't be read.
        return null != packageInfo ? packageInfo.versionCode : -1;
    }

    public static boolean isLandscape(Context context) {
        return null != context && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean launchApp(Context context, String pkg) {
        // A null context also returns false here, since isInstalled reports false for it.
        if (!PackageUtils.isInstalled(context, pkg)) {
            return false;
        } else {
            PackageManager packageManager = context.getPackageManager();
            if (null != packageManager) {
                // Null when the package has no launchable main activity, in which case the method
                // returns false below.
                Intent intent = packageManager.getLaunchIntentForPackage(pkg);
                if (null != intent) {
                    context.startActivity(intent);
                    return true;
                }
            }

            return false;
        }
    }

    public static ApplicationInfo getApplicationInfo(Context context, String pkg, int flag) {
        PackageInfo packageInfo = PackageUtils.getPackageInfo(context, pkg, flag);
        return null == packageInfo ? null : packageInfo.applicationInfo;
    }

    public static PackageInfo getPackageInfo(Context context, String pkg, int flag) {
        if (null != context && !TextUtils.isEmpty(pkg)) {
            try {
                PackageManager manager = PackageUtils.getPackageManager(context);
                if (null != manager) {
                    // NameNotFoundException for an unknown package is printed and turned into the
                    // null return below; other exceptions propagate to the caller.
                    return manager.getPackageInfo(pkg, flag);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            return null;
        } else {
            return null;
        }
    }

    public static String getMetaData(Context context, String pkg, String key, String defaultValue) {
        ApplicationInfo appInfo = getApplicationInfo(context, pkg,
                PackageManager.GET_META_DATA);
        Bundle meta = appInfo != null ? appInfo.metaData : null;
        // The value is read as an Object and passed through String.valueOf, so a numeric meta-data
        // value 5 comes back as "5". A missing key, a null value or an empty key yields
        // defaultValue.
        return meta != null && !TextUtils.isEmpty(key) && meta.get(key) != null ? String
                .valueOf(meta.get(key)) : defaultValue;
    }

    public static int getResourceId(Context context, String name, String type, String pkg) {
        int id = -1;

        try {
            // -1 signals bad input or a failed lookup, while getIdentifier returns 0 when the name
            // isn't found, so callers must treat both values as not found.
            if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(type) || TextUtils.isEmpty(pkg)) {
                return id;
            }

            PackageManager pm = PackageUtils.getPackageManager(context);
            if (pm != null) {
                // Throws NameNotFoundException for an unknown package; the catch below handles it
                // and leaves id at -1.
                Resources resources = pm.getResourcesForApplication(pkg);
                if (resources != null) {
                    id = resources.getIdentifier(name, type, pkg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    public static int getResourceId(Context context, String name, String type) {
        return null == context ? -1 : PackageUtils.getResourceId(context, name, type, context.getPackageName());
    }

    public static boolean hasPermission(Context context, String pkg, String permission)
    {
        PackageInfo packageInfo = PackageUtils.getPackageInfo(context, pkg, PackageManager.GET_PERMISSIONS);
        boolean result = false;

        if(null != packageInfo && !TextUtils.isEmpty(permission))
        {
            // Scans the permissions the manifest requests, not those currently granted, and
            // matches by exact string equality. A null package info, an empty permission or an
            // empty request list all give false.
            String[] permissions = packageInfo.requestedPermissions;
            if(null != permissions && permissions.length > 0)
            {
                for (int i = 0; i < permissions.length; ++i) {
                    if (permission.equals(permissions[i])) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }
}
