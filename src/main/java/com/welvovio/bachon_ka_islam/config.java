package com.welvovio.bachon_ka_islam;

/**
 * Static settings read by the activities; app_package_id is appended to the catalog query in
 * more_apps.
 */
public class config {

    public static String app_package_id="com.welvovio.bachon_ka_islam";
    // TODO change your test device id
    public static String test_device="";
    // TODO change your interstitial_id
    public static String interstitial_id="ca-app-pub-0000000000000000/0000000000";
    // TODO change your rewarded ads id
    public static String rewarded_adds="ca-app-pub-0000000000000000/0000000000";

}
