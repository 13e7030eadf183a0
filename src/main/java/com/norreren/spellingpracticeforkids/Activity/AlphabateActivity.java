/*
 * Runs a spelling drill for one word list. onCreate loads the words for the list named in the
 * launching Intent, and loadWord shows the current word's picture from the app assets and reveals
 * one dash slot per character. Letter and dash taps come through onClick: each tap appends a
 * character to typedText and increments typedCount. Once typedCount reaches answerLength, a
 * delayed check compares typedText with answer and calls onCorrect or onWrong. onCorrect moves on
 * through nextWord after a second, while onWrong shows the attempt in red and clears it.
 * wordIndex, typedText, typedCount, answer and answerLength are shared by the click handlers,
 * loadWord and the delayed runnables, and every path that changes the word resets typedText and
 * typedCount together.
 */
package com.norreren.spellingpracticeforkids.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import com.norreren.spellingpracticeforkids.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import callbacks.CheckAnswerRunnable;
import callbacks.HintRunnable;
import callbacks.NextDialogListener;
import callbacks.RestartDialogListener;
import database.DatabaseHelper;
import model.WordEntry;
import prefs.PrefsManager;

/**
 * One listener object serves every letter, dash and control button, and onClick tells them apart
 * only by view id.
 */
public class AlphabateActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Speaks letters, answers and the typed word. Its language is set in TtsInitListener once the
     * engine reports it is ready. It is stopped in onPause and shut down in onDestroy.
     */
    public TextToSpeech tts;
    /**
     * wordIndex is the position in words of the word on screen. typedCount counts the characters
     * entered so far and stays equal to typedText.length(), because every append, delete and reset
     * changes both. answerLength is answer.length(). listPosition indexes MainActivity.wordLists
     * for the title.
     */
    public int wordIndex = 0, typedCount = 0, answerLength, listPosition;
    /**
     * typedText is compared with answer by String.equals, which is case-sensitive. The letter
     * buttons append only upper-case letters, so only an all-upper-case answer can be matched by
     * typing.
     */
    public String answer = "", typedText = "";
    /**
     * A scratch builder that is replaced on each dash tap; it carries nothing from one tap to the
     * next.
     */
    public StringBuilder typedBuilder;

    /**
     * answerText shows the player's input, and its colour signals the state: blue while typing,
     * green on a correct answer, red on a wrong one. titleText shows the list name.
     */
    public TextView answerText, titleText;
    /**
     * One image view per letter key plus the control buttons. dashSlot1 to dashSlot13 are the
     * placeholders, of which loadWord shows the first answerLength.
     */
    public ImageView frameView, letterA, letterB, letterC, letterD, letterE, letterF, letterG,
            letterH, letterI, letterJ, letterK, letterL, letterM, letterN, letterO,
            letterP, letterQ, letterR, letterS, letterT, letterU, letterV, letterW,
            letterX, letterY, letterZ, nextButton, prevButton, helpButton, eraserButton,
            speakButton, backButton, menuButton, dashButton,
            dashSlot1, dashSlot2, dashSlot3, dashSlot4, dashSlot5, dashSlot6,
            dashSlot7, dashSlot8, dashSlot9, dashSlot10, dashSlot11, dashSlot12, dashSlot13;


    public LinearLayout dashLayout;
    /**
     * isKeySoundOn() on this object decides whether each letter tap is spoken aloud.
     */
    public PrefsManager soundSettings;
    /**
     * woodSound plays on navigation taps, metalSound on a correct answer and spaceSound on a wrong
     * one.
     */
    public MediaPlayer woodSound, metalSound, spaceSound;
    public DatabaseHelper wordListLoader;
    /**
     * Replaced in onCreate by the list returned from wordListLoader; wordIndex indexes into it.
     */
    public ArrayList<WordEntry> words;

    @Override
    public void onBackPressed() {
        // Starts MainActivity explicitly and finishes this screen instead of popping the back
        // stack; the menu button takes this same path.
        Intent intent = new Intent(AlphabateActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        AdHelper.onScreenClosed();
    }


    @Override
    public void onClick(View v) {
        // Letter ids go to handleLetter with that key's upper-case letter, the other ids run
        // control actions, and an id with no case does nothing.
        switch (v.getId()) {
            case R.id.iv_A:
                handleLetter(v, "A");
                break;
            case R.id.iv_B:
                handleLetter(v, "B");
                break;
            case R.id.iv_C:
                handleLetter(v, "C");
                break;
            case R.id.iv_D:
                handleLetter(v, "D");
                break;
            case R.id.iv_E:
                handleLetter(v, "E");
                break;
            case R.id.iv_F:
                handleLetter(v, "F");
                break;
            case R.id.iv_G:
                handleLetter(v, "G");
                break;
            case R.id.iv_H:
                handleLetter(v, "H");
                break;
            case R.id.iv_I:
                handleLetter(v, "I");
                break;
            case R.id.iv_J:
                handleLetter(v, "J");
                break;
            case R.id.iv_K:
                handleLetter(v, "K");
                break;
            case R.id.iv_L:
                handleLetter(v, "L");
                break;
            case R.id.iv_M:
                handleLetter(v, "M");
                break;
            case R.id.iv_N:
                handleLetter(v, "N");
                break;
            case R.id.iv_O:
                handleLetter(v, "O");
                break;
            case R.id.iv_P:
                handleLetter(v, "P");
                break;
            case R.id.iv_Q:
                handleLetter(v, "Q");
                break;
            case R.id.iv_R:
                handleLetter(v, "R");
                break;
            case R.id.iv_S:
                handleLetter(v, "S");
                break;
            case R.id.iv_T:
                handleLetter(v, "T");
                break;
            case R.id.iv_U:
                handleLetter(v, "U");
                break;
            case R.id.iv_V:
                handleLetter(v, "V");
                break;
            case R.id.iv_W:
                handleLetter(v, "W");
                break;
            case R.id.iv_X:
                handleLetter(v, "X");
                break;
            case R.id.iv_Y:
                handleLetter(v, "Y");
                break;
            case R.id.iv_Z:
                handleLetter(v, "Z");
                break;
            case R.id.iv_Menu:
                woodSound.start();
                onBackPressed();
                break;
            // The dash key works like a letter key that appends "-". It repeats handleLetter's
            // logic inline but never speaks.
            case R.id.iv_Dash: {
                Animation pulse = AnimationUtils.loadAnimation(this, R.anim.blink_btn);
                v.startAnimation(pulse);
//Append - to letter array ,display those letter in textview
                if (answerLength != typedCount) {
                    // Appends only while slots remain. For "X-RAY" (answerLength 5), the dash
                    // tapped after X makes typedText "X-" and typedCount 2.
                    typedBuilder = new StringBuilder();
                    typedBuilder.append(typedText);
                    typedBuilder.append("-");
                    typedText = typedBuilder.toString();
                    answerText.setText(typedText);
                    typedCount++;
                    if (answerLength == typedCount) {
                        // The Handler is made on the UI thread inside onClick, so the check also
                        // runs on the UI thread, one second after the last slot fills.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // answer and typedText are read when the runnable runs, not when
                                // it is posted, so a back or eraser tap during that second changes
                                // what gets judged.
                                if (answer.equals(typedText)) {
                                    onCorrect();
                                } else {
                                    onWrong();
                                }
                            }
                        }, 1000);


                    }
                } else {

                    // Reached when a dash is tapped while every slot is already full. A match
                    // shows a toast, turns the text green and moves to the next word after two
                    // seconds, without onCorrect's sound or speech.
                    if (answer.equals(typedText)) {

                        typedBuilder = new StringBuilder();
                        typedBuilder.append("correct : ");
                        typedBuilder.append(typedText);
                        Toast.makeText(AlphabateActivity.this, typedBuilder.toString(), Toast.LENGTH_SHORT).show();
                        answerText.setTextColor(Color.GREEN);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Actions to do after 2 seconds
                                nextWord();
                            }
                        }, 2000);

                    } else {
                        onWrong();

                    }
                }
                break;
            }
            case R.id.iv_Back: {
                // Deletes only when there is input, so typedCount never drops below zero. It
                // removes one character and one count together, keeping them in step.
                if (typedText.length() > 0) {
                    String oldValue = typedText;
                    // remove last letter
                    if (oldValue != null && oldValue.length() > 0) {
                        oldValue = oldValue.substring(0, oldValue.length() - 1);

                        typedText = oldValue;
                        typedCount--;
                    }
                    answerText.setText(typedText);

                }
                break;
            }
            // Skips the current word without judging it; nextWord plays the click sound itself.
            case R.id.iv_next:
                nextWord();
                break;
            case R.id.iv_prev:
                woodSound.start();
                // Stepping back is allowed only from the second word on. At index 0 the tap just
                // plays the click sound.
                if (wordIndex > 0) {
                    woodSound.start();
                    wordIndex--;
                    // Input is cleared before loadWord so the earlier word starts with empty
                    // slots.
                    typedText = "";
                    answerText.setText(typedText);
                    typedCount = 0;
                    loadWord(wordIndex);
                }
                break;
            case R.id.iv_speak: {
                // speak
                tts.speak(answer, TextToSpeech.QUEUE_FLUSH, null);
                break;
            }
            case R.id.iv_Eraser:
                // Clears all input for the current word and leaves wordIndex and answer unchanged.
                typedText = "";
                typedCount = 0;
                answerText.setText("");
                break;
            case R.id.iv_help:
                woodSound.start();
                // Showing help
                answerText.setText(answer);
                loadWord(wordIndex);
                new Handler().postDelayed(new HintRunnable(this), 2000);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet_);


        // Hides the status bar so the keyboard and picture get the full screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        soundSettings = new PrefsManager(this);

        wordListLoader = new DatabaseHelper(this);
        // Engine setup is asynchronous: TtsInitListener is called later with the result, and the
        // language is set only then.
        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener());
        woodSound = MediaPlayer.create(this, R.raw.woodel);
        metalSound = MediaPlayer.create(this, R.raw.metal);
        spaceSound = MediaPlayer.create(this, R.raw.spacy);

        frameView = findViewById(R.id.iv_frame);
        letterA = findViewById(R.id.iv_A);
        letterB = findViewById(R.id.iv_B);
        letterC = findViewById(R.id.iv_C);
        letterD = findViewById(R.id.iv_D);
        letterE = findViewById(R.id.iv_E);
        letterF = findViewById(R.id.iv_F);
        letterG = findViewById(R.id.iv_G);
        letterH = findViewById(R.id.iv_H);
        letterI = findViewById(R.id.iv_I);
        letterJ = findViewById(R.id.iv_J);
        letterK = findViewById(R.id.iv_K);
        letterL = findViewById(R.id.iv_L);
        letterM = findViewById(R.id.iv_M);
        letterN = findViewById(R.id.iv_N);
        letterO = findViewById(R.id.iv_O);
        letterP = findViewById(R.id.iv_P);
        letterQ = findViewById(R.id.iv_Q);
        letterR = findViewById(R.id.iv_R);
        letterS = findViewById(R.id.iv_S);
        letterT = findViewById(R.id.iv_T);
        letterU = findViewById(R.id.iv_U);
        letterV = findViewById(R.id.iv_V);
        letterW = findViewById(R.id.iv_W);
        letterX = findViewById(R.id.iv_X);
        letterY = findViewById(R.id.iv_Y);
        letterZ = findViewById(R.id.iv_Z);
        nextButton = findViewById(R.id.iv_next);
        prevButton = findViewById(R.id.iv_prev);
        helpButton = findViewById(R.id.iv_help);
        eraserButton = findViewById(R.id.iv_Eraser);
        speakButton = findViewById(R.id.iv_speak);
        backButton = findViewById(R.id.iv_Back);
        menuButton = findViewById(R.id.iv_Menu);
        dashButton = findViewById(R.id.iv_Dash);
        dashSlot1 = findViewById(R.id.iv_dash1);
        dashSlot2 = findViewById(R.id.iv_dash2);
        dashSlot3 = findViewById(R.id.iv_dash3);
        dashSlot4 = findViewById(R.id.iv_dash4);
        dashSlot5 = findViewById(R.id.iv_dash5);
        dashSlot6 = findViewById(R.id.iv_dash6);
        dashSlot7 = findViewById(R.id.iv_dash7);
        dashSlot8 = findViewById(R.id.iv_dash8);
        dashSlot9 = findViewById(R.id.iv_dash9);
        dashSlot10 = findViewById(R.id.iv_dash10);
        dashSlot11 = findViewById(R.id.iv_dash11);
        dashSlot12 = findViewById(R.id.iv_dash12);
        dashSlot13 = findViewById(R.id.iv_dash13);
        answerText = findViewById(R.id.tvAns);
        dashLayout = findViewById(R.id.llDash);


