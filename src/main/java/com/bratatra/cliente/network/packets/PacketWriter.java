/*
 * Builds the client's outgoing packets. Each send method writes a command and its arguments into
 * one shared PacketBuffer, then calls flushQueue, which turns the buffer into a packet string and
 * appends it to a queue. SocketConnection.flushOutgoing drains that queue on its reader thread.
 * Only the queue append is locked; the buffer itself is used without a lock. Several send methods
 * have empty bodies and queue nothing.
 */
package com.bratatra.cliente.network.packets;

import com.badlogic.gdx.utils.Queue;
import com.badlogic.gdx.utils.TimeUtils;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.game.system.device.DeviceInfo;
import com.bratatra.cliente.world.ActionData;
import com.bratatra.cliente.screens.createcharacter.CharacterCreationScreen;
import com.bratatra.cliente.ui.hud.CharacterStats;
import com.bratatra.cliente.ui.hud.TextPair;
import com.bratatra.cliente.util.Hashing;
import com.bratatra.cliente.util.PacketBuffer;
import com.bratatra.cliente.util.Point;
import com.bratatra.cliente.util.TextEncoder;
import framework.core.inject.ServiceLocator;

public class PacketWriter {
    /**
     * Reused by every send method, so each one must end with flushQueue or its content merges into
     * the next packet.
     */
    private PacketBuffer buffer = new PacketBuffer();
    /**
     * Shared with the socket reader thread, and both sides lock on this queue object around each
     * access.
     */
    private Queue<String> queue = new Queue<>();
    /**
     * Millisecond time of the last "%1" sync; 0 means sendTimeSync may send again.
     */
    private long timestamp;

    public PacketWriter() {
    }

    /**
     * This method and the other empty send methods write nothing, so flushQueue is never reached
     * and no packet is queued.
     */
    public void sendStart() {
    }

    public void sendSync() {
    }

    public void sendAck() {
    }

    public void sendHold() {
    }

    public void sendPong() {
    }

    public void sendWait() {
    }

    public void sendAbort() {
        buffer.writeCommand("#A");
        this.flushQueue();
    }

    public void sendLeaveMap() {
        buffer.writeCommand("/MISOPORTE");
        this.flushQueue();
    }

    public void sendReset() {
    }

    public void sendIdle() {
    }

    public void sendReady() {
    }

    public void sendFlush() {
    }

    public void sendReserveSlot() {
    }

    public void sendSkip() {
    }

    public void sendCancel() {
        buffer.writeCommand("#!");
        this.flushQueue();
    }

    public void sendLeftClick(Point mousePosition) {
        buffer.writeCommand("LC");
        // The coordinates are cast to int, so 12.7 goes out as 12.
        buffer.writeArgument((int) mousePosition.getX());
        buffer.writeArgument((int) mousePosition.getY());
        this.flushQueue();
    }

    public void sendRightClick(Point mousePosition) {
        buffer.writeCommand("RC");
        buffer.writeArgument((int) mousePosition.getX());
        buffer.writeArgument((int) mousePosition.getY());
        this.flushQueue();
    }

    public void sendTargetClick(int clickAction, Point mousePosition) {
        buffer.writeCommand("WLC");
        buffer.writeArgument((int) mousePosition.getX());
        buffer.writeArgument((int) mousePosition.getY());
        buffer.writeArgument(clickAction);
        this.flushQueue();
    }

    public void sendSelectSlot(int slot) {
        buffer.writeCommand("SF");
        buffer.writeArgument(slot);
        this.flushQueue();
    }

    /**
     * Queues two separate packets in order: UK with 1, then LH with a 1-based slot, so slot 0 goes
     * out as 1.
     */
    public void sendUseKeyHash(int slot) {
        buffer.writeCommand("UK");
        buffer.writeArgument(1);
        this.flushQueue();

        buffer.writeCommand("LH");
        buffer.writeArgument(slot + 1);
        this.flushQueue();
    }

    public void sendMove(Constants.Direction dir) {
        buffer.writeCommand("M");
        // Directions are sent 1-based: the first Direction constant goes out as 1.
        buffer.writeArgument((dir.ordinal() + 1));
        this.flushQueue();
    }

    public void sendShort(short data) {
    }

    public void sendText(String text) {
    }

    public void sendShortPair(short data1, short data2) {
    }

    public void sendBuy(int slot, int amount) {
        buffer.writeCommand("COMP");
        buffer.writeArgument(slot);
        buffer.writeArgument(amount);
        this.flushQueue();
    }

    public void sendTradeRequest(String action, ActionData.ActionType actionType, String itemName, String quantity) {
    }

