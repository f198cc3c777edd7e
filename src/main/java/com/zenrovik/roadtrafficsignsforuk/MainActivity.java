/*
 * Main menu of a road-sign quiz. Five category sign buttons slide in one after another, then a
 * pulsing start button appears, and each category after the first opens QuizActivity only once the
 * category before it has a nonzero stored value. unlockQuiz re-reads those values on every resume,
 * swaps in the unlocked images and moves startQuizSign to the furthest unlocked category.
 * Background music is rebuilt on each resume and stopped on pause, while the static music_on flag
 * carries the mute choice across instances. Banner and interstitial ads take placement IDs from
 * preferences, the presenter callback writes new IDs back, and a back press shows a rate-us or
 * exit dialog.
 */
package com.zenrovik.roadtrafficsignsforuk;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appolica.flubber.Flubber;
import com.zenrovik.roadtrafficsignsforuk.model.User;
import com.zenrovik.roadtrafficsignsforuk.utils.CommanClass;
import com.zenrovik.roadtrafficsignsforuk.utils.RTSApplication;
import com.zenrovik.roadtrafficsignsforuk.utils.RTSConstant;
import com.zenrovik.roadtrafficsignsforuk.utils.RTSPresenter;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.EnumSet;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, RTSPresenter.CPPresenterAddToken {

    @BindView(R.id.ivStopOrder)
    ImageView ivStopOrder;
    @BindView(R.id.ivWarning)
    ImageView ivWarning;
    @BindView(R.id.ivDirection)
    ImageView ivDirection;
    @BindView(R.id.ivInformation)
    ImageView ivInformation;
    @BindView(R.id.ivRoadWork)
    ImageView ivRoadWork;
    @BindView(R.id.ivStart)
    ImageView ivStart;
    @BindView(R.id.ivMusic)
    ImageView ivMusic;
    @BindView(R.id.banner_container)
    LinearLayout adContainer;
    @BindView(R.id.ivPrivacyPolicy)
    ImageView ivPrivacyPolicy;
    @BindView(R.id.ivRateUs)
    ImageView ivRateUs;
    @BindView(R.id.ivShareApp)
    ImageView ivShareApp;

    MediaPlayer music_bg;
    MediaPlayer menu_b;
    /**
     * Static, so the mute choice outlives this activity instance within the process; onCreate sets
     * the icon from it and startBGmusic only starts playback while it is true.
     */
    public static boolean music_on=true;
    CommanClass cc;
    /**
     * Step counter for the reveal animation. makeAnimation increments it on every tick, so once it
     * passes 5 no branch matches and the repeating ticks change nothing on screen.
     */
    int item=0;

    //for quiz unlock clic
    int orderSign; //stopOrder
    /**
     * These fields hold the values unlockQuiz loads from preferences. A nonzero value for one
     * category unlocks the next one in onClick; for example, a nonzero warningSign lets the
     * direction button open its quiz.
     */
    int warningSign; //warning
    int directionSign; //direction
    int informationSign; //information
    int roadworkSign; //roadwork

    /**
     * The category the start button opens. It begins at the first category and unlockQuiz advances
     * it to the last unlocked one.
     */
    String startQuizSign= RTSConstant.ORDER_SIGN;

    Handler handler;
    private InterstitialAd interstitialAd;
    private AdView bannerAdView;

    /**
     * Placement IDs read in onCreate: the saved preference if there is one, otherwise the string
     * resource default.
     */
    String tokenFB, tokenFullScreenFB;
    RTSPresenter presenter;
    ArrayList<User> recordList;
    public static void start(Context context) {

        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // This must be created before the preference reads below and before unlockQuiz runs in
        // onResume.
        cc=new CommanClass(this);

        // The click sound is created once and reused on every category tap, then released in
        // onDestroy.
        menu_b = MediaPlayer.create(this, R.raw.menu_b);
        // This only sets the icon; the music player itself is created and started in onResume.
        OnOffMusic(music_on);

        // First tick at 500 ms, then every 300 ms. Buttons appear at 500, 800, 1100, 1400 and 1700
        // ms, and the start pulse begins at 2000 ms. The runnable keeps reposting itself after
        // that, until onDestroy removes it.
        handler=new Handler();
        Runnable task=new Runnable() {
            public void run() {
                makeAnimation(item);
                handler.postDelayed(this,300);
            }
        };
        handler.postDelayed(task,500);

        ivStopOrder.setOnClickListener(this);
        ivWarning.setOnClickListener(this);
        ivDirection.setOnClickListener(this);
        ivInformation.setOnClickListener(this);
        ivRoadWork.setOnClickListener(this);
        ivStart.setOnClickListener(this);
        ivMusic.setOnClickListener(this);
        ivPrivacyPolicy.setOnClickListener(this);
        ivRateUs.setOnClickListener(this);
        ivShareApp.setOnClickListener(this);

        // These preference values are the ones getResponseaddToken saved on an earlier run, so new
        // IDs take effect on the next onCreate.
        tokenFullScreenFB=cc.loadPrefString(CommanClass.PREF_FB_FSCREEN,getString(R.string.fb_full_screen));
        tokenFB=cc.loadPrefString(CommanClass.PREF_FB_BANNER,getString(R.string.fb_banner));

        loadAdView(tokenFB);

        initInterstitialAd(tokenFullScreenFB);

        presenter=new RTSPresenter(this);
        presenter.setCmPresenteraddToken(this);
        // The answer arrives in getResponseaddToken after both ad units already exist with the IDs
        // loaded above, so it only updates preferences.
        presenter.getaddTokeneResponse();

    }

    /**
     * Destroys any earlier banner, builds a 50-dp-high banner for the given placement ID, adds it
     * to adContainer and requests an ad. The listener only logs errors and impressions.
     */
    private void loadAdView(String tokenFB) {

        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        bannerAdView = new AdView(this, tokenFB, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAdView);

        // Set the listener for the ad
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The identity check skips errors reported for any banner instance other than the
                // current one.
                if (ad == bannerAdView) {
                    Log.e("setAdListener onError", adError.getErrorMessage());
                }
            }
            @Override
            public void onAdLoaded(Ad ad) {

            }
            @Override
            public void onAdClicked(Ad ad) {

            }
            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("setAdListener onLoggingImpression", "Impression logged!");
            }
        });
        // Initiate a request to load an ad.
        bannerAdView.loadAd();
    }

    private void startBGmusic(){
        // A stopped MediaPlayer cannot start again without being prepared, so each resume releases
        // the player stopped in onPause and creates a fresh one.
        if (music_bg != null)
            music_bg.release();
        music_bg = MediaPlayer.create(this, R.raw.netherplace_background_small);
        music_bg.setLooping(true);
        // When muted, the player is still prepared and looping but left idle, so the music toggle
        // in onClick can start it later.
        if (music_on)
            music_bg.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startBGmusic();
        unlockQuiz();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is stopped rather than paused, which is why startBGmusic discards it and
        // creates a new one on resume.
        music_bg.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        music_bg.stop();
        music_bg.release();
        menu_b.release();
        // A null token removes every pending post, including the self-reposting animation
        // runnable, so it stops touching views after destroy.
        handler.removeCallbacksAndMessages(null);

        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * The parameter shadows the static field, and the method changes only the icon, never
     * playback.
     */
    private void OnOffMusic(boolean music_on){
        if (music_on)
            ivMusic.setImageResource(R.drawable.ic_music);
        else
            ivMusic.setImageResource(R.drawable.ic_music_off);
    }

    /**
     * Values 0 to 4 make each category button visible and slide it down over 1000 ms, and 5
     * reveals the start button with a pulse. For example, the third tick at 1100 ms passes 2 and
     * reveals ivDirection.
     */
    public void makeAnimation(int value){
        if (value==0){
            ivStopOrder.setVisibility(View.VISIBLE);
            Flubber.with().animation(Flubber.AnimationPreset.SLIDE_DOWN)
                    .duration(1000)
                    .createFor(ivStopOrder)
                    .start();
        }
        if (value==1){
            ivWarning.setVisibility(View.VISIBLE);
            Flubber.with().animation(Flubber.AnimationPreset.SLIDE_DOWN)
                    .duration(1000)
                    .createFor(ivWarning)
                    .start();
        }
        if (value==2){
            ivDirection.setVisibility(View.VISIBLE);
            Flubber.with().animation(Flubber.AnimationPreset.SLIDE_DOWN)
                    .duration(1000)
                    .createFor(ivDirection)
                    .start();
        }
        if (value==3){
            ivInformation.setVisibility(View.VISIBLE);
            Flubber.with().animation(Flubber.AnimationPreset.SLIDE_DOWN)
                    .duration(1000)
                    .createFor(ivInformation)
                    .start();
        }
        if (value==4){
            ivRoadWork.setVisibility(View.VISIBLE);
            Flubber.with().animation(Flubber.AnimationPreset.SLIDE_DOWN)
                    .duration(1000)
                    .createFor(ivRoadWork)
                    .start();
        }
        if (value==5){
            ivStart.setVisibility(View.VISIBLE);
            ivStart.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pulse));} //calling the type of animation
        // The counter advances even when no branch matched.
        item++;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivStopOrder:
                menu_b.start();
                    // The first category has no prerequisite, so it always opens.
                    QuizActivity.start(this, RTSConstant.ORDER_SIGN);
                break;
            case R.id.ivWarning:
                menu_b.start();
                // Each later category is gated on the previous one's stored value. For example,
                // tapping road work while informationSign is 0 plays the click sound but opens
                // nothing.
                if (orderSign!=0)
                    QuizActivity.start(this, RTSConstant.WARNING_SIGN);
                break;
            case R.id.ivDirection:
                menu_b.start();
                 if (warningSign!=0)
                QuizActivity.start(this, RTSConstant.DIRECTION_SIGN);
                break;
            case R.id.ivInformation:
                menu_b.start();
                 if (directionSign!=0)
                QuizActivity.start(this, RTSConstant.INFORMATION_SIGN);
                break;
            case R.id.ivRoadWork:
                menu_b.start();
                 if (informationSign!=0)
                QuizActivity.start(this, RTSConstant.ROADWORK_SIGN);
                break;
            case R.id.ivStart:
                menu_b.start();
                QuizActivity.start(this, startQuizSign);
                break;
            case R.id.ivMusic:
                // Pause keeps the playback position, so turning music back on resumes where it
                // stopped. The player exists because onResume created it.
                if (music_on){
                    music_on = false;
                    music_bg.pause();
                    OnOffMusic(music_on);
                }else {
                    music_on = true;
                    music_bg.start();
                    OnOffMusic(music_on);
                }
                break;
            case R.id.ivPrivacyPolicy:
                    RTSConstant.openPrivacyPolicy(this);
                break;
            case R.id.ivRateUs:
                showDialogRateUs(this );
                break;
            case R.id.ivShareApp:
                RTSConstant.shareapp(this );
                RTSApplication.getInstance()
                        .trackEvent("Share","Share","Share");
                break;
        }
    }

    //------unlock Quiz ----------------------
    void unlockQuiz(){

        //checked value
        orderSign=cc.loadPrefInt(RTSConstant.ORDER_SIGN);
        warningSign=cc.loadPrefInt(RTSConstant.WARNING_SIGN);
        directionSign=cc.loadPrefInt(RTSConstant.DIRECTION_SIGN);
        informationSign=cc.loadPrefInt(RTSConstant.INFORMATION_SIGN);
        roadworkSign=cc.loadPrefInt(RTSConstant.ROADWORK_SIGN);

        // The checks run in order with no else, so startQuizSign ends on the highest unlocked
        // category: with order and warning nonzero but direction zero, it becomes DIRECTION_SIGN.
        // Images are only swapped to unlocked versions, never back.
        if (orderSign!=0) {
            ivWarning.setImageResource(R.drawable.sign_warining);
            startQuizSign= RTSConstant.WARNING_SIGN;
        }
        if (warningSign!=0) {
            ivDirection.setImageResource(R.drawable.sign_direction);
            startQuizSign= RTSConstant.DIRECTION_SIGN;
        }
        if (directionSign!=0) {
            ivInformation.setImageResource(R.drawable.signs_information);
            startQuizSign= RTSConstant.INFORMATION_SIGN;
        }
        if (informationSign!=0) {
            ivRoadWork.setImageResource(R.drawable.signs_road_work);
            startQuizSign= RTSConstant.ROADWORK_SIGN;
        }
    }

    //-----------------------rate us------------------------------------------------------

    public void showDialogRateUs(final Context context){
        // Builds a title-less dialog from alert_dialog_rate; the window setup below gives it a
        // transparent background, wraps it to its content and centres it.
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.alert_dialog_rate, null, false);
        final ImageView ivLater=view.findViewById(R.id.ivLater);
        final ImageView ivRateNow=view.findViewById(R.id.ivRateNow);

        ivLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivLater.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce));
                dialog.dismiss();
            }
        });
        ivRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivRateNow.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce));
                RTSApplication.getInstance()
                        .trackEvent("Rate Now","Rate Now","Rate Now");
                // Saving this marker stops onBackPressed from offering the rate dialog again.
                cc.savePrefString("ratenow", "ratenow");
                    String appPackageName = getApplicationContext().getPackageName();
                    try {
                        // The store app's market scheme is tried first; if no activity handles it,
                        // the web listing is opened instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                    dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window window=dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }


    //-----------exit app------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // Math.random()*5 lies in [0,5), and its int cast is 0 only below 1, so about one back
        // press in five takes the rate branch, and then only if "ratenow" was never saved.
        int min=0;
        int max=5;
        double random=Math.random()*(max-min);
        if ((int)random==0){
            if (!cc.loadPrefString("ratenow", "").equals("ratenow"))
                showDialogRateUs(this);
            else
                showDialogExit(this);
        }else
            showDialogExit(this);
    }

    /**
     * Shows the alert_dialog layout with exit text. No only dismisses it; Yes dismisses it and
     * finishes the activity.
     */
    public void showDialogExit(final Context context){

        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.alert_dialog, null, false);
        final Button btNO=view.findViewById(R.id.btNO);
        final Button btYes=view.findViewById(R.id.btYes);

        TextView tvExit=view.findViewById(R.id.tvExit);
        tvExit.setText("Are you sure you want Exit App?");

        btNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btNO.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce));
                dialog.dismiss();
            }
        });
        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btYes.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce));
                dialog.dismiss();
                // The activity is finished first, and the interstitial is shown only if one has
                // already loaded; otherwise the app simply closes.
                finish();

                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        dialog.setContentView(view);
        Window window=dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Follows the same replace-then-create pattern as the banner and asks for video assets to be
     * cached with the load.
     */
    private void initInterstitialAd(String tokenFB) {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // Create the interstitial unit with the given placement ID
        interstitialAd = new InterstitialAd(this, tokenFB);
        interstitialAd.setAdListener(new AbstractAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                if (ad == interstitialAd) {
                    Log.e("AdListener onError", adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // After each dismissal a fresh ad is requested, so another one can be ready for
                // the next exit.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                super.onLoggingImpression(ad);
            }
        });

        interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));

    }

    /**
     * Each entry is matched by id, and other ids are ignored; an empty list saves nothing. The
     * saved tokens are read only in onCreate.
     */
    @Override
    public void getResponseaddToken(ArrayList<User> jsonArray) {
        for (int i=0;i<jsonArray.size();i++){
            User user=jsonArray.get(i);
            if (user.id==5){ //fb banner
                cc.savePrefString(CommanClass.PREF_FB_BANNER,user.token); }
            if (user.id==6){ //fb fullscreen
                cc.savePrefString(CommanClass.PREF_FB_FSCREEN,user.token); }
            if (user.id==7){ //admob banner
                cc.savePrefString(CommanClass.PREF_ADMOB_BANNER,user.token); }
        }
    }

    @Override
    public void errorOccure(String errormessage) {// nothing here
    }

    void startQuiz() {
    }
}
