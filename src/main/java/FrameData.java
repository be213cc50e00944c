/**
 * Plain holder of three byte arrays and two short arrays; it has no logic.
 */
public final class FrameData
{
    public byte[] flags;
    public byte[] indices;
    public byte[] data;
    public short[] offsetsX;
    public short[] offsetsY;
}
