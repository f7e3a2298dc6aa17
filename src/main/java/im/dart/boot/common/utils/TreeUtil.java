/*
 * Builds a forest from a flat list of ITreeNode items: nodes are indexed by selfId, then each node
 * is attached to the node its parentId names, and the nodes that find no parent are returned as
 * roots in an unordered set.
 */
package im.dart.boot.common.utils;

import im.dart.boot.common.data.ITreeNode;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 数据转树形结构
 */
public class TreeUtil {

    public static <T extends ITreeNode> Set<T> toTree(List<T> datas) {
        if (Checker.isEmpty(datas)) {
            return new HashSet<>();
        }
        // Nodes with an empty selfId are left out of the index and can never be parents; two nodes
        // with equal selfId make Collectors.toMap throw IllegalStateException.
        Map<Object, T> map = datas.stream()
                .filter(node -> Checker.isNotEmpty(node.selfId()))
                .collect(Collectors.toMap(ITreeNode::selfId, node -> node));
        Set<T> parents = new HashSet<>();
        for (T data : datas) {
            Object parentId = data.parentId();
            if (Checker.isEmpty(parentId)) {
                parents.add(data);
                continue;
            }
            // A parentId that matches no indexed node, such as a parent absent from the input,
            // makes the child a root instead of dropping it.
            T parent = map.get(parentId);
            if (Checker.isEmpty(parent)) {
                parents.add(data);
            } else {
                parent.addChild(data);
            }
        }
        return parents;
    }


}
