/**
 * Rebuilds a block of comma-separated text lines into display lines collected in message, while
 * the other public fields only hold values for other code. compile reads the second field of each
 * non-blank line as an instruction number from 0 to 5. It then rebuilds the line from its first,
 * third and fourth fields plus entries of Texts.labels.
 */
public final class DetailInfo
{
    public String title = "";
    public String tag = "";
    public String caption = "";
    public int lineCount;
    public int indexA;
    public int indexB;
    public int flags;
    public int spriteId;
    public int posX,posY;
    public int count;
    public int speed;
    public int timer;
    public String message = "";
    public SpriteFrame[] frames;
    public String output = "";
    /**
     * consts[n] holds n, so the branches below read as instructions 0 to 5 and fields 0 to 3.
     */
    private static int[] consts = {0, 1, 2, 3, 4, 5, 6};

    public DetailInfo()
    {
        title = "";
        caption = "";
        message = "";
        output = "";
        new ObjectList();
    }

    public final void compile(String text)
    {
        String[] lines = Utils.split(text, "\n");
        // Cleared first, so message holds only the lines from this call.
        message = "";

        try
        {
            String trimmed;
            for (String line : lines)
            {
                if (!(trimmed = line.trim()).equals(""))
                {
                    try
                    {
                        String[] parts = Utils.split(trimmed, ",");
                        String entry = parts[consts[0]];

                        // A missing or non-numeric second field throws here; the inner catch skips
                        // just this line, and later lines still compile.
                        int instruction = Integer.parseInt(parts[consts[1]]);

                        // Instruction 0 gives the prefix c0, instructions 1, 3 and 4 give c1, and
                        // 2 and 5 give c2, each with its own label index from 1 to 6. A line with
                        // fewer than four fields throws and is skipped.
                        if (instruction == consts[0])
                        {
                            entry = "c0" + entry + Texts.labels[consts[1]] + " " +
                                    Utils.formatValue(parts[consts[2]]) + " " +
                                    Texts.labels[consts[0]] + " " +
                                    parts[consts[3]];
                        }
                        else if (instruction == consts[1])
                        {
                            // For the line "Foo,1,12,bar" this builds "c1Foo ", then label 2, the
                            // formatted 12, label 0 and "bar", separated by single spaces.
                            entry = "c1" + entry + " " + Texts.labels[consts[2]] + " " + Utils.formatValue(parts[consts[2]]) + " " +
                                    Texts.labels[consts[0]] + " " +
                                    parts[consts[3]];
                        }
                        else if (instruction == consts[2])
                        {
                            entry = "c2" + entry + " " + Texts.labels[consts[3]] + " " + Utils.formatValue(parts[consts[2]]) + " " +
                                    Texts.labels[consts[0]] + " " +
                                    parts[consts[3]];
                        }
                        else if (instruction == consts[3])
                        {
                            entry = "c1" + entry + " " + Texts.labels[consts[4]] + " " + Utils.formatValue(parts[consts[2]]) + " " +
                                    Texts.labels[consts[0]] + " " +
                                    parts[consts[3]];
                        }
                        else if (instruction == consts[4])
                        {
                            entry = "c1" + entry + Texts.labels[consts[5]] + " " + Utils.formatValue(parts[consts[2]]) + " " +
                                    Texts.labels[consts[0]] + " " +
                                    parts[consts[3]];
                        }
                        else if (instruction == consts[5])
                        {
                            entry = "c2" + entry + " " + Texts.labels[consts[6]] + " " + Utils.formatValue(parts[consts[2]]) + " " +
                                    Texts.labels[consts[0]] + " " +
                                    parts[consts[3]];
                        }
                        // An instruction outside 0 to 5 leaves entry as the bare first field,
                        // which is still appended.
                        message = message + entry + "\n";
                    }
                    catch (Exception ignored)
                    {
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
