package cn.tedu.binary;

/**
 * Lambda functional interface
 *
 */
@FunctionalInterface
public interface NumberListener {
    /**
     * Listen to data changes.
     */
    public void numChanged(long value);
}
