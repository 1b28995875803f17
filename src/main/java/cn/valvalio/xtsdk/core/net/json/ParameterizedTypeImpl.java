/*
 * Describes a generic type such as List<X>, built at runtime from a raw class and its type
 * arguments, for reflection-based parsers like Gson.
 */
package cn.valvalio.xtsdk.core.net.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {
  private final Class raw; // 原始类型
  private final Type[] args; // 实际泛型类型

  public ParameterizedTypeImpl(Class raw, Type[] args) {
    this.raw = raw;
    // A null argument array becomes an empty one, so getActualTypeArguments never returns null.
    this.args = args != null ? args : new Type[0];
  }

  @Override
  public Type[] getActualTypeArguments() {
    return args;
  }

  @Override
  public Type getRawType() {
    return raw;
  }

  @Override
  public Type getOwnerType() {
    // Null marks a top-level type with no enclosing owner.
    return null;
  }
}