    public void sendRemoveSlotBuffer(int slot) {
        buffer.writeCommand("RSB");
        buffer.writeArgument(slot);
        this.flushQueue();
    }

    public void sendTextMessage(String text) {
    }

    public void sendWhisper(String text) {
    }

    public void sendChangeHeading(Constants.Direction direction) {
        buffer.writeCommand("CHEA");
        buffer.writeArgument(direction.ordinal() + 1);
        this.flushQueue();
    }

    public void sendShortBytes(short word, byte b1, byte b2, byte b3) {
    }

    public void sendRun() {
        buffer.writeCommand("#O");
        this.flushQueue();
    }

    public void sendFinishCommand() {
        buffer.writeCommand("FINCOM");
        this.flushQueue();
    }

    public void sendByte(byte data) {
    }

    public void sendNoDrop() {
        buffer.writeCommand("#N");
        this.flushQueue();
    }

    public void sendDespawnHelper(boolean despawn, int slot) {
        buffer.writeCommand("DESPHE");
        // A despawn of true is sent as 2 and false as 1, and the slot is sent 1-based.
        buffer.writeArgument(despawn ? 2 : 1);
        buffer.writeArgument(slot + 1);
        this.flushQueue();
    }

    /**
     * A slash command goes out whole as the command, like "/MISOPORTE" above; any other line is
     * the argument of CHAT.
     */
    public void sendChat(String text) {
        // An empty line has no leading slash, so it goes out as CHAT with an empty argument.
        if (text.startsWith("/")) {
            buffer.writeCommand(text);
        } else {
            buffer.writeCommand("CHAT");
            buffer.writeArgument(text);
        }
        this.flushQueue();
    }

    public void sendSkillSet(int[] stats) {
        buffer.writeCommand("SKSE");
        // Writes one argument per stat in array order; an empty array sends SKSE alone.
        for (int stat : stats) {
            buffer.writeArgument(stat);
        }
        this.flushQueue();
    }

    public void sendWithdraw(int index, int quantity) {
        buffer.writeCommand("RETI");
        buffer.writeArgument(index);
        buffer.writeArgument(quantity);
        this.flushQueue();
    }

    public void sendEscape() {
        buffer.writeCommand("ESKI");
        this.flushQueue();
    }

    public void sendEquip(int index) {
        buffer.writeCommand("EQUI");
        buffer.writeArgument(index);
        this.flushQueue();
    }

    /**
     * Swaps two inventory slots, both 1-based, as "MOVI from to".
     */
    public void sendSwapSlots(int from, int to) {
        buffer.writeCommand("MOVI");
        buffer.writeArgument(from);
        buffer.writeArgument(to);
        this.flushQueue();
    }

    public void sendTimeSync() {
        // While a sync is outstanding, the call returns without sending; the timestamp must be set
        // back to 0 for another sync to go out.
        if (this.getTimestamp() != 0) {
            return;
        }

        // The send time is stored before the packet is queued.
        this.setTimestamp(TimeUtils.millis());
        buffer.writeCommand("%1");
        this.flushQueue();
    }

    public void sendBlock() {
        buffer.writeCommand("#B");
        this.flushQueue();
    }

    public void sendRelease(int level) {
        buffer.writeCommand("REL");
        buffer.writeArgument(level);
        this.flushQueue();
    }

    public void sendDeposit(int bankSlot, int quantity) {
        buffer.writeCommand("DEPO");
        buffer.writeArgument(bankSlot);
        buffer.writeArgument(quantity);
        this.flushQueue();
    }

    public void sendDrop(int slot, int amount) {
        buffer.writeCommand("TI");
        buffer.writeArgument(slot);
        buffer.writeArgument(amount);
        this.flushQueue();
    }

    public void sendTeleport(String target, int mapId, Point mousePosition) {
        // target is not sent; mapId and the mouse position are joined with spaces into the command
        // text.
        buffer.writeCommand("/TELEP YO " + mapId + " " + (int) mousePosition.getX() + " " + (int) mousePosition.getY());
        this.flushQueue();
    }

    public void sendAttackGo() {
        buffer.writeCommand("AG");
        this.flushQueue();
    }

    public void sendUse(int slot) {
        buffer.writeCommand("USE");
        // The slot is turned into decimal text before hashing, so slot 3 sends the hash of "3".
        buffer.writeArgument(Hashing.hash("" + slot));
        this.flushQueue();
    }

    public void sendAttack() {
        buffer.writeCommand("AT");
        this.flushQueue();
    }

    public void sendPickUp() {
        buffer.writeCommand("RPU");
        this.flushQueue();
    }

