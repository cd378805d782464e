package unnamed;

/**
 * 拦截器：返回 true 表示已拦截，调用方不再继续执行
 */
public interface LaunchInterceptor<T> {

    boolean interceptRun(T target);
}
