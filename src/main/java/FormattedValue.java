public final class FormattedValue
{

    private static boolean isNull(Object obj)
    {
        return obj == null;
    }

    private static boolean differs(int i, int j)
    {
        return i != j;
    }

    /**
     * Builds the text once by putting the value in place of "#" in the section pattern. cachedText
     * is never cleared here, so later changes to rawValue or section do not show.
     */
    public final String getText()
    {
        if(isNull(cachedText))
            // Values of three of the types are stored in thousandths and shown as decimals
            if(differs(section.id, checkValues[0]) && differs(section.id, checkValues[1]) && differs(section.id, checkValues[2]))
            {
                cachedText = Utils.replace(section.template, "#", String.valueOf(rawValue));
                "".length();
                if(" ".length() <= -" ".length())
                    return null;
            } else
            {
                // Thousandths shown as a decimal: a raw value of 1500 gives 1.5.
                cachedText = Utils.replace(section.template, "#", String.valueOf(rawValue / 1000F));
            }
        return cachedText;
    }

    private static void initCheckValues()
    {
        checkValues = new int[3];
        checkValues[0] = 69 + 1 - 7 + 102 ^ 85 + 111 - 79 + 38;
        checkValues[1] = 223 + 196 - 347 + 163 ^ 153 + 55 - 159 + 122;
        checkValues[2] = 0xf3 ^ 0xaf ^ (0xdf ^ 0xc5);
    }

    public int rawValue;
    public Section section;
    private String cachedText;
    private static int checkValues[];

    static 
    {
        initCheckValues();
    }
}
