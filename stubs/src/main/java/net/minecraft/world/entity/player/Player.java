// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class Player extends LivingEntity {
    public boolean creative;
    public final List<String> messages = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();

    public boolean m_7500_() {
        return creative;
    }

    /**
     * Stores the text in messages instead of showing it to the player.
     */
    public void m_213846_(Component pComponent) {
        messages.add(pComponent.getString());
    }

    public void m_6330_(SoundEvent pSound, SoundSource pSource, float pVolume, float pPitch) {
        sounds.add(pSound);
    }
}
