/*
 * Backs the player HUD with scene2d widgets: LabeledBar bars, DotGauge gauges, labels and buttons.
 * Each is built with AssetLoader's skin on the first call to its getter and reused after that.
 * Setters turn game values into label text, writing gold and experience with a period as the
 * thousands separator. The status label needs two calls to work together: setMapPosition stores a
 * map name and a coordinate text, and setActive picks which of the two refreshStatusText shows.
 * The optional buttons start hidden, and resetHud returns the bars, level and buttons to their
 * starting state.
 */
package com.bratatra.cliente.ui.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bratatra.cliente.assets.AssetLoader;
import com.bratatra.cliente.ui.widgets.bar.LabeledBar;
import com.bratatra.cliente.ui.widgets.stat.DotGauge;

import f.a.d.a_2;

public class PlayerHudView {
    private LabeledBar hpBar;
    private LabeledBar manaBar;
    private LabeledBar expBar;

    private boolean overObject;

    private Label levelLabel;
    private Label expLabel;

    private String activeText;
    private String inactiveText;

    private boolean active;

    private Label statusLabel;
    private Label onlineLabel;
    private Label goldLabel;

    private Button supportButton;

    private boolean supportOn;

    private DotGauge xpBar;
    private DotGauge manaRegenBar;
    private DotGauge reputationBar;
    private DotGauge healthRegenBar;
    private DotGauge staminaBar;

    private Button classButton;
    private Button factionButton;
    private Button skillsButton;
    private Button rewardButton;

    private AssetLoader uiService = a_2.a(AssetLoader.class);

    public void setOnlineCount(int count) {
        // count + "" gives the bare number, with none of the grouping used for gold.
        this.getOnlineLabel().setText(count + "");
    }

    public void setActive(boolean b) {
        // The status label switches between the two texts that setMapPosition stores.
        this.active = b;
        this.refreshStatusText();
    }

    public Button getFactionButton() {
        if (this.factionButton == null) {
            this.factionButton = new Button(uiService.getSkin(), "faccion");
            this.factionButton.setVisible(false);
        }

        return this.factionButton;
    }

    public void setGold(int gold) {
        // Separador de miles con punto
        this.getGoldLabel().setText(String.format("%,d", gold).replace(",", "."));
    }

    public void setSupportOn(boolean b) {
        if (b) {
            // Style and tint change together. Turning support off brings back the "soporte" style
            // that the getter first builds the button with, and a white tint, so the button looks
            // as it did when created.
            this.getSupportButton().setStyle(uiService.getSkin().get("soporte-respuesta", Button.ButtonStyle.class));
            this.getSupportButton().setColor(Color.ORANGE);
        } else {
            this.getSupportButton().setStyle(uiService.getSkin().get("soporte", Button.ButtonStyle.class));
            this.getSupportButton().setColor(Color.WHITE);
        }

        supportOn = b;
    }

    public Button getClassButton() {
        if (this.classButton == null) {
            this.classButton = new Button(uiService.getSkin(), "clase");
            this.classButton.setVisible(false);
        }

        return this.classButton;
    }

    public DotGauge getXpBar() {
        if (this.xpBar == null) {
            // This gauge runs from 0 to 100. The health regen and stamina gauges run from 0 to 40.
            this.xpBar = new DotGauge(0f, 100f);
            this.xpBar.setColor(Color.YELLOW);
        }

        return this.xpBar;
    }

    public LabeledBar getManaRegenBar() {
        // Builds and returns the expBar field, using the "progressbar-exp" style. Its text label
        // is hidden, and its alpha is set to 0.5 so it draws half transparent.
        if (this.expBar == null) {
            this.expBar = new LabeledBar("progressbar-exp", 0f, 100f);
            this.expBar.setLabelVisible(false);
            this.expBar.getColor().a = .5f;
        }

        return this.expBar;
    }

    public Label getExpLabel() {
        if (this.expLabel == null) {
            this.expLabel = new Label("", uiService.getSkin());
        }

        return expLabel;
    }

    public DotGauge getHealthRegenBar() {
        if (this.healthRegenBar == null) {
            this.healthRegenBar = new DotGauge(0f, 40f);
            this.healthRegenBar.setColor(Color.GREEN);
        }

        return this.healthRegenBar;
    }

    public DotGauge getReputationBar() {
        // Keeps its gauge in the manaRegenBar field: green, with a range of 0 to 100.
        if (this.manaRegenBar == null) {
            this.manaRegenBar = new DotGauge(0f, 100f);
            this.manaRegenBar.setColor(Color.GREEN);
        }

        return this.manaRegenBar;
    }

