package im.dart.boot.common.data;

/**
 * 数据基类
 */
public class Base {
}
