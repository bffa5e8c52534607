// Stand-in for the Google User Messaging Platform SDK: consent is never required, no form is shown.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
