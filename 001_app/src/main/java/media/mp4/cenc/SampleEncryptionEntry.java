/*
 * Models one sample's entry in MP4 common encryption: an initialization vector plus optional
 * subsample pairs, each a count of clear bytes and a count of encrypted bytes. createPair stores
 * each pair in the narrowest pair class whose field types hold both counts. All pair classes share
 * equality, hashing and printing through AbstractPair. getSize gives the entry's byte size, and
 * equals, hashCode and toString cover the IV and pair arrays.
 */
package media.mp4.cenc;

import com.coremedia.iso.Hex;

import java.util.Arrays;

public class SampleEncryptionEntry {
    /**
     * Defaults to an empty array, so getSize and toString can run before an IV is set; with an
     * empty IV, getSize counts only the pairs.
     */
    public byte[] iv = new byte[0];

    /**
     * null means no subsample pairs. getSize treats null and an empty array alike, but equals does
     * not, since Arrays.equals of null and an empty array is false.
     */
    public EntryPair[] pairs = null;

    // Picks the narrowest field widths that hold both counts
    public EntryPair createPair(final int clearBytes, final long encryptedBytes) {
        // The thresholds are the signed maxima 127, 32767 and 2147483647. For example, clearBytes
        // 200 with encryptedBytes 100 gives ShortBytePair, and 100 with 40000 gives ByteIntPair.
        if (clearBytes <= Byte.MAX_VALUE) {
            if (encryptedBytes <= Byte.MAX_VALUE) {
                return new BytePair(clearBytes, encryptedBytes);
            } else if (encryptedBytes <= Short.MAX_VALUE) {
                return new ByteShortPair(clearBytes, encryptedBytes);
            } else if (encryptedBytes <= Integer.MAX_VALUE) {
                return new ByteIntPair(clearBytes, encryptedBytes);
            } else {
                return new ByteLongPair(clearBytes, encryptedBytes);
            }
        } else if (clearBytes <= Short.MAX_VALUE) {
            if (encryptedBytes <= Byte.MAX_VALUE) {
                return new ShortBytePair(clearBytes, encryptedBytes);
            } else if (encryptedBytes <= Short.MAX_VALUE) {
                return new ShortPair(clearBytes, encryptedBytes);
            } else if (encryptedBytes <= Integer.MAX_VALUE) {
                return new ShortIntPair(clearBytes, encryptedBytes);
            } else {
                return new ShortLongPair(clearBytes, encryptedBytes);
            }
        } else {
            if (encryptedBytes <= Byte.MAX_VALUE) {
                return new IntBytePair(clearBytes, encryptedBytes);
            } else if (encryptedBytes <= Short.MAX_VALUE) {
                return new IntShortPair(clearBytes, encryptedBytes);
            } else if (encryptedBytes <= Integer.MAX_VALUE) {
                return new IntPair(clearBytes, encryptedBytes);
            } else {
                return new IntLongPair(clearBytes, encryptedBytes);
            }
        }
    }

    /**
     * Read-only view of a pair. The clear count comes back as int and the encrypted count as long,
     * whatever widths the pair stores.
     */
    public interface EntryPair {
        long getEncryptedBytes();

        int getClearBytes();
    }

    /**
     * A non-static inner class, so every pair holds a reference to the SampleEncryptionEntry that
     * built it and can only be created through an entry instance.
     */
    private abstract class AbstractPair implements EntryPair {
        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            // Comparing classes makes a BytePair and a ShortPair with equal counts unequal.
            // createPair picks the class from the values alone, so pairs it builds from the same
            // counts do compare equal.
            if (o == null || getClass() != o.getClass()) return false;

            final EntryPair entryPair = (EntryPair) o;

            if (getClearBytes() != entryPair.getClearBytes()) return false;
            if (getEncryptedBytes() != entryPair.getEncryptedBytes()) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = getClearBytes();
            // Folds the 64-bit encrypted count into 32 bits by XOR-ing its halves, so equal pairs
            // hash alike.
            result = 31 * result + (int) (getEncryptedBytes() ^ (getEncryptedBytes() >>> 32));
            return result;
        }

