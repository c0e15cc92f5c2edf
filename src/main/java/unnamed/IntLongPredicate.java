/*
 * Declares a test over an int and a long, and adapts a com.annimon.stream LongPredicate to it by
 * ignoring the int and testing only the long.
 */
package unnamed;

import com.annimon.stream.function.LongPredicate;

import java.util.Objects;

/**
 * int-long谓词逻辑判断接口
 */
public interface IntLongPredicate {
  /**
   * 计算此int-long谓词值。
   *
   * @param value1 int的输入值
   * @param value2 long的输入值
   * @return 判断结果
   */
  boolean test(int value1, long value2);

  /**
   * 将只接收long值的谓词适配为int-long谓词，int参数被忽略
   */
  class PredicateAdapter {
    private PredicateAdapter() {}

    public static IntLongPredicate adapt(final LongPredicate predicate) {
      // Rejects a null predicate when adapting, not later at the first test call.
      Objects.requireNonNull(predicate);
      return new IntLongPredicate() {
        @Override public boolean test(int value1, long value2) {
          return predicate.test(value2);
        }
      };
    }
  }
}
