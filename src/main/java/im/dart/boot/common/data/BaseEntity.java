/*
 * Mapped superclass that gives every entity a generated id, a state, a 64-bit flag bitmap, and
 * creator and updater ids with millisecond and day-level timestamps. init() fills all of these for
 * a new record, while update() refreshes only the three update columns, so callers run init()
 * before the first save and update() before later saves. id, created and createdDay are marked
 * updatable = false, so they are never rewritten once stored. Both methods take the acting user
 * from thread-local storage through getLocalUpdater, so it must be set on the current thread
 * beforehand or -1 is recorded.
 */
package im.dart.boot.common.data;

import im.dart.boot.common.utils.ByteUtil;
import im.dart.boot.common.utils.Checker;
import im.dart.boot.common.utils.DateUtil;
import im.dart.boot.common.utils.ThreadLocalExtendUtil;
import im.dart.boot.common.utils.ThreadLocalUtil;
import im.dart.boot.common.utils.UUID;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.GenericGenerator;

/**
 * 实体公共基类
 */
@ApiModel("基本数据结构")
@MappedSuperclass
public class BaseEntity extends Base {

    /**
     * id.
     */
    @ApiModelProperty(value = "数据ID", example = "此字段请求不用传 数据格式：668351435656")
    @Id
    @GeneratedValue(generator = "dartIdGenerator")
    @GenericGenerator(name = "dartIdGenerator", strategy = "im.dart.boot.common.extend.DartIdGenerator")
    @Column(name = "id", updatable = false, columnDefinition = "bigint(18) not null comment '主键ID'")
    private Long id;

    /**
     * state.
     */
    @ApiModelProperty(value = "数据状态", example = "此字段请求不用传 数据格式：0、1")
    @Column(name = "ste", columnDefinition = "int(2) not null default 1 comment '数据状态'")
    private Integer state;

    /**
     * 其他状态使用位图bit map.
     */
    @ApiModelProperty(value = "数据其他状态", example = "此字段请求不用传 数据格式64位 位图")
    @Column(name = "flag", columnDefinition = "bigint(18) not null default 0 comment '数据其他状态 位图'")
    private Long flag;

    /**
     * 创建人id.
     */
    @ApiModelProperty(value = "数据创建的操作人", example = "此字段请求不用传 数据格式：UID")
    @Column(name = "ctr", columnDefinition = "bigint(18) not null default -1 comment '创建人ID'")
    private Long creater;

    /**
     * 创建时间.
     */
    @ApiModelProperty(value = "数据创建时间", example = "此字段请求不用传 数据格式：1668351435656")
    @Column(name = "ctd", updatable = false, columnDefinition = "bigint(14) not null comment '数据创建时间'")
    private Long created;

    /**
     * 创建年月日.
     */
    @ApiModelProperty(value = "数据创建时间", example = "此字段请求不用传 数据格式：20221225")
    @Column(name = "ctdy", updatable = false, columnDefinition = "bigint(9) not null comment '数据创建时间'")
    private Long createdDay;

    /**
     * 更新人id.
     */
    @ApiModelProperty(value = "数据更新的操作人", example = "此字段请求不用传 数据格式：UID")
    @Column(name = "utr", columnDefinition = "bigint(18) not null default -1 comment '最后一次更新人ID'")
    private Long updater;

    /**
     * 更新时间.
     */
    @ApiModelProperty(value = "数据更新时间 ", example = "此字段请求不用传 数据格式：1668351435656")
    @Column(name = "utd", columnDefinition = "bigint(14) not null comment '数据更新时间'")
    private Long updated;

    /**
     * 更新年月日.
     */
    @ApiModelProperty(value = "数据更新时间", example = "此字段请求不用传 数据格式：20221225")
    @Column(name = "utdy", columnDefinition = "bigint(9) not null comment '数据更新时间'")
    private Long updatedDay;

    /**
     * 初始化
     */
    public void init() {
        // Reads the clock once so created, updated and both day columns describe the same instant;
        // two separate reads could straddle midnight and give different days.
        long time = DateUtil.currentTimeMillis();
        long day = DateUtil.fmtYYYYMMDD(time);
        // The id is assigned here from UUID.uid(), and state 1 and flag 0 match the column
        // defaults, so an entity is fully populated before it reaches the database.
        id = UUID.uid();
        state = 1;
        flag = 0L;
        created = time;
        updated = time;
        createdDay = day;
        updatedDay = day;
        // Creator and updater start as the same user id, or both -1 when no user is set on this
        // thread.
        creater = this.getLocalUpdater();
        updater = this.getLocalUpdater();
    }

    /**
     * 更新
     */
    public void update() {
        // updatedDay is derived from the value just stored in updated, keeping both columns on the
        // same moment; the created fields are left untouched.
        updated = DateUtil.currentTimeMillis();
        updatedDay = DateUtil.fmtYYYYMMDD(updated);
        updater = this.getLocalUpdater();
    }

    /**
     * 获取本地更新人
     *
     * @return 更新人
     */
    private Long getLocalUpdater() {
        // Looks up the "updater" key in ThreadLocalUtil first, and in ThreadLocalExtendUtil only
        // when that first lookup is empty.
        Long updater = ThreadLocalUtil.get("updater");
        if (Checker.isEmpty(updater)) {
            updater = ThreadLocalExtendUtil.get("updater");
        }
        // Empty and zero both map to -1, the same value as the ctr and utr column defaults; for
        // example, a stored 0 yields -1 and a stored 42 yields 42.
        return Checker.emptyOrZero(updater) ? -1L : updater;
    }

    /**
     * set flag(true)
     *
     * @param pos pos
     */
    public void setFlagTrue(int pos) {
        // A null flag is treated as 0, so setting a bit on an entity that was never initialised
        // starts from an empty bitmap instead of failing on unboxing.
        long flag = this.flag == null ? 0L : this.flag;
        this.flag = ByteUtil.setBitmap(flag, pos, true);
    }

    /**
     * set flag(false)
     *
     * @param pos pos
     */
    public void setFlagFalse(int pos) {
        // Same null-to-zero rule as setFlagTrue; the result is written back, so flag is non-null
        // after this call.
        long flag = this.flag == null ? 0L : this.flag;
        this.flag = ByteUtil.setBitmap(flag, pos, false);
    }

    /**
     * get flag
     *
     * @param pos pos
     * @return flag
     */
    public boolean getFlag(int pos) {
        // Reads without modifying anything, and reads from 0 when flag is null.
        long flag = this.flag == null ? 0L : this.flag;
        return ByteUtil.getBitmap(flag, pos);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Returns the raw bitmap, which may be null, unlike getFlag(int), which substitutes 0.
     */
    public Long getFlag() {
        return flag;
    }

    public void setFlag(Long flag) {
        this.flag = flag;
    }

    public Long getCreater() {
        return creater;
    }

    public void setCreater(Long creater) {
        this.creater = creater;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public Long getCreatedDay() {
        return createdDay;
    }

    public void setCreatedDay(Long createdDay) {
        this.createdDay = createdDay;
    }

    public Long getUpdater() {
        return updater;
    }

    public void setUpdater(Long updater) {
        this.updater = updater;
    }

    public Long getUpdated() {
        return updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    public Long getUpdatedDay() {
        return updatedDay;
    }

    public void setUpdatedDay(Long updatedDay) {
        this.updatedDay = updatedDay;
    }
}
