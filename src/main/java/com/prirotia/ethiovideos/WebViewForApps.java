/*
 * Shows a web page whose address arrives as the "name" extra of the launching intent. The page
 * loads in a WebView with JavaScript, pinch zoom and overview layout. MyWebViewClient keeps links
 * on the one expected host inside the view and sends every other link to an external app through
 * ACTION_VIEW. It also shows a progress dialog while each page loads. Back steps through the
 * WebView's history and finishes the activity only when there is none. The options menu offers
 * exit, an about screen and a store search.
 */
package com.prirotia.ethiovideos;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class WebViewForApps extends Activity {
	
	/**
	 * Set to this in onCreate; the web client reaches the progress dialog through it.
	 */
	WebViewForApps activity=null;
	Typeface font;
	Typeface font2;	
	boolean closeMainActivity=false;
	String htmlData="<!DOCTYPE html><html><head></head><body><!--  This is a title --><h1 style='text-align:center;'>Apps by Sample Publisher</h1><p style='text-align:center;'>If you are interested on installing any of these Apps, you can click on its icon, and it will navigate you to Google Play installation site .</p><div id='mainContainer'><div class='subcontainer'><a href='https://play.google.com/store/apps/details?id=com.egypt.egypttube&hl=en/'><img src='https://images.appvendor.example/home/africa/egypttube_applist.png' alt='Egyptian Tube' width='100' height='100'></a><p style='text-align:center;'>Egyptian Tube</p></div><div class='subcontainer'><a href='https://play.google.com/store/apps/details?id=com.youtubeparsing.youtubeparsingapi&hl=en/'><img src='https://images.appvendor.example/home/africa/eritube_applist.png' alt='Eri Tube' width='100' height='100'></a><p style='text-align:center;'>Eri Tube</p></div><div class='subcontainer'><a href='https://play.google.com/store/apps/details?id=com.prirotia.ethiotube&hl=en/'><img src='https://images.appvendor.example/home/africa/ethiotube_applist.png' alt='Prirotia Tube' width='100' height='100'></a><p style='text-align:center;'>Prirotia Tube</p></div><div class='subcontainer'><a href='https://play.google.com/store/apps/details?id=com.kenya.kenyatube&hl=en/'><img src='https://images.appvendor.example/home/africa/kenyatube_applist.png' alt='Kenyan Tube' width='100' height='100'></a><p style='text-align:center;'>kenyan Tube</p></div><div class='subcontainer'><a href='https://play.google.com/store/apps/details?id=com.nigeria.nigeriatube&hl=en/'><img src='https://images.appvendor.example/home/africa/nigeriatube_applist.png' alt='Nigerian Tube' width='100' height='100'></a><p style='text-align:center;'>Nigerian Tube</p></div><div class='subcontainer'><a href='https://play.google.com/store/apps/details?id=com.worldwide.worldtimespinner&hl=en/'><img src='https://images.appvendor.example/home/africa/wtz_applist.png' alt='World Time and Weather' width='100' height='100'></a><p style='text-align:center;'>World Time N' Weather</p></div><div class='subcontainer'><a href='https://play.google.com/store/apps/details?id=com.worldwide.newstimeweather&hl=en/'><img src='https://images.appvendor.example/home/africa/wntw_applist.png' alt='World News Time and Weather' width='100' height='100'></a><p style='text-align:center;'>World News Time N' Weather</p></div><div class='subcontainer'><a href='https://play.google.com/store/apps/details?id=com.appvendor.eritreawebsites&hl=en/'><img src='https://images.appvendor.example/home/africa/eriweblink_applist.png' alt='Eri web Links' width='100' height='100'></a><p style='text-align:center;'>Eri Web Links</p></div></div><!--  End of main container. keep in mind there are seven sub containers within the main container --></body> </html>";
	
	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// your custom font for the header (title)
		 		font = Typeface.createFromAsset(this.getAssets(), "Lobster_1.3.otf");	  	
		 		font2 = Typeface.createFromAsset(this.getAssets(), "PTN57F.ttf");
		 		// On API 14 and newer the action bar shows an inflated title view instead of the
		 		// stock title: the activity title in the header font at size 22.
		 		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {    
		 		// only for Ice Cream Sandwich and newer versions
		 	      getWindow().requestFeature(Window.FEATURE_ACTION_BAR); 
		 	      getActionBar().setDisplayShowCustomEnabled(true);           
		 	      //inflate your custom view
		 	      getActionBar().setDisplayShowTitleEnabled(false); 	
		 	      LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 	      View v = inflater.inflate(R.layout.titleview, null);
		 	      ((TextView) v.findViewById(R.id.title)).setText(getTitle());	
		 	      ((TextView) v.findViewById(R.id.title)).setTextSize(22);
		 	      ((TextView) v.findViewById(R.id.title)).setTypeface(font);	 	      
		 	      getActionBar().setCustomView(v);
		 		 }    		
		 		 		      	
		 		setContentView(R.layout.apps_list_webview);
		 		
		 		// The page address is read from the "name" extra; if the extra is missing, name is
		 		// null.
		 		Intent intent = getIntent();
				// get the extras from the intent
				name=intent.getStringExtra("name");
		 			 		
		 	    myWebView= (WebView)findViewById(R.id.webView_appslist);	    
				myWebView.getSettings().setLoadsImagesAutomatically(true);
				myWebView.getSettings().setJavaScriptEnabled(true);
				myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
				// Wide viewport with overview mode starts pages zoomed out to fit the screen
				// width. Built-in zoom is on but its on-screen buttons are hidden, so zooming
				// works by pinch only.
				myWebView.getSettings().setUseWideViewPort(true);
				myWebView.getSettings().setLoadWithOverviewMode(true);
				myWebView.getSettings().setSupportZoom(true);
				myWebView.getSettings().setBuiltInZoomControls(true);
				myWebView.getSettings().setDisplayZoomControls(false);
				activity=WebViewForApps.this;	
				// The client holds this activity only through a weak reference, so the WebView
				// does not keep the activity alive.
				myWebView.setWebViewClient(new MyWebViewClient(activity));			
 		// The page is requested only while a network is connected; offline, the view stays blank.
 		// Exceptions from loading are printed and ignored.
 		try {
			if(isDeviceOnline())			
				myWebView.loadUrl(name);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		   // The dialog is built after loadUrl. This works because the client's page callbacks
		   // that show and dismiss it reach the main thread only after onCreate returns.
		   mProgressDialog = new ProgressDialog(activity,R.style.ProgressDialogTheme);   
	       mProgressDialog.setTitle("Please Wait");
	       mProgressDialog.setMessage("Loading...");	      
	       mProgressDialog.setIndeterminate(false);          
			
	}

	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean handled = false;
	    // Back goes to the previous page in the WebView when there is one; otherwise the activity
	    // closes with a slide animation. In both cases the key is reported as handled, so the
	    // default back action does not also run.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	if(myWebView.canGoBack()){
	    		myWebView.goBack();	    
	    	}else{
	    		finish();
	    		overridePendingTransition(R.anim.right_push_in,R.anim.right_push_out);
	    	 }
	        handled = true;
	    }else
	        handled = super.onKeyDown(keyCode, event);

	    return handled;
	}
	
	/**
	 * Returns false when there is no active network or it is not yet connected.
	 * getActiveNetworkInfo gives null when there is no default network.
	 */
	private boolean isDeviceOnline() {
	       ConnectivityManager connMgr = (ConnectivityManager) 
	             getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	        if (networkInfo != null && networkInfo.isConnected()) {
	            return true;
	        } else {
	            return false;
	        }
	    }

	 private WebView myWebView;	
	 /**
	  * Page address taken from the launching intent and loaded in onCreate.
	  */
	 String name;
	 String urlString;
	 ProgressDialog mProgressDialog;
	 
		
	
