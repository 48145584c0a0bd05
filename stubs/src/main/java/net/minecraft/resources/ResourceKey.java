// Stand-in for Minecraft's ResourceKey.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation m_135782_) {
    public static <T> ResourceKey<T> m_135785_(ResourceKey<?> pRegistryKey, ResourceLocation pLocation) {
        return new ResourceKey<>(pRegistryKey.m_135782_(), pLocation);
    }
}
