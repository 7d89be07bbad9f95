/*
 * Reports either the chosen letter string or that no letter is chosen.
 */
package com.garvivel.cyzk.activity.widget.sideBar;

public interface OnChooseLetterChangedListener {
    void onChooseLetter(String s);
    void onNoChooseLetter();
}
