/*
 * Holds a typed message body for exactly one direction. The one-argument constructor opens an
 * output buffer for writing. The two-argument constructor wraps the given bytes for reading. The
 * streams for the other direction stay null.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet
{

    public Packet(byte packetType, byte data[])
    {
        byteOut = null;
        dataOut = null;
        byteIn = null;
        dataIn = null;
        type = packetType;
        byteIn = new ByteArrayInputStream(data);
        dataIn = new DataInputStream(byteIn);
    }

    public final DataInputStream getInput()
    {
        return dataIn;
    }

    /**
     * Returns everything written so far through getOutput. It needs a packet made by the
     * one-argument constructor, because byteOut is null otherwise.
     */
    public final byte[] toBytes()
    {
        return byteOut.toByteArray();
    }

    private static boolean isNotNull(Object obj)
    {
        return obj != null;
    }

    /**
     * Closes whichever data stream exists. An IOException from either close is ignored, and a
     * failure on the input stream skips closing the output stream.
     */
    public final void closeStreams()
    {
        try
        {
            if(isNotNull(dataIn))
                dataIn.close();
            if(!isNotNull(dataOut))
                return;
            dataOut.close();
        }
        catch(IOException e)
        {
            return;
        }
    }

    /**
     * Leaves every stream null and type at 0, so neither getInput nor getOutput gives a usable
     * stream.
     */
    public Packet()
    {
        byteOut = null;
        dataOut = null;
        byteIn = null;
        dataIn = null;
    }

    public Packet(byte packetType)
    {
        byteOut = null;
        dataOut = null;
        byteIn = null;
        dataIn = null;
        type = packetType;
        byteOut = new ByteArrayOutputStream();
        dataOut = new DataOutputStream(byteOut);
    }

    public final DataOutputStream getOutput()
    {
        return dataOut;
    }

    public byte type;
    private ByteArrayOutputStream byteOut;
    private DataOutputStream dataOut;
    private ByteArrayInputStream byteIn;
    private DataInputStream dataIn;
}
