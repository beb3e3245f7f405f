// Stand-in for the game server, its own plugin and services manager: one world, one block in front
// of the player, a listener and a provider list; main plays the host.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final Map<Class<?>, Object> providers = new HashMap<Class<?>, Object>();
	private final World world = new World("world");
	private Block block = new Block(null);
	private JavaPlugin plugin;
	public Collection<String> permissions;

	/**
	 * Returns the server itself; Bukkit returns a separate PluginManager, and a ServicesManager
	 * for getServicesManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	public Server getServicesManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored; Bukkit keeps it as the listener's owner.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	// Each @EventHandler that takes the event, skipping ignoreCancelled ones once it is cancelled.
	public void callEvent(Event event) {
		for (Listener listener : listeners) {
			// Only public methods are scanned, in reflection order and with no priorities; Bukkit
			// also finds non-public declared handlers and sorts them by EventPriority.
			for (Method method : listener.getClass().getMethods()) {
				EventHandler handler = method.getAnnotation(EventHandler.class);
				if (handler == null || !method.getParameterTypes()[0].isInstance(event)
						|| handler.ignoreCancelled() && event.isCancelled())
					continue;
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException ex) {
					// A failing handler stops the event and its exception reaches the caller;
					// Bukkit logs it and calls the remaining handlers.
					throw new IllegalStateException(ex);
				}
			}
		}
	}

	// Null when nothing provides the service.
	public <T> T load(Class<T> service) {
		return service.cast(providers.get(service));
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	@SuppressWarnings("unchecked")
	public static Server start(File root, Economy economy) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		Server server = new Server();
		if (economy != null)
			server.providers.put(Economy.class, economy);
		server.permissions = ((Map<String, Object>) description.get("permissions")).keySet();
		server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		server.plugin.init(server, name, new File(root, "plugins/" + name),
				((Map<String, Object>) description.get("commands")).keySet());
		server.plugin.onEnable();
		return server;
	}

	public void run(Player player, String line) {
		line = line.trim();
		String[] words = line.split(" +");
		if (line.startsWith("/")) {
			String label = words[0].substring(1);
			Command command = plugin.getCommand(label);
			if (command == null)
				player.sendMessage("Unknown command.");
			else
				command.getExecutor().onCommand(player, command, label, Arrays.copyOfRange(words, 1, words.length));
		} else if (words[0].equals("sign")) {
			String[] lines = {"", "", "", ""};
			String[] given = line.substring(4).trim().split("\\|", 4);
			System.arraycopy(given, 0, lines, 0, given.length);
			Sign sign = new Sign();
			block = new Block(sign);
			SignChangeEvent event = new SignChangeEvent(block, player, lines);
			callEvent(event);
			if (!event.isCancelled())
				System.arraycopy(lines, 0, sign.getLines(), 0, lines.length);
		} else if (line.equals("click")) {
			callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
		} else if (line.equals("break")) {
			BlockBreakEvent event = new BlockBreakEvent(block, player);
			callEvent(event);
			if (!event.isCancelled())
				block = new Block(null);
		} else if (words[0].equals("tp") && words.length == 4) {
			player.teleport(new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]),
					Double.parseDouble(words[3]), 0, 0));
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Economy economy = new Economy();
		economy.depositPlayer("Steve", 100);
		Server server = start(new File("."), economy);
		Player player = new Player("Steve", new Location(server.world, 0, 64, 0, 0, 0), server.permissions);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.run(player, in.nextLine());
			for (String message : player.messages)
				System.out.println(message.replaceAll("\u00A7.", ""));
			player.messages.clear();
			System.out.println("(Steve at " + player.getLocation() + ", balance "
					+ economy.format(economy.getBalance("Steve")) + ")");
		}
	}
}
