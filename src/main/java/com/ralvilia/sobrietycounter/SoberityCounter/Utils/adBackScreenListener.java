package com.ralvilia.sobrietycounter.SoberityCounter.Utils;

/**
 * Called once the screen may go on, after the interstitial is closed or at once when none is shown.
 */
public interface adBackScreenListener {
    public void BackScreen();
}
