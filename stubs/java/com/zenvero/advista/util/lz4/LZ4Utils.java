// Stand-in for the LZ4 block functions the SDK carries repackaged (not in the tree): hands on to the
// served lz4-java (org.lz4:lz4-java).
package com.zenvero.advista.util.lz4;

import net.jpountz.lz4.LZ4Factory;

public final class LZ4Utils {
    public static int maxCompressedLength(int length) {
        return LZ4Factory.safeInstance().fastCompressor().maxCompressedLength(length);
    }
}
