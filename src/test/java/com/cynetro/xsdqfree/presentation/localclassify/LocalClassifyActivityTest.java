/*
 * Runs the import flow of LocalClassifyActivity on Robolectric's external storage. A UTF-8 .txt is
 * written two folders deep, and the scan fragment (pager item 0) must list exactly that file.
 * Choosing it and pressing the selected-count button must store one BookTb with a "txt_" id and
 * post one UpdateBook event. The test registers itself on the default EventBus to count those
 * events. A second choice of the now-shelved file must add nothing.
 */
package com.cynetro.xsdqfree.presentation.localclassify;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.BaseFragmentAdapter;
import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.db.DBManger;
import com.cynetro.xsdqfree.event.UpdateBook;
import com.ixmebex.pay.MainLooper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Import: the smart scan finds a .txt anywhere in storage, the chosen file goes onto the shelf as
 * a local book (once: the same content is not added again).
 */
@RunWith(RobolectricTestRunner.class)
public class LocalClassifyActivityTest {

    /**
     * Counts UpdateBook posts received by onUpdate while this test object is registered.
     */
    private int shelfUpdates;

    @Subscribe
    public void onUpdate(UpdateBook event) {
        shelfUpdates++;
    }

    @Test
    public void scansStorageAndAddsTheChosenTxtToTheShelf() throws Exception {
        // DBManger keeps a static sInstance; setting it to null by reflection makes the next
        // getInstance build a fresh one in this test's environment instead of reusing one left by
        // an earlier test.
        Field instance = DBManger.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The nested novels/old folder shows that the scan looks below the top level of storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "novels/old");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "剑来.txt"));
        out.write("第一章 少年\n正文".getBytes("UTF-8"));
        out.close();
        // Registered before the activity starts so that no update posted by the add is missed.
        EventBus.getDefault().register(this);

        LocalClassifyActivity activity = Robolectric.setupActivity(LocalClassifyActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_explore);
        final LocalClassifySecondFragment scan = (LocalClassifySecondFragment) ((BaseFragmentAdapter) pager.getAdapter()).getItem(0);
        final RecyclerView files = scan.getView().findViewById(R.id.recycler_view);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one item: the scan must find this file and nothing else.
                return files.getAdapter().getItemCount() == 1;
            }
        });
        files.measure(0, 0);
        files.layout(0, 0, 1080, 1920);
        // Selecting the row updates the count shown on the add button, expected here as 1.
        files.getChildAt(0).performClick();
        TextView add = scan.getView().findViewById(R.id.tv_selected_count);
        assertEquals("放入书架(1)", add.getText().toString());
        add.performClick();

        // After one add, selectAllTxt("1") must return exactly the new row, named after the file
        // and pointing at its path.
        List<BookTb> books = DBManger.getInstance().selectAllTxt("1");
        assertEquals(1, books.size());
        assertEquals("剑来.txt", books.get(0).getName());
        assertTrue(books.get(0).getId().startsWith("txt_"));
        assertTrue(books.get(0).getAbsloutPath().endsWith("novels/old/剑来.txt"));
        assertEquals(1, shelfUpdates);

        // Now shown as on the shelf; choosing it again adds nothing.
        files.measure(0, 0);
        files.layout(0, 0, 1080, 1920);
        assertEquals("已加入书架", ((TextView) files.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, files.getChildAt(0).findViewById(R.id.iv_select).getVisibility());
        files.getChildAt(0).performClick();
        add.performClick();
        // The count stays at 1 after choosing and adding again, so the same content is not
        // inserted twice.
        assertEquals(1, DBManger.getInstance().selectAllTxt("1").size());
        EventBus.getDefault().unregister(this);
    }
}
