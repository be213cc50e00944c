/**
 * Loads part layout tables from one binary packet into static KeyedTable caches keyed by decimal
 * id strings. load clears every cache, then reads the sections in a fixed order: head, shape and
 * body records sharing one count; a block of icon slot entries; hand, slot and foot records
 * sharing a second count; and an index table of six short rows per id. A record becomes a
 * PlayerPart whose partsById holds sub-parts that carry an origin offset. The caches are shared by
 * all code and reflect only the latest load.
 */
public final class PlayerPart
{
    // Sub-parts of this part, keyed by part id
    public KeyedTable partsById = new KeyedTable();

    /**
     * The slot value read from a record's header; sub-parts keep 0.
     */
    public int slotIndex;

    /**
     * Keyed by record id as a decimal string, so id 12 is stored under "12"; a later record with
     * the same id replaces the earlier one.
     */
    public static KeyedTable headCache = new KeyedTable();
    public static KeyedTable shapeCache = new KeyedTable();
    public static KeyedTable bodyCache = new KeyedTable();
    public static KeyedTable handCache = new KeyedTable();
    public static KeyedTable slotCache = new KeyedTable();
    public static KeyedTable footCache = new KeyedTable();
    /**
     * Icon entries carry only slotIndex, with no sub-parts.
     */
    private static KeyedTable iconCache = new KeyedTable();
    /**
     * Maps an id string to an int[6][] of rows rather than to a PlayerPart.
     */
    public static KeyedTable indexTable = new KeyedTable();

    /**
     * Offset of a sub-part, read as a signed short, so negative offsets are kept; records
     * themselves keep 0.
     */
    public int originX = consts[0];
    public int originY = consts[0];
    private static int[] consts = {0, 2, 6};

