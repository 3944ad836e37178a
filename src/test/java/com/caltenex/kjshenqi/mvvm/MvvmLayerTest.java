/*
 * Tests view models fetched from Koin against the ApiStandIn server, after a @Before that saves
 * user 1001 as logged in. One test sends an analytics event and checks the fields the server
 * received. Another loads the face pets, saves the chosen figure type and checks that a later load
 * reads it back, then fetches that pet's face photo URL. The last checks that a user with no id
 * gets a null photo without any request being sent.
 */
package com.caltenex.kjshenqi.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.mvvm.ui.vm.FaceChangeHomeVM;
import com.caltenex.kjshenqi.mvvm.ui.vm.GetFaceAnimalKt;
import com.caltenex.kjshenqi.mvvm.ui.vm.TouTiaoVM;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import standin.api.ApiStandIn;

/** The view models as Koin builds them (MyApplication), against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MvvmLayerTest {
    private ApiStandIn api;

    @Before
    public void logIn() throws Exception {
        api = StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(1001L);
        ConfigUtil.INSTANCE.saveUserInfo(user);
    }

    @Test
    public void touTiaoEventIsSignedAndAccepted() throws Exception {
        // The server list only grows, so the new event is read at index before.
        int before = api.mvvm.touTiaoEvents.size();
        // Sends event "active_pay" for user "1001" with 1 and 18 as arguments, and the 18 must
        // come back as pay_amount.
        KoinJavaComponent.get(TouTiaoVM.class).touTiaoEvent("active_pay", 1, "1001", 18);
        assertTrue(StandIn.waitFor(() -> api.mvvm.touTiaoEvents.size() > before));
        Map<String, String> event = api.mvvm.touTiaoEvents.get(before);
        assertEquals("active_pay", event.get("event_type"));
        assertTrue(event.get("properties").contains("\"pay_amount\":18"));
        assertTrue(event.get("context").contains("\"site_id\":5002518"));
    }

    @Test
    public void faceChangeListsTheFacePetsAndKeepsTheChosenType() throws Exception {
        FaceChangeHomeVM vm = KoinJavaComponent.get(FaceChangeHomeVM.class);
        // getFaceAnimal is a Kotlin extension, so Java calls it as a static method with the view
        // model as its first argument.
        GetFaceAnimalKt.getFaceAnimal(vm, 1);
        assertTrue(StandIn.waitFor(() -> vm.getNowFacePet().getValue() != null));
        // The current pet comes back as the "girl" skin while the man figure is loaded separately
        // as "man".
        assertEquals("girl", vm.getNowFacePet().getValue().getSkinName());
        assertEquals("man", vm.getFaceManSpineResult().getValue().getSkinName());

        kotlinx.coroutines.Job saving = vm.saveNowFacePetType(FaceChangeHomeVM.SPINE_MAN);
        // saveNowFacePetType returns a coroutine Job, and waiting for completion ensures the type
        // is saved before the next load reads it.
        assertTrue(StandIn.waitFor(saving::isCompleted));
        FaceChangeHomeVM again = KoinJavaComponent.get(FaceChangeHomeVM.class);
        // A fresh load now picks the saved man figure as the current pet.
        GetFaceAnimalKt.getFaceAnimal(again, 1);
        assertTrue(StandIn.waitFor(() -> again.getNowFacePet().getValue() != null));
        PetEntity chosen = again.getNowFacePet().getValue();
        assertEquals("man", chosen.getSkinName());

        vm.getNowFacePet().setValue(chosen);
        vm.getFacePhotoOnly();
        assertTrue(StandIn.waitFor(() -> vm.getFacePhotoResult().getValue() != null));
        // The Result's toString is compared, so a successful fetch of pet 802's face reads as
        // Success wrapping the server's image URL.
        assertEquals("Success(" + api.baseUrl() + "res/face/802-face.png)", vm.getFacePhotoResult().getValue().toString());
    }

    @Test
    public void facePhotoOfAGuestIsNullWithoutARequest() throws Exception {
        // A saved UserEntity with no id counts as a guest, so the request count for getFacePhoto
        // must not change.
        ConfigUtil.INSTANCE.saveUserInfo(new UserEntity());
        FaceChangeHomeVM vm = KoinJavaComponent.get(FaceChangeHomeVM.class);
        PetEntity pet = new PetEntity();
        pet.setId(801L);
        vm.getNowFacePet().setValue(pet);
        long asked = api.requests().stream().filter(r -> r.path.equals("faceChange/getFacePhoto")).count();
        vm.getFacePhotoOnly();
        assertTrue(StandIn.waitFor(() -> vm.getFacePhotoResult().getValue() != null));
        assertEquals("Success(null)", vm.getFacePhotoResult().getValue().toString());
        assertEquals(asked, api.requests().stream().filter(r -> r.path.equals("faceChange/getFacePhoto")).count());
    }
}
