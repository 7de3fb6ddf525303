/*
 * Serves as the main HUD's controller. Getters hand out widgets from PlayerHudView and models from
 * GameSession. Action methods send a packet through PacketWriter, send a slash command through the
 * session's actions, or open a dialog. No state is kept beyond the services held in its fields.
 */
package com.bratatra.cliente.reward;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.TimeUtils;
import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.world.Feedback;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.network.packets.PacketWriter;
import com.bratatra.cliente.ui.hud.PlayerHudView;
import com.bratatra.cliente.ui.hud.SkillSet;
import com.bratatra.cliente.ui.view.ChatPane;
import com.bratatra.cliente.ui.view.ItemActions;
import com.bratatra.cliente.ui.view.MapActor;
import com.bratatra.cliente.ui.widgets.bar.LabeledBar;
import com.bratatra.cliente.ui.widgets.list.ItemListPanel;
import com.bratatra.cliente.ui.widgets.stat.DotGauge;
import com.bratatra.cliente.settings.SettingsController;
import com.bratatra.cliente.util.Dialogs;

import framework.core.inject.ServiceLocator;

public class MainMenu {
    private GameSession game = ServiceLocator.get(GameSession.class);
    private PacketWriter ui = ServiceLocator.get(PacketWriter.class);
    private PlayerHudView hud = ServiceLocator.get(PlayerHudView.class);

    public MainMenu() {
        ServiceLocator.get(FuriusGame.class);
    }

    /**
     * Getter names do not always match the HUD member they return, so each one returns exactly the
     * widget named in its body.
     */
    public DotGauge getHungerBar() {
        return hud.getReputationBar();
    }

    public ItemListPanel getSpellList() {
        return game.getInventory();
    }

    public ItemActions getInventoryModel() {
        return game.getMenus();
    }

    public LabeledBar getManaBar() {
        return hud.getManaBar();
    }

    public Label getMapLabel() {
        return hud.getStatusLabel();
    }

    public MapActor getMapActor() {
        return game.getOverlay();
    }

    public Label getLevelLabel() {
        return hud.getLevelLabel();
    }

    public Label getOnlineLabel() {
        return hud.getOnlineLabel();
    }

    public Label getGoldLabel() {
        return hud.getGoldLabel();
    }

    public Button getRewardButton() {
        return hud.getRewardButton();
    }

    public DotGauge getThirstBar() {
        return hud.getHealthRegenBarSmall();
    }

    public Button getSkillsButton() {
        return hud.getSkillsButton();
    }

    public Button getSupportButton() {
        return hud.getSupportButton();
    }

    public LabeledBar getHpBar() {
        return hud.getHpBar();
    }

    public boolean isManaBelowMax() {
        Feedback stats = game.getPlayer().getStatus();
        
        // True only when the speed stat is positive and attack is below it, so speed 50 with
        // attack 30 gives true and speed 0 always gives false.
        return stats.getSpeed() > 0 && stats.getAttack() < stats.getSpeed();
    }

    public boolean isNextToWater() {
        return game.getCurrentMap().isNextToWater();
    }

    public void sendExit() {
        // Logging out goes through the chat command path, not a dedicated packet.
        game.getActions().sendMessage("/SALIR");
    }

    public void toggleMapInfo() {
        hud.setActive(!hud.isActive());
    }

    public void throwGold() {
        // A defense stat of 0 counts as dead: a console message is shown and no dialog opens.
        if (game.getPlayer().getStatus().getDefense() == 0) {
            game.getCache().addMessage("\u00a1Est\u00e1s muerto!");
        } else {
            Dialogs.prompt("Tirar oro", "Cantidad a tirar", "Tirar", "Tirar todo", "1", "-1", (String interval) -> {
                int count;
                try {
                    // Example: entering 25 drops 25, while entering 0 or -5 drops the amount given
                    // by the magic stat.
                    count = Integer.parseInt(interval);
                } catch (NumberFormatException e) {
                    // Non-numeric text drops nothing, as in VaultController.deposit.
                    return;
                }
                
                // A non-positive amount drops all the gold
                if (count > 0) {
                    ui.sendDrop(777, count);
                } else {
                    ui.sendDrop(777,
                            game.getPlayer().getStatus().getMagic());
                }
            });
        }
    }

    public void useSelected() {
        // Acts on whatever item is currently selected in the menus grid.
        game.getMenus().useBoat(game.getMenus().getSelected());
    }

    public Actor createSettingsView() {
        return new SettingsController().getActor();
    }

    public void tickFlash() {
        game.getPlayer().getStatus().tickFlash();
    }

    public void pickUp() {
        ui.sendAttackGo();
    }

    public void sendChat(String message) {
        game.getActions().sendMessage(message);
    }

    public void requestSkills() {
        ui.sendEscape();
        ServiceLocator.get(SkillSet.class).setLocked(true);
    }

    public void attack() {
        // Sends only when more than getMaxY milliseconds have passed since getTimeD; with 1000 and
        // 400, a clock of 1500 sends and 1300 does not.
        if (TimeUtils.millis() - game.getStats().getTimeD() > game.getStats().getMaxY()) {
            ui.sendAttack();
        }
    }

    public void confirmLogout() {
        // Confirming sends /SALIR; the second callback is empty, so cancelling does nothing.
        Dialogs.confirm("Desconectarse de BrataTra",
                "\u00bfEst\u00e1 seguro que desea desconectarse?", () -> sendExit(), () -> {
                });
    }

    /**
     * Method names here differ from the PacketWriter calls they make; each one sends exactly the
     * packet named in its body.
     */
    public void requestPosition() {
        ui.sendPickUp();
    }

    public void requestClassChoice() {
        ui.sendCancel();
    }

    public void requestFactionChoice() {
        ui.sendNoDrop();
    }

    public void requestRewardChoice() {
        ui.sendRun();
    }

    public boolean isOverObject() {
        return hud.isOverObject();
    }

    public void moveSpellDown() {
        // Reordering works on the spell list's current selection.
        game.getInventory().moveSelectedDown();
    }

    public void moveSpellUp() {
        game.getInventory().moveSelectedUp();
    }

    public void sendSupport() {
        // With support already on, /MISOPORTE is sent at once; otherwise the typed text is sent
        // after a /SOPORTE prefix.
        if (hud.isSupportOn()) {
            game.getActions().sendMessage("/MISOPORTE");
        } else {
            Dialogs.prompt("Enviar Soporte", "Escriba su mensaje a continuaci\u00f3n",
                    "Enviar", "", (String message) -> {
                        game.getActions().sendMessage("/SOPORTE " + message);
                    });
        }
    }

    public void castSpell() {
        game.getInventory().castSelected();
    }

    public void meditate() {
        ui.sendAbort();
    }

    public void sail() {
        game.getMenus().sail();
    }

    public DotGauge getAgilityBar() {
        return hud.getStaminaBar();
    }

    public Button getFactionButton() {
        return hud.getFactionButton();
    }

    public Button getClassButton() {
        return hud.getClassButton();
    }

    public ChatPane getConsole() {
        return game.getCache();
    }

    public DotGauge getEnergyBar() {
        return hud.getXpBar();
    }

    public Label getExpLabel() {
        return hud.getExpLabel();
    }

    public LabeledBar getExpBar() {
        return hud.getManaRegenBar();
    }

    public DotGauge getStrengthBar() {
        return hud.getHealthRegenBar();
    }
}
