/*
 * Runs the math alarm screen, where the user must answer problemCount arithmetic questions
 * correctly to stop the alarm. onCreate reads the difficulty and problem count from the alarm's
 * first off method and builds the first question. Keypad clicks fill the answer text, and OK
 * compares it with answer: after the last correct answer the screen finishes, otherwise the
 * countdown resets and a new question appears. Mute silences sound and vibration and lets a
 * background thread count countdown down from 30 on the progress bar, unmuting and vibrating at
 * zero; isInterupted ends that loop in onStop. Question numbers, countdown and mute state survive
 * recreation through the saved instance state.
 */
package com.lanvetra.allarm.screen_math_alarm;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.base.base_alarm.BaseAlarmActivity;
import com.lanvetra.allarm.datas.model.MathMethod;
import com.lanvetra.allarm.screen_alarm_manager.ListAlarmAdapter;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class MathAlarmActivity extends BaseAlarmActivity {
    public static final String TAG = "android";

    @BindView(R.id.tvSnooze)
    TextView mSnoozeTv;
    @BindView(R.id.tvAnswer)
    TextView mAnswerTv;
    @BindView(R.id.tvTime)
    TextView mTimeTv;
    @BindView(R.id.tvQuestion)
    TextView mQuestionTv;
    @BindView(R.id.tvMute)
    ImageView mMuteTv;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tvEX)
    TextView mExitTv;

    @BindView(R.id.adView)
    AdView mAdView;

    /**
     * difficulty selects the question form in createMath (1 to 6) and scales the random ranges; it
     * must be at least 1, since doRandom passes 20 * difficulty to Random.nextInt, which throws on
     * zero or less.
     */
    private int difficulty, correctCount = 0;
    private int problemCount;

    /**
     * Seconds left before the muted alarm sounds again; the timer thread decrements it while the
     * UI thread resets it to 30, hence volatile.
     */
    private volatile int countdown = 30;

    private int firstNumber = 0;
    private int secondNumber = 0;
    private int thirdNumber = 0;
    private int multiplier = 0;
    private int answer;
    private volatile boolean timerRunning;
    /**
     * Guards against starting timerThread twice, since Thread.start on a started thread throws
     * IllegalThreadStateException; onStop sets it so doMute leaves the ended thread alone.
     */
    private boolean threadStarted;

    private boolean mutePressed = false;
    private Thread timerThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_math_alarm);
        ButterKnife.bind(this);
        if (mAdRequest != null) {
            mAdView.loadAd(mAdRequest);
        }
        // The cast assumes the first off method is a MathMethod; any other type throws
        // ClassCastException here.
        MathMethod method = (MathMethod) mAlarm.getOffMethod(0);
        difficulty = method.getMDifficulty();
        problemCount = method.getMNumberProblems();
        mProgressBar.setMax(30);

        isInterupted = false;
        timerRunning = false;
        threadStarted = false;
        if (mode == ListAlarmAdapter.MODE_PREVIEW) {
            mExitTv.setVisibility(View.VISIBLE);
        }

        // Creates the thread without starting it. Only doMute or a restore with mute pressed
        // starts it; onResume starts a new one when a mute outlived the last.
        initThread();
        doMath();
    }

    public void initThread() {
        // A new Thread object each time, because a finished thread cannot be started again.
        timerThread = new Thread(new Runnable() {
            public void run() {
                try {
                    while (!isInterupted) {
                        if (timerRunning) {
                            mProgressBar.setProgress(0);
                            // Shows countdown, then decrements it: at 30 the bar reads 30 and
                            // countdown becomes 29, one tick per second.
                            mProgressBar.setProgress(countdown--);
                            Log.d(TAG, "MathAlamActivity runnng: " + countdown);
                            Thread.sleep(1000);
                        }
                        // True on the pass where the tick from 1 brings countdown to 0; the next
                        // tick takes it to -1, so while the timer runs this fires once until
                        // doMute sets countdown back to 30.
                        if (countdown == 0) {
                            unMuteMusic();
                            startVibrate();
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Draws new numbers before building the question; createMath alone reuses the stored numbers,
     * which lets a restore rebuild the same question.
     */
    public void doMath() {
        randomNum();
        createMath();
    }

    public void randomNum() {
        firstNumber = doRandom();
        secondNumber = doRandom();
        thirdNumber = doRandom();
        multiplier = doXRandom();
    }

    public void createMath() {
        // Values outside 1 to 6 match no case and leave answer and the question text unchanged.
        // Example at difficulty 4: firstNumber 12, multiplier 5, secondNumber 7 give answer 67 and
        // the text (12 x 5) + 7 = ?.
        switch (difficulty) {
            case 1:
            case 2:
                answer = (firstNumber + secondNumber);
                mQuestionTv.setText(firstNumber + " + " + secondNumber + " = ?");
                break;
            case 3:
                answer = (firstNumber + secondNumber + thirdNumber);
                mQuestionTv.setText(firstNumber + " + " + secondNumber + " + " + thirdNumber + " = ?");
                break;
            case 4:
                answer = (firstNumber * multiplier + secondNumber);
                mQuestionTv.setText("(" + firstNumber + " x " + multiplier + ") + " + secondNumber + " = ?");
                break;
            case 5:
                answer = (firstNumber * multiplier + secondNumber);
                mQuestionTv.setText("(" + firstNumber + " x " + multiplier + ") + " + secondNumber + " = ?");
                break;
            case 6:
                answer = (firstNumber * multiplier + secondNumber);
                mQuestionTv.setText("(" + firstNumber + " x " + multiplier + ") + " + secondNumber + " = ?");
                break;
        }
    }

    public int doRandom() {
        Random random = new Random();

        // Returns 1 to 20 * difficulty inclusive: at difficulty 2, nextInt(40) gives 0 to 39, and
        // the increment makes it 1 to 40.
        int n = random.nextInt(20 * (difficulty));
        n++;
        return n;
    }

    public int doXRandom() {
        Random random = new Random();
        // Returns 0 to 3 * difficulty inclusive, for example 0 to 12 at difficulty 4; a multiplier
        // of 0 reduces the answer to secondNumber.
        return random.nextInt(3 * difficulty + 1);
    }

    @OnClick({R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9,
            R.id.tvX, R.id.tvOK, R.id.tvEX, R.id.tvMute, R.id.tvSnooze})
    void onNumberClick(View view) {
        switch (view.getId()) {
            case R.id.tv0:
                mAnswerTv.append("0");
                break;
            case R.id.tv1:
                mAnswerTv.append("1");
                break;
            case R.id.tv2:
                mAnswerTv.append("2");
                break;
            case R.id.tv3:
                mAnswerTv.append("3");
                break;
            case R.id.tv4:
                mAnswerTv.append("4");
                break;
            case R.id.tv5:
                mAnswerTv.append("5");
                break;
            case R.id.tv6:
                mAnswerTv.append("6");
                break;
            case R.id.tv7:
                mAnswerTv.append("7");
                break;
            case R.id.tv8:
                mAnswerTv.append("8");
                break;
            case R.id.tv9:
                mAnswerTv.append("9");
                break;
            case R.id.tvX:
                mAnswerTv.setText("");
                break;
            case R.id.tvEX:
                // finish only schedules the stop, so clearing mDismissed after it still happens
                // before onStop and prevents the snooze.
                finish();
                stopALL();
                mDismissed = false;
                break;
            case R.id.tvMute:
                mutePressed = true;
                // timerRunning is set before doMute so the call mutes and the timer loop starts
                // counting; mutePressed lets onResume and the saved state bring the timer back.
                timerRunning = true;
                doMute();
                break;
            case R.id.tvSnooze:
                snoozeAlarm(ALARM_MATH);
                break;
            case R.id.tvOK:
                String answerText = mAnswerTv.getText().toString();
                // An empty answer counts as 0. A value beyond int range is never the answer, so
                // it counts as wrong.
                int givenAnswer;
                try {
                    givenAnswer = answerText.equals("") ? 0 : Integer.parseInt(answerText);
                } catch (NumberFormatException e) {
                    givenAnswer = -1;
                }
                // Compared as numbers, so an answer typed as 007 matches 7.
                if (givenAnswer == answer) {
                    Toast.makeText(this, "CORRECT !", Toast.LENGTH_SHORT).show();
                    correctCount++;
                    if (correctCount == problemCount) {
                        stopALL();
                        finish();
                        mDismissed = false;
                    } else {
                        // Between questions the countdown restarts at 30, the timer thread starts
                        // if it has not yet, and the answer field is cleared for the new question.
                        doMute();
                        doMath();
                        mAnswerTv.setText("");
                    }
                } else {
                    Toast.makeText(this, "WRONG !", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    public void doMute() {
        // Without a running timer there is nothing to silence yet; doMute then only resets
        // countdown and starts the thread.
        if (timerRunning) {
            muteMusic();
            stopVibrate();
        }
        countdown = 30;
        if (!threadStarted) {
            timerThread.start();
            threadStarted = true;
        }
    }

    public void stopAlarm() {
        Toast.makeText(this, "Alarm Dismissed", Toast.LENGTH_SHORT).show();
        finish();
        stopMusic();
        stopVibrate();
        Log.d(TAG, "stop ringtonee");
    }

    @Override
    protected void onStop() {
        // Ends the timer loop at its next check; threadStarted is set so a later doMute does not
        // call start on the ended thread.
        isInterupted = true;
        threadStarted = true;
        super.onStop();
        if (mDismissed) {
            doSnoozeFor(ALARM_MATH, 3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        threadStarted = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInterupted = false;
        // onStop ended the timer loop; after a mute a new one carries the countdown on.
        if (mutePressed && !timerThread.isAlive()) {
            initThread();
            timerThread.start();
        }
        showCurrtentTime(mTimeTv);
    }

    @Override
    protected AdView getAdView() {
        return mAdView;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the question operands rather than the answer; createMath recomputes the answer
        // from them, using the difficulty read again in onCreate.
        outState.putInt("num1", firstNumber);
        outState.putInt("num2", secondNumber);
        outState.putInt("num3", thirdNumber);
        outState.putInt("num4", multiplier);
        outState.putInt("progress", countdown);
        outState.putBoolean("mute_pressed", mutePressed);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so it replaces the question doMath made there and can start the
        // thread initThread created; since it precedes onResume, that thread is already alive
        // there and onResume starts no other.
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            firstNumber = savedInstanceState.getInt("num1", firstNumber);
            secondNumber = savedInstanceState.getInt("num2", secondNumber);
            thirdNumber = savedInstanceState.getInt("num3", thirdNumber);
            multiplier = savedInstanceState.getInt("num4", multiplier);
            // Restoring countdown lets the timer continue from the seconds left instead of 30.
            countdown = savedInstanceState.getInt("progress", countdown);
            mutePressed = savedInstanceState.getBoolean("mute_pressed", mutePressed);
            if (mutePressed) {
                timerRunning = true;
                timerThread.start();
                threadStarted = true;
            }
            createMath();
        }
    }
}
