/*
 * Shows an update screen with a custom-font action bar title, a fixed prompt, an image fetched in
 * the background and a button that hands a download link to whatever app views it. onCreate sets
 * up the window and binds the views. It then starts ImageLoadTask, which calls
 * getBitmapIconFromURL off the main thread and puts the result into img on the main thread. The
 * views must be bound before the task finishes, because onPostExecute writes straight to img.
 */
package com.prirotia.ethiovideos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("DefaultLocale")
public class NotifyMessage extends Activity  {	
	NotifyMessage activity=null;	
	private String imageUrl="";
	private ImageLoadTask TopImageLoad;
	TextView txt;	
	ImageView img;	
	Button downloadButton;
	Typeface font;
	Typeface font2;
	
	@SuppressWarnings("deprecation")
	@SuppressLint({ "NewApi", "MissingPermission" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		/** Called when the activity is first created. */
		super.onCreate(savedInstanceState);	
		
	    // Window features must be requested before setContentView, because requesting one
	    // afterwards makes the framework throw.
	    getWindow().requestFeature(Window.FEATURE_ACTION_BAR); 
	    
	    // your custom font for the header (title)
	 	font = Typeface.createFromAsset(this.getAssets(), "Lobster_1.3.otf");      
		 // On API 14 and newer the stock title is hidden and replaced by an inflated title view
		 // that shows the activity title in the header font at size 26.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {    
		 // only for Ice Cream Sandwich and newer versions
	      getWindow().requestFeature(Window.FEATURE_ACTION_BAR); 
	      getActionBar().setDisplayShowCustomEnabled(true);           
	      //inflate your custom view
	      getActionBar().setDisplayShowTitleEnabled(false); 	
	      LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      View v = inflater.inflate(R.layout.titleview, null);
	      ((TextView) v.findViewById(R.id.title)).setText(getTitle());	
	      ((TextView) v.findViewById(R.id.title)).setTextSize(26);
	      ((TextView) v.findViewById(R.id.title)).setTypeface(font);	 	      
	      getActionBar().setCustomView(v);
		 }   
		 setContentView(R.layout.update_layout);	
		 		 	
		txt=(TextView)this.findViewById(R.id.updatetv);
		img=(ImageView)this.findViewById(R.id.updateImage);
		downloadButton=(Button)this.findViewById(R.id.updateButton);
		
		// your custom font for the textview
 		font2 = Typeface.createFromAsset(this.getAssets(), "PTN57F.ttf");
 		txt.setTypeface(font2);
 		txt.setTextSize(23);	
 		txt.setText("Please Click Update Button Below");	  		
 		imageUrl="http://www.appvendor.example/Vendor_Apps/inventory_images/12.png";
 		 		
 		// A null or empty URL skips the download and leaves the image view as the layout defines
 		// it.
 		if((imageUrl==null||imageUrl.equals("")))
 		{
 			//do nothing
 		}
 		else{
 			activity=NotifyMessage.this;				
 			//Start the image loading task for the current url					
 			TopImageLoad = new ImageLoadTask();	
 			// The thread pool executor lets this download run alongside other AsyncTasks instead
 			// of queueing behind them on the default serial executor.
 			TopImageLoad.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageUrl);			
 		} 		
 		
 		downloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // The package link is opened with ACTION_VIEW, so the system picks the app that
				 // fetches it. The slide animation set right after startActivity applies to that
				 // transition.
				 Uri uri = Uri.parse("https://www.appvendor.example/Vendor_Apps/My_Apk_Files/12.apk");
				 Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				 startActivity(intent);					 
				 overridePendingTransition(R.anim.right_push_in,R.anim.right_push_out);
			 }
       });  
		
	}
	
	/*
	 * This method change the url (String) to bitmap. We call it in the loadimageTask class
	 */
	public static Bitmap getBitmapIconFromURL(String src) {
		// Blocks on the network, so it must run off the main thread. It decodes the whole response
		// and then stretches it to 200 by 200 without keeping the aspect ratio, so a 640 by 480
		// image comes out square. An IOException is printed and yields null.
		try{
			URL url = new URL(src);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap myBitmap = BitmapFactory.decodeStream(input);
			input.close();
			return Bitmap.createScaledBitmap(myBitmap, 200, 200, true);
		}catch(IOException e){
			e.printStackTrace();
		}
		return null;			
	}
	
	
	/// LOAD IMAGE TASK
	private class ImageLoadTask extends AsyncTask<String, String, Bitmap> {

		  @Override
		  protected void onPreExecute() {
		    Log.i("ImageLoadTask", "Loading image...");
		  }

		  // params[0] is image url
		  @Override
		@SuppressWarnings("unused")
		protected Bitmap doInBackground (String... params) {
			    // Any exception from the download is caught here, not only IOException, so the
			    // task still completes and passes null on.
			    Log.i("ImageLoadTask", "Attempting to load image URL: " + params[0]);
			    Bitmap bImage = null;

			    try {
			    	bImage=getBitmapIconFromURL(params[0]);
			    } catch (Exception e) { // Catch the download exception
			      e.printStackTrace();
			    }
			    return bImage;
		  }

		  @Override
		  protected void onProgressUpdate(String... progress) {
		   // Not needed
		  }

		  @Override
		  protected void onPostExecute(Bitmap image) {
			    // Runs on the main thread; a null result clears the image view.
			    img.setImageBitmap(image);
		  }
		}


	

}