// set an click listener for each button
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        eraserButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        speakButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        letterA.setOnClickListener(this);
        letterB.setOnClickListener(this);
        letterC.setOnClickListener(this);
        letterD.setOnClickListener(this);
        letterE.setOnClickListener(this);
        letterF.setOnClickListener(this);
        letterG.setOnClickListener(this);
        letterH.setOnClickListener(this);
        letterI.setOnClickListener(this);
        letterJ.setOnClickListener(this);
        letterK.setOnClickListener(this);
        letterL.setOnClickListener(this);
        letterM.setOnClickListener(this);
        letterN.setOnClickListener(this);
        letterO.setOnClickListener(this);
        letterP.setOnClickListener(this);
        letterQ.setOnClickListener(this);
        letterR.setOnClickListener(this);
        letterS.setOnClickListener(this);
        letterT.setOnClickListener(this);
        letterU.setOnClickListener(this);
        letterV.setOnClickListener(this);
        letterW.setOnClickListener(this);
        letterX.setOnClickListener(this);
        letterY.setOnClickListener(this);
        letterZ.setOnClickListener(this);
        dashButton.setOnClickListener(this);

        words = new ArrayList<>();

        //feed to list
        words = wordListLoader.getWordsOfList(getIntent().getStringExtra("ListName"));
        // Defaults to 0 when the extra is missing. The value then indexes MainActivity.wordLists
        // for the title, so that list must have an entry at this position.
        listPosition = getIntent().getIntExtra("ListPosition", 0);
        titleText = findViewById(R.id.txt);
        titleText.setText(MainActivity.wordLists.get(listPosition).name);
        // wordIndex is still 0 here, so the first word of the list is shown.
        loadWord(wordIndex);


    }

    public final void loadWord(int wordIndex) {

        // Does nothing when the index is at or past the end of words, leaving the previous
        // picture, dashes and answer on screen.
        if (wordIndex < words.size()) {
            // Load respective image

            AssetManager assetManager = getAssets();
            InputStream istr = null;
            try {
                // Each picture is read from the assets under kidspeling, then the entry's category
                // folder, then its imageName.
                istr = assetManager.open("kidspeling/" + words.get(wordIndex).category + "/" + words.get(wordIndex).imageName);


            } catch (IOException e) {

                // If the asset can't be opened, istr stays null. BitmapFactory.decodeStream then
                // returns null, and the frame is cleared instead of the method failing.
                e.printStackTrace();
            }

            frameView.setImageBitmap(BitmapFactory.decodeStream(istr));
            try {
                if (istr != null) istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // Show dashes


            answerLength = words.get(wordIndex).word.length();


            // answer and answerLength come from the same entry, so typedCount reaching
            // answerLength means exactly as many characters as the word has.
            answer = words.get(wordIndex).word;


            // Shows the first answerLength dash slots and hides the rest. A 5-letter word shows
            // slots 1 to 5 and hides 6 to 13.
            switch (answerLength) {

                case 3: {

                    dashSlot1.setVisibility(View.VISIBLE);
                    dashSlot2.setVisibility(View.VISIBLE);
                    dashSlot3.setVisibility(View.VISIBLE);
                    dashSlot4.setVisibility(View.GONE);
                    dashSlot5.setVisibility(View.GONE);
                    dashSlot6.setVisibility(View.GONE);
                    dashSlot7.setVisibility(View.GONE);
                    dashSlot8.setVisibility(View.GONE);
                    dashSlot9.setVisibility(View.GONE);
                    dashSlot10.setVisibility(View.GONE);
                    dashSlot11.setVisibility(View.GONE);
                    dashSlot12.setVisibility(View.GONE);
                    dashSlot13.setVisibility(View.GONE);
                    break;
                }
                case 4: {

                    dashSlot1.setVisibility(View.VISIBLE);
                    dashSlot2.setVisibility(View.VISIBLE);
                    dashSlot3.setVisibility(View.VISIBLE);
                    dashSlot4.setVisibility(View.VISIBLE);
                    dashSlot5.setVisibility(View.GONE);
                    dashSlot6.setVisibility(View.GONE);
                    dashSlot7.setVisibility(View.GONE);
                    dashSlot8.setVisibility(View.GONE);
                    dashSlot9.setVisibility(View.GONE);
                    dashSlot10.setVisibility(View.GONE);
                    dashSlot11.setVisibility(View.GONE);
                    dashSlot12.setVisibility(View.GONE);
                    dashSlot13.setVisibility(View.GONE);

                    break;
                }
                case 5: {
                    dashSlot1.setVisibility(View.VISIBLE);
                    dashSlot2.setVisibility(View.VISIBLE);
                    dashSlot3.setVisibility(View.VISIBLE);
                    dashSlot4.setVisibility(View.VISIBLE);
                    dashSlot5.setVisibility(View.VISIBLE);
                    dashSlot6.setVisibility(View.GONE);
                    dashSlot7.setVisibility(View.GONE);
                    dashSlot8.setVisibility(View.GONE);
                    dashSlot9.setVisibility(View.GONE);
                    dashSlot10.setVisibility(View.GONE);
                    dashSlot11.setVisibility(View.GONE);
                    dashSlot12.setVisibility(View.GONE);
                    dashSlot13.setVisibility(View.GONE);

                    break;
                }
                case 6: {
                    dashSlot1.setVisibility(View.VISIBLE);
                    dashSlot2.setVisibility(View.VISIBLE);
                    dashSlot3.setVisibility(View.VISIBLE);
                    dashSlot4.setVisibility(View.VISIBLE);
                    dashSlot5.setVisibility(View.VISIBLE);
                    dashSlot6.setVisibility(View.VISIBLE);
                    dashSlot7.setVisibility(View.GONE);
                    dashSlot8.setVisibility(View.GONE);
                    dashSlot9.setVisibility(View.GONE);
                    dashSlot10.setVisibility(View.GONE);
                    dashSlot11.setVisibility(View.GONE);
                    dashSlot12.setVisibility(View.GONE);
                    dashSlot13.setVisibility(View.GONE);

                    break;
                }
                case 7: {
                    dashSlot1.setVisibility(View.VISIBLE);
                    dashSlot2.setVisibility(View.VISIBLE);
                    dashSlot3.setVisibility(View.VISIBLE);
                    dashSlot4.setVisibility(View.VISIBLE);
                    dashSlot5.setVisibility(View.VISIBLE);
                    dashSlot6.setVisibility(View.VISIBLE);
                    dashSlot7.setVisibility(View.VISIBLE);
                    dashSlot8.setVisibility(View.GONE);
                    dashSlot9.setVisibility(View.GONE);
                    dashSlot10.setVisibility(View.GONE);
                    dashSlot11.setVisibility(View.GONE);
                    dashSlot12.setVisibility(View.GONE);
                    dashSlot13.setVisibility(View.GONE);

                    break;
                }
                case 8: {

                    dashSlot1.setVisibility(View.VISIBLE);
                    dashSlot2.setVisibility(View.VISIBLE);
                    dashSlot3.setVisibility(View.VISIBLE);
                    dashSlot4.setVisibility(View.VISIBLE);
                    dashSlot5.setVisibility(View.VISIBLE);
                    dashSlot6.setVisibility(View.VISIBLE);
                    dashSlot7.setVisibility(View.VISIBLE);
                    dashSlot8.setVisibility(View.VISIBLE);
                    dashSlot9.setVisibility(View.GONE);
                    dashSlot10.setVisibility(View.GONE);
                    dashSlot11.setVisibility(View.GONE);
                    dashSlot12.setVisibility(View.GONE);
                    dashSlot13.setVisibility(View.GONE);

                    break;
                }

                case 9: {

                    dashSlot1.setVisibility(View.VISIBLE);
                    dashSlot2.setVisibility(View.VISIBLE);
                    dashSlot3.setVisibility(View.VISIBLE);
                    dashSlot4.setVisibility(View.VISIBLE);
                    dashSlot5.setVisibility(View.VISIBLE);
                    dashSlot6.setVisibility(View.VISIBLE);
                    dashSlot7.setVisibility(View.VISIBLE);
                    dashSlot8.setVisibility(View.VISIBLE);
                    dashSlot9.setVisibility(View.VISIBLE);
                    dashSlot10.setVisibility(View.GONE);
                    dashSlot11.setVisibility(View.GONE);
                    dashSlot12.setVisibility(View.GONE);
                    dashSlot13.setVisibility(View.GONE);

                    break;
                }
                case 10: {
                    dashSlot1.setVisibility(View.VISIBLE);
                    dashSlot2.setVisibility(View.VISIBLE);
                    dashSlot3.setVisibility(View.VISIBLE);
                    dashSlot4.setVisibility(View.VISIBLE);
                    dashSlot5.setVisibility(View.VISIBLE);
                    dashSlot6.setVisibility(View.VISIBLE);
                    dashSlot7.setVisibility(View.VISIBLE);
                    dashSlot8.setVisibility(View.VISIBLE);
                    dashSlot9.setVisibility(View.VISIBLE);
                    dashSlot10.setVisibility(View.VISIBLE);
                    dashSlot11.setVisibility(View.GONE);
                    dashSlot12.setVisibility(View.GONE);
                    dashSlot13.setVisibility(View.GONE);
                    break;
                }
                case 11: {

                    dashSlot1.setVisibility(View.VISIBLE);
                    dashSlot2.setVisibility(View.VISIBLE);
                    dashSlot3.setVisibility(View.VISIBLE);
                    dashSlot4.setVisibility(View.VISIBLE);
                    dashSlot5.setVisibility(View.VISIBLE);
                    dashSlot6.setVisibility(View.VISIBLE);
                    dashSlot7.setVisibility(View.VISIBLE);
                    dashSlot8.setVisibility(View.VISIBLE);
                    dashSlot9.setVisibility(View.VISIBLE);
                    dashSlot10.setVisibility(View.VISIBLE);
                    dashSlot11.setVisibility(View.VISIBLE);
                    dashSlot12.setVisibility(View.GONE);
                    dashSlot13.setVisibility(View.GONE);

                    break;
                }
                case 12: {
                    dashSlot1.setVisibility(View.VISIBLE);
                    dashSlot2.setVisibility(View.VISIBLE);
                    dashSlot3.setVisibility(View.VISIBLE);
                    dashSlot4.setVisibility(View.VISIBLE);
                    dashSlot5.setVisibility(View.VISIBLE);
                    dashSlot6.setVisibility(View.VISIBLE);
                    dashSlot7.setVisibility(View.VISIBLE);
                    dashSlot8.setVisibility(View.VISIBLE);
                    dashSlot9.setVisibility(View.VISIBLE);
                    dashSlot10.setVisibility(View.VISIBLE);
                    dashSlot11.setVisibility(View.VISIBLE);
                    dashSlot12.setVisibility(View.VISIBLE);
                    dashSlot13.setVisibility(View.GONE);

                    break;
                }
                case 13: {
                    dashSlot1.setVisibility(View.VISIBLE);
                    dashSlot2.setVisibility(View.VISIBLE);
                    dashSlot3.setVisibility(View.VISIBLE);
                    dashSlot4.setVisibility(View.VISIBLE);
                    dashSlot5.setVisibility(View.VISIBLE);
                    dashSlot6.setVisibility(View.VISIBLE);
                    dashSlot7.setVisibility(View.VISIBLE);
                    dashSlot8.setVisibility(View.VISIBLE);
                    dashSlot9.setVisibility(View.VISIBLE);
                    dashSlot10.setVisibility(View.VISIBLE);
                    dashSlot11.setVisibility(View.VISIBLE);
                    dashSlot12.setVisibility(View.VISIBLE);
                    dashSlot13.setVisibility(View.VISIBLE);

                    break;
                }
                default:
                    // Lengths outside 3 to 13 return here, before the centring below, and the
                    // slots stay as the previous word left them. answer and answerLength are
                    // already updated, so input is still judged against the new word.
                    return;
            }

// Here you can set the layout to center
            dashLayout.setGravity(Gravity.CENTER);
            // Centring is reapplied after each load so the shown dashes and the typed text line up
            // in the middle.
            answerText.setGravity(Gravity.CENTER);

        }
    }


    /**
     * Animates the tapped key and appends its letter while slots remain. When the last slot fills,
     * a CheckAnswerRunnable built with this activity is posted to run a second later. A tap when
     * every slot is already full judges the current text at once.
     */
    public final void handleLetter(View v, String letter) {

        Animation pulse = AnimationUtils.loadAnimation(this, R.anim.blink_btn);
        v.startAnimation(pulse);
//Append the letter to letter array ,display those letter in textview
        if (answerLength != typedCount) {
            // A letter is spoken only when the key-sound preference is on.
            if (soundSettings.isKeySoundOn()) {
                // speak
                tts.speak(letter, TextToSpeech.QUEUE_FLUSH, null);
            }
            typedText = typedText + letter;
            answerText.setText(typedText);
            typedCount++;
            if (answerLength == typedCount) {


                {
                    if (soundSettings.isKeySoundOn()) {
                        // speak
                        tts.speak(letter, TextToSpeech.QUEUE_FLUSH, null);
                    }


                    // The one-second delay keeps the completed word visible before the posted
                    // runnable runs. Like the dash path, it sees any input changed during that
                    // second.
                    new Handler().postDelayed(new CheckAnswerRunnable(this), 1000);


                }
            }
        } else {

            // Extra taps on a full word add no character; they judge the text as it stands, so one
            // extra tap gives immediate feedback.
            if (answer.equals(typedText)) {


                onCorrect();

            } else {
                onWrong();
            }

        }


    }

    public final void nextWord() {
        // Plays the click sound, opens the end-of-list dialog when the current word is the last,
        // then advances and clears input. With an empty words list, size() - 1 is -1, so the
        // dialog never opens and nothing advances.
        woodSound.start();
        // next sound
        if (wordIndex == words.size() - 1) {
            // The dialog is shown in addition to the advance below, not instead of it. From the
            // last index n - 1, wordIndex becomes n, loadWord(n) does nothing, and the last
            // picture stays behind the dialog.
            final Dialog dialog = new Dialog(AlphabateActivity.this, R.style.MyDialog);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.next);
            // The animation style is set on the window attributes before show() so the dialog's
            // entry uses it.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            //button
            ImageView butRestart = dialog.findViewById(R.id.restart);
            ImageView butNext = dialog.findViewById(R.id.next);

            // Both dialog buttons get listeners built with this activity and the dialog, so either
            // can act on the screen and close the dialog.
            butNext.setOnClickListener(new NextDialogListener(AlphabateActivity.this, dialog));
            butRestart.setOnClickListener(new RestartDialogListener(AlphabateActivity.this, dialog));
            dialog.show();
        }

        // Once wordIndex equals words.size(), this test fails, so further next taps only play the
        // click sound and the index stops there.
        if (wordIndex < words.size()) {

            wordIndex++;
            typedText = "";
            typedCount = 0;
            // Restores the default blue after the green of a correct answer or the red of a wrong
            // one.
            answerText.setTextColor(Color.parseColor("#1e06c6"));
            answerText.setText(typedText);
            loadWord(wordIndex);
        }
    }

    /**
     * Lets code that holds only an activity reference advance the word; it just calls nextWord on
     * that instance.
     */
    public static void showNextWord(AlphabateActivity activity) {
        activity.nextWord();
    }


    @Override
    public void onDestroy() {
        if(tts!=null) {
            // Releases the speech engine. Skipped when tts is null, which can only happen if
            // onCreate failed before creating it.
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * The text-to-speech engine is stopped on every pause, so it does not go on speaking while the
     * screen is hidden. It is shut down only when the screen is destroyed, so it still speaks after
     * the screen comes back.
     */
    @Override
    public void onPause() {
        if(tts!=null) {
            tts.stop();
        }
        super.onPause();
        // The Serv service is stopped on every pause of this screen and started again on every
        // resume.
        Intent i = new Intent(this, Serv.class);

        stopService(i);


    }


    @Override
    public void onResume() {


        Intent i = new Intent(this, Serv.class);

        startService(i);
        super.onResume();

    }

    /**
     * Speaks typedText, plays the correct sound, turns the text green and advances after a second.
     * On the shown paths it is called only after answer.equals(typedText), so typedText is the
     * answer. Input is cleared only when nextWord runs, so the word stays on screen until then.
     */
    public final void onCorrect() {

        // play correct sound
        // speak
        tts.speak(typedText, TextToSpeech.QUEUE_FLUSH, null);

        metalSound.start();
        answerText.setTextColor(Color.GREEN);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Actions to do after 1 second
                nextWord();
            }
        }, 1000);

    }

    public final void onWrong() {

        // Shows the wrong attempt in red and plays the error sound.
        answerText.setTextColor(Color.RED);
        answerText.setText(typedText);

        spaceSound.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Actions to do after 1 second
                typedText = "";
                // After a second, clears input and restores blue so the same word is retyped from
                // the start; wordIndex does not change.
                typedCount = 0;
                answerText.setText(typedText);
                answerText.setTextColor(Color.parseColor("#1e06c6"));
            }
        }, 1000);

    }



    /**
     * An inner class, not a static one, because it reads the outer tts field. The engine may call
     * onInit after onCreate has returned.
     */
    public class TtsInitListener implements TextToSpeech.OnInitListener {
        @Override
        public void onInit(int status) {
            /**
             * Set the lang
             */
            if (status != TextToSpeech.ERROR) {

                // Runs only when initialisation does not report ERROR; otherwise no language is
                // set. The engine then speaks with British English.
                tts.setLanguage(Locale.UK);

            }
        }
    }
}
