/*
 * Holds the client state of one play session and hands it out to the rest of the client; GameMap,
 * for one, looks it up through ServiceLocator. Hotbar, inventory, menus and overlay are built
 * lazily on first request, so resetState only has to set them to null for the next getter call to
 * build fresh ones. reset tears the session down by disposing the connection, optionally switching
 * to the login screen, clearing state and resetting the HUD, skills and music.
 */
package com.bratatra.cliente.world;

import com.bratatra.cliente.assets.cache.ColorPalette;
import com.bratatra.cliente.assets.cache.MessageTypes;
import com.bratatra.cliente.game.assets.audio.SoundManager;
import com.bratatra.cliente.network.Connection;
import com.bratatra.cliente.screens.navigation.ScreenNavigator;
import com.bratatra.cliente.ui.hud.PlayerHudView;
import com.bratatra.cliente.ui.hud.SkillSet;
import com.bratatra.cliente.ui.login.LoginScreen;
import com.bratatra.cliente.ui.view.ChatPane;
import com.bratatra.cliente.ui.view.ItemActions;
import com.bratatra.cliente.ui.view.MapActor;
import com.bratatra.cliente.ui.widgets.list.ItemListPanel;

import framework.core.inject.ServiceLocator;

public class GameSession {

    public enum GameMode {
        Normal, CrearNuevoPj, Dados;
    }

    /**
     * The NullN constants keep their place in the sequence; inserting, removing or reordering any
     * constant shifts the ordinal of every constant after it.
     */
    public enum ItemType {
        UseOnce, Weapon, Armadura, Arboles, Guita, Puertas, Contenedores, Carteles, Llaves, Foros,
        Pociones, Null1, Bebidas, Leña, Fogata, Escudo, Casco, Anillo, Teleport, Null2, Null3, Yacimiento,
        Minerales, Pergaminos, Null4, Instrumentos, Yunque, Fragua, Null5, Null6, Barcos, Flechas, BotellaVacia,
        BotellaLlena, Manchas, ArbolElfico, Mochilas, Cualquiera;
    }

    private boolean paused;
    private GameMode mode;

    private PlayerStats player;

    private UnitGrid hotbar;
    private ItemListPanel inventory;
    private ViewLimits stats;

    private ChatPane cache;
    private GameMap currentMap;

    private ItemActions menus;

    private MapActor overlay;

    /**
     * These services are resolved when the field initializers run, which is before the constructor
     * body, so each is looked up once per session object rather than on every use.
     */
    private SoundManager sounds = ServiceLocator.get(SoundManager.class);

    private Connection connection = ServiceLocator.get(Connection.class);
    private ScreenNavigator navigator = ServiceLocator.get(ScreenNavigator.class);
    private PlayerHudView hud = ServiceLocator.get(PlayerHudView.class);
    private SkillSet skills = ServiceLocator.get(SkillSet.class);
    private MessageTypes messageTypes = new MessageTypes();
    private ActionData actions = new ActionData();

    public GameSession()
    {
        ServiceLocator.get(ColorPalette.class);
        cache = new ChatPane();
        stats = new ViewLimits();
        // Left null so getHotbar builds the grid on first use, the same pattern resetState relies
        // on.
        hotbar = null;
        player = new PlayerStats();
        cache.clear();
    }

    public UnitGrid getHotbar()
    {
        if (hotbar == null)
        {
            hotbar = new UnitGrid();
        }
        return hotbar;
    }

    /**
     * GameMap's constructor reports a missing or damaged file itself by calling reset(true) on
     * this session; the new object is assigned to currentMap either way.
     */
    public void loadMap(int pMapId)
    {
        currentMap = new GameMap(pMapId);
    }

    public void setMode(GameMode pMode)
    {
        mode = pMode;
    }

    public void reset(boolean pReturnToLogin)
    {
        connection.dispose();
        if (pReturnToLogin)
        {
            // LoginScreen::new is passed as the factory for the target screen; with false the
            // current screen is kept.
            navigator.setScreen(LoginScreen.class, LoginScreen::new);
        }
        resetState();
        hud.resetHud();
        skills.resetSkills();
        // Music track 6 starts on every reset, whether or not the login screen is shown.
        sounds.playMusic(6);
    }

    public ActionData getActions() { return actions; }

    /**
     * Only forwards the count to the HUD's online label; nothing is stored here.
     */
    public void setOnlineCount(int count)
    {
        hud.setOnlineCount(count);
    }

    public void setPaused(boolean pPaused)
    {
        paused = pPaused;
    }

    public ChatPane getCache() { return cache; }

    public PlayerStats getPlayer() { return player; }

    public GameMode getMode() { return mode; }

    public MessageTypes getMessageTypes() { return messageTypes; }

    public ItemListPanel getInventory()
    {
        if (inventory == null)
        {
            inventory = new ItemListPanel();
        }
        return inventory;
    }

    public ViewLimits getStats() { return stats; }

    public ItemActions getMenus()
    {
        if (menus == null)
        {
            menus = new ItemActions();
        }
        return menus;
    }

    public GameMap getCurrentMap() { return currentMap; }

    public MapActor getOverlay()
    {
        if (overlay == null)
        {
            overlay = new MapActor();
        }
        return overlay;
    }

    public boolean isPaused() { return paused; }

    /**
     * Stats, overlay, message types, actions, mode and the current map survive this call. The chat
     * cache is cleared in place, so references from getCache stay the same object.
     */
    public void resetState()
    {
        // Setting these to null makes getHotbar, getMenus and getInventory build new instances on
        // their next call; a reference taken earlier keeps pointing at the old object.
        hotbar = null;
        player = new PlayerStats();
        cache.clear();
        menus = null;
        inventory = null;
        setPaused(false);
    }
}
