package im.dart.boot.common.data;

/**
 * 树形结构节点
 */
public interface ITreeNode {

    /**
     * 本节点ID
     */
    Object selfId();

    /**
     * 父节点ID
     */
    Object parentId();

    /**
     * 添加子节点
     */
    void addChild(ITreeNode child);
}
