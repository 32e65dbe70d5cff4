// Stand-in for okhttpfinal: the owner of a group of requests, named by its task key.
package cn.finalteam.okhttpfinal;

public interface HttpCycleContext {

    /**
     * Requests made with this context are kept under this key until HttpTaskHandler.removeTask.
     */
    String getHttpTaskKey();
}
