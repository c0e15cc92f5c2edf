/*
 * Groups the program's shared constants into nested interfaces, one per kind of value, holding
 * either int codes or strings produced by Strings.decode. The int fields are compile-time
 * constants, so the compiler copies their values into every class that reads them, and after
 * changing one every user must be recompiled or it keeps the old value. The string fields are
 * computed instead, when their own interface is first initialized, which happens the first time
 * one of its string fields is read. Small codes such as 1 to 4 repeat across most groups, so an
 * int only has meaning together with the group it came from.
 */
package unnamed;

import java.io.File;

/**
 * 常量定义
 */
public interface Constants {

    /**
     * 字符串常量
     */
    String STRING_1 = Strings.decode("");
    /**
     * Filled by a Strings.decode call at class initialization, not a constant expression, so it is
     * not inlined and cannot be a switch case label.
     */
    String STRING_2 = Strings.decode("");
    /**
     * Copied from File.separator, so it is the separator of the platform running the code, not a
     * fixed character.
     */
    String SEPARATOR = File.separator;

    /**
     * 文本键名
     */
    interface TextKeys {
        /**
         * Reading either string initializes TextKeys and runs both decode calls in declaration
         * order; reading the outer interface does not initialize this nested one.
         */
        String STRING_1 = Strings.decode("");
        String STRING_2 = Strings.decode("");
    }

    /**
     * 标志值定义
     */
    interface FlagValues {
        /**
         * Uses 1 to 3, each once, in an order that differs from numeric order, so compare against
         * the names rather than positions.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 3;
        int VALUE_3 = 1;
    }

    /**
     * 状态值定义
     */
    interface StateValues {
        /**
         * Seven distinct codes: 1 to 6 plus 9, with 7 and 8 unused in this group.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 1;
        int VALUE_5 = 9;
        int VALUE_6 = 5;
        int VALUE_7 = 6;
    }

    /**
     * 模式值定义
     */
    interface ModeValues {
        /**
         * Seven distinct codes: 1 to 4 plus 8, 9 and 12.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 1;
        int VALUE_5 = 12;
        int VALUE_6 = 8;
        int VALUE_7 = 9;
    }

    /**
     * 结果值定义
     */
    interface ResultValues {
        /**
         * Seven distinct codes: 1 to 6 plus 12.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 1;
        int VALUE_5 = 12;
        int VALUE_6 = 5;
        int VALUE_7 = 6;
    }

    /**
     * 代码值定义
     */
    interface CodeValues {
        /**
         * Seven distinct codes: 1 to 4 plus 8, 9 and 10.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 1;
        int VALUE_5 = 8;
        int VALUE_6 = 9;
        int VALUE_7 = 10;
    }

    /**
     * 级别值定义
     */
    interface LevelValues {
        /**
         * Holds 1, 2 and 4, with 3 absent; PhaseValues holds the same set in the same order.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 1;
    }

    /**
     * 错误值定义
     */
    interface ErrorValues {
        /**
         * Six distinct codes: 1, 2, 4, 8, 9 and 12.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 8;
        int VALUE_3 = 4;
        int VALUE_4 = 1;
        int VALUE_5 = 9;
        int VALUE_6 = 12;
    }

    /**
     * 选项值定义
     */
    interface OptionValues {
        /**
         * The only negative code in this file; other classes that use it get a deprecation
         * warning, but its -1 is still inlined like any other constant.
         */
        @Deprecated
        int VALUE_1 = -1;
        int VALUE_2 = 2;
        int VALUE_3 = 5;
        int VALUE_4 = 1;
    }

    /**
     * 类型值定义
     */
    interface TypeValues {
        /**
         * Seven distinct codes: 1, 2, 4, 5, 8, 9 and 12, with 3 absent.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 5;
        int VALUE_3 = 4;
        int VALUE_4 = 1;
        int VALUE_5 = 12;
        int VALUE_6 = 8;
        int VALUE_7 = 9;
    }

    /**
     * 尺寸值定义
     */
    interface SizeValues {
        /**
         * Holds 1, 6 and 8.
         */
        int VALUE_1 = 6;
        int VALUE_2 = 8;
        int VALUE_3 = 1;
    }

    /**
     * 阶段值定义
     */
    interface PhaseValues {
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 1;
    }

