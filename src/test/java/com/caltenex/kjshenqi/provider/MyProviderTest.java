package com.caltenex.kjshenqi.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import com.caltenex.kjshenqi.entity.PetEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyProviderTest {

    @Test
    public void thePluginReadsTheHeldPetAndChangesItOnlyUnderItsOwnName() {
        Robolectric.setupContentProvider(MyProvider.class, MyProvider.AUTOHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse("content://" + MyProvider.AUTOHORITY);
        PetEntity pet = new PetEntity();
        pet.setName("橘猫");
        MyProvider.Companion.setPetEntity(pet);

        assertTrue(resolver.call(uri, "getEntity", null, null).getString("pet").contains("橘猫"));

        Bundle other = new Bundle();
        other.putString("PetEntity", "{\"name\":\"柴犬\",\"petSize\":3}");
        resolver.call(uri, "modifyPetEntity", null, other);
        assertEquals("橘猫", MyProvider.Companion.getPetEntity().getName());

        Bundle same = new Bundle();
        same.putString("PetEntity", "{\"name\":\"橘猫\",\"petSize\":3}");
        resolver.call(uri, "modifyPetEntity", null, same);
        assertEquals(3f, MyProvider.Companion.getPetEntity().getPetSize(), 0f);
        assertTrue(resolver.call(uri, "getRun", null, null).getBoolean("isRun"));
    }
}
