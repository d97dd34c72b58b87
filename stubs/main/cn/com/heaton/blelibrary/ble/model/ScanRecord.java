// Stand-in for the cn.com.heaton.blelibrary BLE library (not served by the registry): advertising data parser.
package cn.com.heaton.blelibrary.ble.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Only manufacturer-specific blocks are kept, unlike the library's parser, which also reads fields
 * such as the device name and service UUIDs.
 */
public final class ScanRecord {
    private static final int TYPE_MANUFACTURER_SPECIFIC = 0xFF;

    private final Map<Integer, byte[]> manufacturerData;

    private ScanRecord(Map<Integer, byte[]> manufacturerData) {
        this.manufacturerData = manufacturerData;
    }

    /**
     * Reads the advertising structures {len, type, data[len - 1]} up to a zero length (padding) or
     * the end; a structure running past the end stops the parse and keeps what came before it.
     */
    public static ScanRecord parseFromBytes(byte[] bytes) {
        if (bytes == null) return null;
        Map<Integer, byte[]> manufacturer = new HashMap<>();
        int pos = 0;
        while (pos < bytes.length) {
            int len = bytes[pos] & 0xFF;
            if (len == 0 || pos + 1 + len > bytes.length) break;
            int type = bytes[pos + 1] & 0xFF;
            if (type == TYPE_MANUFACTURER_SPECIFIC && len >= 3) {
                // company id, little-endian, then the data
                int id = (bytes[pos + 2] & 0xFF) | ((bytes[pos + 3] & 0xFF) << 8);
                manufacturer.put(id, Arrays.copyOfRange(bytes, pos + 4, pos + 1 + len));
            }
            pos += len + 1;
        }
        return new ScanRecord(manufacturer);
    }

    /** The bytes after the company id, or null when the record holds no block for that id. */
    public byte[] getManufacturerSpecificData(int manufacturerId) {
        return manufacturerData.get(manufacturerId);
    }
}
