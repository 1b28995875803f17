// Stands in for Luban's top.zibin.luban.CompressionPredicate (not served): says whether a path should be compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
