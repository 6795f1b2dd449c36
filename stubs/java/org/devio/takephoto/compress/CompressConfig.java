// Stands in for TakePhoto's CompressConfig: compression settings (the stand-in compresses nothing).
package org.devio.takephoto.compress;

public class CompressConfig {

    public static CompressConfig ofDefaultConfig() {
        return new CompressConfig();
    }
}
