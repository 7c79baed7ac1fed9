// Stand-in for the LZ4 block compressor the SDK carries repackaged (not in the tree): hands on to
// the served lz4-java's pure-Java (safe) compressor.
package com.zenvero.advista.util.lz4;

import net.jpountz.lz4.LZ4Factory;

public final class LZ4JavaSafeCompressor {
    public static int compress(byte[] src, int srcLen, byte[] dst, int maxDstLen) {
        return LZ4Factory.safeInstance().fastCompressor().compress(src, 0, srcLen, dst, 0, maxDstLen);
    }
}
