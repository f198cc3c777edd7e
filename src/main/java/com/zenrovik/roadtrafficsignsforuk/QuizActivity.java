/*
 * Runs a timed multiple-choice quiz for one level of road-sign questions, with the level chosen by
 * the "startQuizSign" extra and each level's best score kept as an integer preference. onCreate
 * loads the level through initQuiz, which fetches and shuffles that level's rows. setQuestion then
 * shows the row at index qus and reveals the four answers and the moving ad container one by one
 * through a Handler. A click locks input through isClick and colours the answers, and nextQuestion
 * advances two seconds later until the list runs out. The completion dialog saves a new best, lets
 * unlockNextQuiz pick a level from the saved bests, and restarts the quiz for that level (Next) or
 * the level just played (Replay), while a full-screen interstitial is loaded at start, reloaded
 * after each dismissal, and shown at the halfway question and on restart.
 */
package com.zenrovik.roadtrafficsignsforuk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appolica.flubber.Flubber;
import com.zenrovik.roadtrafficsignsforuk.model.OrdersSigns;
import com.zenrovik.roadtrafficsignsforuk.model.User;
import com.zenrovik.roadtrafficsignsforuk.utils.CommanClass;
import com.zenrovik.roadtrafficsignsforuk.utils.RTSApplication;
import com.zenrovik.roadtrafficsignsforuk.utils.RTSConstant;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Acts as its own click listener, so the four answers and the back arrow all go through one
 * onClick that tells them apart by view id.
 */
