/*
 * Tests BaseEntity's bookkeeping. init() must set a positive ID, state 1, flag 0, and equal
 * created and updated times, days and operators. update() must refresh only the update fields.
 * Further tests cover flag bits, day numbers in the default zone and UUID uniqueness across
 * threads. The operator expectations show that ThreadLocalUtil's "updater" entry wins over
 * ThreadLocalExtendUtil's, and that -1 is recorded when neither store holds a nonzero value.
 */
package im.dart.boot.common.data;

import im.dart.boot.common.utils.DateUtil;
import im.dart.boot.common.utils.ThreadLocalExtendUtil;
import im.dart.boot.common.utils.ThreadLocalUtil;
import im.dart.boot.common.utils.UUID;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.LongStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BaseEntityTest {

    /**
     * The test thread may be reused between tests, so a leftover "updater" entry would leak into
     * later expectations such as the -1 checks.
     */
    @AfterEach
    void clear() {
        ThreadLocalUtil.set("updater", null);
        ThreadLocalExtendUtil.set("updater", null);
    }

    @Test
    void init() {
        // The two stores get different values, so the 7 assertions show which store init() reads
        // first.
        ThreadLocalUtil.set("updater", 7L);
        ThreadLocalExtendUtil.set("updater", 8L);
        BaseEntity e = new BaseEntity();
        e.init();
        assertTrue(e.getId() > 0);
        assertEquals(1, e.getState());
        assertEquals(0L, e.getFlag());
        // Equal created and updated values show that init() uses one timestamp for both.
        assertEquals(e.getCreated(), e.getUpdated());
        assertEquals(DateUtil.fmtYYYYMMDD(e.getCreated()), e.getCreatedDay());
        assertEquals(e.getCreatedDay(), e.getUpdatedDay());
        assertEquals(7L, e.getCreater());
        assertEquals(7L, e.getUpdater());
    }

    @Test
    void operatorFromInheritedStoreElseMinusOne() throws InterruptedException {
        ThreadLocalExtendUtil.set("updater", 8L);
        BaseEntity e = new BaseEntity();
        // The child is created after set(8), so it inherits a copy holding 8, while
        // ThreadLocalUtil's entry is not inherited. join() makes the child's writes to the entity
        // visible here.
        Thread child = new Thread(e::init);
        child.start();
        child.join();
        assertEquals(8L, e.getCreater());
        // A stored 0 yields -1, so zero counts as no operator.
        ThreadLocalExtendUtil.set("updater", 0L);
        e.init();
        assertEquals(-1L, e.getUpdater());
    }

    @Test
    void update() throws InterruptedException {
        BaseEntity e = new BaseEntity();
        e.init();
        Long id = e.getId(), created = e.getCreated(), createdDay = e.getCreatedDay();
        // The 2 ms pause lets the updated time be strictly greater than created.
        Thread.sleep(2);
        ThreadLocalUtil.set("updater", 9L);
        // updatedDay is zeroed so that the later assertion proves update() recomputes it instead
        // of keeping init()'s value.
        e.setUpdatedDay(0L);
        e.update();
        assertTrue(e.getUpdated() > created);
        assertEquals(DateUtil.fmtYYYYMMDD(e.getUpdated()), e.getUpdatedDay());
        assertEquals(9L, e.getUpdater());
        // creater stays -1 from init(), when no operator was set, which shows update() leaves it
        // alone.
        assertEquals(-1L, e.getCreater());
        assertEquals(id, e.getId());
        assertEquals(created, e.getCreated());
        assertEquals(createdDay, e.getCreatedDay());
    }

    @Test
    void flagBits() {
        BaseEntity e = new BaseEntity();
        // The flag starts at 0 even without init(), and clearing a bit that is already clear keeps
        // it at 0.
        assertFalse(e.getFlag(0));
        e.setFlagFalse(5);
        assertEquals(0L, e.getFlag());
        e.setFlagTrue(0);
        e.setFlagTrue(63);
        // Bit 63 is the sign bit, so 1L << 63 equals Long.MIN_VALUE, and OR with 1 adds bit 0.
        assertEquals(Long.MIN_VALUE | 1L, e.getFlag());
        assertTrue(e.getFlag(63));
        assertFalse(e.getFlag(1));
        e.setFlagFalse(63);
        assertEquals(1L, e.getFlag());
    }

    @Test
    void dayNumberInDefaultZone() {
        ZoneId zone = ZoneId.systemDefault();
        // Both the first and the last minute of the day in the default zone must map to the same
        // day number.
        assertEquals(20221225L, DateUtil.fmtYYYYMMDD(LocalDateTime.of(2022, 12, 25, 0, 0).atZone(zone).toInstant().toEpochMilli()));
        assertEquals(20221225L, DateUtil.fmtYYYYMMDD(LocalDateTime.of(2022, 12, 25, 23, 59).atZone(zone).toInstant().toEpochMilli()));
    }

    @Test
    void uidUniqueAcrossThreads() throws InterruptedException {
        Set<Long> ids = ConcurrentHashMap.newKeySet();
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            // Four threads making 50000 calls each give 200000 IDs. A set of exactly that size
            // proves there are no duplicates.
            threads[t] = new Thread(() -> LongStream.range(0, 50000).forEach(i -> ids.add(UUID.uid())));
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(200000, ids.size());
        // The bound requires each ID to have at most 18 digits.
        assertTrue(ids.stream().allMatch(id -> id > 0 && id < 1_000_000_000_000_000_000L));
    }
}
