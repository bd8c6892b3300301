// Stand-in for RxCache (com.zchu.rxcache.diskconverter.GsonDiskConverter), which no registry here
// serves: names Gson as the on-disk form of cached entries. The callers only hand it to the builder.
package com.zchu.rxcache.diskconverter;

public class GsonDiskConverter {
}
