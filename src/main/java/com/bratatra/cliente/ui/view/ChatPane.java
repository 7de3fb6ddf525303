/*
 * Shows chat messages as labels in a scrollable table, with one table row for each finished
 * message, and keeps the view scrolled to the newest entry. addMessage and addStyledMessage all
 * pass through addMessageRow. That method strips carriage returns, wraps each line, colours the
 * label from a MessageStyle and adds it to the table. A call with isEndOfLine false leaves the row
 * open, so the next call's label joins that row. The sameRow flag carries this state from one call
 * to the next.
 */
package com.bratatra.cliente.ui.view;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bratatra.cliente.assets.AssetLoader;
import com.bratatra.cliente.assets.cache.MessageTypes;
import com.bratatra.cliente.assets.cache.TintColor;
import com.bratatra.cliente.util.TextEncoder;
import com.bratatra.cliente.world.GameSession;
import framework.core.inject.ServiceLocator;

public class ChatPane extends ScrollPane {

    private Table table;

    private int maxRows, spacing;
    /**
     * Shared by every plain addMessage call; it is white and not bold unless a caller changes it.
     */
    private static MessageStyle defaultStyle = new MessageStyle();
    private boolean sameRow = false; // set while a message continues on the same row

    private AssetLoader skin;

    public ChatPane() {
        // Defaults: at most 200 rows before the table is emptied, and 90 as the spacing handed to
        // TextEncoder.wrap.
        this(200, 90);
    }

    public ChatPane(int maxRows, int rowSpacing){
        super(new Table());
        skin = ServiceLocator.get(AssetLoader.class);
        table = (Table)getActor();
        table.align(Align.topLeft);
        table.padLeft(2).padRight(2);
        this.maxRows = maxRows;
        this.spacing = rowSpacing;
    }

    public void addMessage(String text) {
        addMessageRow(text,defaultStyle, true);
    }

    public void addMessage(String text, MessageTypes.MessageLevel level){
        GameSession gameSession = ServiceLocator.get(GameSession.class);
        // The level's ordinal is the index into the session's message tints, so reordering the
        // MessageLevel constants changes which tint each level gets.
        TintColor tc = gameSession.getMessageTypes().getTint(level.ordinal());
        MessageStyle styleObj = new MessageStyle();
        styleObj.setColor(tc.getColor());
        addStyledMessage(text, styleObj);
    }

    public void addStyledMessage(String text, MessageStyle styleObj){
        addMessageRow(text,styleObj, true);
    }

    public void addMessageRow(String text, MessageStyle style, boolean isEndOfLine) {
        // Empty text adds nothing, not even an empty row; a null text throws here on length().
        if(text.length() == 0){
            return;
        }

        // Eliminar mensajes antiguos si se excede el limite
        if(table.getRows() >= maxRows){
            // All rows go at once, not just the oldest, once the count reaches maxRows; with the
            // default 200, the message that would make the 201st row starts a fresh table.
            table.clear();
        }

        StringBuilder remove = new StringBuilder(text.length() + 10);
        remove.append(text);
        int start = 0;

        while(start != -1) {
            // The search restarts at the same index after each deletion because the next character
            // slides into that spot, so every '\r' goes; for example "a\r\r\nb" becomes "a\nb".
            start = remove.indexOf("\r", start);
            if(start != -1) {
                remove.deleteCharAt(start);
            }
        }

        Array<String> newLines = TextEncoder.split(remove.toString());
        StringBuilder buffer = new StringBuilder(remove.length() + 10);

        // Each split piece is wrapped on its own, and the pieces are rejoined with '\n', with no
        // separator after the last one.
        for(int i = 0; i < newLines.size; i++){
            buffer.append(TextEncoder.wrap(newLines.get(i), spacing));
            if(i != newLines.size -1)
                buffer.append('\n');
        }

        Label label = new Label(buffer.toString(), skin.getSkin());
        label.setColor(style.getColor());
        if(style.isBold()){
            label.setStyle(skin.getSkin().get("size4", Label.LabelStyle.class));
        }
        else
            label.setStyle(skin.getSkin().get("size4", Label.LabelStyle.class));

        label.setAlignment(Align.topLeft);
        label.layout();

        // Once set, sameRow stays true until a later call ends the line, so every label up to and
        // including the one with isEndOfLine true shares a row.
        if(!isEndOfLine)
            sameRow = true;


        if(sameRow) {
            Cell lastCell = table.add(label);
            if(!isEndOfLine)
                lastCell.align(Align.topLeft);
            else
                lastCell.growX().align(Align.left).padLeft(10);
        }
        else{
            // A message that is not part of a continued row spans two columns.
            table.add(label).align(Align.left).colspan(2);
        }

        if(isEndOfLine){ // the message is complete, start a new row
            table.row();
        }

        // Layout comes first so the pane knows the new content height; scrolling to 1.0 then shows
        // the bottom, where the newest label is.
        this.layout();
        this.setScrollPercentY(1.0f);

        if(isEndOfLine && sameRow)
            sameRow = false;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void clear(){
        // Clears only the message rows; sameRow keeps whatever value it had.
        table.clear();
    }
}
