/*
 * Generates Hibernate identifiers for BaseEntity rows. It keeps any ID the entity already holds
 * and calls UUID.uid() only when that ID is null.
 */
package im.dart.boot.common.extend;

import im.dart.boot.common.data.BaseEntity;
import im.dart.boot.common.utils.UUID;

import java.io.Serializable;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.IdentifierGenerator;

/**
 * 实体ID生成器: 保留init()给的ID, 无则新生成
 */
public class DartIdGenerator implements IdentifierGenerator {

    @Override
    public Serializable generate(SharedSessionContractImplementor session, Object object) {
        // The cast fails with ClassCastException for any object that is not a BaseEntity.
        Long id = ((BaseEntity) object).getId();
        return id == null ? UUID.uid() : id;
    }
}
