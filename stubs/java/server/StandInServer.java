// Stand-in for the game's server, which is not part of this project: a plain TCP server on
// 127.0.0.1 that speaks the client's framing (the project's own PacketReader and PacketBuffer)
// and answers the messages of the client's jobs from what the client sent. One client at a time;
// one map (maps/Mapa1.mcl), a few other characters, and the player's character, items, spells,
// skills and stats. The wire transforms are the project's identity forms, so payloads go out
// plain. Start: java -cp target/classes server.StandInServer [port] (default 11223).
package server;

import com.bratatra.cliente.util.BitReader;
import com.bratatra.cliente.util.DataLoadException;
import com.bratatra.cliente.util.Hashing;
import com.bratatra.cliente.util.PacketBuffer;
import com.bratatra.cliente.util.PacketReader;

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
    /** Steps of M/CHEA directions 1..4 (Constants.Direction NORTE, ESTE, SUR, OESTE). */
    private static final int[][] STEPS = {{0, -1}, {1, 0}, {0, 1}, {-1, 0}};
    private static final int MAP = 1;
    private static final int WHITE = 0xFFFFFF;

    private final int requestedPort;
    private final BlockingQueue<List<String>> received = new LinkedBlockingQueue<>();
    /** Characters made with NLOGIO, by name; they can log in again with JLOGIO. */
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Object writeLock = new Object();
    private ServerSocket server;
    private Thread thread;
    private volatile Socket client;
    private volatile boolean closed;

    // The map: name, bounds and the cells the player can't enter (blocked or water).
    private String mapName;
    private boolean[][] closedCells;
    // Per connection: the character played, its items and stats.
    private Account account;
    private Unit me;
    private Unit[] others;
    private Item[] items;
    private String[] spells;
    private int gold;

    static class Account {
        String name;
        String password;
        int race = 1;
        int gender;
        int city = 1;
        int[] skills = new int[22];
        int freePoints = 10;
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
            case "ESKI":
                send("SKILLS", (Object[]) Arrays.stream(account.skills).boxed().toArray());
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
     * NLOGIO name,password,0,0,deviceId,gender,race,18x5,22 skills,email,city,key,asd,...,pin,0,1.
     */
    private void create(List<String> f) {
        if (accounts.containsKey(f.get(1))) {
            send("ERR", "Ya existe el personaje.");
            return;
        }
        Account made = new Account();
        made.name = f.get(1);
        made.password = f.get(2);
        made.gender = Integer.parseInt(f.get(6));
        made.race = Integer.parseInt(f.get(7));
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
                new Item("Monedas de oro", 100, false, 403, 5, 1)};
        spells = new String[]{"Dardo m\u00e1gico", "Curar heridas leves", "Invisibilidad"};
        gold = 250;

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
        write(out.toString());
    }

    /**
     * M dir: the client has already stepped; a step into a cell that is closed or taken is
     * refused and the client put back with PU.
     */
    private void move(int dir) {
        int x = me.x + STEPS[dir - 1][0];
        int y = me.y + STEPS[dir - 1][1];
        me.heading = dir;
        if (free(x, y)) {
            me.x = x;
            me.y = y;
        } else {
            send("PU", me.x, me.y);
        }
    }

    private boolean free(int x, int y) {
        if (x < 1 || y < 1 || x > closedCells.length || y > closedCells[0].length || closedCells[x - 1][y - 1]) {
            return false;
        }
        for (Unit other : others) {
            if (other.x == x && other.y == y) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads maps/Mapa1.mcl (layout in GameMap.loadMap) for its name, its blocked cells and its
     * water (layer-0 water grh with nothing on layer 1).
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
            closedCells = new boolean[width][height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int grh = reader.readInt();
                    closedCells[x][y] = grh >= 1505 && grh <= 1520 || grh >= 5665 && grh <= 5680 || grh >= 13547 && grh <= 13562;
                }
            }
            boolean[][] walls = new boolean[width][height];
            for (int i = 0; i < blocked; i++) {
                walls[reader.readShort() - 1][reader.readShort() - 1] = true;
            }
            for (int i = 0; i < layer1; i++) {
                closedCells[reader.readShort() - 1][reader.readShort() - 1] = false;
                reader.readInt();
            }
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    closedCells[x][y] |= walls[x][y];
                }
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
