/*
 * Encodes bytes as Base64 text by splitting each 3-byte group into four 6-bit indexes into the
 * alphabet table, then handling a 1- or 2-byte tail with "==" or "=" padding. main round-trips a
 * sample through Base64Decode and compares only the leading bytes, because decoding padded text
 * returns extra zero bytes.
 */
package com.welravia.crypt;

public class Base64Encode {
    private byte[] alphabet = new byte[]{65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};

    public Base64Encode() {
    }

    public String Encode(byte[] pby) {
        byte[] sixbit = new byte[3];
        byte[] baseletter = new byte[4];
        StringBuffer buffer = new StringBuffer("");
        int groups = pby.length / 3;
        int tail = pby.length % 3;

        int i;
        for(i = 0; i < groups; ++i) {
            sixbit[0] = pby[i * 3];
            sixbit[1] = pby[i * 3 + 1];
            sixbit[2] = pby[i * 3 + 2];
            // The masks drop sign-extended bits, so negative bytes still give indexes 0 to 63; for
            // example, 102, 115, 58 give 25, 39, 12, 58.
            baseletter[0] = (byte)((sixbit[0] >> 2) & 63);
            baseletter[1] = (byte)((byte)((byte)(sixbit[0] << 4) & 48) | (byte)((byte)(sixbit[1] >> 4) & 15));
            baseletter[2] = (byte)((byte)((byte)(sixbit[1] << 2) & 60) | (byte)((byte)(sixbit[2] >> 6) & 3));
            baseletter[3] = (byte)(sixbit[2] & 63);

            for(int m = 0; m < 4; ++m) {
                buffer.append((char)this.alphabet[baseletter[m]]);
            }
        }

        // A single leftover byte gives two indexes, its low two bits moved into the second,
        // followed by two '=' marks.
        if(tail == 1) {
            sixbit[0] = pby[i * 3];
            baseletter[0] = (byte)((sixbit[0] >> 2) & 63);
            baseletter[1] = (byte)((byte)(sixbit[0] << 4) & 48);
            buffer.append((char)this.alphabet[baseletter[0]]);
            buffer.append((char)this.alphabet[baseletter[1]]);
            buffer.append("==");
        }

        // Two leftover bytes give three indexes plus one '='; for example, 67, 101 give 16, 54,
        // 20.
        if(tail == 2) {
            sixbit[0] = pby[i * 3];
            sixbit[1] = pby[i * 3 + 1];
            baseletter[0] = (byte)((sixbit[0] >> 2) & 63);
            baseletter[1] = (byte)((byte)((byte)(sixbit[0] << 4) & 48) | (byte)((byte)(sixbit[1] >> 4) & 15));
            baseletter[2] = (byte)((byte)(sixbit[1] << 2) & 60);

            for(int m = 0; m < 3; ++m) {
                buffer.append((char)this.alphabet[baseletter[m]]);
            }

            buffer.append("=");
        }

        return new String(buffer);
    }

    /**
     * Stops at the first mismatch, so reaching len means the first len bytes are equal.
     */
    public boolean equals_byte(byte[] a, byte[] b, int len) {
        int i = 0;

        while(i < len && a[i] == b[i]) {
            ++i;
        }

        return i == len;
    }

    public static void main(String[] args) {
        Base64Encode base64Encode = new Base64Encode();
        Base64Decode base64Decode = new Base64Decode();
        byte[] bytes = new byte[]{102, 115, 58, 67, 101};
        String base64String = base64Encode.Encode(bytes);
        // The 5-byte sample encodes to 8 characters and decodes to 6 bytes, so only bytes.length
        // positions are compared.
        byte[] b64Decode = base64Decode.Decode(base64String);
        if(base64Encode.equals_byte(b64Decode, bytes, bytes.length)) {
            System.out.println("Base64编解码成功！");
        } else {
            System.out.println("Base64编解码失败！");
        }

        System.out.println(base64String);
    }
}
