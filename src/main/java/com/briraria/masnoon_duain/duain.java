/*
 * Shows a searchable, single-column list of titled entries, each paired with an image file name,
 * and runs interstitial and rewarded video ads around leaving the screen. onCreate wires the
 * RecyclerView, search box and ads, then starts load_duain. load_duain fills the static dua_title
 * and dua_img lists in the background and turns them into duain_gs items in dua_list, which the
 * adapter holds. After every twelve entries it adds a type-2 item with empty strings, then
 * notifies the adapter on the UI thread. Typing in the search box hands the text to the adapter's
 * filter. A back press shows whichever ad has loaded and finishes the screen once that ad closes
 * or reports failure.
 */
package com.briraria.masnoon_duain;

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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen activity; the list only becomes visible once load_duain's onPostExecute notifies the
 * adapter, and until then a progress dialog covers it.
 */
public class duain extends AppCompatActivity {


    //declaring ids
    private RewardedVideoAd mAd;
    /**
     * Loading dialog shared by load_duain and onDestroy; it is created in onPreExecute, which runs
     * during the execute call at the end of onCreate, so it is set before onDestroy can read it.
     */
    ProgressDialog pg;
    check_internet ci;
    Boolean connection_status = false;
    ImageView search_clear;
    EditText search_sholars;
    /**
     * Items the adapter displays, in display order: type-1 entries with a title and image name,
     * plus type-2 spacer items with empty strings.
     */
    private List<duain_gs> dua_list;
    /**
     * Built over dua_list itself, so changes to that list reach the screen only after a
     * notifyDataSetChanged call.
     */
    private duain_adapter dua_adapter;
    RecyclerView scholars_rey;
    /**
     * Interstitial ad offered on back press when no rewarded video is ready; loaded once from
     * onCreate through request_new_ad.
     */
    InterstitialAd interstitial;
    /**
     * Last request built by request_new_ad, kept as a field and used for the interstitial load.
     */
    AdRequest adRequest;
    /**
     * Static, so these lists are shared by every instance of this screen and survive it being
     * recreated; load_duain clears them before each fill so a second open does not append a
     * second copy.
     */
    public static ArrayList<String> dua_img = new ArrayList<>();
    /**
     * Title i pairs with dua_img entry i; the two lists are read together by index in load_duain,
     * so their orders must stay aligned.
     */
    public static ArrayList<String> dua_title = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain toolbar, scholars_rey, search_sholars and search_clear, since
        // each is looked up and used below without a null check.
        setContentView(R.layout.duain);

        //declaring and setting toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Makes the layout's toolbar act as this activity's action bar.
        setSupportActionBar(toolbar);

        //declaring and initializing Interstitial Ad so that it can be initialized through out;
        interstitial = new InterstitialAd(this);
        // The unit id must be set before request_new_ad calls loadAd.
        interstitial.setAdUnitId(config.interstitial_id);

        // Calling method to request new interstitial Ad
        request_new_ad();

        // Getting the rewarded video ad instance and loading an ad
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        // Starts loading now so an ad may be ready by the time the user presses back;
        // onBackPressed only shows it if isLoaded reports true.
        loadRewardedVideoAd();

        //Initializing Recycler view , Search EditText and its clear button

        scholars_rey = (RecyclerView) findViewById(R.id.scholars_rey);
        // The search box and its clear icon work as a pair: the icon shows while the box holds
        // text and hides when it is empty.
        search_sholars = (EditText) findViewById(R.id.search_sholars);
        search_clear = (ImageView) findViewById(R.id.search_clear);

        //Initial the the list of data set and its Adapter and assign it to scholars_rey.
        dua_list = new ArrayList<>();
        // The adapter holds dua_list itself, so load_duain fills that same list and then
        // only has to notify the adapter.
        dua_adapter = new duain_adapter(this, dua_list);


