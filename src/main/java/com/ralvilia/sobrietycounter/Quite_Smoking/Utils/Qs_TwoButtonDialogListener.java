/*
 * Dialog callbacks: confirm with the checkbox state, or cancel.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Utils;

public interface Qs_TwoButtonDialogListener {
    void onOk(boolean bCheckBox);
    void onCancel();
}
