package com.briraria.masnoon_duain;

/**
 * Static settings read by the activities; app_package_id is appended to the catalog query in
 * more_apps.
 */
public class config {

    public static String app_package_id="com.briraria.masnoon_duain";
    public static String ver="1";
    public static String email="developer@mail.example";
    public static String app_name="مسنون دعائیں";
    // TODO change your test device id
    public static String test_device="";
    // TODO change your interstitial_id
    public static String interstitial_id="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    // TODO change your rewarded ads id
    public static String rewarded_adds="ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

}
