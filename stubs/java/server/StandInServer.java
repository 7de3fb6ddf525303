// Stand-in for the game's server, which is not part of this project: a plain TCP server on
// 127.0.0.1 that speaks the client's framing (the project's own PacketReader and PacketBuffer)
// and answers the messages of the client's jobs from what the client sent. One client at a time;
// one map (maps/Mapa1.mcl), a few other characters, and the player's character, items, spells,
// skills and stats. The wire transforms are the project's identity forms, so payloads go out
// plain. Start: java -cp target/classes server.StandInServer [port] (default 11223).
package server;

import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.util.BitReader;
import com.bratatra.cliente.util.DataLoadException;
import com.bratatra.cliente.util.Hashing;
import com.bratatra.cliente.util.PacketBuffer;
import com.bratatra.cliente.util.PacketReader;
import com.bratatra.cliente.util.Point;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class StandInServer {
    public static final int DEFAULT_PORT = 11223;
    private static final int MAP = 1;
    private static final int WHITE = 0xFFFFFF;
    /** What the trader sells (count 0: no limit, shown without a count). */
    private static final Item[] SHOP = {
            new Item("Daga", 0, false, 402, 2, 30, 1, 3),
            new Item("Poci\u00f3n Roja", 0, false, 400, 11, 10, 1, 30, 0)};

    /**
     * The classes that a choice made at each class leads to, option 1 first (ClassChoiceComponent's
     * four ways at 36, ClassCatalog's pairs after them). A new character starts at 36; a class with
     * no choice left is final, and RewardSelector holds its rewards.
     */
    private static final Map<Integer, int[]> CLASS_CHOICES = Map.of(36, new int[]{37, 40, 43, 46},
            37, new int[]{38, 39}, 40, new int[]{41, 42}, 43, new int[]{44, 45}, 46, new int[]{47, 48});

    private final int requestedPort;
    private final BlockingQueue<List<String>> received = new LinkedBlockingQueue<>();
    /** Characters made with NLOGIO, by name; they can log in again with JLOGIO. */
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Object writeLock = new Object();
    private ServerSocket server;
    private Thread thread;
    private volatile Socket client;
    private volatile boolean closed;

    // The map: name, and its blocked cells and water.
    private String mapName;
    private boolean[][] walls;
    private boolean[][] water;
    // Per connection: the character played, its items and stats.
    private Account account;
    private Unit me;
    private Unit[] others;
    private Item[] items;
    private String[] spells;
    private int gold;
    // The player's health and mana, whether meditating or sailing, the spell chosen for the next
    // target (0: none), and the things lying on the map by "x,y".
    private int hp;
    private int mana;
    private int stamina;
    private boolean meditating;
    private boolean sailing;
    private int spell;
    private final Map<String, Item> ground = new ConcurrentHashMap<>();

    static class Account {
        String name;
        String password;
        int race = 1;
        int gender;
        int city = 1;
        int[] skills = new int[22];
        int freePoints = 10;
        int clase = 36;
        // The bank's 30 slots (null or a count of 0 is an empty slot) and the last support message.
        Item[] bank = Arrays.copyOf(new Item[]{
                new Item("Espada Corta", 1, false, 402, 2, 60, 1, 4),
                new Item("Poci\u00f3n Azul", 10, false, 401, 11, 12, 2, 20, 0)}, 30);
        String support;
    }

    static class Unit {
        int ci, body, head, heading = 3, x, y, weapon, shield, helmet, type;
        String name;

        Unit(int ci, int body, int head, int x, int y, String name, int type) {
            this.ci = ci;
            this.body = body;
            this.head = head;
            this.x = x;
            this.y = y;
            this.name = name;
            this.type = type;
        }

        /** CC body,head,heading,ci,x,y,weapon,shield,fx,fxLoops,helmet,name,type,hidden. */
        String cc() {
            return packet("CC", body, head, heading, ci, x, y, weapon, shield, 0, 0, helmet, name, type, 0);
        }

        /** CP ci,body,head,heading,weapon,shield,fx,fxLoops,helmet. */
        String cp() {
            return packet("CP", ci, body, head, heading, weapon, shield, 0, 0, helmet);
        }
    }

    static class Item {
        String name;
        int count, grh, type, price;
        boolean equipped;
        int[] extra;

        Item(String name, int count, boolean equipped, int grh, int type, int price, int... extra) {
            this.name = name;
            this.count = count;
            this.equipped = equipped;
            this.grh = grh;
            this.type = type;
            this.price = price;
            this.extra = extra;
        }

        /** CSI slot,name,count,equipped,grh,type,price[,type-dependent values]. */
        String csi(int slot) {
            Object[] args = {slot, name, count, equipped ? 1 : 0, grh, type, price, 0, 0, 0};
            for (int i = 0; i < extra.length; i++) {
                args[7 + i] = extra[i];
            }
            return packet("CSI", Arrays.copyOf(args, 7 + extra.length));
        }

        /** OTII slot,name,count,price,grh,slot,type and f8-f15, an item of the bank or the trader. */
        String otii(int slot) {
            return packet("OTII", slot, name, count, price, grh, slot, type, 0, 0, 0, 0, 0, 0, 0, 0);
        }
    }

    /**
     * @param port the port to listen on; 0 takes any free port.
     */
    public StandInServer(int port) {
        this.requestedPort = port;
    }

    public static void main(String[] args) throws Exception {
        StandInServer stand = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        stand.start();
        System.out.println("Stand-in server on 127.0.0.1:" + stand.getPort());
        stand.thread.join();
    }

    public void start() throws IOException {
        loadMap();
        server = new ServerSocket(requestedPort, 1, InetAddress.getLoopbackAddress());
        thread = new Thread(this::serve, "stand-in-server");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /**
     * Each packet that reached the server, in order: the command, then its fields.
     */
    public BlockingQueue<List<String>> getReceived() {
        return received;
    }

    /**
     * Takes packets off {@link #getReceived()} until one has this command, and returns it (command
     * and fields); null when none comes within the time.
     */
    public List<String> await(String command, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        for (long left = millis; left > 0; left = end - System.currentTimeMillis()) {
            List<String> next = received.poll(left, TimeUnit.MILLISECONDS);
            if (next != null && next.get(0).equals(command)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Sends one packet to the connected client (nothing when none is connected).
     */
    public void send(String command, Object... args) {
        write(packet(command, args));
    }

    /**
     * Closes the client's connection, as a lost connection; the server waits for the next client.
     */
    public void dropClient() {
        closeQuietly(client);
    }

    public void close() {
        closed = true;
        closeQuietly(client);
        try {
            server.close();
            thread.join(2000);
        } catch (IOException | InterruptedException e) {
            // closing anyway
        }
    }

    private void serve() {
        while (!closed) {
            try (Socket socket = server.accept()) {
                client = socket;
                PacketReader reader = new PacketReader();
                InputStream in = socket.getInputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    reader.append(new String(chunk, 0, n, StandardCharsets.ISO_8859_1));
                    while (reader.hasData()) {
                        reader.setHeaderLength(0);
                        List<String> fields = Arrays.asList(reader.getRaw().split(String.valueOf(PacketReader.FIELD_SEPARATOR), -1));
                        System.out.println("<< " + String.join(" | ", fields));
                        received.add(fields);
                        try {
                            handle(fields);
                        } catch (RuntimeException e) {
                            System.out.println("Not handled: " + e);
                        }
                    }
                }
            } catch (IOException e) {
                if (!closed) {
                    System.out.println("Client gone: " + e);
                }
            } finally {
                client = null;
                account = null;
                me = null;
            }
        }
    }

    /**
     * One case per command; the command is field 0, its arguments fields 1 and on.
     */
    private void handle(List<String> f) {
        String command = f.get(0);
        switch (command.startsWith("/") ? command.split(" ")[0] : command) {
            case "gIvEmEvAlcOde":
                // VAL ?,key: the client sends the key back in its login as key and "MAX4XPB"+(key-93).
                send("VAL", 0, 100);
                break;
            case "JLOGIO":
                login(Hashing.hash(f.get(1)).split(",", -1));
                break;
            case "NLOGIO":
                create(f);
                break;
            case "M":
                move(Integer.parseInt(f.get(1)));
                break;
            case "CHEA":
                me.heading = Integer.parseInt(f.get(1));
                write(me.cp());
                break;
            case "RPU":
                send("PU", me.x, me.y);
                break;
            case "CHAT":
                write(packet("||", me.name + "> " + f.get(1) + "~255~255~255~0~0")
                        + packet("||", WHITE + "\u00b0" + f.get(1) + "\u00b0" + me.ci));
                break;
            case "AT":
                // The swing (-), stamped with LG, which the client's attack interval counts from; it tires.
                stamina = Math.max(0, stamina - 2);
                write(packet("LG") + packet("-", me.ci) + packet("5A", stamina));
                break;
            case "LC":
                look(Integer.parseInt(f.get(1)), Integer.parseInt(f.get(2)));
                break;
            case "WLC":
                // A shot at the tile (mode 17) swings too, stamped with LF for the client's arrow
                // interval; a spell's target (mode 1) takes the spell that LH chose.
                if (f.get(3).equals("17")) {
                    write(packet("LF") + packet("-", me.ci));
                } else if (f.get(3).equals("1") && spell > 0) {
                    cast(Integer.parseInt(f.get(1)), Integer.parseInt(f.get(2)));
                }
                break;
            case "/TELEP":
                teleport(command.split(" "));
                break;
            case "ESKI":
                send("SKILLS", (Object[]) Arrays.stream(account.skills).boxed().toArray());
                break;
            case "#!":
                send("RECOM", account.clase);
                break;
            case "RSB":
                // The option chosen gives the new class; the class button stays while a choice is left.
                account.clase = CLASS_CHOICES.get(account.clase)[Integer.parseInt(f.get(1)) - 1];
                write(classChoices());
                break;
            case "#O":
                send("RELON", account.clase, 1);
                break;
            case "#N":
                send("4&");
                break;
            case "REL":
                send("SURE", 0);
                break;
            case "SF":
                send("SUFA", 0);
                break;
            case "/BOVEDA":
                send("SHWBP", 23);
                break;
            case "#W":
                StringBuilder bank = new StringBuilder(packet("INITBANCO"));
                for (int i = 0; i < account.bank.length; i++) {
                    if (account.bank[i] != null && account.bank[i].count > 0) {
                        bank.append(account.bank[i].otii(i + 1));
                    }
                }
                write(bank.toString());
                break;
            case "DEPO":
                deposit(Integer.parseInt(f.get(1)), Integer.parseInt(f.get(2)));
                break;
            case "RETI":
                withdraw(Integer.parseInt(f.get(1)), Integer.parseInt(f.get(2)));
                break;
            case "/COMERCIAR":
                StringBuilder shop = new StringBuilder(packet("INITCOM"));
                for (int i = 0; i < SHOP.length; i++) {
                    shop.append(SHOP[i].otii(i + 1));
                }
                write(shop.toString());
                break;
            case "COMP":
                buy(Integer.parseInt(f.get(1)), Integer.parseInt(f.get(2)));
                break;
            case "FINCOM":
                send("FINCOMOK");
                break;
            case "/SOPORTE":
                // The message is kept and a game master's answer is at once pending.
                account.support = command.substring("/SOPORTE ".length());
                send("TENSO");
                break;
            case "/MISOPORTE":
                send("VERSO", "Recibimos tu mensaje \"" + account.support + "\". Gracias.");
                break;
            case "USE":
                use(Integer.parseInt(Hashing.hash(f.get(1))));
                break;
            case "EQUI":
                equip(Integer.parseInt(f.get(1)));
                break;
            case "MOVI":
                swap(Integer.parseInt(f.get(1)), Integer.parseInt(f.get(2)));
                break;
            case "TI":
                drop(Integer.parseInt(f.get(1)), Integer.parseInt(f.get(2)));
                break;
            case "AG":
                pickUp();
                break;
            case "#A":
                meditating = !meditating;
                write(packet("MEDOK") + packet("||", (meditating ? "Comienzas a meditar." : "Dejas de meditar.") + "~255~255~255~0~0"));
                break;
            case "UK":
                send("T01", f.get(1));
                break;
            case "LH":
                spell = Integer.parseInt(f.get(1));
                break;
            case "DESPHE":
                moveSpell(Integer.parseInt(f.get(1)), Integer.parseInt(f.get(2)));
                break;
            case "SKSE":
                for (int i = 0; i < 22; i++) {
                    int points = Integer.parseInt(f.get(i + 1));
                    account.skills[i] += points;
                    account.freePoints -= points;
                }
                break;
            case "/SALIR":
                send("FINOK");
                break;
            default:
                break;
        }
    }

    /**
     * JLOGIO "name,password,deviceId,key,asd,MAX4XPB(key-93),": a character made here must give its
     * password; any other name plays a new default character.
     */
    private void login(String[] data) {
        Account known = accounts.get(data[0]);
        if (known != null && !known.password.equals(data[1])) {
            send("ERR", "Contrase\u00f1a incorrecta.");
            return;
        }
        if (known == null) {
            known = new Account();
            known.name = data[0];
            known.password = data[1];
            Arrays.fill(known.skills, 5);
        }
        enter(known);
    }

    /**
     * NLOGIO name,password,0,0,deviceId,race,gender,18x5,22 skills,email,city,key,asd,...,pin,0,1.
     */
    private void create(List<String> f) {
        if (accounts.containsKey(f.get(1))) {
            send("ERR", "Ya existe el personaje.");
            return;
        }
        Account made = new Account();
        made.name = f.get(1);
        made.password = f.get(2);
        made.race = Integer.parseInt(f.get(6));
        made.gender = Integer.parseInt(f.get(7));
        for (int i = 0; i < 22; i++) {
            made.skills[i] = Integer.parseInt(f.get(13 + i));
        }
        made.city = Integer.parseInt(f.get(36));
        made.freePoints = 0;
        accounts.put(made.name, made);
        enter(made);
    }

    /**
     * The login sequence: map, characters (player first), the player's index, LOGGED, then the
     * inventory, spells, stats, intervals and free skill points.
     */
    private void enter(Account who) {
        account = who;
        // Head 1 for a man, 2 for a woman (gender 0/1 as the register form sends it).
        me = new Unit(1, 1, who.gender + 1, 50, 50, who.name, 2);
        me.weapon = 1;
        me.shield = 1;
        me.helmet = 1;
        others = new Unit[]{
                new Unit(2, 2, 2, 48, 50, "Viajero", 3),
                new Unit(3, 3, 2, 52, 52, "Guardia", 5),
                new Unit(4, 2, 2, 55, 44, "Pescador", 5)};
        items = new Item[]{
                new Item("Poci\u00f3n Roja", 5, false, 400, 11, 10, 1, 30, 0),
                new Item("Poci\u00f3n Azul", 3, false, 401, 11, 12, 2, 20, 0),
                new Item("Espada Larga", 1, true, 402, 2, 100, 2, 6),
                new Item("Monedas de oro", 100, false, 403, 5, 1),
                new Item("Barca", 1, false, 410, 31, 200)};
        spells = new String[]{"Dardo m\u00e1gico", "Curar heridas leves", "Invisibilidad"};
        gold = 250;
        sailing = false;
        spell = 0;
        hp = 30;
        mana = 50;
        stamina = 40;

        StringBuilder out = new StringBuilder(packet("CM", MAP, 0, mapName));
        out.append(me.cc());
        for (Unit other : others) {
            out.append(other.cc());
        }
        out.append(packet("IP", me.ci)).append(packet("LOGGED"));
        for (int i = 0; i < items.length; i++) {
            out.append(items[i].csi(i + 1));
        }
        for (int i = 0; i < spells.length; i++) {
            out.append(packet("SHS", i + 1, i + 1, spells[i]));
        }
        // EST: HP max, HP, mana max, mana, stamina max, stamina, gold, level, exp max, exp.
        out.append(packet("EST", 30, 30, 50, 50, 40, 40, gold, 1, 300, 0));
        out.append(packet("EHYS", 100, 100, 100, 100));
        out.append(packet("INT", "A10")).append(packet("INT", "F10")).append(packet("INT", "S8"));
        if (who.freePoints > 0) {
            out.append(packet("SUNI", who.freePoints));
        }
        // The faction choice is open, and the class or reward choice as the class allows.
        out.append(packet("SUFA", 1)).append(classChoices());
        write(out.toString());
    }

    /** SUCL 1 while the class has a choice left, else SURE 1: a final class chooses its reward. */
    private String classChoices() {
        boolean open = CLASS_CHOICES.containsKey(account.clase);
        return packet("SUCL", open ? 1 : 0) + packet("SURE", open ? 0 : 1);
    }

    /**
     * M dir: the client has already stepped; a step into a cell that is closed or taken is
     * refused and the client put back with PU.
     */
    private void move(int dir) {
        // M and CHEA send Constants.Direction's ordinal + 1.
        Point step = Point.fromDirection(Constants.Direction.values()[dir - 1]);
        int x = me.x + (int) step.getX();
        int y = me.y + (int) step.getY();
        me.heading = dir;
        if (free(x, y)) {
            me.x = x;
            me.y = y;
        } else {
            send("PU", me.x, me.y);
        }
    }

    /**
     * DEPO slot,n: n of the inventory item in that slot go to the bank, onto a slot holding the
     * same item or the first empty one; the inventory slot is sent again (empty at 0).
     */
    private void deposit(int slot, int n) {
        Item from = items[slot - 1];
        n = Math.min(n, from.count);
        if (n <= 0) {
            return;
        }
        Item[] bank = account.bank;
        int i = 0;
        while (bank[i] != null && bank[i].count > 0 && !bank[i].name.equals(from.name)) {
            i++;
        }
        if (bank[i] == null || bank[i].count == 0) {
            bank[i] = new Item(from.name, 0, false, from.grh, from.type, from.price, from.extra);
        }
        bank[i].count += n;
        from.count -= n;
        write(from.csi(slot));
    }

    /** RETI slot,n: n of the bank's item in that slot go to the inventory. */
    private void withdraw(int slot, int n) {
        Item from = account.bank[slot - 1];
        n = Math.min(n, from.count);
        if (n <= 0) {
            return;
        }
        from.count -= n;
        write(from.count > 0 ? packet("OTIC", slot, from.count) : packet("OTIV", slot));
        give(from, n);
    }

    /** COMP slot,n: n of the trader's item in that slot, paid from the gold when it is enough. */
    private void buy(int slot, int n) {
        Item offer = SHOP[slot - 1];
        if (n <= 0 || gold < offer.price * n) {
            send("||", "No tienes suficiente oro.~255~0~0~1~0");
            return;
        }
        gold -= offer.price * n;
        give(offer, n);
        send("8B", gold);
    }

    /**
     * Puts n of the item into the inventory: on the slot holding the same item, else on the first
     * empty slot, else on a new one; sends that slot.
     */
    private void give(Item item, int n) {
        int i = 0;
        while (i < items.length && !(items[i].count > 0 && items[i].name.equals(item.name))) {
            i++;
        }
        if (i == items.length) {
            i = 0;
            while (i < items.length && items[i].count > 0) {
                i++;
            }
        }
        if (i == items.length) {
            items = Arrays.copyOf(items, i + 1);
        }
        if (items[i] == null || items[i].count == 0) {
            items[i] = new Item(item.name, 0, false, item.grh, item.type, item.price, item.extra);
        }
        items[i].count += n;
        write(items[i].csi(i + 1));
    }

    /** The inventory item in that slot (1-based); slots past the end are added empty. */
    private Item slot(int n) {
        while (items.length < n) {
            items = Arrays.copyOf(items, items.length + 1);
            items[items.length - 1] = new Item("", 0, false, 0, 0, 0);
        }
        return items[n - 1];
    }

    /** n fewer of the item in that slot: 4I slot,n, or 2H slot when none are left. */
    private void take(int slot, int n) {
        Item item = slot(slot);
        item.count -= n;
        if (item.count > 0) {
            send("4I", slot, n);
        } else {
            send("2H", slot);
        }
    }

    /**
     * USE slot: a potion is drunk (kind 1 heals, 2 restores mana, by its amount) and one fewer is
     * left; a boat takes the player to sea or ashore (NAVEG).
     */
    private void use(int slot) {
        Item item = slot(slot);
        if (item.count > 0 && item.type == 31) {
            sailing = !sailing;
            send("NAVEG");
        } else if (item.count > 0 && item.type == 11) {
            if (item.extra[0] == 1) {
                hp = Math.min(30, hp + item.extra[1]);
                send("5E", hp);
            } else {
                mana = Math.min(50, mana + item.extra[1]);
                send("5D", mana);
            }
            take(slot, 1);
        }
    }

    /** EQUI slot: the item is put on (7J) or taken off (8J); a weapon shows on the character. */
    private void equip(int slot) {
        Item item = slot(slot);
        if (item.count == 0) {
            return;
        }
        item.equipped = !item.equipped;
        send(item.equipped ? "7J" : "8J", slot);
        if (item.type == 2) {
            me.weapon = item.equipped ? 1 : 0;
            write(me.cp());
        }
    }

    /** MOVI from,to: the two inventory slots change places; both are sent again. */
    private void swap(int from, int to) {
        Item moved = slot(from);
        Item other = slot(to);
        items[from - 1] = other;
        items[to - 1] = moved;
        write(other.csi(from) + moved.csi(to));
    }

    /**
     * TI slot,n (slot 777: the gold): n of them, at most all, are laid on the player's cell, where
     * AG picks them up; a cell holding something else takes nothing.
     */
    private void drop(int slot, int n) {
        Item item = slot == 777 ? new Item("Monedas de oro", gold, false, 403, 5, 1) : slot(slot);
        n = Math.min(n, item.count);
        String at = me.x + "," + me.y;
        Item there = ground.get(at);
        if (n <= 0 || there != null && !there.name.equals(item.name)) {
            return;
        }
        ground.put(at, new Item(item.name, n + (there == null ? 0 : there.count), false, item.grh, item.type, item.price, item.extra));
        if (slot == 777) {
            gold -= n;
            send("8B", gold);
        } else {
            take(slot, n);
        }
        send("HO", item.grh, me.x, me.y);
    }

    /** AG: what lies on the player's cell goes into the inventory and off the map. */
    private void pickUp() {
        Item item = ground.remove(me.x + "," + me.y);
        if (item != null) {
            give(item, item.count);
            send("BO", me.x, me.y);
        }
    }

    /**
     * WLC x,y,1 after LH slot: the chosen spell is cast on the cell, on the character there if any,
     * for 10 mana, stamped with LH; without the mana it fails.
     */
    private void cast(int x, int y) {
        String name = spells[spell - 1];
        spell = 0;
        if (mana < 10) {
            send("||", "No tienes suficiente man\u00e1.~255~0~0~1~0");
            return;
        }
        mana -= 10;
        Unit target = unitAt(x, y);
        if (target != null) {
            name += " sobre " + target.name;
        }
        write(packet("5D", mana) + packet("LH") + packet("||", "Lanzaste " + name + ".~255~255~255~0~0"));
    }

    /** DESPHE 1|2,slot: the spell moves one slot up (1) or down (2); both slots are sent again. */
    private void moveSpell(int dir, int slot) {
        int other = dir == 1 ? slot - 1 : slot + 1;
        if (slot < 1 || other < 1 || slot > spells.length || other > spells.length) {
            return;
        }
        String moved = spells[slot - 1];
        spells[slot - 1] = spells[other - 1];
        spells[other - 1] = moved;
        write(packet("SHS", slot, slot, spells[slot - 1]) + packet("SHS", other, other, moved));
    }

    /** LC x,y: a character on that cell is described (9Q name,state; 5 is unhurt). */
    private void look(int x, int y) {
        Unit other = unitAt(x, y);
        if (other != null) {
            send("9Q", other.name, 5);
        }
    }

    /** /TELEP YO map x y: a free cell of this map takes the player there; PU puts the client on it. */
    private void teleport(String[] words) {
        int x = Integer.parseInt(words[3]);
        int y = Integer.parseInt(words[4]);
        if (Integer.parseInt(words[2]) == MAP && free(x, y)) {
            me.x = x;
            me.y = y;
            send("PU", x, y);
        }
    }

    /** As the client judges a step: not blocked, water while sailing and land otherwise, no character. */
    private boolean free(int x, int y) {
        return x >= 1 && y >= 1 && x <= walls.length && y <= walls[0].length && !walls[x - 1][y - 1]
                && water[x - 1][y - 1] == sailing && unitAt(x, y) == null;
    }

    /** The other character on that cell, or null. */
    private Unit unitAt(int x, int y) {
        for (Unit other : others) {
            if (other.x == x && other.y == y) {
                return other;
            }
        }
        return null;
    }

    /**
     * Reads maps/Mapa1.mcl (layout in GameMap.loadMap) for its name, its blocked cells and its
     * water (layer-0 water grh with nothing on layer 1, as MapCell.isWater).
     */
    private void loadMap() throws IOException {
        byte[] data;
        try (InputStream in = StandInServer.class.getResourceAsStream("/maps/Mapa" + MAP + ".mcl")) {
            data = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("src/main/assets/maps/Mapa" + MAP + ".mcl"));
        }
        try {
            BitReader reader = new BitReader(data, true);
            mapName = reader.readString();
            int blocked = reader.readInt();
            int layer1 = reader.readInt();
            reader.skip(5 * 4);
            int minX = reader.readShort();
            int maxX = reader.readShort();
            int minY = reader.readShort();
            int maxY = reader.readShort();
            int width = maxX - minX + 1;
            int height = maxY - minY + 1;
            water = new boolean[width][height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int grh = reader.readInt();
                    water[x][y] = grh >= 1505 && grh <= 1520 || grh >= 5665 && grh <= 5680 || grh >= 13547 && grh <= 13562;
                }
            }
            walls = new boolean[width][height];
            for (int i = 0; i < blocked; i++) {
                walls[reader.readShort() - 1][reader.readShort() - 1] = true;
            }
            for (int i = 0; i < layer1; i++) {
                water[reader.readShort() - 1][reader.readShort() - 1] = false;
                reader.readInt();
            }
        } catch (DataLoadException e) {
            throw new IOException(e);
        }
    }

    /**
     * One packet as PacketBuffer frames it: the command, each argument after 0x02, then 0x01.
     */
    static String packet(String command, Object... args) {
        PacketBuffer buffer = new PacketBuffer();
        buffer.writeCommand(command);
        for (Object arg : args) {
            buffer.writeArgument(String.valueOf(arg));
        }
        return buffer.toPacket();
    }

    private void write(String packets) {
        Socket socket = client;
        if (socket == null) {
            return;
        }
        System.out.println(">> " + packets.replace(PacketReader.FIELD_SEPARATOR, '|').replace(PacketReader.PACKET_END, '\n').trim());
        synchronized (writeLock) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(packets.getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            } catch (IOException e) {
                closeQuietly(socket);
            }
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }
}
