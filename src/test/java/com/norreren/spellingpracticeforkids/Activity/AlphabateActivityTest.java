/*
 * Robolectric tests of the spelling screen, driven the way a user drives it. Each test reaches
 * AlphabateActivity through MainActivity's grid, taps keyboard views by id, and moves the main
 * looper's clock so that delayed callbacks run. Helpers turn a string into key taps, read the
 * shown attempt and the text-to-speech log, and count the visible answer slots. The expected words
 * CAT, GUINEA-PIG and HORSE and the list name ANIMALS come from the app's bundled data, so the
 * tests depend on the first list holding those words in that order.
 */
package com.norreren.spellingpracticeforkids.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;

import com.norreren.spellingpracticeforkids.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import prefs.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class AlphabateActivityTest {

    ActivityController<AlphabateActivity> controller;
    AlphabateActivity activity;

    /**
     * Opens the first list the way the app does: MainActivity, then the screen its grid starts.
     */
    @Before
    public void openFirstList() {
        // Gives every MediaPlayer data source an empty MediaInfo, so the shadow player can prepare
        // and play the app's sounds instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gridView);
        // Clicking position 0 picks the unlocked first list; MainActivity records the intent it
        // starts, and that intent carries the list extras into AlphabateActivity.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // setup() runs create, start, resume and visible, so the first word is loaded before any
        // test taps.
        controller = Robolectric.buildActivity(AlphabateActivity.class, intent).setup();
        activity = controller.get();
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
    }

    void type(String text) {
        for (char c : text.toCharArray()) {
            // The dash has its own id. Every other character is looked up as a view id named "iv_"
            // plus the character, so an unknown character gives id 0, for which no view is found.
            tap(c == '-' ? R.id.iv_Dash : activity.getResources().getIdentifier("iv_" + c, "id", activity.getPackageName()));
        }
    }

    void idle(long millis) {
        // Runs the main-looper tasks that fall due within the given time while advancing the
        // clock; the activity's delayed checks and clears run only here.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    String shown() {
        return activity.answerText.getText().toString();
    }

    List<String> spoken() {
        return shadowOf(activity.tts).getSpokenTextList();
    }

    int visibleSlots() {
        int visible = 0;
        // Counts only VISIBLE children of dashLayout, so slots hidden with GONE for a shorter word
        // are not counted.
        for (int i = 0; i < activity.dashLayout.getChildCount(); i++) {
            visible += activity.dashLayout.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return visible;
    }

    @Test
    public void opensWithTitlePictureAndOneSlotALetter() {
        assertEquals("ANIMALS", activity.titleText.getText().toString());
        assertEquals("CAT", activity.answer);
        assertEquals(160, ((BitmapDrawable) activity.frameView.getDrawable()).getBitmap().getWidth());
        assertEquals(3, visibleSlots());
        // CAT uses three slots, so the fourth is GONE. After Next, GUINEA-PIG takes ten slots, one
        // per character including the dash.
        assertEquals(View.GONE, activity.dashSlot4.getVisibility());
        tap(R.id.iv_next);
        assertEquals("GUINEA-PIG", activity.answer);
        assertEquals(10, visibleSlots());
    }

    @Test
    public void aRightWordTurnsGreenIsSpokenAndMovesOn() {
        type("CA");
        assertEquals("CA", shown());
        assertEquals(Arrays.asList("C", "A"), spoken());
        type("T");
        assertEquals("T", spoken().get(spoken().size() - 1));
        // The check after the last letter is delayed: after 1000 ms the attempt is green, the
        // whole word has been spoken and the correct sound is playing, but wordIndex is still 0. A
        // second 1000 ms moves to word 1 with an empty attempt.
        idle(1000);
        assertEquals(Color.GREEN, activity.answerText.getCurrentTextColor());
        assertEquals("CAT", spoken().get(spoken().size() - 1));
        assertTrue(activity.metalSound.isPlaying());
        assertEquals(0, activity.wordIndex);
        idle(1000);
        assertEquals(1, activity.wordIndex);
        assertEquals("", shown());
    }

    @Test
    public void lettersAreStillSpokenAfterLeavingAndComingBack() {
        // Takes the screen through stop and restart to check that typed letters are still spoken
        // after coming back.
        controller.pause().stop().restart().start().resume();
        type("C");
        assertEquals(Arrays.asList("C"), spoken());
    }

    @Test
    public void aWrongWordTurnsRedAndIsClearedForAnotherTry() {
        // Key sound is turned off through the same shared-prefs file the app reads, so no letter
        // is spoken while typing.
        new PrefsManager(activity).editor.putBoolean("soundOnOff", false).commit();
        type("CAR");
        assertTrue(spoken().isEmpty());
        // A fourth letter on a three-letter word is not added: the attempt stays CAR and turns
        // red.
        type("S");
        assertEquals("CAR", shown());
        assertEquals(Color.RED, activity.answerText.getCurrentTextColor());
        assertTrue(activity.spaceSound.isPlaying());
        // After 2000 ms the wrong attempt is cleared and the count reset, but the same word stays
        // up for another try.
        idle(2000);
        assertEquals("", shown());
        assertEquals(0, activity.typedCount);
        assertEquals(0, activity.wordIndex);
        type("CAT");
        idle(1000);
        assertEquals(Color.GREEN, activity.answerText.getCurrentTextColor());
    }

    @Test
    public void theDashKeyTypesADash() {
        tap(R.id.iv_next);
        type("GUINEA-PIG");
        assertEquals("GUINEA-PIG", shown());
        idle(1000);
        assertEquals(Color.GREEN, activity.answerText.getCurrentTextColor());
        idle(1000);
        assertEquals("HORSE", activity.answer);
    }

    @Test
    public void theEditingAndMovingKeys() {
        type("CA");
        // Back removes one letter and Eraser clears the whole attempt, and each keeps typedCount
        // in step with the text.
        tap(R.id.iv_Back);
        assertEquals("C", shown());
        assertEquals(1, activity.typedCount);
        tap(R.id.iv_Eraser);
        assertEquals("", shown());
        assertEquals(0, activity.typedCount);
        tap(R.id.iv_speak);
        assertEquals("CAT", shadowOf(activity.tts).getLastSpokenText());

        // Help shows the whole answer, and the 2000 ms idle lets the delayed clear run.
        tap(R.id.iv_help);
        assertEquals("CAT", shown());
        idle(2000);
        assertEquals("", shown());

        // Previous on the first word stays at index 0. From word 1 it goes back to CAT and drops
        // the half-typed attempt.
        tap(R.id.iv_prev);
        assertEquals(0, activity.wordIndex);
        tap(R.id.iv_next);
        type("GU");
        tap(R.id.iv_prev);
        assertEquals("CAT", activity.answer);
        assertEquals("", shown());
        assertEquals(0, activity.typedCount);
    }

    @Test
    public void theEndOfTheListOffersRestartAndNext() {
        tap(R.id.iv_next);
        tap(R.id.iv_next);
        // The list has three words: two Next taps reach the last word with no dialog, and a third
        // opens the end-of-list dialog.
        assertNull(ShadowDialog.getLatestDialog());
        tap(R.id.iv_next);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Restart closes the dialog and goes back to the first word, with its three slots.
        dialog.findViewById(R.id.restart).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, activity.wordIndex);
        assertEquals("CAT", activity.answer);
        assertEquals(3, visibleSlots());

        tap(R.id.iv_next);
        tap(R.id.iv_next);
        tap(R.id.iv_next);
        dialog = ShadowDialog.getLatestDialog();
        // Next closes the dialog and leaves for the word lists.
        dialog.findViewById(R.id.next).performClick();
        assertFalse(dialog.isShowing());
        assertBackOnTheLists();
    }

    @Test
    public void menuAndBackReturnToTheLists() {
        tap(R.id.iv_Menu);
        assertBackOnTheLists();
        // openFirstList runs again to get a fresh screen, because the Menu tap finished the first
        // one.
        openFirstList();
        activity.onBackPressed();
        assertBackOnTheLists();
    }

    void assertBackOnTheLists() {
        // Leaving this screen both starts MainActivity and finishes this activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
