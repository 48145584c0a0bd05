// Stand-in for Forge's mod loading, once per JVM, and the start command.
package net.minecraftforge.fml;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static boolean loaded;

    public static synchronized void load(Path modPath) throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        URLClassLoader loader = new URLClassLoader(new URL[]{modPath.toUri().toURL()}, ModLoader.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        String modsToml = new String(loader.getResource("META-INF/mods.toml").openStream().readAllBytes());
        Path root = Files.isDirectory(modPath) ? modPath : FileSystems.newFileSystem(modPath).getPath("/");
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                if (!modsToml.matches("(?s).*modId\\s*=\\s*\"" + mod.value() + "\".*")) {
                    throw new IllegalStateException("META-INF/mods.toml does not list " + mod.value());
                }
                type.getConstructor().newInstance();
            }
        }
        for (Class<?> type : classes) {
            // Ignores modid, which Forge uses to pick the classes it registers.
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                (type.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.FORGE ? MinecraftForge.EVENT_BUS : modBus).register(type);
            }
        }
        // Posts only these three registries, where Forge posts a RegisterEvent for each registry.
        modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(ForgeRegistries.SOUND_EVENTS));
    }

    public static void main(String[] args) throws Exception {
        load(Path.of(args[0]));
        MinecraftServer server = new MinecraftServer(Files.createTempDirectory("world"));
        ForgeRegistries.BLOCKS.keySet().forEach(id -> System.out.println("block " + id));
        ForgeRegistries.ITEMS.forEach((id, item) -> System.out.println("item " + id + " (stacks to " + item.maxStackSize + ")"));
        ForgeRegistries.SOUND_EVENTS.keySet().forEach(id -> System.out.println("sound event " + id));
        server.dispatcher.literals.keySet().forEach(name -> System.out.println("command /" + name));
    }
}
