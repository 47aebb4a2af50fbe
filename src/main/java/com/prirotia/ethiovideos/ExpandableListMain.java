/*
 * Runs the home screen: a toolbar, a navigation drawer and an expandable list of seven fixed
 * groups whose child rows open CustomSpinner with a "name" extra. onCreate starts one background
 * download per image URL plus a version check, then builds the groups and sets the adapter. Each
 * download's onPostExecute runs on the main thread, stores its bitmap in a field and refreshes the
 * adapter, and getGroupView reads those fields when it redraws a row. Group 3's rows come from the
 * static channel lists in FirstSplashLayout, which are cleared when this screen finishes. The back
 * key and the exit row both finish the activity and sometimes show an interstitial ad first.
 */
package com.prirotia.ethiovideos;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpandableListMain extends AppCompatActivity implements ExpandableListView.OnChildClickListener,NavigationView.OnNavigationItemSelectedListener {
	// Request code to use when launching the resolution activity
	final int RQS_GooglePlayServices = 1001;
	
	/**
	 * Both start at -1. getGroupId and getChildId overwrite them with the last position the list
	 * asked about.
	 */
	private int ParentClickStatus = -1, ChildClickStatus = -1;
	/**
	 * font styles the custom toolbar title and font2 styles the group and child row text. Both are
	 * loaded from assets in onCreate.
	 */
	Typeface font;
	Typeface font2;
    /**
     * The header image task. It is the only download that shows a progress dialog and that checks
     * whether the activity is still alive.
     */
    ImageLoadTask TopImageLoad;
	ExpandableListView expandbleLis;
	MyExpandableListAdapter mAdapter;
	private ArrayList<Parent> parents;
	ProgressDialog mProgressDialog;
	ImageView topimage, footimage, newsimage, entertainmentimage, dateimage, favoriteimage;
	/**
	 * Each picture field stays null until its download task finishes. setImageBitmap(null) leaves
	 * the row's image empty, so a row drawn before then simply shows no icon.
	 */
	Bitmap topPicture = null;
	Bitmap bottomPicture = null;
	Bitmap newsPicture;
	Bitmap entertainmentPicture;
	Bitmap datePicture = null;
	Bitmap favoritePicture = null;
	/**
	 * Set to this only when the header URL is non-empty, just before it is handed to
	 * ImageLoadTask.
	 */
	ExpandableListMain activity = null;
	boolean intestitialAdLoaded = false;
	LinearLayout adLayout;
	/**
	 * versionCode receives the string returned by VersionCodeLoadTask, and is "" when the check
	 * failed.
	 */
	String versionCodeUrl = "";
	String versionCode = "";
	/**
	 * These fields are written only by VersionCodeLoadTask.doInBackground on a worker thread.
	 */
	JSONArray jArray;
    JSONObject json;
    URL urlForVersionCode;
    HttpURLConnection conn = null;
    BufferedReader rd;
    /**
     * Used by the back key and the exit row to pick a number from 0 to 99 for the ad roll.
     */
    Random randomGenerator;
    int randomInt; 
    /**
     * Started only when isDeviceOnline reports a connected network.
     */
    VersionCodeLoadTask versionCodeLoad;
    String myVersionName = "";
    int myVersionCode;
    public static String apiKey;
	  private static final String LOG_TAG = "SimpleAdSample";
	  /**
	   * Created with this at construction time. onResume and onPause forward to it, and the back
	   * key and exit row call showAd on it.
	   */
	  private StartAppAd startAppAd = new StartAppAd(this);
    Activity superActivity;
    String wallimageUrl, footerimageUrl, dateImageUrl, entertainmentImageUrl, newsImageUrl, favoriteImageUrl;
    /**
     * One task per icon URL. Each writes its own picture field, so they can finish in any order.
     */
    FooterImageLoadTask footerImageLoad;
    DateImageLoadTask dateImageLoad;
    EntertainmentImageLoadTask entertainmentImageLoad;
    NewsImageLoadTask newsImageLoad;
    FavoriteImageLoadTask favoriteImageLoad;
    ImageView arrow_up_down;
    View copyofConvertView;
    int convertViewHeight;
    public static String localCountryName = "";
    public static String localCountryCode = "";
    Location locationCountryCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fonts are created before any view is inflated, because the title view and the rows
		// set them as soon as they are built.
		super.onCreate(savedInstanceState);
	
		font = Typeface.createFromAsset(getAssets(), "Lobster_1.3.otf");
		font2 = Typeface.createFromAsset(getAssets(), "PTN57F.ttf");
		 // If CustomSpinner left its static handler set, this sends it message 0 once, removes
		 // anything still queued on it and clears the reference, so returning here again does not
		 // reach it twice.
		 if(CustomSpinner.handler!=null){
			 CustomSpinner.handler.sendEmptyMessage(0);
			 CustomSpinner.handler.removeCallbacksAndMessages(null);
			 CustomSpinner.handler = null;
		 }		
		
		 // The ad SDK is initialised before setContentView and before startAppAd is used in
		 // onResume. disableSplash turns off the SDK's splash ad for this launch.
		 StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		  StartAppAd.disableSplash();
		setContentView(R.layout.activity_main);
		
		 // The toolbar must become the support action bar before getSupportActionBar is called
		 // below, or it returns no bar to customise.
		 Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
	     setSupportActionBar(toolbar);
	
     // On API 14 and up, the default title is hidden and replaced by an inflated titleview, which
     // shows the activity title in white at 24 using font.
     if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
     ActionBar ab = getSupportActionBar();
     ab.setDisplayShowHomeEnabled(true);
     ab.setDisplayHomeAsUpEnabled(true);
     ab.setDisplayShowCustomEnabled(true);
     ab.setDisplayShowTitleEnabled(false);
     LayoutInflater inflator = (LayoutInflater) this .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     View v = inflator.inflate(R.layout.titleview, null);
     ((TextView)v.findViewById(R.id.title)).setText( getTitle()); 
     ((TextView)v.findViewById(R.id.title)).setTextSize(24);
     ((TextView)v.findViewById(R.id.title)).setTypeface(font);
       ((TextView)v.findViewById(R.id.title)).setTextColor(Color.WHITE);
   //assign the view to the actionbar
   ab.setCustomView(v); 
     }    
     

         DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
         // The toggle ties the toolbar's navigation button to the drawer. syncState makes the icon
         // match whether the drawer is currently open.
         ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                 this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
         drawer.setDrawerListener(toggle);
         toggle.syncState();

         NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
	
      // Drawer item taps go to onNavigationItemSelected below.
      navigationView.setNavigationItemSelectedListener(this);

		superActivity = this;
		
		wallimageUrl = "https://flags.example/home/africa/ethiopia_youtube_wall_image1.png";
		footerimageUrl = "https://flags.example/home/africa/religion_icon1.png";
		dateImageUrl = "https://flags.example/home/africa/date_icon1.png";
		entertainmentImageUrl = "https://flags.example/home/africa/entertainment_icon1.png";
		newsImageUrl = "https://flags.example/home/africa/news_icon1.png";
		favoriteImageUrl = "https://flags.example/home/africa/favorite_icon1.png";
		versionCodeUrl = "http://www.apps.example/Sample_Apps/sampleVersionCode.php";
		
    	// Each non-empty URL gets its own task on THREAD_POOL_EXECUTOR, so the six downloads run
    	// in parallel instead of one after another on AsyncTask's default serial executor.
    	if (wallimageUrl != null && !wallimageUrl.equals("")) {
			activity = this;
			// executeOnExecutor runs onPreExecute at once on this thread, so the progress dialog
			// is already showing while the rest of onCreate runs.
			TopImageLoad = new ImageLoadTask(activity);
			TopImageLoad.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wallimageUrl);
       } 
    	
       if (footerimageUrl != null && !footerimageUrl.equals("")) {
        		footerImageLoad = new FooterImageLoadTask();
        		footerImageLoad.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, footerimageUrl);
    		} 
    		
    		if (dateImageUrl != null && !dateImageUrl.equals("")) {
        		dateImageLoad = new DateImageLoadTask();
        		dateImageLoad.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, dateImageUrl);
    		} 
    		
    		if (entertainmentImageUrl != null && !entertainmentImageUrl.equals("")) {
        		entertainmentImageLoad = new EntertainmentImageLoadTask();
    			entertainmentImageLoad.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entertainmentImageUrl);
    		} 
    		
    		if (newsImageUrl != null && !newsImageUrl.equals("")) {
        		newsImageLoad = new NewsImageLoadTask();
        		newsImageLoad.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, newsImageUrl);
    		} 
    		
    		if (favoriteImageUrl != null && !favoriteImageUrl.equals("")) {
    			favoriteImageLoad = new FavoriteImageLoadTask();
        		favoriteImageLoad.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, favoriteImageUrl);
    		} 
    		
    		// The version check: a higher version_code on the vendor's server gives the update notice.
    		if (isDeviceOnline()) {
    			// Only the version check depends on connectivity. The image tasks start anyway
    			// and, with no network, end with null bitmaps and empty icons.
    			versionCodeLoad = new VersionCodeLoadTask();
    			versionCodeLoad.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, versionCodeUrl);
    		}

       // The list must use the framework id android.R.id.list in the layout, or this lookup
       // returns null and the setup calls below fail.
       expandbleLis = (ExpandableListView) findViewById(android.R.id.list);
       getResources().getDrawable(R.drawable.line1);
       // With no group indicator, the arrow_up_down image drawn in getGroupView is the only expand
       // marker.
       expandbleLis.setGroupIndicator(null);
       expandbleLis.setDividerHeight(2);
       expandbleLis.setClickable(true);
       this.registerForContextMenu(expandbleLis);
       expandbleLis.getRootView().setBackgroundResource(R.drawable.splash_button_black_color);
       // The groups are built after the downloads start. onPostExecute can only run after onCreate
       // returns, so by then the adapter is set and the tasks' refresh reaches it.
       ArrayList<Parent> groups = buildGroups();
       loadGroups(groups);

	}

	/**
	 * Builds the seven groups that the adapter and the click routing both identify by position.
	 * Groups 0, 5 and 6 get no children list, so getChildrenCount reports 0 for them and they
	 * cannot expand. Group 1 gets one child, groups 2 and 4 get four fixed children each, and
	 * group 3 gets one child per entry in FirstSplashLayout.listChannelName.
	 */
	private ArrayList<Parent> buildGroups() {
		// Index of the last group
		final int GROUPS = 6;
		
		ArrayList<Parent> list = new ArrayList<Parent>();
		// Because the comparison is <=, the loop makes seven entries, positions 0 through 6.
		for (int i = 0; i <= GROUPS; i++) {
			Parent parent = new Parent();
			if (i == 0){
				parent.setName("" + i);
			}
			else if(i == 1){
				parent.setName("" + i);
				parent.setText1(getResources().getString(R.string.prirotia_latest));

				parent.setChildren(new ArrayList<Child>());
				Child content = new Child();
				content.setName("" + i);
				content.setText1("New Prirotia Tube");
				parent.getChildren().add(content);
			
			}
			else if(i == 2){
				parent.setName("" + i);
				parent.setText1(getResources().getString(R.string.prirotia_fun));
				parent.setChildren(new ArrayList<Child>());
				Child content = new Child();
				content.setName("" + i);
				content.setText1("Prirotia Music Tube");
				parent.getChildren().add(content);
				Child content1 = new Child();
				content1.setName("" + i);
				content1.setText1("Prirotia Movie Tube");
				parent.getChildren().add(content1);
				Child content2 = new Child();
				content2.setName("" + i);
				content2.setText1("Prirotia Comedy Tube");
				parent.getChildren().add(content2);
				Child content3 = new Child();
				content3.setName("" + i);
				content3.setText1("Prirotia Sports Tube");
				parent.getChildren().add(content3);
			}
			else if (i == 3) {
				parent.setName("" + i);
				parent.setText1(getResources().getString(R.string.prirotia_news));
				parent.setChildren(new ArrayList<Child>());
				// An empty channel list still yields group 3 with an empty child list, so it shows
				// its title but expands to nothing.
				for(int k=0; k<FirstSplashLayout.listChannelName.size();k++){
				Child content = new Child();
				// Here the child's name is its index k, not the group number. Index k also picks
				// the channel id when the row is tapped.
				content.setName("" + k);
				content.setText1(FirstSplashLayout.listChannelName.get(k).toString());
				parent.getChildren().add(content);
				}
			}
			else if (i == 4) {
				parent.setName("" + i);
				parent.setText1(getResources().getString(R.string.prirotia_religion));
				parent.setChildren(new ArrayList<Child>());
				Child content = new Child();
				content.setName("" + i);
				content.setText1("Prirotia Orthodox Tube");
				parent.getChildren().add(content);
				Child content1 = new Child();
				content1.setName("" + i);
				content1.setText1("Prirotia Catholic Tube");
				parent.getChildren().add(content1);
				Child content2 = new Child();
				content2.setName("" + i);
				content2.setText1("Prirotia Islam Tube");
				parent.getChildren().add(content2);
				Child content3 = new Child();
				content3.setName("" + i);
				content3.setText1("Prirotia Evangelical Tube");
				parent.getChildren().add(content3);			
			}
			
			else if (i == 5) {
				parent.setName("" + i);
				parent.setText1(getResources().getString(R.string.prirotia_exit));
			}
			else if (i == 6) {
				parent.setName("" + i);
			}
			
			list.add(parent);

		}
		return list;
	}

	/**
	 * A null list is ignored and the previous groups stay. The first call creates and sets the
	 * adapter, and later calls swap in the new list and only ask the existing adapter to redraw.
	 */
	private void loadGroups(ArrayList<Parent> newParents) {
		if (newParents == null)
			return;

		parents = newParents;

		if (expandbleLis.getExpandableListAdapter() == null) {
			mAdapter = new MyExpandableListAdapter();

			expandbleLis.setAdapter(mAdapter);

		} else {
			mAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
		return false;
	}
	
	/**
	 * True only when there is an active network and it reports connected. Airplane mode or no
	 * network gives a null NetworkInfo and false.
	 */
	private boolean isDeviceOnline() {
		ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.isConnected());
	}
	
	 /**
	  * Fetches the version endpoint with a GET, joins the body into one string and parses it as a
	  * JSON array. The task returns the "version_code" string of the last element, so
	  * [{"version_code":"5"},{"version_code":"7"}] yields "7". A network failure leaves the body
	  * empty, new JSONArray("") throws JSONException, and the task returns "".
	  */
	 private class VersionCodeLoadTask extends AsyncTask<String, String, String> { 
	        @Override
	        protected void onPreExecute() {
	            Log.i(VersionCodeLoadTask.class.getSimpleName(), "Loading version code...");
	        }

	        @Override
	        protected String doInBackground(String... param) {
	            Log.i(VersionCodeLoadTask.class.getSimpleName(), "Attempting to load Version code URL: " + param[0]);
	            String parsedVersionCode = "";
	            StringBuilder result = new StringBuilder();
	            try {
	            	urlForVersionCode = new URL(param[0]);
        	       conn = (HttpURLConnection) urlForVersionCode.openConnection();
	                conn.setRequestMethod("GET");
        	        rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        	        String line;
        	        // readLine drops line breaks. The JSON parse does not need them.
        	        while ((line = rd.readLine()) != null) {
        	           result.append(line);
        	        }
        	        rd.close();

	            } catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
	            // Try to parse the JSON
	            try {
            	    jArray = new JSONArray(result.toString());
            	    // Each pass overwrites parsedVersionCode, so the last element wins. If a later
            	    // element lacks the key, getString throws, the loop stops, and the value from
            	    // the element before is kept.
            	    for (int index = 0; index < jArray.length(); index++) {
            		       json = jArray.getJSONObject(index);
            		        parsedVersionCode = json.getString("version_code");
                    }

	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	    	    return parsedVersionCode;
	        }

	        @Override
	        protected void onProgressUpdate(String... progress) {

	        }
	        @Override
		    protected void onPostExecute(String vc) {
	        	versionCode = vc;
	        	// The server value must be a decimal int string. It is compared with the installed
	        	// versionCode. A check that failed gives "", and no notice.
	        	if (versionCode.equals("")) {
	        		return;
	        	}
	        	// The installed code comes from PackageManager below. If the package lookup fails,
	        	// myVersionCode keeps its default 0, so any positive server code counts as newer.
	        	int dbversionCode = Integer.parseInt(versionCode);

	                Context context = getApplicationContext();
	                PackageManager packageManager = context.getPackageManager();
	                String packageName = context.getPackageName();
                try {
					myVersionName = packageManager.getPackageInfo(packageName, 0).versionName;
					myVersionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
                // For example, a server value of "12" against an installed versionCode of 10 posts
                // the notice, while 10 against 10 posts nothing.
                if(dbversionCode > myVersionCode){
                	// a newer version is available: notify the user
              	int notficationId = 11;
              	NotificationManager m_notificationManager =(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
              	// The tap opens whichever activity declares this custom action in its intent
              	// filter.
              	Intent m_intent = new Intent("com.prirotia.ethiovideos.NOTIFYMESSAGE");
              	PendingIntent m_pendingIntent =  PendingIntent.getActivity(ExpandableListMain.this, 1, m_intent, 0);
              	Notification.Builder builder = new Notification.Builder(ExpandableListMain.this);

              	// Auto-cancel removes the notice once it is tapped, and setOngoing(false) lets the
              	// user swipe it away.
              	builder.setAutoCancel(true);
              	builder.setTicker("New Update for Prirotia tube app");
                          builder.setContentTitle("New Update for Prirotia Tube");
                          builder.setContentText("Tap here to update this app");
                          builder.setSmallIcon(R.drawable.prirotia_tube_icon);
                          builder.setContentIntent(m_pendingIntent);
                          builder.setOngoing(false);

              	m_notificationManager.notify(notficationId, builder.build());
                }
                System.out.println(dbversionCode);
                System.out.println("Below is version Code");
                System.out.println(myVersionCode);
	        }

	    };
	    
	    /**
	     * Downloads and decodes an image and stretches it to exactly 380 by 260 pixels whatever
	     * its shape, for the header row. An IOException is printed and gives null. Other
	     * exceptions pass to the caller, and each task's doInBackground catches Exception and
	     * returns null.
	     */
	    public static Bitmap getBitmapFromURL(String src) {
	        try {
	            URL url = new URL(src);
	            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	            connection.setDoInput(true);
	            connection.connect();
	            InputStream input = connection.getInputStream();
	            Bitmap myBitmap =Bitmap.createScaledBitmap(BitmapFactory.decodeStream(input), 380, 260, true);
	            input.close();
	            return myBitmap;
	        } catch (IOException e) {
	            e.printStackTrace();
	            return null;
	        }
	    }
	    
	    /**
	     * Same download path as getBitmapFromURL, but scales the image to an 80 by 80 icon for the
	     * group rows.
	     */
	    public static Bitmap getBitmapIconFromURL(String src) {
	        try {
	            URL url = new URL(src);
	            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	            connection.setDoInput(true);
	            connection.connect();
	            InputStream input = connection.getInputStream();
	            Bitmap myBitmapIcon =Bitmap.createScaledBitmap(BitmapFactory.decodeStream(input), 80, 80, true);
	            input.close();
	            return myBitmapIcon;
	        } catch (IOException e) {
	            e.printStackTrace();
	            return null;
	        }
	    }
	    
	    /**
	     * Downloads the header picture behind a progress dialog, then puts it both in the drawer
	     * header image and in group 0 of the list. The activity is held through a WeakReference so
	     * that both callbacks can skip their UI work once it is gone or finishing.
	     */
	    private class ImageLoadTask extends AsyncTask<String, String, Bitmap> {
            private final WeakReference<ExpandableListMain> mainActivityWeakRef;

            public ImageLoadTask(ExpandableListMain mainActivity) {
                this.mainActivityWeakRef = new WeakReference<ExpandableListMain>(mainActivity);
            }
	        @Override
	        protected void onPreExecute() {
	            Log.i(ImageLoadTask.class.getSimpleName(), "Loading image...");
	    		// If the activity is already finishing, no dialog is created and mProgressDialog
	    		// keeps whatever it held before.
	    		if (mainActivityWeakRef.get() == null || mainActivityWeakRef.get().isFinishing()) {
	    			return;
	    			}
	    		else{
	    		// The dialog is kept in a field so that onPostExecute and onDestroy can dismiss
	    		// it.
	    		mProgressDialog = new ProgressDialog(ExpandableListMain.this, R.style.ProgressDialogTheme);
	    		mProgressDialog.setTitle("Please Wait.... ");
	    		mProgressDialog.setMessage("Loading...");
	    		mProgressDialog.setIndeterminate(false);
	    		mProgressDialog.show();
	    		}
	        }

	        @Override
	        protected Bitmap doInBackground(String... param) {
	            Log.i(ImageLoadTask.class.getSimpleName(), "Attempting to load image URL: " + param[0]);
	            Bitmap bitmap = null;
	            try {
	            	bitmap = getBitmapFromURL(param[0]);

	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	    	    return bitmap;
	        }

	        @Override
	        protected void onProgressUpdate(String... progress) {

	        }
	        @Override
		    protected void onPostExecute(Bitmap theBm) {
	            // Uses the same finishing check as onPreExecute, so no views are touched after the
	            // activity is gone. On the finishing path onDestroy has dismissed the dialog.
	            if (mainActivityWeakRef.get() == null || mainActivityWeakRef.get().isFinishing()) {
	    			return;
	    		}
	else{
	        	// getGroupView reads topPicture for group 0, so the refresh below redraws the
	        	// header row with the new image.
	        	topPicture = theBm;
	        	 // This looks the view up in the whole activity, so the drawer header layout must
	        	 // contain drawerImageViewTop.
	        	 ImageView drawerImageViewTop = (ImageView) findViewById(R.id.drawerImageViewTop);
	        	 drawerImageViewTop.setImageBitmap(theBm);
	            if (expandbleLis.getExpandableListAdapter() != null) {
	    			mAdapter.notifyDataSetChanged();
	    		}
	    		
	    		// On this path the dialog was created by onPreExecute, which took the same
	    		// not-finishing branch.
	    		mProgressDialog.dismiss();
	        }
	        }

	    };
	    
	    /**
	     * Downloads the icon that getGroupView puts on group 4, the row titled with
	     * R.string.prirotia_religion.
	     */
	    private class FooterImageLoadTask extends AsyncTask<String, String, Bitmap> {
	        @Override
	        protected void onPreExecute() {
	            Log.i(ImageLoadTask.class.getSimpleName(), "Loading image...");
	        }

	        @Override
	        protected Bitmap doInBackground(String... param) {
	            Log.i(ImageLoadTask.class.getSimpleName(), "Attempting to load image URL: " + param[0]);
	            Bitmap bitmap = null;
	            try {
	            	bitmap = getBitmapIconFromURL(param[0]);

	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	    	    return bitmap;
	        }

	        @Override
	        protected void onProgressUpdate(String... progress) {

	        }
	        @Override
		    protected void onPostExecute(Bitmap theBm) {
	        	
	        	// A failed download stores null and the row shows no icon.
	        	bottomPicture = theBm;
	            if (expandbleLis.getExpandableListAdapter() != null) {
	    			mAdapter.notifyDataSetChanged();
	    		}
	        }

	    };
	    
	    /**
	     * Downloads the icon that getGroupView puts on group 1.
	     */
	    private class DateImageLoadTask extends AsyncTask<String, String, Bitmap> {
	        @Override
	        protected void onPreExecute() {
	            Log.i(ImageLoadTask.class.getSimpleName(), "Loading image...");
	        }

	        @Override
	        protected Bitmap doInBackground(String... param) {
	            Log.i(ImageLoadTask.class.getSimpleName(), "Attempting to load image URL: " + param[0]);
	            Bitmap bitmap = null;
	            try {
	            	bitmap = getBitmapIconFromURL(param[0]);

	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	    	    return bitmap;
	        }

	        @Override
	        protected void onProgressUpdate(String... progress) {

	        }
	        @Override
		    protected void onPostExecute(Bitmap theBm) {
	        	
	        	datePicture = theBm;
	            if (expandbleLis.getExpandableListAdapter() != null) {
	    			mAdapter.notifyDataSetChanged();
	    		}
	        }

	    };
	    
	    /**
	     * Downloads the icon that getGroupView puts on group 2.
	     */
	    private class EntertainmentImageLoadTask extends AsyncTask<String, String, Bitmap> {
	        @Override
	        protected void onPreExecute() {
	            Log.i(ImageLoadTask.class.getSimpleName(), "Loading image...");
	        }

	        @Override
	        protected Bitmap doInBackground(String... param) {
	            Log.i(ImageLoadTask.class.getSimpleName(), "Attempting to load image URL: " + param[0]);
	            Bitmap bitmap = null;
	            try {
	            	bitmap = getBitmapIconFromURL(param[0]);

	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	    	    return bitmap;
	        }

	        @Override
	        protected void onProgressUpdate(String... progress) {

	        }
	        @Override
		    protected void onPostExecute(Bitmap theBm) {
	        	
	        	entertainmentPicture = theBm;
	            if (expandbleLis.getExpandableListAdapter() != null) {
	    			mAdapter.notifyDataSetChanged();
	    		}
	        }

	    };
	    
	    /**
	     * Downloads the icon that getGroupView puts on group 3, the channel group.
	     */
	    private class NewsImageLoadTask extends AsyncTask<String, String, Bitmap> {
	        @Override
	        protected void onPreExecute() {
	            Log.i(ImageLoadTask.class.getSimpleName(), "Loading image...");
	        }

	        @Override
	        protected Bitmap doInBackground(String... param) {
	            Log.i(ImageLoadTask.class.getSimpleName(), "Attempting to load image URL: " + param[0]);
	            Bitmap bitmap = null;
	            try {
	            	bitmap = getBitmapIconFromURL(param[0]);

	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	    	    return bitmap;
	        }

	        @Override
	        protected void onProgressUpdate(String... progress) {

	        }
	        @Override
		    protected void onPostExecute(Bitmap theBm) {
	        	
	        	newsPicture = theBm;
	            if (expandbleLis.getExpandableListAdapter() != null) {
	    			mAdapter.notifyDataSetChanged();
	    		}
	        }

	    };
	    
	    /**
	     * Downloads the favorite icon into favoritePicture and refreshes the list.
	     */
	    private class FavoriteImageLoadTask extends AsyncTask<String, String, Bitmap> {
	        @Override
	        protected void onPreExecute() {
	            Log.i(ImageLoadTask.class.getSimpleName(), "Loading image...");
	        }

	        @Override
	        protected Bitmap doInBackground(String... param) {
	            Log.i(ImageLoadTask.class.getSimpleName(), "Attempting to load image URL: " + param[0]);
	            Bitmap bitmap = null;
	            try {
	            	bitmap = getBitmapIconFromURL(param[0]);

	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	    	    return bitmap;
	        }

	        @Override
	        protected void onProgressUpdate(String... progress) {

	        }
	        @Override
		    protected void onPostExecute(Bitmap theBm) {
	        	
	        	favoritePicture = theBm;
	            if (expandbleLis.getExpandableListAdapter() != null) {
	    			mAdapter.notifyDataSetChanged();
	    		}
	        }

	    };
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open drawer. Otherwise it finishes the screen, and returning true
		// stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
				if (drawer.isDrawerOpen(GravityCompat.START)) {
		            drawer.closeDrawer(GravityCompat.START);
		        }
				else{
		      randomGenerator = new Random(); //instance of random class
		      // nextInt(100) gives 0 to 99. The values 0 to 30 are 31 of the 100, so roughly 31
		      // percent of exits show an interstitial before finish.
		      randomInt = randomGenerator.nextInt(100);
				 if(randomInt<=30)
			startAppAd.showAd();
			
			 finish();
		      overridePendingTransition(R.anim.right_push_in, R.anim.right_push_out);
				}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	 public void onResume() {
		 super.onResume();
		 startAppAd.onResume();
	        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
	        if (resultCode != ConnectionResult.SUCCESS) {
	            // Google Play Services is missing or version is not up to date
	            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
	                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, RQS_GooglePlayServices);
	                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
	                    @Override
	                    public void onCancel(DialogInterface dialogInterface) {
	                        finish();
	                    }
	                });
	                dialog.show();
	            } else {
	                Toast.makeText(this, "This device is not supported.", Toast.LENGTH_LONG).show();
	                finish();
	            }
	        }
	    }
	
	
	
	@Override
	protected void onPause() {
		// The ad object gets onPause to match the onResume forwarding above.
		super.onPause();
		startAppAd.onPause();
	}
	
	/**
	 * The channel lists are static and shared with FirstSplashLayout. They are cleared only when
	 * the home screen is left, so an instance made again after a rotation builds group 3 from them.
	 * The loading dialog closes with the screen.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		randomGenerator = null;
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		if (isFinishing()) {
			FirstSplashLayout.listChannelName.clear();
			FirstSplashLayout.listChannelId.clear();
		}
	}
	
	/**
	 * Adapter over the parents list. Every getGroupView and getChildView call inflates a fresh row
	 * and ignores convertView, so row state and click listeners are rebuilt on each redraw.
	 */
	private class MyExpandableListAdapter extends BaseExpandableListAdapter {

		private LayoutInflater inflater;

		public MyExpandableListAdapter() {
			// Create Layout Inflator

			inflater = LayoutInflater.from(ExpandableListMain.this);
		}

		@Override
		public int getChildrenCount(int groupPosition) {

			// This will return the size of the Children arrayList
			int size = 0;

			// Groups built without a children list, which are 0, 5 and 6, report no children
			// instead of throwing.
			if (parents.get(groupPosition).getChildren() != null)

				size = parents.get(groupPosition).getChildren().size();

			return size;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {

			// Valid only where getChildrenCount is positive. The groups without a children list
			// have nothing to look up here.
			return parents.get(groupPosition).getChildren().get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {

			// Stores the last child position asked for and returns that position as the id.
			if (ChildClickStatus != childPosition) {
				ChildClickStatus = childPosition;
				
			}

			return childPosition;
		}
       
		// Create New Views and return it to the list
		@Override
		public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {

			// Reads each child's text from the model built by buildGroups. The tap routing below
			// uses only the two positions.
			final Parent parentObject = parents.get(groupPosition);

			final Child content = parentObject.getChildren().get(childPosition);
			// The row is inflated into parent with attachToRoot false, so the list keeps control
			// of adding it.
			View v = inflater.inflate(R.layout.childrow, parent, false);
			((TextView) v.findViewById(R.id.text1)).setText(content.getText1());
			((TextView) v.findViewById(R.id.text1)).setTypeface(font2);
			ImageView onlyimage = (ImageView) v.findViewById(R.id.image);

			// The icon is looked up by resource name. If no drawable named inner_icon exists,
			// getIdentifier returns 0.
			int id = v.getResources().getIdentifier("com.prirotia.ethiovideos:drawable/" + "inner_icon", null, null);
			onlyimage.setImageResource(id);
		
			// The fade animation restarts every time the row is bound, for example on each expand
			// or scroll.
			Animation myFadeInAnimation = AnimationUtils.loadAnimation(ExpandableListMain.this.getApplicationContext(), R.anim.myanimation);
			onlyimage.startAnimation(myFadeInAnimation);
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View clickedView) {
					// Routing depends only on group and child position, not on the row text. The
					// "name" extra must therefore match the order in which buildGroups added
					// the children.
					if(groupPosition == 1 && childPosition == 0){
						 Intent i = new Intent(getApplicationContext(), CustomSpinner.class);
						  i.putExtra("name","new");
						  ExpandableListMain.this.startActivity(i);
						  overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
					}
					if(groupPosition == 2){
						if(childPosition == 0){
							 Intent i = new Intent(getApplicationContext(), CustomSpinner.class);
							  i.putExtra("name","Music");
							  ExpandableListMain.this.startActivity(i);
							  overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
						}						
						else if(childPosition == 1){
							 Intent i = new Intent(getApplicationContext(), CustomSpinner.class);
							  i.putExtra("name","Movie");
							  ExpandableListMain.this.startActivity(i);
							  overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
						}
						else if(childPosition == 2){
							 Intent i = new Intent(getApplicationContext(), CustomSpinner.class);
							  i.putExtra("name","Comedy");
							  ExpandableListMain.this.startActivity(i);
							  overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
						}	
						else if(childPosition == 3){
							 Intent i = new Intent(getApplicationContext(), CustomSpinner.class);
							  i.putExtra("name","Ethiopian+Sport");
							  ExpandableListMain.this.startActivity(i);
							  overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
						}
					}
					
					// The bound check uses listChannelId, while the rows were built from
					// listChannelName, so the two lists must be the same length and in the same
					// order. Tapping child 2 takes name index 2 and id index 2, leaves them in
					// FirstSplashLayout's static fields and passes the id as the "name" extra.
					if(groupPosition == 3 && childPosition <= FirstSplashLayout.listChannelId.size()-1){
						 Intent i = new Intent(getApplicationContext(), CustomSpinner.class);
						 FirstSplashLayout.titleChannelName = "";
						 FirstSplashLayout.stringChannelId = "";
						 FirstSplashLayout.titleChannelName = FirstSplashLayout.listChannelName.get(childPosition).toString();
						 FirstSplashLayout.stringChannelId = FirstSplashLayout.listChannelId.get(childPosition).toString();
						  i.putExtra("name",FirstSplashLayout.listChannelId.get(childPosition).toString());
						  ExpandableListMain.this.startActivity(i);
						  overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
					}
					if(groupPosition == 4){
						if(childPosition == 0){
							 Intent i = new Intent(getApplicationContext(), CustomSpinner.class);
							  i.putExtra("name","Ethiopian+Orthodox+Church");
							  ExpandableListMain.this.startActivity(i);
							  overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
						}
						else if(childPosition == 1){
							 Intent i = new Intent(getApplicationContext(), CustomSpinner.class);
							  i.putExtra("name","Ethiopian+Catholic+Church");
							  ExpandableListMain.this.startActivity(i);
							  overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
						}	
						else if(childPosition == 2){
							 Intent i = new Intent(getApplicationContext(), CustomSpinner.class);
							  i.putExtra("name","Ethiopian+Muslims");
							  ExpandableListMain.this.startActivity(i);
							  overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
						}
						else if(childPosition == 3){
							 Intent i = new Intent(getApplicationContext(), CustomSpinner.class);
							  i.putExtra("name","Ethiopian+Evangelical+Church");
							  ExpandableListMain.this.startActivity(i);
							  overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
						}	
					}
				}
			});
			
			return v;
		}

		// This Function used to get Parent Object
		@Override
		public Object getGroup(int groupPosition) {

			Log.i("Parent", groupPosition + "=  getGroup ");
			return parents.get(groupPosition);
		}

		// Return the Parent Count
		@Override
		public int getGroupCount() {
			
			return parents.size();
		}

		// This Function used to inflate parent rows view
		@Override
		public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {

			// Group 0 is the header image and groups 1 to 4 are titled rows with icons and an
			// arrow. Group 5 is the red exit row and group 6 is a black spacer.
			final Parent parentObject = parents.get(groupPosition);

			final View v = inflater.inflate(R.layout.grouprow, parent, false);
			
			if (groupPosition == 0) {
				topimage = (ImageView) v.findViewById(R.id.image);
				topimage.setImageBitmap(topPicture);
				
				// The inflated row centres its image with CENTER_IN_PARENT. Setting that rule to 0
				// removes it, and the separate horizontal and vertical centring rules take its
				// place.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topimage
						.getLayoutParams();
				params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL,
						RelativeLayout.TRUE);
				params.addRule(RelativeLayout.CENTER_VERTICAL,
						RelativeLayout.TRUE);
				topimage.setLayoutParams(params);
				
				// Minimum height of 300 pixels for the header, with the same black background as
				// the list root.
				v.setMinimumHeight(300);
				v.setBackgroundResource(R.drawable.splash_button_black_color);
				
			}
			
		else if (groupPosition == 1 || groupPosition == 2 || groupPosition == 3 || groupPosition == 4) {
					
				((TextView) v.findViewById(R.id.text1)).setText(parentObject.getText1());
				((TextView) v.findViewById(R.id.text1)).setTypeface(font2);
				((TextView) v.findViewById(R.id.text1)).setTextSize(18);
				 ImageView onlyimage1 = (ImageView) v.findViewById(R.id.image);
				
				// The icon for each group comes from its own download task, as listed on the task
				// classes above.
				if(groupPosition == 1){
					onlyimage1.setImageBitmap(datePicture);
				}else if(groupPosition == 2){
					onlyimage1.setImageBitmap(entertainmentPicture);
				}else if(groupPosition == 3){
					onlyimage1.setImageBitmap(newsPicture);
				}else if(groupPosition == 4){
					onlyimage1.setImageBitmap(bottomPicture);
				}
				arrow_up_down = (ImageView) v.findViewById(R.id.arrow_up_down);
				// The arrow starts as arrow_down and turns into arrow_up when the group is
				// expanded. Because every redraw builds a new row, the arrow always matches the
				// current state.
				int id1 = v.getResources().getIdentifier("com.prirotia.ethiovideos:drawable/" + "arrow_down", null, null);
				arrow_up_down.setImageResource(id1);
				Animation myFadeInAnimation = AnimationUtils.loadAnimation(ExpandableListMain.this.getApplicationContext(), R.anim.myanimation);
				arrow_up_down.startAnimation(myFadeInAnimation);
				if(isExpanded){
					int id2 = v.getResources().getIdentifier("com.prirotia.ethiovideos:drawable/" + "arrow_up", null, null);
					arrow_up_down.setImageResource(id2);
				}
				
				convertViewHeight = v.getHeight();
				
			} else if (groupPosition == 5) {
				((TextView) v.findViewById(R.id.text1)).setText(parentObject.getText1());
				v.setBackgroundResource(R.drawable.splash_button_red_exit_color);
				v.setMinimumHeight(100);
				// This listener makes the exit row a button instead of an expandable header. It
				// uses the same 31 in 100 ad roll as the back key, then finishes.
				v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View clickedView) {
						   randomGenerator = new Random(); //instance of random class
						   randomInt = randomGenerator.nextInt(100);
							 if(randomInt<=30){
							startAppAd.showAd();
							 }
							 finish();
						      overridePendingTransition(R.anim.right_push_in, R.anim.right_push_out);
					}
				});
				
			}
			else if(groupPosition == 6){
				// A spacer at least 120 pixels tall that keeps the last content above the bottom
				// edge.
				v.setBackgroundResource(R.drawable.splash_button_black_color);
				v.setMinimumHeight(120);
			}
			
			return v;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are plain positions, which stay stable only because the group list never changes
			// after buildGroups.
			return true;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return true;
		}

		@Override
		public boolean isEmpty() {

			// Reports empty before any groups are loaded as well as for an empty list.
			return ((parents == null) || parents.isEmpty());

		}

		@Override
		public void onGroupCollapsed(int groupPosition) {
			super.onGroupCollapsed(groupPosition);
		}

		@Override
		public void onGroupExpanded(int groupPosition) {
			super.onGroupExpanded(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// The log shows the value from the previous call. The field is then set to this
			// position, with group 0 stored as -1.
			Log.i("Parent", groupPosition + "=  getGroupId " + ParentClickStatus);
			ParentClickStatus = groupPosition;
			if (ParentClickStatus == 0)
				ParentClickStatus = -1;
			return groupPosition;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

	}
	
	
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
	    // Handle navigation view item clicks here.
	    int id = item.getItemId();

	    if (id == R.id.about_this_app) {
	    	Intent i = new Intent("com.prirotia.ethiovideos.ABOUTUS");
    	    startActivity(i);
    	    overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
	    } else if (id == R.id.share_this_app) {
	    	Intent sharingIntent = new Intent(Intent.ACTION_SEND); 
	    	sharingIntent.setType("text/plain"); 
	    	String shareBody = "https://play.google.com/store/apps/details?id=com.prirotia.ethiovideos&hl=en"; 
	    	sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Download the app from the link below"); 
	    	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody); 
	    	// Request code 1 is passed with the chooser.
	    	startActivityForResult(Intent.createChooser(sharingIntent, "Select one of the following Applications to share this App"), 1);
	    } else if (id == R.id.app_policy) {
	    	String url_share = "http://www.apps.example/Sample_Apps/samplePolicy.php";
	    	Intent intent_share = new Intent(Intent.ACTION_VIEW, Uri.parse(url_share));
	    	startActivity(intent_share);
	    	overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
	    } else if (id == R.id.contact) {
	    	Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto","developer@mail.example", null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Body");
            startActivity(Intent.createChooser(emailIntent, "Send email..."));
	    } else if (id == R.id.yosidroid_in_play) {
	    	Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:Sample Developer Links"));
            startActivity(intent);
            overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
	    } else if (id == R.id.exit) {
	    	// After finish, the drawer is still closed by the code below before the method
	    	// returns.
	    	finish();
		      overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
	    }

	    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
	    drawer.closeDrawer(GravityCompat.START);
	    return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		// Inflates the menu resource named custom_spinner into this screen's action bar.
		inflater.inflate(R.menu.custom_spinner, menu);

		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i;

		switch (item.getItemId()) {
		case R.id.exit:
			finish();
			break;
		case R.id.about:
			i = new Intent("com.prirotia.ethiovideos.ABOUTUS");
			this.startActivity(i);
			overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
			break;

		case R.id.applist_googleplay:
			Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:Sample Developer Links"));
            startActivity(intent);
            overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
            break;

		}

		return false;
	}
	
}
