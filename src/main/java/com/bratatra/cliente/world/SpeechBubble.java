/*
 * A timed chat bubble: the text is wrapped once at construction, drawn in its colour at a given
 * point, and reported dead once its lifetime has passed.
 */
package com.bratatra.cliente.world;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.bratatra.cliente.assets.cache.TextFont;
import com.bratatra.cliente.util.TextEncoder;
import com.bratatra.cliente.render.Renderer;

public class SpeechBubble {

    private Array<String> lines;
    private Color color;
    private long startTime;
    private long duration;

    public SpeechBubble(String pText, Color pColor) {
        lines = TextEncoder.wrap(TextEncoder.wrapLines(pText, 8, 18));
        color = pColor;
        startTime = TimeUtils.millis();
        // Lifetime is 100 ms per character on top of 5000 ms; a 20-character text stays alive for
        // 7000 ms.
        duration = pText.length() * 100 + 5000;
    }

    public void draw(Batch batch, float pX, float pY) {
        TextFont textFont = new TextFont("tahoma-13bb");
        textFont.setColor(color);
        // The y passed on is pY minus the height of all wrapped lines, plus 18.
        Renderer.drawLines(batch, lines, pX, pY - textFont.getFont().getLineHeight() * lines.size + 18, textFont);
    }

    public boolean isAlive() {
        return (TimeUtils.millis() - startTime) < duration;
    }
}
