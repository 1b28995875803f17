// Stand-in for the operator one-tap sign-in SDK (vendor-distributed, not served by any registry):
// the SDK's operator matcher under its shrunk name: c/b/a tell whether an MCC+MNC belongs to
// China Mobile, China Telecom or China Unicom, with the codes the SDK's own TelephonyUtils (z)
// lists.
package com.cmic.sso.sdk.d;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class h_2 {
    private static final List<String> MOBILE = Arrays.asList("46000", "46002", "46004", "46007");
    private static final List<String> UNICOM = Arrays.asList("46001", "46006", "46009");
    private static final List<String> TELECOM = Arrays.asList("46003", "46005", "46011");

    public h_2(Context context) {
    }

    public boolean c(String mccMnc) {
        return MOBILE.contains(mccMnc);
    }

    public boolean b(String mccMnc) {
        return TELECOM.contains(mccMnc);
    }

    public boolean a(String mccMnc) {
        return UNICOM.contains(mccMnc);
    }
}