    private static boolean isAtLeast(int value, int limit){
        return value>=limit;
    }
    public static void load(Packet dataStream)
    {
        int i;
        int j;
        int count;
        byte partCount;
        short id;
        short slot;
        short partId;
        short posX;
        short posY;
        PlayerPart playerPart;
        PlayerPart subPart, iconPart;
        try
        {
            // Every cache is emptied before reading, so a load that fails midway leaves earlier
            // sections filled and later ones empty rather than holding old data.
            bodyCache.map.clear();
            PlayerPart.headCache.map.clear();
            PlayerPart.shapeCache.map.clear();
            footCache.map.clear();
            handCache.map.clear();
            slotCache.map.clear();
            indexTable.map.clear();
            iconCache.map.clear();
            // One unsigned count, from 0 to 255, serves the head, shape and body sections alike,
            // so each section holds that many records.
            count = dataStream.getInput().readUnsignedByte();

            for (i = consts[0]; !isAtLeast(i, count); i++)
            {
                partCount = dataStream.getInput().readByte();
                id = dataStream.getInput().readShort();
                slot = dataStream.getInput().readShort();
                (playerPart = new PlayerPart()).slotIndex = slot;
                // partCount counts shorts, taken three at a time as id, x and y. The loop runs
                // partCount / 3 times rounded down, so 6 gives two sub-parts, 5 gives one, and 2
                // or less, including negative bytes, gives none.
                for (j = consts[0]; !isAtLeast(j, partCount - consts[1]); j += 3)
                {
                    partId = dataStream.getInput().readShort();
                    posX = dataStream.getInput().readShort();//PosX
                    posY = dataStream.getInput().readShort();//PosY
                    (subPart = new PlayerPart()).originX = posX;
                    subPart.originY = posY;
                    // A repeated sub-part id within one record overwrites the earlier offset.
                    playerPart.partsById.put(String.valueOf(partId), subPart);
                }

                PlayerPart.headCache.put(String.valueOf(id), playerPart);
            }

            // The reading order must match the stream: shape records follow directly after the
            // head records.
            for (i = consts[0]; !isAtLeast(i, count); i++)
            {
                partCount = dataStream.getInput().readByte();
                id = dataStream.getInput().readShort();
                slot = dataStream.getInput().readShort();
                (playerPart = new PlayerPart()).slotIndex = slot;
                for (j = consts[0]; !isAtLeast(j, partCount - consts[1]); j += 3)
                {
                    partId = dataStream.getInput().readShort();
                    posX = dataStream.getInput().readShort();//PosX
                    posY = dataStream.getInput().readShort();//PosY
                    (subPart = new PlayerPart()).originX = posX;
                    subPart.originY = posY;
                    playerPart.partsById.put(String.valueOf(partId), subPart);
                }

                PlayerPart.shapeCache.put(String.valueOf(id), playerPart);
            }
            for (i = consts[0]; !isAtLeast(i, count); i++)
            {
                partCount = dataStream.getInput().readByte();
                id = dataStream.getInput().readShort();
                slot = dataStream.getInput().readShort();
                (playerPart = new PlayerPart()).slotIndex = slot;
                for (j = consts[0]; !isAtLeast(j, partCount - consts[1]); j += 3)
                {
                    partId = dataStream.getInput().readShort();
                    posX = dataStream.getInput().readShort();//PosX
                    posY = dataStream.getInput().readShort();//PosY
                    (subPart = new PlayerPart()).originX = posX;
                    subPart.originY = posY;
                    playerPart.partsById.put(String.valueOf(partId), subPart);
                }

                PlayerPart.bodyCache.put(String.valueOf(id), playerPart);
            }
            count = dataStream.getInput().readUnsignedByte();
            // This count is in shorts, and i steps by 2 for each id and slot pair, so 6 reads
            // three icons and an odd 5 also reads three, consuming six shorts.
            for (i = consts[0]; !isAtLeast(i, count); i += 2)
            {
                id = dataStream.getInput().readShort();
                slot = dataStream.getInput().readShort();

                (iconPart = new PlayerPart()).slotIndex = slot;
                iconCache.put(String.valueOf(id), iconPart);
            }

            // A new count, shared by the hand, slot and foot sections below.
            count = dataStream.getInput().readUnsignedByte();
            for (i = consts[0]; !isAtLeast(i, count); i++)
            {
                partCount = dataStream.getInput().readByte();
                id = dataStream.getInput().readShort();
                slot = dataStream.getInput().readShort();
                (playerPart = new PlayerPart()).slotIndex = slot;
                for (j = consts[0]; !isAtLeast(j, partCount - consts[1]); j += 3)
                {
                    partId = dataStream.getInput().readShort();
                    posX = dataStream.getInput().readShort();//PosX
                    posY = dataStream.getInput().readShort();//PosY
                    (subPart = new PlayerPart()).originX = posX;
                    subPart.originY = posY;
                    playerPart.partsById.put(String.valueOf(partId), subPart);
                }

                PlayerPart.handCache.put(String.valueOf(id), playerPart);
            }

            for (i = consts[0]; !isAtLeast(i, count); i++)
            {
                partCount = dataStream.getInput().readByte();
                id = dataStream.getInput().readShort();
                slot = dataStream.getInput().readShort();
                (playerPart = new PlayerPart()).slotIndex = slot;
                for (j = consts[0]; !isAtLeast(j, partCount - consts[1]); j += 3)
                {
                    partId = dataStream.getInput().readShort();
                    posX = dataStream.getInput().readShort();//PosX
                    posY = dataStream.getInput().readShort();//PosY
                    (subPart = new PlayerPart()).originX = posX;
                    subPart.originY = posY;
                    playerPart.partsById.put(String.valueOf(partId), subPart);
                }

                PlayerPart.slotCache.put(String.valueOf(id), playerPart);
            }

            for (i = consts[0]; !isAtLeast(i, count); i++)
            {
                partCount = dataStream.getInput().readByte();
                id = dataStream.getInput().readShort();
                slot = dataStream.getInput().readShort();
                (playerPart = new PlayerPart()).slotIndex = slot;
                for (j = consts[0]; !isAtLeast(j, partCount - consts[1]); j += 3)
                {
                    partId = dataStream.getInput().readShort();
                    posX = dataStream.getInput().readShort();//PosX
                    posY = dataStream.getInput().readShort();//PosY
                    (subPart = new PlayerPart()).originX = posX;
                    subPart.originY = posY;
                    playerPart.partsById.put(String.valueOf(partId), subPart);
                }

                PlayerPart.footCache.put(String.valueOf(id), playerPart);
            }
            // Read as a signed byte, so a value above 127 is negative and no entries are read.
            partCount = dataStream.getInput().readByte();
            // Each index table entry holds six rows of shorts
            for (i = consts[0]; !isAtLeast(i, partCount); i++)
            {
                id = dataStream.getInput().readShort();

                int[][] rows = (new int[consts[2]][]);
                for (j = consts[0]; !isAtLeast(j, consts[2]); j++)
                {
                    // A negative row length throws when the array is created; the catch then ends
                    // loading silently, leaving this and later entries out of indexTable.
                    byte rowLength = dataStream.getInput().readByte();
                    rows[j] = (new int[rowLength]);
                    for (int k = consts[0]; !isAtLeast(k, rowLength); k++)
                    {
                        rows[j][k] = dataStream.getInput().readShort();
                    }
                }
                PlayerPart.indexTable.put(String.valueOf(id), rows);
            }
        }
        catch (Exception ignored)
        {
        }
    }
}
