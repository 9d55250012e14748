/*
 * Checks PackageUtils' package and configuration helpers against the app Robolectric runs, whose
 * package is com.dp.zzmj with version 1.0.17 and code 17. An absent package must give false, -1 or
 * the caller's default. The second half changes flags and meta-data in place through the shadow
 * package manager to reach the other branches.
 */
package com.zalmelio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void readsThisPackageFromThePackageManager() {
        assertTrue(PackageUtils.isInstalled(app, "com.dp.zzmj"));
        assertFalse(PackageUtils.isInstalled(app, "com.example.absent"));
        assertEquals("1.0.17", PackageUtils.getVersionName(app));
        assertEquals(17, PackageUtils.getVersionCode(app, "com.dp.zzmj"));
        assertEquals(-1, PackageUtils.getVersionCode(app, "com.example.absent"));
        assertTrue(PackageUtils.hasSelfPermission(app, Manifest.permission.VIBRATE));
        assertFalse(PackageUtils.hasSelfPermission(app, Manifest.permission.CAMERA));
        assertEquals("none", PackageUtils.getMetaData(app, "com.dp.zzmj", "channel", "none"));
        // An empty resource name gives -1, the same value as the absent-package version code.
        assertEquals(-1, PackageUtils.getResourceId(app, "", "string"));

        // This is the package manager's own record, so changes to its flags and meta-data are seen
        // by the next PackageUtils call.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.dp.zzmj").applicationInfo;
        info.flags |= ApplicationInfo.FLAG_SYSTEM;
        // FLAG_SYSTEM alone must not count as debuggable; only adding FLAG_DEBUGGABLE turns the
        // result true.
        assertFalse(PackageUtils.isDebuggable(app));
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(PackageUtils.isDebuggable(app));

        // With a bundle present, a key in it is returned, and a missing key still falls back to
        // the default.
        info.metaData = new Bundle();
        info.metaData.putString("store", "mi");
        assertEquals("mi", PackageUtils.getMetaData(app, "com.dp.zzmj", "store", "none"));
        assertEquals("none", PackageUtils.getMetaData(app, "com.dp.zzmj", "channel", "none"));
    }

    @Test
    public void launchAppStartsAnInstalledPackagesLauncher() {
        // The installed package starts com.game.app.GameActivity; an absent package gives false.
        assertTrue(PackageUtils.launchApp(app, "com.dp.zzmj"));
        assertEquals("com.game.app.GameActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PackageUtils.launchApp(app, "com.example.absent"));
    }

    @Test
    @Config(qualifiers = "land")
    public void isLandscapeFollowsTheConfiguration() {
        // The land qualifier starts the test in landscape. setQualifiers then switches the
        // configuration mid-test, and isLandscape must follow it.
        assertTrue(PackageUtils.isLandscape(app));
        RuntimeEnvironment.setQualifiers("port");
        assertFalse(PackageUtils.isLandscape(app));
    }
}
