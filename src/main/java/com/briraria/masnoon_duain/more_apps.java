/*
 * Lists other apps as images and opens the tapped one in the store. onCreate binds the list view
 * to img through custom_adapter. When online it runs get_custom to fetch a JSON array for this
 * package id; when offline it refills pid and img from the pid_i and img_i entries cached in
 * default SharedPreferences under the count "size". pid and img are parallel lists, so the same
 * index gives one app's store id and image, and the click handler reads pid by list position.
 * get_custom queues a Volley request whose success listener rewrites that cache and whose error
 * listener reads it back.
 */
package com.briraria.masnoon_duain;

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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class more_apps extends AppCompatActivity{


    private String jsonResponse;
    String url;
    JsonArrayRequest req;
    /**
     * Kept index-aligned with img, which the adapter displays; a tap at position n opens the app
     * at pid n.
     */
    ArrayList<String> pid=new ArrayList<String>();
    ArrayList<String> img=new ArrayList<String>();
    ListView lv;
    custom_adapter array_adapter;
    ProgressDialog pd;
    check_internet ci;
    Boolean connection_status = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_apps);
        lv=(ListView)findViewById(R.id.listview);
        array_adapter = new custom_adapter(more_apps.this, img);
        lv.setAdapter(array_adapter);

        // The catalog query carries this app's own package id.
        url = "http://www.apps-catalog.example/android/check_app/check.php?action=check_custom&id="+ config.app_package_id;
        ci = new check_internet(more_apps.this);
        connection_status = ci.isConnectingToInternet();


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Connectivity is checked again on every tap rather than reusing the value from
                // onCreate.
                ci = new check_internet(more_apps.this);
                connection_status = ci.isConnectingToInternet();

                if(connection_status) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme opens the store app directly.
                    intent.setData(Uri.parse("market://details?id=" + pid.get(position)));

                    // Fall back to the web store when no market app is installed
                    if (!MyStartActivity(intent)) {
                        // MyStartActivity returns false when no activity handles the first intent,
                        // so the same intent is retried with the web store address; if that fails
                        // too, the tap does nothing.
                        intent.setData(Uri.parse(
                                "https://play.google.com/store/apps/details?id=" + pid.get(position)));
                        if (!MyStartActivity(intent)) {
                        }
                    }
                }
                else
                {
                    Toast.makeText(more_apps.this,"Please Connect Internet and Try Again",Toast.LENGTH_SHORT).show();
                }
            }
        });


        if(connection_status) {
            new get_custom().execute();
        }
        else
        {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // Reads 0 when nothing was ever cached, so the list stays empty offline.
            int size=prefs.getInt("size", 0);

            for(int i=0;i<size;i++) {
                // A missing key reads as null and is still added, keeping pid and img the same
                // length.
                pid.add(prefs.getString("pid_"+i, null));
                img.add(prefs.getString("img_"+i, null));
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
     * Reports whether some activity accepted the intent instead of letting
     * ActivityNotFoundException escape.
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
     * doInBackground only builds and queues the request and returns right after, so the task does
     * not wait for the answer; the response and error listeners update the lists and close the
     * dialog opened in onPreExecute.
     */
    private class get_custom extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(more_apps.this);
            pd.setMessage("Please Wait Loading Take Few Minutes....!");
            pd.show();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(more_apps.this);

            final SharedPreferences.Editor editor = prefs.edit();

            req = new JsonArrayRequest(url,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            Log.d("ContentValues", response.toString());
                            try {
                                // Parsing json array response
                                // loop through each json object
                                jsonResponse = "";

                                // Only a non-empty answer clears the old cache: size is reset and
                                // keys 0 through 49 are removed. For example, with 3 apps cached
                                // and 2 returned, keys 0 to 2 are removed, keys 0 and 1 are
                                // rewritten and size becomes 2. An empty answer leaves the cache
                                // as it was.
                                if (response.length() > 0) {
                                    editor.putInt("size", 0);
                                    for(int i=0;i<50;i++)
                                    {editor.remove("pid_"+i);
                                        editor.remove("img_"+i);
                                    }
                                }
                                for (int i = 0; i < response.length(); i++) {

                                    // Writes the same count on each pass; it ends as the number of
                                    // apps returned.
                                    editor.putInt("size",response.length());
                                    JSONObject app = (JSONObject) response
                                            .get(i);

                                    // The entry's "url" value is what gets stored as pid and later
                                    // appended to the store's id parameter.
                                    pid.add(app.getString("url"));
                                    img.add(app.getString("img"));


                                    editor.remove("pid_" + i);
                                    editor.putString("pid_" + i, app.getString("url"));
                                    editor.remove("img_" + i);
                                    editor.putString("img_" + i, app.getString("img"));
                                }
                                // If getString throws partway through, the catch skips this
                                // commit, so the cache keeps its old contents even though pid and
                                // img already hold the entries parsed before the error.
                                editor.commit();
                                array_adapter.notifyDataSetChanged();
                                // The dialog exists here because onPreExecute created it before
                                // the request was queued.
                                if(pd.isShowing())
                                {
                                    pd.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                array_adapter.notifyDataSetChanged();
                                if(pd.isShowing())
                                {
                                    pd.dismiss();
                                }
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
                    // Shows whatever the cache held, or nothing if size was 0.
                    array_adapter.notifyDataSetChanged();
                    if(pd.isShowing())
                    {
                        pd.dismiss();
                    }
                }
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }
}
