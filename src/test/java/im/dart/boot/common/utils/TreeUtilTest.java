/*
 * Pins the linking rules of TreeUtil.toTree with a minimal ITreeNode. Each node is attached to the
 * node whose ID equals its parent ID, and the remaining nodes come back as roots. Node has no
 * equals, so all comparisons use identity.
 */
package im.dart.boot.common.utils;

import im.dart.boot.common.data.ITreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TreeUtilTest {

    static class Node implements ITreeNode {
        final Object id, pid;
        final List<ITreeNode> children = new ArrayList<>();

        Node(Object id, Object pid) {
            this.id = id;
            this.pid = pid;
        }

        public Object selfId() {
            return id;
        }

        public Object parentId() {
            return pid;
        }

        public void addChild(ITreeNode child) {
            children.add(child);
        }
    }

    @Test
    void toTree() {
        // orphan's parent 9 does not exist, so orphan stays a root. blank stays a root even though
        // emptyId has the ID "", so an empty parent ID is never linked.
        Node root = new Node(1, null), child = new Node(2, 1), orphan = new Node(3, 9), blank = new Node(4, "");
        // noId has a null ID but still gets attached under child through its parent ID 2.
        Node noId = new Node(null, 2), emptyId = new Node("", null);
        // Comparing against a HashSet makes the result's order irrelevant.
        assertEquals(new HashSet<>(Arrays.asList(root, orphan, blank, emptyId)),
                TreeUtil.toTree(Arrays.asList(root, child, orphan, blank, noId, emptyId)));
        assertEquals(Arrays.asList(child), root.children);
        assertEquals(Arrays.asList(noId), child.children);
    }

    @Test
    void emptyListAndDuplicateId() {
        // A null or empty list gives an empty result instead of an exception.
        assertTrue(TreeUtil.toTree(null).isEmpty());
        assertTrue(TreeUtil.toTree(new ArrayList<Node>()).isEmpty());
        // Two nodes sharing ID 1 must be rejected with IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> TreeUtil.toTree(Arrays.asList(new Node(1, null), new Node(1, 2))));
    }
}
