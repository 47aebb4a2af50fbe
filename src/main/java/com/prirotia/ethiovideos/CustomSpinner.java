package com.prirotia.ethiovideos;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * Most state sits in fields that both the UI callbacks and the background half of setListData read
 * and write.
 */
public class CustomSpinner extends Activity {

    private static final String LOG_TAG = "SimpleAdSample";
    /**
     * Public and static, so it is reachable without an instance; the back paths send message 0 to
     * it and then set it to null.
     */
    public static Handler handler;
    boolean adSpaceChanged = false;
    Bitmap icon = null, yahooLogoURL = null;
    int countVideos = 0;
    /**
     * The list the adapter is built on; a search replaces it and sets adapter to null, so
     * onPostExecute builds a new adapter around the new list.
     */
    public ArrayList<SpinnerModel> CustomListViewValuesArr = new ArrayList<SpinnerModel>();
    TextView output = null;
    CustomSpinner activity = null;

    List<String> bundleStringList = new ArrayList<String>();
    URL url;
    Element element;
    RecyclerView recyclerView;

    String  displaySelectedTitle,channelName;

    /**
     * Video ids in row order, handed to TodayYoutube by the play-all button. Being static, it
     * outlives this instance, which is why onDestroy clears it.
     */
    static List<String> args = new ArrayList<String>();

    /**
     * One-based start-index for the favorites request, which pages by position rather than by
     * token; scroll paging sets it to the rows built so far plus one.
     */
    int startIndex = 1;

    LinearLayout adLayout;
    LinearLayout digitalLayout;

    String url1;
    String feedId;
    /**
     * Also how doInBackground tells a search request apart: it compares its parameter with this
     * value.
     */
    String searchId = "";
    /**
     * Makes scroll paging reload searchId instead of feedId.
     */
    boolean isSearchFlag = false;

    Button displaymore, playAll;
    String getId, getAuthor, getCountview, getDescription, getTitleText, getDate, getDuration, getThumpText;
    /**
     * Keeps the original feed name, because GetUsernameTask.onPostExecute overwrites feedId with
     * the access token.
     */
    String favoritePlayFeedId;
    /**
     * Rows built since the last search was started; scroll paging derives startIndex from it.
     */
    int searchedCountVideos = 0, videosCountPerOneCycle = 0;
    /**
     * True while no load runs: onPreExecute sets it false and onPostExecute sets it true again,
     * and the scroll and search handlers act only when it is true.
     */
    private boolean loading = true;
    // A search asked for while a load runs; onPostExecute starts it once that load is shown.
    boolean searchWaiting = false;
    List<String> list = new ArrayList<String>();
    /**
     * Filled from each response; an empty value means the last page was reached.
     */
    String nextPageToken = "", previoustPageToken = "";
    /**
     * The token sent with the next request; empty asks for the first page.
     */
    String PAGETOKEN = "";
    boolean isMoreVideoFlag = false, secondarySearchFlag = false;
    String stringHour, stringMinute, stringSecond;
    /**
     * The page's ids joined with "%2C", the URL-encoded comma, for the id parameter of the videos
     * request.
     */
    String bundleVideoIds = "";
    String splitedData ="";
    /**
     * These four lists run parallel to args: entry i of each belongs to the same video, and rows
     * are built from them by position.
     */
    List<String> TitleArray = new ArrayList<String>();
    List<String> DescriptionArray = new ArrayList<String>();
    List<String> ThumbsnailArray = new ArrayList<String>();
    List<String> DateArray = new ArrayList<String>();
    /**
     * OAuth token for the favorites feed, used both as the load's parameter and as the
     * access_token value in its URL.
     */
    String accessToken, mEmail;

    static final int REQUEST_CODE_PICK_ACCOUNT = 1000;


    ImageView image;
    EditText search;

    ProgressDialog mProgressDialog;
    private Spinner spinner1;
    ArrayAdapter<String> dataAdapter;
    SpinnerModel s, row;
    public static String apiKey;
    ImageButton go, back;
    CustomAdapter adapter;
    boolean intestitialAdLoaded = false;

    Random randomGenerator;
    int randomInt;

    Typeface font;
    Typeface font2;

    /**
     * Built with this activity; onResume and onPause forward the lifecycle to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Number of rows built from the parallel lists, and so the index of the next entry a row will
     * use. It is static and must be reset whenever the lists are replaced.
     */
    public static int listCounter = 0;
    static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1001;
    static final int REQUEST_CODE_RECOVER_FROM_AUTH_ERROR = 1001;

    /**
     * GoogleAuthUtil.getToken takes a scope in this "oauth2:" prefixed form.
     */
    private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/youtube";

