/*
 * A tip's title and message, both set in the constructor and read back through the two getters.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Model;

public class Qd_TipsModel {
    String title, message;

    public Qd_TipsModel(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