    public void sendServerCommand(String command) {
        buffer.writeCommand("/ZOPORTE " + command);
        this.flushQueue();
    }

    public void sendCancelAction() {
        buffer.writeCommand("#;");
        this.flushQueue();
    }


    public void sendLogin(int iconId, int keyIndex) {
        // getFirst is sent as plain text and getSecond passes through TextEncoder first.
        TextPair loginForm = ServiceLocator.get(TextPair.class);

        buffer.writeCommand("JLOGIO");
        String encodedKey = TextEncoder.encode("MAX4XPB" + keyIndex);
        String encodedPassword = TextEncoder.encode(loginForm.getSecond());
        // Seven comma-separated fields, the last one empty, so the string ends with a comma; the
        // whole string is hashed into a single argument.
        String loginData = loginForm.getFirst() + "," + encodedPassword + "," + ServiceLocator.get(DeviceInfo.class).getId() + "," + iconId + "," + "asd" + "," + encodedKey + "," + "";
        buffer.writeArgument(Hashing.hash(loginData));
        // The form is cleared after the argument is written and before the packet is queued.
        loginForm.reset();
        this.flushQueue();
    }

    public void sendNewLogin(int iconId, int keyIndex) {
        CharacterStats data = ServiceLocator.get(CharacterStats.class);
        CharacterCreationScreen screen = null;
        DeviceInfo device = ServiceLocator.get(DeviceInfo.class);
        String encodedKey = TextEncoder.encode("MAX4XPB" + keyIndex);
        // getGuild and getMotto are encoded and sent in the places named password and pin, as the
        // variable names show.
        String encodedPassword = TextEncoder.encode(data.getGuild());
        String encodedPin = TextEncoder.encode(data.getMotto());

        buffer.writeCommand("NLOGIO");
        buffer.writeArgument(data.getName());
        buffer.writeArgument(encodedPassword);
        // Two fixed zeros come before the device id.
        buffer.writeArgument(0);
        buffer.writeArgument(0);
        buffer.writeArgument(device.getId());
        buffer.writeArgument(data.getLevel());
        buffer.writeArgument(data.getGold());

        // Five fixed values of 18 come before the 22 skill values.
        for (int i = 0; i < 5; i++) {
            buffer.writeArgument(18);
        }

        // Exactly 22 skill values are written; getInventory() with fewer entries throws here,
        // before anything is queued.
        for (int p = 0; p < 22; p++) {
            buffer.writeArgument(data.getInventory()[p]);
        }

        buffer.writeArgument(data.getClazz());
        buffer.writeArgument(data.getHealth());
        buffer.writeArgument(iconId);
        buffer.writeArgument("asd");
        buffer.writeArgument(encodedKey);
        buffer.writeArgument(encodedPin);
        // The packet ends with fixed values 0 and 1.
        buffer.writeArgument(0);
        buffer.writeArgument(1);
        // The character data is reset and the skills flag is cleared before the packet is queued,
        // so a later send starts from a blank form.
        data.reset();
        screen = ServiceLocator.get(CharacterCreationScreen.class);
        screen.setSkillsAssigned(false);
        this.flushQueue();
    }


    public void sendWaitFlag() {
        buffer.writeCommand("#W");
        this.flushQueue();
    }

    public void sendRaw(String rawPacket) {
        // The raw text is written as an argument with no command before it.
        buffer.writeArgument(rawPacket);
        this.flushQueue();
    }

    public void sendPair(int first, int second) {
    }

    public void sendValidationCodeRequest() {
        // The literal string goes out as the command, with no arguments.
        buffer.writeCommand("gIvEmEvAlcOde");
        this.flushQueue();
    }

    public void sendAttackSpell() {
    }

    public void sendHealAll() {
    }

    public void sendRestore() {
    }

    public void sendGotoInn() {
    }

    public void flushQueue() {
        // An empty buffer queues nothing, so a send method that wrote nothing leaves the queue
        // unchanged.
        if (buffer.length() > 0) {
            synchronized (queue) {
                this.queue.addLast(buffer.toPacket());
            }
            // Cleared outside the lock, because only the queue is shared with the reader thread.
            buffer.clear();
        }
    }

    /**
     * Read by sendTimeSync to decide whether a sync is still outstanding.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Setting 0 lets sendTimeSync send again.
     */
    public void setTimestamp(long value) {
        this.timestamp = value;
    }

    /**
     * Drained by SocketConnection.flushOutgoing, which locks on this same object.
     */
    public Queue<String> getQueue() {
        return queue;
    }
}
