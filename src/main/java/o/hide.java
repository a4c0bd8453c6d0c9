package o;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the service (getThemedContext's holder): setDefaultImpl(service) is called with it
 * when it arrives; the list setDefaultImpl holds the threads still delivering it.
 */
public abstract class hide {
    /**
     * The list is copy-on-write, so threads can be added or removed while others iterate over it.
     */
    public final List<asBinder> setDefaultImpl = new CopyOnWriteArrayList<>();

    public abstract void setDefaultImpl(getNavigationMode service);

    /**
     * A thread that delivers the service.
     */
    public static class asBinder extends Thread {
    }
}
