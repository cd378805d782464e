/*
 * Compresses and decompresses byte arrays with an LZ77-style scheme in two encodings, type 1 and
 * type 3. Output starts with a 9-byte header: a flag byte carrying the header form, a compressed
 * bit and the type, then the compressed and uncompressed sizes as 4-byte little-endian values.
 * compress mixes literal bytes and match codes, with a 32-bit control word before each run of up
 * to 31 of them giving one bit per symbol. It falls back to a stored copy when the output stops
 * shrinking. decompress reads the header, walks the same control words, and rebuilds type 1
 * matches from a key-to-position table it keeps alongside the compressor's, and type 3 matches
 * from explicit backward distances.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

public class LzCodec {
    public static final int MODE_ZERO = 0;
    public static final int MODE_NONE = 0;
    public static final int MODE_LITERAL = 1;
    public static final int DEFAULT_LEVEL_5 = 5;
    public static final int RESERVED = 0;

    /**
     * 4096 hash keys: each key is (head ^ head >>> 12) & 0xFFF over three bytes, so it always
     * falls in 0..4095.
     */
    private static final int WINDOW_SIZE = 1<<12;
    private static final int MIN_MATCH = 2;
    /**
     * TAIL_PAD + LENGTH_BYTES + 1 = 11: the compressor stops looking for matches 11 bytes before
     * the end, and the decompressor's lookupMax uses the same margin, so both treat that tail as
     * literals.
     */
    private static final int TAIL_PAD = 6;
    /**
     * Width of the uncompressed-size field; compress also subtracts it when capping match length,
     * so a match ends at least 4 bytes before the input's end.
     */
    private static final int LENGTH_BYTES = 4;
    /**
     * Width of each control word and of the compressed-size field.
     */
    private static final int OFFSET_BYTES = 4;
    /**
     * One flag byte plus two 4-byte sizes.
     */
    private static final int HEADER_SIZE = 9;
    /**
     * Bit 0 of a control word: set means the next symbol is a match, clear means a literal; in
     * compress it also shows that the sentinel has shifted down to bit 0.
     */
    private static final int FLAG_BIT = 1;
    /**
     * Type 3 keeps up to 16 candidate positions per key, filled round-robin.
     */
    private static final int HASH_BUCKETS = 16;


    /**
     * Bit 0x02 of the first byte selects the 9-byte header; without it a 3-byte header with
     * one-byte size fields is assumed, a form writeHeader never produces.
     */
    static int readHeaderLength(byte[] src) {
        if ((src[0] & 0x02) == 0x02) {
            return HEADER_SIZE;
        } else {
            return 3;
        }
    }

    public static long readUncompressedSize(byte[] src) {
        if (readHeaderLength(src) == HEADER_SIZE) {
            // Example: bytes 5..8 = 10 27 00 00 give 0x2710 = 10000.
            return readLittleEndian(src, 5, LENGTH_BYTES);
        } else {
            return readLittleEndian(src, 2, 1);
        }
    }


    public static long readCompressedSize(byte[] src) {
        if (readHeaderLength(src) == HEADER_SIZE) {
            return readLittleEndian(src, 1, OFFSET_BYTES);
        } else {
            return readLittleEndian(src, 1, 1);
        }
    }

    /**
     * Always writes the long form: 0x02 for the 9-byte header, bit 0 set only for compressed data
     * (decompress copies the payload verbatim when it is clear), the type in bits 2..3 (0x04 for
     * type 1, 0x0C for type 3), and 0x40 on every header.
     */
    private static void writeHeader(byte[] dest, int type, boolean magic, int uncompressedSize, int compressedSize) {
        dest[0] = 0;

        dest[0] |= 0x02;
        dest[0] |= (magic ? 1 : 0);
        dest[0] |= (byte) (type << 2);


        dest[0] |= 0x40;


        dest[0] |= 0;

        // compressedSize includes the header, since callers pass the full output length.
        writeLittleEndian(dest, 1, compressedSize, OFFSET_BYTES);
        writeLittleEndian(dest, 5, uncompressedSize, LENGTH_BYTES);
    }


    // type selects the encoding: 1 or 3.
    public static byte[] compress(byte[] src, int type) {
        // Output buffer sized at the input plus 400 bytes for the header and control words.
        byte[] dest = new byte[src.length + 400];
        // Type 1 only: for each key, the three bytes last seen there, so an equal value confirms a
        // match without rereading src.
        int[] hashTable = new int[WINDOW_SIZE];
        // Per key, how many positions have been stored: type 1 uses it as a filled flag, type 3 as
        // the round-robin counter, treating a negative count (wrapped past 127) as full.
        byte[] hashHitCount = new byte[WINDOW_SIZE];

        int[][] hashTableStrong = null;

        int i;
        // Last position where a match may start; for inputs of 11 bytes or fewer it is negative,
        // so every byte is emitted as a literal.
        int end = src.length - TAIL_PAD - LENGTH_BYTES - 1;
        // Type 1: literals emitted since the last match, used to gate distance-1 run matches.
        int p = 0;


        if (type != 1 && type != 3) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (type == 1) {
            hashTableStrong = new int[WINDOW_SIZE][FLAG_BIT];
        } else {
            hashTableStrong = new int[WINDOW_SIZE][HASH_BUCKETS];
        }

        // Empty input returns an empty array with no header.
        if (src.length == 0) {
            return new byte[0];
        }


        // the first flag word follows the header
        int j = HEADER_SIZE + OFFSET_BYTES;
        // Offset 9 is reserved for the first control word, which is filled in once 31 symbols or
        // the end are reached.
        int flagPos = HEADER_SIZE;
        int head4 = 0;

        // Each symbol shifts this right by one and puts 1 (match) or 0 (literal) into bit 31; the
        // starting bit 31 is a sentinel that reaches bit 0 after 31 symbols.
        long flagBits = 0x80000000L;
        i = 0;
        if (i <= end) {
            head4 = (int) readLittleEndian(src, i, 3);
        }

        while (i <= end) {

            // Example of the stored fallback: for a 1000-byte input it can fire only once i > 750,
            // and at i = 800 it fires if j > 800 - 25 = 775; the header's bit 0 is then clear.
            if ((flagBits & FLAG_BIT) == FLAG_BIT) {
                // store uncompressed when the output is not getting smaller
                if ((i > (src.length >> 2) * 3) && (j > i - (i >> 5))) {
                    byte[] src2;
                    src2 = new byte[src.length + HEADER_SIZE];
                    writeHeader(src2, type, false, src.length, src.length + HEADER_SIZE);
                    System.arraycopy(src, 0, src2, HEADER_SIZE, src.length);
                    return src2;
                }

                // Dropping the sentinel leaves the 31 symbol bits in bits 0..30, oldest in bit 0,
                // the order decompress reads them; bit 31 is set again as the decoder's sentinel.
                writeLittleEndian(dest, flagPos, (flagBits >>> 1) | 0x80000000L, OFFSET_BYTES);

                flagBits = 0x80000000L;
                // Reserves the next control word ahead of the symbols it will describe.
                flagPos = j;
                j += OFFSET_BYTES;
            }

            if (type == 1) {
                int key;
                int data;
                int lastPos;


                // Folds 24 bits into 12: the low 12 bits XOR the high 12 bits.
                key = (head4 ^ (head4 >>> 12)) & 0xFFF;


                lastPos = hashTableStrong[key][0];
                // data is zero exactly when the bytes cached for this key equal the current three
                // bytes.
                data = hashTable[key] ^ head4;
                hashTable[key] = head4;
                hashTableStrong[key][0] = i;


                // hashHitCount keeps a never-filled key (cache still zero) from matching three
                // zero bytes. Distances above 2 are always accepted; distance 1 only inside a run
                // of six equal bytes, after at least three literals.
                if (data == 0 && hashHitCount[key] != 0 && (i - lastPos > MIN_MATCH || (i == lastPos + 1 && p >= 3 && i > 3 && src[i] == src[i - 3] && src[i] == src[i - 2] && src[i] == src[i - 1] && src[i] == src[i + 1] && src[i] == src[i + 2]))) {
                    int len;
                    int max;
                    int ofs = i + 3;


                    flagBits = (flagBits >>> 1) | 0x80000000L;

                    // Only three bytes match: a 2-byte code whose low nibble 1 decodes as 1 + 2 =
                    // 3; the key in bits 4..15 tells the decoder where the match is, and no
                    // distance is stored.
                    if (src[lastPos + 3] != src[ofs]) {
                        int code = (key << 4) | 0x01;
                        dest[j + 0] = (byte) (code >>> 0);
                        dest[j + 1] = (byte) (code >>> 8);
                        j += 2;
                    } else {
                        // Length cap: 255 or the bytes left before the last 4, whichever is
                        // smaller.
                        max = (src.length - LENGTH_BYTES - i > 255) ? 255 : src.length - LENGTH_BYTES - i;
                        ofs = i + 4;
                        if (src[lastPos + ofs - i] == src[ofs]) {
                            ofs++;
                            if (src[lastPos + ofs - i] == src[ofs]) {
                                ofs++;
                                while (src[lastPos + (ofs - i)] == src[ofs] && ofs - i < max) {
                                    ofs++;
                                }
                            }
                        }
                        // Here len is at least 4. Example: len 10 goes in a 2-byte code with
                        // nibble 8 (decoded 8 + 2); len 40 gets nibble 0 and a third byte of 40.
                        len = ofs - i;
                        int code = key << 4;
                        if (len < 18) {
                            len -= 2;
                            code |= len;
                            dest[j + 0] = (byte) (code >>> 0);
                            dest[j + 1] = (byte) (code >>> 8);
                            j += 2;
                        } else {
                            code |= len << 16;
                            writeLittleEndian(dest, j, code, 3);
                            j += 3;
                        }
                    }

                    // Positions inside the match are not hashed; scanning resumes right after it
                    // with a fresh three-byte window.
                    head4 = (int) readLittleEndian(src, ofs, 3);
                    i = ofs;
                    p = 0;
                } else {

                    p++;
                    hashHitCount[key] = 1;
                    dest[j] = src[i];
                    i++;
                    j++;


                    // Rolls the window: drops the byte just emitted and adds the byte two past the
                    // new i at the top.
                    head4 = ((src[i + 2] & 0xff) << 16) | ((head4 >>> 8) & 0xFFFF);

                    flagBits = (flagBits >>> 1);
                }
            } else {

                int lazymatchpos = 0;
                int lazymatchlen = 0;
                int maxmatchlen;
                int tmp;
                int key;
                int x;
                int hashcount;

                head4 = (int) readLittleEndian(src, i, 3);

                maxmatchlen = (src.length - LENGTH_BYTES - i > 255) ? 255 : src.length - LENGTH_BYTES - i;


                key = (head4 ^ (head4 >>> 12)) & 0xFFF;
                hashcount = hashHitCount[key];
                // Checks the filled slots, or all 16 once the signed count has wrapped negative.
                for (x = 0; x < HASH_BUCKETS && (hashcount > x || hashcount < 0); x++) {
                    tmp = hashTableStrong[key][x];
                    // tmp < i - 2 keeps the distance at least 3.
                    if ((byte) (head4 >>> 0) == src[tmp] && (byte) (head4 >>> 8) == src[tmp + 1] && (byte) (head4 >>> 16) == src[tmp + 2] && tmp < i - 2) {
                        int length;
                        for (length = 3; src[tmp + length] == src[i + length] && length < maxmatchlen; length++) {
                        }
                        // Longest candidate wins; on a tie the later, nearer position wins.
                        if (length > lazymatchlen || (length == lazymatchlen && tmp > lazymatchpos)) {
                            lazymatchlen = length;
                            lazymatchpos = tmp;
                        }
                    }
                }
                // The low 4 bits of the count index the 16 slots, overwriting the oldest once all
                // are full.
                hashTableStrong[key][hashcount & 0xF] = i;
                hashHitCount[key] = (byte) (++hashcount);

                int distance;
                // Distances must fit in 17 bits, the distance field of the 3- and 4-byte codes.
                if ((lazymatchlen >= 3) && ((distance = i - lazymatchpos) < (1 << 17) - 1)) {


                    // Unlike type 1, every position covered by the match is hashed too, so later
                    // searches can find it.
                    for (int k = 1; k < lazymatchlen; k++) {
                        head4 = (int) readLittleEndian(src, i + k, 3);
                        tmp = (head4 ^ (head4 >>> 12)) & 0xFFF;
                        byte cnt = hashHitCount[tmp]++;
                        hashTableStrong[tmp][cnt & 0xF] = i + k;
                    }

                    i += lazymatchlen;
                    flagBits = (flagBits >>> 1) | 0x80000000L;

                    // Low two bits 00: one byte, length 3, distance up to 63. Example: distance 40
                    // writes 40 << 2 = 0xA0. Tag 01 below is two bytes with length 3 and distance
                    // up to 16383.
                    if (lazymatchlen == 3 && distance <= 0x3F) {

                        writeLittleEndian(dest, j, (distance << 2), 1);
                        j++;
                    } else if (lazymatchlen == 3 && distance <= 0x3FFF) {


                        writeLittleEndian(dest, j, (distance << 2) | 1, 2);
                        j += 2;
                    } else if (lazymatchlen <= 18 && distance <= 0x03FF) {


                        // Tag 10: length - 3 in bits 2..5, distance in bits 6..15. Example: length
                        // 10, distance 500 gives 7<<2 | 500<<6 | 2 = 32030, which decodes to 32030
                        // >>> 6 = 500 and 3 + 7 = 10.
                        writeLittleEndian(dest, j, ((lazymatchlen - 3) << 2) | (distance << 6) | 2, 2);

                        j += 2;
                    } else if (lazymatchlen <= 33) {


                        // Tag 11: length - 2, always at least 1, in bits 2..6, so the low seven
                        // bits are never 0000011; distance in bits 7..23.
                        writeLittleEndian(dest, j, ((lazymatchlen - 2) << 2) | (distance << 7) | 3, 3);
                        j += 3;
                    } else {


                        // Low seven bits 0000011 mark the 4-byte form: length - 3 in bits 7..14,
                        // distance in bits 15..31.
                        writeLittleEndian(dest, j, ((lazymatchlen - 3) << 7) | (distance << 15) | 3, 4);
                        j += 4;
                    }
                } else {
                    dest[j] = src[i];
                    i++;
                    j++;
                    flagBits = (flagBits >>> 1);

                }
            }
        }
        // Tail bytes go out as literals, still flushing a control word every 31 symbols.
        while (i <= src.length - 1) {

            if ((flagBits & FLAG_BIT) == FLAG_BIT) {
                writeLittleEndian(dest, flagPos, (flagBits >>> 1) | 0x80000000L, OFFSET_BYTES);
                flagPos = j;
                flagBits = 0x80000000L;
                j += OFFSET_BYTES;
            }

            dest[j] = src[i];
            i++;
            j++;
            flagBits = (flagBits >>> 1);
        }



        // Moves the partial word's symbols down until the sentinel is in bit 0, so after the final
        // >>> 1 the first symbol is in bit 0; the padded bits are never read, since decoding stops
        // at the uncompressed size.
        while ((flagBits & FLAG_BIT) != FLAG_BIT) {
            flagBits = (flagBits >>> 1);
        }


        writeLittleEndian(dest, flagPos, (flagBits >>> 1) | 0x80000000L, OFFSET_BYTES);



        // The header is written last, with the compressed bit set and j as the total length.
        writeHeader(dest, type, true, src.length, j);

        byte[] dest2 = new byte[j];
        System.arraycopy(dest, 0, dest2, 0, j);
        return dest2;
    }


    /**
     * Assembles length bytes, least significant first; & 0xFFL stops sign extension. Example:
     * bytes 0x34 0x12 give 0x1234.
     */
    static long readLittleEndian(byte[] src, int offset, int length) {
        long result = 0;
        for (int x = 0; x < length; ++x) {
            result |= ((src[offset + x] & 0xFFL) << (8 * x));
        }
        return result;
    }


    /**
     * Writes the low length bytes of value, least significant first; higher bytes are dropped.
     */
    static void writeLittleEndian(byte[] dest, int offset, long value, int length) {
        for (int x = 0; x < length; ++x) {
            dest[offset + x] = (byte) (value >>> (x * 8));
        }
    }


    public static byte[] decompress(final byte[] src) {

        int uncompressedSize = (int) readUncompressedSize(src);

        int srcOffset = readHeaderLength(src);


        byte[] dest = new byte[uncompressedSize];
        int[] hashTable = new int[WINDOW_SIZE];
        byte[] hashHitCount = new byte[WINDOW_SIZE];

        // write position in dest
        int flagPos = 0;
        int matchLen, j, lookupMax = uncompressedSize - TAIL_PAD - LENGTH_BYTES - 1;
        // Bits 2..3 of the first byte hold the type written by writeHeader.
        int type = (src[0] >>> 2) & 0x3;
        long lookup;

        if (type != 1 && type != 3) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // data stored without compression
        if ((src[0] & 0x01) != 0x01) {
            byte[] srcOut = new byte[uncompressedSize];
            System.arraycopy(src, readHeaderLength(src), srcOut, 0, uncompressedSize);
            return srcOut;
        }

        // A value of 1 means only the sentinel is left, which forces a control-word read on the
        // first pass.
        long flagBits = 1L;
        // Last output position entered in the type 1 table; -1 means none yet.
        int hash = -1;
        // Holds the next 3 (type 1) or 4 (type 3) payload bytes read ahead, from which the next
        // match code is decoded.
        int matchPos = 0;

        while (true) {
            if (flagBits == 1L) {
                flagBits = readLittleEndian(src, srcOffset, OFFSET_BYTES);
                srcOffset += OFFSET_BYTES;

                if (flagPos <= lookupMax) {
                    if (type == 1) {
                        lookup = readLittleEndian(src, srcOffset, 3);
                    } else {
                        lookup = readLittleEndian(src, srcOffset, 4);
                    }
                    matchPos = (int) lookup;
                }
            }

            if ((flagBits & FLAG_BIT) == FLAG_BIT) {

                flagBits = (flagBits >>> 1);

                if (type == 1) {
                    // The 12-bit key in bits 4..15 is looked up in the table built below, which
                    // plays the role hashTableStrong[key][0] plays in compress.
                    j = hashTable[(matchPos >>> 4) & 0xFFF];
                    matchLen = (matchPos & 0xf);
                    // Nibble 0 means the length is in the third code byte.
                    if (matchLen != 0) {
                        matchLen += 2;
                        srcOffset += 2;
                    } else {
                        matchLen = src[srcOffset + 2] & 0xff;
                        srcOffset += 3;
                    }
                } else {
                    int offset;
                    // These tests mirror the encoder's tags: 00 one byte, 10 two bytes with
                    // length, 11 three bytes, low seven bits 0000011 four bytes, otherwise 01 two
                    // bytes with length 3.
                    if ((matchPos & 3) == 0) {
                        offset = (matchPos & 0xff) >>> 2;
                        srcOffset += 1;
                        matchLen = 3;

                    } else if ((matchPos & 2) != 0) {

                        if ((matchPos & 1) == 0) {
                            offset = (matchPos & 0xffff) >>> 6;
                            matchLen = 3 + ((matchPos >>> 2) & 0xf);
                            srcOffset += 2;

                        } else if ((matchPos & 0x7f) != 0x03) {
                            offset = (matchPos >>> 7) & 0x1ffff;
                            matchLen = 2 + ((matchPos >>> 2) & 0x1f);
                            srcOffset += 3;

                        } else {
                            offset = matchPos >>> 15;
                            matchLen = 3 + ((matchPos >>> 7) & 0xff);
                            srcOffset += 4;
                        }
                    } else {
                        offset = (matchPos & 0xffff) >>> 2;
                        srcOffset += 2;
                        matchLen = 3;
                    }
                    j = flagPos - offset;
                }

                // Copying forward one byte at a time lets a match overlap its own output, so
                // distance 1 repeats one byte; the first three copies are unrolled because every
                // match is at least three long.
                dest[flagPos + 0] = dest[j + 0];
                dest[flagPos + 1] = dest[j + 1];
                dest[flagPos + 2] = dest[j + 2];
                for (int off = 3; off < matchLen; off++) {
                    dest[flagPos + off] = dest[j + off];
                }

                flagPos += matchLen;

                if (type == 1) {
                    // Hashes each position from the last hashed one up to the match start with a
                    // rolling three-byte window, then skips the positions inside the match, as
                    // compress does.
                    int head = (int) readLittleEndian(dest, hash + 1, 3);
                    while (hash < flagPos - matchLen) {
                        hash++;
                        int tmp = ((head >>> 12) ^ head) & 0xFFF;
                        hashTable[tmp] = hash;
                        hashHitCount[tmp] = 1;
                        head = ((head >>> 8) & 0xFFFF) | ((dest[hash + 3] & 0xff) << 16);
                    }
                    lookup = readLittleEndian(src, srcOffset, 3);
                } else {
                    lookup = readLittleEndian(src, srcOffset, 4);
                }
                matchPos = (int) lookup;
                hash = flagPos - 1;
            } else {
                // near the end only literals remain
                if (flagPos > lookupMax) {
                    // All remaining bytes are literals; control words still sit in the stream and
                    // are stepped over each time the sentinel is reached.
                    while (flagPos <= uncompressedSize - 1) {
                        if (flagBits == 1L) {
                            srcOffset += OFFSET_BYTES;
                            flagBits = 0x80000000L;
                        }
                        dest[flagPos] = src[srcOffset];
                        flagPos++;
                        srcOffset++;
                        flagBits = (flagBits >>> 1);
                    }
                    return dest;
                }

                dest[flagPos] = src[srcOffset];
                flagPos++;
                srcOffset++;
                flagBits = (flagBits >>> 1);

                if (type == 1) {
                    // Hashes only positions whose three bytes are fully written, up to flagPos -
                    // 3.
                    while (hash < flagPos - 3) {
                        hash++;
                        int head = (int) readLittleEndian(dest, hash, 3);
                        int tmp = (head ^ (head >>> 12)) & 0xFFF;
                        hashTable[tmp] = hash;
                        hashHitCount[tmp] = 1;
                    }
                    // Rolls the lookahead: drops the consumed byte and adds the next payload byte
                    // at the top; the 0xffff mask clears any sign bits from >> 8.
                    matchPos = (0xffff & (matchPos >> 8)) | ((src[srcOffset + 2] & 0xff) << 16);
                    continue;
                }
                // Type 3 keeps two old lookahead bytes and reads two new ones at srcOffset + 2 and
                // + 3.
                matchPos = (0xffff & (matchPos >> 8)) | ((src[srcOffset + 2] & 0xff) << 16) | ((src[srcOffset + 3] & 0xff) << 24);
            }
        }
    }
}
