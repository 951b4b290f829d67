/*
 * Shows the pages of one magazine issue as zoomable images, downloaded one page at a time. On
 * start, if the device is online, load_pages asks a web service through Volley for the issue's
 * page list. It fills two parallel lists, one of page labels and one of image URLs, and then shows
 * the first page. Spinner choices and the next and previous buttons all go through load_image,
 * which sets current_pageno and starts RemoteDataTask. That task downloads the image behind a
 * progress dialog, scales it down to fit the screen and puts it into the PhotoView. The shared
 * loading flag stops a second download from starting while one runs, and the shared ad_count puts
 * an interstitial ad before every few page turns.
 */
package com.welvovio.khawateen_ka_islam;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.briraria.masnoon_duain.AppController;
import com.briraria.masnoon_duain.check_internet;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ebook_page extends Activity
{
	
	/**
	 * Byte thresholds used by bytes2String, each 1024 times the one before, so SPACE_MB is
	 * 1,048,576 and SPACE_GB is 1,073,741,824.
	 */
	private static double SPACE_KB = 1024;
	  private static double SPACE_MB = 1024 * SPACE_KB;
	  private static double SPACE_GB = 1024 * SPACE_MB;
	  private static double SPACE_TB = 1024 * SPACE_GB;

	
	Spinner page_no_spinner;
	/**
	 * Page labels shown in the spinner; index i here belongs to the same page as index i in
	 * page_path, since load_pages appends to both lists together in server order.
	 */
	ArrayList<String> page_no	= new ArrayList<String>();
	/**
	 * Image URL of each page, read at index current_pageno when a page is downloaded.
	 */
	ArrayList<String> page_path	= new ArrayList<String>();
	ArrayAdapter<String> spinnerArrayAdapter;
	String shumara_title;
	int shumara_id;
	ProgressDialog pg,mProgressDialog;
	TextView activity_title;
	
	DisplayImageOptions defaultOptions;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	TouchImageView imageview;
	PhotoView photoView;
	/**
	 * Index into both lists of the page being shown or last requested; it starts at 0, so the
	 * spinner's first automatic selection of position 0 is ignored by its listener.
	 */
	int current_pageno;
	Button next,previous;
	LinearLayout btns;
	String page_url;
	/**
	 * Size the server reports for the current download, or -1 when it sends none; written on the
	 * worker thread and read in onProgressUpdate.
	 */
	long filelength;
	
	//Interstitial InterstitialAd
	InterstitialAd interstitial;
	//Admob config
	AdView adView;
	AdRequest adRequest;
	
	
	//check internet connection
	check_internet ci;
	Boolean connection_status=false;
	LinearLayout nointernet;
	
	/**
	 * Counts page turns toward the next interstitial: starting from 1, the third turn shows an ad,
	 * and after each reset to 0 an ad comes every fourth turn.
	 */
	int ad_count = 1;
	/**
	 * True from RemoteDataTask's onPreExecute until its onPostExecute; load_image ignores requests
	 * while it is set.
	 */
	Boolean loading = false;

	private RewardedVideoAd mAd;

	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebook_list);
       
        Intent intent = getIntent();
        shumara_id 		= intent.getIntExtra("shumara_id",0);
        shumara_title	= intent.getStringExtra("shumara_title");
        
        activity_title 		= (TextView) findViewById(R.id.textView2);
        nointernet 			= (LinearLayout) findViewById(R.id.internet_msg);
        page_no_spinner		= (Spinner) findViewById(R.id.page_no_spinner);
        btns				= (LinearLayout) findViewById(R.id.btns);        
        photoView 			= (PhotoView) findViewById(R.id.photoView);
        photoView.setMaximumScale(10);
        
        page_no.clear();
        page_path.clear();
        
      //init interstitial ad
        interstitial 	= new InterstitialAd(ebook_page.this);
        interstitial.setAdUnitId(config.interstitial_id);
      //admob
        adView 					= (AdView) this.findViewById(R.id.adView);
        adRequest 				= new AdRequest.Builder()
								.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
								.build();
        adView.loadAd(adRequest);
        
       
      //load the first interstitial
        request_new_ad();
      
        
        
        // One determinate 0 to 100 dialog is reused by every page download; each progress update
        // replaces its number text with byte sizes.
        mProgressDialog	= new ProgressDialog(this);
		mProgressDialog.setTitle("Please Wait...");
        mProgressDialog.setMessage("Downloading Magazine Page");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        
        // The adapter wraps the page_no list itself, so adding to that list and calling
        // notifyDataSetChanged is enough to refresh the spinner.
        spinnerArrayAdapter = new ArrayAdapter<String>(this,
	   	        android.R.layout.simple_spinner_item, page_no);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
		page_no_spinner.setAdapter(spinnerArrayAdapter);
				
		page_no_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position,long id) {
			
				// load_image moves the spinner to the page it shows; that selection is no new turn.
				if(position == current_pageno)
				{
					return;
				}
				
				// Connectivity is checked on every selection; an offline selection loads nothing
				// and leaves ad_count unchanged.
				ci = new check_internet(getApplicationContext());
				connection_status = ci.isConnectingToInternet();
				
				if(connection_status)
				{	
					
					
					//interstitial
					if(ad_count == 3)
					{
						// On the third turn an ad is requested if none is loaded or loading. If
						// one is ready, the page loads only after the ad closes; otherwise the
						// count resets and the page loads at once.
						if(!interstitial.isLoading() && !interstitial.isLoaded())
						{
							request_new_ad();
						}
						
						if(interstitial.isLoaded())
						{
							interstitial.show();
							// A new listener is set each time an ad is shown, so onAdClosed
							// carries out the page turn that was pending when that ad appeared.
							interstitial.setAdListener(new AdListener() {
							    @Override
							    public void onAdClosed() 
							    {
							    	request_new_ad();
							    	ad_count = 0;
							    	load_image(position);
	            			    }
							 });
						}
						else
						{
							ad_count = 0;
							load_image(position);
						}
						
					}
					else
					{
					
						//no interstitial
						ad_count += 1;
						load_image(position);
					}
		            
		            
					
				}
				else
				{
					Toast.makeText(ebook_page.this, "You don't have internet connection please connect and try again...!", Toast.LENGTH_SHORT).show();
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
				
				
			}

		});
       
        next		= (Button) findViewById(R.id.next);
        previous	= (Button) findViewById(R.id.previous);
        
        defaultOptions = new DisplayImageOptions.Builder()
    	.imageScaleType(ImageScaleType.EXACTLY)
    	.displayer(new FadeInBitmapDisplayer(300))
        .build();
		

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
		.defaultDisplayImageOptions(defaultOptions)
		.build();
        
        
        // The ImageLoader singleton is set up with the exact-scale, 300 ms fade-in defaults built
        // above.
        ImageLoader.getInstance().init(config);
        imageLoader = ImageLoader.getInstance();
        options		= new DisplayImageOptions.Builder().cacheInMemory(true).build();
        
        activity_title.setText(shumara_title);
       
        
     //check internet connection
        ci = new check_internet(this);
        connection_status = ci.isConnectingToInternet();
        
        // The page list is fetched only when the device is online at start; otherwise the message
        // panel shows, the buttons are hidden and a tap on the panel retries.
        if(connection_status)
        {	
        	nointernet.setVisibility(View.GONE);
        	btns.setVisibility(View.VISIBLE);
        	
        	//load data from internet
        	new load_pages().execute();
        }
        else
        {
        	nointernet.setVisibility(View.VISIBLE);
        	btns.setVisibility(View.GONE);
        }
        
        // When a recheck finds a connection, load_pages runs again; it clears the lists first, so
        // a retry replaces the pages instead of adding to them.
        nointernet.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				ci = new check_internet(ebook_page.this);
		        connection_status = ci.isConnectingToInternet();
				
				if(connection_status)
				{	
					nointernet.setVisibility(View.GONE);
					btns.setVisibility(View.VISIBLE);

					//load data
		            new load_pages().execute();
				}
				else
				{
					nointernet.setVisibility(View.VISIBLE);
		        	btns.setVisibility(View.GONE);
				}
			}
		});
        
        
        
        next.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				//interstitial
				if(ad_count == 3)
				{
					// This uses the same ad gating as the spinner. Next stops at the last page:
					// with 10 pages, current_pageno 9 fails 9 < 9 and nothing loads, though the
					// turn is still counted.
					if(!interstitial.isLoading() && !interstitial.isLoaded())
					{
						request_new_ad();
					}
					
					if(interstitial.isLoaded())
					{
						interstitial.show();
						interstitial.setAdListener(new AdListener() {
						    @Override
						    public void onAdClosed() 
						    {
						    	request_new_ad();
						    	ad_count = 0;
						    	if(current_pageno < page_no.size()-1)
								{
									load_image(current_pageno+1);
								}
        			    }
						 });
					}
					else
					{
						ad_count = 0;
						if(current_pageno < page_no.size()-1)
						{
							load_image(current_pageno+1);
						}
					}
					
				}
				else
				{
				
					//no interstitial
					ad_count += 1;
					
					if(current_pageno < page_no.size()-1)
					{
						load_image(current_pageno+1);
					}
				}
			}
		});
        
        previous.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				//interstitial
				if(ad_count == 3)
				{
					// Previous uses the same gating and stops at index 0, where nothing loads but
					// the turn still counts.
					if(!interstitial.isLoading() && !interstitial.isLoaded())
					{
						request_new_ad();
					}
					
					if(interstitial.isLoaded())
					{
						interstitial.show();
						interstitial.setAdListener(new AdListener() {
						    @Override
						    public void onAdClosed() 
						    {
						    	request_new_ad();
						    	ad_count = 0;
						    	
						    	if(current_pageno > 0)
								{
									load_image(current_pageno-1);
								}
        			    }
						 });
					}
					else
					{
						ad_count = 0;
						if(current_pageno > 0)
						{
							load_image(current_pageno-1);
						}
					}
					
				}
				else
				{
				
					//no interstitial
					ad_count += 1;
					if(current_pageno > 0)
					{
						load_image(current_pageno-1);
					}
				}
			}
		});

        
    }

	
	/**
	 * Shows page i. It rechecks connectivity and, unless a download is running, sets
	 * current_pageno, moves the spinner, sets the title to "issue :: label" and starts a
	 * RemoteDataTask that reads current_pageno. i must be a valid index of page_path, or get
	 * throws.
	 */
	public void load_image(int i)
	{
		ci = new check_internet(getApplicationContext());
		connection_status = ci.isConnectingToInternet();
		
		if(connection_status)
		{	
			if(!loading)
			{
				current_pageno = i;	
				// current_pageno is set before setSelection, so the spinner callback sees its own
				// position and returns without starting another load.
				page_no_spinner.setSelection(current_pageno);
			
			
				page_url = page_path.get(current_pageno);
        		activity_title.setText(shumara_title+" :: "+page_no.get(current_pageno));
        		
        		mProgressDialog.setProgress(0);
        		new RemoteDataTask().execute();
				
			}
		}
		else
		{
			Toast.makeText(this, "You don't have internet connection please connect and try again...!", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Downloads the current page into memory and decodes it on the worker thread, then shows the
	 * result and closes the dialog on the main thread.
	 */
	class RemoteDataTask extends AsyncTask<String, Long, Bitmap> {
    	
        URL url;
        int count = 0;
        Bitmap bitmap = null;
        InputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        byte[] bytes = null ;
        private Context context;

        @Override
        protected Bitmap doInBackground(String... params)
        {
			try 
			{
				// Adding the current time in milliseconds as a query parameter makes every request
				// URL different, which, together with disabled caches, makes each page load fetch
				// the image again.
				url 			= new URL(page_path.get(current_pageno)+"?_="+System.currentTimeMillis());
				URLConnection connection = url.openConnection();
				connection.setUseCaches(false);
				connection.setDefaultUseCaches(false);
				filelength		= connection.getContentLength();
				inputStream 	= new BufferedInputStream(url.openStream());
				ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
				outputStream 	= new BufferedOutputStream(dataStream);
				// The body is read in 3 KB chunks, and the running total is published after each
				// chunk for the progress dialog.
				byte data[] 	= new byte[3 * 1024];
				long total = 0;
				    
				while ((count = inputStream.read(data)) != -1)
				{
					total += count;
					publishProgress(total);
					outputStream.write(data, 0, count);
				}
				
				outputStream.flush();
                bytes = dataStream.toByteArray();
                
                //reqWidth, reqHeight
        		DisplayMetrics displayMetrics = new DisplayMetrics();
        		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        		int height = displayMetrics.heightPixels;
        		int width = displayMetrics.widthPixels;
        		
                BitmapFactory.Options o = new BitmapFactory.Options();
        		// A bounds-only decode fills outWidth and outHeight without allocating pixels, so
        		// the sample size can be chosen before the real decode.
        		o.inJustDecodeBounds = true;
        		BitmapFactory.decodeByteArray(bytes, 0, bytes.length,o);
        		
        		// Calculate inSampleSize
        		o.inSampleSize 	= calculateInSampleSize(o, width, height);
        		
        		// Decode bitmap with inSampleSize set
        		o.inJustDecodeBounds =  false;
                		
        		if(o==null)
        		{
        			bitmap 			= BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        		}
        		else
                {
        			// If the bytes are not a decodable image, the decode returns null and bitmap
        			// stays null, which onPostExecute reports with a toast.
        			bitmap 			= BitmapFactory.decodeByteArray(bytes, 0, bytes.length,o);
                }
				
			} catch (MalformedURLException e) {
				// On a network or stream error bitmap stays null, and the finally block still
				// closes whatever streams were opened.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
	
				try {
					
					if(outputStream != null){
						outputStream.close();
					}
					
					if(inputStream != null){
						inputStream.close();
					}
				} catch (IOException e) {
				}
			}
        	
            return bitmap;
        }
     
        @Override
        protected void onPreExecute() 
        {
        	// loading is set first, so any load_image calls made during this download are ignored.
        	loading = true;
        	count = 0;
            bitmap = null;
            inputStream = null;
            outputStream = null;
            bytes = null;
            
            photoView.setVisibility(View.GONE);
            
            if(!mProgressDialog.isShowing()){
            	mProgressDialog.setProgress(0);
            	// An empty number format hides the byte counter until the first update arrives.
            	mProgressDialog.setProgressNumberFormat("");
                mProgressDialog.show();
            }
        }
     
        @Override
        protected void onProgressUpdate(Long ... progress) {
            // Without a Content-Length the total is -1, so the dialog keeps its empty counter.
            if(filelength < 0)
            {
            	return;
            }
            // Adding 0.5 before the cast rounds to the nearest percent: 1,536,000 of 3,072,000
            // bytes gives 50, labelled "1.46 MB/2.93 MB".
            int percent = (int) (100.0 * progress[0] / filelength + 0.5);  
            mProgressDialog.setProgress(percent);
            mProgressDialog.setProgressNumberFormat(bytes2String(progress[0])+"/"+bytes2String(filelength));
        }

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			
			count = 0;
		    inputStream = null;
		    outputStream = null;
			
		    // A null bitmap clears the view, so a failed page shows blank instead of the previous
		    // page.
		    photoView.setImageBitmap(bitmap);
		    if(bitmap == null)
		    {
		    	Toast.makeText(ebook_page.this, "The page could not be downloaded, please try again...!", Toast.LENGTH_SHORT).show();
		    }
		    
		    if(mProgressDialog.isShowing()){
            	 mProgressDialog.setProgress(0);
            	mProgressDialog.dismiss();
            }
		    photoView.setVisibility(View.VISIBLE);
		    // loading is cleared only after the view is updated, which allows the next page turn
		    // to start.
		    loading = false;
		}
    }
	/**
	 * The background step only queues a Volley request and returns, so onPostExecute runs before
	 * the response arrives. The dialog is therefore closed in the response and error listeners.
	 */
	private class load_pages extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() 
        {
            super.onPreExecute();

            pg 	= new ProgressDialog(ebook_page.this);
            
            pg.setMessage("Loading Magazine Pages...");
            pg.show();
            
            page_no.clear();
            page_path.clear();

        }

        @Override
        protected Void doInBackground(Void... arg0) 
        {
        	JsonArrayRequest req = new JsonArrayRequest("http://magazine-host.example/android_application/khawateen_ka_islam/pages.php?id="+shumara_id,
	        		new Response.Listener<JSONArray>() {

			    		@Override
			    		public void onResponse(JSONArray response) 
			    		{
			    			try 
			    			{
			    				// Each element is an object with a "page" label and an "img" URL,
			    				// appended at the same position in both lists. A missing key
			    				// throws JSONException, which keeps the entries added so far and
			    				// only closes the dialog.
			    				for (int i = 0; i < response.length(); i++) 
				    			{
				    				JSONObject page = (JSONObject) response.get(i);
				    					
				    				page_no.add(page.getString("page"));
				    				page_path.add(page.getString("img"));
				    			}
			    				if(pg.isShowing())
        			    		{
        			    			pg.dismiss();
        			    		}
			    				// An empty list closes the dialog and shows no page.
			    				if(page_path.size() > 0)
			    				{
			    					spinnerArrayAdapter.notifyDataSetChanged();
			    					load_image(0);
			    				}
			    			}
							catch (JSONException e)
							{
								e.printStackTrace();
								if(pg.isShowing())
		        			    {
		        			    	pg.dismiss();
		        			    }
							}

			    		}
	        	   }, 
			   		   new Response.ErrorListener() 
	        	   {
			   			@Override
			   			public void onErrorResponse(VolleyError error) 
			   			{
			   				// On a network error the dialog is simply closed, and the lists stay
			   				// empty.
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
        protected void onPostExecute(Void result) 
        {
            super.onPostExecute(result);
        }
    };
    
    @Override
    protected void onDestroy()
    {
    	// A dialog still showing when the screen goes would leak its window.
    	if(pg != null && pg.isShowing())
    	{
    		pg.dismiss();
    	}
    	// mProgressDialog is created in onCreate and needs no null check, while pg exists only
    	// once load_pages has run.
    	if(mProgressDialog.isShowing())
    	{
    		mProgressDialog.dismiss();
    	}
    	super.onDestroy();
    }
    
  //admob setup
  	public void request_new_ad(){
		// Builds a request that marks the emulator and the configured device as test devices, and
		// loads it into the interstitial. It is called at start, after every ad closes, and on the
		// third turn when no ad is loaded or loading.
		adRequest 				= new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice(config.test_device)
		.build();
    
		interstitial.loadAd(adRequest);
	  }
  	
  	public static String bytes2String(long sizeInBytes) {

        // DecimalFormat keeps at most two fraction digits in the default locale: 512 gives "512
        // Byte(s)", 1536 gives "1.5 KB" and 3,072,000 gives "2.93 MB".
        NumberFormat nf = new DecimalFormat();
        nf.setMaximumFractionDigits(2);

        try {
          if ( sizeInBytes < SPACE_KB ) {
            return nf.format(sizeInBytes) + " Byte(s)";
          } else if ( sizeInBytes < SPACE_MB ) {
            return nf.format(sizeInBytes/SPACE_KB) + " KB";
          } else if ( sizeInBytes < SPACE_GB ) {
            return nf.format(sizeInBytes/SPACE_MB) + " MB";
          } else if ( sizeInBytes < SPACE_TB ) {
            return nf.format(sizeInBytes/SPACE_GB) + " GB";
          } else {
            return nf.format(sizeInBytes/SPACE_TB) + " TB";
          }
        } catch (Exception e) {
          // If formatting throws, the raw byte count is returned instead.
          return sizeInBytes + " Byte(s)";
        }

      }
  	
    /**
     * Chooses a power-of-two decode divisor. For a 4000×6000 image on a 1080×1920 screen, the
     * halves are 2000 and 3000. Since 3000 > 1920 and 2000 > 1080, the divisor doubles to 2; then
     * 1500 is not above 1920, so 2 is returned and the page decodes at 2000×3000.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
    // Raw height and width of image
        final int height 		= options.outHeight;
        final int width 		= options.outWidth;
        int inSampleSize 	= 1;

        if (height > reqHeight || width > reqWidth) {

// Half of the raw height and width
                final int heightRatio 	= height / 2;
                final int widthRatio 	= width / 2;

// Largest power of 2 that keeps both halved dimensions above
                // the requested height and width.
                while (heightRatio / inSampleSize > reqHeight
                        && widthRatio / inSampleSize > reqWidth) {
                        inSampleSize *= 2;
                }
        }
        return inSampleSize;
    }
  	

}
