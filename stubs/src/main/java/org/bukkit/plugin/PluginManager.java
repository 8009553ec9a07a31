// Bukkit stand-in, not the real API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Consumer<Object>> handlers = new ArrayList<>();

	/** Each @EventHandler method gets the events of its parameter type, a listener's in the order of their names. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		Method[] methods = listener.getClass().getMethods();
		Arrays.sort(methods, Comparator.comparing(Method::getName));
		for (Method method : methods) {
			if (!method.isAnnotationPresent(EventHandler.class)) continue;
			handlers.add(event -> {
				if (!method.getParameterTypes()[0].isInstance(event)) return;
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException x) {
					Bukkit.getServer().log("Could not pass " + event.getClass().getSimpleName() + " to " + method.getName() + ": " + x.getCause());
				}
			});
		}
	}

	public void callEvent(Object event) {
		handlers.forEach(handler -> handler.accept(event));
	}
}
