/*
 * Checks that a PetTypeFragment built for the "cute" type fills its MyGridView through a
 * PetGridViewAdapter holding three pets. It also checks that each row from getView shows the pet's
 * trimmed name and the lock or VIP icon its lock type calls for. The fragment is committed
 * synchronously into a bare FragmentActivity, so the grid exists before its adapter is read. The
 * item count is waited for rather than read at once.
 */
package com.caltenex.kjshenqi.pets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import androidx.fragment.app.FragmentActivity;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.adapter.PetGridViewAdapter;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.fragment.PetTypeFragment;
import com.caltenex.kjshenqi.view.MyGridView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One pet type's page: its grid shows the pets of that type through PetGridViewAdapter. */
@RunWith(RobolectricTestRunner.class)
public class PetTypeGridTest {

    @Test
    public void typePageGridShowsThePetsOfItsTypeWithTheirLockIcons() throws Exception {
        StandIn.get();
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PetTypeFragment.Companion.newInstance("cute")).commitNow();
        MyGridView grid = a.findViewById(R.id.petGridView);
        ListAdapter adapter = grid.getAdapter();
        assertTrue(adapter instanceof PetGridViewAdapter);
        // The adapter is fetched once before the wait, so the test relies on the grid keeping this
        // same adapter instance and filling it in place.
        assertTrue(StandIn.waitFor(() -> adapter.getCount() == 3));
        for (int i = 0; i < adapter.getCount(); i++) {
            PetEntity pet = (PetEntity) adapter.getItem(i);
            // A null convertView makes the adapter build a fresh row for each position, so no icon
            // state carries over from another row.
            View row = adapter.getView(i, null, grid);
            assertTrue(StandIn.texts(row).contains(pet.getName().trim()));
            int lock = row.findViewById(R.id.lockImage).getVisibility();
            int vip = row.findViewById(R.id.vipImageView).getVisibility();
            // Lock types 0 and 5 hide the lock icon and every other value shows it. Lock type 2
            // expects lock VISIBLE and vip GONE, 5 expects lock GONE and vip VISIBLE, and 0
            // expects both GONE.
            assertEquals(pet.getLockType() != 0 && pet.getLockType() != 5 ? View.VISIBLE : View.GONE, lock);
            assertEquals(pet.getLockType() == 5 ? View.VISIBLE : View.GONE, vip);
        }
    }
}
