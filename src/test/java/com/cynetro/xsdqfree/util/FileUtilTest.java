/*
 * Checks the local-import .txt scan against a real temporary directory tree. The folder view lists
 * one directory's subfolders and .txt files, the recursive search walks into subfolders, and the
 * MD5 helper identifies files by their content. Files are created through write, and results are
 * reduced by names to plain strings so the lists can be compared directly.
 */
package com.cynetro.xsdqfree.util;

import com.talnodex.common.entity.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The .txt scan of the local import: the folder view and the smart (recursive) scan.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    /**
     * Each test gets a fresh root that JUnit deletes afterwards, so the scan sees only the files
     * created here.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the text as UTF-8 bytes to dir/name, replacing any existing file, and returns the
     * file.
     */
    private File write(File dir, String name, String text) throws Exception {
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return file;
    }

    private static List<String> names(List<Files> files) {
        List<String> names = new ArrayList<>();
        for (Files f : files) {
            // Directories get a trailing slash so that "sub/" can be told apart from a file named
            // "sub".
            names.add(f.getName() + (f.getDir() ? "/" : ""));
        }
        return names;
    }

    @Test
    public void scansTxtFiles() throws Exception {
        File root = folder.getRoot();
        write(root, "a.txt", "one");
        write(root, "B.TXT", "two");
        write(root, "c.jpg", "x");
        File sub = folder.newFolder("sub");
        write(sub, "d.txt", "one");
        File hidden = folder.newFolder(".cache");
        write(hidden, "e.txt", "e");

        // The folder view of root holds sub/ first, then a.txt and B.TXT. The upper-case extension
        // still matches, while c.jpg, the hidden .cache folder and the nested d.txt are all left
        // out, which gives 3 entries.
        List<String> dir = names(FileUtil.getDirTxt(root.getPath()));
        assertEquals("sub/", dir.get(0));
        assertEquals(3, dir.size());
        assertTrue(dir.contains("a.txt") && dir.contains("B.TXT"));

        List<String> all = names(FileUtil.searchFiles(root.getPath(), ".txt", true, new ArrayList<Files>()));
        assertEquals(3, all.size());
        assertTrue(all.contains("a.txt") && all.contains("B.TXT") && all.contains("d.txt"));
        assertEquals(2, FileUtil.searchFiles(root.getPath(), ".txt", false, new ArrayList<Files>()).size());

        // Same content, same md5: a copy elsewhere counts as the shelved book.
        String md5 = FileUtil.getFileMD5(new File(root, "a.txt").getPath());
        // a.txt and d.txt both hold "one", so their digests match; B.TXT holds "two", so its
        // digest differs.
        assertEquals(md5, FileUtil.getFileMD5(new File(sub, "d.txt").getPath()));
        assertNotEquals(md5, FileUtil.getFileMD5(new File(root, "B.TXT").getPath()));
        // A path that does not exist yields an empty string rather than an exception.
        assertEquals("", FileUtil.getFileMD5(new File(root, "none.txt").getPath()));
    }
}
