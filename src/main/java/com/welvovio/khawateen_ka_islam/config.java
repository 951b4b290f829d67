package com.welvovio.khawateen_ka_islam;

/**
 * App-wide constants read as static fields by other classes.
 */
public class config {

 /**
  * Renaming this means values saved under the old preferences name are no longer read.
  */
 public  static final String SHARED_PREF = "ah_firebase";
//package_id of your app for
//https://play.google.com/store/apps/details?id=test.com.testApp
//package id is "test.com.testApp"
      public static String app_package_id = "com.welvovio.khawateen_ka_islam";
//version of your app
      public static String ver = "1";
//Your email used for contact
      public static String email = "developer@mail.example";
//App name
      public static String app_name = "Khawateen Ka Islam";
//Put here your device id if you are testing adds
      public static String test_device = "";
      public static String interstitial_id = "ca-app-pub-0000000000000000/0000000000";
      public static String rewarded_adds = "ca-app-pub-0000000000000000/0000000000";
        }
