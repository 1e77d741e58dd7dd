/*
 * Shows a grid of menu entries, and tapping one opens a text page filled from two parallel string
 * arrays, with a full-screen ad first offered on every second tap. The grid and the page's scroll
 * view swap visibility using shared in and out animations. The is_show_content flag decides
 * whether Back returns to the grid or opens an exit dialog. onCreate loads an AdMob interstitial
 * and an Appnext full-screen video, whose close callbacks both call showContent, plus an AdMob
 * banner that is swapped for an Appnext native banner if it fails to load. menuCLick must set
 * entryNumber and contentLayout before any path reaches showContent, because the ad callbacks read
 * them later.
 */
package flk.freecalls.talkatone;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.appnext.core.callbacks.OnAdClosed;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    private View homeLay;
    private ViewGroup The_ScrollView;
    /**
     * entryNumber is the one-based menu position of the last tap, and tapCount counts every tap so
     * ads can be offered on even taps only.
     */
    private int entryNumber, contentLayout, tapCount, bannerLayout;
    private AlertDialog dialog;
    /**
     * Set true by a menu tap and false by backUP; onBackPressed reads it to choose between closing
     * the page and asking to exit.
     */
    private boolean is_show_content = false;
    private Typeface font;
    private FullScreenVideo fullscreen_ad;
    private String[] menu_Array, cont_Array;
    private Animation myAnimationOut, myAnimationIn;
    private AdRequest interstitialRequest;
    private AdView bannerView;
    private InterstitialAd mInterstitialAd;
    private AppnextAPI appnextAPI;
    private AppnextAd nativeAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        homeLay=findViewById(R.id.gridView);
        The_ScrollView   = findViewById(R.id.scrollcontent);

        advertise_start();
        built_my_menu();
        exit_initial();
        // The font is loaded after the menu is built, but only showContent uses it, and that runs
        // only after a tap.
        font = Typeface.createFromAsset(getAssets(), "fonts/market.ttf");
    }
    /**
     * Builds the exit dialog once and keeps it in dialog, so onBackPressed can show the same
     * instance each time it is needed on the grid.
     */
    private void exit_initial(){
        // Create the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(R.string.exit_text);
        builder.setMessage(R.string.exit_msg);
        builder.setPositiveButton(android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Opens the store's featured collection; if no app handles the market
                        // scheme, the catch opens the web address instead.
                        intent.setData(Uri.parse("market://apps/collection/featured"));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            startActivity( new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/collection/featured")  ) );
                            // The activity finishes only on the fallback path; when the market
                            // intent succeeds, this screen stays open underneath.
                            finish();
                        }

                    }
                });
        builder.setNegativeButton(android.R.string.no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                });

        dialog = builder.create();
    }
    @Override
    public void onBackPressed() {
        if(is_show_content) backUP();
        else dialog.show();
    }
    private void advertise_start(){
        //FULL ADVERTISE//
        fullscreen_ad = new FullScreenVideo(MainActivity.this, getString(R.string.app_Next_full_advertise));
        // Closing the video is what opens the pending page, so the page appears only after the ad
        // has been dismissed.
        fullscreen_ad.setOnAdClosedCallback(new OnAdClosed() {
            public void onAdClosed() {
                showContent();
            }
        });
        fullscreen_ad.loadAd();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ads_Mob_full_advertise));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                showContent();
                // An interstitial can be shown once per load, so it is reloaded with the same
                // stored request right after closing.
                mInterstitialAd.loadAd(interstitialRequest);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        interstitialRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mInterstitialAd.loadAd(interstitialRequest);
        //FULL ADVERTISE//



        //BANNER ADVERTISE//
        bannerView  = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addKeyword("Business").build();
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // When the AdMob banner fails, its view is hidden and Appnext native ads are
                // requested to fill the same row.
                bannerView.setVisibility(View.INVISIBLE);
                my_banner_generator();
                super.onAdFailedToLoad(i);
            }
        });
        bannerView.loadAd(adRequest);
        //BANNER ADVERTISE//
    }
    private void my_banner_generator(){
        appnextAPI = new AppnextAPI(this, getString(R.string.app_Next_Foot_banner));
        appnextAPI.setAdListener(new AppnextAPI.AppnextAdListener() {
            @Override
            public void onAdsLoaded(ArrayList<AppnextAd> ads) {
                // Only the first returned ad is used for the banner.
                nativeAd=ads.get(0);
                // The banner layout is looked up by name at runtime rather than through a
                // generated resource constant.
                bannerLayout = getResources().getIdentifier("banner_layout", "layout", getPackageName());
                ViewGroup adRow = findViewById(R.id.mobView);
                View banner = getLayoutInflater().inflate(bannerLayout, null);
                assert adRow != null;
                adRow.addView(banner);

                AdView mAdView = findViewById(R.id.adView);
                // The native banner is added to mobView first, and then the AdMob view is removed
                // from that row so only the native banner remains.
                adRow.removeView(mAdView);
                TextView title=findViewById(R.id.bannerTitle);
                assert title != null;
                title.setText(nativeAd.getAdTitle());
                ImageView icon=findViewById(R.id.app_next_icon);
                new parseAppIcon(icon).execute(nativeAd.getImageURL());
                assert icon != null;
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {appnextAPI.adClicked(nativeAd);}
                });
                RatingBar rating= findViewById(R.id.rating);
                assert rating != null;
                // The store rating comes as a string; a parsed value of 0 is shown as five stars,
                // while a value such as "4.2" is shown as 4.2.
                float stars = Float.parseFloat(nativeAd.getStoreRating());
                if (stars==0)stars=5;
                rating.setRating(stars);

                ImageView install= findViewById(R.id.install);
                assert install != null;
                install.setVisibility(View.VISIBLE);
                install.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {appnextAPI.adClicked(nativeAd);}
                });
            }
            @Override
            public void onError(String error) {}
        });
        appnextAPI.loadAds(new AppnextAdRequest());
    }

    private void showContent(){
        // Hides the grid, inflates contentLayout into the scroll view, fills the title and detail
        // views, and then animates the page in.
        homeLay.startAnimation(myAnimationOut);homeLay.setVisibility(View.INVISIBLE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        View page = getLayoutInflater().inflate(contentLayout, null);
        The_ScrollView.addView(page);
        // The scroll view stays hidden while it is filled, then fades in and scrolls to the top,
        // so a new page never opens at an old scroll position.
        The_ScrollView.setVisibility(View.INVISIBLE);
        TextView page_title = findViewById(R.id.content_title);
        TextView content_desc=findViewById(R.id.content_detail);
        // entryNumber is one-based, so entry 3 (tag 2) shows menu_Array[2] and cont_Array[2]. Both
        // arrays must list entries in the same order.
        page_title.setText(menu_Array[entryNumber-1]);
        content_desc.setText(cont_Array[entryNumber-1]);
        page_title.setTypeface(font);content_desc.setTypeface(font);
        The_ScrollView.startAnimation(myAnimationIn);The_ScrollView.setVisibility(View.VISIBLE);The_ScrollView.scrollTo(0, 0);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow leaves a page exactly as Back does.
        switch (item.getItemId()) {case android.R.id.home: backUP(); return true; default: return super.onOptionsItemSelected(item);}
    }
    private void backUP(){
        is_show_content=false;
        // Removing all views drops the inflated page, so the next showContent adds a single fresh
        // page instead of stacking a second one.
        The_ScrollView.startAnimation(myAnimationOut);The_ScrollView.setVisibility(View.INVISIBLE);The_ScrollView.removeAllViews();
        homeLay.startAnimation(myAnimationIn);homeLay.setVisibility(View.VISIBLE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
    private void built_my_menu(){
        // The same two animations serve both the grid and the page: the out animation for
        // whichever view hides, and the in animation for whichever view appears.
        myAnimationOut     = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.my_anim_out);
        myAnimationIn      = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.my_anim_in);
        menu_Array   = getResources().getStringArray(R.array.AppMenu);
        cont_Array   = getResources().getStringArray(R.array.AppDesc);
        GridView gridview = findViewById(R.id.gridView);
        assert gridview != null;
        gridview.setAdapter(new menuList(this, menu_Array));
    }
    public void menuCLick(View v){
        is_show_content=true;
        // The tapped view's tag must be an Integer holding a zero-based index; for example, tag 0
        // becomes entryNumber 1.
        entryNumber=((int)v.getTag())+1;
        contentLayout=R.layout.content;
        advertise_check();
    }
    private void advertise_check(){
        // tapCount is incremented before the test, so taps 2, 4 and 6 try an ad while taps 1 and 3
        // open the page at once. The interstitial is preferred over the video; if neither has
        // loaded, the page opens directly. When an ad does show, the page waits for that ad's
        // close callback.
        tapCount++;if (tapCount%2==0){
            if (mInterstitialAd.isLoaded()) {mInterstitialAd.show();}
            else if (fullscreen_ad.isAdLoaded())fullscreen_ad.showAd();
            else {showContent();}
        }
        else {showContent();}
    }
}
