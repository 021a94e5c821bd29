package com.app.jnga;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.Phone;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo pi = pm.getPackageInfo("com.app.jnga", PackageManager.GET_SIGNATURES);
        System.out.println("SIG " + java.util.Arrays.toString(pi.signatures) + " src " + pi.applicationInfo.sourceDir + " pub " + pi.applicationInfo.publicSourceDir);
        PackageInfo res = pm.getPackageArchiveInfo(System.getProperty("user.dir") + "/../../tmp/t-i7/res-apk/res.apk", 0);
        System.out.println("RES0 " + res + (res == null ? "" : res.packageName));
        res = pm.getPackageArchiveInfo("/tmp/t-i7/res-apk/res.apk", 0);
        System.out.println("RES0b " + res + (res == null ? "" : res.packageName));
        res = pm.getPackageArchiveInfo("/tmp/t-i7/res-apk/res.apk", PackageManager.GET_SIGNATURES);
        System.out.println("RES1 " + res + (res == null ? "" : res.packageName + java.util.Arrays.toString(res.signatures)));
        res = pm.getPackageArchiveInfo("/tmp/i7-signed.apk", PackageManager.GET_SIGNATURES);
        System.out.println("RES2 " + res + (res == null ? "" : res.packageName + java.util.Arrays.toString(res.signatures)));
        res = pm.getPackageArchiveInfo("/tmp/i7-plain.apk", 0);
        System.out.println("RES3 " + res + (res == null ? "" : res.packageName + java.util.Arrays.toString(res.signatures)));
        res = pm.getPackageArchiveInfo("/tmp/i7-signed.apk", 0);
        System.out.println("RES4 " + res + (res == null ? "" : res.packageName + java.util.Arrays.toString(res.signatures)));
        if (true) return;
        Phone phone = Phone.start(false);
        System.out.println("DIALOGS " + ShadowDialog.getShownDialogs());
        java.lang.reflect.Field f = Phone.class.getDeclaredField("stack"); f.setAccessible(true);
        for (Object c : (java.util.List<?>) f.get(phone)) System.out.println("STACK " + ((org.robolectric.android.controller.ActivityController<?>) c).get());
        phone.choose("确定");
        System.out.println("DIALOGS " + ShadowDialog.getShownDialogs() + " " + phone.toast());
    }
}
