// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {
    public long m_121878_() {
        return ((long) m_123341_ & 0x3FFFFFFL) << 38 | ((long) m_123343_ & 0x3FFFFFFL) << 12 | (long) m_123342_ & 0xFFFL;
    }

    public static BlockPos m_122022_(long pPacked) {
        return new BlockPos((int) (pPacked >> 38), (int) (pPacked << 52 >> 52), (int) (pPacked << 26 >> 38));
    }

    public double m_123331_(BlockPos pOther) {
        double dx = m_123341_ - pOther.m_123341_, dy = m_123342_ - pOther.m_123342_, dz = m_123343_ - pOther.m_123343_;
        return dx * dx + dy * dy + dz * dz;
    }
}
