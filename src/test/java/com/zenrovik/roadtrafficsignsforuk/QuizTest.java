/*
 * Robolectric tests of the quiz screen: loading each level's questions, marking answers and
 * playing sounds, the two-second step to the next question, the staggered option reveal and ad
 * slot, level completion with its best score and unlock, and quitting. Each test opens a quiz from
 * a freshly set-up home activity through QuizActivity.start. It answers by reading the current
 * row's trueans, tapping the matching option or another one, and moving time on with AppHost.idle.
 * Best scores written through prefs go to the file the activities read and write.
 */
package com.zenrovik.roadtrafficsignsforuk;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zenrovik.roadtrafficsignsforuk.model.OrdersSigns;
import com.zenrovik.roadtrafficsignsforuk.utils.CommanClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.zenrovik.roadtrafficsignsforuk.utils.RTSConstant.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CommanClass prefs = new CommanClass(app);

    @Before
    public void setUp() {
        AppHost.prepare();
        // music_on is static and musicOffSilencesTheAnswerSounds turns it off, so each test starts
        // with it on.
        MainActivity.music_on = true;
    }

    /**
     * Opens the quiz the way the home screen does, through QuizActivity.start.
     */
    private QuizActivity quiz(String level) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuizActivity.start(home, level);
        // The quiz is built from the intent the home activity queued, so its extras are exactly
        // those QuizActivity.start puts.
        return Robolectric.buildActivity(QuizActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private TextView option(QuizActivity a, int number) {
        // Maps option numbers 1 to 4 onto the four answer views.
        return new TextView[]{a.tvAns1, a.tvAns2, a.tvAns3, a.tvAns4}[number - 1];
    }

    private int rightOption(QuizActivity a) {
        // trueans holds the right option's number as text, read for the current question index
        // qus.
        return Integer.parseInt(a.ordersSigns.get(a.qus).trueans);
    }

    private TextView answer(QuizActivity a, boolean right) {
        // A wrong answer taps the option after the right one, wrapping from 4 to 1. For example, a
        // right answer of 2 taps 3, and a right answer of 4 taps 4 % 4 + 1 = 1.
        TextView tapped = option(a, right ? rightOption(a) : rightOption(a) % 4 + 1);
        tapped.performClick();
        return tapped;
    }

    private void playThrough(QuizActivity a, int rightAnswers) {
        // Answers every question: the first rightAnswers are right and the rest wrong. It idles
        // two seconds after each, so the next question or the completion dialog comes up. For
        // example, 6 questions with rightAnswers 2 give right, right, then four wrong.
        for (int i = a.ordersSigns.size(); i > 0; i--) {
            answer(a, rightAnswers-- > 0);
            AppHost.idle(2000);
        }
    }

    private static int background(TextView view) {
        return AppHost.drawableId(view.getBackground());
    }

    @Test
    public void eachLevelLoadsItsOwnQuestionsShuffledWithTheirSignImages() throws Exception {
        String[] levels = {ORDER_SIGN, WARNING_SIGN, DIRECTION_SIGN, INFORMATION_SIGN, ROADWORK_SIGN};
        String[] tables = {"OrdersSigns", "WarningSigns", "DirectionSigns", "Informationsigns", "RoadworksSigns"};
        String[] images = {"ordersign", "warningsign", "directionsign", "informationsign", "roadworksign"};
        int[] names = {R.string.level_1, R.string.level_2, R.string.level_3, R.string.level_4, R.string.level_5};
        // Only Direction has a stored best, so the high score text is "High Score: 3" at l == 2
        // and empty for the other levels.
        prefs.savePrefInt(DIRECTION_SIGN, 3);
        for (int l = 0; l < 5; l++) {
            QuizActivity a = quiz(levels[l]);
            Set<String> shown = new HashSet<>();
            for (OrdersSigns row : a.ordersSigns) {
                shown.add(row.option1 + "|" + row.option2 + "|" + row.option3 + "|" + row.option4 + "|" + row.trueans);
                // Each row needs a drawable named by the level's prefix plus its id, such as
                // ordersign3 for id 3.
                assertNotEquals(0, app.getResources().getIdentifier(images[l] + row.id, "drawable", app.getPackageName()));
            }
            // The shown rows must equal that table's rows in the asset, so no question is missing,
            // added or taken from another level.
            assertEquals(rowsOf(tables[l]), shown);
            assertTrue(shown.size() >= 4);
            assertEquals(app.getString(names[l]), a.tvLevelName.getText().toString());
            // The counter shows the questions left, which at the start is the full count.
            assertEquals("Questions: " + shown.size(), a.tvQueCount.getText().toString());
            assertEquals(l == 2 ? "High Score: 3" : "", a.tvHighScore.getText().toString());
            int firstImage = app.getResources().getIdentifier(images[l] + a.ordersSigns.get(0).id, "drawable", app.getPackageName());
            assertEquals(firstImage, AppHost.drawableId(a.ivQuestion.getDrawable()));
            assertEquals(a.ordersSigns.get(0).option1, a.tvAns1.getText().toString());
        }
        Set<String> orders = new HashSet<>();
        // The order is random, so ten openings are compared and at least two must give different
        // id orders.
        for (int i = 0; i < 10; i++)
            orders.add(idsOf(quiz(ORDER_SIGN).ordersSigns));
        assertTrue(orders.size() > 1);
    }

    private static String idsOf(List<OrdersSigns> rows) {
        StringBuilder ids = new StringBuilder();
        for (OrdersSigns row : rows)
            ids.append(row.id).append(',');
        return ids.toString();
    }

    private Set<String> rowsOf(String table) throws Exception {
        Set<String> rows = new HashSet<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(app.getAssets().open("questions.txt"), "UTF-8"));
        for (String line; (line = reader.readLine()) != null; )
            if (line.startsWith(table + "|"))
                rows.add(line.substring(line.indexOf('|', table.length() + 1) + 1));
        return rows;
    }

    @Test
    public void aRightAnswerTurnsGreenScoresAndPlaysTheRightSound() {
        QuizActivity a = quiz(ORDER_SIGN);
        TextView tapped = answer(a, true);
        // A right tap gives the tapped option the answer_true background, raises the score to 1
        // and plays only the right-answer sound.
        assertEquals(R.drawable.answer_true, background(tapped));
        assertEquals("1", a.tvScoreValue.getText().toString());
        assertTrue(a.media_right_answer.isPlaying());
        assertFalse(a.media_rong_answer.isPlaying());
    }

    @Test
    public void aWrongAnswerTurnsRedShowsTheRightOneAndPlaysTheWrongSound() {
        QuizActivity a = quiz(ORDER_SIGN);
        int right = rightOption(a);
        TextView tapped = answer(a, false);
        assertEquals(R.drawable.answer_rong, background(tapped));
        // Beside the red tapped option, the right option is marked green.
        assertEquals(R.drawable.answer_true, background(option(a, right)));
        assertEquals("0", a.tvScoreValue.getText().toString());
        assertTrue(a.media_rong_answer.isPlaying());
        assertFalse(a.media_right_answer.isPlaying());
    }

    @Test
    public void onlyTheFirstTapCountsThenTheNextQuestionComesTwoSecondsLater() {
        QuizActivity a = quiz(ORDER_SIGN);
        int size = a.ordersSigns.size();
        TextView wrong = option(a, rightOption(a) % 4 + 1);
        answer(a, true);
        // Further taps on the same question change neither any background nor the score.
        wrong.performClick();
        answer(a, true);
        assertEquals(R.drawable.answer, background(wrong));
        assertEquals("1", a.tvScoreValue.getText().toString());
        // At 1900 ms the index is still 0, so the step to question 1 happens between 1900 and 2000
        // ms.
        AppHost.idle(1900);
        assertEquals(0, a.qus);
        AppHost.idle(100);
        assertEquals(1, a.qus);
        assertEquals("Questions: " + (size - 1), a.tvQueCount.getText().toString());
        // The new question's options are back on the plain answer background.
        assertEquals(R.drawable.answer, background(option(a, 1)));
        answer(a, true);
        assertEquals("2", a.tvScoreValue.getText().toString());
    }

    @Test
    public void musicOffSilencesTheAnswerSounds() {
        // Set before the quiz opens.
        MainActivity.music_on = false;
        QuizActivity a = quiz(ORDER_SIGN);
        answer(a, true);
        AppHost.idle(2000);
        answer(a, false);
        assertFalse(a.media_right_answer.isPlaying());
        assertFalse(a.media_rong_answer.isPlaying());
    }

    @Test
    public void theInterstitialShowsAtTheHalfwayQuestion() {
        QuizActivity a = quiz(ORDER_SIGN);
        // Integer half of the count. With 9 questions half is 4: three answers leave qus at 3 and
        // no ad, and the fourth moves qus to 4 and shows the interstitial.
        int half = a.ordersSigns.size() / 2;
        for (int i = 1; i < half; i++) {
            answer(a, true);
            AppHost.idle(2000);
        }
        assertFalse(AppHost.logged("FacebookAds", "interstitial shown"));
        answer(a, true);
        AppHost.idle(2000);
        assertEquals(half, a.qus);
        assertTrue(AppHost.logged("FacebookAds", "interstitial shown"));
    }

    @Test
    public void optionsRevealOneByOneAndTheAdTakesARandomSlot() {
        QuizActivity a = quiz(ORDER_SIGN);
        assertEquals(View.INVISIBLE, a.tvAns1.getVisibility());
        // Before the reveal, the ad container already sits at index storPos among liOption's
        // children.
        assertEquals(a.adsContainer, a.liOption.getChildAt(a.storPos));
        // The options appear in turn: the first by 500 ms, the fourth by 1400 ms and the ad
        // container between 1400 and 1700 ms.
        AppHost.idle(500);
        assertEquals(View.VISIBLE, a.tvAns1.getVisibility());
        assertEquals(View.INVISIBLE, a.tvAns2.getVisibility());
        AppHost.idle(900);
        assertEquals(View.VISIBLE, a.tvAns4.getVisibility());
        assertEquals(View.INVISIBLE, a.adsContainer.getVisibility());
        AppHost.idle(300);
        assertEquals(View.VISIBLE, a.adsContainer.getVisibility());

        Set<Integer> slots = new HashSet<>();
        // setRandomView keeps five children and moves the container to a random index, and 100
        // calls must hit every slot from 0 to 4.
        for (int i = 0; i < 100; i++) {
            a.setRandomView();
            assertEquals(5, a.liOption.getChildCount());
            assertEquals(a.adsContainer, a.liOption.getChildAt(a.storPos));
            slots.add(a.storPos);
        }
        assertEquals(5, slots.size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everyAnswerKeepsItsPlaceWhenTheAdTakesTheFirstSlot() {
        QuizActivity a = quiz(ORDER_SIGN);
        AppHost.idle(1700);
        while (a.storPos != 0)
            a.setRandomView();
        // Once the ad is first, 20 ms lets the layout pass run before bounds are read.
        AppHost.idle(20);
        for (int number = 1; number <= 4; number++) {
            TextView answer = option(a, number);
            assertTrue(answer.getHeight() > 0);
            // Each answer must have a nonzero height and lie within the option list's bounds, not
            // be pushed out by the ad.
            assertTrue(answer.getTop() >= 0 && answer.getBottom() <= a.liOption.getHeight());
        }
    }

    @Test
    public void levelCompleteSavesTheBestUnlocksAndNextStartsTheNewLevel() {
        QuizActivity a = quiz(ORDER_SIGN);
        int size = a.ordersSigns.size();
        // All answers right saves the full count as the best score, shows the unlock toast and
        // tracks completion for this level.
        playThrough(a, size);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(size, prefs.loadPrefInt(ORDER_SIGN));
        assertEquals("You just unlock next level", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.tracked("Test Completed - " + ORDER_SIGN));

        // Next reuses this activity: it moves to level 2 and resets the score and index to 0.
        dialog.findViewById(R.id.ivNext).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(app.getString(R.string.level_2), a.tvLevelName.getText().toString());
        assertEquals("0", a.tvScoreValue.getText().toString());
        assertEquals(0, a.qus);
        assertTrue(AppHost.tracked("Next Quiz"));

        // One right answer in level 2, then Replay restarts level 2 and keeps startQuizSign at
        // WARNING_SIGN.
        playThrough(a, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivReplay).performClick();
        assertEquals(app.getString(R.string.level_2), a.tvLevelName.getText().toString());
        assertEquals(WARNING_SIGN, a.startQuizSign);
        assertTrue(AppHost.tracked("Replay"));
    }

    @Test
    public void theBestIsSavedOnlyWhenBeaten() {
        // With a stored best of 3, a run scoring 2 leaves it at 3 and a run scoring 4 replaces it.
        prefs.savePrefInt(ORDER_SIGN, 3);
        playThrough(quiz(ORDER_SIGN), 2);
        assertEquals(3, prefs.loadPrefInt(ORDER_SIGN));
        playThrough(quiz(ORDER_SIGN), 4);
        assertEquals(4, prefs.loadPrefInt(ORDER_SIGN));
    }

    @Test
    public void unlockNextQuizPicksTheLevelAfterTheFurthestPassed() {
        QuizActivity a = quiz(WARNING_SIGN);
        // Zero right answers give no unlock toast, and startQuizSign stays at the level played.
        playThrough(a, 0);
        assertEquals(WARNING_SIGN, a.startQuizSign);
        assertNull(ShadowToast.getLatestToast());

        // Order and Direction are passed but Warning is not, yet unlockNextQuiz picks Information,
        // the level after the furthest one passed, not the first gap.
        prefs.savePrefInt(ORDER_SIGN, 1);
        prefs.savePrefInt(DIRECTION_SIGN, 1);
        a.unlockNextQuiz();
        assertEquals(INFORMATION_SIGN, a.startQuizSign);
        prefs.savePrefInt(INFORMATION_SIGN, 1);
        a.unlockNextQuiz();
        assertEquals(ROADWORK_SIGN, a.startQuizSign);
    }

    @Test
    public void rateOnLevelCompleteOpensTheStoreAndClosesTheQuiz() {
        QuizActivity a = quiz(ORDER_SIGN);
        playThrough(a, 1);
        // Rate starts the market: link and also finishes the quiz.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivRate).performClick();
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void quitAsksFirstAndYesClosesWithoutSaving() {
        QuizActivity a = quiz(ORDER_SIGN);
        // Answers all but the last question with the two-second wait, then answers the last
        // without waiting, so the quit dialog opens before completion runs.
        for (int left = a.ordersSigns.size(); left > 1; left--) {
            answer(a, true);
            AppHost.idle(2000);
        }
        answer(a, true);
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btNO).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        // The back button on the screen opens the same quit dialog as the back key.
        a.ivBack.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btYes).performClick();
        assertTrue(a.isFinishing());
        assertTrue(AppHost.tracked("Exit Quiz"));
        // Idling past the two-second step after Yes must still leave no saved best score.
        AppHost.idle(2000);
        assertEquals(0, prefs.loadPrefInt(ORDER_SIGN));
    }

    @Test
    public void theQuizBannerUsesTheStoredOrDefaultAdMobUnit() {
        AdView banner = (AdView) quiz(ORDER_SIGN).adsContainer.getChildAt(0);
        // With nothing stored, the banner uses the quiz_screen_banner resource. A value stored
        // under PREF_ADMOB_BANNER takes over on the next opening.
        assertEquals(app.getString(R.string.quiz_screen_banner), banner.getAdUnitId());

        prefs.savePrefString(CommanClass.PREF_ADMOB_BANNER, "stored-unit");
        banner = (AdView) quiz(ORDER_SIGN).adsContainer.getChildAt(0);
        assertEquals("stored-unit", banner.getAdUnitId());
    }
}
