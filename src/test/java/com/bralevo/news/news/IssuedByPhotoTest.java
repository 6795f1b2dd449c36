/*
 * Covers the photo post screen's picture grid. The pick helper taps the add cell at the end of the
 * grid and answers the multi-select picker with fresh content URIs backed by bytes in the shadow
 * resolver. The tests then read the adapter's cells to check counts, paths, the trailing add cell,
 * deletion, and the cap of nine pictures.
 */
package com.bralevo.news.news;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.bralevo.news.R;
import com.bralevo.news.model.AddPicDisplayModel;
import com.bralevo.news.ui.index.IssuedByPhotoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo post screen: pictures picked through the picker show in the grid, with the add cell up to nine. */
public class IssuedByPhotoTest extends NewsAppTest {

    /** Taps the grid's add cell and answers the picker with the given number of pictures. */
    private static void pick(IssuedByPhotoActivity post, RecyclerView grid, int count) {
        // The add cell is the last row, so position itemCount - 1 taps it; with an empty grid,
        // that is position 0.
        tapRow(grid, grid.getAdapter().getItemCount() - 1);
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        // The picker must be a GET_CONTENT request with multiple selection allowed.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            // Each URI is unique by nanoTime and backed by three bytes in the shadow content
            // resolver, so the activity can open a stream for it.
            Uri uri = Uri.parse("content://media/external/images/" + System.nanoTime());
            shadowOf(post.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
            // The first URI creates the ClipData and the rest are added as items, so one clip
            // carries every picture; with a count of 0, clip stays null.
            if (clip == null) {
                clip = ClipData.newRawUri("pictures", uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, data);
        // pass(100) runs before the grid is read, so the result's handling has time to finish.
        pass(100);
    }

    @SuppressWarnings("unchecked")
    private static List<AddPicDisplayModel> cells(RecyclerView grid) {
        return ((BaseQuickAdapter) grid.getAdapter()).getData();
    }

    @Test
    public void pickedPicturesShowInTheGridAndDeleteRemovesOne() {
        IssuedByPhotoActivity.start(caller());
        IssuedByPhotoActivity post = started(IssuedByPhotoActivity.class);
        RecyclerView grid = post.findViewById(R.id.issued_by_photo_rv_add_pic_display);
        // An empty post shows only the add cell. Picking two gives three cells: the two pictures
        // first, each path a real file, then the add cell.
        assertEquals(1, cells(grid).size());
        pick(post, grid, 2);
        List<AddPicDisplayModel> cells = cells(grid);
        assertEquals(3, cells.size());
        assertTrue(new File(cells.get(0).path).isFile());
        assertTrue(cells.get(2).isAddMark());

        String kept = cells.get(1).path;
        // The assertions below reuse the list fetched before the tap, so they hold only if
        // deleting changes that same list.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_pic_display_img_delete).performClick();
        assertEquals(2, cells.size());
        assertEquals(kept, cells.get(0).path);
        assertTrue(cells.get(1).isAddMark());
    }

    @Test
    public void theAddCellGoesAtNinePictures() {
        IssuedByPhotoActivity.start(caller());
        IssuedByPhotoActivity post = started(IssuedByPhotoActivity.class);
        RecyclerView grid = post.findViewById(R.id.issued_by_photo_rv_add_pic_display);
        pick(post, grid, 4);
        pick(post, grid, 6); // the four already picked go back to the picker; the result is capped at nine
        List<AddPicDisplayModel> cells = cells(grid);
        // Four pictures, then a result capped at nine, fill the grid with nine picture cells and
        // no add cell.
        assertEquals(9, cells.size());
        for (AddPicDisplayModel cell : cells) {
            assertFalse(cell.isAddMark());
        }
    }
}
