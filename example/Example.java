/*
 * Runs three library features in one pass. It builds a tree from flat nodes linked by parent ID,
 * then fills a BaseEntity's bookkeeping fields, taking the operator from the thread-local
 * "updater" entry. Finally it prints IPUtil's self-check.
 */
import im.dart.boot.common.data.BaseEntity;
import im.dart.boot.common.data.ITreeNode;
import im.dart.boot.common.utils.IPUtil;
import im.dart.boot.common.utils.ThreadLocalUtil;
import im.dart.boot.common.utils.TreeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 示例: 树形结构、实体基类与IPUtil
 */
public class Example {

    public static void main(String[] args) {
        // The nodes form a chain: 3's parent is 2 and 2's parent is 1. Because Node.toString puts
        // each child list after its id, node 1 prints as 1[2[3]].
        System.out.println(TreeUtil.toTree(Arrays.asList(new Node(1, null), new Node(2, 1), new Node(3, 2))));

        // This has to come before init() and update(), which read the "updater" entry when they
        // record the operator.
        ThreadLocalUtil.set("updater", 42L);
        BaseEntity entity = new BaseEntity();
        entity.init();
        entity.update();
        // init() leaves flag at 0, so setting bit 3 (pos 0 is the lowest bit) makes flag 8 and
        // flag(3) true.
        entity.setFlagTrue(3);
        System.out.println("id=" + entity.getId() + " state=" + entity.getState() + " created=" + entity.getCreated()
                + " createdDay=" + entity.getCreatedDay() + " updater=" + entity.getUpdater()
                + " flag=" + entity.getFlag() + " flag(3)=" + entity.getFlag(3));

        IPUtil.test();
    }

    /**
     * 示例节点
     */
    static class Node implements ITreeNode {
        /**
         * A null parentId marks a node with no parent, as node 1 shows.
         */
        final Integer id, parentId;
        final List<ITreeNode> children = new ArrayList<>();

        Node(Integer id, Integer parentId) {
            this.id = id;
            this.parentId = parentId;
        }

        public Object selfId() {
            return id;
        }

        public Object parentId() {
            return parentId;
        }

        public void addChild(ITreeNode child) {
            children.add(child);
        }

        public String toString() {
            return id + (children.isEmpty() ? "" : children.toString());
        }
    }
}
