// Stand-in for WiEngine's TargetSelector: calls a public method of a target by reflection.
// "name" takes no arguments; "name(int)" (or float, boolean, long, double) takes the given args.
package com.wiyun.engine.utils;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
public class TargetSelector {
  private final Object target;
  private final String selector;
  private final Object[] args;
  private final Method method;
  public TargetSelector(Object target, String selector, Object[] args) {
    this.target = target; this.selector = selector; this.args = args;
    int open = selector.indexOf('(');
    String name = open < 0 ? selector : selector.substring(0, open);
    String list = open < 0 ? "" : selector.substring(open + 1, selector.indexOf(')')).trim();
    String[] types = list.isEmpty() ? new String[0] : list.split("\\s*,\\s*");
    Class<?>[] classes = new Class<?>[types.length];
    for (int i = 0; i < types.length; i++) classes[i] = type(types[i]);
    try { method = target.getClass().getMethod(name, classes); method.setAccessible(true); }
    catch (NoSuchMethodException e) { throw new IllegalArgumentException(target.getClass().getName() + " has no public " + selector, e); }
  }
  private static Class<?> type(String t) {
    switch (t) {
      case "int": return int.class;
      case "float": return float.class;
      case "boolean": return boolean.class;
      case "long": return long.class;
      case "double": return double.class;
      default: throw new IllegalArgumentException("unsupported parameter type " + t);
    }
  }
  public String getSelector() { return selector; }
  public void invoke() {
    try { method.invoke(target, args == null ? new Object[0] : args); }
    catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    catch (InvocationTargetException e) {
      if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
      throw new IllegalStateException(e.getCause());
    }
  }
  @Override public boolean equals(Object o) {
    return o instanceof TargetSelector && ((TargetSelector) o).target == target && ((TargetSelector) o).selector.equals(selector);
  }
  @Override public int hashCode() { return System.identityHashCode(target) * 31 + selector.hashCode(); }
}
