/*
 * Persists Serializable objects under string keys as files in the app cache directory. Each get
 * call makes a new handle over the same directory, so handles share state only through the files.
 * The SDK's config readers all go through it to see the config fetched by initSdk.
 */
package com.common.theone.utils.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象缓存：每个 key 一个文件（应用缓存目录下的 ACache），对象以 Java 序列化保存
 */
public class ACache {

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // The mkdirs result is ignored; if the directory cannot be created, put fails inside its
        // try and only prints the error.
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, Serializable value) {
        ObjectOutputStream out = null;
        try {
            // The file name is the decimal hashCode of the key, so key "abc" is stored in file
            // 96354, and a second put with the same key replaces the first.
            out = new ObjectOutputStream(new FileOutputStream(new File(cacheDir, String.valueOf(key.hashCode()))));
            out.writeObject(value);
        } catch (Exception e) {
            // The error is only printed; the caller gets no signal that the write failed.
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 没有缓存或读取失败时返回 null
     */
    public Object getAsObject(String key) {
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // Reads back the stored class only if a compatible form of it is still on the
            // classpath; otherwise the catch returns null, as for a missing file.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void remove(String key) {
        // Deleting a missing file is not an error; delete just returns false.
        new File(cacheDir, String.valueOf(key.hashCode())).delete();
    }
}
