/*
 * Holds twenty-two string keys, each produced by Strings.decode when StringKeys is first
 * initialized, which happens on the first read of any of them. Because the values come from a
 * method call, they are not inlined into callers and cannot be case labels in a switch.
 */
package unnamed;

/**
 * 字符串键名集合
 */
public interface StringKeys {

    /**
     * 常用字符串键名
     */
    String STRING_1 = Strings.decode("");
    String STRING_2 = Strings.decode("");
    String STRING_3 = Strings.decode("");
    String STRING_4 = Strings.decode("");
    String STRING_5 = Strings.decode("");
    String STRING_6 = Strings.decode("");
    String STRING_7 = Strings.decode("");
    String STRING_8 = Strings.decode("");
    String STRING_9 = Strings.decode("");
    String STRING_10 = Strings.decode("");
    String STRING_11 = Strings.decode("");
    String STRING_12 = Strings.decode("");
    String STRING_13 = Strings.decode("");
    String STRING_14 = Strings.decode("");
    String STRING_15 = Strings.decode("");
    String STRING_16 = Strings.decode("");
    String STRING_17 = Strings.decode("");
    String STRING_18 = Strings.decode("");
    String STRING_19 = Strings.decode("");
    String STRING_20 = Strings.decode("");
    String STRING_21 = Strings.decode("");
    String STRING_22 = Strings.decode("");
}
