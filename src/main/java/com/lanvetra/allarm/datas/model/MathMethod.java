/*
 * An OffMethod variant carrying a difficulty and a problem count, both defaulting to 1, with no
 * range checks in the constructor or setters. toString returns a fixed label and toInt reports
 * OFF_METHOD_MATH.
 */
package com.lanvetra.allarm.datas.model;

import java.util.Locale;

public class MathMethod extends OffMethod {
    int mDifficulty = 1;
    int mNumberProblems = 1;

    public MathMethod() {
    }

    public MathMethod(int difficul, int numberproblem) {
        mDifficulty = difficul;
        mNumberProblems = numberproblem;
    }

    public void setMDifficulty(int difficul) {
        mDifficulty = difficul;
    }

    public void setMNumberProblems(int numberproblem) {
        mNumberProblems = numberproblem;
    }

    public int getMDifficulty() {
        return mDifficulty;
    }

    public int getMNumberProblems() {
        return mNumberProblems;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, " Math ");
    }

    @Override
    public int toInt() {
        return OFF_METHOD_MATH;
    }


}
