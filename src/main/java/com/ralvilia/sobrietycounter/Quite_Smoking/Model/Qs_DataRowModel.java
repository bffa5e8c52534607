package com.ralvilia.sobrietycounter.Quite_Smoking.Model;

/**
 * One currency spinner row: label is the currency name, value the symbol stored and shown with
 * prices.
 */
public class Qs_DataRowModel {
    String label, value;
    boolean selected;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
