package com.lanvetra.allarm.asynstasks;

import com.lanvetra.allarm.services.flash_service.FlashListener;

/**
 * Blinks an upper-case message in Morse code, repeating it until cancelled. A dot is one unit on,
 * a dash three; signals are one unit apart, letters three and words (and repeats) seven. The torch
 * is switched as the strobe switches it.
 */
public class MorseAsyncTask extends StrobeAsyncTask {
    private static final long UNIT = 200;
    private static final String[] LETTERS = {".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..",
            ".---", "-.-", ".-..", "--", "-.", "---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--",
            "-..-", "-.--", "--.."};
    private static final String[] DIGITS = {"-----", ".----", "..---", "...--", "....-", ".....", "-....",
            "--...", "---..", "----."};

    private String message;
    /**
     * False sends the message as one prosign with no letter gaps, as SOS is sent.
     */
    private boolean separateLetters;

    public MorseAsyncTask(FlashListener flashListener, String message, boolean separateLetters) {
        super(flashListener);
        this.message = message;
        this.separateLetters = separateLetters;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            while (!isCancelled()) {
                for (int i = 0; i < message.length() && !isCancelled(); i++) {
                    char c = message.charAt(i);
                    if (c == ' ') {
                        // With the 3 units after the previous letter this makes the 7-unit word gap.
                        Thread.sleep(4 * UNIT);
                        continue;
                    }
                    String code = encode(c);
                    if (code == null) {
                        continue;
                    }
                    for (int j = 0; j < code.length(); j++) {
                        publishProgress(true);
                        Thread.sleep(code.charAt(j) == '-' ? 3 * UNIT : UNIT);
                        publishProgress(false);
                        Thread.sleep(UNIT);
                    }
                    if (separateLetters) {
                        Thread.sleep(2 * UNIT);
                    }
                }
                Thread.sleep(6 * UNIT);
            }
        } catch (InterruptedException e) {
            // cancel(true) interrupts the sleep: the task ends.
        }
        return null;
    }

    private static String encode(char c) {
        if (c >= 'A' && c <= 'Z') {
            return LETTERS[c - 'A'];
        }
        if (c >= '0' && c <= '9') {
            return DIGITS[c - '0'];
        }
        return null;
    }
}
