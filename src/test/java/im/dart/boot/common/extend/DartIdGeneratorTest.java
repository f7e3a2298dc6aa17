/*
 * Stores two initialized entities through Hibernate in an in-memory H2 database. One is merged
 * with its init() ID. The other is saved after its ID is cleared, so the generator has to supply a
 * new one. Each row is then read back with native SQL and its stored columns are compared with the
 * entity's getters.
 */
package im.dart.boot.common.extend;

import im.dart.boot.common.data.BaseEntity;

import java.util.Arrays;

import javax.persistence.Entity;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DartIdGeneratorTest {

    /**
     * Item adds nothing of its own; it gives the inherited BaseEntity fields a concrete table
     * named Item.
     */
    @Entity(name = "Item")
    public static class Item extends BaseEntity {
    }

    @Test
    void savesInitIdOrGeneratesOne() {
        Item merged = new Item(), saved = new Item();
        merged.init();
        saved.init();
        // Clearing the ID makes the generator create a fresh one for this entity.
        saved.setId(null);
        try (SessionFactory factory = new Configuration()
                .setProperty("hibernate.connection.url", "jdbc:h2:mem:dart;MODE=MySQL")
                .setProperty("hibernate.hbm2ddl.auto", "create")
                .addAnnotatedClass(Item.class).buildSessionFactory();
             Session session = factory.openSession()) {
            session.beginTransaction();
            // The row for merged is later found under merged.getId(), which shows its init() ID is
            // kept.
            session.merge(merged);
            // save() returns the ID the generator assigned, which must differ from the merged
            // entity's ID.
            Long id = (Long) session.save(saved);
            session.getTransaction().commit();
            assertNotEquals(merged.getId(), id);
            assertRow(session, merged.getId(), merged);
            assertRow(session, id, saved);
        }
    }

    private static void assertRow(Session session, Long id, Item item) {
        // The column order must match the order of the getter values in the expected array below.
        Object[] row = (Object[]) session.createNativeQuery("select ste, flag, ctr, ctd, ctdy, utr, utd, utdy from Item where id = :id")
                .setParameter("id", id).getSingleResult();
        assertArrayEquals(new long[]{item.getState(), item.getFlag(), item.getCreater(), item.getCreated(),
                item.getCreatedDay(), item.getUpdater(), item.getUpdated(), item.getUpdatedDay()},
                Arrays.stream(row).mapToLong(value -> ((Number) value).longValue()).toArray());
    }
}
