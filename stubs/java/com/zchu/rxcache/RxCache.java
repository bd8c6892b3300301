// Stand-in for RxCache (com.zchu.rxcache.RxCache), which no registry here serves: a disk cache of
// one file per key under the directory given. The callers build it and remove entries by key.
package com.zchu.rxcache;

import com.zchu.rxcache.diskconverter.GsonDiskConverter;

import java.io.File;

public class RxCache {

    private final File diskDir;

    private RxCache(Builder builder) {
        diskDir = builder.diskDir;
    }

    /**
     * Drops the entry stored under this key; true if there was one.
     */
    public boolean remove(String key) {
        return new File(diskDir, key).delete();
    }

    public static class Builder {
        private File diskDir;

        public Builder appVersion(int appVersion) {
            return this;
        }

        public Builder diskDir(File diskDir) {
            this.diskDir = diskDir;
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder diskConverter(GsonDiskConverter diskConverter) {
            return this;
        }

        /**
         * Ignored, so the directory has no size cap, unlike RxCache, where this bounds the disk
         * cache.
         */
        public Builder diskMax(long diskMax) {
            return this;
        }

        public RxCache build() {
            return new RxCache(this);
        }
    }
}
