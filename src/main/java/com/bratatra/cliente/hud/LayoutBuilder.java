/*
 * Builds the in-game HUD as the initializer of CharacterHud's lazy root. invoke makes a
 * fill-parent root table holding a container, and into that container a Group is added last that
 * carries the panels, buttons and windows at fixed or hud-computed positions. Most actors come
 * from the HUD's GameScreen, and the build stores several back on it (menuTable, attackButton,
 * grabButton, meditateButton, navigateButton, inventoryWindow, spellsWindow, messageField) so
 * screen code can show or read them later. Each button gets a small click listener that keeps this
 * builder and reaches the screen again through hud when clicked.
 */
package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.bratatra.cliente.ui.view.MovePad;
import com.bratatra.cliente.util.Point;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ktx.scene2d.KTableWidget;
import ktx.scene2d.KButton;
import ktx.scene2d.KWindow;
import ktx.scene2d.Scene2DSkin;

/**
 * Extending Kotlin's Lambda with arity 0 and implementing Function0 is what lets LazyKt.lazy take
 * this object as its initializer.
 */
final class LayoutBuilder extends Lambda<KTableWidget> implements Function0<KTableWidget> {

    LayoutBuilder(CharacterHud hud) {
        super(0);
        this.hud = hud;
    }

    /**
     * Returns the root; nothing is cached here, since the Lazy in CharacterHud keeps the result.
     */
    @Override
    public final KTableWidget invoke() {

        Skin skin = Scene2DSkin.INSTANCE.getDefaultSkin();
        KTableWidget root = new KTableWidget(skin);
        // Filling the parent and aligning left and bottom pins root's content to the lower-left of
        // whatever holds it.
        root.setFillParent(true);
        root.left();
        root.bottom();
        KTableWidget container = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
        // container is the only actor root holds; group becomes its last cell at the end of
        // invoke.
        root.storeActor(container);
        Group group = new Group();
        // The map actor is group's first child, and scene2d draws children in order, so everything
        // added below is drawn over the map.
        group.addActor(CharacterHud.getState(hud).getMapActor());

        // Character info panel
        KTableWidget infoTable = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
        // An actor stored in a table and then passed to Group.addActor leaves that table, because
        // a scene2d actor has one parent, so its place comes from its setPosition inside the
        // group.
        container.storeActor(infoTable);
        Group infoGroup = new Group();
        Image infoBackground = new Image(Scene2DSkin.INSTANCE.getDefaultSkin().getDrawable("character-info"));
        infoTable.storeActor(infoBackground);
        infoGroup.addActor(infoBackground);
        Actor strengthBar = CharacterHud.getState(hud).getStrengthBar();
        // The strength bar, level, map label, bars and needs use coordinates relative to
        // infoGroup, measured from the bottom-left of the background image.
        strengthBar.setPosition(16.0F, 6.0F);
        infoGroup.addActor(strengthBar);
        KTableWidget nameTable = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
        infoTable.storeActor(nameTable);
        // The level label's cell is at least 70 wide whatever its text, and the screen's press
        // listener covers the whole name table.
        nameTable.add(CharacterHud.getState(hud).getLevelLabel()).minWidth(70.0F);
        nameTable.setPosition(58.0F, 48.0F);
        nameTable.addListener(CharacterHud.getState(hud).createPressListener());
        infoGroup.addActor(nameTable);
        Actor mapLabel = CharacterHud.getState(hud).getMapLabel();
        mapLabel.setPosition(99.0F, 49.0F);
        infoGroup.addActor(mapLabel);
        Actor experienceBar = CharacterHud.getState(hud).getExpBar();
        experienceBar.setPosition(96.0F, 21.0F);
        infoGroup.addActor(experienceBar);
        KTableWidget barsTable = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
        infoTable.storeActor(barsTable);
        // Table.add with several actors puts them side by side in one row; pack sizes the table
        // before setPosition puts its lower-left corner at 100, 4.
        barsTable.add(CharacterHud.getState(hud).getHpBar(), CharacterHud.getState(hud).getManaBar());
        barsTable.pack();
        barsTable.setPosition(100.0F, 4.0F);
        infoGroup.addActor(barsTable);
        KTableWidget needsTable = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
        infoTable.storeActor(needsTable);
        // The three needs bars share one packed row whose corner is at x 270, further right than
        // the bars table at 100.
        needsTable.add(CharacterHud.getState(hud).getEnergyBar(), CharacterHud.getState(hud).getHungerBar(), CharacterHud.getState(hud).getThirstBar());
        needsTable.pack();
        needsTable.setPosition(270.0F, 4.0F);
        infoGroup.addActor(needsTable);
        infoTable.add(infoGroup);
        // Only the y comes from the hud here, its alignBottom with 95 and offset 0; the x stays 0.
        infoTable.setPosition(0.0F, CharacterHud.scaleYAt(hud, 95.0F, 0));
        group.addActor(infoTable);

        // Message panel, hidden until needed
        KTableWidget messagePanel = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
        container.storeActor(messagePanel);
        messagePanel.add(CharacterHud.getState(hud).getAgilityBar()).pad(10.0F);
        messagePanel.setBackground(messagePanel.getSkin().getDrawable("transparente5"));
        messagePanel.setVisible(false);
        // Stored on the screen as menuTable, which is how screen code can show this hidden panel
        // later.
        CharacterHud.getState(hud).menuTable = messagePanel;
        messagePanel.setPosition(425.0F, CharacterHud.scaleYAt(hud, 0.0F, 70));
        // align(10) is libGDX's Align.top (2) plus Align.left (8), for the content inside the
        // panel; pack then sizes it, keeping its corner at 425 and the y from alignBottom of 0
        // with offset 70.
        messagePanel.align(10);
        messagePanel.pack();
        group.addActor(messagePanel);

        // Gold
        KTableWidget goldTable = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
        container.storeActor(goldTable);
        // The table keeps the size packed below, before the gold is known; the coin's cell keeps
        // the coin's width, or a longer amount would squeeze the coin out.
        goldTable.storeActor(new Image(Scene2DSkin.INSTANCE.getDefaultSkin().getDrawable("oro"))).minWidth(Scene2DSkin.INSTANCE.getDefaultSkin().getDrawable("oro").getMinWidth());
        Table goldLabelTable = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
        goldTable.storeActor(goldLabelTable);
        goldLabelTable.add(CharacterHud.getState(hud).getGoldLabel());
        // The listener sits on the whole gold table, so a click on the coin or on the amount calls
        // dropGold.
        goldTable.addListener(new GoldClick(container, this));
        goldTable.pack();
        goldTable.setPosition(30.0F, CharacterHud.scaleYAt(hud, 0.0F, 190));
        // align(12) is Align.bottom (4) plus Align.left (8).
        goldTable.align(12);
        group.addActor(goldTable);

        // Action buttons; each one's last listener is replaced by the HUD's own
        KTableWidget firstActions = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
        container.storeActor(firstActions);
        Actor[] firstButtons = new Actor[2];
        Actor actionOne = CharacterHud.getState(hud).getClassButton();
        // removeIndex takes the most recently added listener off the screen's button; with no
        // listeners the index is -1 and the call throws, so each of these buttons must arrive with
        // one.
        actionOne.getListeners().removeIndex(actionOne.getListeners().size - 1);
        actionOne.addListener(new ActionOneClick(container, this));
        firstButtons[0] = actionOne;
        Actor actionTwo = CharacterHud.getState(hud).getSkillsButton();
        actionTwo.getListeners().removeIndex(actionTwo.getListeners().size - 1);
        actionTwo.addListener(new ActionTwoClick(container, this));
        firstButtons[1] = actionTwo;
        // Passing the array adds both buttons to one row, class then skills; pack comes first so
        // alignBottom gets the real height with offset 75.
        firstActions.add(firstButtons);
        firstActions.pack();
        firstActions.setPosition(157.0F, CharacterHud.scaleYAt(hud, firstActions.getHeight(), 75));
        group.addActor(firstActions);

        KTableWidget secondActions = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
        container.storeActor(secondActions);
        Actor[] secondButtons = new Actor[2];
        Actor actionThree = CharacterHud.getState(hud).getFactionButton();
        actionThree.getListeners().removeIndex(actionThree.getListeners().size - 1);
        actionThree.addListener(new ActionThreeClick(container, this));
        secondButtons[0] = actionThree;
        Actor actionFour = CharacterHud.getState(hud).getRewardButton();
        actionFour.getListeners().removeIndex(actionFour.getListeners().size - 1);
        actionFour.addListener(new ActionFourClick(container, this));
        secondButtons[1] = actionFour;
        secondActions.add(secondButtons);
        secondActions.pack();
        // Faction and reward share one row at x 30, with y from alignBottom of 0 and offset 260.
        secondActions.setPosition(30.0F, CharacterHud.scaleYAt(hud, 0.0F, 260));
        group.addActor(secondActions);

        // Players online
        KTableWidget onlineTable = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
        container.storeActor(onlineTable);
        onlineTable.storeActor(new Image(Scene2DSkin.INSTANCE.getDefaultSkin().getDrawable("onlines")));
        onlineTable.add(CharacterHud.getState(hud).getOnlineLabel());
        onlineTable.pack();
        // Width and height are read after pack, so alignRight and alignBottom get the table's real
        // size, with offsets 250 and 10.
        onlineTable.setPosition(CharacterHud.scaleXAt(hud, onlineTable.getWidth(), 250), CharacterHud.scaleYAt(hud, onlineTable.getHeight(), 10));
        group.addActor(onlineTable);

        KTableWidget toolsTable = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
        container.storeActor(toolsTable);
        Table buttonTable = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
        toolsTable.storeActor(buttonTable);
        Actor tableAction = CharacterHud.getState(hud).getSupportButton();
        // The same listener swap as the action buttons: the support button loses its last listener
        // and gets TableActionClick.
        tableAction.getListeners().removeIndex(tableAction.getListeners().size - 1);
        tableAction.addListener(new TableActionClick(container, this));
        buttonTable.add(tableAction);
        Actor configButton = new KButton(Scene2DSkin.INSTANCE.getDefaultSkin(), "config");
        // The config button is stored straight in toolsTable beside buttonTable, and stays there
        // because only toolsTable itself moves into group.
        toolsTable.storeActor(configButton);
        configButton.addListener(new ConfigClick(container, this));
        toolsTable.defaults().pad(5.0F);
        toolsTable.pack();
        // align(18) is Align.top (2) plus Align.right (16).
        toolsTable.setPosition(CharacterHud.scaleXAt(hud, toolsTable.getWidth(), 35), CharacterHud.scaleYAt(hud, toolsTable.getHeight(), 10));
        toolsTable.align(18);
        group.addActor(toolsTable);

        Actor console = CharacterHud.getState(hud).getConsole();
        // The console is half the screen width and 140 high, with x at the hud's centerX of that
        // width minus 50 and a fixed y of 50; on a 1280-wide screen the width is 640.
        console.setWidth(CharacterHud.getScreenWidth(hud) / 2.0F);
        console.setHeight(140.0F);
        console.setPosition(CharacterHud.scaleX(hud, console.getWidth()) - 50.0F, 50.0F);
        group.addActor(console);

        KTableWidget labelTable = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
        container.storeActor(labelTable);
        labelTable.add(CharacterHud.getState(hud).getExpLabel());
        // The experience label sits at a fixed 90, 15, and a click on it calls toggleMapInfo
        // through LabelClick.
        labelTable.setPosition(90.0F, 15.0F);
        labelTable.addListener(new LabelClick(container, this));
        labelTable.align(12);
        group.addActor(labelTable);

        Actor movePad = new MovePad();
        movePad.setPosition(60.0F, 60.0F);
        group.addActor(movePad);

        // Attack button; the other action buttons are placed around it
        Point attackCenter = new Point();
        KButton attackButton = new KButton(Scene2DSkin.INSTANCE.getDefaultSkin(), "atacar");
        container.storeActor(attackButton);
        CharacterHud.getState(hud).attackButton = attackButton;
        // attackCenter is the hub: x from alignRight of the button width with offset 133, y fixed
        // at 120. The button's corner sits 15 left of and below it, so a hub at (1000, 120) puts
        // the corner at (985, 105).
        attackCenter.set(CharacterHud.scaleXAt(hud, attackButton.getWidth(), 133), 120.0F);
        float buttonOffset = 15;
        attackButton.setPosition(attackCenter.getX() - buttonOffset, attackCenter.getY() - buttonOffset);
        attackButton.addListener(new AttackClick(attackCenter, container, this));
        group.addActor(attackButton);

        Actor throwButton = new KButton(Scene2DSkin.INSTANCE.getDefaultSkin(), "lanzar");
        container.storeActor(throwButton);
        // Each button around the hub calls anchorAt with distance 110 and an angle that steps by
        // 60: throw 0, lag 60, use 120, meditate 180, grab 240, navigate 300.
        Point throwPosition = CharacterHud.anchorAt(hud, attackCenter, 110, 0.0F);
        // Throw, like attack, is shifted by buttonOffset; the other hub buttons use anchorAt's
        // point as their corner unchanged.
        throwButton.setPosition(throwPosition.getX() - buttonOffset, throwPosition.getY() - buttonOffset);
        throwButton.addListener(new ThrowClick(attackCenter, 110, container, this));
        group.addActor(throwButton);

        KButton grabButton = new KButton(Scene2DSkin.INSTANCE.getDefaultSkin(), "agarrar");
        container.storeActor(grabButton);
        // Grab, meditate and navigate are kept on the screen and start hidden so screen code can
        // turn them on; throw, use and lag are neither kept nor hidden.
        CharacterHud.getState(hud).grabButton = grabButton;
        Point grabPosition = CharacterHud.anchorAt(hud, attackCenter, 110, 240.0F);
        grabButton.setPosition(grabPosition.getX(), grabPosition.getY());
        grabButton.addListener(new GrabClick(attackCenter, 110, container, this));
        grabButton.setVisible(false);
        group.addActor(grabButton);

        KButton meditateButton = new KButton(Scene2DSkin.INSTANCE.getDefaultSkin(), "meditar");
        container.storeActor(meditateButton);
        CharacterHud.getState(hud).meditateButton = meditateButton;
        Point meditatePosition = CharacterHud.anchorAt(hud, attackCenter, 110, 180.0F);
        meditateButton.setPosition(meditatePosition.getX(), meditatePosition.getY());
        meditateButton.addListener(new MeditateClick(attackCenter, 110, container, this));
        meditateButton.setVisible(false);
        group.addActor(meditateButton);

        KButton navigateButton = new KButton(Scene2DSkin.INSTANCE.getDefaultSkin(), "navegar");
        container.storeActor(navigateButton);
        CharacterHud.getState(hud).navigateButton = navigateButton;
        Point navigatePosition = CharacterHud.anchorAt(hud, attackCenter, 110, 300.0F);
        navigateButton.setPosition(navigatePosition.getX(), navigatePosition.getY());
        navigateButton.addListener(new NavigateClick(attackCenter, 110, container, this));
        navigateButton.setVisible(false);
        group.addActor(navigateButton);

        Actor useButton = new KButton(Scene2DSkin.INSTANCE.getDefaultSkin(), "usar");
        container.storeActor(useButton);
        Point usePosition = CharacterHud.anchorAt(hud, attackCenter, 110, 120.0F);
        useButton.setPosition(usePosition.getX(), usePosition.getY());
        useButton.addListener(new UseClick(attackCenter, 110, container, this));
        group.addActor(useButton);

        Actor lagButton = new KButton(Scene2DSkin.INSTANCE.getDefaultSkin(), "lag");
        container.storeActor(lagButton);
        Point lagPosition = CharacterHud.anchorAt(hud, attackCenter, 110, 60.0F);
        lagButton.setPosition(lagPosition.getX(), lagPosition.getY());
        lagButton.addListener(new LagClick(attackCenter, 110, container, this));
        group.addActor(lagButton);

        Actor chatButton = new KButton(Scene2DSkin.INSTANCE.getDefaultSkin(), "chat");
        container.storeActor(chatButton);
        // Chat, inventory and spells all take alignRight with offset 35, so they line up in x;
        // chat's y is a fixed 570.
        chatButton.setPosition(CharacterHud.scaleXAt(hud, chatButton.getWidth(), 35), 570.0F);
        chatButton.addListener(new ChatClick(container, this));
        group.addActor(chatButton);

        Actor inventoryButton = new KButton(Scene2DSkin.INSTANCE.getDefaultSkin(), "inventario");
        container.storeActor(inventoryButton);
        // Both inventory and spells take centerY of their own height, and inventory adds 90, so it
        // sits 90 above spells.
        inventoryButton.setPosition(CharacterHud.scaleXAt(hud, inventoryButton.getWidth(), 35), CharacterHud.scaleY(hud, inventoryButton.getHeight()) + 90);
        inventoryButton.addListener(new InventoryClick(container, this));
        group.addActor(inventoryButton);

        Actor spellsButton = new KButton(Scene2DSkin.INSTANCE.getDefaultSkin(), "hechizos");
        container.storeActor(spellsButton);
        spellsButton.setPosition(CharacterHud.scaleXAt(hud, spellsButton.getWidth(), 35), CharacterHud.scaleY(hud, spellsButton.getHeight()));
        spellsButton.addListener(new SpellsClick(container, this));
        group.addActor(spellsButton);

        // Inventory window
        KWindow inventoryWindow = new KWindow("Inventario", Scene2DSkin.INSTANCE.getDefaultSkin(), "transparente");
        inventoryWindow.add(CharacterHud.getState(hud).getInventory());
        CharacterHud.getState(hud).inventoryWindow = inventoryWindow;
        inventoryWindow.setVisible(false);
        // Both 1 values are Align.center, centring the title text and the title table.
        inventoryWindow.getTitleLabel().setAlignment(1);
        inventoryWindow.getTitleTable().align(1);
        // pack comes before setPosition so the placement uses the window's size; both windows use
        // the same offsets, 200 and 5.
        inventoryWindow.pack();
        inventoryWindow.setPosition(CharacterHud.scaleXAt(hud, inventoryWindow.getWidth(), 200), CharacterHud.scaleYAt(hud, inventoryWindow.getHeight(), 5));
        group.addActor(inventoryWindow);

        // Spells window with scroll arrows
        KWindow spellsWindow = new KWindow("Hechizos", Scene2DSkin.INSTANCE.getDefaultSkin(), "transparente");
        spellsWindow.add(CharacterHud.getState(hud).getSpellList());
        KTableWidget arrowTable = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
        // The arrow table is a second cell beside the spell list. Its defaults are set before the
        // arrows go in, so each arrow gets 15 padding above and below, and row() puts the down
        // arrow under the up arrow.
        spellsWindow.storeActor(arrowTable);
        arrowTable.defaults().padTop(15.0F);
        arrowTable.defaults().padBottom(15.0F);
        Actor arrowUp = new KButton(Scene2DSkin.INSTANCE.getDefaultSkin(), "flecha-up");
        arrowTable.storeActor(arrowUp);
        arrowUp.addListener(new ArrowUpClick(container, this));
        arrowTable.row();
        Actor arrowDown = new KButton(Scene2DSkin.INSTANCE.getDefaultSkin(), "flecha-down");
        arrowTable.storeActor(arrowDown);
        arrowDown.addListener(new ArrowDownClick(container, this));
        CharacterHud.getState(hud).spellsWindow = spellsWindow;
        spellsWindow.setVisible(false);
        spellsWindow.getTitleLabel().setAlignment(1);
        spellsWindow.getTitleTable().align(1);
        spellsWindow.pack();
        spellsWindow.setPosition(CharacterHud.scaleXAt(hud, spellsWindow.getWidth(), 200), CharacterHud.scaleYAt(hud, spellsWindow.getHeight(), 5));
        group.addActor(spellsWindow);

        // Chat input, hidden until opened
        TextField chatField = new TextField("", Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
        container.storeActor(chatField);
        // The 650 by 90 size is set first, because alignRight and alignBottom, both with offset 0,
        // read it.
        chatField.setSize(650.0F, 90.0F);
        chatField.setPosition(CharacterHud.scaleXAt(hud, chatField.getWidth(), 0), CharacterHud.scaleYAt(hud, chatField.getHeight(), 0));
        chatField.setVisible(false);
        CharacterHud.getState(hud).messageField = chatField;
        group.addActor(chatField);
        // group joins container only after all its children are placed; returning root hands the
        // whole tree to the Lazy.
        container.add(group);
        return root;
    }

    /**
     * Every click listener reads this through builder.hud at click time and reaches the screen
     * with CharacterHud.getState.
     */
    final CharacterHud hud;
}
