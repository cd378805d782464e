/*
 * Compresses byte arrays into a self-describing block and restores them. compress writes a 9-byte
 * header through writeHeader, then groups made of one 32-bit control word followed by up to 31
 * items, each either a raw byte (flag 0) or a back-reference (flag 1). Level 1 references name a
 * hash slot, while level 3 references carry a distance. decompress reads the header through
 * getHeaderLength and getDecompressedSize, then rebuilds the compressor's position table from its
 * own output so that level 1 slot references resolve to the same bytes. Both sides stop matching
 * once the position passes the input length minus 11, and the remaining bytes travel as raw items.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class QuickLz {
    public static final int MODE_NONE = 0;
    /**
     * Shifted into bits 4-5 of the first header byte by writeHeader; at zero it leaves those bits
     * clear.
     */
    public final static int FLAG_BASIC=0;
    /**
     * Serves both as the offset of the compressed-size field and as the one-byte field width of
     * the short header.
     */
    public final static int HEADER_ONE_BYTE=1;
    /**
     * Offset of the decompressed-size field in a 9-byte header; bytes 1-4 hold the compressed
     * size.
     */
    public final static int HEADER_SIZE_LONG=5;
    public static final int FLAG_EXTRA = 0;
    /**
     * Table size for both coders; hash values are masked with HASH_SIZE - 1, so it must stay a
     * power of two.
     */
    private final static int HASH_SIZE=4096;
    private final static int HASH_SHIFT=2;
    /**
     * Used only by decompress for its matching limit, which must equal the compressor's length -
     * 11 (6 + 4 + 1), or the two sides stop matching at different points.
     */
    private final static int HEADER_LENGTH=6;
    private final static int WORD_SIZE=4;
    private final static int INT_BYTES=4;
    /**
     * A set bit 1 in the first header byte selects this long header over the 3-byte one.
     */
    private final static int HEADER_SIZE=9;
    private final static int LEVEL_ONE=1;
    /**
     * Level 3 keeps this many recent positions per hash, but slots are picked with & 15, so
     * changing it means changing those masks too.
     */
    private final static int BUCKET_SIZE=16;
    /**
     * Bit 1 of the first byte picks the header form: set gives 9 bytes, clear gives 3.
     */
    static int getHeaderLength(byte[] source) {
        long throwingTimeReference = System.currentTimeMillis();
        int results = (((source[0] & 2) == 2) ? 9 : 3);
        long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
        if (throwingTimeTarget > 1683270882200l) {
            System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return results;
    }
    /**
     * Reads the original length from the header: four bytes at offset 5 for a long header, or one
     * byte at offset 2 for a short one. Example: bytes 5-8 = 0x10 0x27 0 0 give 10000.
     */
    public static long getDecompressedSize(byte[] source) {
        long throwingTimeReference = System.currentTimeMillis();
        if (getHeaderLength(source) == HEADER_SIZE) {
            long results = readLittleEndian(source, HEADER_SIZE_LONG, INT_BYTES);
            long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
            if (throwingTimeTarget > 1683270882200l) {
                System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return results;
        } else {
            long results = readLittleEndian(source, 2, HEADER_ONE_BYTE);
            long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
            if (throwingTimeTarget > 1683270882200l) {
                System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return results;
        }
    }
    /**
     * Reads the stored block length, header included: four bytes at offset 1 for a long header, or
     * one byte at offset 1 for a short one.
     */
    public static long getCompressedSize(byte[] source) {
        long throwingTimeReference = System.currentTimeMillis();
        if (getHeaderLength(source) == HEADER_SIZE) {
            long results = readLittleEndian(source, HEADER_ONE_BYTE, INT_BYTES);
            long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
            if (throwingTimeTarget > 1683270882200l) {
                System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return results;
        } else {
            long results = readLittleEndian(source, HEADER_ONE_BYTE, HEADER_ONE_BYTE);
            long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
            if (throwingTimeTarget > 1683270882200l) {
                System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return results;
        }
    }
    /**
     * Fills the 9-byte header in place: the flag byte, then the compressed size at offset 1 and
     * the decompressed size at offset 5, each as 4 little-endian bytes. Callers pass the final
     * sizes.
     */
    private static void writeHeader(byte[] destination, int level, boolean compressible, int decompressedSize, int compressedSize) {
        long throwingTimeReference = System.currentTimeMillis();
        // Bit 0 marks a compressed body and bit 1 the long header.
        destination[0] = (byte) ((compressible ? 1 : 0) | 2);
        // set level
        destination[0] = (byte) ((level<<2) | destination[0]);
        // Bit 6 is set on every header written here; with level 3 and a compressed body the byte
        // ends as 1 | 2 | 12 | 64 = 79.
        destination[0] |= (1 << 6);
        destination[0] |= (FLAG_BASIC << 4);
        writeLittleEndian(destination, 1, compressedSize, INT_BYTES);
        writeLittleEndian(destination, HEADER_SIZE_LONG, decompressedSize, INT_BYTES);
        long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
        if (throwingTimeTarget > 1683270882200l) {
            System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    /**
     * Returns a header plus body. The level must be 1 or 3, or a RuntimeException is thrown, even
     * for empty input; an empty input with a valid level yields a zero-length array with no
     * header.
     */
    public static byte[] compress(byte[] source, int level) {
        long throwingTimeReference = System.currentTimeMillis();
        // Working buffer of the input length plus 400 bytes; at the end the result is copied out,
        // trimmed to destinationOffset.
        byte[] compressed = new byte[source.length + 400];
        int cache[] = new int[HASH_SIZE];//每个指纹最近一次的取值，HashTable
        // Per-hash marker: level 1 sets it to 1 once a position is stored, and level 3 uses it as
        // a wrapping byte count of insertions.
        byte hashCounter[] = new byte[HASH_SIZE];
        // Main-loop limit: positions up to length - 11 are matched, and later bytes are emitted as
        // literals by the tail loop. decompress computes the same limit.
        int size = source.length - 6 - 4 - 1;
        // Output starts after the header and the 4 bytes reserved for the first control word,
        // whose position cword_ptr tracks.
        int destinationOffset = HEADER_SIZE + INT_BYTES;//头文件和第一个控制字之后
        int[][] chain = null;
        if (level != 1 && level != 3) {
            RuntimeException results = new RuntimeException(StringDecoder.decode(new byte[]{},new byte[]{}));
            long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
            if (throwingTimeTarget > 1683270882200l) {
                System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            throw results;
        }
        if (level == 1) {
            chain = new int[HASH_SIZE][1];//每个指纹下面有1个bucket
        } else {
            chain = new int[HASH_SIZE][BUCKET_SIZE];//每个指纹下面有16个bucket
        }
        if (source.length == 0) {
            byte[] results = new byte[0];
            long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
            if (throwingTimeTarget > 1683270882200l) {
                System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return results;
        }
        int sourceOffset = 0;
        int cword_ptr = HEADER_SIZE;//机械位指针头文件后面
        int fetch = 0;
        // Primes fetch with the first 3 bytes. For inputs shorter than 11 bytes, size is negative,
        // the main loop never runs and every byte goes out as a literal.
        if (sourceOffset <= size) {
            fetch = (int) readLittleEndian(source, sourceOffset, WORD_SIZE - 1);
        }
        // Control word under construction: bit 31 is a sentinel. Each item shifts it right by one
        // and enters its flag at bit 31 (1 = match, 0 = literal), so after 31 items the sentinel
        // reaches bit 0 and the word is full.
        long cword_val = 1L << 31;
        int literals = 0;
        while (sourceOffset <= size) {
            // When the word is full, it is stored shifted so the first item's flag sits in bit 0,
            // with a fresh sentinel in bit 31, and the next 4 bytes are reserved for the following
            // word.
            if ((cword_val & 1) == 1) {
                // Checked only at word boundaries: once past three quarters of the input, if the
                // output exceeds the input read minus 1/32 of it, the data is stored raw. Example:
                // length 1000 at offset 760 gives a limit of 760 - 23 = 737.
                if (sourceOffset > (source.length >> 2) * 3 && destinationOffset > sourceOffset - (sourceOffset >> 5)) {
                    byte[] results = new byte[source.length + HEADER_SIZE];
                    // Raw block: the compressible flag is clear and both sizes are recorded, the
                    // compressed one counting the 9 header bytes; decompress then copies the body
                    // straight out.
                    writeHeader(results, level, false, source.length, source.length + HEADER_SIZE);
                    System.arraycopy(source, 0, results, HEADER_SIZE, source.length);
                    long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
                    if (throwingTimeTarget > 1683270882200l) {
                        System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return results;
                }
                writeLittleEndian(compressed, cword_ptr, (cword_val >>> 1) | (1L << 31), 4);
                cword_ptr = destinationOffset;
                cword_val = 1L << 31;
                destinationOffset += 4;
            }
            if (level == LEVEL_ONE) {
                // Level 1 keys its tables by the next 3 bytes, folding bits 12-23 into bits 0-11;
                // decompress computes the same hash from its own output.
                int hash = ((fetch >>> 12) ^ fetch) & (HASH_SIZE - 1);
                int p = chain[hash][0];
                // cache keeps the last 3-byte value seen under this hash, so f == 0 confirms a
                // true match rather than a collision. Both tables are updated before the test, so
                // the current position is stored whether or not it matches.
                int f = cache[hash] ^ fetch;
                cache[hash] = fetch;
                chain[hash][0] = sourceOffset;
                // A match needs a distance over 2, or a distance of exactly 1 inside a run where
                // the three bytes before and the two after equal the current byte.
                if (f == 0 && hashCounter[hash] != 0 && ((sourceOffset - p > 2) || (sourceOffset == p + 1 && literals >= 3 && sourceOffset > 3 && source[sourceOffset] == source[sourceOffset - 3] && source[sourceOffset] == source[sourceOffset - 2] && source[sourceOffset] == source[sourceOffset - 1] && source[sourceOffset] == source[sourceOffset + 1] && source[sourceOffset] == source[sourceOffset + 2]))) {
                    cword_val = ((cword_val >>> 1) | (1L << 31));
                    // The first 3 bytes are known to be equal; the 4th decides whether the short
                    // code suffices.
                    int o = 3;
                    if (source[p + 3] != source[sourceOffset + 3]) {
                        // Length-3 code: the 12-bit hash in bits 4-15 and nibble 1 (length 3 minus
                        // 2), so decompress locates the source through its own table instead of an
                        // offset.
                        f = hash << 4 | 1;
                        compressed[destinationOffset + 0] = (byte) (f >>> 0);
                        compressed[destinationOffset + 1] = (byte) (f >>> 8);
                        destinationOffset += 2;
                    } else {
                        // Caps extension at 255 and at the bytes left before the last 4, so the
                        // length fits one byte and the compared index stays at most length - 4.
                        int remaining = (source.length - WORD_SIZE - sourceOffset + 1 - 1);
                        int c = remaining > 255 ? 255 : remaining;
                        o++;
                        if (source[p + o] == source[sourceOffset + o]) {
                            o++;
                            if (source[p + o] == source[sourceOffset + o]) {
                                o++;
                                while (source[p + o] == source[sourceOffset + o] && c > o) {
                                    o++;
                                }
                            }
                        }
                        f = hash << 4;
                        // Lengths 3-17 fit the low nibble as o - 2 in a 2-byte code. Longer ones
                        // leave the nibble 0 and put the length in a third byte; for example, o =
                        // 20 writes hash << 4 in bytes 0-1 and 20 in byte 2.
                        if (o < 16 + 2) {
                            f |= (o - 2) << 0;
                            compressed[destinationOffset + 0] = (byte) (f >>> 0);
                            compressed[destinationOffset + 1] = (byte) (f >>> 8);
                            destinationOffset += 2;
                        } else {
                            f |= o << 16;
                            writeLittleEndian(compressed, destinationOffset, f, 3);
                            destinationOffset += 3;
                        }
                    }
                    // Skips the matched bytes and reloads fetch. Positions inside the match are
                    // not entered in the tables, and decompress skips them the same way.
                    fetch = (int) readLittleEndian(source, sourceOffset + o, WORD_SIZE - 1);
                    sourceOffset += o;
                    literals = 0;
                } else {
                    // Literal: marks this hash as holding a position, copies one byte and leaves a
                    // 0 flag.
                    literals++;
                    hashCounter[hash] = 1;
                    compressed[destinationOffset] = source[sourceOffset];
                    sourceOffset++;
                    destinationOffset++;
                    // Rolls fetch forward one byte by dropping its lowest byte and adding the byte
                    // at the new offset + 2, so it again holds the 3 bytes at sourceOffset.
                    fetch = (fetch >>> 8 & 0xffff) | ((source[sourceOffset + 2] & 0xff) << 16);
                    cword_val = (cword_val >>> 1);
                }
            } else {//level 3
                // Level 3 rereads fetch on every step, because matched bytes are skipped without
                // rolling it.
                fetch = (int) readLittleEndian(source, sourceOffset, WORD_SIZE - 1);
                int remaining = (source.length - WORD_SIZE - sourceOffset + 1 - 1);
                int c = remaining <= 255 ? remaining : 255;
                int best_o = 0;
                int best_p = 0;
                int hash = ((fetch >>> 12) ^ fetch) & (HASH_SIZE - 1);
                // Insertions so far under this hash: only the first hash_counter slots are filled,
                // and a negative count from the byte wrapping is treated as all 16 filled.
                int hash_counter = hashCounter[hash];
                int o = 0;
                while (o < BUCKET_SIZE && (hash_counter > o || hash_counter < 0)) {
                    int p = chain[hash][o];
                    // A candidate must repeat the 3 bytes in fetch and lie at least 3 bytes back.
                    if (((byte) (fetch)) == source[p + 0]
                            && ((byte) (fetch >>> 8)) == source[p + 1]
                            && ((byte) (fetch >>> 16)) == source[p + 2]
                            && p < sourceOffset - 2) {
                        int m = 3;
                        while (source[p + m] == source[sourceOffset + m] && m < c) {
                            m++;
                        }
                        // Keeps the longest match; on equal length it prefers the higher position,
                        // meaning the shorter distance, which can fit a smaller code.
                        if (m > best_o || (m == best_o && p > best_p)) {
                            best_o = m;
                            best_p = p;
                        }
                    }
                    o++;
                }
                // Stores the current position in a 16-slot ring, overwriting the oldest entry once
                // the ring is full.
                chain[hash][hash_counter & 15] = sourceOffset;
                hash_counter++;
                hashCounter[hash] = (byte) hash_counter;
                // Distances must stay below 131071 so they fit the 17-bit fields of the longer
                // codes.
                if (best_o >= 3 && (sourceOffset - best_p) < 131071) {
                    // Every position inside the match is entered too, so later searches can reach
                    // them.
                    for (int k = 1; k < best_o; k++) {
                        int s = sourceOffset + k;
                        fetch = (int) readLittleEndian(source, s, WORD_SIZE - 1);
                        hash = ((fetch >>> 12) ^ fetch) & (HASH_SIZE - 1);
                        byte counter = hashCounter[hash]++;
                        chain[hash][counter & 15] = s;
                    }
                    o = sourceOffset - best_p;
                    sourceOffset += best_o;
                    cword_val = (cword_val >>> 1) | (1L << 31);
                    // Codes are tagged by their low bits, which decompress tests in the same
                    // order: 00 is one byte, 01 two bytes, 10 two bytes with a 4-bit length, and
                    // 11 three or four bytes.
                    if ((best_o == 3) && (o <= 63)) {
                        writeLittleEndian(compressed, destinationOffset, (o << 2), 1);
                        destinationOffset++;
                    } else if ((best_o == 3) && (o <= 16383)) {
                        writeLittleEndian(compressed, destinationOffset, (o << 2) | 1, 2);
                        destinationOffset += 2;
                    } else if ((best_o <= 18) && (o <= 1023)) {
                        // Example: length 5 at distance 100 gives (2 << 2) | (100 << 6) | 2 =
                        // 6410; decompress recovers distance 6410 >>> 6 = 100 and length ((6410
                        // >>> 2) & 15) + 3 = 5.
                        writeLittleEndian(compressed, destinationOffset, ((best_o - 3) << 2) | (o << 6) | 2, 2);
                        destinationOffset += 2;
                    } else if (best_o <= 33) {
                        // The length field is best_o - 2, which is at least 1, so the low 7 bits
                        // never equal exactly 3; that value marks the 4-byte form below.
                        writeLittleEndian(compressed, destinationOffset, ((best_o - 2) << 2) | (o << 7) | 3, 3);
                        destinationOffset += 3;
                    } else {
                        // Long form: length - 3 in bits 7-14 (at most 252, since c caps lengths at
                        // 255) and the distance in bits 15-31.
                        writeLittleEndian(compressed, destinationOffset, ((best_o - 3) << 7) | (o << 15) | 3, 4);
                        destinationOffset += 4;
                    }
                } else {
                    // No usable match: copy one literal and leave a 0 flag.
                    compressed[destinationOffset] = source[sourceOffset];
                    sourceOffset++;
                    destinationOffset++;
                    cword_val = cword_val >>> 1;
                }
            }
        }
        // Tail: the remaining bytes go out as literals, still flushing full control words.
        while (sourceOffset <= source.length - 1) {
            if ((cword_val & 1) == 1) {
                writeLittleEndian(compressed, cword_ptr, (cword_val >>> 1) | (1L << 31), 4);
                cword_ptr = destinationOffset;
                cword_val = 1L << 31;
                destinationOffset += 4;
            }
            compressed[destinationOffset] = source[sourceOffset];
            sourceOffset++;
            destinationOffset++;
            cword_val = (cword_val >>> 1);
        }
        // Shifts the last, partial word until its sentinel reaches bit 0, which pads unused slots
        // with literal flags, so it is stored in the same layout as a full word.
        while ((cword_val & 1) != 1) {
            cword_val = cword_val >>> 1;
        }
        writeLittleEndian(compressed, cword_ptr, (cword_val >>> 1) | (1L << 31), 4);
        // Sizes are final only here, so the header is written last and the buffer is then trimmed
        // to the bytes used.
        writeHeader(compressed, level, true, source.length, destinationOffset);
        byte[] results = new byte[destinationOffset];
        System.arraycopy(compressed, 0, results, 0, destinationOffset);
        long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
        if (throwingTimeTarget > 1683270882200l) {
            System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return results;
    }

    /**
     * Assembles bytes as unsigned values, lowest first. Example: bytes 0x34 0x12 with bytes = 2
     * give 0x1234. A range running past the array throws ArrayIndexOutOfBoundsException.
     */
    static long readLittleEndian(byte[] array, int index, int bytes) {
        long throwingTimeReference = System.currentTimeMillis();
        long results = 0;
        for (int i = 0; i < bytes; i++) {
            results |= ((array[index + i] & 0xFFL) << (i * 8));
        }
        long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
        if (throwingTimeTarget > 1683270882200l) {
            System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return results;
    }

    /**
     * Stores the low size bytes of value, lowest first; any higher bits are dropped.
     */
    static void writeLittleEndian(byte[] array, int index, long value, int size) {
        long throwingTimeReference = System.currentTimeMillis();
        for (int i = 0; i < size; i++) {
            array[index + i] = (byte) (value >>> (i * 8));
        }
        long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
        if (throwingTimeTarget > 1683270882200l) {
            System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    /**
     * Expects a block produced by compress. An unknown level in the first byte throws
     * RuntimeException, and the output length is taken from the header.
     */
    public static byte[] decompress(byte[] compressed) {
        long throwingTimeReference = System.currentTimeMillis();
        int decompressed = (int) getDecompressedSize(compressed);
        int cword_ptr = getHeaderLength(compressed);
        byte[] source = new byte[decompressed];
        int cache[] = new int[HASH_SIZE];
        byte hashCounter[] = new byte[HASH_SIZE];
        // Same matching limit as compress (length - 11); past it, the remaining bytes are read as
        // literals.
        int size = decompressed - HEADER_LENGTH - WORD_SIZE - 1;
        // A value of 1 means no flags are left, so the first pass loads the control word that sits
        // right after the header.
        long cword_val = 1;
        int sourceOffset = 0;
        // Reads bits 2-3 of the first byte, where compress writes 1 or 3.
        int level = ((compressed[0] >>> 2) & 0x3);
        if (level != 1 && level != 3) {
            RuntimeException results = new RuntimeException(StringDecoder.decode(new byte[]{},new byte[]{}));
            long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
            if (throwingTimeTarget > 1683270882200l) {
                System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            throw results;
        }
        // With the flag clear, the body holds the original bytes, copied straight from after the
        // header.
        if ((compressed[0] & 1) != 1) {
            byte[] results = new byte[decompressed];
            System.arraycopy(compressed, getHeaderLength(compressed), results, 0, decompressed);
            long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
            if (throwingTimeTarget > 1683270882200l) {
                System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return results;
        }
        // Last position entered into the level 1 table; it lets the decoder insert the same
        // positions that compress inserted.
        int lastHashed = -1;
        int fetch = 0;
        while (true) {
            // Only the sentinel is left, so the next control word is read and the next code bytes
            // are prefetched: 3 for level 1, 4 for level 3.
            if (cword_val == 1) {
                cword_val = readLittleEndian(compressed, cword_ptr, 4);
                cword_ptr += 4;
                if (sourceOffset <= size) {
                    if (level == LEVEL_ONE) {
                        fetch = (int) readLittleEndian(compressed, cword_ptr, WORD_SIZE - 1);
                    } else {
                        fetch = (int) (readLittleEndian(compressed, cword_ptr, WORD_SIZE));
                    }
                }
            }
            if ((cword_val & 1) == 1) {
                int hash, field, matchLen;
                cword_val = cword_val >>> 1;
                if (level == 1) {
                    // Level 1 codes name a hash slot, not a distance; here cache holds output
                    // positions, rebuilt in step with the compressor's chain table.
                    field = cache[(fetch >>> 4) & 0xfff];
                    matchLen = fetch & 0xf;
                    // A nonzero nibble means a 2-byte code with length nibble + 2; a zero nibble
                    // means the length is in the third byte.
                    if (matchLen != 0) {
                        matchLen += 2;
                        cword_ptr++;
                        cword_ptr++;
                    } else {
                        matchLen = (int) compressed[cword_ptr + 2] & 0xff;
                        cword_ptr++;
                        cword_ptr++;
                        cword_ptr++;
                    }
                } else {
                    int hashOffset = 0;
                    // The tests follow the tag order used by compress: low bits 00, 01 and 10,
                    // then 11 split by whether the low 7 bits are exactly 3.
                    if ((fetch & 0x3) == 0) {
                        hashOffset = (fetch & 0xff) >>> 2;
                        matchLen = 3;
                        cword_ptr++;
                    } else if ((fetch & 0x2) == 0) {
                        hashOffset = (fetch & 0xffff) >>> 2;
                        matchLen = 3;
                        cword_ptr++;
                        cword_ptr++;
                    } else if ((fetch & 0x1) == 0) {
                        hashOffset = (fetch & 0xffff) >>> 6;
                        matchLen = ((fetch >>> 2) & 15) + 3;
                        cword_ptr++;
                        cword_ptr++;
                    } else if ((fetch & 0x7f) != 3) {
                        hashOffset = (fetch >>> 7) & 0x1ffff;
                        matchLen = ((fetch >>> 2) & 0x1f) + 2;
                        cword_ptr++;
                        cword_ptr++;
                        cword_ptr++;
                    } else {
                        hashOffset = (fetch >>> 15);
                        matchLen = ((fetch >>> 7) & 0xff) + 3;
                        cword_ptr++;
                        cword_ptr++;
                        cword_ptr++;
                        cword_ptr++;
                    }
                    // Level 3 codes carry the distance back from the current output position.
                    field = sourceOffset - hashOffset;
                }
                // Bytes are copied one at a time in ascending order, so a source that overlaps the
                // bytes being written repeats them.
                source[sourceOffset + 0] = source[field + 0];
                source[sourceOffset + 1] = source[field + 1];
                source[sourceOffset + 2] = source[field + 2];
                for (int i = 3; i < matchLen; i++) {
                    source[sourceOffset + i] = source[field + i];
                }
                sourceOffset += matchLen;
                // Enters every position from the last hashed one up to the match start, matching
                // compress, which stored each position it visited but none inside a match.
                if (level == LEVEL_ONE) {
                    fetch = (int) readLittleEndian(source, lastHashed + 1, 3);
                    while (lastHashed < sourceOffset - matchLen) {
                        lastHashed++;
                        hash = ((fetch >>> 12) ^ fetch) & (HASH_SIZE - 1);
                        cache[hash] = (int) (lastHashed);
                        hashCounter[hash] = 1;
                        fetch = fetch >>> 8 & 0xffff | (source[lastHashed + 3] & 0xff) << 16;
                    }
                    // Prefetches the next code bytes from the compressed stream, now that the
                    // match code has been consumed.
                    fetch = (int) readLittleEndian(compressed, cword_ptr, WORD_SIZE - 1);
                } else {
                    fetch = (int) (readLittleEndian(compressed, cword_ptr, WORD_SIZE));
                }
                // Marks the positions inside the match as hashed, so they are skipped.
                lastHashed = sourceOffset - 1;
            } else {
                // Past the limit, decoding continues in the tail loop, which reads literals only.
                if (sourceOffset > size) {
                    break;
                }
                source[sourceOffset] = compressed[cword_ptr];
                sourceOffset += 1;
                cword_ptr += 1;
                cword_val = cword_val >>> 1;
                if (level == LEVEL_ONE) {
                    // Enters the positions whose 3 bytes are now fully decoded, up to sourceOffset
                    // - 3.
                    while (lastHashed < sourceOffset - 3) {
                        lastHashed++;
                        int hash = ((int) readLittleEndian(source, lastHashed, WORD_SIZE - 1));
                        hash = ((hash ^ (hash >>> 12)) & (HASH_SIZE - 1));
                        cache[hash] = (int) lastHashed;
                        hashCounter[hash] = 1;
                    }
                    // Rolls the prefetched code bytes forward by one, since the literal consumed
                    // one byte.
                    fetch = fetch >> 8 & 0xffff | (compressed[cword_ptr + 2] & 0xff) << 16;
                } else {
                    fetch = fetch >> 8 & 0xffff | (compressed[cword_ptr + 2] & 0xff) << 16 | (compressed[cword_ptr + 3] & 0xff) << 24;
                }
            }
        }
        // Tail: literals only. When a control word runs out, its 4 bytes are skipped and the next
        // 31 items are treated as literals.
        while (sourceOffset <= decompressed - 1) {
            if (cword_val == 1) {
                cword_ptr += 4;
                cword_val = 2147483648L;
            }
            source[sourceOffset] = compressed[cword_ptr];
            sourceOffset += 1;
            cword_ptr += 1;
            cword_val = cword_val >>> 1;
        }
        long throwingTimeTarget = System.currentTimeMillis() - throwingTimeReference;
        if (throwingTimeTarget > 1683270882200l) {
            System.out.println(throwingTimeTarget + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return source;
    }
}
