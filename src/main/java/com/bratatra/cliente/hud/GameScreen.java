/*
 * Runs the in-game HUD screen, where nearly every action and widget getter forwards to one
 * MainMenu controller. The public widget fields are assigned from outside this class, and the
 * methods that touch them expect them to be set. toggleChat, toggleSpells and toggleInventory keep
 * their state only in the visibility of those widgets. On each ready frame, render syncs three
 * buttons with controller flags. show adds the Escape/Back and Enter key listeners to the stage.
 */
package com.bratatra.cliente.hud;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bratatra.cliente.reward.MainMenu;
import com.bratatra.cliente.ui.view.ChatPane;
import com.bratatra.cliente.ui.view.ItemActions;
import com.bratatra.cliente.ui.view.MapActor;
import com.bratatra.cliente.ui.widgets.bar.LabeledBar;
import com.bratatra.cliente.ui.widgets.list.ItemListPanel;
import com.bratatra.cliente.ui.widgets.stat.DotGauge;
import com.bratatra.cliente.ui.widget.BaseScreen;
import ktx.scene2d.KButton;
import ktx.scene2d.KWindow;

public class GameScreen extends BaseScreen<GameScreen, CharacterHud> {

    public TextField messageField;
    public KButton grabButton;
    public KButton meditateButton;
    public KButton navigateButton;
    public KButton attackButton;
    public Table menuTable;
    public KWindow inventoryWindow;
    public KWindow spellsWindow;
    /**
     * Resolved once, when the screen is constructed, by looking up MainMenu through f.a.d.a_2.a.
     * Every forwarding method below uses this same reference.
     */
    private MainMenu controller = f.a.d.a_2.a(MainMenu.class);

    public GameScreen() {
        super(6);
    }

    /**
     * Whether messageField is visible decides what this call does: the first Enter opens the field
     * and the second sends its text. While the screen is locked, nothing changes.
     */
    public void toggleChat() {
        if (isLocked()) {
            return;
        }
        if (!messageField.isVisible()) {
            messageField.setVisible(true);
            // Keyboard focus must move to the field, or the keys typed next would not reach it.
            getStage().setKeyboardFocus(messageField);
            messageField.getOnscreenKeyboard().show(true);
        } else {
            // send the typed text, then hide and clear the field
            controller.sendChat(messageField.getText());
            messageField.setVisible(false);
            messageField.getOnscreenKeyboard().show(false);
            // Clearing the text after sending makes the next open start with an empty field.
            messageField.setText("");
        }
    }

    /**
     * Opening spellsWindow hides inventoryWindow first, so this toggle never leaves both shown; closing
     * spellsWindow leaves inventoryWindow as it was.
     */
    public void toggleSpells() {
        if(!spellsWindow.isVisible()) {
            inventoryWindow.setVisible(false);
        }
        spellsWindow.setVisible(!spellsWindow.isVisible());
    }

    /**
     * Mirror of toggleSpells: opening inventoryWindow hides spellsWindow first.
     */
    public void toggleInventory() {
        if(!inventoryWindow.isVisible()) {
            spellsWindow.setVisible(false);
        }
        inventoryWindow.setVisible(!inventoryWindow.isVisible());
    }

    public void toggleMapInfo () {
        controller.toggleMapInfo();
    }

    public void dropGold () {
        controller.throwGold();
    }

    public void useSelected () {
        controller.useSelected();
    }

    @Override
    public void createView() {
        view = new CharacterHud(this);
    }

    /**
     * This getter and the ones below return the controller's widget instances rather than fields
     * of this screen, so what they return depends on the controller.
     */
    public Button getSupportButton() {
        return controller.getSupportButton();
    }

    public LabeledBar getHpBar() {
        return controller.getHpBar();
    }

    public Label getMapLabel() {
        return controller.getMapLabel();
    }

    public DotGauge getThirstBar() {
        return controller.getThirstBar();
    }

    public DotGauge getStrengthBar() {
        return controller.getStrengthBar();
    }

    public Label getExpLabel() {
        return controller.getExpLabel();
    }

    public LabeledBar getExpBar() {
        return controller.getExpBar();
    }

    public DotGauge getEnergyBar() {
        return controller.getEnergyBar();
    }

    public ChatPane getConsole() {
        return controller.getConsole();
    }

    public Button getClassButton() {
        return controller.getClassButton();
    }

    public Button getFactionButton() {
        return controller.getFactionButton();
    }

    public Button getSkillsButton() {
        return controller.getSkillsButton();
    }

    public Button getRewardButton() {
        return controller.getRewardButton();
    }

