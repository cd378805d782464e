/*
 * Contract for reading and writing one persisted boolean, where the write reports whether it was
 * stored.
 */
package unnamed;

/**
 * 读写一个持久化的开关
 */
public interface FlagAccessor {

    boolean getFlag();

    /** 返回是否保存成功 */
    boolean setFlag(boolean flag);
}
