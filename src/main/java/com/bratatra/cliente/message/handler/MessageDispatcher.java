/*
 * Turns plain-text server message IDs into client-side reactions: resetting the session, opening
 * vault or trade windows on the stage, switching to the game screen and toggling sailing. dispatch
 * is the only public entry point and calls one private handler per recognized ID. The GameSession
 * and FuriusGame instances are taken from ServiceLocator once, at construction, and every handler
 * shares them, so both must be registered before a dispatcher is built.
 */
package com.bratatra.cliente.message.handler;

import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.screens.navigation.ScreenNavigator;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.world.PlayerStats;
import com.bratatra.cliente.ui.hud.ItemInfoView;
import com.bratatra.cliente.hud.GameScreen;
import com.bratatra.cliente.ui.login.LoginScreen;
import com.bratatra.cliente.ui.vault.VaultController;
import com.bratatra.cliente.ui.scene.dialog.commerce.trade.TradeComponent;

import framework.core.inject.ServiceLocator;

public class MessageDispatcher {
    private final GameSession session;
    private final FuriusGame game;

    /**
     * Both services are looked up here only, so a dispatcher built before they are registered
     * keeps whatever ServiceLocator returned at that moment.
     */
    public MessageDispatcher(){
        this.session = ServiceLocator.get(GameSession.class);
        this.game = ServiceLocator.get(FuriusGame.class);
    }

    private void onSix(){


    }

    private void onSeven(){

    }

    private void onEight(){

    }

    private void onEcharOk(){
        // The reset flag is false only while the login screen is the shown screen, and true on any
        // other screen.
        session.reset(!(game.getShownScreen() instanceof LoginScreen));
    }

    private void onFinComOk(){
        // Ending commerce puts the player's stacks back to 0 and marks the item info view as not
        // equipped.
        session.getPlayer().setStacks(0);
        ServiceLocator.get(ItemInfoView.class).setEquipped(false);

    }

    private void onFinComUsuOk(){

    }

    private void onFinOk(){
        session.reset(!(game.getShownScreen() instanceof LoginScreen));
    }

    private void onFinSubOk(){

    }

    private void initBank() {
        // Stacks are set to 2 before the vault actor is added, so the player state is already
        // changed when the window appears on the stage.
        session.getPlayer().setStacks(2);
        VaultController banco = new VaultController();
        game.getStage().addActor(banco.getActor());
    }

    private void initCom() {
        // The trade window uses stacks value 1, which differs from the vault's 2.
        session.getPlayer().setStacks(1);
        TradeComponent comercio = new TradeComponent();
        game.getStage().addActor(comercio.getActor());
    }

    private void initComUsu(){

    }

    private void initShop(){

    }

    private void onLogged(){
        // A constructor reference is passed as well as the class, so the navigator is given a way
        // to build a new GameScreen.
        ServiceLocator.get(ScreenNavigator.class).setScreen(GameScreen.class, GameScreen::new);
    }

    private void onMt(){


    }

    private void onN1(){


    }

    /**
     * The sailing flag is toggled first, so the hotbar slot receives the new value, not the
     * old one.
     */
    private void onNavigate() {
        PlayerStats player = session.getPlayer();
        player.setSailing(!player.isSailing());
        session.getHotbar().getUnit(player.getCharIndex()).setSailing(player.isSailing());
    }

    private void onQtdl(){


    }

    private void onSfc(){

    }

    private void onSfh(){

    }

    private void onSfs(){

    }

    private void onUtc(){

    }

    private void onU1(){

    }

    private void onUr(){

    }

    private void onUtr(){


    }


    /**
     * Matching is exact and case-sensitive, and a null ID throws NullPointerException from the
     * String switch. For example, "NAVEG" returns true after toggling sailing, while "naveg"
     * returns false.
     */
    public boolean dispatch(String messageID) {
        switch (messageID) {
            case "LOGGED" : onLogged(); break;
            case "MT" : onMt(); break;
            case "UR" : onUr(); break;
            case "QTDL" : onQtdl(); break;
            case "NAVEG" :  onNavigate(); break;
            case "FINOK" : onFinOk(); break;
            case "ECHAROK" : onEcharOk(); break;
            case "FINCOMOK" : onFinComOk(); break;
            case "FINSUBOK" : onFinSubOk(); break;
            case "INITCOM"  : initCom();break;
            case "INITBANCO"  : initBank();break;
            case "INITTIENDA" : initShop(); break;
            case "INITCOMUSU" : initComUsu(); break;
            case "FINCOMUSUOK" : onFinComUsuOk();break;
            case "SFH" : onSfh();break;
            case "SFC" : onSfc();break;
            case "UTR" : onUtr();break;
            case "UTC" : onUtc(); break;
            case "SFS" : onSfs();break;
            case "N1" : onN1();break;
            case "6" : onSix();break;
            case "7" : onSeven();break;
            case "8" : onEight();break;
            case "U1" : onU1();break;
            // An unknown ID has no side effects, and the false result lets the caller try another
            // handler.
            default: return false;
        }
        return true;
    }

}