        // A grid with a span count of one, so it lays out as a single column list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(duain.this, 1);
        scholars_rey.setLayoutManager(mLayoutManager);
        // Span count one and zero spacing give every item zero offsets on all sides; the
        // decoration only adds gaps if these arguments change.
        scholars_rey.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), false));
        // Default add, remove and move animations, used when the filter changes the visible items.
        scholars_rey.setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached before load_duain starts, so the notify in onPostExecute
        // reaches it.
        scholars_rey.setAdapter(dua_adapter);

        //Setting onclick method on search clear
        search_clear.setOnClickListener(new View.OnClickListener() {
            // Clearing the text also fires the text watcher below, which runs the same empty
            // filter and hides the icon again; the calls here make the reset happen whatever the
            // watcher does.
            @Override
            public void onClick(View view) {
                search_clear.setVisibility(View.GONE);
                search_sholars.setText("");
                dua_adapter.getFilter().filter("");
            }
        });

        //Setting On text change Listener on the search box, so that it can filter the data according to what matches with the search keys
        search_sholars.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged acts; the other two callbacks are required by the TextWatcher
            // interface and left empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke re-filters the full adapter data with the
                // whole current text, not just the added character.
                String text = s.toString();
                dua_adapter.getFilter().filter(text);
                // Shown first, then hidden again if the text is empty, so deleting the last
                // character leaves the clear icon gone.
                search_clear.setVisibility(View.VISIBLE);
                if (text.length()==0)
                {
                    search_clear.setVisibility(View.GONE);
                }

            }
        });
        // Started last, after the adapter and listeners exist, so the data it loads lands in a
        // list already on screen.
        new load_duain().execute();
    }

    /**
     * Converts density-independent pixels to whole pixels by multiplying by the screen density and
     * rounding; for example 3 dp at density 1.5 gives 4.5, which Math.round makes 5, and 0 dp
     * always gives 0.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Item decoration that spaces grid cells so each column gets an equal share of the gaps,
     * computed from the item's adapter position and the span count.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Number of columns; must be positive, since getItemOffsets divides by it and takes
         * position modulo it.
         */
        private int spanCount;
        /**
         * Gap size in pixels between cells.
         */
        private int spacing;
        /**
         * When true, gaps are also added on the outer left, right and top edges; when false, only
         * between cells.
         */
        private boolean includeEdge;

        /**
         * Only stores its arguments; every offset is computed per item in getItemOffsets.
         */
        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Uses the adapter position, not the on-screen child index, so the column stays
            // correct while the list is scrolled.
            int position = parent.getChildAdapterPosition(view); // item position
            // Positions fill rows left to right, so position 7 in a three-column grid sits in
            // column 1.
            int column = position % spanCount; // item column

            // Both branches split the spacing so that the left plus right of neighbouring cells
            // always add up to one full gap.
            if (includeEdge) {
                // With edges included, spanCount 3 and spacing 30: column 0 gets left 30 right 10,
                // column 1 left 20 right 20, column 2 left 10 right 30, so outer edges get a full
                // gap and each inner gap is 10 plus 20.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap here; every later row is spaced by the bottom
                // gap of the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                // Every item gets a bottom gap in this mode, including the last row, giving a gap
                // under the grid too.
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 3 and spacing 30: column 0 gets left 0 right 20, column
                // 1 left 10 right 10, column 2 left 20 right 0, so outer edges stay flush and each
                // inner gap totals 20.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // The first row gets no top gap so the grid starts flush; every later row gets its
                // gap on top instead of bottom.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    //Showing a rewarded video or interstitial ad on back press
    @Override
    public void onBackPressed() {
        // Rewarded video takes priority; the interstitial is tried only if it is not loaded, and
        // the normal back action runs only if neither is.
        if (mAd.isLoaded()) {
            mAd.show();
            // The listener is set right after show; the screen stays open while the ad plays and
            // finishes from these callbacks.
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
                    // Closing the rewarded video is what actually leaves the screen; onRewarded
                    // does nothing, so the reward itself is not used.
                    finish();
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {

                }

                @Override
                public void onRewardedVideoAdLeftApplication() {

                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    // A load failure reported to this listener also finishes the screen, so the
                    // user is not left on it after pressing back.
                    finish();
                }
            });

        } else if (interstitial.isLoaded()) {
            // Reached only when the rewarded video is not loaded; like that branch, the screen
            // closes from the listener callbacks instead of here.
            interstitial.show();
            // Only onAdClosed and onAdFailedToLoad finish the screen; the other overrides just
            // call the default behaviour.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Leaves the screen once the user dismisses the interstitial.
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // Finishes if a load failure is reported after this listener is set, matching
                    // the rewarded branch.
                    finish();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        } else {
            // Default back handling, used when no ad is loaded at press time.
            super.onBackPressed();
        }
    }


    /**
     * Dismisses the loading dialog if the screen is destroyed before load_duain finishes, such as
     * on a quick back press during loading.
     */
    @Override
    protected void onDestroy() {
        // A dialog still showing when the screen goes would leak its window.
        if (pg.isShowing()) {
            pg.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Loads a rewarded video for the unit id in config with a plain request, unlike the
     * interstitial request, which marks test devices.
     */
    private void loadRewardedVideoAd() {
        mAd.loadAd(config.rewarded_adds, new AdRequest.Builder().build());
    }

    /**
     * Builds a fresh request and loads it into the interstitial; the ad unit id must already be
     * set, as onCreate does before calling this.
     */
    public void request_new_ad() {
        // Marks the emulator and the device id held in config as test devices, so ads served to
        // them come back as test ads.
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(config.test_device).build();
        // Starts the load without waiting; interstitial.isLoaded reports true only once it has
        // finished.
        interstitial.loadAd(adRequest);
    }


    //Class to fill the list of duain with their titles and images
    private class load_duain extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on the UI thread before the background work, so the list is emptied and the dialog
         * shown before any items are added.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //clearing the earlier saved list of this screen
            dua_list.clear();

            // Showing a message the user while loading .
            pg = new ProgressDialog(duain.this);
            pg.setMessage("Loading Masnoon Duain List...");
            // Stays up until onPostExecute or onDestroy dismisses it; no cancel handling is set on
            // it.
            pg.show();

        }

        /**
         * Rebuilds both static lists from scratch, then converts them into dua_list items; it
         * returns nothing and reports results only through the shared lists.
         */
        @Override
        protected Void doInBackground(Void... voids) {

            // Cleared here, not in onPreExecute: AsyncTask runs one background task at a time, so
            // a screen made again while an earlier fill still runs no longer empties the lists
            // under it.
            dua_img.clear();
            dua_title.clear();

            // Entry i pairs with title i in the loop below, so adding, removing or reordering one
            // name here shifts the image of every later title.
            dua_img.add("bauecjd.png");
            dua_img.add("bdujeca.png");
            dua_img.add("jcuebad.png");
            dua_img.add("ubecajd.png");
            dua_img.add("jebcdau.png");
            dua_img.add("jcbadeu.png");
            dua_img.add("judacbe.png");
            dua_img.add("udajecb.png");
            dua_img.add("juedacb.png");
            dua_img.add("beducaj.png");
            dua_img.add("abcjdue.png");
            dua_img.add("eacudbj.png");
            dua_img.add("ecbjdua.png");
            dua_img.add("jaudebc.png");
            dua_img.add("ceajubd.png");
            dua_img.add("jdabuec.png");
            dua_img.add("jedubca.png");
            dua_img.add("cjbaued.png");
            dua_img.add("cajedbu.png");
            dua_img.add("ubjcaed.png");
            dua_img.add("dceujab.png");
            dua_img.add("ajubdce.png");
            dua_img.add("ueabdcj.png");
            dua_img.add("decaubj.png");
            dua_img.add("bacjdue.png");
            dua_img.add("udjcabe.png");
            dua_img.add("dcjebua.png");
            dua_img.add("bceaduj.png");
            dua_img.add("abedcju.png");
            dua_img.add("cuabjde.png");
            dua_img.add("jduaebc.png");
            dua_img.add("djeucab.png");
            dua_img.add("acudjeb.png");
            dua_img.add("ebcjuad.png");
            dua_img.add("jeucdba.png");
            dua_img.add("ejaudcb.png");
            dua_img.add("audbejc.png");
            dua_img.add("djueabc.png");
            dua_img.add("ajbucde.png");
            dua_img.add("uedcjab.png");
            dua_img.add("cudejab.png");
            dua_img.add("aducejb.png");
            dua_img.add("aejcubd.png");
            dua_img.add("euajbdc.png");
            dua_img.add("ucajebd.png");
            dua_img.add("abcudje.png");
            dua_img.add("jdcaeub.png");
            dua_img.add("ejucbda.png");
            dua_img.add("uedcjab.png");
            dua_img.add("aceudjb.png");
            dua_img.add("debjacu.png");
            dua_img.add("bcadjeu.png");
            dua_img.add("ebcdauj.png");
            dua_img.add("uacbjde.png");
            dua_img.add("bejcaud.png");
            dua_img.add("jcueabd.png");
            dua_img.add("cejdaub.png");
            dua_img.add("jeudbca.png");
            dua_img.add("edbjuac.png");
            dua_img.add("eabudcj.png");
            dua_img.add("beuacdj.png");
            dua_img.add("dcajbue.png");
            dua_img.add("ajbduce.png");
            dua_img.add("dujbcea.png");
            dua_img.add("caudebj.png");
            dua_img.add("dcajeub.png");
            dua_img.add("edjucab.png");
            dua_img.add("ubajecd.png");
            dua_img.add("dcubjae.png");
            dua_img.add("cebjuda.png");
            dua_img.add("jceduab.png");
            dua_img.add("acjdeub.png");
            dua_img.add("edcbuja.png");
            dua_img.add("ebjduca.png");
            dua_img.add("cdeubaj.png");
            dua_img.add("bdajceu.png");
            dua_img.add("bducjae.png");
            dua_img.add("jubedca.png");
            dua_img.add("acjdebu.png");
            dua_img.add("jcbadue.png");
            dua_img.add("bajudec.png");
            dua_img.add("cbdajeu.png");
            dua_img.add("bedajuc.png");
            dua_img.add("cbjeuda.png");
            dua_img.add("bucjaed.png");
            dua_img.add("udbjaec.png");
            dua_img.add("djbuace.png");
            dua_img.add("ujeabdc.png");
            dua_img.add("cdeujba.png");
            dua_img.add("judceba.png");
            dua_img.add("dubcaje.png");
            dua_img.add("ajdcebu.png");
            dua_img.add("jadubce.png");
            dua_img.add("juacbde.png");
            dua_img.add("dueajbc.png");
            dua_img.add("cbujaed.png");
            dua_img.add("cudeajb.png");
            dua_img.add("cjbueda.png");
            // Names from here on begin with a space and carry a number in brackets; they are
            // stored exactly as written, space included.
            dua_img.add(" (1).png");
            dua_img.add(" (2).png");
            dua_img.add(" (3).png");
            dua_img.add(" (4).png");
            dua_img.add(" (5).png");
            dua_img.add(" (6).png");
            dua_img.add(" (7).png");
            dua_img.add(" (8).png");
            dua_img.add(" (9).png");
            dua_img.add(" (10).png");
            dua_img.add(" (11).png");
            dua_img.add(" (12).png");
            dua_img.add(" (13).png");
            dua_img.add(" (14).png");
            dua_img.add(" (15).png");
            dua_img.add(" (16).png");
            dua_img.add(" (17).png");
            dua_img.add(" (18).png");
            dua_img.add(" (19).png");
            dua_img.add(" (20).png");
            dua_img.add(" (21).png");
            dua_img.add(" (22).png");
            dua_img.add(" (23).png");
            dua_img.add(" (24).png");
            dua_img.add(" (25).png");
            dua_img.add(" (26).png");
            dua_img.add(" (27).png");
            dua_img.add(" (28).png");
            dua_img.add(" (29).png");

            // Titles are added in display order; their position decides both where they appear in
            // the list and which image name they pair with.
            dua_title.add("\u0646\u0645\u0627\u0632 \u062a\u06c1\u062c\u062f \u06a9\u06cc \u0634\u0631\u0648\u0639 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0628\u06cc\u062a \u0627\u0644\u062e\u0644\u0627 \u0633\u06d2 \u0628\u0627\u06c1\u0631 \u0627\u0653\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0648\u0636\u0648 \u06a9\u06d2 \u0628\u0639\u062f \u06a9\u06cc \u062f\u0639\u0627\u0626\u06cc\u06ba");
            dua_title.add("\u0633\u0648\u062a\u06d2 \u0648\u0642\u062a \u06a9\u06cc \u062f\u0639\u0627\u0626\u06cc\u06ba");
            dua_title.add("\u0628\u06d2 \u062e\u0648\u0627\u0628\u06cc \u06a9\u0627 \u0639\u0644\u0627\u062c");
            dua_title.add("\u0628\u06cc\u062a \u0627\u0644\u062e\u0644\u0627 \u0645\u06cc\u06ba \u062f\u0627\u062e\u0644 \u06c1\u0648\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u062f\u0639\u0627\u0626\u06d2 \u0633\u062c\u062f\u06c1 \u062a\u0644\u0627\u0648\u062a");
            dua_title.add("\u0633\u062e\u062a \u062e\u0637\u0631\u06c1 \u06a9\u06d2 \u0648\u0642\u062a \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u062f\u0639\u0627\u0626\u06d2 \u0642\u0646\u0648\u062a");
            dua_title.add("\u0648\u062a\u0631\u0648\u06ba \u06a9\u06d2 \u0628\u0639\u062f \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0627\u0630\u0627\u0646 \u06a9\u06d2 \u0628\u0639\u062f \u06a9\u06cc \u062f\u0639\u0627\u0626\u06cc\u06ba");
            dua_title.add("\u062f\u0639\u0627\u0626\u06d2 \u0627\u0642\u0627\u0645\u062a");
            dua_title.add("\u0627\u0630\u0627\u0646 \u06a9\u06d2 \u062c\u0648\u0627\u0628 \u06a9\u06cc \u0641\u0636\u0644\u06cc\u062a");
            dua_title.add("\u0633\u0646\u062a \u0641\u062c\u0631 \u06a9\u06d2 \u0628\u0639\u062f \u06a9\u06cc \u062f\u0639\u0627\u0626\u06cc\u06ba");
            dua_title.add("\u06af\u06be\u0631 \u0633\u06d2 \u0646\u06a9\u0644\u062a\u06d2 \u0648\u0642\u062a \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0633\u0641\u0631 \u0645\u06cc\u06ba \u06a9\u0633\u06cc \u0645\u0646\u0632\u0644 \u067e\u0631 \u0679\u06be\u0631\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0634\u06c1\u0631 \u0645\u06cc\u06ba \u062f\u0627\u062e\u0644 \u06c1\u0648 \u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0641\u06a9\u0631 \u0627\u0648\u0631 \u067e\u0631\u06cc\u0634\u0627\u0646\u06cc \u06a9\u06d2 \u0648\u0642\u062a \u06a9\u06cc \u062f\u0639\u0627\u0626\u06cc\u06ba");
            dua_title.add("\u0645\u0633\u062c\u062f \u0645\u06cc\u06ba \u062f\u0627\u062e\u0644 \u06c1\u0648\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0645\u0633\u062c\u062f \u0633\u06d2 \u0646\u06a9\u0644\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u06af\u06be\u0631 \u0645\u06cc\u06ba \u062f\u0627\u062e\u0644 \u06c1\u0648 \u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u06a9\u06be\u0627\u0646\u06d2 \u067e\u06cc\u0646\u06d2 \u06a9\u06d2 \u0627\u0630\u06a9\u0627\u0631");
            dua_title.add("\u06a9\u06be\u0627\u0646\u0627 \u0634\u0631\u0648\u0639 \u06a9\u0631\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u06a9\u06be\u0627\u0646\u06d2 \u06a9\u06d2 \u0628\u0639\u062f \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u06a9\u0633\u06cc \u06a9\u06d2 \u06c1\u0627\u06ba \u06a9\u06be\u0627\u0646\u0627 \u06a9\u06be\u0627\u0646\u06d2 \u06a9\u06d2 \u0628\u0639\u062f \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0631\u0648\u0632\u06c1 \u06a9\u06be\u0648\u0644\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u062f\u0648\u062f\u06be \u067e\u06cc\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0633\u0648\u0631\u062c \u0646\u06a9\u0644\u0646\u06d2 \u067e\u0631 \u062f\u0639\u0627\u0626\u06d2 \u0634\u06a9\u0631\u0627\u0646\u06c1");
            dua_title.add("\u0628\u0627\u0632\u0627\u0631 \u062c\u0627\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u06a9\u0641\u0627\u0631\u06c1 \u0645\u062c\u0644\u0633 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0627\u062f\u0627\u0626\u06cc\u06af\u06cc \u0642\u0631\u0636 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0646\u0645\u0627\u0632 \u062c\u0646\u0627\u0632\u06c1 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0646\u0627 \u0628\u0627\u0644\u063a \u0628\u0686\u06d2 \u06a9\u06d2 \u0644\u06cc\u0626\u06d2 \u062f\u0639\u0627");
            dua_title.add("\u0646\u0627 \u0628\u0627\u0644\u063a \u0628\u0686\u06cc \u06a9\u06d2 \u0644\u06cc\u0626\u06d2 \u062f\u0639\u0627");
            dua_title.add("\u0627\u0653\u0648\u0627\u0632\u0650 \u0645\u0631\u063a \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u06af\u062f\u06be\u06d2 \u06a9\u06cc \u0627\u0653\u0648\u0627\u0632 \u06a9\u06d2 \u062c\u0648\u0627\u0628 \u0645\u06cc\u06ba");
            dua_title.add("\u0686\u06be\u06cc\u0646\u06a9 \u06a9\u06d2 \u0648\u0642\u062a");
            dua_title.add("\u0645\u0635\u06cc\u0628\u062a \u0630\u0633\u06c1 \u06a9\u0648 \u062f\u06cc\u06a9\u06be \u06a9\u0631");
            dua_title.add("\u06c1\u0631 \u0628\u06cc\u0645\u0627\u0631\u06cc \u06a9\u0627 \u0639\u0644\u0627 \u062c");
            dua_title.add("\u0646\u0638\u0631\u0650 \u0628\u062f \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0631\u0641\u0639 \u062f\u0631\u062f \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0628\u062e\u0627\u0631 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u062f\u0648 \u0633\u062c\u062f\u0648\u06ba \u06a9\u06d2 \u062f\u0631\u0645\u06cc\u0627\u0646 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0631\u06a9\u0648\u0639 \u0633\u06d2 \u06a9\u06be\u0691\u0627 \u06c1\u0648\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0628\u06cc\u0645\u0627\u0631 \u06a9\u06cc \u062a\u0633\u0644\u06cc \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0634\u0631\u0648\u0639 \u0646\u0645\u0627 \u0632 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0628\u06cc\u0645\u0627\u0631 \u067e\u0631\u0633\u06cc \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0627\u0653\u062e\u0631\u06cc \u062a\u0634\u06c1\u062f \u06a9\u06cc \u062f\u0639\u0627\u0626\u06cc\u06ba");
            dua_title.add("\u0641\u0631\u0636 \u0646\u0645\u0627\u0632\u06ba \u06a9\u06d2 \u0628\u0639\u062f \u06a9\u0627 \u0639\u0645\u0644");
            dua_title.add("\u0646\u0645\u0627\u0632 \u06a9\u06d2 \u0628\u0639\u062f \u06a9\u06cc \u062f\u0639\u0627\u0626\u06cc\u06ba");
            dua_title.add("\u062f\u0648\u0632\u062e \u0633\u06d2 \u0646\u062c\u0627\u062a");
            dua_title.add("\u0646\u06cc\u0646\u062f \u0646\u06c1 \u0627\u0653\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0641\u0636\u0644\u06cc\u062a\u0650 \u062f\u0631\u0648\u062f \u0634\u0631\u06cc\u0641");
            dua_title.add("\u0646\u06cc\u0646\u062f \u0645\u06cc\u06ba \u0688\u0631 \u062c\u0627\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0633\u0648\u0631\u062c \u06af\u0631\u06c1\u0646 \u0627\u0648\u0631 \u0686\u0627\u0646\u062f \u06af\u0631\u06c1\u0646 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0628\u0627\u0631\u0634 \u06a9\u06d2 \u0644\u06cc\u0626\u06d2 \u062f\u0639\u0627");
            dua_title.add("\u06a9\u0698\u062a\u0650 \u0628\u0627\u0631\u0627\u06ba \u0633\u06d2 \u062e\u0648\u0641 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0646\u06cc\u0627 \u0686\u0627\u0646\u062f \u062f\u06cc\u06a9\u06be\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0646\u06cc\u0627 \u06a9\u067e\u0691\u0627 \u067e\u06c1\u0646\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0627\u0653\u0626\u06cc\u0646\u06c1 \u062f\u06cc\u06a9\u06be\u062a\u06d2 \u0648\u0642\u062a \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0646\u06a9\u0627\u062d \u0648 \u0634\u0627\u062f\u06cc \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u062c\u0645\u0627\u0639 \u06a9\u06d2 \u0648\u0642\u062a \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u063a\u0635\u06c1 \u062f\u0648\u0631 \u06a9\u0631\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u062a\u0648\u0628\u06c1 \u06a9\u06cc \u062f\u0639\u0627\u0626\u06cc\u06ba");
            dua_title.add("\u0645\u0635\u0627\u0626\u0628 \u0633\u06d2\u0628\u0686\u0646\u06d2 \u062f\u0639\u0627\u0626\u06cc\u06ba");
            dua_title.add("\u0627\u062e\u0644\u0627\u0642\u0650 \u0631\u0630\u06cc\u0644\u06c1 \u0633\u06d2 \u0628\u0686\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0644\u06cc\u0644\u062a\u06c1 \u0627\u0644\u0642\u062f\u0631 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0645\u06cc\u062f\u0627\u0646\u0650 \u0639\u0631\u0641\u0627\u062a \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u062f\u0639\u0627\u0626\u06d2 \u0627\u062d\u0633\u0627\u0646");
            dua_title.add("\u062f\u0639\u0627\u0626\u06d2 \u0648\u0635\u0648\u0644\u06cc \u0642\u0631\u0636");
            dua_title.add("\u062f\u0639\u0627\u0626\u06d2 \u06af\u0645 \u0634\u062f\u06c1");
            dua_title.add("\u0638\u0627\u0644\u0645 \u062d\u0627\u06a9\u0645 \u0633\u06d2 \u062d\u0641\u0627 \u0638\u062a \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0627\u06c1\u0644 \u062e\u0627\u0646\u06c1 \u06a9\u06d2 \u0646\u06cc\u06a9 \u06c1\u0648\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u062d\u0635\u0648\u0644\u0650 \u067e\u0631\u06c1\u06cc\u0632\u06af\u0627\u0631\u06cc \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u062f\u0639\u0627\u0626\u06d2 \u0635\u0644\u0627\u062d \u0648 \u062a\u0646\u062f\u0631\u0633\u062a\u06cc");
            dua_title.add("\u0628\u0691\u06be\u0627\u067e\u06d2 \u0645\u06cc\u06ba \u0641\u0631\u0627\u062e\u06cc \u0631\u0632\u0642 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u06af\u0646\u0627\u06c1\u0648\u06ba \u06a9\u06cc \u0645\u0639\u0627\u0641\u06cc \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0631\u0636\u0627 \u0648 \u062e\u0648\u0634\u06cc \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u062f\u06cc\u0646\u06cc \u0627\u0648\u0631 \u062f\u0646\u06cc\u0648\u06cc \u0636\u0631\u0648\u0631\u062a\u0648\u06ba \u067e\u0631 \u062d\u0627\u0648\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0628\u06be\u0648\u0644\u06cc \u06c1\u0648\u0626\u06cc \u062f\u0639\u0627\u0648\u06ba \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u062d\u0635\u0648\u0644 \u062d\u0627\u062c\u0627\u062a \u06a9\u0627 \u0648\u0638\u06cc\u0641\u06c1");
            dua_title.add("\u062f\u06cc\u0646 \u0648 \u062f\u0646\u06cc\u0627 \u06a9\u06d2 \u062a\u0645\u0627\u0645 \u0641\u06a9\u0631 \u062f\u0648\u0631 \u06a9\u0631\u0646\u06d2 \u06a9\u0627 \u0648\u0638\u06cc\u0641\u06c1");
            dua_title.add("\u0628\u062f\u0646 \u06a9\u0627\u0646 \u0627\u0648\u0631 \u0627\u0653\u0646\u06a9\u06be \u06a9\u06cc \u0639\u0627\u0641\u06cc\u062a \u06a9\u0627 \u0648\u0638\u06cc\u0641\u06c1");
            dua_title.add("\u062d\u0635\u0648\u0644\u0650 \u062c\u0646\u062a \u06a9\u0627 \u0648\u0638\u06cc\u0641\u06c1");
            dua_title.add("\u062c\u0646\u062a \u06a9\u0627 \u062e\u0632\u0627\u0646\u06c1");
            dua_title.add("\u0628\u0627\u0642\u06cc\u0627\u062a\u0650 \u0635\u0627\u0644\u062d\u0627\u062a");
            dua_title.add("\u0628\u06c1\u062a \u0648\u0632\u0646\u06cc \u0644\u06cc\u06a9\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0627\u0653\u0633\u0627\u0646 \u0648\u0638\u06cc\u0641\u06c1");
            dua_title.add("\u0635\u0644\u0648\u062a \u0627\u0644\u062a\u0633\u06cc\u0628\u062d");
            dua_title.add("\u06a9\u0634\u0627\u0626\u0634\u0650 \u0631\u0632\u0642 \u06a9\u06d2 \u0648\u0638\u0627\u0626\u0641");
            dua_title.add("\u0645\u0633\u0646\u0648\u0646 \u0633\u0644\u0627\u0645");
            dua_title.add("\u0627\u0633\u0645\u0650 \u0627\u0639\u0638\u0645");
            dua_title.add("\u0633\u0648\u0627\u0631\u06cc \u06a9\u0627 \u0630\u06a9\u0631");
            dua_title.add("\u0633\u0648\u0627\u0631\u06cc \u06a9\u06d2 \u0648\u0638\u0627\u0626\u0641 \u0648 \u0627\u0632\u06a9\u0627\u0631");
            dua_title.add("\u0642\u0631\u0628\u0650 \u0645\u0631\u06af \u06a9\u06cc \u062a\u0644\u0642\u06cc\u0646 \u06a9\u0627 \u0628\u06cc\u0627\u0646");
            dua_title.add("\u0645\u06cc\u062a \u06a9\u0648 \u0642\u0628\u0631 \u0645\u06cc\u06ba \u0627\u062a\u0627\u0631\u062a\u06d2 \u0648\u0642\u062a \u06cc\u06c1 \u067e\u0691\u06be\u06cc\u06ba");
            dua_title.add("\u062f\u0641\u0646\u0650 \u0645\u06cc\u062a \u06a9\u06d2 \u0628\u0639\u062f");
            dua_title.add("\u0630\u06cc\u0627\u0631\u062a\u0650 \u0642\u0628\u0648\u0631 \u06a9\u06d2 \u0648\u0642\u062a");
            dua_title.add("\u0635\u0628\u062d \u0648 \u0634\u0627\u0645 \u06a9\u06d2 \u0648\u0638\u0627\u0626\u0641");
            dua_title.add("\u0645\u0635\u06cc\u0628\u062a \u0633\u06d2 \u0686\u06be\u0679\u06a9\u0627\u0631\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0628\u062e\u0634\u0634 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u06a9\u0648\u062a\u0627\u06c1\u06cc\u0648\u06ba \u0627\u0648\u0631 \u063a\u0641\u0644\u062a\u0648\u06ba \u06a9\u06cc \u0645\u0639\u0627\u0641\u06cc \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0631\u0632\u0642 \u06a9\u06cc \u0641\u0631\u0627\u062e\u06cc \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0632\u0646\u062f\u06af\u06cc \u06a9\u06cc \u062d\u0627\u062c\u062a\u0648\u06ba \u0627\u0648\u0631 \u0636\u0631\u0648\u0631\u062a\u0648\u06ba \u06a9\u06cc\u0644\u0626\u06d2\u062e\u0635\u0648\u0635\u06cc \u062f\u0639\u0627");
            dua_title.add("\u062e\u0627\u062a\u0645\u06c1 \u0628\u0627\u0644\u062e\u06cc\u0631 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0645\u062e\u0627\u0644\u0641\u06cc\u0646 \u06a9\u06d2 \u062f\u0628\u0627\u0648 \u06a9\u06d2 \u0648\u0642\u062a \u067e\u0691\u06be\u06cc \u062c\u0627\u0646\u06d2 \u0648\u0627\u0644\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0648\u0627\u0644\u062f\u06cc\u0646 \u06a9\u06cc\u0644\u0626\u06d2 \u062f\u0639\u0627");
            dua_title.add("\u0634\u06cc\u0637\u0627\u0646\u06cc \u0648\u0633\u0648\u0633\u0648\u06ba \u0627\u0648\u0631 \u0637\u0627\u063a\u0648\u062a\u06cc \u0637\u0627\u0642\u062a\u0648\u06ba \u0633\u06d2 \u0628\u0686\u0627\u0648 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0645\u0648\u062b\u0631 \u06af\u0641\u062a\u06af\u0648 \u06a9\u0627 \u0645\u0644\u06a9\u06c1 \u062d\u0627\u0635\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u062a\u0645\u0627\u0645 \u0641\u06a9\u0631\u0648\u06ba \u0633\u06d2 \u0622\u0632\u0627\u062f\u06cc \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u062c\u0633\u0645\u0627\u0646\u06cc \u0628\u06cc\u0645\u0627\u0631\u06cc\u0648\u06ba \u0633\u06d2 \u0628\u062c\u0627\u062a \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0627\u067e\u0646\u06d2 \u0627\u06c1\u0644 \u0648 \u0639\u06cc\u0627\u0644 \u06a9\u06d2 \u0644\u06cc\u06d2 \u062f\u0639\u0627");
            dua_title.add("\u06af\u0646\u0627\u06c1\u0648\u06ba \u0633\u06d2 \u0645\u0639\u0627\u0641\u06cc \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0627\u06cc\u06a9 \u062c\u0627\u0645\u0639\u06c1 \u0627\u0648\u0631 \u0645\u062e\u062a\u0635\u0631 \u062f\u0639\u0627");
            dua_title.add("\u06af\u0646\u0627\u06c1\u0648\u06ba \u0633\u06d2 \u0645\u0639\u0627\u0641\u06cc \u0627\u0648\u0631 \u0622\u06af \u0633\u06d2 \u0646\u062c\u0627\u062a \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u062d\u0635\u0648\u0644 \u0627\u0633\u062a\u0642\u0627\u0645\u062a \u06a9\u06cc \u0628\u06c1\u062a\u0631\u06cc\u0646 \u062f\u0639\u0627");
            dua_title.add("\u062c\u0633\u0645 \u06a9\u06cc \u062a\u06a9\u0644\u06cc\u0641 \u0627\u0648\u0631 \u062f\u0631\u062f \u062f\u0648\u0631 \u06a9\u0631\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0627\u0644\u0644\u06c1 \u062a\u0639\u0627\u0644\u06cc\u0670 \u06a9\u06cc \u062a\u0639\u0645\u062a\u0648\u06ba \u06a9\u06d2 \u0634\u06a9\u0631 \u0627\u062f\u0627 \u06a9\u0631\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0641\u0648\u062a\u06af\u06cc \u06cc\u0627 \u06a9\u0633\u06cc \u0645\u0635\u06cc\u0628\u062a \u06a9\u06d2 \u0648\u0642\u062a \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0645\u062c\u0644\u0633 \u06a9\u06d2 \u06a9\u0641\u0627\u0631\u06c1 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0627\u0644\u0644\u06c1 \u06a9\u06d2 \u067e\u0633\u0646\u062f\u06cc\u062f\u06c1 \u0686\u0627\u0631 \u06a9\u0644\u0645\u0627\u062a");
            dua_title.add("\u062f\u0634\u0645\u0646 \u06a9\u06d2 \u0634\u0631 \u0633\u06d2 \u0645\u062d\u0641\u0648\u0638 \u0631\u06c1\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0633\u06cc\u062f\u0627\u0644\u0627\u0633\u062a\u063a\u0641\u0627\u0631");
            dua_title.add("\u0627\u0644\u0644\u06c1 \u06a9\u06d2 \u0645\u062d\u0628\u0648\u0628 \u062f\u0648 \u06a9\u0644\u0645\u0627\u062a");
            dua_title.add("\u0639\u0644\u0645 \u0645\u06cc\u06ba \u0627\u0636\u0627\u0641\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u06c1\u0631 \u06af\u06be\u0628\u0631\u0627\u06c1\u0679 \u0627\u0648\u0631 \u067e\u0631\u06cc\u0634\u0627\u0646\u06cc \u06a9\u0648 \u062f\u0648\u0631 \u06a9\u0631\u0646\u06d2 \u06a9\u06cc \u062f\u0639\u0627");
            dua_title.add("\u0627\u0633\u0645 \u0627\u0639\u0638\u0645 \u0627\u0648\u0631 \u0627\u0633\u06a9\u06cc \u0641\u0638\u06cc\u0644\u062a");



            // Bounded by the title count, so dua_img must hold at least as many names; a shorter
            // image list makes get(i) throw IndexOutOfBoundsException in the background thread,
            // and any extra names are never read.
            for (int i = 0; i < dua_title.size(); i++) {


                // Inserting an extra item of type 2 after every 12 duain
                if (i % 12 == 0 && i != 0) {
                    // Checked before adding title i, so the spacer sits between titles i-1 and i;
                    // i != 0 stops one from leading the list. Title i ends up at list position i +
                    // i/12, for example title 25 at 25 + 2 = 27.
                    duain_gs b = new duain_gs("", "", 2);
                    dua_list.add(b);
                }

                // Type 1 marks a real entry; the adapter receives types 1 and 2 and can tell the
                // spacers from entries by this code.
                duain_gs a = new duain_gs(dua_title.get(i), dua_img.get(i), 1);
                dua_list.add(a);


            }

            // The result type is Void, so null is the only value to return; onPostExecute ignores
            // it.
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground, where the adapter may be notified and the
         * dialog dismissed.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            //Notifying the adapter of the changes
            dua_adapter.notifyDataSetChanged();

            //Dismissing the showing progress dialog.
            if (pg.isShowing()) {
                // Guarded by isShowing so a dialog already dismissed, or never shown, is left
                // alone.
                pg.dismiss();
            }
        }
    }

}
