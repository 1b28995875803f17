/*
 * Returns the raw bytes of the first signing certificate that the package manager reports for a
 * named installed package, or null when that package is not found.
 */
package com.cmic.sso.sdk.d;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class v {

    public static byte[] a(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;

        try {
            pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        // Only signatures[0] is taken, so any further signers are ignored.
        if (pi.packageName.equals(packageName)) {
            return pi.signatures[0].toByteArray();
        }

        return null;
    }

}
