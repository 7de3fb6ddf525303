/*
 * Holds two strings that both start empty; reset puts both back to empty. The setters take any
 * value, including null, and the getters then return it.
 */
package com.bratatra.cliente.ui.hud;

public class TextPair {
    private String first = "";
    private String second = "";

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void reset() {
        this.first = "";
        this.second = "";
    }
}