    /**
     * 种类值定义
     */
    interface KindValues {
        /**
         * Covers 1 to 7 exactly, each once.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 1;
        int VALUE_5 = 7;
        int VALUE_6 = 5;
        int VALUE_7 = 6;
    }

    /**
     * 路径键名
     */
    interface PathKeys {
        /**
         * Four strings decoded together the first time any PathKeys field is read.
         */
        String STRING_1 = Strings.decode("");
        String STRING_2 = Strings.decode("");
        String STRING_3 = Strings.decode("");
        String STRING_4 = Strings.decode("");
    }

    /**
     * 名称键名
     */
    interface NameKeys {
        String STRING_1 = Strings.decode("");
        String STRING_2 = Strings.decode("");
        String STRING_3 = Strings.decode("");
    }

    /**
     * 标签值定义
     */
    interface LabelValues {
        /**
         * Same four codes 1 to 4 in the same order as CountValues, OffsetValues, IndexValues and
         * WidthValues, so equal ints from these groups cannot be told apart at run time.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 1;
    }

    /**
     * 状态码值定义
     */
    interface StatusValues {
        /**
         * The only group holding 0, so an int field or array element left at its default value
         * already equals VALUE_2.
         */
        int VALUE_1 = 1;
        int VALUE_2 = 0;
    }

    /**
     * 默认标志值
     */
    interface DefaultFlags {
        /**
         * DefaultFlags and EnabledFlags each hold the single code 1.
         */
        int VALUE_1 = 1;
    }

    /**
     * 启用标志值
     */
    interface EnabledFlags {
        int VALUE_1 = 1;
    }

    /**
     * 计数值定义
     */
    interface CountValues {
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 1;
    }

    /**
     * 偏移值定义
     */
    interface OffsetValues {
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 1;
    }

    /**
     * 索引值定义
     */
    interface IndexValues {
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 1;
    }

    /**
     * 限制值定义
     */
    interface LimitValues {
        /**
         * Codes 1 to 6, each once; RangeValues, ShapeValues and ColorValues use the same values in
         * the same order.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 1;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
    }

    /**
     * 宽度值定义
     */
    interface WidthValues {
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 1;
    }

    /**
     * 度量值定义
     */
    interface MetricValues {
        /**
         * Ten distinct codes from 1 to 11, with 8 absent.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 10;
        int VALUE_3 = 4;
        int VALUE_4 = 11;
        int VALUE_5 = 9;
        int VALUE_6 = 3;
        int VALUE_7 = 1;
        int VALUE_8 = 7;
        int VALUE_9 = 5;
        int VALUE_10 = 6;
    }

    /**
     * 缩放值定义
     */
    interface ScaleValues {
        /**
         * Same order 2, 3, 1 as FlagValues and AlignValues.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 3;
        int VALUE_3 = 1;
    }

    /**
     * 时间值定义
     */
    interface TimeValues {
        /**
         * Covers 1 to 7 exactly, each once.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 1;
        int VALUE_5 = 6;
        int VALUE_6 = 5;
        int VALUE_7 = 7;
    }

    /**
     * 范围值定义
     */
    interface RangeValues {
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 1;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
    }

    /**
     * 形状值定义
     */
    interface ShapeValues {
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 1;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
    }

    /**
     * 颜色值定义
     */
    interface ColorValues {
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 1;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
    }

    /**
     * 对齐值定义
     */
    interface AlignValues {
        int VALUE_1 = 2;
        int VALUE_2 = 3;
        int VALUE_3 = 1;
    }

    /**
     * 边界值定义
     */
    interface BoundsValues {
        /**
         * Holds only 2 and 1.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 1;
    }

    /**
     * 速度值定义
     */
    interface SpeedValues {
        /**
         * Covers 1 to 5, each once.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 1;
        int VALUE_5 = 5;
    }

    /**
     * 密度值定义
     */
    interface DensityValues {
        /**
         * Twelve fields but only eleven distinct codes, 1 to 11, because 5 appears twice.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 10;
        int VALUE_3 = 8;
        int VALUE_4 = 4;
        int VALUE_5 = 9;
        /**
         * Deprecated, yet 7 stays taken in this group, so no other name here can reuse it without
         * clashing.
         */
        @Deprecated
        int VALUE_6 = 7;
        @Deprecated
        int VALUE_7 = 3;
        int VALUE_8 = 1;
        int VALUE_9 = 6;
        /**
         * Shares 5 with the non-deprecated VALUE_11, so a test against 5 matches both names, and
         * the two cannot both be case labels in one switch.
         */
        @Deprecated
        int VALUE_10 = 5;
        int VALUE_11 = 5;
        int VALUE_12 = 11;
    }

