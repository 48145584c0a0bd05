// Stand-in for Minecraft's Component; a key shows its text from assets/<namespace>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Component {
    private static final Map<String, Map<?, ?>> LANGUAGES = new HashMap<>();
    private final String text;
    private final String key;

    private Component(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public static Component m_237113_(String pText) {
        return new Component(pText, null);
    }

    public static Component m_237115_(String pKey) {
        return new Component(null, pKey);
    }

    public String getString() {
        if (key == null) {
            return text;
        }
        // Minecraft resolves keys through one loaded language map; this stub tries each
        // dot-separated part of the key as a namespace and reads its en_us.json.
        for (String namespace : key.split("\\.")) {
            if (LANGUAGES.computeIfAbsent(namespace, Component::language).get(key) instanceof String value) {
                return value;
            }
        }
        return key;
    }

    private static Map<?, ?> language(String namespace) {
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