        @Override
        public String toString() {
            // Five clear bytes and 100 encrypted bytes print as P(5|100).
            return "P(" + getClearBytes() + "|" + getEncryptedBytes() + ")";
        }
    }

    /**
     * Chosen for non-negative counts when both are at most 127, so the byte casts keep the values.
     */
    private class BytePair extends AbstractPair {
        public byte clearBytes;
        public byte encryptedBytes;

        public BytePair(final int clearBytes, final long encryptedBytes) {
            this.clearBytes = (byte) clearBytes;
            this.encryptedBytes = (byte) encryptedBytes;
        }

        @Override
        public long getEncryptedBytes() {
            // Widened back to long on return, so the stored value comes back unchanged.
            return encryptedBytes;
        }

        @Override
        public int getClearBytes() {
            return clearBytes;
        }
    }

    /**
     * Chosen when both counts lie in 128..32767.
     */
    private class ShortPair extends AbstractPair {
        public short clearBytes;
        public short encryptedBytes;

        public ShortPair(final int clearBytes, final long encryptedBytes) {
            this.clearBytes = (short) clearBytes;
            this.encryptedBytes = (short) encryptedBytes;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int getClearBytes() {
            return clearBytes;
        }
    }

    /**
     * Chosen when clearBytes exceeds 32767 and encryptedBytes lies in 32768..2147483647.
     */
    private class IntPair extends AbstractPair {
        public int clearBytes;
        public int encryptedBytes;

        public IntPair(final int clearBytes, final long encryptedBytes) {
            this.clearBytes = clearBytes;
            this.encryptedBytes = (int) encryptedBytes;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int getClearBytes() {
            return clearBytes;
        }
    }

    /**
     * Chosen when clearBytes is at most 127 and encryptedBytes lies in 128..32767.
     */
    private class ByteShortPair extends AbstractPair {
        public byte clearBytes;
        public short encryptedBytes;

        public ByteShortPair(final int clearBytes, final long encryptedBytes) {
            this.clearBytes = (byte) clearBytes;
            this.encryptedBytes = (short) encryptedBytes;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int getClearBytes() {
            return clearBytes;
        }
    }

    /**
     * Chosen when clearBytes is at most 127 and encryptedBytes lies in 32768..2147483647.
     */
    private class ByteIntPair extends AbstractPair {
        public byte clearBytes;
        public int encryptedBytes;

        public ByteIntPair(final int clearBytes, final long encryptedBytes) {
            this.clearBytes = (byte) clearBytes;
            this.encryptedBytes = (int) encryptedBytes;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int getClearBytes() {
            return clearBytes;
        }
    }

    /**
     * Chosen when clearBytes is at most 127 and encryptedBytes is above 2147483647, so the long is
     * kept without a cast.
     */
    private class ByteLongPair extends AbstractPair {
        public byte clearBytes;
        public long encryptedBytes;

        public ByteLongPair(final int clearBytes, final long encryptedBytes) {
            this.clearBytes = (byte) clearBytes;
            this.encryptedBytes = encryptedBytes;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int getClearBytes() {
            return clearBytes;
        }
    }

    /**
     * Chosen when clearBytes lies in 128..32767 and encryptedBytes is at most 127.
     */
    private class ShortBytePair extends AbstractPair {
        public short clearBytes;
        public byte encryptedBytes;

        public ShortBytePair(final int clearBytes, final long encryptedBytes) {
            this.clearBytes = (short) clearBytes;
            this.encryptedBytes = (byte) encryptedBytes;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int getClearBytes() {
            return clearBytes;
        }
    }

    /**
     * Chosen when clearBytes lies in 128..32767 and encryptedBytes lies in 32768..2147483647.
     */
    private class ShortIntPair extends AbstractPair {
        public short clearBytes;
        public int encryptedBytes;

        public ShortIntPair(final int clearBytes, final long encryptedBytes) {
            this.clearBytes = (short) clearBytes;
            this.encryptedBytes = (int) encryptedBytes;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int getClearBytes() {
            return clearBytes;
        }
    }

    /**
     * Chosen when clearBytes lies in 128..32767 and encryptedBytes is above 2147483647.
     */
    private class ShortLongPair extends AbstractPair {
        public short clearBytes;
        public long encryptedBytes;

        public ShortLongPair(final int clearBytes, final long encryptedBytes) {
            this.clearBytes = (short) clearBytes;
            this.encryptedBytes = encryptedBytes;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int getClearBytes() {
            return clearBytes;
        }
    }

    /**
     * Chosen when clearBytes exceeds 32767 and encryptedBytes is at most 127.
     */
    private class IntBytePair extends AbstractPair {
        public int clearBytes;
        public byte encryptedBytes;

        public IntBytePair(final int clearBytes, final long encryptedBytes) {
            this.clearBytes = clearBytes;
            this.encryptedBytes = (byte) encryptedBytes;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int getClearBytes() {
            return clearBytes;
        }
    }

    /**
     * Chosen when clearBytes exceeds 32767 and encryptedBytes lies in 128..32767.
     */
    private class IntShortPair extends AbstractPair {
        public int clearBytes;
        public short encryptedBytes;

        public IntShortPair(final int clearBytes, final long encryptedBytes) {
            this.clearBytes = clearBytes;
            this.encryptedBytes = (short) encryptedBytes;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int getClearBytes() {
            return clearBytes;
        }
    }

    /**
     * Chosen when clearBytes exceeds 32767 and encryptedBytes is above 2147483647; the clear count
     * needs no cast.
     */
    private class IntLongPair extends AbstractPair {
        public int clearBytes;
        public long encryptedBytes;

        public IntLongPair(final int clearBytes, final long encryptedBytes) {
            this.clearBytes = clearBytes;
            this.encryptedBytes = encryptedBytes;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int getClearBytes() {
            return clearBytes;
        }
    }

    /**
     * Adds the IV length and, only when pairs exist, 2 bytes plus 6 per pair, whatever class
     * stores each pair. An 8-byte IV with 3 pairs gives 8 + 2 + 18 = 28.
     */
    public int getSize() {
        int size = iv.length;
        if (pairs != null && pairs.length > 0) {
            size += 2 + pairs.length * 6;
        }
        return size;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance never equals an entry.
        if (o == null || SampleEncryptionEntry.class != o.getClass()) return false;

        final SampleEncryptionEntry that = (SampleEncryptionEntry) o;

        if (!Arrays.equals(iv, that.iv)) return false;
        // Arrays.equals calls each pair's equals, so pairs with equal counts but different classes
        // make entries unequal.
        if (!Arrays.equals(pairs, that.pairs)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = (iv != null ? Arrays.hashCode(iv) : 0);
        // Arrays.hashCode uses each pair's hashCode, which keeps hashing consistent with equals.
        result = 31 * result + (pairs != null ? Arrays.hashCode(pairs) : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Entry");
        // The IV is printed as hex, so one pair gives output like Entry{iv=..., pairs=[P(5|100)]}.
        sb.append("{iv=").append(Hex.encodeHex(iv));
        sb.append(", pairs=").append(Arrays.toString(pairs));
        sb.append('}');
        return sb.toString();
    }
}