////////// validate behavior of myWebView with listeners	 
	 private class MyWebViewClient extends WebViewClient {
		/**
		 * get() returns null once the activity has been collected, so each callback checks it
		 * before touching the activity.
		 */
		private final WeakReference<WebViewForApps> mainActivityWeakRef;

		public MyWebViewClient(WebViewForApps mainActivity) {
		this.mainActivityWeakRef = new WeakReference<WebViewForApps>(mainActivity);
		}
		 
		 	@Override
		 	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		 		super.onPageStarted(view, url, favicon);	
		 		
		 		 // The dialog is shown only while the activity is alive and not finishing.
		 		 if (mainActivityWeakRef.get() == null || mainActivityWeakRef.get().isFinishing()) {
					  return;
					      }else{
					    	  // show the mprogresdialog here
					    	  activity.mProgressDialog.show();
					      }
		 		
		    	 }		 		     
		 		        
	        @SuppressWarnings("deprecation")
			@Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        	// Only an exact host match stays in the WebView, where returning false lets the
	        	// view load the link. A host with an extra label in front, such as www or images,
	        	// does not match and goes to an external app.
	        	if("appvendor.example".equals(Uri.parse(url).getHost())){			
			    	return false;
	        	}
	            // Otherwise, the link is not for a page on my site, so launch another Activity that handles URLs
	            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	            // ACTION_VIEW hands the link to whatever app claims it, such as a browser or a
	            // store. If no app claims it, the link is dropped and nothing loads.
	            try {
	            	startActivity(intent);
	            } catch (ActivityNotFoundException e) {
	            	// no app on the device takes this link: it is left alone
	            }
	            // Returning true stops the WebView from loading the URL, because another app
	            // received it or none takes it.
	            return true;	        	
		}
	        
	        /**
	         * Applies the same host rule on API 24 and newer, where the framework calls this
	         * overload with a request instead of a string.
	         */
	        @TargetApi(Build.VERSION_CODES.N)
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
	     					
					String url = request.getUrl().toString();
					
	        	if("appvendor.example".equals(Uri.parse(url).getHost())){			
			    	return false;
	        	}
	            // Otherwise, the link is not for a page on my site, so launch another Activity that handles URLs
	            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	            try {
	            	startActivity(intent);
	            } catch (ActivityNotFoundException e) {
	            	// no app on the device takes this link: it is left alone
	            }
	            return true;	        	
		}	       
	         	
	        
			@Override
	        public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				
				// Closes the dialog opened in onPageStarted once loading ends, provided the
				// activity is alive or the dialog is showing.
				if ((mainActivityWeakRef.get() != null && !mainActivityWeakRef.get().isFinishing()) || mProgressDialog.isShowing()) {
					  activity.mProgressDialog.dismiss();
				} 
			       }
			
			 @Override
		        public void onReceivedError(WebView view, int errorCode,
		                String description, String failingUrl) {
		            super.onReceivedError(view, errorCode, description, failingUrl);
		        }	
			
	    }
	 	 
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	     super.onCreateOptionsMenu(menu);
	     // Inflate the menu; this adds items to the action bar if it is present.
	     getMenuInflater().inflate(R.menu.custom_spinner , menu);
	     // Returning true makes the inflated menu visible.
	     return true;
	     }
	 
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // "exit" closes this screen, and "about" starts the activity registered for the custom
	        // about action. The third item opens a store search for the publisher's apps with a
	        // left slide animation.
	        switch (item.getItemId()) {
	        case R.id.exit:
	            this.finish();  	            
	            break;
	        case R.id.about:
	        	Intent aboutIntent=new Intent("com.prirotia.ethiovideos.ABOUTUS");
	    		startActivity(aboutIntent);
	            break;
	        case R.id.applist_googleplay:
	        	Intent intent=new Intent(Intent.ACTION_VIEW);
	        	intent.setData(Uri.parse("market://search?q=pub:Sample Publisher"));
	        	startActivity(intent);	      
	        	overridePendingTransition(R.anim.left_push_in,R.anim.left_push_out);
	            break;
	        }
	        return false;
	    }
	
}
