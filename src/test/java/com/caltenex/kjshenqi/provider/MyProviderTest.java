/*
 * Exercises MyProvider through ContentResolver.call on the URI built from MyProvider.AUTOHORITY.
 * The held pet is set directly on MyProvider.Companion, then read back through "getEntity" and
 * changed through "modifyPetEntity" with a JSON pet under the "PetEntity" key. "getRun" reports
 * "isRun", and "getIn" returns a file's bytes under "myBundle", taking the folder in "filename"
 * and the file name in "untintName".
 */
package com.caltenex.kjshenqi.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import com.caltenex.kjshenqi.entity.PetEntity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyProviderTest {

    @Test
    public void thePluginReadsTheHeldPetAndChangesItOnlyUnderItsOwnName() {
        // setupContentProvider registers the provider under its authority, so the resolver's calls
        // reach it.
        Robolectric.setupContentProvider(MyProvider.class, MyProvider.AUTOHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse("content://" + MyProvider.AUTOHORITY);
        PetEntity pet = new PetEntity();
        pet.setName("橘猫");
        MyProvider.Companion.setPetEntity(pet);

        // The returned bundle's "pet" string must contain the held pet's name.
        assertTrue(resolver.call(uri, "getEntity", null, null).getString("pet").contains("橘猫"));

        Bundle other = new Bundle();
        other.putString("PetEntity", "{\"name\":\"柴犬\",\"petSize\":3}");
        // A JSON pet whose name differs from the held one is ignored, and the held name stays 橘猫.
        resolver.call(uri, "modifyPetEntity", null, other);
        assertEquals("橘猫", MyProvider.Companion.getPetEntity().getName());

        Bundle same = new Bundle();
        same.putString("PetEntity", "{\"name\":\"橘猫\",\"petSize\":3}");
        // With the same name the change applies, so petSize becomes 3, compared as a float with
        // zero tolerance.
        resolver.call(uri, "modifyPetEntity", null, same);
        assertEquals(3f, MyProvider.Companion.getPetEntity().getPetSize(), 0f);
        // Only a true value is checked here, after the accepted change.
        assertTrue(resolver.call(uri, "getRun", null, null).getBoolean("isRun"));
    }

    @Test
    public void thePluginReadsThePetsFilesButNotTheAppsPrivateOnes() throws Exception {
        Robolectric.setupContentProvider(MyProvider.class, MyProvider.AUTOHORITY);
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://" + MyProvider.AUTOHORITY);
        // The pet file sits under the cache directory's animal folder, and the call receives the
        // folder and the file name as separate keys.
        File pet = new File(context.getCacheDir(), "animal/a1/tou");
        pet.mkdirs();
        Files.write(new File(pet, "head.png").toPath(), new byte[]{1, 2, 3});
        Bundle petFile = new Bundle();
        petFile.putString("filename", pet.getPath());
        petFile.putString("untintName", "head.png");
        // The three bytes written come back unchanged.
        assertArrayEquals(new byte[]{1, 2, 3}, context.getContentResolver().call(uri, "getIn", null, petFile).getByteArray("myBundle"));

        // A file under filesDir/datastore, requested the same way, yields a bundle whose
        // "myBundle" is null.
        File settings = new File(context.getFilesDir(), "datastore");
        settings.mkdirs();
        Files.write(new File(settings, "settings.preferences_pb").toPath(), new byte[]{9});
        Bundle privateFile = new Bundle();
        privateFile.putString("filename", settings.getPath());
        privateFile.putString("untintName", "settings.preferences_pb");
        assertNull(context.getContentResolver().call(uri, "getIn", null, privateFile).getByteArray("myBundle"));
    }
}
