package com.ralvilia.sobrietycounter.Quite_Drinking.Model;

/**
 * One spinner row: label is the currency code, value the sign shown with prices.
 */
public class Qd_SpinnerRowModel {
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

    public String getName() {
        return label;
    }
}
