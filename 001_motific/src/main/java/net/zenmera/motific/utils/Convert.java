package net.zenmera.motific.utils;

/**
 * Provides helper methods for converting between data-types.
 */
public final class Convert
{
    /* prevent instantiation */
    private Convert() {}

    /**
     * Attempts to parse the supplied String object and convert it to an int.
     * Will properly parse the following formats:
     * <pre> e.g.
     *   12
     *   0x12
     *   0x1234
     *   0x12345678
     *</pre>
     * @param value
     * @return the String converted to an int
     * @throws NumberFormatException
     */
    public static int stringToInteger(String value)
    {
        int n = 0;

        // Odd-length "0x" input goes to parseInt, which throws. "0x" on its own yields 0.
        if(value.startsWith("0x") && value.length() % 2 == 0) {
            n = hexStringToInteger(value);
        } else {
            n = Integer.parseInt(value);
        }

        return n;
    }

    /**
     * Reads a "0x"-prefixed hexadecimal string, two digits (one byte) at a time.
     * @param value
     * @return int from the hexadecimal digits
     * @throws NumberFormatException
     */
    public static int hexStringToInteger(String value)
    {
        int n = 0;
        for(int i=2;i<value.length();i+=2) {
            // Each pair of digits is shifted by its byte position from the right. For example,
            // "0x1234" gives 0x12<<8 plus 0x34<<0, which is 4660.
            n += Integer.parseInt(value.substring(i,i+2),16)<<(8*((value.length()-i)/2-1));
        }
        return n;
    }
}
