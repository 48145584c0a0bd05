// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.Map;
import java.util.TreeMap;

public class CommandDispatcher<S> {
    public final Map<String, LiteralArgumentBuilder<S>> literals = new TreeMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        literals.put(command.literal, command);
    }

    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> node = literals.get(input.trim());
        if (node == null || node.command == null || !node.requirement.test(source)) {
            // Brigadier throws CommandSyntaxException here; this stub throws
            // IllegalArgumentException.
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.command.applyAsInt(new CommandContext<>(source));
    }
}
