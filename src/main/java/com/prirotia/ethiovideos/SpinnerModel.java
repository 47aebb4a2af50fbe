/*
 * Holds the text fields of one list entry plus a thumbnail downloaded from the entry's image URL.
 * Setting the image URL starts ImageLoadTask at once. The task fetches and redraws the picture off
 * the main thread, stores it as the entry's bitmap and asks the attached CustomAdapter to refresh.
 * Each download step checks that CustomSpinner.handler is non-null: before the fetch, inside it
 * and again when storing the result. So no bitmap is kept while that field is null, and
 * getImageBitmap returns null until a download succeeds.
 */
package com.prirotia.ethiovideos;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

@SuppressLint("DefaultLocale")
public class SpinnerModel {
	
	private String titleName="";
	private String description;	
	private String pubDate;
	private String pubAuthor="";	
	private String imageUrl="";	
	private String countview;
	private String duration;
	private Bitmap image;
	private CustomAdapter cusAdpt;

	 public SpinnerModel(){
		 
	    }
		// setters
	
		public void setTitleName(String title) {
			this.titleName = title;
	    }
		public void setDescription (String description){
	    	this.description = description;
	    }
		public void setDuration (String duration){
	    	this.duration = duration;
	    }
		public void setCountview (String countview){
	    	this.countview = countview;
	    }
		public void setDate (String date){
	    	this.pubDate = date;
	    }
		public void setAuthor (String creator){
	    	this.pubAuthor = creator;
	    }
		/**
		 * Starts a download immediately. The finished task reads the adapter field at the moment
		 * it completes, so setAdapter must be called before setImage or at least before the
		 * download ends, or no refresh happens.
		 */
		public void setImage (String imageUrl) {
	        this.imageUrl = imageUrl;
	        loadImage(cusAdpt);
	    }
		public void setAdapter(CustomAdapter cusAdpt) {
	        this.cusAdpt = cusAdpt;
	    }
		
		//getters
		public String getTitleName(){
			return this.titleName;
		}
		public String getDescription(){
			return this.description;
		}
		public String getDuration(){
			return this.duration;
		}
		public String getCountview(){
			return this.countview;
		}
		public String getDate(){
			return this.pubDate;
		}
		public String getAuthor (){
	    	return this.pubAuthor;
	    }
		public String getImage(){
			return this.imageUrl;
		}
	    public Bitmap getImageBitmap() {
	        return this.image;
	    }
	    public CustomAdapter getAdapter() {
	        return this.cusAdpt;
	    }

	  //Call AsyncTask to perform network operation on separate thread
	    public void loadImage(CustomAdapter adapt) {	    	
	        cusAdpt = adapt;
	        // A null or empty URL starts no task. execute runs tasks one after another on the
	        // shared serial executor, so the downloads for many entries happen in sequence.
	        if((imageUrl!=null &&!imageUrl.equals(""))){
		        new ImageLoadTask().execute(imageUrl);
	        }
	    }   
	    /**
	     * Blocks on the network. Returns null when the handler field is null or an IOException
	     * occurs. inSampleSize 2 makes the decoder return half the width and half the height, so
	     * an 800 by 600 source decodes to 400 by 300.
	     */
	    public static Bitmap getBitmapFromURL(String src) {
	    	if(CustomSpinner.handler!=null)
	    	{	    		
		        try {
		        	URL url = new URL(src);
			        URLConnection conn=url.openConnection();
			        BitmapFactory.Options options = new BitmapFactory.Options();
				    options.inSampleSize = 2;
			        InputStream input = conn.getInputStream();
			        Bitmap bitmap_tmp = BitmapFactory.decodeStream(input, null, options);
			        input.close();
			        // The decoded image is redrawn into a new ARGB_8888 bitmap. A filled rectangle
			        // with corner radius 0 covers the whole area, and SRC_IN then keeps the
			        // decoded pixels wherever that fill was drawn. The output therefore has the
			        // same size as the decoded image.
			        Bitmap bitmap_r=       Bitmap.createBitmap(bitmap_tmp.getWidth(), bitmap_tmp.getHeight(), Bitmap.Config.ARGB_8888);
			        Canvas canvas = new Canvas(bitmap_r);
			        final int color = 0xff424242;
			        final Paint paint = new Paint();
			        final Rect rect = new Rect(0, 0, bitmap_tmp.getWidth(), bitmap_tmp.getHeight());
			        final RectF rectF = new RectF(rect);
			        final float roundPx_ = 0;
			        paint.setAntiAlias(true);
			        canvas.drawARGB(0, 0, 0, 0);
			        paint.setColor(color);
			        canvas.drawRoundRect(rectF, roundPx_, roundPx_, paint);				   
			        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			        canvas.drawBitmap(bitmap_tmp, rect, rect, paint);	
			        return bitmap_r;
		        } catch (IOException e) {
		            // Log exception
		            e.printStackTrace();
		            return null;
		        }
		    }else
		    	return null;
	    }
	    
	  
			
		 private class ImageLoadTask extends AsyncTask<String, String, Bitmap> {

			  @Override
			  protected void onPreExecute() {
			      Log.i("ImageLoadTask", "Loading image...");
			  }

			  // param[0] is image url
			  @Override
			protected Bitmap doInBackground(String... param) {
			    Log.i("ImageLoadTask" , "Attempting to load image URL: " + param[0]);
			    Bitmap bImage = null;
			   // The handler is checked before any network work starts. Exceptions other than
			   // IOException, thrown anywhere in the fetch, are caught so the task ends with null.
			   if(CustomSpinner.handler!=null)
			   {
				    try {
				    	bImage=getBitmapFromURL(param[0]);
				    } catch (Exception e) { // Catch the download exception
				    	e.printStackTrace();
				    } 
			   }
			    return bImage;
			  }

			  @Override
			  protected void onProgressUpdate(String... progress) {
			   // Not needed
			  }
			  @Override
			  protected void onPostExecute(Bitmap ret) {
				  // The handler is checked again on the main thread, so a result that arrives
				  // after that field became null is dropped.
				  if(CustomSpinner.handler!=null)
				    {
				    if (ret != null) {			    	   
					    Log.i("ImageLoadTask", "Successfully loaded " + titleName + " image");
					    // Storing the bitmap before notifying the adapter lets the redrawn rows
					    // pick it up through getImageBitmap.
					    image = ret;
		                if(cusAdpt != null){
		                    cusAdpt.notifyDataSetChanged();
					    }	
				    } else {
					    Log.e("ImageLoadTask", "Failed to load " + titleName + " image");
					    }
				    }
			  } 			 
		 }
		 

}
