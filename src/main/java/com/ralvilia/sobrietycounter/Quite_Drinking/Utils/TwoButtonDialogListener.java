/*
 * Callback for a two-button dialog: onOk receives a flag, onCancel receives nothing.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Utils;

public interface TwoButtonDialogListener {
    public void onOk(boolean isaccepted);
    public void onCancel();
}