public class QuizActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.liOption)
    LinearLayout liOption;
    @BindView(R.id.ivQuestion)
    ImageView ivQuestion;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvAns1)
    TextView tvAns1;
    @BindView(R.id.tvAns2)
    TextView tvAns2;
    @BindView(R.id.tvAns3)
    TextView tvAns3;
    @BindView(R.id.tvAns4)
    TextView tvAns4;
    @BindView(R.id.tvLevelName)
    TextView tvLevelName;
    @BindView(R.id.tvScoreValue)
    TextView tvScoreValue;
    @BindView(R.id.tvHighScore)
    TextView tvHighScore;

    /**
     * Questions for the current level in shuffled order; every level's DAO returns this same row
     * type, so one list serves all levels and is replaced on each initQuiz.
     */
    List<OrdersSigns> ordersSigns;
    ArrayList<User> recordList;

    @BindView(R.id.liMain)
    LinearLayout liMain;
    @BindView(R.id.tvQueCount)
    TextView tvQueCount;
    @BindView(R.id.adView)
    AdView adView;

    Dialog dialog;

    /**
     * The five level values are each the best score saved under that level's key; only
     * unlockNextQuiz reads them, and it reloads them first.
     */
    int orderSign;
    int warningSign;
    int directionSign;
    int informationSign;
    int roadworkSign;


    /**
     * item counts reveal steps for the current question (0–3 the answers, 4 the ad, 5 the end),
     * qus is the index of the shown question in ordersSigns, and count is the number of right
     * answers in this run.
     */
    int item = 0, qus = 0, count = 0;
    Handler handler;
    /**
     * Best score stored for the level when initQuiz ran; at the end it is compared with count so
     * that only a higher result is saved.
     */
    int score;
    String startQuizSign;
    /**
     * True from an answer tap until the next question is set, so a second tap during the
     * two-second pause cannot score twice or advance qus twice.
     */
    boolean isClick = false;
    MediaPlayer media_rong_answer, media_right_answer;

    CommanClass cc;

    /**
     * Hosts the banner ad and is also the fifth child that setRandomView moves among the answer
     * options.
     */
    @BindView(R.id.adsContainer)
    LinearLayout adsContainer;

    private InterstitialAd interstitialAd;
    /**
     * Current child index of adsContainer inside liOption; setRandomView removes by this index, so
     * it must always match where the container sits, starting at 4, the last of five children.
     */
    int storPos = 4;

    String tokenFullScreenFB;

    /**
     * Callers pass one of the RTSConstant level keys; onCreate reads it back under the same extra
     * name, and initQuiz only recognises those five keys.
     */
    public static void start(Context context, String startQuizSign) {
        Intent starter = new Intent(context, QuizActivity.class);
        starter.putExtra("startQuizSign", startQuizSign);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        ButterKnife.bind(this);

        cc = new CommanClass(this);

        // Both players are created once and replayed with start() on each answer, but only when
        // MainActivity.music_on is set.
        media_rong_answer = MediaPlayer.create(this, R.raw.lose);
        media_right_answer = MediaPlayer.create(this, R.raw.right_answer);
        ivQuestion.setVisibility(View.VISIBLE);
        Flubber.with()
                .animation(Flubber.AnimationPreset.SLIDE_DOWN) // Slide down animation
                .duration(1000)                              // Last for 1000 milliseconds(1 second)
                .createFor(ivQuestion)                            // Apply it to the view
                .start();

        // Loaded here for the level fields; unlockNextQuiz reloads them anyway, since the
        // completion dialog may have just saved a new value.
        orderSign = cc.loadPrefInt(RTSConstant.ORDER_SIGN);
        warningSign = cc.loadPrefInt(RTSConstant.WARNING_SIGN);
        directionSign = cc.loadPrefInt(RTSConstant.DIRECTION_SIGN);
        informationSign = cc.loadPrefInt(RTSConstant.INFORMATION_SIGN);
        roadworkSign = cc.loadPrefInt(RTSConstant.ROADWORK_SIGN);


        // initQuiz must run before setQuestion, which reads ordersSigns and qus.
        startQuizSign = getIntent().getStringExtra("startQuizSign");
        initQuiz(startQuizSign);
        setQuestion();

        tvAns1.setOnClickListener(this);
        tvAns2.setOnClickListener(this);
        tvAns3.setOnClickListener(this);
        tvAns4.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // The ad unit ids come from preferences, falling back to bundled string resources when
        // none is stored.
        tokenFullScreenFB = cc.loadPrefString(CommanClass.PREF_FB_FSCREEN, getString(R.string.fb_full_screen));
        initInterstitialAd(tokenFullScreenFB);
        cc.displayBanner(adsContainer, cc.loadPrefString(CommanClass.PREF_ADMOB_BANNER, getString(R.string.quiz_screen_banner)));

    }

    /**
     * Any earlier ad object is destroyed before a new one replaces it, so only one is alive at a
     * time. The later show() calls in nextQuestion and the replay buttons check isAdLoaded and
     * skip the ad when loading has not finished.
     */
    private void initInterstitialAd(String token) {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new InterstitialAd(this, token);
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // Errors are logged only when they come from the ad currently held in the field.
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
                // Starts loading the next ad as soon as one is closed, so one can be ready for the
                // next show point.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                super.onLoggingImpression(ad);
            }
        });
        interstitialAd.loadAd(
                EnumSet.of(CacheFlag.VIDEO)
        );
    }

    /**
     * Resets the run state (qus, count, click lock), shows the stored best for the level if it is
     * non-zero, and fetches the level's questions from the matching DAO. The header shows the full
     * question count, which nextQuestion then counts down. The key must be one of the five level
     * keys, otherwise ordersSigns keeps its previous list.
     */
    private void initQuiz(String startQuizSign) {

        qus = 0;
        count = 0;
        isClick = false;

        score = cc.loadPrefInt(startQuizSign);
        if (score != 0)
            tvHighScore.setText("High Score: " + score);

        if (startQuizSign.equals(RTSConstant.ORDER_SIGN)) {
            tvLevelName.setText(getString(R.string.level_1));
            ordersSigns = RTSApplication.get().getDB().OrdersSignsDao().getAll();
            tvQueCount.setText("Questions: " + ordersSigns.size());
        } else if (startQuizSign.equals(RTSConstant.WARNING_SIGN)) {
            tvLevelName.setText(getString(R.string.level_2));
            ordersSigns = RTSApplication.get().getDB().WarningSignsDao().getAll();
            tvQueCount.setText("Questions: " + ordersSigns.size());
        } else if (startQuizSign.equals(RTSConstant.DIRECTION_SIGN)) {
            tvLevelName.setText(getString(R.string.level_3));
            ordersSigns = RTSApplication.get().getDB().DirectionSignsDao().getAll();
            tvQueCount.setText("Questions: " + ordersSigns.size());
        } else if (startQuizSign.equals(RTSConstant.INFORMATION_SIGN)) {
            tvLevelName.setText(getString(R.string.level_4));
            ordersSigns = RTSApplication.get().getDB().InformationsignsDao().getAll();
            tvQueCount.setText("Questions: " + ordersSigns.size());
        } else if (startQuizSign.equals(RTSConstant.ROADWORK_SIGN)) {
            tvLevelName.setText(getString(R.string.level_5));
            ordersSigns = RTSApplication.get().getDB().RoadworksSignsDao().getAll();
            tvQueCount.setText("Questions: " + ordersSigns.size());
        }

        // Shuffled in place, so each run, including replays, asks the questions in a new order.
        Collections.shuffle(ordersSigns);
    }


    /**
     * Any failure here, such as a missing drawable, is logged and ends the activity instead of
     * leaving a half-drawn question.
     */
    void setQuestion() {
        try {

            // Clears the green and red marks left by the previous answer.
            tvAns1.setBackground(getResources().getDrawable(R.drawable.answer));
            tvAns2.setBackground(getResources().getDrawable(R.drawable.answer));
            tvAns3.setBackground(getResources().getDrawable(R.drawable.answer));
            tvAns4.setBackground(getResources().getDrawable(R.drawable.answer));

            OrdersSigns curQue = ordersSigns.get(qus);

            // Line breaks inside option text are replaced with spaces before display.
            tvAns1.setText(curQue.option1.replace("\n", " "));
            tvAns2.setText(curQue.option2.replace("\n", " "));
            tvAns3.setText(curQue.option3.replace("\n", " "));
            tvAns4.setText(curQue.option4.replace("\n", " "));

            // The image name is built from the level prefix and the row id, so row 7 of the
            // warning level resolves to the drawable warningsign7; the "@drawable/" form carries
            // the type, so getIdentifier needs no separate type argument. If no drawable matches,
            // the id is 0, getDrawable throws, and the catch calls finish().
            String name = null;
            if (startQuizSign.equals(RTSConstant.ORDER_SIGN)) {
                name = "@drawable/ordersign" + curQue.id;
            } else if (startQuizSign.equals(RTSConstant.WARNING_SIGN)) {
                name = "@drawable/warningsign" + curQue.id;
            } else if (startQuizSign.equals(RTSConstant.DIRECTION_SIGN)) {
                name = "@drawable/directionsign" + curQue.id;
            } else if (startQuizSign.equals(RTSConstant.INFORMATION_SIGN)) {
                name = "@drawable/informationsign" + curQue.id;
            } else if (startQuizSign.equals(RTSConstant.ROADWORK_SIGN)) {
                name = "@drawable/roadworksign" + curQue.id;
            }
            int imageResource = getResources().getIdentifier(name, null, getPackageName());
            Drawable res = getResources().getDrawable(imageResource);
            ivQuestion.setImageDrawable(res);

            // Resetting item before the reveal handler starts makes the reveal begin again with
            // the first answer.
            item = 0;

            setRandomView();
            setHandlerforOption();


            Flubber.with()
                    .animation(Flubber.AnimationPreset.SLIDE_DOWN) // Slide down animation
                    .duration(1000)                              // Last for 1000 milliseconds(1 second)
                    .createFor(ivQuestion)                            // Apply it to the view
                    .start();

        } catch (Exception e) {
            Log.e("setQuestion2", e.getMessage());
            finish();
        }
    }

    // move the ad container to a random slot among the options
    void setRandomView() {

        // x is 0–4 with equal chance. The child at storPos, which is adsContainer, is removed and
        // re-added at x, shifting the answers around it: with storPos 4 and x 1, the answers at
        // 1–3 move to 2–4 and storPos becomes 1. onClick resolves answers by view id, so the new
        // order does not affect scoring.
        int x = (int) (Math.random() * 5);

        if (x == 0) {
            liOption.removeViewAt(storPos);
            liOption.addView(adsContainer, 0);
            storPos = 0;

        } else if (x == 1) {
            liOption.removeViewAt(storPos);
            liOption.addView(adsContainer, 1);
            storPos = 1;

        } else if (x == 2) {
            liOption.removeViewAt(storPos);
            liOption.addView(adsContainer, 2);
            storPos = 2;

        } else if (x == 3) {
            liOption.removeViewAt(storPos);
            liOption.addView(adsContainer, 3);
            storPos = 3;

        } else if (x == 4) {
            liOption.removeViewAt(storPos);
            liOption.addView(adsContainer, 4);
            storPos = 4;

        }


    }

    /**
     * Hides all five slots, then calls makeAnimation after 500 ms and every 300 ms after that. The
     * answers appear at 500, 800, 1100 and 1400 ms and the ad at 1700 ms; the sixth call only
     * advances item to 6, and the seventh sees item > 5 and stops. A new Handler is made for each
     * question, and the runnable reads the handler field when it runs.
     */
    void setHandlerforOption() {
        handler = new Handler();
        // INVISIBLE keeps each view's space, so the layout does not jump as the views appear.
        tvAns1.setVisibility(View.INVISIBLE);
        tvAns2.setVisibility(View.INVISIBLE);
        tvAns3.setVisibility(View.INVISIBLE);
        tvAns4.setVisibility(View.INVISIBLE);
        adsContainer.setVisibility(View.INVISIBLE);
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (item > 5) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }

                makeAnimation(item);
                handler.postDelayed(this, 300);

            }
        };
        handler.postDelayed(runnable, 500);
    }


    /**
     * Positions 0–3 map to tvAns1–tvAns4 and 4 maps to the ad container; any other position shows
     * nothing. item is advanced here on every call, so each runnable tick moves the reveal on by
     * one step.
     */
    public void makeAnimation(int position) {
        if (position == 0) {

            tvAns1.setVisibility(View.VISIBLE);
            AnmationforQuestionInsert(tvAns1);
        }

        if (position == 1) {

            tvAns2.setVisibility(View.VISIBLE);
            AnmationforQuestionInsert(tvAns2);
        }
        if (position == 2) {

            tvAns3.setVisibility(View.VISIBLE);
            AnmationforQuestionInsert(tvAns3);
        }
        if (position == 3) {

            tvAns4.setVisibility(View.VISIBLE);
            AnmationforQuestionInsert(tvAns4);
        }
        if (position == 4) {
            adsContainer.setVisibility(View.VISIBLE);
            AnmationforAddView(adsContainer);

        }
        item++;
    }

    //change question background
    void questionBG(int i, TextView tv) {

        // Used only after a wrong tap: i is the correct option number parsed from trueans, so that
        // option turns green and the tapped view tv turns red. A value outside 1–4 marks neither
        // view.
        if (i == 1) {
            tvAns1.setBackground(getResources().getDrawable(R.drawable.answer_true));
            tv.setBackground(getResources().getDrawable(R.drawable.answer_rong));
        } else if (i == 2) {
            tvAns2.setBackground(getResources().getDrawable(R.drawable.answer_true));
            tv.setBackground(getResources().getDrawable(R.drawable.answer_rong));
        } else if (i == 3) {
            tvAns3.setBackground(getResources().getDrawable(R.drawable.answer_true));
            tv.setBackground(getResources().getDrawable(R.drawable.answer_rong));
        } else if (i == 4) {
            tvAns4.setBackground(getResources().getDrawable(R.drawable.answer_true));
            tv.setBackground(getResources().getDrawable(R.drawable.answer_rong));
        }
    }


    /**
     * Waits 2000 ms so the coloured answers stay visible, then moves qus on, unless the quiz has
     * been closed meanwhile. The header shows the questions left, including the current one: with
     * 10 questions and qus 3 it reads "Questions: 7".
     */
    void nextQuestion() {

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed())
                    return;
                qus++;
                if (qus < ordersSigns.size()) {

                    tvQueCount.setText("Questions: " + (ordersSigns.size() - qus));
                    setQuestion();

                    // half uses integer division, so with 10 or 11 questions the ad shows when qus
                    // reaches 5. With one question half is 0, which is never reached because qus
                    // is at least 1 here.
                    int half = ordersSigns.size() / 2;
                    if (half == qus) {

                        // show Facebook interstitial ad
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    }

                    Log.e("PRINT", half + "");
                    // The lock is released only once the next question is set; after the last
                    // question it stays set until initQuiz resets it on replay or next.
                    isClick = false;
                } else {
                    showDialogLevelComplete(QuizActivity.this);
                }

            }
        }, 2000);
    }

    //OnClick Listener

    @Override
    public void onClick(View v) {
        // Each answer branch works the same way. The first tap sets isClick and compares trueans
        // with the branch's own option number as text. A match raises count and the score;
        // otherwise the wrong and right answers are marked. Either way nextQuestion follows, and
        // trueans must hold a number for the parseInt in the wrong branch.
        switch (v.getId()) {
            case R.id.tvAns1:
                if (!isClick) {
                    isClick = true;
                    if (ordersSigns.get(qus).trueans.equals("1")) {    //check if user selected correct answer
                        tvAns1.setBackground(getResources().getDrawable(R.drawable.answer_true));
                        count++;
                        AnmationforUpdateScore(tvScoreValue);  //update score
                    } else {
                        rongAnswerAnimation(tvAns1);
                        questionBG(Integer.parseInt(ordersSigns.get(qus).trueans), tvAns1);
                    }
                    nextQuestion();
                }
                break;
            case R.id.tvAns2:
                if (!isClick) {
                    isClick = true;
                    if (ordersSigns.get(qus).trueans.equals("2")) { //check if user selected correct answer
                        tvAns2.setBackground(getResources().getDrawable(R.drawable.answer_true));
                        count++;
                        AnmationforUpdateScore(tvScoreValue); //update score
                    } else {
                        rongAnswerAnimation(tvAns2);
                        questionBG(Integer.parseInt(ordersSigns.get(qus).trueans), tvAns2);

                    }
                    nextQuestion();
                }
                break;
            case R.id.tvAns3:
                if (!isClick) {
                    isClick = true;
                    if (ordersSigns.get(qus).trueans.equals("3")) { //check if user selected correct answer
                        tvAns3.setBackground(getResources().getDrawable(R.drawable.answer_true));
                        count++;
                        AnmationforUpdateScore(tvScoreValue); //update score
                    } else {
                        rongAnswerAnimation(tvAns3);
                        questionBG(Integer.parseInt(ordersSigns.get(qus).trueans), tvAns3);

                    }
                    nextQuestion();
                }
                break;
            case R.id.tvAns4:
                if (!isClick) {
                    isClick = true;
                    if (ordersSigns.get(qus).trueans.equals("4")) { //check if user selected correct answer
                        tvAns4.setBackground(getResources().getDrawable(R.drawable.answer_true));
                        count++;
                        AnmationforUpdateScore(tvScoreValue); //update score
                    } else {
                        rongAnswerAnimation(tvAns4);
                        questionBG(Integer.parseInt(ordersSigns.get(qus).trueans), tvAns4);

                    }
                    nextQuestion();
                }
                break;

            // The back arrow goes through the same confirm dialog as the system back key.
            case R.id.ivBack:
                showDialogExit(QuizActivity.this);
                break;

        }
    }

    /**
     * Plays the wrong-answer sound only when music is on, then shakes the tapped option for 500
     * ms.
     */
    private void rongAnswerAnimation(TextView view) {
        if (MainActivity.music_on) {
            media_rong_answer.start();
        }
        Flubber.with()
                .animation(Flubber.AnimationPreset.SHAKE) // Shake animation
                .duration(500)                              // Last for 500 milliseconds
                .createFor(view)                            // Apply it to the view
                .start();

    }

    private void AnmationforQuestionInsert(TextView view) {
        Flubber.with()
                .animation(Flubber.AnimationPreset.SLIDE_LEFT) // Slide left animation
                .duration(1000)                              // Last for 1000 milliseconds(1 second)
                .createFor(view)                            // Apply it to the view
                .start();
    }

    private void AnmationforAddView(LinearLayout view) {
        Flubber.with()
                .animation(Flubber.AnimationPreset.SLIDE_LEFT) // Slide left animation
                .duration(1000)                              // Last for 1000 milliseconds(1 second)
                .createFor(view)                            // Apply it to the view
                .start();
    }

    /**
     * The score text always comes from count, which the caller has already raised; the view
     * argument only receives the zoom animation.
     */
    private void AnmationforUpdateScore(TextView view) {
        if (MainActivity.music_on) {
            media_right_answer.start();
        }

        tvScoreValue.setText("" + count);
        Flubber.with()
                .animation(Flubber.AnimationPreset.ZOOM_IN) // Zoom in animation
                .duration(1000)                              // Last for 1000 milliseconds(1 second)
                .createFor(view)                            // Apply it to the view
                .start();

    }


    //Show dialog before exit

    public void showDialogExit(Context ctx) {
        // A new dialog replaces the field on each call. "No" only closes it, while "Yes" records
        // an analytics event and finishes the activity without saving the run's score.
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.alert_dialog,
                null, false);

        final Button btNO = layout.findViewById(R.id.btNO);
        final Button btYes = layout.findViewById(R.id.btYes);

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
                RTSApplication.getInstance().trackEvent("Exit Quiz", "Exit Quiz", "Exit Quiz");
                btYes.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce));

                dialog.dismiss();
                finish();
            }
        });


        dialog.setContentView(layout);
        Window window = dialog.getWindow();

        // The transparent window background lets the inflated layout's own shape show, and the
        // wrap size with centre gravity keeps the dialog compact in the middle of the screen.
        window.setBackgroundDrawableResource(R.color.colorTransparent);

        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();

    }

    public void showDialogLevelComplete(Context ctx) {

        // Saves count as the level's best only when it beats the score read in initQuiz, and
        // records completion under the finished level's key. Both happen before unlockNextQuiz,
        // which may reassign startQuizSign and reads the value just saved; Replay keeps the
        // finished level.
        if (count > score)
            cc.savePrefInt(startQuizSign, count);
        final String finishedQuizSign = startQuizSign;
        RTSApplication.getInstance().trackEvent("Test Completed - " + startQuizSign, "Test Completed - " + startQuizSign, "Test Completed - " + startQuizSign);

        unlockNextQuiz();

        dialog = new Dialog(ctx);
        // Not cancelable, so the user must pick rate, replay or next to leave it.
        dialog.setCancelable(false);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.alert_dialog_level_complete,
                null, false);

        final ImageView ivRate = layout.findViewById(R.id.ivRate);
        final ImageView ivReplay = layout.findViewById(R.id.ivReplay);
        final ImageView ivNext = layout.findViewById(R.id.ivNext);

        ivRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rating opens the rating screen and then closes the quiz.
                RTSConstant.rateOurApp(QuizActivity.this);

                Toast.makeText(QuizActivity.this, "Please Give your valuable feedback to us & Hit 5 Star Review", Toast.LENGTH_LONG).show();

                dialog.dismiss();
                finish();
            }
        });

        // Replay rebuilds the quiz for the finished level, and Next for startQuizSign as left by
        // unlockNextQuiz. Each then clears the score, shows the first question, and shows an
        // interstitial if one is ready.
        ivReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RTSApplication.getInstance().trackEvent("Replay", "Replay", "Replay");
                startQuizSign = finishedQuizSign;
                initQuiz(startQuizSign);
                count = 0;
                // The label is reset here because initQuiz does not touch it and would leave the
                // previous total showing.
                tvScoreValue.setText("" + count);
                setQuestion();
                dialog.dismiss();


                // show Facebook interstitial ad
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }

            }
        });

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RTSApplication.getInstance().trackEvent("Next Quiz", "Next Quiz", "Next Quiz");
                initQuiz(startQuizSign);
                count = 0;
                tvScoreValue.setText("" + count);
                setQuestion();
                dialog.dismiss();


                // show Facebook interstitial ad
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }

            }
        });

        dialog.setContentView(layout);
        Window window = dialog.getWindow();

        window.setBackgroundDrawableResource(R.color.colorTransparent);

        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Replaces the default finish, so the activity closes only through the exit dialog's Yes or
     * the completion dialog's rate button.
     */
    @Override
    public void onBackPressed() {
        showDialogExit(QuizActivity.this);
    }

    @Override
    protected void onDestroy() {
        // The interstitial is destroyed before super.onDestroy so it is released together with the
        // activity.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        media_rong_answer.release();
        media_right_answer.release();
        super.onDestroy();
    }

    /**
     * Reloads all level bests, then checks levels 1–4 in order; each non-zero best sets
     * startQuizSign to the following level, so the last match wins. A level counts only if it was
     * finished with at least one right answer, since a best is saved only when count exceeds the
     * previous best, which starts at 0. With order and warning non-zero and the others zero, the
     * result is DIRECTION_SIGN; with all zero, startQuizSign stays on the finished level. The
     * choice does not depend on which level was just played. One toast appears, and only when the
     * finished level had no best before (score 0) and the pick has moved past it.
     */
    void unlockNextQuiz() {
        String finishedQuizSign = startQuizSign;

        orderSign = cc.loadPrefInt(RTSConstant.ORDER_SIGN);
        warningSign = cc.loadPrefInt(RTSConstant.WARNING_SIGN);
        directionSign = cc.loadPrefInt(RTSConstant.DIRECTION_SIGN);
        informationSign = cc.loadPrefInt(RTSConstant.INFORMATION_SIGN);
        roadworkSign = cc.loadPrefInt(RTSConstant.ROADWORK_SIGN);

        if (orderSign != 0) {
            startQuizSign = RTSConstant.WARNING_SIGN;
        }
        if (warningSign != 0) {
            startQuizSign = RTSConstant.DIRECTION_SIGN;
        }
        if (directionSign != 0) {
            startQuizSign = RTSConstant.INFORMATION_SIGN;
        }
        if (informationSign != 0) {
            startQuizSign = RTSConstant.ROADWORK_SIGN;
        }
        if (score == 0 && !startQuizSign.equals(finishedQuizSign))
            Toast.makeText(this, "You just unlock next level", Toast.LENGTH_LONG).show();

    }
}