    /**
     * 音调值定义
     */
    interface ToneValues {
        /**
         * Fourteen codes covering 2 to 15 exactly once each; 1 is not used, and the deprecated
         * VALUE_8 and VALUE_10 still occupy 9 and 7.
         */
        int VALUE_1 = 3;
        int VALUE_2 = 12;
        int VALUE_3 = 10;
        int VALUE_4 = 14;
        int VALUE_5 = 4;
        int VALUE_6 = 11;
        int VALUE_7 = 8;
        @Deprecated
        int VALUE_8 = 9;
        int VALUE_9 = 2;
        @Deprecated
        int VALUE_10 = 7;
        int VALUE_11 = 5;
        int VALUE_12 = 6;
        int VALUE_13 = 13;
        int VALUE_14 = 15;
    }

    /**
     * 组值定义
     */
    interface GroupValues {
        /**
         * Eighteen distinct codes between 1 and 27 with gaps, so an array indexed directly by
         * these codes needs length 28, not 18.
         */
        int VALUE_1 = 2;
        int VALUE_2 = 16;
        int VALUE_3 = 12;
        int VALUE_4 = 25;
        int VALUE_5 = 27;
        int VALUE_6 = 23;
        int VALUE_7 = 20;
        int VALUE_8 = 26;
        int VALUE_9 = 5;
        int VALUE_10 = 15;
        int VALUE_11 = 8;
        int VALUE_12 = 4;
        int VALUE_13 = 1;
        int VALUE_14 = 22;
        int VALUE_15 = 6;
        int VALUE_16 = 7;
        int VALUE_17 = 17;
        int VALUE_18 = 21;
    }

    /**
     * 过滤值定义
     */
    interface FilterValues {
        /**
         * Twelve distinct codes: 3 and 5 to 13, plus 22 and 23, with 4 absent.
         */
        int VALUE_1 = 5;
        int VALUE_2 = 13;
        int VALUE_3 = 11;
        int VALUE_4 = 7;
        int VALUE_5 = 12;
        int VALUE_6 = 10;
        int VALUE_7 = 6;
        int VALUE_8 = 3;
        int VALUE_9 = 9;
        int VALUE_10 = 8;
        int VALUE_11 = 22;
        int VALUE_12 = 23;
    }

    /**
     * 字符串键名
     */
    interface EntryKeys {
        /**
         * Thirty-six strings, all decoded the first time any EntryKeys field is read.
         */
        String STRING_1 = Strings.decode("");
        String STRING_2 = Strings.decode("");
        /**
         * Deprecated but still decoded along with the rest whenever EntryKeys is initialized.
         */
        @Deprecated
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
        String STRING_23 = Strings.decode("");
        String STRING_24 = Strings.decode("");
        String STRING_25 = Strings.decode("");
        String STRING_26 = Strings.decode("");
        String STRING_27 = Strings.decode("");
        String STRING_28 = Strings.decode("");
        String STRING_29 = Strings.decode("");
        String STRING_30 = Strings.decode("");
        String STRING_31 = Strings.decode("");
        String STRING_32 = Strings.decode("");
        String STRING_33 = Strings.decode("");
        String STRING_34 = Strings.decode("");
        String STRING_35 = Strings.decode("");
        String STRING_36 = Strings.decode("");
    }

    /**
     * 标签键名
     */
    interface LabelKeys {
        String STRING_1 = Strings.decode("");
        String STRING_2 = Strings.decode("");
    }

    /**
     * 提示键名
     */
    interface HintKeys {
        String STRING_1 = Strings.decode("");
        String STRING_2 = Strings.decode("");
    }

    /**
     * 消息键名
     */
    interface MessageKeys {
        /**
         * Eighteen strings decoded together on first access to MessageKeys; as computed values
         * they cannot be switch case labels.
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
    }
}
