package unnamed;

/**
 * 通用转换器接口
 * 用于布尔值到任意类型的转换
 */
public interface Converter<R> {

    /**
     * 将布尔值转换为目标类型
     *
     * @param value 输入布尔值
     * @return 转换后的结果
     */
    R convert(boolean value);
}
