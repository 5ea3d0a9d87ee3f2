package app.refresh.listener;

/**
 * 同时实现了 刷新、加载 两个接口的监听接口
 */
public interface RefreshLoadListener extends LoadMoreListener ,RefreshListener {

}