    /**
     * Sets the action bar title, the ad SDK, the layout and the listeners, then starts the first
     * load: an account pick for Favorite, otherwise setListData with the feed name.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        font = Typeface.createFromAsset(getAssets(), "Lobster_1.3.otf");
        font2 = Typeface.createFromAsset(getAssets(), "PTN57F.ttf");



        // requestFeature must be called before setContentView, which comes further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){

            getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
            getActionBar().setDisplayShowCustomEnabled(true);
            getActionBar().setDisplayShowTitleEnabled(false);

            LayoutInflater inflator = (LayoutInflater) this .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflator.inflate(R.layout.titleview, null);

            // The feed name decides both the title shown here and which request branch
            // doInBackground takes.
            feedId = getIntent().getStringExtra("name");
            favoritePlayFeedId = feedId;

            // Names without a fixed title fall through to a channel, whose title comes from
            // FirstSplashLayout.titleChannelName.
            if(feedId.equals("new")){
                ((TextView)v.findViewById(R.id.title)).setText("New Prirotia Tube");
            }else{
                if(feedId.equals("Music")){
                    ((TextView)v.findViewById(R.id.title)).setText("Music Prirotia Tube");
                }else if(feedId.equals("Movie")){
                    ((TextView)v.findViewById(R.id.title)).setText("Movies Prirotia Tube");
                }else if(feedId.equals("Comedy")){
                    ((TextView)v.findViewById(R.id.title)).setText("Comedy Prirotia Tube");
                }else if(feedId.equals("Ethiopian+Sport")){
                    ((TextView)v.findViewById(R.id.title)).setText("Prirotia Sport Tube");
                }else if(feedId.equals("Ethiopian+Orthodox+Church")){
                    ((TextView)v.findViewById(R.id.title)).setText("Orthodox Prirotia Tube");
                }else if(feedId.equals("Ethiopian+Catholic+Church")){
                    ((TextView)v.findViewById(R.id.title)).setText("Catholic Prirotia Tube");
                }else if(feedId.equals("Ethiopian+Muslims")){
                    ((TextView)v.findViewById(R.id.title)).setText("Islam Prirotia Tube");
                }else if(feedId.equals("Ethiopian+Evangelical+Church")){
                    ((TextView)v.findViewById(R.id.title)).setText("Evangelical Prirotia Tube");
                }else if(feedId.equals("Favorite")){
                    ((TextView)v.findViewById(R.id.title)).setText("Your Favorite Tube");
                }else{
                    ((TextView)v.findViewById(R.id.title)).setText(FirstSplashLayout.titleChannelName);
                    searchId = "Ethiopia";
                }
            }

            ((TextView)v.findViewById(R.id.title)).setTextSize(22);
            ((TextView)v.findViewById(R.id.title)).setTypeface(font);

            // Title display is turned off above, so this inflated view is the only title the bar
            // shows.
            getActionBar().setCustomView(v);
        }

        // Init start app sdk with app ID
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        // Disable Splash mode
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_custom_spinner

        );

        // Message 0 finishes the activity; other message codes are passed to the superclass only.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        finish();
                        break;
                }
            }
        };


        search = (EditText) findViewById(R.id.search);
        go = (ImageButton) findViewById(R.id.bGo);
        back = (ImageButton) findViewById(R.id.bBack);
        playAll = (Button) findViewById(R.id.playall);
        activity = this;

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // Favorites need a token first, so the load starts later, from
        // GetUsernameTask.onPostExecute.
        if(feedId.equals("Favorite") ){
            pickUserAccount();
        }else{
            // The thread-pool executor runs this task beside other AsyncTasks rather than queueing
            // it behind them on the default serial executor.
            new setListData(activity).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, feedId);
        }

        // Enter in the search box runs the same search as the go button below.
        search.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the checks, so it also closes when the search
                    // is deferred or rejected.
                    imm.hideSoftInputFromWindow(search.getApplicationWindowToken(), 0);
                    // A load still running would mix its rows into this search's: the search waits
                    // for it, and starts when that load is shown.
                    if (!loading) {
                        searchWaiting = true;
                        return true;
                    }

                    // Input made only of whitespace counts as empty, and leaves the list shown as
                    // it is.
                    if (search.getText().toString().trim().equals("") || search.getText().toString().equals(" ") || search.getText().toString() == null) {
                        Toast toast = Toast.makeText(getApplicationContext(), "Sorry! The search box is empty. Please insert a key word to search ", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        // set data

                        CustomListViewValuesArr = new ArrayList<SpinnerModel>();
                        // The lists are replaced and listCounter is reset to 0, so the new search
                        // indexes entries from 0 again; until onPostExecute builds a new adapter,
                        // the old one keeps the previous list.
                        args = new ArrayList<String>();
                        TitleArray = new ArrayList<String>();
                        DescriptionArray = new ArrayList<String>();
                        ThumbsnailArray = new ArrayList<String>();
                        DateArray = new ArrayList<String>();
                        bundleVideoIds = "";
                        isSearchFlag = true;
                        startIndex = 1;
                        listCounter = 0;

                        searchedCountVideos = 0;
                        startIndex = 1;
                        String text = search.getText().toString();
                        String[] splitedWords;

                        // Words are encoded and joined with "+" for the q parameter: "addis ababa"
                        // becomes "addis+ababa".
                        splitedWords = text.split(" ");


                        // Blank input was turned away above, so text has a non-space character and
                        // split yields at least one word here.
                        if (splitedWords.length >= 1) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < splitedWords.length; i++) {
                                if (i == 0) {
                                    // Uri.encode escapes characters that would break the query
                                    // string: "a&b c" becomes "a%26b+c".
                                    stringBuilder.append(Uri.encode(splitedWords[i].trim()));
                                } else {
                                    stringBuilder.append("+" + Uri.encode(splitedWords[i].trim()));
                                }
                            }
                            // doInBackground recognises a search by comparing its parameter with
                            // this value.
                            searchId = stringBuilder.toString();

                        }

                        // A null adapter makes onPostExecute build a new one around the freshly
                        // replaced list.
                        adapter = null;
                        // An empty token asks for the first page of results.
                        PAGETOKEN = "";
                        bundleVideoIds = "";
                        if(listCounter != 0 ){
                            listCounter = 0;
                        }
                        new setListData(activity).executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR, searchId);



                    }

                    return true;
                }
                return false;
            }
        });


        // Also invoked by performClick from onPostExecute to run a search that was deferred while
        // a load ran.
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(search.getWindowToken(), 0);
                // Deferred the same way as Enter; onPostExecute clicks this button again once the
                // running load is shown.
                if (!loading) {
                    searchWaiting = true;
                    return;
                }

                if (search.getText().toString().trim().equals("") || search.getText().toString().equals(" ") || search.getText().toString() == null) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Sorry! The search box is empty. Please insert a key word to search ", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // set data

                    CustomListViewValuesArr = new ArrayList<SpinnerModel>();
                    args = new ArrayList<String>();
                    TitleArray = new ArrayList<String>();
                    DescriptionArray = new ArrayList<String>();
                    ThumbsnailArray = new ArrayList<String>();
                    DateArray = new ArrayList<String>();
                    bundleVideoIds = "";
                    isSearchFlag = true;
                    startIndex = 1;

                    searchedCountVideos = 0;
                    startIndex = 1;
                    String text = search.getText().toString();
                    String[] splitedWords;

                    splitedWords = text.split(" ");


                    if (splitedWords.length >= 1) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < splitedWords.length; i++) {
                            if (i == 0) {
                                stringBuilder.append(Uri.encode(splitedWords[i].trim()));
                            } else {
                                stringBuilder.append("+" + Uri.encode(splitedWords[i].trim()));
                            }
                        }
                        searchId = stringBuilder.toString();

                    }

                    adapter = null;
                        PAGETOKEN = "";
                        bundleVideoIds = "";
                    if(listCounter != 0 ){
                        listCounter = 0;
                    }
                    new setListData(activity).executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR, searchId);



                }
            }
        });

        // Closes the list, showing an interstitial ad now and then.
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                randomGenerator = new Random();
                // nextInt(100) returns 0 to 99, so the test below holds for 6 of 100 values, about
                // one time in seventeen.
                randomInt = randomGenerator.nextInt(100);
                if (randomInt <= 5) {
                    // show start.io ads
                    startAppAd.showAd();
                }
                // overridePendingTransition right after finish sets the exit animation.
                finish();
                overridePendingTransition(R.anim.right_push_in, R.anim.right_push_out);
                // Setting the static field to null stops it holding this instance's handler.
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
            }

        });

        // Opens TodayYoutube with every loaded id, in row order, as an ArrayList under "ARRAYLIST"
        // inside a bundle under "BUNDLE".
        playAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // args is only ever assigned new ArrayList instances, so the cast below holds.
                bundleStringList = args;
                final Bundle bundle = new Bundle();
                bundle.putStringArrayList("ARRAYLIST", (ArrayList<String>) bundleStringList);
                Intent nextScreen = new Intent(CustomSpinner.this, TodayYoutube.class);
                nextScreen.putExtra("BUNDLE", bundle);
                startActivity(nextScreen);
                overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);

            }
        });

        // Starts the next page when the user scrolls down to the end of the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState){
                super.onScrollStateChanged(recyclerView,newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // This flag also guards against duplicate requests. It is cleared while any load
                // runs and set again in onPostExecute, so fast scrolling does not start a second
                // request for the same token, nor one beside a search.
                if(loading == true) {
                    if (dy > 0) //check for scroll down
                    {

                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                        // The sum below reaches the total once the last row is on screen: with 50
                        // rows, 6 visible and the first visible at 44, 6 + 44 = 50 starts the next
                        // page.
                        int visibleItemCount = mLayoutManager.getChildCount();
                        int totalItemCount = mLayoutManager.getItemCount();
                        int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                        // reached the end of the list: load the next page, if the last response
                        // gave a token; after the last page nothing more is requested
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && !nextPageToken.equals("")) {
                            loading = false;
                            // The next request continues from the token saved by the previous
                            // response, and the Favorite feed after the rows already loaded. Ids are
                            // collected again for each page, so the joined id string starts empty.
                            PAGETOKEN = nextPageToken;
                            // After 50 rows the favorites request continues at 51.
                            startIndex = searchedCountVideos + 1;
                            bundleVideoIds = "";
                            System.out.println("num videos are: " + PAGETOKEN);

                            // A search keeps paging its own term; otherwise the feed name, or the
                            // token for favorites, is reloaded.
                            if(isSearchFlag == false){
                                new setListData(activity).executeOnExecutor(
                                        AsyncTask.THREAD_POOL_EXECUTOR, feedId);
                            }else{

                                new setListData(activity).executeOnExecutor(
                                        AsyncTask.THREAD_POOL_EXECUTOR, searchId);
                            }

                        }
                    }
                }
            }
        });


    }

    /**
     * The hardware back key behaves like the back button: the same occasional ad, animation and
     * handler release.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            randomGenerator = new Random();
            randomInt = randomGenerator.nextInt(100);
            if (randomInt <= 5) {
                // show start.io ads
                startAppAd.showAd();
            }
            finish();
            overridePendingTransition(R.anim.right_push_in, R.anim.right_push_out);
            if (handler != null) {
                handler.sendEmptyMessage(0);
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            // Returning true consumes the key, so the default back handling does not run as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    /**
     * args and listCounter are static and outlive this instance, so they are reset here with the
     * other lists; removing the adapter drops the view's hold on the rows.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        if(listCounter != 0 ){
            listCounter = 0;
        }
        CustomListViewValuesArr.clear();
        args.clear();
        TitleArray.clear();
        DescriptionArray.clear();
        ThumbsnailArray.clear();
        DateArray.clear();

        bundleVideoIds = "";
        recyclerView.setAdapter(null);
        randomGenerator = null;
    }

    /**
     * Loads one page for the feed, search or token given as its parameter and hands the built rows
     * to the main thread.
     */
    private class setListData extends AsyncTask<String, Void, ArrayList<SpinnerModel>> {
        /**
         * Checked in onPreExecute and onPostExecute so that no dialog is shown and no list is
         * changed on a finishing activity.
         */
        private final WeakReference<CustomSpinner> mainActivityWeakRef;
        // This page's rows: onPostExecute appends them, on the main thread, to the list shown.
        private final ArrayList<SpinnerModel> pageRows = new ArrayList<SpinnerModel>();