    public Label getOnlineLabel() {
        return controller.getOnlineLabel();
    }

    public Label getGoldLabel() {
        return controller.getGoldLabel();
    }

    public Label getLevelLabel() {
        return controller.getLevelLabel();
    }

    public MapActor getMapActor() {
        return controller.getMapActor();
    }

    public DotGauge getHungerBar() {
        return controller.getHungerBar();
    }

    public ItemListPanel getSpellList() {
        return controller.getSpellList();
    }

    public ItemActions getInventory() {
        return controller.getInventoryModel();
    }

    public LabeledBar getManaBar() {
        return controller.getManaBar();
    }

    /**
     * Each call adds whatever createSettingsView returns as a new stage actor. Actors added later
     * are drawn above the existing HUD.
     */
    public void openSettings() {
        getStage().addActor(controller.createSettingsView());
    }

    public void pickUp () {
        controller.pickUp();
    }

    public void requestSkills () {
        controller.requestSkills();
    }

    public void attack() {
        controller.attack();
    }

    /**
     * Acts on key release. Escape (desktop) or Back (Android) asks the controller to confirm
     * logout, unless the screen is locked. InputListener.keyUp returns false by default, so the
     * event is not marked as handled.
     */
    public InputListener createBackKeyListener() {
        return new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                    if (!isLocked()) {
                        controller.confirmLogout();
                    }
                }
                return super.keyUp(event, keycode);
            }
        };
    }

    /**
     * Enter on release toggles chat. toggleChat checks isLocked again, so the result is the same
     * with or without this outer check.
     */
    public InputListener createEnterKeyListener() {
        return new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                if (keycode == Input.Keys.ENTER) {
                    if (!isLocked()) {
                        toggleChat();
                    }
                }
                return super.keyUp(event, keycode);
            }
        };
    }

    public void requestPosition() {
        controller.requestPosition();
    }

    public void requestClassChoice() {
        controller.requestClassChoice();
    }

    public void requestFactionChoice() {
        controller.requestFactionChoice();
    }

    public void requestRewardChoice() {
        controller.requestRewardChoice();
    }

    public void moveSpellDown () {
        controller.moveSpellDown();
    }

    public void moveSpellUp () {
        controller.moveSpellUp();
    }

    public void sendSupport () {
        controller.sendSupport();
    }

    public void castSpell () {
        controller.castSpell();
    }

    public void meditate () {
        controller.meditate();
    }

    public void sail() {
        controller.sail();
    }

    /**
     * Keeps menuTable visible only while a press lasts. super.touchDown in ClickListener returns
     * true, which is what makes touchUp reach this listener and hide the table again.
     */
    public ClickListener createPressListener() {
        return new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                menuTable.setVisible(true);
                return super.touchDown(event, x, y, pointer, button);
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                menuTable.setVisible(false);
                super.touchUp(event, x, y, pointer, button);
            }
        };
    }

    public DotGauge getAgilityBar() { return controller.getAgilityBar(); }

    @Override
    public void render(float delta) {

        // The base render runs first, so the sync below happens after the base class has drawn the
        // frame.
        super.render(delta);

        // While the screen is not ready, both the button sync and tickFlash are skipped for this
        // frame.
        if (!isReady()) {
            return;
        }

        // Each panel follows one controller flag, and setVisible is called only when the flag and
        // the current visibility differ. attackButton is never changed here.
        if (controller.isOverObject() && !grabButton.isVisible()) {
            grabButton.setVisible(true);
        }

        if (!controller.isOverObject() && grabButton.isVisible()) {
            grabButton.setVisible(false);
        }

        // The meditate button stays visible exactly while isManaBelowMax reports true.
        if (controller.isManaBelowMax() && !meditateButton.isVisible()) {
            meditateButton.setVisible(true);
        }

        if (!controller.isManaBelowMax() && meditateButton.isVisible()) {
            meditateButton.setVisible(false);
        }
        // The navigate button follows isNextToWater in the same way.
        if (controller.isNextToWater() && !navigateButton.isVisible()) {
            navigateButton.setVisible(true);
        }

        if (!controller.isNextToWater() && navigateButton.isVisible()) {
            navigateButton.setVisible(false);
        }

        // tickFlash runs once per ready frame, after the panels are synced.
        controller.tickFlash();
    }

    @Override
    public void show () {
        super.show();
        // Both listeners are added after the base show has run. Because they sit on the stage,
        // they see key releases that bubble up from whichever actor has focus.
        getStage().addListener(createBackKeyListener());
        getStage().addListener(createEnterKeyListener());
    }
}
