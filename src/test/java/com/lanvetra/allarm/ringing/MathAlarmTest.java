/*
 * Drives the math ringing screen end to end through RingingBase. Each test saves an alarm with a
 * MathMethod, fires it through the shadow system alarm and opens the screen with its media service
 * bound. Answers are typed by clicking the digit views and OK, and solve parses the expected value
 * back out of the question text. The tests check the toasts, whether the screen finishes and keeps
 * playing, that mute drops the alarm volume to zero and restores it after about thirty real
 * seconds, and that a running mute survives the screen being left and restarted.
 */
package com.lanvetra.allarm.ringing;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.datas.model.Alarm;
import com.lanvetra.allarm.datas.model.MathMethod;
import com.lanvetra.allarm.screen_math_alarm.MathAlarmActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The math screen: the stored number of problems at the stored difficulty dismisses; mute silences 30 s. */
public class MathAlarmTest extends RingingBase {
    /**
     * Key ids indexed by digit value, so answer can map each character c to DIGITS[c - '0']; the
     * order must stay 0 to 9.
     */
    private static final int[] DIGITS = {R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6,
            R.id.tv7, R.id.tv8, R.id.tv9};

    @Test
    public void solvingTheStoredNumberOfProblemsDismisses() throws Exception {
        // Difficulty 4 with two problems: the screen must show the "(a x m) + b" form, and only
        // the second correct answer dismisses.
        Alarm alarm = create(new MathMethod(4, 2));
        MathAlarmActivity screen = open(fire(alarm));
        TextView question = screen.findViewById(R.id.tvQuestion);
        assertTrue(question.getText().toString().matches("\\(\\d+ x \\d+\\) \\+ \\d+ = \\?"));
        // At the host's default screen the problem shows whole, above the keypad.
        assertTrue(question.getHeight() >= question.getLineHeight());
        // The parent of the digit 1 key is taken as the keypad row; the question's bottom edge may
        // not reach below that row's top.
        assertTrue(question.getBottom() <= ((View) screen.findViewById(R.id.tv1).getParent()).getTop());
        DefaultAlarmTest.assertShowsTime((TextView) screen.findViewById(R.id.tvTime));

        // One more than the right value is a wrong answer, so the screen only toasts and keeps
        // ringing.
        answer(screen, solve(question) + 1);
        assertEquals("WRONG !", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(ringing());

        // Clears the digits typed for the wrong answer before the right value is entered.
        click(screen, R.id.tvX);
        answer(screen, solve(question));
        assertEquals("CORRECT !", ShadowToast.getTextOfLatestToast());
        // After a correct answer the entry is emptied, ready for the next problem.
        assertEquals("", ((TextView) screen.findViewById(R.id.tvAnswer)).getText().toString());
        assertFalse(screen.isFinishing());
        assertTrue(ringing());

        // solve reads whatever question is shown now, the next problem; this second correct answer
        // reaches the stored count of two.
        answer(screen, solve(question));
        assertDismissedForGood(screen);
    }

    @Test
    public void muteSilencesForThirtySeconds() throws Exception {
        // Difficulty 3 with one problem gives the three-term sum form.
        Alarm alarm = create(new MathMethod(3, 1));
        MathAlarmActivity screen = open(fire(alarm));
        assertTrue(((TextView) screen.findViewById(R.id.tvQuestion)).getText().toString()
                .matches("\\d+ \\+ \\d+ \\+ \\d+ = \\?"));
        // Kept to compare against once the mute has run out.
        int full = alarmVolume();
        assertTrue(full > 0);

        click(screen, R.id.tvMute);
        assertEquals(0, alarmVolume());
        assertTrue(shadowOf(vibrator()).isCancelled());
        // The countdown runs on its own thread, a real second per step.
        long start = System.nanoTime();
        while (alarmVolume() == 0 && System.nanoTime() - start < 40_000_000_000L) Thread.sleep(200);
        // Whole seconds, truncated. The 40 s cap ends the wait if the volume never returns, and 28
        // to 32 s leaves room for thread scheduling.
        long seconds = (System.nanoTime() - start) / 1_000_000_000L;
        assertTrue("unmuted after " + seconds + " s", seconds >= 28 && seconds <= 32);
        assertEquals(full, alarmVolume());
        // The bar counts down along with the mute, so it ends at or near zero.
        assertTrue(((ProgressBar) screen.findViewById(R.id.progressBar)).getProgress() <= 1);

        // Leaving unsolved must bring the screen back within three looper seconds.
        leave(screen);
        later(3);
        DefaultAlarmTest.assertBack(MathAlarmActivity.class, alarm);
    }

    @Test
    public void aMuteKeepsCountingDownWhenTheScreenComesBack() throws Exception {
        Alarm alarm = create(new MathMethod(1, 1));
        MathAlarmActivity screen = open(fire(alarm));
        click(screen, R.id.tvMute);
        leave(screen);
        // The countdown thread sees the stop within its one-second sleep and ends.
        Thread.sleep(1500);
        // A fresh service stands where the system would create one on rebinding; then the same
        // activity restarts and resumes.
        newService(alarm);
        controllerOf(screen).restart().resume();
        idle();
        assertEquals(0, alarmVolume());
        ProgressBar bar = screen.findViewById(R.id.progressBar);
        // Within 2.5 real seconds the bar must have dropped, so the countdown carries on after the
        // restart.
        int before = bar.getProgress();
        Thread.sleep(2500);
        assertTrue(bar.getProgress() < before);
    }

    private void answer(MathAlarmActivity screen, int value) {
        // Example: 47 clicks tv4, then tv7, then OK.
        for (char c : String.valueOf(value).toCharArray()) click(screen, DIGITS[c - '0']);
        click(screen, R.id.tvOK);
    }

    /** Works out "a + b = ?", "a + b + c = ?" or "(a x m) + b = ?". */
    private static int solve(TextView question) {
        String text = question.getText().toString();
        Matcher numbers = Pattern.compile("\\d+").matcher(text);
        // Room for three numbers; a question with more would throw ArrayIndexOutOfBoundsException.
        int[] n = new int[3];
        int count = 0;
        while (numbers.find()) n[count++] = Integer.parseInt(numbers.group());
        // "(3 x 4) + 5 = ?" gives n = {3, 4, 5} and 3 * 4 + 5 = 17; "2 + 6 + 1 = ?" gives 9; a
        // two-term sum leaves n[2] at 0.
        return text.contains(" x ") ? n[0] * n[1] + n[2] : n[0] + n[1] + n[2];
    }
}
