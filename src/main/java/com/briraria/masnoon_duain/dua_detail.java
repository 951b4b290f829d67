/*
 * Shows one asset image per page, with its title, from duain's shared lists, starting at the
 * position passed in the intent, and pages forward and back with two buttons. onCreate reads the
 * start index and draws that page through load_image. It then sets up the interstitial and the
 * banner and asks for a first interstitial through request_new_ad. Both button handlers share
 * ad_count and current_pageno: a press either counts up and moves a page, or tries to show the
 * interstitial and then moves a page, either when the ad closes or at once if none is loaded.
 */
package com.briraria.masnoon_duain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class dua_detail extends Activity {

    PhotoView photoView;
    Button next;
    Button previous;
    AdView adView;
    AdRequest adRequest;
    InterstitialAd interstitial;
    /**
     * Starts at 1, so the third press is the first to reach the ad branch. That branch resets it
     * to 0, so later ad chances come on every fourth press (0→1→2→3, then the ad branch on the
     * next press).
     */
    int ad_count=1;
    TextView activity_title;
    int position;
    String title;
    int current_pageno;
    private RewardedVideoAd mAd;
    ArrayList<String> dua_img = new ArrayList<String>();
    ArrayList<String> dua_title = new ArrayList<String>();
    check_internet ci;
    Boolean connection_status = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dua_detail);

            Intent intent=getIntent();
            // Defaults to the first page when the caller passes no position.
            position=intent.getIntExtra("position",0);
            title=intent.getStringExtra("title");
            activity_title=(TextView)findViewById(R.id.textView2);

            photoView=(PhotoView)findViewById(R.id.photoView);
            // Lets the user zoom the page up to ten times its fitted size.
            photoView.setMaximumScale(10);

            dua_img.clear();
            dua_title.clear();

            // Both fields now point at duain's static lists, not copies. load_image reads the same
            // index from each. dua_img may hold more names than dua_title, so paging stops at the
            // last title.
            dua_img= duain.dua_img;
            dua_title=duain.dua_title;

          current_pageno=position;

            load_image(position);
            interstitial = new InterstitialAd(dua_detail.this);
            interstitial.setAdUnitId(config.interstitial_id);

            adView = (AdView) findViewById(R.id.adView);

            adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .build();

            adView.loadAd(adRequest);

            request_new_ad();

            next=(Button)findViewById(R.id.next);
            previous=(Button)findViewById(R.id.previous);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // ad_count is shared by both buttons, so forward and back presses count toward the
                // same ad.
                if(ad_count==3){
                // Every third page turn shows an interstitial when one is ready
                if (!interstitial.isLoading() && !interstitial.isLoaded()) {
                    request_new_ad();
                }
                // When an ad is ready, the page does not move until the ad is closed; onAdClosed
                // then resets the count, requests the next ad and advances.
                if (interstitial.isLoaded()) {
                    interstitial.show();

                    interstitial.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            request_new_ad();
                            ad_count=0;

                            // The upper bound comes from dua_title, so paging forward stops at the
                            // last title's index.
                            if (current_pageno<dua_title.size()-1){
                                current_pageno++;
                                load_image(current_pageno);
                            }

                        }
                    });

                } else {

                    // With no ad ready, the count still resets and the page moves at once; any
                    // request started above stays pending for a later press.
                    ad_count=0;
                    if (current_pageno<dua_title.size()-1){
                        current_pageno++;
                        load_image(current_pageno);
                    }
                }

                }else

                {

                    ad_count++;
                    if (current_pageno<dua_title.size()-1){
                        current_pageno++;
                        load_image(current_pageno);
                    }

                }

            }
        });


        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            if(ad_count==3){
                // Every third page turn shows an interstitial when one is ready
                if (!interstitial.isLoading() && !interstitial.isLoaded()) {
                    request_new_ad();
                }
                if (interstitial.isLoaded()) {
                    interstitial.show();

                    interstitial.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            request_new_ad();
                            ad_count=0;
                            // Paging back stops at index 0; a press on the first page still counts
                            // toward the next ad.
                            if (current_pageno>0){
                                current_pageno--;
                                load_image(current_pageno);
                            }

                        }
                    });

                } else {

                    ad_count=0;
                    if (current_pageno>0){
                        current_pageno--;
                        load_image(current_pageno);
                    }
                }

                }else

                {

                    ad_count++;
                    if (current_pageno>0){
                        current_pageno--;
                        load_image(current_pageno);
                    }

                }





            }
        });

    }
    /**
     * Sets the title before opening the asset, so if the asset cannot be opened the new title
     * shows over the previous image. An index outside either list throws from get.
     */
    public void load_image(int index){
        current_pageno=index;
        activity_title.setText(dua_title.get(index));
        try {
            // get input stream
            InputStream ims = getAssets().open(dua_img.get(index));

            // load image as Drawable
            Drawable d = Drawable.createFromStream(ims, null);
            // set image to ImageView
            photoView.setImageDrawable(d);

            ims.close();
        }
        catch(IOException ex) {
            return;
        }
    }

    /**
     * Builds a fresh request that marks the emulator and config.test_device as test devices. It
     * overwrites the adRequest field that onCreate used for the banner.
     */
    public void request_new_ad(){
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(config.test_device)
                .build();

        // Starts a new interstitial load; the buttons call this only when no load is running or
        // loaded, or after an ad closes.
        interstitial.loadAd(adRequest);
    }

}
