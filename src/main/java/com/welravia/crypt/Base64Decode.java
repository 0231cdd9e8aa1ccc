/*
 * Turns Base64 text back into bytes in two passes: strBase64ToByte maps each character to its
 * 6-bit value, then Decode packs each run of four values into three bytes. Decode picks one of
 * three unpacking paths from where the first '=' in the final four characters sits. The result is
 * always length/4*3 bytes long, so padded input leaves one or two zero bytes at the end that
 * callers must ignore by length.
 */
package com.welravia.crypt;

public class Base64Decode {

    public Base64Decode() {
        byte[] alphabet = new byte[]{65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
    }

    /**
     * Builds one value per character, the same length as str: 'A' to 'Z' give 0 to 25, 'a' to 'z'
     * give 26 to 51, '0' to '9' give 52 to 61, '+' gives 62 and '/' gives 63. Padding and any
     * other character become 0, so bad input is not rejected.
     */
    public byte[] strBase64ToByte(String str) {
        byte[] byte64 = new byte[str.length()];

        for(int i = 0; i < str.length(); ++i) {
            switch(str.charAt(i)) {
                case 'A':
                    byte64[i] = 0;
                    break;
                case 'B':
                    byte64[i] = 1;
                    break;
                case 'C':
                    byte64[i] = 2;
                    break;
                case 'D':
                    byte64[i] = 3;
                    break;
                case 'E':
                    byte64[i] = 4;
                    break;
                case 'F':
                    byte64[i] = 5;
                    break;
                case 'G':
                    byte64[i] = 6;
                    break;
                case 'H':
                    byte64[i] = 7;
                    break;
                case 'I':
                    byte64[i] = 8;
                    break;
                case 'J':
                    byte64[i] = 9;
                    break;
                case 'K':
                    byte64[i] = 10;
                    break;
                case 'L':
                    byte64[i] = 11;
                    break;
                case 'M':
                    byte64[i] = 12;
                    break;
                case 'N':
                    byte64[i] = 13;
                    break;
                case 'O':
                    byte64[i] = 14;
                    break;
                case 'P':
                    byte64[i] = 15;
                    break;
                case 'Q':
                    byte64[i] = 16;
                    break;
                case 'R':
                    byte64[i] = 17;
                    break;
                case 'S':
                    byte64[i] = 18;
                    break;
                case 'T':
                    byte64[i] = 19;
                    break;
                case 'U':
                    byte64[i] = 20;
                    break;
                case 'V':
                    byte64[i] = 21;
                    break;
                case 'W':
                    byte64[i] = 22;
                    break;
                case 'X':
                    byte64[i] = 23;
                    break;
                case 'Y':
                    byte64[i] = 24;
                    break;
                case 'Z':
                    byte64[i] = 25;
                    break;
                // The default sits among the cases but runs only for characters that no case
                // names, leaving that slot at the array's initial 0.
                default:
                    break;
                case 'a':
                    byte64[i] = 26;
                    break;
                case 'b':
                    byte64[i] = 27;
                    break;
                case 'c':
                    byte64[i] = 28;
                    break;
                case 'd':
                    byte64[i] = 29;
                    break;
                case 'e':
                    byte64[i] = 30;
                    break;
                case 'f':
                    byte64[i] = 31;
                    break;
                case 'g':
                    byte64[i] = 32;
                    break;
                case 'h':
                    byte64[i] = 33;
                    break;
                case 'i':
                    byte64[i] = 34;
                    break;
                case 'j':
                    byte64[i] = 35;
                    break;
                case 'k':
                    byte64[i] = 36;
                    break;
                case 'l':
                    byte64[i] = 37;
                    break;
                case 'm':
                    byte64[i] = 38;
                    break;
                case 'n':
                    byte64[i] = 39;
                    break;
                case 'o':
                    byte64[i] = 40;
                    break;
                case 'p':
                    byte64[i] = 41;
                    break;
                case 'q':
                    byte64[i] = 42;
                    break;
                case 'r':
                    byte64[i] = 43;
                    break;
                case 's':
                    byte64[i] = 44;
                    break;
                case 't':
                    byte64[i] = 45;
                    break;
                case 'u':
                    byte64[i] = 46;
                    break;
                case 'v':
                    byte64[i] = 47;
                    break;
                case 'w':
                    byte64[i] = 48;
                    break;
                case 'x':
                    byte64[i] = 49;
                    break;
                case 'y':
                    byte64[i] = 50;
                    break;
                case 'z':
                    byte64[i] = 51;
                    break;
                case '0':
                    byte64[i] = 52;
                    break;
                case '1':
                    byte64[i] = 53;
                    break;
                case '2':
                    byte64[i] = 54;
                    break;
                case '3':
                    byte64[i] = 55;
                    break;
                case '4':
                    byte64[i] = 56;
                    break;
                case '5':
                    byte64[i] = 57;
                    break;
                case '6':
                    byte64[i] = 58;
                    break;
                case '7':
                    byte64[i] = 59;
                    break;
                case '8':
                    byte64[i] = 60;
                    break;
                case '9':
                    byte64[i] = 61;
                    break;
                case '+':
                    byte64[i] = 62;
                    break;
                case '/':
                    byte64[i] = 63;
                    break;
                case '=':
                    byte64[i] = 0;
            }
        }

        return byte64;
    }

    /**
     * Expects a length that is a multiple of four; characters past the last full group are mapped
     * but never read.
     */
    public byte[] Decode(String str) {
        byte[] planedata = null;
        Base64Decode base = new Base64Decode();
        byte[] enclist = null;
        int strlenth = str.length();
        planedata = new byte[strlenth / 4 * 3];
        int letterbit6 = strlenth / 4;
        enclist = base.strBase64ToByte(str);
        // Starting the search at strlenth-4 finds the first '=' in the last group: -1 means no
        // padding, strlenth-2 means "==" and strlenth-1 means a single "=". An '=' earlier in that
        // group matches no branch, and the array comes back all zero.
        int equals = str.indexOf("=", strlenth - 4);
        int i;
        if(equals == -1) {
            for(i = 0; i < letterbit6; ++i) {
                // Each output byte joins parts of two values, and the masks drop bits that the
                // shifts push past their field. Example: values 25, 39, 12, 58 give 100|2 = 102,
                // 112|3 = 115 and 0|58 = 58.
                planedata[i * 3] = (byte)((byte)((byte)(enclist[i * 4] << 2) & 252) | (byte)((byte)(enclist[i * 4 + 1] >> 4) & 3));
                planedata[i * 3 + 1] = (byte)((byte)((byte)(enclist[i * 4 + 1] << 4) & 252) | (byte)((byte)(enclist[i * 4 + 2] >> 2) & 15));
                planedata[i * 3 + 2] = (byte)((byte)((byte)(enclist[i * 4 + 2] << 6) & 192) | (byte)(enclist[i * 4 + 3] & 63));
            }
        } else if(equals == strlenth - 2) {
            for(i = 0; i < letterbit6 - 1; ++i) {
                planedata[i * 3] = (byte)((byte)((byte)(enclist[i * 4] << 2) & 252) | (byte)((byte)(enclist[i * 4 + 1] >> 4) & 3));
                planedata[i * 3 + 1] = (byte)((byte)((byte)(enclist[i * 4 + 1] << 4) & 240) | (byte)((byte)(enclist[i * 4 + 2] >> 2) & 15));
                planedata[i * 3 + 2] = (byte)((byte)((byte)(enclist[i * 4 + 2] << 6) & 192) | (byte)(enclist[i * 4 + 3] & 63));
            }

            planedata[(letterbit6 - 1) * 3] = (byte)((byte)((byte)(enclist[(letterbit6 - 1) * 4] << 2) & 252) | (byte)((byte)(enclist[(letterbit6 - 1) * 4 + 1] >> 4) & 3));
        } else if(equals == strlenth - 1) {
            for(i = 0; i < letterbit6 - 1; ++i) {
                planedata[i * 3] = (byte)((byte)((byte)(enclist[i * 4] << 2) & 252) | (byte)((byte)(enclist[i * 4 + 1] >> 4) & 3));
                planedata[i * 3 + 1] = (byte)((byte)((byte)(enclist[i * 4 + 1] << 4) & 252) | (byte)((byte)(enclist[i * 4 + 2] >> 2) & 15));
                planedata[i * 3 + 2] = (byte)((byte)((byte)(enclist[i * 4 + 2] << 6) & 192) | (byte)(enclist[i * 4 + 3] & 63));
            }

            planedata[(letterbit6 - 1) * 3] = (byte)((byte)((byte)(enclist[(letterbit6 - 1) * 4] << 2) & 252) | (byte)((byte)(enclist[(letterbit6 - 1) * 4 + 1] >> 4) & 3));
            // Joins the low four bits of the second value with the high four bits of the third;
            // values 16, 54, 20 give 67 for the byte above and 101 here.
            planedata[(letterbit6 - 1) * 3 + 1] = (byte)((byte)((byte)(enclist[(letterbit6 - 1) * 4 + 1] << 4) & 240) | (byte)((byte)(enclist[(letterbit6 - 1) * 4 + 2] >> 2) & 15));
        }

        return planedata;
    }

    public static void main(String[] args) {
    }
}