    public LabeledBar getManaBar() {
        if (manaBar == null) {
            this.manaBar = new LabeledBar("progressbar-mana", 0f, 100f);
        }

        return manaBar;
    }

    public Label getStatusLabel() {
        if (this.statusLabel == null) {
            this.statusLabel = new Label("", uiService.getSkin());
        }

        return statusLabel;
    }

    public Label getLevelLabel() {
        if (this.levelLabel == null) {
            // Starts at "1", the same level that resetHud sets.
            this.levelLabel = new Label("1", uiService.getSkin(), "size2");
        }

        // The center alignment is applied again on every call, not only when the label is created.
        levelLabel.setAlignment(Align.center);

        return levelLabel;
    }

    public Label getOnlineLabel() {
        if (this.onlineLabel == null) {
            this.onlineLabel = new Label("", uiService.getSkin());
        }

        return onlineLabel;
    }

    public Label getGoldLabel() {
        if (this.goldLabel == null) {
            this.goldLabel = new Label("", uiService.getSkin());
        }

        return goldLabel;
    }

    public Button getRewardButton() {
        if (this.rewardButton == null) {
            this.rewardButton = new Button(uiService.getSkin(), "recompensa");
            this.rewardButton.setVisible(false);
        }

        return this.rewardButton;
    }

    public DotGauge getHealthRegenBarSmall() {
        // Keeps its gauge in the reputationBar field: cyan, with a range of 0 to 100.
        if (this.reputationBar == null) {
            this.reputationBar = new DotGauge(0f, 100f);
            this.reputationBar.setColor(Color.CYAN);
        }

        return this.reputationBar;
    }

    public Button getSkillsButton() {
        if (this.skillsButton == null) {
            this.skillsButton = new Button(uiService.getSkin(), "skills");
            this.skillsButton.setVisible(false);
        }

        return this.skillsButton;
    }

    public Button getSupportButton() {
        if (this.supportButton == null) {
            this.supportButton = new Button(uiService.getSkin(), "soporte");
        }

        return this.supportButton;
    }

    public LabeledBar getHpBar() {
        if (this.hpBar == null) {
            this.hpBar = new LabeledBar("progressbar-hp", 0f, 100f);
        }

        return this.hpBar;
    }

    public boolean isSupportOn() {
        return supportOn;
    }

    public void refreshStatusText() {
        // Both texts stay null until setMapPosition is first called.
        getStatusLabel().setText(active ? activeText : inactiveText);
    }

    public void setLevel(int level) {
        getLevelLabel().setText("" + level);
    }

    public void setExperienceText(int actual, int max) {
        // Separador de miles con punto
        getExpLabel().setText(
                String.format("%,d", actual).replace(",", ".")
                + " / " +
                String.format("%,d", max).replace(",", ".")
        );
    }

    public void setMapPosition(String mapName, int mapId, int x, int y) {
        // The map name is what the status label shows while active is true. The bracketed
        // coordinates are shown while it is false.
        this.activeText = mapName;
        // For example, map 5 at x 12 and y 3 gives "[ 5 - 12, 3 ]".
        this.inactiveText = "[ " + mapId + " - " + x + ", " + y + " ]";

        // Refreshes at once, so the label follows a move without waiting for another setActive
        // call.
        refreshStatusText();
    }

    public DotGauge getStaminaBar() {
        if (this.staminaBar == null) {
            this.staminaBar = new DotGauge(0f, 40f);
            this.staminaBar.setColor(Color.YELLOW);
        }

        return this.staminaBar;
    }

    public boolean isOverObject() {
        return overObject;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Sets both bars to a full 100, sets the level to 1 and hides the optional buttons. The
     * support button, gold, online count and status text are not touched.
     */
    public void resetHud() {
        this.getHpBar().setMaxValue(100f);
        this.getHpBar().setValue(100f);

        this.getManaBar().setMaxValue(100f);
        this.getManaBar().setValue(100f);

        this.setOverObject(false);

        this.setLevel(1);

        // The getters create any button that does not exist yet, so reset also works before the
        // HUD has been laid out.
        this.getClassButton().setVisible(false);
        this.getFactionButton().setVisible(false);
        this.getRewardButton().setVisible(false);
        this.getSkillsButton().setVisible(false);
    }

    public void setOverObject(boolean overObject) {
        this.overObject = overObject;
    }
}