        public setListData(CustomSpinner mainActivity) {
            mainActivityWeakRef = new WeakReference<CustomSpinner>(mainActivity);
        }
        @Override
        protected void onPreExecute() {
            Log.i("ImageLoadTask", "Loading image...");
            // Set before any work, so paging and searches stay blocked from here until
            // onPostExecute.
            loading = false;

            if (mainActivityWeakRef.get() != null && !mainActivityWeakRef.get().isFinishing()) {
                mProgressDialog = new ProgressDialog(CustomSpinner.this, R.style.ProgressDialogTheme  );
                mProgressDialog.setTitle("Please Wait.... ");
                // listCounter is 0 only before the first page of a feed or search, which picks the
                // message.
                if(listCounter == 0){
                    mProgressDialog.setMessage("Loading...");
                }else{
                    mProgressDialog.setMessage("Loading More...");
                }

                mProgressDialog.setIndeterminate(false);
                mProgressDialog.show();
            }
        }

        @Override
        protected ArrayList<SpinnerModel> doInBackground(String... param) {
            // Counts the rows this call builds.
            videosCountPerOneCycle = 0;
            try {
                // Entries that an earlier page left without rows, when it failed partway, are
                // dropped first.
                dropEntries(args.size() - listCounter);
                // The URL is chosen by matching the parameter against fixed feed names, then the
                // channel id, the search term and the token, in that order.
                if (param[0].equals("new")) {
                    url1 = "https://www.googleapis.com/youtube/v3/search?videoEmbeddable=any&videoType=any&videoDefinition=any&order=date&part=snippet" +
                            "&videoDimension=any&q=Ethiopia&safeSearch=strict&videoCaption=any&pageToken=" + PAGETOKEN + "&videoLicense=any&videoSyndicated=any" +
                            "&type=video&videoDuration=any&maxResults=50&key=YOUR_YOUTUBE_API_KEY";

                } else if (param[0].equals("Music") || param[0].equals("Movie") || param[0].equals("Comedy")) {
                    // Music and Comedy each add a videoCategoryId filter to the same query; Movie
                    // does not.
                    if (param[0].equals("Music")) {
                        url1 = "https://www.googleapis.com/youtube/v3/search?videoEmbeddable=any&videoType=any&videoDefinition=any&order=date&part=snippet" +
                                "&videoDimension=any&q=Ethiopian+" + param[0] + "&videoCaption=any&pageToken=" + PAGETOKEN + "&videoLicense=any&videoSyndicated=any" +
                                "&type=video&videoDuration=any&videoCategoryId=10&maxResults=50&key=YOUR_YOUTUBE_API_KEY";

                    } else if (param[0].equals("Comedy")) {
                        url1 = "https://www.googleapis.com/youtube/v3/search?videoEmbeddable=any&videoType=any&videoDefinition=any&order=date&part=snippet" +
                                "&videoDimension=any&q=Ethiopian+" + param[0] + "&videoCaption=any&pageToken=" + PAGETOKEN + "&videoLicense=any&videoSyndicated=any" +
                                "&type=video&videoDuration=any&videoCategoryId=23&maxResults=50&key=YOUR_YOUTUBE_API_KEY";

                    }else{
                        url1 = "https://www.googleapis.com/youtube/v3/search?videoEmbeddable=any&videoType=any&videoDefinition=any&order=date&part=snippet" +
                                "&videoDimension=any&q=Ethiopian+" + param[0] + "&videoCaption=any&pageToken=" + PAGETOKEN + "&videoLicense=any&videoSyndicated=any" +
                                "&type=video&videoDuration=any&maxResults=50&key=YOUR_YOUTUBE_API_KEY";
                    }

                } else if (param[0].equals(FirstSplashLayout.stringChannelId)) {
                    if (param[0].equals("Ethiopian+Documentary") ) {
                        url1 = "https://www.googleapis.com/youtube/v3/search?videoEmbeddable=any&videoType=any&videoDefinition=any&order=date&part=snippet" +
                                "&videoDimension=any&q=" + param[0] + "&videoCaption=any&pageToken=" + PAGETOKEN + "&videoLicense=any&videoSyndicated=any" +
                                "&type=video&videoDuration=any&maxResults=50&key=YOUR_YOUTUBE_API_KEY";
                    }  else {
                        url1 = "https://www.googleapis.com/youtube/v3/search?videoEmbeddable=any&videoType=any&videoDefinition=any&order=date&part=snippet" +
                                "&videoDimension=any&videoCaption=any&pageToken=" + PAGETOKEN + "&videoLicense=any&channelId=UC" + param[0] + "&videoSyndicated=any" +
                                "&type=video&videoDuration=any&maxResults=50&key=YOUR_YOUTUBE_API_KEY";

                    }


                } else if (param[0].equals("Ethiopian+Orthodox+Church") || param[0].equals("Ethiopian+Catholic+Church") || param[0].equals("Ethiopian+Muslims")
                        || param[0].equals("Ethiopian+Evangelical+Church") || param[0].equals("Ethiopian+Sport") || param[0].equals("Ethiopian+Documentary")) {
                    url1 = "https://www.googleapis.com/youtube/v3/search?videoEmbeddable=any&videoType=any&videoDefinition=any&order=date&part=snippet" +
                            "&videoDimension=any&q=" + param[0] + "&videoCaption=any&pageToken=" + PAGETOKEN + "&videoLicense=any&videoSyndicated=any" +
                            "&type=video&videoDuration=any&maxResults=50&key=YOUR_YOUTUBE_API_KEY";
                } else if (param[0].equals(searchId)) {
                    // The search term arrives already encoded and joined with "+" by the search
                    // handlers.
                    url1 = "https://www.googleapis.com/youtube/v3/search?videoEmbeddable=any&videoType=any&videoDefinition=any&order=date&part=snippet" +
                            "&videoDimension=any&q=" + searchId + "&videoCaption=any&pageToken=" + PAGETOKEN + "&videoLicense=any&videoSyndicated=any" +
                            "&type=video&videoDuration=any&maxResults=50&key=YOUR_YOUTUBE_API_KEY";
                } else if (param[0].equals(accessToken)) {
                    if(favoritePlayFeedId.equals("Favorite")){
                        // Built into url1, the address that the request below reads.
                        url1 = "https://gdata.youtube.com/feeds/api/users/default/favorites?access_token="+ param[0] +"&client_id=YOUR_OAUTH_CLIENT_ID.apps.googleusercontent.com&orderby=relevance" +
                                "&prettyprint=true&filters=month&format=1,5&start-index=" + startIndex  + "&max-results=50&v=2&key=YOUR_GDATA_API_KEY";

                    }


                }
                // An IOException or JSONException here skips straight to the catch, so a failed
                // first request returns no rows.
                JSONObject json = readJsonFromUrl(url1);
                // The last page has no nextPageToken: it is read as "", like prevPageToken below,
                // and scrolling to the end then requests no further page.
                nextPageToken = json.optString("nextPageToken");
                System.out.println("nextPageToken videos are: " + nextPageToken);

                previoustPageToken = json.optString("prevPageToken");
                System.out.println("previoustPageToken videos are: " + previoustPageToken);

                // getJSONArray throws when "items" is missing, ending the page with no rows.
                JSONArray jsonArray = json.getJSONArray("items");
                int num = jsonArray.length();
                System.out.println("num videos are: " + num);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // The search response nests the id under "id"; getString throws when it is
                    // absent.
                    getId = jsonObject.getJSONObject("id").getString("videoId");
                    System.out.println("getId videos are: " + getId);

                    getDate = jsonObject.getJSONObject("snippet").getString("publishedAt");


                    // publishedAt is an ISO 8601 timestamp; the part before "T" is the calendar
                    // date, split on "-" into year, month and day.
                    String splitedDate = getDate.split("T")[0].trim();

                    String[] dateToken2 = splitedDate.split("-");

                    // reorder yyyy-mm-dd to dd-mm-yyyy
                    getDate = dateToken2[2] + "-" + dateToken2[1] + "-" + dateToken2[0];
                    System.out.println("getDate videos are: " + getDate);


                    getTitleText = jsonObject.getJSONObject("snippet").getString("title");
                    System.out.println("getTitleText videos are: " + getTitleText);

                    getDescription = jsonObject.getJSONObject("snippet").getString("description");
                    System.out.println("getDescription videos are: " + getDescription);


                    // The "high" thumbnail URL is the one stored for the row's image.
                    getThumpText = jsonObject.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("high").getString("url");
                    System.out.println("getThumpText videos are: " + getThumpText);


                    // With ids a and b this builds "a%2Cb%2C"; the trailing separator is cut after
                    // the loop.
                    bundleVideoIds = bundleVideoIds + getId + "%2C";

                    System.out.println(bundleVideoIds);


                    //end of bundle video Id

                    //start adding arraylist

                    args.add(getId);

                    System.out.println(getId);

                    TitleArray.add(getTitleText);
                    DescriptionArray.add(getDescription);
                    ThumbsnailArray.add(getThumpText);
                    DateArray.add(getDate);

                    //end adding arraylist
                } //end of for loop


                // drop the trailing "%2C"
                if (bundleVideoIds != null && bundleVideoIds.length() != 0) {
                    // Three characters are exactly the last "%2C", so "a%2Cb%2C" becomes "a%2Cb".
                    bundleVideoIds = bundleVideoIds.substring(0, bundleVideoIds.length() - 3);
                }

                System.out.println(bundleVideoIds);

                // One request returns durations and view counts for every id of the page.
                String url2 = "https://www.googleapis.com/youtube/v3/videos?part=contentDetails%2Cstatistics&id=" + bundleVideoIds + "&key=YOUR_YOUTUBE_API_KEY";

                JSONObject json2 = readJsonFromUrl(url2);


                JSONArray jsonArray2 = json2.getJSONArray("items");
                int num2 = jsonArray2.length();
                System.out.println("num videos are: " + num2);

                for (int k = 0; k < jsonArray2.length(); k++) {
                    // With entries [a, b, c] from listCounter on and this item's id c, indexOf
                    // gives 2, a and b are dropped, and c moves to listCounter, where the row
                    // below reads it.
                    JSONObject jsonObject2 = jsonArray2.getJSONObject(k);
                    // Ids that the videos response leaves out (deleted or private videos) get no
                    // row: their entries are dropped, so that the lists keep in step with the rows.
                    dropEntries(args.subList(listCounter, args.size()).indexOf(jsonObject2.getString("id")));

                    getCountview = jsonObject2.getJSONObject("statistics").getString("viewCount");


                    //processing ISO 8601 duration
                    getDuration = jsonObject2.getJSONObject("contentDetails").getString("duration");
                    System.out.println(getDuration);
                    // The API returns ISO 8601 durations such as "PT1H2M3S". Stripping the "PT"
                    // prefix and the final unit letter leaves "1H2M3", which is then split on "M"
                    // and "H". Worked: "PT4M5S" becomes "4M5", giving minute 4, second 5 and hour
                    // "0".
                    // A whole number of minutes or hours (PT4M, PT1H, PT1H2M) has no seconds part:
                    // it gets its 0S first, so that the cut below takes the seconds' letter.
                    if (getDuration.endsWith("M") || getDuration.endsWith("H")) {
                        getDuration = getDuration + "0S";
                    }
                    // Removes the "PT" prefix; the next line removes the seconds' "S".
                    getDuration = getDuration.substring(2);
                    getDuration = getDuration.substring(0, getDuration.length() - 1);
                    System.out.println(getDuration);

                    String[] dataToken = getDuration.split("M");


                    // Two parts mean minutes were present: "1H2M3" splits into "1H2" and "3", and
                    // "1H2" then splits on "H" into hour 1 and minute 2.
                    if (dataToken.length == 2) {

                        stringSecond = dataToken[1].trim();
                        splitedData = dataToken[0].trim();
                        String[] dataToken2;

                        dataToken2 = splitedData.split("H");

                        if (dataToken2.length == 2) {
                            stringMinute = dataToken2[1].trim();
                            stringHour = dataToken2[0].trim();
                        } else if (dataToken2.length == 1) {
                            stringMinute = dataToken[0].trim();
                            stringHour = "0";
                        }

                    } else if (dataToken.length == 1) {

                        splitedData = dataToken[0].trim();

                        String[] dataToken2;

                        // Without an "M" the text is seconds, maybe after hours: "45" gives second
                        // 45, "1H5" gives hour 1 and second 5.
                        dataToken2 = splitedData.split("H");
                        if (dataToken2.length == 2) {
                            stringSecond = dataToken2[1].trim();
                            stringMinute = "0";
                            stringHour = dataToken2[0].trim();
                        } else if (dataToken2.length == 1) {
                            stringSecond = dataToken[0].trim();
                            stringMinute = "0";
                            stringHour = "0";
                        }
                    }


                    int seconds = Integer.parseInt(stringSecond);
                    int minutes = Integer.parseInt(stringMinute);
                    int hours = Integer.parseInt(stringHour);

                    // Seconds always show two digits: 3 becomes "03", 0 becomes "00".
                    if (seconds == 0) {
                        stringSecond = "00";

                    } else if (seconds < 10) {
                        stringSecond = "0" + String.valueOf(seconds);
                    } else {
                        stringSecond = String.valueOf(seconds);
                    }


                    // Minutes get a leading zero only after hours: 2 minutes shows "02:" with an
                    // hour, "2:" without; zero minutes show ":00:" after hours, else "0:".
                    if (minutes == 0) {
                        if (hours > 0) {
                            stringMinute = ":00:";
                        } else {
                            stringMinute = "0:";
                        }

                    } else if (minutes > 0 && minutes < 10) {
                        if (hours == 0) {
                            stringMinute = String.valueOf(minutes) + ":";
                        } else {
                            stringMinute = "0" + String.valueOf(minutes) + ":";
                        }
                    } else if (minutes >= 10) {
                        stringMinute = String.valueOf(minutes) + ":";
                    } else {
                        if (hours > 0) {
                            stringMinute = "0" + String.valueOf(minutes) + ":";
                        }
                    }

                    // When minutes are 0, ":00:" already supplies the colon after the hour, so the
                    // hour string gets none here.
                    if (hours == 0) {
                        stringHour = "";


                    } else if (minutes == 0) {
                        stringHour = String.valueOf(hours);
                    } else {
                        stringHour = String.valueOf(hours) + ":";
                    }


                    // Worked: 1 h 2 min 3 s gives "1:" + "02:" + "03" = "1:02:03"; 1 h 0 min 3 s
                    // gives "1" + ":00:" + "03" = "1:00:03"; 4 min 5 s gives "4:05"; 45 s gives
                    // "0:45".
                    getDuration = stringHour + stringMinute + stringSecond;
                    System.out.println(getDuration);

                    // Rows pair the k-th item of the videos response with entry listCounter of the
                    // title, thumbnail, description and date lists. Those lists grow across pages,
                    // while listCounter counts every row built so far. The two stay aligned because
                    // the videos response lists the ids in the order sent, the entries of ids that
                    // it leaves out are dropped, and listCounter is reset whenever the lists are
                    // replaced.
                    row = new SpinnerModel();
                    row.setTitleName(TitleArray.get(listCounter));
                    row.setImage(ThumbsnailArray.get(listCounter));
                    row.setDescription(DescriptionArray.get(listCounter));
                    row.setDate(DateArray.get(listCounter));
                    row.setDuration(getDuration);
                    row.setCountview(getCountview);

                    // Rows go to this task's own list; the shared list shown changes only in
                    // onPostExecute.
                    pageRows.add(row);
                    countVideos = countVideos + 1;
                    searchedCountVideos = searchedCountVideos + 1;//for Load More
                    videosCountPerOneCycle = videosCountPerOneCycle + 1;
                    listCounter = listCounter + 1;




                } //end of for loop
                // Entries after the last video the response returned get no row and are dropped,
                // so the lists end at listCounter.
                dropEntries(args.size() - listCounter);



            } catch (Exception e) {
                // Entries read before a failure but left without rows are removed by the
                // dropEntries call at the start of the next load.
                System.out.println("Error is the following = " + e);
            }
            // Only this page's rows are returned: onPostExecute appends them to the list the
            // adapter was built on, so the list shown changes on the main thread alone.
            return pageRows;

        }

