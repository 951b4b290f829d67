/*
 * Shows a list of other apps as images, tapping a row opens the store page for that app's package
 * id. On create, a connectivity check picks between fetching a JSON array from a server and
 * rebuilding the list from a cache in the default SharedPreferences, stored as "size" plus "pid_i"
 * and "img_i" keys. The fetch is a Volley request queued from an AsyncTask; its callbacks fill the
 * parallel pid and img lists, refresh the adapter and dismiss the progress dialog. A failed
 * request falls back to the same cache.
 */
package com.welvovio.bachon_ka_islam;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.briraria.masnoon_duain.AppController;
import com.briraria.masnoon_duain.check_internet;
import com.briraria.masnoon_duain.custom_adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class more_apps extends AppCompatActivity {

    ListView lv;
    ProgressDialog pd;
    /**
     * pid and img are filled together, so index i in each belongs to the same row; clicks map a
     * row position into pid by that shared index.
     */
    ArrayList<String> pid = new ArrayList<>();
    ArrayList<String> img=new ArrayList<>();
    custom_adapter array_adapter;
    check_internet ci;
    Boolean connection_status = false;
    String url;
    JsonArrayRequest req;
    private String jsonResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_apps);

        lv = (ListView) findViewById(R.id.listview);
        // The adapter gets img; each later load adds to img and calls notifyDataSetChanged instead
        // of creating a new adapter.
        array_adapter = new custom_adapter(more_apps.this, img);
        lv.setAdapter(array_adapter);

        // The query carries this app's own package id from config.
        url = "http://www.apps-server.example/android_application/check_app/check.php?action=check_custom&id=" + config.app_package_id;

        ci = new check_internet(more_apps.this);
        // Checked once here to choose network load or cache; each click checks again before
        // opening the store.
        connection_status = ci.isConnectingToInternet();


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                ci = new check_internet(more_apps.this);
                connection_status = ci.isConnectingToInternet();
                if (connection_status) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // position comes from the list, which relies on pid having at least as many
                    // entries as img.
                    intent.setData(Uri.parse("market://details?id=" + pid.get(position)));
                    boolean marketFound = MyStartActivity(intent);

                    // Fall back to the web store page when no market app handles the intent
                    if (!marketFound) {
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pid.get(position)));
                        if (!MyStartActivity(intent)) {
                        }
                    }
                } else {
                    Toast.makeText(more_apps.this, "Please Connect Internet and Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });


        if (connection_status) {
            new get_custom().execute();
        }
        else {
            // Offline: load the list cached from the last successful request
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(more_apps.this);
            // Defaults to 0 when nothing was ever cached, so the loop adds nothing and the list
            // stays empty.
            int size = prefs.getInt("size", 0);

            for (int i = 0; i < size; i++) {
                pid.add(prefs.getString("pid_" + i, null));
                img.add(prefs.getString("img_" + i, null));
            }
            array_adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving while the catalog loads: the dialog would leak its window, and the answer would
        // reach a screen that is gone.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        if (req != null) {
            req.cancel();
        }
        super.onDestroy();
    }

    /**
     * Returns false instead of throwing when no activity handles the intent, so the caller can try
     * the next URI.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try
        {
            startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }



    /**
     * Only builds and queues the request; the network work runs on Volley's queue, so the dialog
     * is closed from the callbacks, not from onPostExecute.
     */
    private class get_custom extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in a field so the callbacks and onDestroy can dismiss it.
            pd = new ProgressDialog(more_apps.this);
            pd.setMessage("Please Wait Loading Take Few Minutes....!");
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(more_apps.this);
            final  SharedPreferences.Editor editor = prefs.edit();

            // Kept in a field so onDestroy can cancel it.
            req = new JsonArrayRequest(url,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            Log.d("ContentValues", response.toString());
                            try {
                                // Parsing json array response
                                // loop through each json object
                                jsonResponse = "";
                                // The old cache is cleared only for a non-empty answer, so an
                                // empty array keeps the previous list stored. Only indices 0 to 49
                                // are removed: with 3 cached entries and 2 received, keys 0 to 49
                                // are cleared, 0 and 1 rewritten and size set to 2.
                                if (response.length() >  0) {
                                    editor.putInt("size", 0);
                                    for (int i = 0; i < 50; i++) {
                                        editor.remove("pid_" + i);
                                        editor.remove("img_" + i);
                                    }
                                }
                                for (int i = 0; i < response.length(); i++) {

                                    // Written on every pass with the same value, ending as
                                    // response.length().
                                    editor.putInt("size", response.length());
                                    JSONObject app = (JSONObject) response.get(i);
                                    pid.add(app.getString("url"));
                                    img.add(app.getString("img"));

                                    editor.remove("pid_" + i);
                                    editor.putString("pid_" + i, app.getString("url"));
                                    editor.remove("img_" + i);
                                    editor.putString("img_" + i, app.getString("img"));

                                }
                                // All removes and puts reach storage together here, so the cache
                                // is replaced in one step.
                                editor.commit();
                                array_adapter.notifyDataSetChanged();

                                if(pd.isShowing())
                                    pd.dismiss();
                            } catch (JSONException e) {
                                // Objects parsed before the bad one stay in the lists, but the
                                // edits are never committed, so the stored cache keeps its
                                // previous content.
                                e.printStackTrace();
                                array_adapter.notifyDataSetChanged();
                                if(pd.isShowing())
                                    pd.dismiss();
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error nothing is cached, and the list is rebuilt from the cache as
                    // when offline.
                    for (int i = 0; i < prefs.getInt("size", 0); i++) {
                        pid.add(prefs.getString("pid_" + i, null));
                        img.add(prefs.getString("img_" + i, null));
                    }
                    array_adapter.notifyDataSetChanged();
                    if(pd.isShowing())
                        pd.dismiss();
                }
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req);
            // Returns as soon as the request is queued; the answer arrives later through the
            // listeners above.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }
}
