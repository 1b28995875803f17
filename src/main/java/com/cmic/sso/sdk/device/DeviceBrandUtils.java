/*
 * Maps the device's Build.BRAND, compared ignoring case, to a small Brand enum and then to an
 * integer code.
 */
package com.cmic.sso.sdk.device;

public class DeviceBrandUtils {

    public enum Brand {
        UNKNOWN, SAMSUNG, HUAWEI
    }

    public static Brand detectBrand() {
        Brand b;
        String brand = android.os.Build.BRAND;
        if (brand.equalsIgnoreCase("samsung")) {
            b = Brand.SAMSUNG;
        } else if (brand.equalsIgnoreCase("Huawei")) {
            b = Brand.HUAWEI;
        } else {
            b = Brand.UNKNOWN;
        }

        return b;
    }

    public static String getBrand(){
        return android.os.Build.BRAND;
    }

    public static int getBrandCode(){
        return brandCodeOf(detectBrand());
    }

    public static int brandCodeOf(Brand brand){
        // UNKNOWN has no case, so it keeps this initial -1, while HUAWEI maps to 0 and SAMSUNG to
        // 1.
        int brandCode = -1;
        switch (brand){
            case HUAWEI:
                brandCode = 0;
                break;
            case SAMSUNG:
                brandCode = 1;
                break;
        }
        return brandCode;
    }
}
