/*
 * Holds the colour, white by default, and the bold flag that ChatPane reads when it builds a
 * message label.
 */
package com.bratatra.cliente.ui.view;

import com.badlogic.gdx.graphics.Color;

public class MessageStyle {
    private Color color = Color.WHITE;
    private boolean bold;

    public Color getColor(){
        return color;
    }

    public void setColor(Color c){
        color = c;
    }

    public void setWrapped(boolean value){
    }

    public void setBold(boolean value){
        bold = value;
    }

    public boolean isBold(){
        return bold;
    }
}
