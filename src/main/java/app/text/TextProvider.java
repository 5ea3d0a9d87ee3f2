package app.text;

/**
 * 用于同一封装 获取到字符串的操作
 */
public interface TextProvider {
    /**
     * @return 获取到的字符串
     */
    String getText();
}
