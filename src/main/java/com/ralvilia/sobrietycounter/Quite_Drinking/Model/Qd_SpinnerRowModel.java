package com.ralvilia.sobrietycounter.Quite_Drinking.Model;

import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_DataRowModel;

/**
 * One currency spinner row, as on the smoking side; its name is the label.
 */
public class Qd_SpinnerRowModel extends Qs_DataRowModel {
    public String getName() {
        return getLabel();
    }
}
