/*
 * Checks that PetVipTaskWorker.doWork creates the VIP task row for the saved user, resets a row
 * stamped a day earlier, and leaves a row already updated today as it is. The worker and the row
 * helper share the repository taken from Koin, and both use user id 1002. Each doWork call
 * finishes before the next read, so each assertion sees the row that call left.
 */
package com.caltenex.kjshenqi.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.mvvm.model.entity.CashBackVipTaskEntity;
import com.caltenex.kjshenqi.mvvm.model.repository.CashBackRepository;
import com.caltenex.kjshenqi.mvvm.worker.PetVipTaskWorker;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import java.util.Collections;
import java.util.UUID;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/** The VIP-task worker keeps the user's local task row for today. */
@RunWith(RobolectricTestRunner.class)
public class PetVipTaskWorkerTest {

    /**
     * Blocks on the repository's suspend lookup for user 1002. The callback stores its argument in
     * a one-element array because a lambda cannot assign a local variable, so the method returns
     * null if the callback never ran.
     */
    private CashBackVipTaskEntity row(CashBackRepository repository) throws Exception {
        CashBackVipTaskEntity[] out = new CashBackVipTaskEntity[1];
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                repository.getCashBackVipTask(1002L, (e, c2) -> { out[0] = e; return kotlin.Unit.INSTANCE; }, c));
        return out[0];
    }

    @Test
    public void createsTodaysRowAndStartsANewDayAfresh() throws Exception {
        UserEntity user = new UserEntity();
        user.setId(1002L);
        ConfigUtil.INSTANCE.saveUserInfo(user);
        CashBackRepository repository = KoinJavaComponent.get(CashBackRepository.class);
        // The parameters carry a random id, no input data, no tags, a run-attempt count of 0 and
        // an executor that runs tasks on the calling thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        PetVipTaskWorker worker = new PetVipTaskWorker(RuntimeEnvironment.getApplication(), params, repository);

        assertTrue(worker.doWork() instanceof ListenableWorker.Result.Success);
        CashBackVipTaskEntity created = row(repository);
        assertEquals(0, created.getAdNumber());

        // The update time is 24 hours back, so the row belongs to an earlier day, and its nonzero
        // counters must be zeroed by the next doWork.
        CashBackVipTaskEntity yesterday = new CashBackVipTaskEntity(1002L, true, 3, 3, true, true, 5, true, 5, true, 15, true,
                System.currentTimeMillis() - 24L * 3600 * 1000);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.updateCashBackVipTask(yesterday, c));
        worker.doWork();
        CashBackVipTaskEntity fresh = row(repository);
        assertEquals(0, fresh.getAdCompleteNumber());
        assertEquals(0, fresh.getRedEnvelopeNumber());
        // A reset row is stamped with the current time; the check allows a minute.
        assertTrue(System.currentTimeMillis() - fresh.getUpdateTime() < 60_000);

        // A change made today must survive doWork, so the lucky number set to 2 is read back
        // unchanged.
        fresh.setLuckyNumber(2);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.updateCashBackVipTask(fresh, c));
        worker.doWork();
        assertEquals(2, row(repository).getLuckyNumber());
    }
}
