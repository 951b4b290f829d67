/*
 * Fetches a JSON list of entries into a one-column RecyclerView with a search box and shows an ad
 * when the user leaves. onCreate prepares an interstitial and a rewarded video, builds the list
 * and links the search field and clear icon to the adapter's filter. It then loads the list
 * through load_magazines when check_internet reports a connection, or shows the no-internet panel,
 * which retries on tap. load_magazines empties magazine_list and queues a Volley request whose
 * listener refills it, adding a type-2 item after every five entries. onBackPressed tries a loaded
 * rewarded video first, then a loaded interstitial, and finishes from their callbacks; with
 * neither loaded it goes back at once.
 */
package com.welvovio.bachon_ka_islam;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.briraria.masnoon_duain.AppController;
import com.briraria.masnoon_duain.check_internet;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class bachon_ka_islam extends AppCompatActivity {

    /**
     * The adapter gets this same list object, so items added here show only after
     * notifyDataSetChanged.
     */
    private List<bachon_ka_islam_gs> magazine_list;
    private bachon_ka_islam_adapter magazine_adapter;
    RecyclerView scholars_rey;
    EditText search_sholars;
    ImageView search_clear;
    ProgressDialog pg;
    LinearLayout nointernet;
    check_internet ci;
    Boolean connection_status = false;
    InterstitialAd interstitial;
    AdRequest adRequest;
    private RewardedVideoAd mAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bachon_ka_islam);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        interstitial = new InterstitialAd(bachon_ka_islam.this);
        interstitial.setAdUnitId(config.interstitial_id);

        // Asked for at start so an interstitial may be loaded by the time the user presses back.
        request_new_ad();

        // Use an activity context to get the rewarded video instance.
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        loadRewardedVideoAd();

        scholars_rey = (RecyclerView) findViewById(R.id.scholars_rey);
        nointernet = (LinearLayout) findViewById(R.id.internet_msg);

        search_sholars = (EditText) findViewById(R.id.search_sholars);
        search_clear = (ImageView) findViewById(R.id.search_clear);

        magazine_list = new ArrayList<>();
        magazine_adapter = new bachon_ka_islam_adapter(bachon_ka_islam.this, magazine_list);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this,1);
        scholars_rey.setLayoutManager(mLayoutManager);
        // One column with 0dp spacing and no edge spacing, so every offset this decoration
        // computes is zero.
        scholars_rey.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), false));
        scholars_rey.setItemAnimator(new DefaultItemAnimator());
        scholars_rey.setAdapter(magazine_adapter);

        search_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_clear.setVisibility(View.GONE);
                search_sholars.setText("");
                // Filtering with an empty string brings back the unfiltered list.
                magazine_adapter.getFilter().filter("");
            }
        });

        search_sholars.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit re-filters with the whole current text, not just the change.
                String text = s.toString();
                magazine_adapter.getFilter().filter(text);


                // The clear icon is shown only while the field holds text.
                search_clear.setVisibility(View.VISIBLE);
                if(text.length()==0)
                {
                    search_clear.setVisibility(View.GONE);
                }

            }
        });

        ci = new check_internet(bachon_ka_islam.this);
        connection_status = ci.isConnectingToInternet();

        if(connection_status) {
            nointernet.setVisibility(View.GONE);
            search_sholars.setVisibility(View.VISIBLE);
            new load_magazines().execute();

        } else
        {
            nointernet.setVisibility(View.VISIBLE);
            search_sholars.setVisibility(View.GONE);
        }

        // A tap repeats the same check; load_magazines empties magazine_list first, so a repeated
        // load replaces the entries rather than adding to them.
        nointernet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ci = new check_internet(bachon_ka_islam.this);
                connection_status = ci.isConnectingToInternet();

                if(connection_status) {
                    nointernet.setVisibility(View.GONE);
                    search_sholars.setVisibility(View.VISIBLE);
                    new load_magazines().execute();

                } else
                {
                    nointernet.setVisibility(View.VISIBLE);
                    search_sholars.setVisibility(View.GONE);
                }
            }
        });

    }



    /**
     * Splits the spacing between the columns of a grid so each column gets the same total
     * horizontal offset.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Column of the item within its row, from 0 to spanCount - 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Edge mode, example with 3 columns and spacing 30: column 0 gets left 30 and
                // right 10, column 1 gets 20 and 20, column 2 gets 10 and 30, so each column has
                // 40 in all. Integer division rounds the shares down.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // In edge mode only the first row gets top spacing, while every row gets bottom
                // spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, with 3 columns and spacing 30: column 0 gets left 0 and right 20,
                // column 1 gets 10 and 10, column 2 gets 20 and 0, so the outer sides stay flush.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Without edges, every row except the first gets top spacing, which separates the
                // rows.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
    /**
     * Converts density-independent pixels to pixels with the display's density and rounds the
     * result; at density 2.0, 8dp gives 16 pixels, and 0 gives 0.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    private class load_magazines extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list is emptied here and refilled only in the response listener.
            magazine_list.clear();
            pg = new ProgressDialog(bachon_ka_islam.this);
            pg.setMessage("Loading Magazine List...");
            pg.show();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            JsonArrayRequest req = new JsonArrayRequest("http://www.magazine-data.example/android_application/bachon_ka_islam/data.php",
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                for (int i = 0; i < response.length(); i++) {
                                    JSONObject magazine = (JSONObject) response.get(i);

                                    // Insert a type-2 placeholder item after every five entries
                                    if(i % 5 == 0 && i !=0){
                                        // This extra item has id 0 and empty strings; only its
                                        // type of 2 marks it apart.
                                        bachon_ka_islam_gs b = new bachon_ka_islam_gs(0,"","","",2);
                                        magazine_list.add(b);
                                    }

                                    bachon_ka_islam_gs b = new bachon_ka_islam_gs(
                                            magazine.getInt("id"),
                                            magazine.getString("title"),
                                            magazine.getString("img"),
                                            magazine.getString("date"),
                                            1
                                    );

                                    magazine_list.add(b);
                                }
                                magazine_adapter.notifyDataSetChanged();
                                if(pg.isShowing())
                                {
                                    pg.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                magazine_adapter.notifyDataSetChanged();
                                if(pg.isShowing())
                                {
                                    pg.dismiss();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error the list stays empty from onPreExecute and the dialog
                    // simply closes.
                    if(pg.isShowing())
                    {
                        pg.dismiss();
                    }
                }
            });
            AppController.getInstance().addToRequestQueue(req);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }



    /**
     * The activity is not finished right away after an ad starts. It finishes from the ad's close
     * or failure callback, so back leaves only once the ad is dismissed.
     */
    @Override
    public void onBackPressed() {
        if (mAd.isLoaded()) {
            mAd.show();
            mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {

                }

                @Override
                public void onRewardedVideoAdOpened() {

                }

                @Override
                public void onRewardedVideoStarted() {

                }

                @Override
                public void onRewardedVideoAdClosed() {
                    // Leaving after the rewarded video closes, whether or not a reward was earned.
                    bachon_ka_islam.this.finish();
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {

                }

                @Override
                public void onRewardedVideoAdLeftApplication() {

                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    // Leaving also when the rewarded video fails to load.
                    bachon_ka_islam.this.finish();
                }
            });
        } else if (interstitial.isLoaded()) {
            interstitial.show();
            interstitial.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                    // The interstitial's close ends the activity the same way the rewarded video
                    // does.
                    bachon_ka_islam.this.finish();
                }

                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Leaving also when the interstitial fails to load.
                    bachon_ka_islam.this.finish();
                }

                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                public void onAdOpened() {
                    super.onAdOpened();
                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        } else {
            // With no ad loaded, back behaves as usual.
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the screen goes would leak its window.
        if (pg != null && pg.isShowing()) {
            pg.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Loaded once in onCreate, with a request that names no test devices, unlike request_new_ad.
     */
    private void loadRewardedVideoAd() {
        mAd.loadAd(config.rewarded_adds,
                new AdRequest.Builder()
                        .build());
    }

    /**
     * Builds a request that marks the emulator and config.test_device as test devices and starts a
     * new interstitial load; here it is called only once, from onCreate.
     */
    public void request_new_ad(){
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(config.test_device)
                .build();

        interstitial.loadAd(adRequest);
    }

}