        @Override
        protected void onPostExecute(ArrayList<SpinnerModel> ret) {
            // Nothing is shown for a finishing activity, and loading then stays false.
            if (mainActivityWeakRef.get() != null && !mainActivityWeakRef.get().isFinishing()) {

                // A null adapter means a first page or a new search, and the RecyclerView is set
                // up around the list. Otherwise the rows are appended to the list already shown,
                // so a change notice is enough. Either way loading is set again to re-enable
                // scroll paging and searches.
                CustomListViewValuesArr.addAll(ret);
                loading = true;
                if (adapter == null) {
                    // The adapter keeps a reference to CustomListViewValuesArr, so later pages
                    // appended to it show after notifyDataSetChanged.
                    adapter = new CustomAdapter( CustomSpinner.this,CustomListViewValuesArr, CustomSpinner.this);
                   RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    Drawable dividerDrawable = ContextCompat.getDrawable(CustomSpinner.this, R.drawable.line1);
                    // One divider, however many searches set the list up again.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new CustomDivider(dividerDrawable));
                    }

                    recyclerView.setAdapter(adapter);

                    // Closes the dialog opened in onPreExecute for this load.
                    mProgressDialog.dismiss();
                    // Keeps the keyboard closed once results are shown.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } else {

                    adapter.notifyDataSetChanged();
                    mProgressDialog.dismiss();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
                // The deferred search runs through the go button's handler, now that loading is
                // true again.
                if (searchWaiting) {
                    searchWaiting = false;
                    go.performClick();
                }


            }
        }
    }

    /**
     * Offers only Google accounts; the choice arrives in onActivityResult under
     * REQUEST_CODE_PICK_ACCOUNT.
     */
    private void pickUserAccount() {
        String[] accountTypes = new String[]{"com.google"};
        Intent intent = AccountPicker.newChooseAccountIntent(null, null,
                accountTypes, false, null, null, null, null);
        startActivityForResult(intent, REQUEST_CODE_PICK_ACCOUNT);
    }

    /**
     * A picked account leads to a token request; cancelling the pick closes the activity, since
     * favorites need an account; a successful recovery retries the token request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE_PICK_ACCOUNT) {
            if (resultCode == RESULT_OK) {
                // The chosen account name is what GetUsernameTask asks a token for.
                mEmail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                getUsername();
            } else if (resultCode == RESULT_CANCELED) {

                finish();
                overridePendingTransition(R.anim.right_push_in, R.anim.right_push_out);
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
            }
        } else if (requestCode == REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR || requestCode == REQUEST_CODE_RECOVER_FROM_AUTH_ERROR) {
            if (resultCode == RESULT_OK) {
                getUsername();
            }
        }
    }

    /**
     * Asks for an account when none is set, fetches a token when a network is up, and otherwise
     * only warns the user.
     */
    private void getUsername() {
        if (mEmail == null) {
            pickUserAccount();
        } else if (isDeviceOnline()) {
            new GetUsernameTask(this, mEmail, SCOPE).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(this, "Make sure you have connection to the internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the OAuth token off the main thread, then starts the favorites load with it.
     */
    public class GetUsernameTask extends AsyncTask<Void, Void, Void> {
        Activity mActivity;
        String mScope;
        String mEmail;

        GetUsernameTask(Activity activity, String name, String scope) {
            this.mActivity = activity;
            this.mScope = scope;
            this.mEmail = name;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The token is stored in accessToken and later passed as param[0], which is how
                // setListData's accessToken branch recognises it.
                // Use the token to access the user's Google data.
                accessToken = fetchToken();

            } catch (IOException e) {
                // The fetchToken() method handles Google-specific exceptions,
                // so this indicates something went wrong at a higher level: the user is told.
                publishProgress();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
            Toast.makeText(mActivity, "Make sure you have connection to the internet", Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPostExecute(Void params) {

            // Prints only whether a token was obtained, not the token itself.
            System.out.println("This is a token: " + (accessToken != null ? "<redacted>" : null));

            // Scroll paging reloads feedId when no search is active, so setting it to the token
            // keeps later pages on the favorites branch.
            feedId = accessToken;
            if (accessToken != null) {
                new setListData(activity).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, accessToken);
            }


        }

        /**
         * Gets an authentication token. A user-recoverable error is handed to the activity;
         * other authentication errors yield null.
         *
         * @throws IOException if a network error occurred
         */
        protected String fetchToken() throws IOException {
            try {
                // Blocks on the network, which is why it runs in doInBackground.
                return GoogleAuthUtil.getToken(mActivity, mEmail, mScope);
            } catch (UserRecoverableAuthException userRecoverableException) {
                // Let the activity show the user some UI to recover.
                ((CustomSpinner) mActivity).handleException(userRecoverableException);
            } catch (GoogleAuthException fatalException) {
                // Some other type of unrecoverable exception has occurred.
            }
            return null;
        }
    }

    /**
     * Recovery needs UI, so it is posted to the main thread; results come back to
     * onActivityResult.
     */
    public void handleException(final Exception e) {
        // Because this call comes from the AsyncTask, we must ensure that the following
        // code instead executes on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (e instanceof GooglePlayServicesAvailabilityException) {
                    // The Google Play services APK is old, disabled, or not present.
                    // Attempt to recover by prompting the user to download it.
                    int statusCode = ((GooglePlayServicesAvailabilityException) e)
                            .getConnectionStatusCode();
                    // The dialog's result arrives in onActivityResult under the Play services
                    // request code.
                    Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode, CustomSpinner.this, REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR);
                    dialog.show();
                } else if (e instanceof UserRecoverableAuthException) {
                    // Unable to authenticate, such as when the user has not yet granted
                    // the app access to the account, but the user can fix this.
                    // Forward the user to an activity in Google Play services.
                    Intent intent = ((UserRecoverableAuthException) e).getIntent();
                    startActivityForResult(intent,
                            REQUEST_CODE_RECOVER_FROM_AUTH_ERROR);

                }
            }
        });
    }

    /**
     * getActiveNetworkInfo returns null with no active network, which counts as offline.
     */
    private boolean isDeviceOnline() {
        ConnectivityManager connMgr =
                (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Reads the whole response as UTF-8 text and parses it as a JSON object; the stream is closed
     * even when parsing fails.
     */
    public static JSONObject readJsonFromUrl(String url) throws IOException, JSONException {
        InputStream is = new URL(url).openStream();
        try {
            BufferedReader rd = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
            String jsonText = readAll(rd);
            return new JSONObject(jsonText);
        } finally {
            is.close();
        }
    }

    /**
     * Drops count entries of the id, title, description, thumbnail and date lists from listCounter
     * on: they belong to videos that got no row.
     */
    private void dropEntries(int count) {
        for (List<String> entries : Arrays.asList(args, TitleArray, DescriptionArray, ThumbsnailArray, DateArray)) {
            // Clearing a subList view removes those elements from the backing list. A count of 0
            // changes nothing, and a negative count throws, since the sublist's start would pass
            // its end.
            entries.subList(listCounter, listCounter + count).clear();
        }
    }

    /**
     * Reads one character at a time until end of stream; the BufferedReader passed in makes these
     * reads cheap.
     */
    private static String readAll(Reader rd) throws IOException {
        StringBuilder sb = new StringBuilder();
        int cp;
        while ((cp = rd.read()) != -1) {
            sb.append((char) cp);
        }
        return sb.toString();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.custom_spinner, menu);
        return true;
    }

    /**
     * Each handled item returns false after acting: exit closes the activity, about opens a screen
     * by intent action, and the store item opens a market search.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.exit:
                finish();
                overridePendingTransition(R.anim.right_push_in, R.anim.right_push_out);
                return false;
            case R.id.about:
                Intent w = new Intent("com.prirotia.ethiovideos.ABOUTUS");
                startActivity(w);
                overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);

                return false;

            case R.id.applist_googleplay:
                Intent googleApp = new Intent(Intent.ACTION_VIEW);
                googleApp.setData(Uri.parse("market://search?q=pub:Sample Developer"));
                startActivity(googleApp);
                overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
                return false;
        }

        return false;
    }
}
