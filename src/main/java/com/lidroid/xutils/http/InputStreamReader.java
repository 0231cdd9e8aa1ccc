/*
 * Turns a byte stream into chars in one of five modes: one byte per char, UTF-16 little-endian,
 * UTF-16 big-endian, UTF-8 up to three bytes, or a two-byte mode that looks chars up in a shared
 * table. The one-argument constructor reads a first block and picks the mode from a byte-order
 * mark, or else from a scan by isUtf8. The other constructors take the mode as given. Each decoder
 * pulls bytes through readByte, which refills the buffer, and read, skip and the bulk read
 * dispatch on charsetMode. The table mode needs initGBKMap to have loaded gbkTable first.
 */
package com.lidroid.xutils.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public class InputStreamReader extends Reader {

    private InputStream in;

    private byte[] buffer;

    /**
     * bufferPos is the next unread index and bufferLength the valid byte count from the last
     * stream read. The explicit-mode constructors leave both at 0, so the first readByte fills the
     * buffer. bufferLength becomes -1 once the stream ends.
     */
    private int bufferPos = 0;

    private int bufferLength = 0;

    /**
     * The dispatch in read and the bulk read sends any charsetMode other than 1 to 4, ISO_8859_1
     * included, to one byte per char.
     */
    public final static int ISO_8859_1 = 0;

    public final static int UNICODELE = 1;

    public final static int UNICODEBE = 2;

    public final static int UTF8 = 3;

    public final static int GBK = 4;

    private int charsetMode;

    /**
     * Static, so one table loaded by initGBKMap serves every instance; each entry is two bytes,
     * low byte first.
     */
    private static byte[] gbkTable = null;

    public InputStreamReader(InputStream in) {
        super();
        this.in = in;
        buffer = new byte[4095];
        try {
            // If read throws, bufferLength stays 0 and the mark checks below see the zero-filled
            // buffer.
            bufferLength = in.read(buffer);
        } catch (Exception e) {
        }
        // FF FE is mapped to UNICODELE, whose reader takes the first byte as the low half.
        // Starting at 2 skips the two-byte mark.
        if ((buffer[0] == (byte) 0xFF) && (buffer[1] == (byte) 0xFE)) {
            charsetMode = UNICODELE;
            bufferPos = 2;
        } else if ((buffer[0] == (byte) 0xFE) && (buffer[1] == (byte) 0xFF)) {
            charsetMode = UNICODEBE;
            bufferPos = 2;
        } else if ((buffer[0] == (byte) 0xEF) && (buffer[1] == (byte) 0xBB) && (buffer[2] == (byte) 0xBF)) {
            charsetMode = UTF8;
            bufferPos = 3;
        } else {
            // With no mark bufferPos stays 0, so the first bytes are decoded as text.
            if (isUtf8(buffer)) {
                charsetMode = UTF8;
            } else {
                charsetMode = GBK;
            }
        }
    }

    public InputStreamReader(InputStream in, int mode) {
        super();
        this.in = in;
        charsetMode = mode;
        buffer = new byte[4095];
    }

    public InputStreamReader(InputStream in, int mode, int bufferSize) {
        super();
        this.in = in;
        charsetMode = mode;
        buffer = new byte[bufferSize];
    }

    /**
     * Returns the next byte as 0-255, or -1 at end of stream. When the buffer is used up it reads
     * a new block and restarts at 0. A -1 from the stream makes bufferPos < bufferLength false, so
     * -1 is returned and the next call asks the stream again.
     */
    private int readByte() throws IOException {
        int c = -1;
        if (bufferPos < bufferLength)
            c = buffer[bufferPos++] & 255;
        else {
            bufferLength = in.read(buffer);
            bufferPos = 0;
            if (bufferPos < bufferLength)
                c = buffer[bufferPos++] & 255;
        }
        return c;
    }

    /**
     * needMore holds the length a lead byte announces, minus the lead itself, and each following
     * byte must match 10xxxxxx; a byte of 128-191 where a lead is expected fails at once. Example
     * E4 B8 AD: 228 sets 3, decremented to 2, and each trail masked with 192 gives 128 and counts
     * it down to 0, so the result is true.
     */
    private static boolean isUtf8(byte[] bytes) {
        boolean flag = true;
        boolean isUseAdd = true;
        int needMore = 0;
        int currByte = 0;
        for (int i = 0; i < bytes.length; i++) {
            currByte = bytes[i] & 255;
            if ((currByte & 128) != 0)
                isUseAdd = false;
            if (needMore == 0) {
                if (currByte >= 128) {
                    if (currByte >= 252 && currByte <= 253) {
                        needMore = 6;
                    } else if (currByte >= 248) {
                        needMore = 5;
                    } else if (currByte >= 240) {
                        needMore = 4;
                    } else if (currByte >= 224) {
                        needMore = 3;
                    } else if (currByte >= 192) {
                        needMore = 2;
                    } else {
                        flag = false;
                        break;
                    }
                    needMore--;
                }
            } else {
                if ((currByte & 192) != 128) {
                    flag = false;
                    break;
                }
                needMore--;
            }
        }
        // A sequence still open at the end was cut by the block's edge; after a short read the zero
        // bytes past the data have already failed it.
        // Input with no byte at or above 128 counts as not UTF-8.
        if (isUseAdd == true) {
            flag = false;
        }
        return flag;
    }

    /**
     * Sizes the table by available() and fills it with one read. Any exception leaves gbkTable
     * null, and the stream is closed either way.
     */
    public static void initGBKMap(InputStream gbkInputStream) throws IOException {
        try {
            gbkTable = new byte[gbkInputStream.available()];
            gbkInputStream.read(gbkTable);
        } catch (Exception e) {
            gbkTable = null;
        } finally {
            gbkInputStream.close();
        }
    }

    @Override
    public void close() throws IOException {
        in.close();
        // Later reads cannot run, since readByte needs buffer.
        buffer = null;
    }

    @Override
    public int read() throws IOException {
        int c = -1;
        switch (charsetMode) {
        case UTF8:
            c = readUTF8();
            break;
        case UNICODELE:
            c = readUnicodeLE();
            break;
        case UNICODEBE:
            c = readUnicodeBE();
            break;
        case GBK:
            c = readGBK();
            break;
        default:
            c = readByte();
            break;
        }
        return c;
    }

    @Override
    public int read(char[] cbuf, int offset, int length) throws IOException {
        int c = -1;
        int currLen = 0;
        int maxLen = length + offset;
        switch (charsetMode) {
        case UTF8:
            for (currLen = offset; currLen < maxLen; currLen++) {
                c = readUTF8();
                if (c < 0) {
                    break;
                }
                cbuf[currLen] = (char) c;
            }
            break;
        case UNICODELE:
            for (currLen = offset; currLen < maxLen; currLen++) {
                c = readUnicodeLE();
                if (c < 0) {
                    break;
                }
                cbuf[currLen] = (char) c;
            }
            break;
        case UNICODEBE:
            for (currLen = offset; currLen < maxLen; currLen++) {
                c = readUnicodeBE();
                if (c < 0) {
                    break;
                }
                cbuf[currLen] = (char) c;
            }
            break;
        case GBK:
            for (currLen = offset; currLen < maxLen; currLen++) {
                c = readGBK();
                if (c < 0) {
                    break;
                }
                cbuf[currLen] = (char) c;
            }
            break;
        default:
            for (currLen = offset; currLen < maxLen; currLen++) {
                c = readByte();
                if (c < 0) {
                    break;
                }
                cbuf[currLen] = (char) c;
            }
            break;
        }
        if (currLen > offset) {
            return currLen - offset;
        } else {
            return -1;
        }
    }

    /**
     * Bytes up to 128 are returned unchanged. A higher byte takes the next byte as trail, and
     * trails above 0x7E drop by one to close the gap at 0x7F. The offset is (c - 0x81) * 0xBE + (d
     * - 0x40), doubled for two-byte entries. Example: 0x82 0x80 gives d = 0x7F, 190 + 63 = 253,
     * offset 506.
     */
    public int readGBK() throws IOException {
        int c = readByte();
        if (c > 128) {
            int d = readByte();
            if (d > 0x7E) {
                d = d - 1;
            }
            c = (c - 0x81) * 0xBE + (d - 0x40);
            c = c << 1;
            if ((c >= 0) && (c < gbkTable.length - 1)) {
                c = (gbkTable[c] & 0xFF) | ((gbkTable[c + 1] & 0xFF) << 8);
            }
        }
        return c;
    }

    /**
     * Decodes one-, two- and three-byte forms; any other byte, a four-byte lead or a stray trail
     * included, comes back as its own value. Example: E4 B8 AD gives (4 << 12) | (0x38 << 6) |
     * 0x2D = 0x4E2D.
     */
    public int readUTF8() throws IOException {
        int c = readByte();
        if (c >= 0) {
            if (c >> 5 == 6) {
                c = ((c & 31) << 6) | (readByte() & 63);
            } else if (c >> 4 == 14) {
                c = ((c & 15) << 12) | ((readByte() & 63) << 6) | (readByte() & 63);
            }
        }
        return c;
    }

    /**
     * Low byte first: bytes 41 00 give 0x0041.
     */
    public int readUnicodeLE() throws IOException {
        int c = readByte();
        if (c >= 0)
            c |= (readByte() << 8);
        return c;
    }

    /**
     * High byte first: bytes 00 41 give 0x0041.
     */
    public int readUnicodeBE() throws IOException {
        int c = readByte();
        if (c >= 0)
            c = (c << 8) | readByte();
        return c;
    }

    @Override
    public long skip(long n) throws IOException {
        long charsSkipped = 0;
        while ((charsSkipped < n) && (read() >= 0)) {
            charsSkipped++;
        }
        return charsSkipped;
    }
}
